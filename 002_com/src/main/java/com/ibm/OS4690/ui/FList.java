package com.ibm.OS4690.ui;

/**
 * The Java API defines a List as a widget that is not displayed on-screen. That
 * is, a List alone can actually not graphically be drawn. However, it is
 * possible to associate it with a proper object to consume the generated
 * events, and a listener that is able to display List objects and register. In
 * some cases, lists are not a big graphical rendering, but a text menu. This
 * object represents both of those concepts. If not directed listed, none of the
 * default ActionListeners shall be called by an FList being selected.
 * 
 * FLists are very specific in that they are not always meant to be a display
 * object on the screen, but to determine what event to fire when a certain text
 * operation (i.e. selecting a menu item) is performed. This makes it a very
 * up-in-the-air type of thing, in that is may not be drawn or refreshed on the
 * screen at all. However, if a GUI is being generated, an FList should be
 * represented as a JComboBox, JMenu, or JList, depending on how important the
 * FList may be.
 * 
 * In a GUI rendering, users expect to see Lists in a variety of ways. First,
 * there is probably some great menu display with little pictures to select
 * various options. Second, there could be a list-box that contains many text
 * options. The latter generalization has faded a bit in favor of a more method
 * method of having a drop-down menu of possible selections. For non-graphical
 * renderings, this is a non-issue, as the FList can become a standard
 * enumeration of texts to choose from. FLists are not queried for their
 * semantics nor how widget implementations are supposed to do (that is the job
 * of the widget to know how to behave). That means that FList objects have no
 * real details on how to behave other than:
 * 
 * - an FList may represent a combo-box of enumeration (for TUI/text rendering) 
 * OR a drop-down menu/list (for graphical rendering) 
 * - FLists may be selected with either menu buttons or a
 * keyboard.
 * 
 * This suggests some basic ideas for user interaction over these lists in a
 * event-driven (GUI) mindset: - when the mouse focus is on this component, then
 * the special area for the mouse is redirected to the "list" area and allows
 * for mouse selection of the particular option. The indication for "active
 * mouse focus" is up to the GUI implementation. - when any mouse or key focus
 * is on this component, then the Enter keystroke activates a drop-down list,
 * just like it would for a JComboBox - when any mouse or key focus is on this
 * component, then the End keystroke selects the last item in the list - when any
 * mouse or key focus is on this component, then the Home keystroke selects the
 * first item in the list - when any mouse or key focus is on this component,
 * then the Esc keystroke cancels the drop-down list interactive rendering and
 * leaves the selected item as it was - when any mouse or key focus is on this
 * component, then the right-arrow key shall either present "focus selection" to
 * a drop-down list or just select next item, depending on what is being
 * displayed at that moment - when any mouse or key focus is on this component,
 * then the down-arrow key shall either move mouse selection to the next item or
 * just select next item, depending on what is being displayed at that moment
 * 
 * It is important to note that in the case of non-mouse input (such as voice
 * input, or when a computer is being controlled through a browser), an FList
 * does not imply any particular method of obtaining input. The nature of
 * FLists is simply to emphasize that there is an enumeration of objects (most
 * likely Strings) that must be distinctly picked from a list. This above
 * methods are easy to interpret by nearly anyone running a modern GUI and very
 * easy to implement.
 * 
 * The creation of a new GUI-rendered FList object should create a new list for
 * display and input purposes. The implementation may utilize the fact that the
 * data size of an FList will never change to implement caching.
 * 
 * FLists are essentially selection components that may have menu-like
 * properties if programmed to. Authors of apps particle to FLists should always
 * associate a FLabel or some sort of label with the FList that indicates the
 * FList for some sort of assistance to the user.
 * 
 * FLists can be associated with FActions. These actions (FActions) will always
 * be called after an appropriate action takes place. An FAction should
 * automatically be performed anytime there is a change in the selected list
 * (whether that be by mouse or keyboard control)
 * 
 * Note that as a separate issue, some FComponents, such as panels and buttons,
 * may have FActions associated with them that are referred to as the same as a
 * Java API ActionEvent's performAction() method. This is not the same action is
 * FAction, as it applies to FLists only.
 * 
 * FLists also have the component properties of a label, tooltip, and size. Their
 * value appears to be the item that is currently selected.
 */
public interface FList extends FSelection {

	/**
	 * Sets the data representation for this FList. The data is Object, so it is
	 * possible for it to be other FComponent objects, but that is not recommended
	 * (it makes for a very difficult implementation). The association of FActions
	 * allows for any choice in the FList to effectively have its private method do
	 * something that is not a choice between alternatives. Note that it is possible
	 * for multiple selection FLists to be implemented.
	 * 
	 * @param FValues
	 *            is the list of new objects to replace the data with
	 * @param actions
	 *            is the array of FActions to associate with said FValues. Null
	 *            elements in the action list are treated as objects without a
	 *            specific action. if fewer actions than FValues are provided, then
	 *            the rest of the FValues are assumed to be null. if more actions
	 *            than objects are provided, then some actions may just never fire.
	 */
	public void setData(Object FValues[], FAction actions[]);

	/**
	 * Sets the data representation for this FList, but does not change or add any
	 * FActions to associate with the provided FValues. Previous data settings are
	 * cleared away. If any previous actions had been set, they will be cleared away
	 * as well.
	 * 
	 * @param FValues
	 *            is the list of new objects to replace the data with
	 */
	public void setData(Object[] FValues);

	/**
	 * Retrieves the data that was set for this list, by the setData() methods
	 */
	public Object[] getData();

	/**
	 * Sets the data description for this FList. In GUI rendering, this string is
	 * usually displayed within or right above the FList component. In a TUI, this
	 * may be a way to draw text to the user. In a text-only interface that does not
	 * graphically manipulate text for each FList (such as commercial-grade cash
	 * register), it is assumed to be a text menu. In an html or WML script, it is
	 * usually text.
	 */
	public void setLabel(String label);

	/**
	 * Gets the data description for this FList. In GUI environments, it should be
	 * the label of the list, if set to be displayed.
	 */
	public String getLabel();

	/**
	 * gets the selected index of the list. the return value of this will depend on
	 * the current FValue mode. Typically, when FValue mode is preference index,
	 * then a single object is returned as an Integer. If the FValue mode is object
	 * only, then the Object at that location is returned. The same applies to
	 * setSelected() type of methods.
	 * 
	 * @return an Integer or object as specified by the doc of this type.
	 */
	public Object getSelectedObject();

	/**
	 * sets the current index by the actual object give to be selected.
	 * 
	 * @param selectedObj
	 */
	public void setSelectedObject(Object selectedObj);

	/**
	 * sets the height size of the FList, as in the number of lines (#s of
	 * consecutive options that are shown to the user at a time) The default
	 * behavior is to have all lines visible if possible. If the FList object being
	 * displayed is a menu button pad type, this method may be ignored.
	 * 
	 * @param rows
	 *            is the number of lines (if FList is scrollable, otherwise # of
	 *            displayable columns) that are visible to the user at a time.
	 */
	public void setRows(int rows);

}
