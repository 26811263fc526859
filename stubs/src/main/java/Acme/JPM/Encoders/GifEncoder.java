/*
 * Stand-in for the GIF encoder of the ACME Labs Java library (Acme.JPM.Encoders.GifEncoder), which
 * the POS GUI's screen capture loads by name. Writes the image as a GIF through the JDK's image
 * writer.
 */
package Acme.JPM.Encoders;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class GifEncoder {

	private final Image image;
	private final OutputStream out;

	public GifEncoder(Image image, OutputStream out) {
		this.image = image;
		this.out = out;
	}

	public void encode() throws IOException {
		BufferedImage rgb;
		if (image instanceof BufferedImage) {
			rgb = (BufferedImage)image;
		} else {
			Image loaded = new ImageIcon(image).getImage();
			rgb = new BufferedImage(loaded.getWidth(null), loaded.getHeight(null), BufferedImage.TYPE_INT_RGB);
			rgb.getGraphics().drawImage(loaded, 0, 0, null);
		}
		if (!ImageIO.write(rgb, "gif", out))
			throw new IOException("no GIF writer");
	}
}
