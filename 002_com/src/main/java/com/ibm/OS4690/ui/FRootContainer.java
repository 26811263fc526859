package com.ibm.OS4690.ui;

/**
 * The FRootContainer interface is used to represent a window frame that will
 * contain all of the other objects that fall within it. There is only one
 * FRootContainer (window) for now, which is usually the big window containing
 * all other objects. Child windows and popup windows may appear at times, but
 * this class only guarantees control of its main frame.
 * 
 * It is recommended that the top-level GUI layout does not associate directly
 * with the FRootContainer, but instead with an FContainer object. This allows
 * content of the frame to be changed easily and the same content object to
 * instead be moved to a standalone or embedded "subwindow". FRootContainer.setContent()
 * should fire the content object's FContentPanel.setActiveFContentPanel() method when necessary.
 * The library may also want to track when the setContent() method is activated
 * to see which panel is the "active" panel
 * 
 * FRootContainers are the object types that have the responsibility of setting
 * a title for the frame. It is generated in some system-supplied way, usually
 * by its parent or by the app that is generating the title. Certain ways can
 * be thought of as the "page title" or "main title", which can be changed upon
 * entering a new screen. The default value of such a title should be the title
 * of the whole app, a nice reminder that this does not mean to change it all
 * the time.
 * 
 * Typically, when an FContainer is active in an FRootContainer, all of the
 * objects in that FContainer are considered to be displayed by some other
 * means.
 * 
 * A window may also change the way it is drawn or the manner in which it is
 * displayed to the viewer. For example, if any information in an FRootPanel
 * is in a "clickable" form in the actual working application, it may be
 * recommended to put an obvious/movable caption on the window.
 */
public interface FRootContainer {

    // BIT-WISE OPTIONS FOR DIALOGS
    public static final int OK_OPTION = 0x1;
    /**
     * The options are distinct bits so that they can be ORed together into the options argument of
     * confirm.
     */
    public static final int YES_OPTION = 0x2;
    public static final int NO_OPTION = 0x4;
    public static final int CANCEL_OPTION = 0x8;

    // BIT-WISE OPTIONS PREDEFINED
    public static final int YES_NO_OPTION = YES_OPTION | NO_OPTION;
    /**
     * Equals 0x2 | 0x4 | 0x8 = 0xE.
     */
    public static final int YES_NO_CANCEL_OPTION = YES_NO_OPTION | CANCEL_OPTION;
    
	/**
	 * Per the class comment, the content's FContentPanel.setActiveFContentPanel should fire when
	 * the content changes.
	 */
	public void setContent(FComponent content);

	public FComponent getContent();

	public void setFToolBar(FToolBar toolbar);

	public FToolBar getFToolBar();

	public void setTitle(String title);

	public void showErrorMessage(String title);

	public void showInfoMessage(String title);

	/**
	 * The options argument is a bitwise OR of the option constants above.
	 */
	public int confirm(String title, int options);
    
    /**
     * This is not an FComponent, so visibility is declared here separately.
     */
    public void setVisible(boolean b);
    
    public boolean isVisible();
    
}
