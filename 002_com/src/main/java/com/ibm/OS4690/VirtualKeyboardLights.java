package com.ibm.OS4690;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** 
 * Frame that shows the keyboard lights as three buttons and an area for messages.
 * A button is red while its light is on and green while it is off.
 * Clicking on one of the buttons shows the message for that light.
 * When started with main(), the light buttons are refreshed periodically.
 */
public class VirtualKeyboardLights extends java.awt.Frame implements java.awt.event.ActionListener {
	private java.awt.Panel ivjContentsPane = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private java.awt.Panel ivjVirtualKeyboardLightsPane = null;
	private java.awt.Button ivjmsgPendButton = null;
	private java.awt.Button ivjofflineButton = null;
	private java.awt.Button ivjwaitButton = null;
	private java.awt.TextArea ivjtextArea = null;
	
	/**
	 * Red marks a light that is on, green one that is off; see setButtonActive.
	 */
	private final Color RED 	= new Color(190,0,0);
	private final Color GREEN 	= new Color(0,175,0);
/**
 * Implementation helper class. This class handles events raised by this component.
 */
class IvjEventHandler implements java.awt.event.WindowListener {
		public void windowActivated(java.awt.event.WindowEvent e) {};
		public void windowClosed(java.awt.event.WindowEvent e) {};
		/**
		 * Only the frame's own close event disposes it; main() adds a listener that exits the JVM
		 * once the frame is closed.
		 */
		public void windowClosing(java.awt.event.WindowEvent e) {
			if (e.getSource() == VirtualKeyboardLights.this) connEtoC1(e);
		};
		public void windowDeactivated(java.awt.event.WindowEvent e) {};
		public void windowDeiconified(java.awt.event.WindowEvent e) {};
		public void windowIconified(java.awt.event.WindowEvent e) {};
		public void windowOpened(java.awt.event.WindowEvent e) {};
};

public VirtualKeyboardLights() {
	super();
	initialize();
}
	private void connEtoC1(java.awt.event.WindowEvent arg1) {
		try {
			this.dispose();
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	/**
	 * Return the ContentsPane property value.
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getContentsPane() {
		// Created lazily on the first call. The recursive getContentsPane() call returns the field
		// that is already set, so it does not loop.
		if (ivjContentsPane == null) {
			try {
				ivjContentsPane = new java.awt.Panel();
				ivjContentsPane.setName("ContentsPane");
				ivjContentsPane.setLayout(new java.awt.BorderLayout());
				getContentsPane().add(getVirtualKeyboardLightsPane(), "Center");
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjContentsPane;
	}
	/**
	 * Return the msgPendButton property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getmsgPendButton() {
		if (ivjmsgPendButton == null) {
			try {
				ivjmsgPendButton = new java.awt.Button();
				ivjmsgPendButton.setName("msgPendButton");
				ivjmsgPendButton.setLabel("MsgPend");
				ivjmsgPendButton.addActionListener(this);
				ivjmsgPendButton.setEnabled(true);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjmsgPendButton;
	}
	/**
	 * Return the offlineButton property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getofflineButton() {
		if (ivjofflineButton == null) {
			try {
				ivjofflineButton = new java.awt.Button();
				ivjofflineButton.setName("offlineButton");
				ivjofflineButton.setLabel("Offline");
				ivjofflineButton.addActionListener(this);
				ivjofflineButton.setEnabled(true);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjofflineButton;
	}
	/**
	 * Return the waitButton property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getwaitButton() {
		if (ivjwaitButton == null) {
			try {
				ivjwaitButton = new java.awt.Button();
				ivjwaitButton.setName("waitButton");
				ivjwaitButton.setLabel("Wait");
				ivjwaitButton.addActionListener(this);
				ivjwaitButton.setEnabled(true);				
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjwaitButton;
	}
	/**
	 * Return the VirtualKeyboardLightsPane property value.
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getVirtualKeyboardLightsPane() {
		if (ivjVirtualKeyboardLightsPane == null) {
			try {
				ivjVirtualKeyboardLightsPane = new java.awt.Panel();
				ivjVirtualKeyboardLightsPane.setName("VirtualKeyboardLightsPane");
				ivjVirtualKeyboardLightsPane.setLayout(new java.awt.FlowLayout());
				// Buttons are added in Wait, Offline, MsgPend order, then the message area.
				getVirtualKeyboardLightsPane().add(getwaitButton(), getwaitButton().getName());
				getVirtualKeyboardLightsPane().add(getofflineButton(), getofflineButton().getName());
				getVirtualKeyboardLightsPane().add(getmsgPendButton(), getmsgPendButton().getName());
				getVirtualKeyboardLightsPane().add(getTextArea());
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjVirtualKeyboardLightsPane;
	}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {

	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}
/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
	this.addWindowListener(ivjEventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		setName("VirtualKeyboardLights");
		setLayout(new java.awt.BorderLayout());
		// This size is replaced by pack() when started from main().
		setSize(283, 35);
		setTitle("VirtualKeyboardLights");
		add(getContentsPane(), "Center");
		initConnections();
	} catch (java.lang.Throwable e) {
		handleException(e);
	}
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		VirtualKeyboardLights aVirtualKeyboardLights;
		aVirtualKeyboardLights = new VirtualKeyboardLights();
		Dimension d1 = Toolkit.getDefaultToolkit().getScreenSize();
		aVirtualKeyboardLights.pack();
		Dimension d2 = aVirtualKeyboardLights.getSize();
		// The packed size is clamped to the screen before centering, so the offsets are never
		// negative.
		if (d2.height > d1.height)
			d2.height = d1.height;
		if (d2.width > d1.width)
			d2.width = d1.width;
		aVirtualKeyboardLights.setLocation(((d1.width) - (d2.width))/2, ((d1.height) - (d2.height))/2);
		aVirtualKeyboardLights.addWindowListener(new WindowAdapter() {
			/**
			 * Invoked when a window has been closed.
			 */
			public void windowClosed(WindowEvent e){
				System.exit(0);
			}
		});
		aVirtualKeyboardLights.updateLightStatus();
		aVirtualKeyboardLights.setVisible(true);
		// Polls forever on the main thread, about every 4 s (4096 ms), and ends only through
		// System.exit when the window closes or through an exception.
		while(true){
			Thread.sleep(4 * 1024);
			aVirtualKeyboardLights.updateLightStatus();
		}
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of VirtualKeyboardLights");
		exception.printStackTrace(System.out);
	}
}

/**
 * sets the current color of the button depending on the state.
 */
public void setButtonActive(Button button, boolean status){
	if (status) button.setBackground(RED);
	else button.setBackground(GREEN);
}	

/**
 * Each is...LightOn call reads the device again, so the three buttons may reflect slightly
 * different moments. A failure leaves the colors unchanged and shows the error text.
 */
private void updateLightStatus(){
	
	try {
		
		// Calls go to TerminalKeyboardLights, not TerminalSystemMessages.
		setButtonActive(getwaitButton(), TerminalKeyboardLights.isWaitLightOn());
		setButtonActive(getofflineButton(), TerminalKeyboardLights.isOfflineLightOn());
		setButtonActive(getmsgPendButton(), TerminalKeyboardLights.isMsgPendLightOn());
				
	} catch (FlexosException ex) {
		getTextArea().setText(ex.getMessage());
		ex.printStackTrace();
	}  	
}

/**
 * Invoked when an action occurs.
 */
public void actionPerformed(java.awt.event.ActionEvent e) {
	// Dispatches on the source button; sources other than the three buttons are ignored.
	Object source = e.getSource();
	if (source == getmsgPendButton()) {
	 	displayMsgPend();
	}
	else if (source == getwaitButton()) {
	 	displayWaitMsg();
	}
	else if (source == getofflineButton()) {
	 	displayOfflineMsg();
	}
}
	
private void displayMsgPend(){

	try {
	 	displayPopup(TerminalKeyboardLights.readMsgPendMessage());
	} catch (FlexosException ex) {
		displayPopup(ex.getMessage());
		ex.printStackTrace();
	} 
}

private void displayWaitMsg(){
	
	try {
		displayPopup(TerminalKeyboardLights.readWaitMessage());
	} catch (FlexosException ex) {
		displayPopup(ex.getMessage());
		ex.printStackTrace();
	} 
}
	
private void displayOfflineMsg(){
	
	try {
	 	displayPopup(TerminalKeyboardLights.readOfflineMessage());
	} catch (FlexosException ex) {
			displayPopup(ex.getMessage());
			ex.printStackTrace();
	}
}


private void displayPopup(String s){	
	getTextArea().setText(s);
}

/**
 * Return the TextArea property value.
 * @return java.awt.TextArea
 */
private java.awt.TextArea getTextArea() {
	if (ivjtextArea == null) {
		// The text area starts with a placeholder until the first button click or error.
		ivjtextArea = new java.awt.TextArea("No Messages ",2,21,java.awt.TextArea.SCROLLBARS_NONE);
		ivjtextArea.setEditable(false);
	}
	return ivjtextArea;
}
}
