package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FComponent;
import com.ibm.OS4690.ui.FRootContainer;
import com.ibm.OS4690.ui.FToolBar;
import com.ibm.OS4690.ui.FToolkit;

import java.awt.Color;

/**
 * A TextFRootContainer covers the whole screen.
 * <p>
 * TextFRootContainer is a TextWindow with the size of the whole screen
 * and a FLayout set to null. It is laid out as follows:
 * <br>lblTitle - current title for the app, on the top row
 * <br>content - user displayable content, between the title row and the message row
 * <br>lblMsg - information message text, on the row above the toolbar
 * <br>toolbar - function key labels on the bottom row, hidden while an error
 * message is shown
 * <p>
 * TextFRootContainer places, sizes and repaints all the required components upon 
 * the display of error messages, information messages, confirmations and the
 * change of content.
 */

public class TextFRootContainer extends TextWindow implements FRootContainer {
    private TextFLabel lblMsg, lblTitle;
    private FComponent content;
    private FToolBar toolbar;
    private boolean showingConfirm = false;
    private boolean showingError = false;
    private TextErrorMessage errorMessage;
    
    protected boolean showingConfirm() {
        return showingConfirm;
    }
    
    /**
     * Sets up necessary components 
     */
    public void init() {
        // Every other row and column in init is derived from this size; with the toolkit's 80 x 25
        // screen the title is row 0, content rows 1 to 22, the message row 23 and the toolbar row
        // 24.
        setSize(FToolkit.getFToolkit().getScreenSize());
        setLocation(0, 0);
        setFLayout(null);
        lblMsg = new TextFLabel();
        // Second-to-last row, e.g. row 23 on a 25-row screen, directly above the toolbar.
        lblMsg.setLocation(0, getSize().height - 2);
        lblMsg.setSize(getSize().width, 1);
        this.add(lblMsg);
        lblTitle = new TextFLabel();
        lblTitle.setLabel("");
        lblTitle.setBackground(Color.blue);
        lblTitle.setLocation(0, 0);
        lblTitle.setSize(getSize().width, 1);
        this.add(lblTitle);
        // The content and toolbar setters place their components from getSize(), so they must run
        // after setSize above.
        setContent(new TextFContainer());
        setFToolBar(new TextFToolBar());
        errorMessage = new TextErrorMessage();
    }
    
    /**
     * Protected helper method used by TextFocusManager
     */
    protected TextFComponent nextFocus(boolean forward) {
        if (content instanceof TextFContainer) {
            return ((TextFContainer)content).nextFocus(forward);
        } else {
            return (TextFComponent)content;
        }
    }

    /**
     * Protected helper method used by TextFocusManager
     */
    protected TextFComponent previousFocus(boolean forward) {
        if (content instanceof TextFContainer) {
            return ((TextFContainer)content).previousFocus(forward);
        } else {
            return (TextFComponent)content;
        }
    }

    /**
     * Protected helper method used by TextFocusManager
     */
    protected TextFComponent getFocus() {
        if (content instanceof TextFContainer) {
            return ((TextFContainer)content).getFocus();
        } else {
            return (TextFComponent)content;
        }
    }
    
    /**
     * Sets a new content panel to the root container. Handles the appropriate resizing.
     */
    public void setContent(FComponent content) {
        // On the first call from init this.content is still null, so remove is handed null.
        this.remove(this.content);
        if (content != null) {
            // Height minus three leaves out the title, message and toolbar rows: 25 - 3 = 22 rows
            // starting at row 1.
            content.setSize(getSize().width, getSize().height - 3);
            content.setLocation(0, 1);
        	this.content = content;
    	    this.add(content);
        } else {
            this.content = content;
        }
    }

    public FComponent getContent() {
        return content;
    }

    /**
     * Sets a new toolbar to the root container. Handles the appropriate resizing.
     */
    public void setFToolBar(FToolBar toolbar) {
        // As with setContent, the first call from init removes a null toolbar.
        this.remove(this.toolbar);
        if (toolbar != null) {
            toolbar.setSize(getSize().width, 1);
            toolbar.setLocation(0, getSize().height - 1);
            this.add(toolbar);
            toolbar.repaint();
        }
        // A null toolbar is stored as given, but showErrorMessage then calls setVisible on it and
        // would throw.
        this.toolbar = toolbar;
    }

    public FToolBar getFToolBar() {
        return toolbar;
    }
    
    public void setTitle(String title) {
        this.lblTitle.setLabel(title);
    }
    
    /**
     * While an error message is shown, forwards the keypress to it. 
     */
    public void handleKeypress(int ascii) {
        // Keys reach the error message only while it is up; in every other state they are dropped
        // here.
        if (showingError) {
            errorMessage.handleKeypress(ascii);
        }
    }
    
    /**
    * Displays an error with the specified message. 
    * The current content is stored and shown again
    * after the error message is dismissed. 
    */
    public void showErrorMessage(String txt) {
        // The current content is kept so it can be put back once showError returns.
        FComponent prevContent = content;
        TextEventThread evtThread = null;
        
        setContent(errorMessage);
        toolbar.setVisible(false);
        repaint();
        // showError blocks until it is dismissed. If that happens on the event thread, a second
        // event thread is started so keypresses still get delivered while this one waits.
        if (Thread.currentThread() instanceof TextEventThread) {
            evtThread = new TextEventThread();
            evtThread.start();
        }
        // showingConfirm also makes the toolbar ignore function keys and Enter/Esc and pass keys
        // to handleKeypress instead.
        showingConfirm = true;
        showingError = true;
        errorMessage.showError(txt);
        if (evtThread != null) {
            // The helper thread is stopped only once the message is gone, and only if this call
            // started it.
            evtThread.setStopFlag();
        }
        // The error message replaced the content, so the saved content is restored, and the
        // toolbar hidden above is shown again.
        setContent(prevContent);
        toolbar.setVisible(true);
        repaint();
        showingConfirm = false;  
        showingError = false;
    }

    /**
    * Displays an information message on the message row
    * above the toolbar.
    */
    public void showInfoMessage(String msg) {
        this.lblMsg.setForeground(TextFComponent.FG_INFO_COLOR);
        this.lblMsg.setLabel(msg);
    }
    
    /**
     * Displays a confirm to the user.
     * The current content and toolbar are stored 
     * and then shown after the user has made a choice.
     * @param   msg   a message to present to the user.
     * @param   type  the type of choices within the confirmation.
     * @return        an integer representing the choice selected by the user. 
     */
    public int confirm(String msg, int type) {
        // Unlike the error path, the confirm gets a fresh empty toolbar, so the caller's toolbar
        // is saved and restored as well.
        FComponent prevContent = content;
        FToolBar prevToolbar = toolbar;
        TextEventThread evtThread = null;

        TextConfirm confirm = new TextConfirm(msg, type);
        setContent(confirm);
        setFToolBar(new TextFToolBar());
        repaint();
        // getChoice blocks until a choice is made; on the event thread a replacement thread keeps
        // input flowing.
        if (Thread.currentThread() instanceof TextEventThread) {
            evtThread = new TextEventThread();
            evtThread.start();
        }
        showingConfirm = true;
        // The call waits here until the user has chosen.
        int choice = confirm.getChoice();
        if (evtThread != null) {
            evtThread.setStopFlag();
        }
        setContent(prevContent);
        setFToolBar(prevToolbar);
        repaint();
        showingConfirm = false;  
        return choice;
    }
}
