/*
 * Turns key input into edits on one attached input field, either a SureviewTextField or a
 * TouchComboBox, and into notifications to KeyPadListeners. Key presses arrive through keyPress as
 * data or function keys, and each is handed to the Swing event thread with invokeLater. Data keys
 * become ActionEvents for actionPerformed, which types them into the field through
 * postAWTKeyEvent. Function keys either move the caret, finish entry, or send the field's pending
 * text and the code to the current state's InputSequences before listeners are told. A static
 * modal listener, shared by every instance, takes over while it is set: data keys are swallowed
 * and enter, cancel and function keys go only to it. init must run before workstation keys reach
 * keyPress, and close undoes that registration.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.retail.AEF.client.KeyConsumerProxy;
import com.ibm.retail.AEF.workstation.KeyCode;
import com.ibm.retail.AEF.workstation.KeyConsumer;
import com.ibm.retail.AEF.workstation.Workstation;
import com.ibm.retail.si.util.AEFException;
import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.inputSequences.InputSequences;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class KeyPad extends JPanel implements ActionListener,
                                              ConfigurableGUIComponent,
                                              InputComponent,
											  KeyConsumer
                                                {

    private static final String copyrightNotice =
        "Licensed Materials - Property of Examplesoft"
            + " Restricted Materials of Examplesoft 5799-RQQ, 5639-N74"
            + " (c) Copyright Examplesoft Corp. 1997, 2003 "
            + " All Rights Reserved."
            + " US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with Examplesoft "
            + "Corp.";

    /**
     * Shared by all KeyPads; PostedFunctionKeyRunnable hands it the currentData buffer whenever a
     * non-navigation function key is processed.
     */
    public static StringBuffer lastDataEntered = null;
    /**
     * Command strings that actionPerformed checks for; any other command is typed into the field
     * one character at a time.
     */
    public static final String SPACE_COMMAND = "Space";
    public static final String ENTER_COMMAND = "Enter";
    public static final String BACK_COMMAND = "Back";
    public static final String BACKSPACE_COMMAND = "BackSpace";
    public static final String CLEAR_COMMAND = "Clear";
    public static final String CANCEL_COMMAND = "Cancel";
    /**
     * Static, so one modal listener applies to every KeyPad; while non-null, the fire methods skip
     * keyPadListeners and dataKeyPress discards its data.
     */
    protected static KeyPadListener modalListener = null;
	public static final String SPECIALCHARTEXT_KEY = "specialchar";
	public static final String PERIOD_COMMAND = ".";


    /**
     * Loads the button labels, reads the mapped function codes once and builds the AWT key
     * listener that setInputComponent later attaches to the field.
     */
    public KeyPad(int rows, int columns) {
        super();
		isKeyboardAllowed = true;
        buttonText = FactoryTable.getI18NFactory()
                .makeButtonLabelBundle();

        keyPadListeners = new Vector();
        setLayout(new GridBagLayout());
        setOpaque(true);
		
		// Read once here; PostedFunctionKeyRunnable compares each incoming function code against
		// these fields to pick out navigation keys.
		enterFCode = SVProperties.getMappedFCode("ENTER_FCODE");
		backSpaceFCode = SVProperties.getMappedFCode("BACKSPACE_FCODE");
		deleteFCode = SVProperties.getMappedFCode("DELETE_FCODE");
		insertFCode = SVProperties.getMappedFCode("INSERT_FCODE");
		downFCode = SVProperties.getMappedFCode("DOWN_FCODE");
		upFCode = SVProperties.getMappedFCode("UP_FCODE");
		leftFCode = SVProperties.getMappedFCode("LEFT_FCODE");
		rightFCode = SVProperties.getMappedFCode("RIGHT_FCODE");
		pageDownFCode = SVProperties.getMappedFCode("PAGE_DOWN_FCODE");
		pageUpFCode = SVProperties.getMappedFCode("PAGE_UP_FCODE");
		tabFCode = SVProperties.getMappedFCode("TAB_FCODE");

        // Only Enter and Escape are handled; each clears the pending flag first and then runs the
        // ENTER or CANCEL command through actionPerformed, and other keys pass through untouched.
        keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent ke) {
                ActionEvent anEvent = null;
                if (ke.getKeyCode() == ke.VK_ENTER) {
                    anEvent = new ActionEvent(this,
                                    ActionEvent.ACTION_PERFORMED,
                                    ENTER_COMMAND);
                    setGUIDataPending(false);
                } else if (ke.getKeyCode() == ke.VK_ESCAPE) {
                    anEvent = new ActionEvent(this,
                                    ActionEvent.ACTION_PERFORMED,
                                    CANCEL_COMMAND);
                    setGUIDataPending(false);
                }
                if (anEvent != null) {
                    actionPerformed(anEvent);
                }
            }
        };

    }

    /**
     * savedPendingValue caches the last value sent, so three data keys in a row call
     * setInputPending(true) only once; any exception is logged and swallowed, and the cached value
     * has already changed by then.
     */
    final void setGUIDataPending(boolean pending) {
		try {
			if (savedPendingValue != pending) {
				savedPendingValue = pending;
				getWorkstation().setInputPending(pending);
			}
		} catch (Exception ex) {
			SureviewUtilities.caught (ex);
		}
	}

    /**
     * Configured form: default grid, then the id and the attributes from the configuration
     * element.
     */
    public KeyPad(String id, Hashtable attributes) {
        this(5, 4);
        this.id = id;
        initializeAttributes(attributes);
		isKeyboardAllowed = true;
    }

    /**
     * "rectangle" wins over "rectangle-ref"; with neither, rect keeps its value. Visible and
     * opaque default to true, and Boolean.valueOf makes any value other than "true" (any case)
     * false.
     */
    public void initializeAttributes(Hashtable attributes) {
        String rectStr = (String) attributes.get("rectangle");
        if (rectStr != null) {
            rect = FactoryTable.getGUIComponentFactory().makeRectangle(rectStr);
        }
        else {
            String rectID = (String) attributes.get("rectangle-ref");
            if (rectID != null) {
                rect = FactoryTable.getGUIComponentFactory().
                        makeConfigurableRectangle(rectID);
            }
        }
        String visStr = (String) attributes.get("visible");
        if (visStr != null) {
            setVisible(Boolean.valueOf(visStr).booleanValue());
        }
        else {
            setVisible(true);
        }
        String opaqueStr = (String) attributes.get("opaque");
        if (opaqueStr != null) {
            setOpaque(Boolean.valueOf(opaqueStr).booleanValue());
        }
        else {
            setOpaque(true);
        }
    }

    /**
     * Registers the pad for workstation keys, then shows it only when the keyboard is allowed for
     * the current field.
     */
    public void init() {
        addKeyPadAsPOSKeyListener();
		setVisible(isKeyboardAllowed);
    }

	/**
	 * Builds at most one proxy, passing this KeyPad as the KeyConsumer; on failure the error is
	 * logged and the proxy stays null.
	 */
	private void createKeyConsumerProxy() {
		try {
			if (keyConsumerProxy == null)
				keyConsumerProxy = new KeyConsumerProxy(getWorkstation(), this);
		} catch (RemoteException re) {
			SureviewUtilities.caught(re);
		} catch (AEFException e) {
			SureviewUtilities.caught(e);
		}
	}

	/**
	 * The reference is cleared even when removeConsumer throws, so the next createKeyConsumerProxy
	 * builds a fresh proxy.
	 */
	private void destroyKeyConsumerProxy() {
		if (keyConsumerProxy == null)
			return;
		try {
			keyConsumerProxy.removeConsumer();
		} catch (RemoteException re) {
			SureviewUtilities.caught(re);
		} catch (AEFException e) {
			SureviewUtilities.caught(e);
		}
		keyConsumerProxy = null;
	}
	
	/**
	 * Fetched lazily from the application session and cached; after a RemoteException it stays
	 * null and the next call tries again.
	 */
	private Workstation getWorkstation() {
		if (workstation == null) {
			try {
				workstation = SureviewApplication.getInstance().getSession().getWorkstation();
			} catch (RemoteException re) {
				SureviewUtilities.caught(re);
			}
		}
		return workstation;
	}
	
    /**
     * Clearing the cached workstation makes the next getWorkstation fetch it again from the
     * session.
     */
    public void close() {
        removeKeyPadAsPOSKeyListener();
		workstation = null;
    }

    /**
     * Removing first means a second init replaces the proxy rather than keeping the old one.
     */
    public void addKeyPadAsPOSKeyListener() {
        removeKeyPadAsPOSKeyListener();
        try {
            createKeyConsumerProxy();
        }
        catch (Exception exc) {
			SureviewUtilities.caught(exc);
        }
    }

    public void removeKeyPadAsPOSKeyListener() {
        try {
            destroyKeyConsumerProxy();
        }
        catch (Exception exc) {
			SureviewUtilities.caught(exc);
        }
    }

    /**
     * Moves the key listener from the old field, drops any combo box so only one target is active,
     * and follows the field's own keyboard setting for visibility; ic must be non-null.
     */
    public void setInputComponent(com.ibm.sureview.guiComponent.SureviewTextField ic) {
		if (inputComponent != null) {
			inputComponent.removeKeyListener(keyListener);
		}
		if (inputComboBox != null) {
			inputComboBox.removeKeyListener(keyListener);
			inputComboBox = null;
		}
        inputComponent = ic;
        inputComponent.addKeyListener(keyListener);
        inputComponent.setEditable(true);    
		isKeyboardAllowed = ic.isKeyboardAllowed();
		setVisible(isKeyboardAllowed);		
    }
    /**
     * Unlike the text field version, this one does not change visibility; it only marks the
     * keyboard allowed and clears any text field.
     */
    public void setInputComponent(com.ibm.sureview.guiComponent.TouchComboBox tcb) {
		isKeyboardAllowed = true;
		if (inputComponent != null) {
			inputComponent.removeKeyListener(keyListener);
			inputComponent = null;
		}
		if (inputComboBox != null) {
			inputComboBox.removeKeyListener(keyListener);
		}
        inputComboBox = tcb;
        inputComboBox.addKeyListener(keyListener);
        inputComboBox.setEditable(true);
	}

    /**
     * Duplicates are ignored, so a listener added twice is notified once.
     */
    public void addKeyPadListener(KeyPadListener kpl) {
        if (!keyPadListeners.contains(kpl)) {
            keyPadListeners.addElement(kpl);
        }
    }

    public void removeKeyPadListener(KeyPadListener kpl) {
        keyPadListeners.removeElement(kpl);
    }

    /**
     * Synchronized on the class because the modal listener is static and affects every KeyPad.
     */
    public static synchronized void setModalKeyPadListener(KeyPadListener kpl) {
        modalListener = kpl;
    }

    public static synchronized void removeModalKeyPadListener() {
        modalListener = null;
    }

    public KeyPadListener getModalKeyPadListener() {
        return modalListener;
    }

    /**
     * The event source is the text field if one is attached, else the combo box, else this pad,
     * always with a null command; the modal path always uses this pad.
     */
    protected void fireEnterPressed() {        
        if (getModalKeyPadListener() == null) {
            Enumeration e = keyPadListeners.elements();
            while (e.hasMoreElements()) {
                KeyPadListener kpl = (KeyPadListener) e.nextElement();
                if (inputComponent != null) {
                    kpl.enterPressed(FactoryTable.getGUIComponentFactory().makeKeyPadEvent(
                            inputComponent, null));
                } else if (inputComboBox != null) {
                    kpl.enterPressed(FactoryTable.getGUIComponentFactory().makeKeyPadEvent(
                                         inputComboBox, null));
                } else {
                    kpl.enterPressed(FactoryTable.getGUIComponentFactory().makeKeyPadEvent(
                                         this, null));
                }
            }
        } else {
            synchronized (this) {
                modalListener.enterPressed(FactoryTable.getGUIComponentFactory().makeKeyPadEvent(
                        this, null));
            }
        }
    }

    protected void fireCancelPressed() {
        if (getModalKeyPadListener() == null) {
            Enumeration e = keyPadListeners.elements();
            while (e.hasMoreElements()) {
                KeyPadListener kpl = (KeyPadListener) e.nextElement();
                kpl.cancelPressed();
            }
        } else {
            synchronized (this) {
                modalListener.cancelPressed();
            }
        }
    }

    /**
     * The code becomes a decimal string command, e.g. fcode 42 gives "42"; the modal path locks on
     * the listener object.
     */
    protected void fireFunctionKeyPressed(int fcode) {
        String command = String.valueOf(fcode);
        if (getModalKeyPadListener() == null) {
            Enumeration e = keyPadListeners.elements();
            while (e.hasMoreElements()) {
                KeyPadListener kpl = (KeyPadListener) e.nextElement();
                if (inputComponent != null) {
                    kpl.functionKeyPressed(FactoryTable.getGUIComponentFactory().
                              makeKeyPadEvent(inputComponent, command));
                } else if (inputComboBox != null) {
                    kpl.functionKeyPressed(FactoryTable.getGUIComponentFactory().
                                   makeKeyPadEvent(inputComboBox, command));
                } else {
                    kpl.functionKeyPressed(FactoryTable.getGUIComponentFactory().
                              makeKeyPadEvent(this, command));
                }
            }
        } else {
            synchronized (modalListener) {
                modalListener.functionKeyPressed(FactoryTable.getGUIComponentFactory().
                          makeKeyPadEvent(this, command));
            }
        }
    }
    protected ResourceBundle buttonText;

    /**
     * The text field wins if it is editable, otherwise an editable combo box is used; when neither
     * is editable the event is dropped. Enter makes the target non-editable before posting, so
     * later keys are dropped until something makes it editable again.
     */
    public void actionPerformed(ActionEvent e) {
		if (inputComponent != null && inputComponent.isEditable()) {
			String command = e.getActionCommand();
			if (command == "00") {
				for (int i = 0; i < command.length(); i++) {
					processDataKey(command.charAt(i));
				}
			}
			else if (command == SPACE_COMMAND) {
				// Key code 0 makes postAWTKeyEvent send both a pressed and a typed event for the
				// space.
				postAWTKeyEvent(this, 0, ' ');
			}
			else if (command == ENTER_COMMAND) {
				inputComponent.setEditable(false);
				postAWTKeyEvent(this, KeyEvent.VK_ENTER, '\n');
				fireEnterPressed();
			}
			else if (command == BACK_COMMAND) {
				postAWTKeyEvent(this, KeyEvent.VK_BACK_SPACE, '\b');
			}
			else if (command == CLEAR_COMMAND) {
				// Clears the field and shows the caret again, which may be hidden after editing
				// was turned off.
				inputComponent.resetData();
				inputComponent.getCaret().setVisible(true);
			}
			else if (command == CANCEL_COMMAND) {
				fireCancelPressed();
			}
			else {
				// Any other command is typed character by character, e.g. "12" posts '1' then '2'.
				for (int i = 0; i < command.length(); i++) {
					processDataKey(command.charAt(i));
				}
			}
		} else if (inputComboBox != null && inputComboBox.isEditable()) {
			String command = e.getActionCommand();
			if (command == "00") {
				for (int i = 0; i < command.length(); i++) {
					processDataKey(command.charAt(i));
				}
			} else if (command == SPACE_COMMAND) {
				postAWTKeyEvent(this, 0, ' ');
			} else if (command == ENTER_COMMAND) {
				inputComboBox.setEditable(false);
				postAWTKeyEvent(this, KeyEvent.VK_ENTER, '\n');
				fireEnterPressed();
			} else if (command == BACK_COMMAND) {
				postAWTKeyEvent(this, KeyEvent.VK_BACK_SPACE, '\b');
			} else if (command == CLEAR_COMMAND) {
				inputComboBox.resetData();
			} else if (command == CANCEL_COMMAND) {
				fireCancelPressed();
			} else {
				for (int i = 0; i < command.length(); i++) {
					processDataKey(command.charAt(i));
				}
			}
		}

    }

    /**
     * Marks input as pending on the workstation before posting, and sends the character to the
     * text field if one is attached, else to the combo box.
     */
    protected void processDataKey(char c) {
		boolean sendData = true;
		// be sure to only send at most ONE '-' character at a time to the input component
		if (c == new String("-").charAt(0) && inputComponent != null && inputComponent.getText().length() > 0) {
			sendData = false;
		}                

		if (sendData) {
			setGUIDataPending(true);

			if (inputComponent != null) {
				postAWTKeyEvent(inputComponent, 0, c);
			} else {
				postAWTKeyEvent(inputComboBox, 0, c);
			}
		}
    }

	/**
	 * KeyConsumer entry point: function keys are dispatched by logical key code, all others by
	 * their data string.
	 */
	public boolean keyPress(KeyCode key) {	
		if (key.isFunctionKey()) {
			int code = key.getLogicalKeyCode();						
			return functionKeyPress(code);
		} else {
			String data = key.getDataString();
			return dataKeyPress(data);
		}	
	}

	/**
	 * With a modal listener set, the data is discarded and true is returned. Otherwise the edit is
	 * deferred to the event thread, so the result reflects the field's state now, and it is false
	 * whenever only a combo box is attached.
	 */
	public boolean dataKeyPress(String data) {	
		final String finaldata = data;
		if (getModalKeyPadListener() != null)	return true;

		Runnable updateComponent = new Runnable() {
			public void run() {
				currentData.append(finaldata);
				if (inputComponent != null) {
					ActionEvent anEvent = new ActionEvent(this,
									ActionEvent.ACTION_PERFORMED,
									finaldata);
					actionPerformed(anEvent);
			
					// Moves the caret past the inserted text, e.g. caret 3 plus "45" gives 5; an
					// out-of-range position is ignored.
					int cp = inputComponent.getCaretPosition() + finaldata.length();
					try {
						inputComponent.setCaretPosition(cp);
					} catch (Exception e) {
						// ignore exception
					}
				} else if (inputComboBox != null) {
					ActionEvent anEvent = new ActionEvent(this,
									ActionEvent.ACTION_PERFORMED,
									finaldata);
					actionPerformed(anEvent);					
				}
			}
		};
		SwingUtilities.invokeLater(updateComponent);
		if (isShowing() && inputComponent != null && inputComponent.isEnabled() && inputComponent.isEditable()) {
			return true;
		}
		return false;
	}

	/**
	 * Same flow as the String version for one character, with the caret moved forward by one.
	 */
	public boolean dataKeyPress(char data) {
		final char finaldata = data;
		if (getModalKeyPadListener() != null)	return true;

		Runnable updateComponent = new Runnable() {
			public void run() {
				currentData.append(finaldata);
				if (inputComponent != null) {
					ActionEvent anEvent = new ActionEvent(this,
									ActionEvent.ACTION_PERFORMED,
									String.valueOf(finaldata));
					actionPerformed(anEvent);
			
					int cp = inputComponent.getCaretPosition();
					try {
						inputComponent.setCaretPosition(++cp);
					} catch (Exception e) {
						// ignore exception
					}
				} else if (inputComboBox != null) {
					ActionEvent anEvent = new ActionEvent(this,
									ActionEvent.ACTION_PERFORMED,
									String.valueOf(finaldata));
					actionPerformed(anEvent);					
				}
			}
		};
		SwingUtilities.invokeLater(updateComponent);
		if (isShowing() && inputComponent != null && inputComponent.isEnabled() && inputComponent.isEditable()) {
			return true;
		}
        return false;

	}

	/**
	 * Always returns true; the modal listener, if set, gets the key instead of the normal
	 * processing.
	 */
	public boolean functionKeyPress(int code) {
		
		boolean discontinue = true;
        if (getModalKeyPadListener() != null) {
			processFunctionKeyForModalListener(code);
		} else {
			processFunctionKeyPress(code);

		}
		return discontinue;

	}

	/**
	 * On the event thread the modal listener is checked again, since it may have been removed
	 * after the key was queued; CLEAR cancels, ENTER enters, and other codes go to
	 * fireFunctionKeyPressed, which reaches only the modal listener.
	 */
	protected synchronized void processFunctionKeyForModalListener(int code) {
		int tempcode = code;
		Runnable updateComponent = new Runnable() {
			public void run() {
			if (getModalKeyPadListener() != null) {
				if (tempcode == CommonFunctionCode.CLEAR)
					modalListener.cancelPressed();
				else if (tempcode == CommonFunctionCode.ENTER)
					modalListener.enterPressed(FactoryTable.getGUIComponentFactory().
							makeKeyPadEvent(this, null));
				else
					fireFunctionKeyPressed(tempcode);
			}
			}
		};
		SwingUtilities.invokeLater(updateComponent);
	}
	
	/**
	 * All handling happens later in PostedFunctionKeyRunnable on the event thread.
	 */
	protected synchronized void processFunctionKeyPress(int code) {

		PostedFunctionKeyRunnable updateComponent = new PostedFunctionKeyRunnable(this, code);
		SwingUtilities.invokeLater(updateComponent);
	}





	/**
	 * comp is only the event source; delivery goes to the combo box if one is attached, otherwise
	 * to the text field, with the current time and no modifiers.
	 */
	public void postAWTKeyEvent(Component comp, int postCode, char postChar) {
		KeyEvent newKeyEvent = new KeyEvent(comp,
				KeyEvent.KEY_PRESSED,
				(new Date()).getTime(),
				0, postCode, postChar);
				if (inputComboBox != null) {
					inputComboBox.processKey(newKeyEvent);
				} else {
					inputComponent.processKey(newKeyEvent);
				}
		// Plain characters (postCode 0) also get a "key typed" event.
		if (postCode == 0) {
			newKeyEvent = new KeyEvent(comp,
					KeyEvent.KEY_TYPED,
					(new Date()).getTime(),
					0, postCode, postChar);
					if (inputComboBox != null) {
						inputComboBox.processKey(newKeyEvent);
					} else {
						inputComponent.processKey(newKeyEvent);
					}
		}
	}  
	

    /**
     * Make it so that we always send input
     */
    protected boolean ignoreComponentDisable = false;
    /**
     * When true, non-navigation function keys leave the field editable after posting their code.
     */
    public void setIgnoreComponentDisable(boolean ignore) {
        ignoreComponentDisable = ignore;
    }

    /**
     * Collects every data key since the last non-navigation function key, which then moves it to
     * lastDataEntered and starts a new buffer.
     */
    protected StringBuffer currentData = new StringBuffer();

    public String getID() {
        return id;
    }

    public Rectangle getRectangle() {
        return rect;
    }

    public void setRectangle(Rectangle rectangle) {
        rect = rectangle;
    }

    public String getElementType() {
        return elemType;
    }

    public void setElementType(String type) {
        elemType = type;
    }

    public void startElement(ElementEvent e) {
    }

    /**
     * Saves a snapshot only when the ending element's type equals this pad's own element type.
     */
    public void endElement(ElementEvent e) {
        if (e.getElementType().equals(this.getElementType())) {
            this.saveInternalState();
        }
    }

    /**
     * Runs on the event thread and handles four cases in order: CLEAR, ENTER, a mapped navigation
     * code, and any other function code.
     */
    public class PostedFunctionKeyRunnable implements Runnable {
		Component comp;
		int keyCode;
	    public PostedFunctionKeyRunnable(Component keypad, int code) {
			comp = keypad;
			keyCode = code;
		}

		public void run() {
			SureviewState currentState = null;
			// Reading the state at run time uses whichever InputSequences is current when the key
			// is handled, not when it was queued.
			currentState = SureviewApplication.getInstance().getSureviewState();
			InputSequences inputSequences = currentState.getInputSequences();
			// The caret goes to 0 before the reset, and the CLEAR command is posted to
			// InputSequences even without a text field.
			if (keyCode == CommonFunctionCode.CLEAR) {
				if (inputComponent != null) {
					inputComponent.setCaretPosition(0);
					inputComponent.resetData();
				}
				inputSequences.postCommand(keyCode);
			}

			else if (keyCode == CommonFunctionCode.ENTER) {
				// A showing pad handles ENTER locally as an Enter key and notifies enter
				// listeners; a hidden pad forwards the command to InputSequences instead.
				if (isShowing()) {
					if (inputComponent != null)
						inputComponent.setEditable(false);
                    postAWTKeyEvent(comp, KeyEvent.VK_ENTER, '\n');
					fireEnterPressed();

				} else {
					inputSequences.postCommand(keyCode);
				}
			}

			else if (keyCode == enterFCode
				|| keyCode == backSpaceFCode
				|| keyCode == deleteFCode
				|| keyCode == insertFCode
				|| keyCode == downFCode
				|| keyCode == upFCode
				|| keyCode == leftFCode
				|| keyCode == rightFCode
				|| keyCode == pageDownFCode
				|| keyCode == pageUpFCode
				|| keyCode == tabFCode
			) {
				// Navigation codes only post key events to the field and never reach
				// InputSequences or listeners; if two mapped codes are equal the first test wins,
				// e.g. enterFCode equal to tabFCode posts Enter.
				if (keyCode == enterFCode) {// Enter maps to '\n'
					postAWTKeyEvent(comp, KeyEvent.VK_ENTER, '\n');
				} else if (keyCode == backSpaceFCode) {//\b
					postAWTKeyEvent(comp, KeyEvent.VK_BACK_SPACE, '\b');
				} else if (keyCode == deleteFCode) {//DEL
					postAWTKeyEvent(comp, KeyEvent.VK_DELETE, '\177');
				} else if (keyCode == insertFCode) {
					postAWTKeyEvent(comp, KeyEvent.VK_INSERT, '\233');
				} else if (keyCode == downFCode) {
					postAWTKeyEvent(comp, KeyEvent.VK_DOWN, '\050');
				} else if (keyCode == upFCode) {
					postAWTKeyEvent(comp, KeyEvent.VK_UP, '\046');
				} else if (keyCode == leftFCode) {
					postAWTKeyEvent(comp, KeyEvent.VK_LEFT, '\045');
				} else if (keyCode == rightFCode) {
					postAWTKeyEvent(comp, KeyEvent.VK_RIGHT, '\047');
				} else if (keyCode == pageDownFCode) {
					postAWTKeyEvent(comp, KeyEvent.VK_PAGE_DOWN, '\042');
				} else if (keyCode == pageUpFCode) {
					postAWTKeyEvent(comp, KeyEvent.VK_PAGE_UP, '\041');
				} else if (keyCode == tabFCode) {
					postAWTKeyEvent(comp, KeyEvent.VK_TAB, '\011');
				}
			}
			// all other function keys,
			// post the data to the d.b. object first, then send the fcode
			else { // otherwise it's a function key

				// The finished buffer is handed to lastDataEntered before a new one is started.
				lastDataEntered = currentData;
				currentData = new StringBuffer();

				boolean isTabKey = false;
				// first clear the d.b. object of any pending data
				if (inputComponent != null && inputComponent.isEditable()) {
					String data = inputComponent.getData();

					// Only non-empty text is posted, so the order is text, then code: a field
					// holding "25" with function code X posts "25" and then X.
					if (data.length() > 0) {
						inputSequences.postString(data);
						inputComponent.resetData();
					}
				}

				// now we can send the curent FCode
				inputSequences.postCommand(keyCode);

				// Unless told to ignore it, the attached field is made non-editable, so further
				// data keys are dropped until it is enabled again.
				if (!ignoreComponentDisable) {
					// disable the input component
					if (inputComponent != null && !(isTabKey)) {
						inputComponent.setEditable(false);
					} else if (inputComboBox != null && !(isTabKey)) {
						inputComboBox.setEditable(false);
					}
				}
				// signal to the frame that a function key was hit
				fireFunctionKeyPressed(keyCode);
			}
		}

	} // class PostedFunctionKeyRunnable

    public boolean isComponentVisible() {
        return super.isVisible();
    }

    public void setComponentVisible(boolean makeVisible) {
        setVisible(makeVisible);
    }

    /**
     * Snapshot made through the factory; restoreInternalState does nothing until this has run
     * once.
     */
    public void saveInternalState() {
        internalState = FactoryTable.getGUIComponentFactory().
                makeConfigurableComponentState(this);
    }

    public void restoreInternalState() {
        if (internalState != null) {
            internalState.restoreComponent();
        }
    }

    /*
     * Convenience method to make a labelled TouchButton through the factory.
     */
    public TouchButton makeButton(String label) {
        TouchButton tb = FactoryTable.getGUIComponentFactory().makeTouchButton();
        tb.setText(label);
        return tb;
    }

    public void postFunctionCode(int fcode) {
    }

    protected KeyPadEvent keypadEvent;
    protected SureviewTextField inputComponent = null;
    protected TouchComboBox inputComboBox = null;
    protected Vector keyPadListeners;
    protected KeyListener keyListener;
	protected Workstation workstation;
    public int enterFCode;
    public int backSpaceFCode;
    public int deleteFCode;
    public int insertFCode;
    public int downFCode;
    public int upFCode;
    public int leftFCode;
    public int rightFCode;
    public int pageDownFCode;
    public int pageUpFCode;
    public int tabFCode;
    public Rectangle rect;
    public String id;
    public String elemType;
    public ConfigurableComponentState internalState = null;
	public boolean isKeyboardAllowed;
	private KeyConsumerProxy keyConsumerProxy;
	/**
	 * Starts false, so the first data key always reports pending input to the workstation.
	 */
	protected boolean savedPendingValue = false;
}
