/*
 * Dispatches keyboard input for the text toolkit: one shared InputThread, started when the class
 * loads, blocks on Console.getKeypress and queues each result, while a TextEventThread takes codes
 * off that queue in order and routes them. Each key goes to the debug keys, then to the toolbar if
 * it registered the key, then to function-key, focus and paging handling, and finally to the
 * focused component. Any error while handling or reading a key ends the process with exit status
 * 1.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FToolkit;

import java.util.Vector;

/**
 * This is the Thread used in the TextFToolkit to monitor for the
 * various keypad and function key keystrokes.
 */
public class TextEventThread extends Thread  implements KeyDefs {
private static int eventID = 0;

/**
 * Returns 0, 1, 2 and so on for successive calls, since the value is taken before the increment.
 */
protected static int getEventID() {
	return eventID++;
}
// innerclass that starts a new thread to service synchronous reads of the keyboard
// and hold it in a common keyPresses vector for multiple consumers
private static InputThread inputThread = new InputThread();
static {
	inputThread.start();
}

private boolean stopFlag = false;
		
	protected TextEventThread() {}
	
	/**
	 * run checks the flag only between keys, so a thread blocked waiting for input keeps waiting
	 * until the next key arrives.
	 */
	public void setStopFlag() {
		synchronized (this) { 
			stopFlag = true; 
			this.notifyAll(); 
		} 
	}
	
	private boolean stopFlag() {
		synchronized (this) {
			return stopFlag;
		}
	}
		
	public void run() {
		TextFToolkit ftk = (TextFToolkit)FToolkit.getFToolkit();
		TextFocusManager fMan = ftk.getFocusManager();
		
		int keypress = 0;
				
		while (!stopFlag()) {
			// Codes with no bits in 0xf000 are treated as single bytes and converted through
			// ByteConverter; for example 0x531b (F1) has 0x5000 set and is kept whole.
			keypress = inputThread.getKeypress();
			
			// assume single byte if all f000 not present
			if ((keypress & 0xf000) == 0)
				keypress = ByteConverter.keyByte2Char((byte)(keypress & 0xff));
			 
			// These debug keys are not consumed here, so they still reach the toolbar and focused
			// component below.
			switch (keypress) {
				case KEY_LAYOUT_ROOT:
					((TextFRootContainer)ftk.getFRootContainer()).doLayout();
					break;
				case KEY_PAINT_ROOT:
					TextGraphics.dumpCharBuffer(); 
					break;
				case KEY_DUMP_TREE:
					TextWindow.dumpWindowTrees();
					break;
			}
						
			boolean consumed = ftk.getFRootContainer().getFToolBar() != null &&
				((TextFToolBar) ftk.getFRootContainer().getFToolBar()).consumeKeyIfRegistered(keypress);
			if(consumed)
				continue;
			
			try {
				switch (keypress) {
					case KEY_F1:
					case KEY_F2:
					case KEY_F3:
					case KEY_F4:
					case KEY_F5: {
						TextFToolBar toolBar = (TextFToolBar) ftk.getFRootContainer().getFToolBar();
						// Subtraction binds before the shift, so F3 gives (0x551b - 0x531b) >> 8 =
						// 2, plus 1 = 3; F6 to F8 map to 6 to 8 the same way.
						if (toolBar != null)
							toolBar.handleFunctionKey((keypress-KEY_F1 >> 8)+1);
						break;
					}
					case KEY_F6:
					case KEY_F7:
					case KEY_F8: {
						TextFToolBar toolBar = (TextFToolBar) ftk.getFRootContainer().getFToolBar();
						if (toolBar != null)
							toolBar.handleFunctionKey((keypress-KEY_F6 >> 8)+6);
						break;
					}
					case KEY_TAB: {
						fMan.nextFocus();
						break;
					}
					case KEY_REVERSE_TAB: {
						fMan.previousFocus();
						break;
					}
					case KEY_PAGE_UP:
					case KEY_PAGE_DOWN: {
						// When no active content panel needs paging, this case falls through to
						// default and the focused component gets the key.
						if ((TextFContentPanel.getActiveContentPanel() != null) &&
							(TextFContentPanel.getActiveContentPanel().isTreeVisible()) &&
							(TextFContentPanel.getActiveContentPanel().needPageUpPageDown())) {
							if (keypress == KEY_PAGE_UP) {
								TextFContentPanel.getActiveContentPanel().handlePageUp();
							}
							else {
								TextFContentPanel.getActiveContentPanel().handlePageDown();
							}
							break;
						}
					}	
					default: {    
						if (fMan.getFocus() != null) fMan.getFocus().handleKeypress(keypress);
					}
				}
			} catch (Throwable t) {
				t.printStackTrace();
				System.exit(1);
			}
		}
	}
	
	private static class InputThread extends Thread {
		private Vector keypresses = new Vector();
		/**
		 * Blocks until the reader has queued a key, then removes and returns the oldest, so keys
		 * come out in arrival order and each goes to one caller.
		 */
		public int getKeypress() {	
			synchronized (this) {
				while (keypresses.size() < 1) { 
					try {
						this.wait();
					} catch (Throwable t) {
						t.printStackTrace();
						System.exit(1);
					}
				}
				int i = ( (Integer)keypresses.firstElement() ).intValue();
				keypresses.removeElementAt(0);
	
				return i;
			}
		}

		/**
		 * Each read blocks in Console.getKeypress outside the lock, so consumers can dequeue while
		 * the next read waits.
		 */
		public void run() {

			while (true) {

				try {
					int i = Console.getKeypress();
					
					synchronized (this) {
						keypresses.addElement(new Integer(i));
						this.notifyAll();
					}
					
				} catch (Throwable t) {
					t.printStackTrace();
					System.exit(1);
				}
			}
		}
	}
}
