package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.screen.ViewController;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * This is a Screen Saver 
 */
public class ScreenSaver extends JPanel implements ActionListener
{
	public ScreenSaver()
	{
		super();
		createScreenSaver();
		// Stops the viewer straight away so the saver stays idle until start() is called.
		stop();
	}

	protected void createScreenSaver()
	{
		setLayout(new BorderLayout());

		loadConfig();

		// The panel covers the full screen; moveImage relies on the image sizes loaded from
		// properties.
		Dimension screenSize = getToolkit().getScreenSize();

		setSize(screenSize.width, screenSize.height);

		HTMLimage =
			FactoryTable.getGUIComponentFactory().makeHTMLViewer(
				dataFileName);

		// The viewer's action events drive actionPerformed, which moves the image.
		HTMLimage.addActionListener(this);

		HTMLimage.addMouseListener(new MouseAdapter()
		{
			public void mouseReleased(MouseEvent evt)
			{
				// Passes clicks on the viewer on to this panel's mouse listeners, for example to
				// wake from the saver.
				fireMouseEvent(evt);
			}
		});

		addNorthPanel();
		addSouthPanel();
		addEastPanel();
		addWestPanel();
		addCenterPanel();
	}

	protected void loadConfig()
	{

		// Get the properties from sureview.properties

		imageWidth = SVProperties.getScreenSaverImageWidth();
		imageHeight = SVProperties.getScreenSaverImageHeight();
		dataFileName = SVProperties.getScreenSaverFile();

	}

	/**
	 * addNorthPanel
	 */
	protected void addNorthPanel()
	{
	}

	/**
	 * addSouthPanel
	 */
	protected void addSouthPanel()
	{
	}

	/**
	 * addEastPanel
	 */
	protected void addEastPanel()
	{
	}

	/**
	 * addWestPanel
	 */
	protected void addWestPanel()
	{
	}

	/**
	 * addCenterPanel
	 */
	protected void addCenterPanel()
	{

		// Falls back to a fixed icon when the configured file gives no data.
		if (HTMLimage.hasData())
			add(HTMLimage);
		else
		{

			// No data, show the default image instead
			ImageIcon icon = IconManager.getIcon("sureviewGIF");
			JLabel image = new JLabel(icon);
			add(image);
		}
	}

	/**
	 * Moves the image to a new random location on the event thread.
	 */
	public void actionPerformed(ActionEvent e)
	{

		try
		{

			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					moveImage();
				}
			});

		} catch (Exception ie)
		{
			SureviewUtilities.caught(
				"ScreenSaver cannot move image e = " ,
				ie);
		}

	}

	/**
	 * Passes a mouse event on to this panel's listeners.
	 */
	public void fireMouseEvent(MouseEvent evt)
	{
		processMouseEvent(evt);
	}

	/**
	 * Places the window at a random position that keeps the image on screen.
	 */
	protected void moveImage()
	{

		Dimension screenSize = getToolkit().getScreenSize();
		Random r = new Random();

		// The range is the screen size minus the image size minus one. For example, a 1024 wide
		// screen with a 300 wide image gives x from 0 to 722. If the image is wider than the
		// screen, the range is negative and x may be negative.
		Double dx =
			new Double(r.nextDouble() * (screenSize.width - imageWidth - 1));
		int x = dx.intValue();

		Double dy =
			new Double(r.nextDouble() * (screenSize.height - imageHeight - 1));
		int y = dy.intValue();

		getWindowImplementation().setLocation(x, y);

	}

	/**
	 * @return the local window component of the view controller
	 * @see ViewController
	 */
	protected Component getWindowImplementation()
	{
		return ViewController
					.getInstance()
					.getWindowImplementation()
					.getLocalWindowComponent();
	}

	public void start()
	{
		active = true;
		HTMLimage.start();
	}

	public void stop()
	{
		HTMLimage.stop();
		active = false;
	}

	/**
	 * Tells whether the screen saver is running
	 */
	public boolean isScreenSaverRunning()
	{
		return active;
	}

	protected HTMLViewer HTMLimage;
	protected int imageWidth, imageHeight; 
	protected boolean active = false;
	protected String dataFileName;

}
