package com.ibm.retail.linux.stnj.ui;

import com.ibm.retail.linux.stnj.ResourceBundleManager;
import com.ibm.retail.linux.stnj.jpos.LineDisplayManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.TimerTask;

import javax.swing.JComponent;

import jpos.JposException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Simple animation component. Uses Java 2D to draw a series of 2D shapes using an affine transformation so the shapes,
 * when rendered successively in milliseconds, appear to rotate. A TimerTask is used to synchronize the rotation.
 */
public class LostConnectionGlassPane extends JComponent
{
	private static final Log LOG = LogFactory.getLog(LostConnectionGlassPane.class);
	protected RenderingHints hints;

	private String message;
	private TextLayout textLayout; // message text layout

	Area circles[]; // shapes for each circle
	private Color colors[]; // colors for each circle

	int currentCircle;

	private long fps;
	private Image messageText; // the message to paint

	private TimerTask animation;
	int diameter;

	/**
	 * Creates the pane showing the given message below the animation.
	 */
	public LostConnectionGlassPane(final String msg)
	{
		super();
		setOpaque(false);
		setBackground(new Color(248, 248, 248));
		setForeground(new Color(96, 96, 96));
		setFont(new Font("SansSerif", Font.BOLD, 16));
		setMessage(msg);

		hints = new RenderingHints(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	}

	/**
	 * Build the shapes and initialize the frame rate
	 */
	public void initFrameRate()
	{
		buildShapes();
		setFrameRate(66);
	}

	/**
	 * Set the animation repaint period.
	 * @param fps repaint period in milliseconds.
	 */
	private synchronized void setFrameRate(long fps)
	{
		this.fps = fps;
	}

	/**
	 * Retrieve the animation repaint period.
	 * @return repaint period in milliseconds.
	 */
	private synchronized long getFrameRate()
	{
		return fps;
	}

	/**
	 * Stop animation repaint thread.
	 */
	public void stop()
	{
		// Only the task most recently created by start is cancelled.
		if (animation != null)
			animation.cancel();
	}

	/**
	 * Start animation repaint thread.
	 */
	public void start()
	{
		animation = new EventQueueTask() {
			Dimension screen;
			Point x0y0;
			int size;
			
			public void doRun()
			{
				// Screen geometry is computed once, on the first tick, and reused for every later
				// frame.
				if(screen == null)
				{
					screen = Toolkit.getDefaultToolkit().getScreenSize();
					// The repaint region is a square of side 6*diameter+2 centred on the screen;
					// the circles sit 3*diameter from the centre, so with diameter 5 this is 32
					// pixels, assuming the pane fills the screen as buildShapes does when not laid
					// out.
					x0y0 = new Point(screen.width/2 - 3*diameter - 1,screen.height/2 - 3*diameter - 1);
					size = 6*diameter + 2;
				}
				// Advancing the index shifts every colour by one position in getColor, which makes
				// the ring appear to rotate; it wraps at circles.length.
				currentCircle++;
				if (currentCircle == circles.length)
				{
					currentCircle = 0;
				}
				repaint(x0y0.x, x0y0.y, size, size);
			}
		};

		// Runs at once and then every getFrameRate() milliseconds; initFrameRate must have run
		// first or circles is null and the period is zero.
		StnjTimer.schedule(animation, 0, this.getFrameRate());

		try
		{
			// A failure to update the line display is ignored so the animation still starts.
			LineDisplayManager mgr = LineDisplayManager.getInstance();
			mgr.setTopLine(ResourceBundleManager.getMessage("accessing.remote.server"));
			mgr.setBottomLine("");
		}
		catch (JposException e)
		{
		}
	}

	/**
	 * Build the circle shapes that will be drawn. The circles are 15 5x5 circles rotated at 24 degree increments.
	 */
	private void buildShapes()
	{
		circles = new Area[15];
		int len = circles.length;
		colors = new Color[len];
		for(int i=0; i<len; ++i)
		{
			// Shades run from 72 for i=0 up towards 200, e.g. 136 for i=1 and 192 for i=14, so
			// earlier indices are darker.
			int channel = 200 - 128/(i+1);
			colors[i] = new Color(channel, channel, channel);
		}
		diameter = 5;

		double angle = (Math.PI * 2) / len;
		int x;
		int y;
		// Centre is taken from the component size, which is zero before layout.
		x = getWidth() / 2;
		y = getHeight() / 2 ;
		// not laid out yet: center on the screen instead
		if (x == 0)
		{
			Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
			x = size.width / 2;
			y = size.height / 2;
		}

		AffineTransform toCenter = AffineTransform.getTranslateInstance(x, y);
		// Shifts the circle 3*diameter left of the centre, which sets the ring's radius (15 pixels
		// for diameter 5).
		AffineTransform toRadius = AffineTransform.getTranslateInstance(diameter*(-3), 0);
		AffineTransform rotate = AffineTransform.getRotateInstance(angle, x, y);

		AffineTransform t = new AffineTransform();
		t.concatenate(toCenter);
		t.concatenate(toRadius);

		for (int i=0; i<len; i++)
		{
			RoundRectangle2D.Double circle = new RoundRectangle2D.Double(0, 0, diameter, diameter, diameter, diameter);
			Area a = new Area(circle);
			
			a.transform(t);
			// Applying the rotation i times places circle i at i*24 degrees around the centre.
			for (int j = 0; j < i; j++)
			{
				a.transform(rotate);
			}
			
			circles[i] = a;
		}

		currentCircle = 0;
	}

	/**
	 * Return the current circle shading color.
	 * @param index current circle
	 * @return current circle shading color.
	 */
	public Color getColor(int index)
	{
		if(currentCircle == 0)
		{
			return colors[index];
		}
		// Offsets the colour by the current frame, wrapping negative values; with 15 circles,
		// index 2 at frame 5 gives colour 12.
		int i = index - currentCircle;
		if(i < 0)
		{
			i += circles.length;
		}
		return colors[i];
	}

	/**
	 * Paint animation circles for the current frame.
	 * @param g current graphics context.
	 */
	public void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHints(hints);

		int pwidth = getWidth();
		int pheight = getHeight();

		// Requires buildShapes to have run; circles is null until then.
		int len = circles.length;
		for (int i=0; i<len; i++)
		{
			g2.setColor(getColor(i));
			g2.fill(circles[i]);
		}

		if (message != null)
		{
			FontRenderContext frc = g2.getFontRenderContext();

			g2.setColor(getForeground());
			TextLayout layout = new TextLayout(message, getFont(), frc);
			Rectangle2D bounds = layout.getBounds();
			int x = (int) (pwidth / 2 - bounds.getCenterX());
			int y = pheight / 2;
			// Places the text below the ring: 15 pixels plus twice the text height under the
			// vertical centre.
			y += 15 + bounds.getHeight() * 2;
			layout.draw(g2, x, y);
		}
	}

	/**
	 * Get the message that is displayed below the animation.
	 * @return string message that is displayed below the animation
	 */
	public String getMessage()
	{
		return message;
	}

	/**
	 * Set the message that is displayed below the animation.
	 * @param string string message that is displayed below the animation
	 */
	public void setMessage(String string)
	{
		this.message = string;
	}

	abstract static class EventQueueTask extends TimerTask
	{
		public abstract void doRun();
		public final void run()
		{
			// Timer ticks arrive on the timer thread; rerunning on the event dispatch thread keeps
			// doRun from touching Swing state off that thread.
			if(!EventQueue.isDispatchThread ())
			{
				EventQueue.invokeLater(this);
			}
			else
			{
				doRun();
			}
		}
	}
}
