/*
 * Answers the Storm engine's callbacks for a Swing host: it builds and tracks one BrowserFrame per
 * viewport, shows or clears their panels, and handles script requests with modal dialogs. These
 * requests are alerts, confirms, prompts, error reports, window closing and run-time limits. init
 * must run before createTopLevelContainer, because the StormBase it stores is handed to every new
 * BrowserFrame. Frames live in the windows table keyed by viewport id. The first frame fills the
 * father panel and later ones are shown as dialogs, while currentFrame tracks the newest. The
 * show* methods build a modal SureviewDialog, size and centre it in packAndShow, and read the
 * outcome from a one-element boolean array that the nested Action listener sets.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.screen.WindowImplementation;

import ice.browser.MultiLabel;
import ice.storm.CallbackAdapter;
import ice.storm.StormBase;
import ice.storm.Viewport;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This class implements callback class so Storm controls appearance
 * of Browser frames
 *
 */
public class BrowserCallback extends CallbackAdapter implements
	org.w3c.dom.events.EventListener,
	ice.storm.ViewportCallback, ice.storm.ScripterCallback {
	   
    private static final String copyrightNotice
      = "Licensed Materials - Property of Northwind "
        + "Restricted Materials of Northwind "
        + "5799-RQQ, 5639-N74 "
        + "(c) Copyright Northwind Systems 2001, 2003 "
        + " All Rights Reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted "
        + "by GSA ADP Schedule Contract with Northwind Systems";
  
	public static boolean	useBrowserLF	= false;
	/** The Java Look and Feel used by Sureview in non browser modes */
	public static String	defaultLF		= null;
	/** The Look and Feel for Browser mode */
	public static String	browserLF		= null;

	// Action ids used by the dialog buttons
	public final static int ACTION_CLOSE 	= 1;
	/**
	 * Action.actionPerformed switches on these ids: ACTION_CLOSE only hides the dialog, while
	 * ACTION_SET_TRUE also sets the shared result flag.
	 */
	public final static int ACTION_SET_TRUE = 2;
	private StormBase base;

	/**
	 * Maps viewport id to its BrowserFrame. Its size decides whether a new frame becomes a dialog
	 * and whether closing by script needs confirmation.
	 */
	private Hashtable windows =
					new Hashtable();
	protected JPanel	father;
	protected Hashtable buttons = null;
	/**
	 * The most recently created frame, also used as the source panel for mouse events rebuilt in
	 * handleEvent.
	 */
	protected BrowserFrame	currentFrame = null;
	/**
	 * When this is null, packAndShow centres dialogs on WindowImplementation's bounds instead.
	 */
	private JFrame		frame;
	private JDesktopPane	desktop;
	
	private TouchButton gc;
	private TouchButton info;
	private TouchButton printBut;


	private JLabel stats;


	/**
	 * Defaults to false; reportScriptError builds its message every time but only shows it when
	 * this is true.
	 */
	boolean reportScriptExceptions;

	/** Bundle for Labels and other texts */
	protected ResourceBundle 	labelText;
	/** Bundle for Button labels */
	protected ResourceBundle 	buttonText;

	public BrowserCallback (JPanel father,
							Hashtable buttonsToUse) {

		this.father= father;
		buttons = buttonsToUse;
		
		labelText	= FactoryTable.getI18NFactory().makeLabelBundle();
		buttonText	= FactoryTable.getI18NFactory().makeButtonLabelBundle();
	}

    /**
     * Stores the storm base object
     * @param base The base
     */
	public void	init (StormBase base)
	{
		this.base = base;
	}

	public void setVisible(boolean v, String vID){
		BrowserFrame w =
			(BrowserFrame)windows.get(vID);

		if (w != null){
			w.getPanel().setVisible(v);
		}
		// On hide, the father's parent is invalidated and repainted even when vID matched no
		// frame, so its layout is redone. This requires father to have a parent.
		if (!v){
			father.getParent().invalidate();
			father.getParent().repaint();
		}
	}
    
    /**
     * Show the specified viewport
     * @param vID the viewport ID (null means show all viewports)
     */
    public void show (String vID) {
        // A null id shows the panel of every tracked viewport.
        if (vID == null) {
            for (Enumeration e = windows.elements(); e.hasMoreElements();) {
                BrowserFrame w = ((BrowserFrame) e.nextElement());
                w.getPanel().setVisible (true);
            }
        }
        
        else {
            BrowserFrame w =
                (BrowserFrame) windows.get (vID);
            
            if (w != null)
                w.getPanel().setVisible (true);
        }
    }
    
    /**
     * Removes all components from the specified viewport
     * @param vID the viewport ID (null means all viewports)
     */
    public void dispose (String vID) {
        if (vID == null) {
            for (Enumeration e = windows.elements(); e.hasMoreElements();) {
                BrowserFrame w = 
                    (BrowserFrame) e.nextElement();
                
                // Children are removed and the panel hidden, but the entry stays in windows; only
                // disposeTopLevelContainer drops it.
                w.getPanel().removeAll();
                w.getPanel().setVisible (false);
            }
        }
        
        else {
            BrowserFrame w =
                (BrowserFrame)windows.get (vID);
            
            if (w != null) {
                w.getPanel().removeAll();
                w.getPanel().setVisible (false);
            }
        }
    }
    
	// Called by Storm to create Top-level container when new
	// Viewport is created
	public Container createTopLevelContainer (Viewport viewport) {
		boolean popUp = false;
		currentFrame		= new BrowserFrame (base, viewport, father);

		// Create panel where frame is put together with controls
		currentFrame.createControls (buttons);

		// Checked before the put below, so the first viewport sees size 0 and fills father. Any
		// viewport created while another is tracked is shown as a dialog.
		if (windows.size() > 0)
			currentFrame.showAsDialog();

		// A reused viewport id replaces the earlier frame in the table.
		windows.put (viewport.getId(), currentFrame);

		if (father != null)
			father.setVisible (true);

		return currentFrame.getPanel();
	}

	// Forget the viewport's frame when the viewport is removed
	public void	disposeTopLevelContainer	(Viewport viewport) {
		BrowserFrame w =
			(BrowserFrame)windows.get (viewport.getId());
		if (w != null) {

			// Only the table entry goes; the frame's panel is left as it is.
			windows.remove(viewport.getId());
		}

	}			

	public BrowserFrame getBrowserFrame () {
		return currentFrame;
	}

	public BrowserFrame getFrame () {
		return currentFrame;
	}

	public void	processViewportMessage	(Viewport view,
										 String messageName,
										 Object addArg,
										 Object value)
	{
		// When the pilot reports that loading ended, a persistent mouseup listener is added to the
		// page. Later clicks inside the document then reach handleEvent. This assumes the pilot is
		// the HTML4 pilot.
		if (messageName == "pilotLoading" && (String)value == "end")
		((ice.pilots.html4.ThePilot) view.getPilot()).addPersistentDOMEventListener (
					        			"mouseup", this, true);
	}

	public void handleEvent (org.w3c.dom.events.Event e) {
		if (e instanceof org.w3c.dom.events.MouseEvent) {
			org.w3c.dom.events.MouseEvent
				me = (org.w3c.dom.events.MouseEvent) e;

			// Rebuilds the DOM mouseup as an AWT MOUSE_RELEASED at the page's client coordinates
			// with click count 1. The event uses currentFrame's panel as its source and is
			// dispatched on father, so father's mouse listeners see clicks inside the page.
			father.dispatchEvent (new java.awt.event.MouseEvent
								(currentFrame.getPanel(),
								 java.awt.event.MouseEvent.MOUSE_RELEASED,
								 0, 0, me.getClientX(), me.getClientY(),
								 1, false));

		}
	}

	public boolean allowScriptClose	(Viewport vp, boolean openedByScript)
	{
		boolean	retVal	= true;

		// Closing a window the script did not open needs the user's OK while more than one
		// viewport is tracked; otherwise closing is allowed.
		if (	!openedByScript && windows.size() > 1)
			retVal	= showConfirmation (vp,
										labelText.getString ("scriptRequest"),
										labelText.getString ("scriptCloseAllowed"));
		return retVal;
	}

	public long getMaxScriptRunningTime () {
		String		val	= SVProperties.getStringValue ("ice.scripters.timelimit");
		long		retVal;

		try	{
			retVal	= Long.parseLong (val);
		}
		catch (NumberFormatException nfe)	{
			// Long.parseLong throws NumberFormatException for a null or non-numeric property, so a
			// missing setting also falls back to 5000.
			retVal	= 5000;	// Use default value
		}

		return retVal;
	}

	public boolean interruptLongRunningScript (Viewport vp,
												long scriptRunningTime)
	{
		// True only when the user presses OK; Cancel or closing the dialog leaves the result
		// false.
		return showConfirmation (vp,
								 labelText.getString ("scriptProblem"),
								 labelText.getString ("scriptLongRun"));
	}

	public void reportScriptError	(Viewport vp,
										  boolean justWarning,
										  String errorMessage,
										  String url,
										  int lineNumber,
										  String lineSource,
										  int lineOffset)
	{
		String	title	= justWarning ? labelText.getString ("scriptWarning") :
									labelText.getString ("scriptError");

		StringBuffer sb = new StringBuffer();
		sb.append (url);
		sb.append (':');
		// The location is shown with the line number plus one. For example, url page.html,
		// lineNumber 4 and lineOffset 3 give "page.html:5:3: msg", then the source line, then two
		// dots and a caret under column 3.
		sb.append (lineNumber + 1);
		sb.append (':');
		sb.append (lineOffset);
		sb.append (": ");
		sb.append (errorMessage);
		if (lineSource != null)	{
			sb.append ('\n');
			sb.append (lineSource);
			sb.append ('\n');

			for (int i = 0; i < lineOffset - 1; i++)
				sb.append ('.');

			sb.append ('^');
		}

		String message = sb.toString();

		if (reportScriptExceptions)
			showMessage (vp, title, message);
	}

	public void scriptAlert	(Viewport vp, String msg)
	{
		showMessage (vp, labelText.getString ("scriptAlert"), msg);
	}

	public boolean scriptConfirm	(Viewport vp, String msg)
	{

		return showConfirmation	(vp, labelText.getString ("scriptConfirm"), msg);
	}

	public String scriptPrompt	(Viewport vp, String msg, String defVal)
	{
		return showPrompt (vp, labelText.getString ("scriptPrompt"), msg, defVal);
	}

	public void scriptPrint	(Viewport view){
	}

	/**
	 * Returns null when the viewport's top-level container is not a Frame, and that null is then
	 * passed on as the dialog's owner.
	 */
	private Frame findFrame(Viewport vp) {
		Container x = vp.getTopLevelContainer();
		if (x instanceof Frame) {
			return (Frame)x;
		}
		return null;
	}
	
	/**
	 * Modal, so packAndShow's show call blocks until an Action hides the dialog.
	 */
	private JDialog createDialog (Frame top, String title) {
		//the MODAL property tells the dialog to be blocking
		return new SureviewDialog (top, title, true);
	}
	
	/**
	 * Enforces a minimum size of 300 by 150 and centres the dialog on the host window. For
	 * example, a window at (0,0) sized 800 by 600 and a dialog of 300 by 150 give a location of
	 * (400-150, 300-75) = (250, 225).
	 */
	private void packAndShow (JDialog d, Frame f) {
		d.pack();
		java.awt.Dimension size;
		java.awt.Point startingPoint;
		if(frame != null){
			size = frame.getSize();
			startingPoint = frame.getLocation();
		}
		else {
			size = WindowImplementation.getSize();
			startingPoint = WindowImplementation.getLocation();
		}
		// Read after pack, so it reflects the laid-out content; sides at or below the minimum are
		// raised to it.
		java.awt.Dimension dialogSize = d.getPreferredSize();
		if (dialogSize.width <= 300)
			dialogSize.width = 300;
		if (dialogSize.height <= 150)
			dialogSize.height = 150;
		d.setSize(dialogSize);
		startingPoint.x += size.width / 2 - dialogSize.width / 2;
		startingPoint.y += size.height / 2 - dialogSize.height / 2;
		d.setLocation(startingPoint);
		// Blocks until the dialog is hidden. dispose then frees it, so callers may read their
		// result array as soon as this returns.
		d.show();
		d.dispose();
	}

	public void showMessage(Viewport vp, String title, String message) {
		Frame f = findFrame(vp);
		JDialog		dlg	= createDialog(f, title);
		
		JPanel		body = new JPanel();
		body.add(new MultiLabel(message, 100));
		
		TouchButton		btn_ok = 
				new TouchButton(buttonText.getString("okLabel"));
		btn_ok.addActionListener(new Action(dlg, ACTION_CLOSE, null));
		
		JPanel		buttonWrapper	= new JPanel (new FlowLayout (FlowLayout.CENTER));
		buttonWrapper.add (btn_ok);
		
		Container	content	= dlg.getContentPane();
		content.add (body, BorderLayout.NORTH);
		content.add (buttonWrapper, BorderLayout.SOUTH);
		
		packAndShow(dlg, f);
	}
	
	public boolean showConfirmation(Viewport vp, String title, String message) {
		// A one-element array lets the Action listener record OK. It stays false on Cancel or when
		// the window is closed.
		boolean[]		result = new boolean[] { false };
		Frame f = findFrame(vp);
		JDialog		dlg	= createDialog(f, title);
		
		JPanel		body = new JPanel();
		body.add(new MultiLabel(message, 100));
		
		TouchButton btn_ok = 
				new TouchButton(buttonText.getString("okLabel"));
			
		btn_ok.addActionListener (new Action(dlg, ACTION_SET_TRUE,
												  result));
		TouchButton btn_cancel =
				new TouchButton(buttonText.getString("Cancel"));

		btn_cancel.addActionListener (new Action (dlg, ACTION_CLOSE,
												  null));
		
		JPanel		buttons	= new JPanel (new FlowLayout (FlowLayout.CENTER));
		buttons.add (btn_ok);
		buttons.add (btn_cancel);
		
		Container	content	= dlg.getContentPane();
		content.add (body, BorderLayout.NORTH);
		content.add (buttons, BorderLayout.SOUTH);
		
		packAndShow(dlg, f);
		return result[0];
	}
	
	public String showPrompt(Viewport vp, String title, String message, String defaultValue) {
		boolean[]		result = new boolean[] { false };
		
		Frame f = findFrame(vp);
		JDialog		dlg	= createDialog(f, title);
		
		JPanel		body = new JPanel();
		body.setLayout(new GridLayout(2,1));
		body.add(new MultiLabel(message, 100));
		
		JTextField	text = new JTextField(defaultValue, 30);
		// Enter in the text field accepts the input just like OK.
		text.addActionListener(new Action(dlg, ACTION_SET_TRUE, result));
		body.add(text);
		
		TouchButton	btn_ok = 
				new TouchButton(buttonText.getString("okLabel"));

		btn_ok.addActionListener (new Action (dlg, ACTION_SET_TRUE,
												  result));
		TouchButton btn_cancel =
				new TouchButton(buttonText.getString("Cancel"));

		btn_cancel.addActionListener (new Action (dlg, ACTION_CLOSE,
												  null));
		JPanel		buttons	= new JPanel (new FlowLayout (FlowLayout.CENTER));
		buttons.add (btn_ok);
		buttons.add (btn_cancel);
		
		Container	content	= dlg.getContentPane();
		content.add (body, BorderLayout.NORTH);
		content.add (buttons, BorderLayout.SOUTH);
		
		packAndShow(dlg, f);
		// Cancel or closing the dialog returns the default value rather than the edited text.
		return result[0] ? text.getText() : defaultValue;
	}
	
	/**
	 * Each instance is bound to one dialog. ACTION_SET_TRUE requires result to be a boolean array,
	 * while ACTION_CLOSE ignores it; any other id does nothing.
	 */
	private static final class Action implements ActionListener {
		private JDialog dialog;
		private int actionId;
		private Object result;
		
		Action(JDialog dialog, int actionId, Object result) {
			this.dialog = dialog;
			this.actionId = actionId;
			this.result = result;
		}
		
		public void actionPerformed(ActionEvent e) {
			switch (actionId) {
				case ACTION_CLOSE:
					dialog.setVisible(false);
					break;
				case ACTION_SET_TRUE:
					((boolean[]) result)[0] = true;
					dialog.setVisible(false);
					break;
			}
		}
	}
};
