/*
 * Provides the base for text-mode UI elements: a position relative to the parent, a size, colours,
 * visibility, enabled state and keyboard focus. Each colour is kept twice, as a Color and as the
 * console byte that Console.getColorValue derives from it. repaint paints only when the whole
 * parent chain is shown, working under the shared Console lock with one reused TextGraphics, then
 * updates the input cursor. Key presses that a subclass does not handle pass up the parent chain.
 * Focus changes set the flag, repaint, run the optional focus action and update the root
 * container's info message.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FComponent;
import com.ibm.OS4690.ui.FToolkit;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

public class TextFComponent implements FComponent {

	public static final Color FG_DEFAULT_COLOR = Color.lightGray;
	public static final Color BG_DEFAULT_COLOR = Color.black;
	
	public static final Color BG_TOOLBAR_COLOR = Color.cyan;
	public static final Color FG_TOOLBAR_COLOR = Color.blue;
	public static final Color FG_INFO_COLOR = Color.pink;

	/**
	 * Console byte values for the default colours, computed once; setForeground and setBackground
	 * keep fg and bg in step with fgc and bgc.
	 */
	public static final byte FG_DEFAULT = Console.getColorValue(FG_DEFAULT_COLOR);
	public static final byte BG_DEFAULT = Console.getColorValue(BG_DEFAULT_COLOR);
	
	protected int width = 1;
	protected int height = 1;
	protected int x = 0;
	protected int y = 0;
	protected byte fg = FG_DEFAULT;
	protected byte bg = BG_DEFAULT;
	protected Color fgc = FG_DEFAULT_COLOR;
	protected Color bgc = BG_DEFAULT_COLOR;
	protected boolean visible = true;
	protected boolean enabled = true;

	private Object fval;
	public Object getFValue(){
		return fval;
	}
	public void setFValue(Object v){
		fval = v;
	}
	
	protected TextFContainer parent;
	private boolean hasFocus = false;
	private boolean focusTraversable = true;
	private FAction focusAction;
	private TextGraphics graphics;	
	private String tooltipText = "";
	
	/**
	 * Gets the text that is shown as an info message when the TextFComponent
	 * gains focus.
	 * @return tool tip text
	 */
	public String getToolTipText() {
		return tooltipText;
	}
	
	/**
	 * Sets the text that is shown as an info message when the TextFComponent
	 * gains focus.
	 * @param tooltipText
	 */
	public void setToolTipText(String tooltipText) {
		this.tooltipText = tooltipText;
	}
	
	/**
	 * Indentation shared by every component: dumpTree adds two spaces before printing and removes
	 * them afterwards, so nested calls indent by tree depth.
	 */
	protected static String dumpSpace = "";

	protected TextFComponent() {
	}

	protected void dumpTree() {
		dumpSpace = dumpSpace + "  ";
		System.out.println(dumpSpace + this);
		dumpSpace = dumpSpace.substring(0, dumpSpace.length() - 2);
	}

	public boolean hasFocus() {
		return hasFocus;
	}

	public void setFocusAction(FAction focusAction) {
		this.focusAction = focusAction;
	}

	protected void setParent(TextFContainer parent) {
		this.parent = parent;
	}

	protected Point getAbsolutePosition() {
		Point p = new Point(0, 0);
		getAbsolutePosition(p);
		return p;
	}

	/**
	 * Adds this component's offset to p, then lets the parent add its own, so the result is the
	 * sum along the chain. For example, (2,3) inside a container at (10,5) under a root at (0,0)
	 * gives (12,8).
	 */
	protected void getAbsolutePosition(Point p) {
		p.x = p.x + this.x;
		p.y = p.y + this.y;
		if (this.parent != null){
			this.parent.getAbsolutePosition(p);
		}
	}

	/**
	 * True only if this component and every ancestor is visible and the topmost ancestor is a
	 * TextWindow; a visible component with no parent that is not a window reports false.
	 */
	protected boolean isTreeVisible() {
		if (isVisible()){
			if (parent != null){
				return parent.isTreeVisible();
			} else if (this instanceof TextWindow){
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	public Dimension getSize() {
		return new Dimension(width, height);
	}

	public Dimension getPreferredSize() {
		return getSize();
	}
	
	/**
	 * Gets the preferred size given a certain width of this component.
	 * @param width
	 * @return
	 */
	public Dimension getPreferredSizeGivenWidth(int width){
		// Narrows only. With a size of 30x2, a width of 20 gives 20x2 and a width of 40 gives
		// 30x2.
		if (width > getSize().width){
			return getSize();
		}
		return new Dimension(width, getSize().height);
	}

	public Dimension getMinimumSize() {
		return getSize();
	}

	public Dimension getMaximumSize() {
		return getSize();
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setSize(Dimension d) {
		this.setSize(d.width, d.height);
	}

	public Point getLocation() {
		return new Point(this.x, this.y);
	}

	public void setLocation(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Defines the foreground color.
	 */
	public void setForeground(Color c) {
		this.fgc = c;
		this.fg = Console.getColorValue(this.fgc);
	}

	/**
	 * Defines the background color.
	 */
	public void setBackground(Color c) {
		this.bgc = c;
		this.bg = Console.getColorValue(this.bgc);
	}

	/**
	 * When hiding, the parent is repainted so the area this component covered is redrawn; when
	 * showing, only this component repaints.
	 */
	public void setVisible(boolean v) {
		this.visible = v;
		if (v){
			this.repaint();
		} else if (this.parent != null){
			this.parent.repaint();
		}
	}

	public boolean isVisible() {
		return this.visible;
	}

	public void setEnabled(boolean e) {
		this.enabled = e;
		repaint();
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void repaint() {
		// Painting is skipped entirely unless the tree is visible, and one TextGraphics is created
		// lazily and retargeted on later calls.
		synchronized (Console.getLOCK()){
			if (isTreeVisible()){
				if (this.graphics == null){
					this.graphics = new TextGraphics(this);
				} else {
					this.graphics.setTarget(this);
				}
				this.paint(graphics);
				// Windows that overlap this component are painted after it so they stay on top,
				// and only then is the output flushed.
				TextWindow.paintAboveWindows(this.graphics, this);
				this.graphics.flush();
			}
		}
		// The cursor is updated even when nothing was painted.
		TextInputCursorManager.updateCursor();
	}

	public void paint(TextGraphics g) {
		// By default fills the whole width by height area at the component's origin; containers
		// call this first and then paint their children.
		g.fillRect(0, 0, this.width, this.height);
	}

	protected void setFocusTraversable(boolean isTraversable){
		this.focusTraversable = isTraversable;
	}
	
	protected boolean isFocusTraversable(){
		return focusTraversable;
	}
		
	/**
	 * Unhandled keys bubble to the parent; a component without a parent drops them.
	 */
	protected void handleKeypress(int keyCode) {
		if (this.parent != null){
			this.parent.handleKeypress(keyCode);
		}
	}

	protected void handleFocusIn() {
		// The flag is set before repaint and before the focus action, because actions such as the
		// drop-list focus action check hasFocus to decide whether to show or hide.
		this.hasFocus = true;
		updateCursorPosition();
		repaint();
		if (this.focusAction != null){
			this.focusAction.performFAction(this);
		}
		FToolkit.getFToolkit().getFRootContainer().showInfoMessage(getToolTipText());
	}
	
	protected void handleFocusOut(){
		this.hasFocus = false;
		repaint();
		if (this.focusAction != null){
			this.focusAction.performFAction(this);
		}
		// Clears the info message that focus-in filled with the tool tip text.
		FToolkit.getFToolkit().getFRootContainer().showInfoMessage("");
	}

	protected void updateCursorPosition() {
		// By default the input cursor sits at this component's top-left cell.
		TextInputCursorManager.setCursorPosition(this, 0, 0);
	}
	
	protected String toStringDetails(){
		return "";
	}

	public String toString() {
		return this.getClass().getName()
			+ "(" + "x=" + this.x
			+ ",y=" + this.y
			+ ",w=" + this.width 
			+ ",h=" + this.height 
			+ ",absPoint=" + this.getAbsolutePosition()
			+ ",visible=" + this.visible
			+ this.toStringDetails()
			+ ")";
	}

}
