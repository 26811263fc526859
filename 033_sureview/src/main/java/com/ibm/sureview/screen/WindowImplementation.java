/*
 * Builds the main application window and switches it between the application screens and a screen
 * saver. A JFrame or a JWindow is chosen from the resizable setting and sized to the screen,
 * capped at the configured maximums. A CardLayout then flips between an application panel and the
 * screen saver. The scheduler calls timerPopped on each timer event to count idle ticks, and when
 * the count divided by 60 reaches the timeout, the saver is shown on the event thread. Mouse
 * releases and scan-label changes reset it. Static fields hold the frame, the cursor target, the
 * saved cursor and the status bars that get alerts, so a later construction can replace them for
 * every caller. Screen captures write the window image to numbered GIF files through an encoder
 * loaded by reflection.
 */
package com.ibm.sureview.screen;

import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.workstation.KeyCode;
import com.ibm.retail.AEF.workstation.KeyConsumer;
import com.ibm.retail.AEF.workstation.Workstation;
import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewScheduler;
import com.ibm.sureview.application.TimerEventListener;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ConfigurableColorSchemeImpl;
import com.ibm.sureview.guiComponent.IPLDialog;
import com.ibm.sureview.guiComponent.MenuListDialog;
import com.ibm.sureview.guiComponent.ScreenSaver;
import com.ibm.sureview.guiComponent.StatusBar;
import com.ibm.sureview.guiComponent.SureviewDialog;
import com.ibm.sureview.guiComponent.SureviewOptionPane;
import com.ibm.sureview.guiComponent.TouchTextArea;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 *	The main application window for Sureview
 */
public class WindowImplementation extends SureviewWindow
	implements KeyConsumer, PropertyChangeListener, TimerEventListener {

	//Application Resources
	static final private String copyrightNotice =
		"Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1998, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	/**
	 * Static and shared by all instances, and replaced by each construction in resizable mode;
	 * getFrame and setTitle read it, and setTitle does nothing while it is null.
	 */
	protected static JFrame frame;
	/**
	 * Target of the static cursor, size and location methods; a CustomerWindowImplementation built
	 * with a GraphicsConfiguration leaves it pointing at whatever window set it before.
	 */
	protected static Component windowComponent;
	/**
	 * Written only by setBusyCursor; resetCursor restores whatever was saved last.
	 */
	protected static Cursor oldCursor;
	/**
	 * Status bars that receive alerts, created on first addAlertListener; it is static, so an
	 * alert raised by any window reaches every registered bar.
	 */
	protected static Vector statusBars = null;

	/**
	 * The "applicationPane" card; each screen passed to add is placed in its CENTER region.
	 */
	protected JPanel applicationPane;
	protected ScreenSaver screenSaver;
	protected CardLayout cardLayout;

	protected ResourceBundle labelText;

	//Time and User Application Status resources.
	protected StatusBar statusBar;

	/**
	 * Content pane of the frame or window; it holds the two cards named "applicationPane" and
	 * "screenSaver".
	 */
	protected Container pane;
	/**
	 * Last component passed to add; it stays null until the first screen arrives, which is how add
	 * and show know whether the startup dialog is still relevant.
	 */
	protected Component latestComp;

	protected GregorianCalendar currDate;
	protected GregorianCalendar newDate;

	protected DateFormat timeForm;
	protected DateFormat dateForm;
	protected JLabel time, date, user, terminal, alert;

	public WindowImplementation() {
		this(null);
	}

	// GraphicsConfiguration based constructor
	public WindowImplementation(GraphicsConfiguration gc) {

		labelText = FactoryTable.getI18NFactory().makeLabelBundle();

		// timerPopped compares screenSaverTimer / 60 against this value, so a value of 5 means 300
		// timer events without activity.
		screenSaverTimeoutValue = SVProperties.getScreenSaverTimer();
		screenSaverActiveInTransaction =
			SVProperties.getScreenSaverActiveInTransaction();
		timer = FactoryTable.getApplicationFactory().getScheduler();
		// With zero or a negative timeout no listener is registered, so this scheduler never calls
		// timerPopped and the saver never starts on its own.
		if (screenSaverTimeoutValue > 0)
			timer.addNotificationListener(this, screenSaverTimeoutValue);

		// Focus listener that passes any focus it receives on to the next component.
		disableFocus = new FocusAdapter() {
			// Any component given this listener immediately passes focus on, so it can never keep
			// focus.
			public void focusGained(FocusEvent fe) {
				((Component) fe.getSource()).transferFocus();
			}
		};

		// This gets the screen size
		applicationDimension = Toolkit.getDefaultToolkit().getScreenSize();

		// This will create the JFrame if the application is configured to be resizable.
		//If the application is not configured to be resizable, a JWindow is used instead.
		if (SVProperties.getApplicationResizable()) {
			// Without a GraphicsConfiguration the new frame always becomes the shared
			// windowComponent; with one, only non-customer windows claim it, so a second display
			// does not take over the static cursor and size calls.
			if (gc == null) {
				frame = new JFrame(labelText.getString("appTitle"));
				windowComponent = frame;
			} else {
				frame = new JFrame(labelText.getString("appTitle"), gc);
				if (!(this instanceof CustomerWindowImplementation))
					windowComponent = frame;
			}

			// localWindowComponent is this instance's own window, and every instance method below
			// works on it rather than on the static fields.
			localWindowComponent = frame;
			frame.addWindowListener(this);

			pane = frame.getContentPane();
			// The glass pane later gets the mouse listener that resets the screen saver, and is
			// made visible while the saver runs.
			glassPane = frame.getGlassPane();
		} else {
			if (gc == null) {
				window = new JWindow();
				windowComponent = window;
			} else {
				window = new JWindow(gc);
				if (!(this instanceof CustomerWindowImplementation))
					windowComponent = window;
			}

			localWindowComponent = window;
			pane = window.getContentPane();
			glassPane = window.getGlassPane();
		}

		//Color Scheme handling.
		colorScheme =
			FactoryTable
				.getGUIComponentFactory()
				.makeConfigurableColorSchemeImpl(
			"default-screen");
		// Without a "default-screen" colour scheme the colours come from the application
		// properties; resetScreenSaver uses the same fallback to restore the background.
		if (colorScheme != null) {
			localWindowComponent.setForeground(colorScheme.getForeground());
			localWindowComponent.setBackground(colorScheme.getBackground());
		} else {
			localWindowComponent.setForeground(
				SVProperties.getApplicationForegroundColor());
			localWindowComponent.setBackground(
				SVProperties.getApplicationBackgroundColor());
		}

		// look at the props file to determine the max allowable resolution
		//  if the computer has one larger, go with the maximum right here.
		int maxHeight = SVProperties.getMaxScreenHeight();
		int maxWidth = SVProperties.getMaxScreenWidth();
		// Each side is clamped separately; for example a 1920x1080 screen with maxima 1024x768
		// gives 1024x768, while a 800x600 screen stays 800x600.
		if (applicationDimension.height > maxHeight)
			applicationDimension.height = maxHeight;
		if (applicationDimension.width > maxWidth)
			applicationDimension.width = maxWidth;

		// Actually size the screen
		SureviewWindow.HEIGHT = applicationDimension.height;
		// The static HEIGHT and WIDTH on SureviewWindow are set from the clamped size, and
		// applicationDimension is the size resetScreenSaver restores.
		SureviewWindow.WIDTH = applicationDimension.width;
		localWindowComponent.setSize(SureviewWindow.WIDTH, SureviewWindow.HEIGHT);

		// Use the default cursor
		localWindowComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		//Make the layout for this window
		pane.removeAll();
		// The card names added below must match the names passed to cardLayout.show elsewhere in
		// this class.
		cardLayout = new CardLayout();
		pane.setLayout(cardLayout);

		applicationPane = new JPanel();
		// Apply the color scheme, or the configured colors, to the application pane
		if (colorScheme != null) {
			applicationPane.setForeground(colorScheme.getForeground());
			applicationPane.setBackground(colorScheme.getBackground());
		} else {
			applicationPane.setForeground(
				SVProperties.getApplicationForegroundColor());
			applicationPane.setBackground(
				SVProperties.getApplicationBackgroundColor());
		}

		applicationPane.setLayout(new BorderLayout());
		// Add the applicationPane to the pane
		pane.add(applicationPane, "applicationPane");

		// The screen saver is only created when not running remote
		if (!SVProperties.isRemote) {
			// When remote, screenSaver stays null; the remote checks in showScreenSaver,
			// timerPopped and resetScreenSaver keep it from being touched.
			createScreenSaver();
			// Add the screenSaverPane to the pane
			pane.add(screenSaver, "screenSaver");
		}

		// Actually display the correct card
		cardLayout.show(pane, "applicationPane");

		// Add a window listener for the close operation
		WindowListener l = new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing the frame ends the whole JVM.
				System.exit(0);
			}

		};

		// frame is static, so it may hold a frame built by an earlier instance even when this one
		// uses a JWindow.
		if (frame != null) {
			frame.addWindowListener(l);
		}

		// Needs SureviewApplication.getInstance() to return an application with a workstation
		// status before any window is constructed.
		addListeners();
	}

	public void addListeners() {
		WorkstationStatus workStat =
			SureviewApplication.getInstance().getWorkstationStatus();

		// Only these two properties are observed; propertyChange handles each of them.
		workStat.addPropertyChangeListener(
			WorkstationStatus.LAST_SCAN_LABEL,
			this);
		workStat.addPropertyChangeListener(
			WorkstationStatus.SYSTEM_MESSAGE_PENDING,
			this);

		// Registers this window so that exceptionThrown is called for reported exceptions.
		SureviewUtilities.addExceptionListener(this);
	}

	public void listenForPrintScreenEvents() {
		// Alt+F12 captures the screen only when the GUI.screenCapture command-line property is
		// present at all, whatever its value.
		PrintScreenListener psListener = new PrintScreenListener();
		if (SVProperties
			.getCommandLineProperties()
			.getProperty("GUI.screenCapture")
			!= null) {
			((JComponent) pane).registerKeyboardAction(
				psListener,
				KeyStroke.getKeyStroke(KeyEvent.VK_F12, InputEvent.ALT_MASK, false),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		}
	}

	//////////////////////////////////////////////////
	//////////////  Public Methods  /////////////////

	//This method returns an instance of the menu for editing.
	public MenuListDialog getMenuDialog() {
		// Uses the status bar last fetched by enableMenu.
		return statusBar.getMenuDialog();
	}

	//Default implementation of the exceptionThrown method.  All alerts and exceptions
	//will have some display generated by calling the alertStatusbars method.
	public void exceptionThrown(Exception e) {
		/////////////////////////////////////////
		/////////////////////////////////////////
		////////     Alert the StatusBar     ////
		/////////////////////////////////////////
		/////////////////////////////////////////
		alertStatusBars(labelText.getString("chkLog")); //$NON-NLS-1$

		// The read-only error text is shown modally over the application pane after every status
		// bar has been told to point at the log.
		TouchTextArea message = new TouchTextArea(labelText.getString("sysError")); //$NON-NLS-1$
		message.setEditable(false);
	
		SureviewOptionPane.showErrorMessageDialog(applicationPane, labelText.getString("sysErrorTitle"),message); //$NON-NLS-1$
	}

	public void add(Component comp) {
		// latestComp is null only before the first add, so the startup dialog is dismissed exactly
		// when the first screen arrives.
		if (latestComp == null && iplD != null) {
			iplD.dispose();
			iplD = null;
		}
		// The previous screen stays a child of the panel until remove is called for it.
		applicationPane.add(comp, BorderLayout.CENTER);
		latestComp = comp;
		latestComp.setVisible(true);
	}

	protected void showIPLDialog() {

		// The dialog is owned by the shared static frame, which is null if no instance has built a
		// JFrame.
		iplD = FactoryTable.getGUIComponentFactory().makeIPLDialog(getFrame());

		iplD.show();
	}

	public void remove(Component comp) {
		applicationPane.remove(comp);
	}

	public void setTitle(String title) {
		if (title != null && frame != null) {
			frame.setTitle(title);
		}
	}

	/**
	 * Requires that add has been called at least once, since latestComp is made visible first.
	 */
	public void validate() {
		latestComp.setVisible(true);
		localWindowComponent.validate();
	}

	public void invalidate() {
		localWindowComponent.invalidate();
	}

	public void setVisible(boolean b) {
		localWindowComponent.setVisible(b);
	}

	public static void setBusyCursor() {
		oldCursor = windowComponent.getCursor();
		windowComponent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public static void resetCursor() {
		windowComponent.setCursor(oldCursor);
	}

	public static Dimension getSize() {
		return windowComponent.getSize();
	}

	public static Point getLocation() {
		return windowComponent.getLocation();
	}

	public void show() {
		// The timer starts before the window is shown, so idle counting begins at once.
		timer.start();
		localWindowComponent.setVisible(true);
		
		// The startup dialog appears only if no screen has been added yet and the properties ask
		// for it.
		if (latestComp == null)
		if (SVProperties.useStartUpDialog())
			showIPLDialog();
	}

	public static Frame getFrame() {
		return frame;
	}

	public static Component getWindowComponent() {
		return windowComponent;
	}

	public Component getLocalWindowComponent() {
		return localWindowComponent;
	}

	//This method enables and disables the menu for the SureviewScreen
	public void enableMenu(boolean enabled) {

		// latestComp must be a SureviewScreen; its status bar replaces the stored one, which
		// getMenuDialog then uses.
		statusBar = ((SureviewScreen) latestComp).getStatusBar();
		if (statusBar != null)	statusBar.enableMenu(enabled);
	}

	/////////////////////////////////////
	/////  Screen Saver Handling     ////
	/////////////////////////////////////
	public void createScreenSaver() {
		// The saver window size comes from the configured image width and height, not from the
		// screen size.
		screenSaver =
			FactoryTable.getGUIComponentFactory().makeScreenSaver();
		screenSaverDimension =
			new Dimension(
				SVProperties.getScreenSaverImageWidth(),
				SVProperties.getScreenSaverImageHeight());
		// Add a mouse listener to the glass pane to call the resetScreenSaver
		//  method when the mouse is released
		if (ma == null) {
			// A single adapter is kept in ma so the same listener is reused rather than a new one
			// being built on each call.
			ma = new MouseAdapter() {
				public void mouseReleased(MouseEvent evt) {
					resetScreenSaver();
				}

			};
		}
		glassPane.addMouseListener(ma);
	}

	public void showScreenSaver() {
		// don't show the screen saver if we are remote
		if (!SVProperties.isRemote) {
			// If the saver is already active, only the idle counter is restarted.
			if (!screenSaverActive) {
				screenSaver.start();
				// The window turns black and shrinks to the saver image size; resetScreenSaver
				// undoes both.
				localWindowComponent.setBackground(Color.black);
				localWindowComponent.setSize(screenSaverDimension);
			
				if (ma == null) {
					ma = new MouseAdapter() {
						public void mouseReleased(MouseEvent evt) {
							resetScreenSaver();
					}
				
				};
					screenSaver.addMouseListener(ma);
				}

				cardLayout.show(pane, "screenSaver");
				screenSaverActive = true;
			} else
				screenSaverTimer = 0;
			// Showing the glass pane lets mouse releases reach ma, which calls resetScreenSaver.
			glassPane.setVisible(true);
		} else
			screenSaverTimer = 0;
	}

	/**
	 * Each call counts one tick. The comparison uses integer division: with a timeout of 5, 299
	 * ticks give 4 and 300 ticks give 5, which starts the saver.
	 */
	public void timerPopped() {
		// only check this if we are NOT remote
		if (!SVProperties.isRemote)
			if (getScreenSaverTimeoutValue() > 0) {
				incrementScreenSaverTimer();
				if ((getScreenSaverTimer() / 60)
					>= getScreenSaverTimeoutValue()) {

					WorkstationStatus workStat =
						SureviewApplication
							.getInstance()
							.getWorkstationStatus();
					// Both status values must be Booleans; either transaction flag counts as being
					// in a transaction.
					boolean inTrans =
						((Boolean) workStat.get(
							WorkstationStatus.NONSALES_TRANSACTION_IN_PROGRESS))
							.booleanValue();
					inTrans = inTrans
						|| ((Boolean) workStat.get(
							WorkstationStatus.SALES_TRANSACTION_IN_PROGRESS))
							.booleanValue();

					// Restarting the counter here means a full timeout must pass again before the
					// next attempt.
					if (inTrans && !screenSaverActiveInTransaction) {
						screenSaverTimer = 0;
						return;
					}
					// While a dialog is showing the counter is not reset, so every later tick
					// tries again.
					if (!SureviewDialog.dialogShowing()) {
						// Run the show screen saver method on the events thread.
						try {
							// The timer event runs off the Swing event thread, so showing the
							// saver is queued onto it.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									showScreenSaver();
								}
							});
						} catch (Throwable e) {
							SureviewUtilities.caught("WindowImplementation cannot start screen saver e = ", e);
						}
					}

				}
			}
	}

	protected void incrementScreenSaverTimer() {
		screenSaverTimer++;
	}

	public void resetScreenSaver() {
		// Only bother checking if we are NOT remote
		if (!SVProperties.isRemote) {
			screenSaverTimer = 0;
			// If the saver is not running, only the counter is cleared.
			if (screenSaver.isScreenSaverRunning()) {
				glassPane.setVisible(false);
				// The window is hidden while its background, size, origin and card are restored,
				// then shown again.
				localWindowComponent.setVisible(false);
				if (colorScheme != null)
					localWindowComponent.setBackground(
						colorScheme.getBackground());
				else
					localWindowComponent.setBackground(
						SVProperties.getApplicationBackgroundColor());
					
				screenSaver.stop();
				screenSaverTimer = 0;
				localWindowComponent.setSize(applicationDimension);
				localWindowComponent.setLocation(0, 0);
				cardLayout.show(pane, "applicationPane");
				screenSaverActive = false;
				localWindowComponent.setVisible(true);
			}
		}
	}

	public JLabel getTerminalTextFieldForDebugging() {
		return terminal;
	}

	public String getTerminal() {
		return terminal.getText();
	}

	public String getOperator() {
		return user.getText();
	}

	public void propertyChange(PropertyChangeEvent evt) {
		// Check if the last scan label property has been set, because that 
		//  means  the POS did something.  Reset the screenSaver
		if (evt.getPropertyName().equals(WorkstationStatus.LAST_SCAN_LABEL))
			resetScreenSaver();

		else if (
			evt.getPropertyName().equals(
				WorkstationStatus.SYSTEM_MESSAGE_PENDING)
				) {
			// The new value must be a String, and only "true" raises the alert; any other text
			// removes it.
			if (((String)(evt.getNewValue())).equals("true"))
			alertStatusBars(labelText.getString("sysMsg"));
			else
				removeAlert(labelText.getString("sysMsg"));
		}
	}

	//**********************************************************/

	public boolean keyPress(KeyCode key) {
		// Only the TOTAL function key is handled, and returning true reports it as consumed.
		boolean handled = false;
		if (key.isFunctionKey()
			&& key.getLogicalKeyCode() == CommonFunctionCode.TOTAL) {
			// The "R::" prefix is removed by captureScreen only when running remote.
			captureScreen("R::C:\\SCRN"); 
			handled = true;
		}
			
		return handled;
	}

	public void captureScreen(String filename) {

		// When running remote, strip the R:: prefix from the file name.
		if (SVProperties.isRemote && filename.startsWith("R::")) filename = filename.substring(3);

		// The id tells customer and operator captures apart; for example "C:\SCRN" from the
		// operator window with index 0 gives "C:\SCRNO0.gif".
		String anId = null;
		if (this instanceof CustomerWindowImplementation)
			anId = "C";
		else
			anId = "O";
		String gifFileName =
			filename + anId + captureIndex + ".gif";
		Dimension dim = localWindowComponent.getSize();
		// The window paints into an off-screen image of its current size, so a capture while the
		// saver is active has the saver's dimensions.
		Image image =
			localWindowComponent.createImage(dim.width, dim.height);
		
		localWindowComponent.printAll(image.getGraphics());
		FileOutputStream fout;
		try {
			fout = new FileOutputStream(gifFileName);
			try {
				// The GIF encoder is loaded by reflection
				Class encoderClass =
					Class.forName("Acme.JPM.Encoders.GifEncoder");
				Class[] params =
					new Class[] {
						Class.forName("java.awt.Image"),
						Class.forName("java.io.OutputStream")};
				Constructor constructor = encoderClass.getConstructor(params);

				Object[] paramObjs = new Object[] { image, fout };
				Object encoder = constructor.newInstance(paramObjs);
				Class[] args = {};
				Object[] argObj = {};
				Method method = encoderClass.getMethod("encode", args);
				method.invoke(encoder, argObj);

				// The index advances only after a successful encode, so a failed capture reuses
				// the same file name next time.
				captureIndex++;

				// Beep if this registered ok.
				java.awt.Toolkit.getDefaultToolkit().beep();
				java.awt.Toolkit.getDefaultToolkit().beep();
				java.awt.Toolkit.getDefaultToolkit().beep();
			} catch (InvocationTargetException itex) {
			} catch (Throwable cnfex) {
			} // ClassNotFoundException, NoSuchMethodException, InstantiateException...
			// The stream is closed whether or not encoding succeeded; if it cannot be opened,
			// nothing is written.
			fout.close();
		} catch (IOException io) {
		}

	}

	public void enableScreenCapture() {
		try {
			Workstation ws =
				SureviewApplication.getInstance().getSession().getWorkstation();
			// Registers keyPress with the workstation; on RemoteException no key consumer is
			// added.
			ws.addKeyConsumer(this);
		} catch (RemoteException re) {
		}
	}

	public static void addAlertListener(StatusBar bar) {
		if (statusBars == null)
			statusBars = new Vector();
			
		// A bar already in the list is not added twice.
		if (!statusBars.contains(bar)) statusBars.addElement(bar);
	}

	public static void removeAlertListener(StatusBar bar) {
		if (statusBars != null)
			if (statusBars.contains(bar))
				statusBars.removeElement(bar);
	}

	/**
	 * Every registered bar receives the same alert text; with no bars nothing happens.
	 */
	public void alertStatusBars(String alertMessage) {
		if (statusBars != null) 
			if (statusBars.size() > 0)
				for(int i = 0; i < statusBars.size(); i++)
					((StatusBar)statusBars.elementAt(i)).setAlert(alertMessage);
					else
			return;
	}

	/**
	 * Removes the matching alert from every registered bar.
	 */
	public static void removeAlert(String alertMessage) {
		if (statusBars != null)
			if (statusBars.size() > 0)
				for(int i = 0; i < statusBars.size(); i++)
					((StatusBar)statusBars.elementAt(i)).removeAlert(alertMessage);
				else
			return;
	}

	/**
	 * Clears every alert on every registered bar.
	 */
	public static void removeAllAlertsFromStatusBar() {
		if (statusBars != null) {
    		if (statusBars.size() > 0)
    			for(int i = 0; i < statusBars.size(); i++)
    				((StatusBar)statusBars.elementAt(i)).removeAllAlerts();
    			else
			return;
		}
	}

	public void setScreenSaverTimer(int newTimer) {
		screenSaverTimer = newTimer;
	}

	public int getScreenSaverTimer() {
		return screenSaverTimer;
	}

	public void setScreenSaverTimeoutValue(int newValue) {
		screenSaverTimeoutValue = newValue;
	}

	public int getScreenSaverTimeoutValue() {
		return screenSaverTimeoutValue;
	}

	//Variables
	protected SureviewScheduler timer = null;
	/**
	 * Created in the constructor, which does not attach it to any component.
	 */
	protected FocusListener disableFocus;

	protected boolean blinkRequested;
	// Screen Saver related task
	protected boolean screenSaverActive; // When true it is displaying the screen saver
	protected Dimension applicationDimension;
	protected Dimension screenSaverDimension;
	/**
	 * Appended to capture file names and advanced after each successful capture.
	 */
	protected int captureIndex;

	/**
	 * Mouse listener that calls resetScreenSaver.
	 */
	protected MouseAdapter ma;

	protected boolean 
	screenSaverActiveInTransaction;

	protected JWindow window;
	protected Component localWindowComponent;

	protected POSDataProvider posData;
	protected int screenSaverTimeoutValue;

	protected ConfigurableColorSchemeImpl colorScheme = null;

	/**
	 * Startup dialog, shown by show and disposed on the first add.
	 */
	protected IPLDialog iplD;
	
	protected Component glassPane;
	
	// Number of timer events since the last activity; divided by 60 it is
	// compared against the screen saver timeout value.
	protected int screenSaverTimer = 0;

	/**
	 * Bound to Alt+F12 by listenForPrintScreenEvents; its file name has no "R::" prefix, so the
	 * prefix check in captureScreen leaves it unchanged.
	 */
	class PrintScreenListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			captureScreen("C:\\SCRN");
		}
	}
	
}
