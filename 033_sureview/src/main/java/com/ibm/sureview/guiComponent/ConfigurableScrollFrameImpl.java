package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 * ConfigurableScrollFrameImpl represents a rectangular region of the screen
 * that has a uniform background and a scrolling area within it.
 */

public class ConfigurableScrollFrameImpl extends ConfigurableFrameImpl
  implements ConfigurableScrollFrame {

  /**  Provide copyright notice  */
  private static final String copyrightNotice = 
    "Licensed Materials - Property of Examplesoft " +
    "Restricted Materials of Examplesoft " +
    "5799-RQQ, 5639-N74 " + 
    "(c) Copyright Examplesoft Ltd. 2002, 2003  " +
    "All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
  
  /**
   * Create an instance of this object.
   */
  public ConfigurableScrollFrameImpl(String id,
                                    java.util.Hashtable attributes) {

    super(id, attributes);

  } // ConfigurableScrollFrameImpl()


  /**
   * Called by the XML parser when an element is encountered directly
   * inside an element for which this object is listening. In this case
   * it looks for "scroll-area", "file-list", "frame", "palette",
   * "paging-button" and "scroll-bar-policy"; other elements are passed
   * to the superclass.
   *
   * @param  e  is the element event object describing the element which
   *            started
   */
  public void startElement(ElementEvent e) {
    String colStr;
    String rowStr;
    String rectStr;
    String rectID;

    if (e.getElementType().equals("scroll-area")) {
      // A missing columns or rows attribute keeps the default of 1; an unparsable one is reported
      // and also keeps the previous value.
      colStr = (String) e.getAttributes().get("columns");

      if (colStr != null) {
        try {
          scrollAreaCols = Integer.parseInt(colStr);
        }
        catch (NumberFormatException nfe) {
          SureviewUtilities.caught("Error parsing column attribute (" + colStr
                                   + ") for object with type = "
                                   + getElementType() + ", id = " + id, nfe);
        }
      }

      rowStr = (String) e.getAttributes().get("rows");

      if (rowStr != null) {
        try {
          scrollAreaRows = Integer.parseInt(rowStr);
        }
        catch (NumberFormatException nfe) {
          SureviewUtilities.caught("Error parsing row attribute (" + rowStr
                                   + ") for object id = " + id, nfe);
        }
      }

      // An inline rectangle takes precedence over rectangle-ref, and with neither the scroll area
      // covers this frame's own rectangle.
      rectStr = (String) e.getAttributes().get("rectangle");

      if (rectStr != null) {
        scrollAreaRect =
          FactoryTable.getGUIComponentFactory().makeRectangle(rectStr);
      }
      else {
        rectID = (String) e.getAttributes().get("rectangle-ref");

        if (rectID != null) {
          scrollAreaRect =
            FactoryTable.getGUIComponentFactory().makeConfigurableRectangle(
              rectID);
        }
        else {
          scrollAreaRect = getRectangle();
        }
      }

      // A new scroll pane is created for each scroll-area element, replacing any earlier one.
      scrollArea = new JScrollPane();

      // This test is inside the scroll-area branch, so the element type cannot also be "border"
      // here and the border is never created in this block.
      if (e.getElementType().equals("border")) {
        java.util.Hashtable attribs = e.getAttributes();
        border =
          FactoryTable.getGUIComponentFactory().makeConfigurableBorderImpl(
            (String) attribs.get("id"), attribs);
      }

      // The rectangle's y and x are swapped and each reduced by 1 when adding; for y=3, x=5 the
      // area is placed at (2, 4).
      add(scrollArea,
          new Rectangle(scrollAreaRect.y - 1, scrollAreaRect.x - 1,
                        scrollAreaRect.width, scrollAreaRect.height));
    }
    else if (e.getElementType().equals("file-list")) {
      filelist =
        FactoryTable.getGUIComponentFactory().makeConfigurableFileList(
          (String) e.getAttributes().get("id"), e.getAttributes());
    }
    else if (e.getElementType().equals("frame")) {
      frame =
        FactoryTable.getGUIComponentFactory().makeConfigurableFrame(
          (String) e.getAttributes().get("id"), e.getAttributes());
    }
    else if (e.getElementType().equals("palette")) {
      palette =
        FactoryTable.getGUIComponentFactory().makeConfigurableButtonPalette(
          (String) e.getAttributes().get("id"), e.getAttributes());
    }
    else if (e.getElementType().equals("paging-button")) {
      addPagingButton(e.getAttributes());
    }
    else if (e.getElementType().equals("scroll-bar-policy")) {
      // A scroll-bar policy is only accepted after a scroll-area has been read, and only the first
      // one counts.
      if (scrollPolicy == null && scrollArea != null) {
        scrollPolicy =
          FactoryTable.getGUIComponentFactory().makeConfigurableScrollBarPolicy(
            (String) e.getAttributes().get("id"), e.getAttributes());
      }
    }
    else {
      // Unrecognised elements go to the frame superclass so ordinary frame content is still
      // handled.
      super.startElement(e);
    }

    return;
  } // startElement()

  /**
   * Called by the XML parser when an element is finished for which
   * this object is listening. When this object's own element ends,
   * the component is initialized.
   *
   * @param  e  is the element event object describing the element which
   *            just ended
   */
  public void endElement(ElementEvent e) {

    // The superclass handles the end first so its own setup is complete before the scroll area is
    // configured.
    super.endElement(e);

    if (e.getElementType().equals(getElementType())) {

      // We ended, so do our local initialization.
      initializeComponent();

    }
  } // endElement()


  /**
   * Initialize the parts of the object and set up the scroll area
   * and paging attributes if appropriate.
   *
   * Called after everything has been set.
   */
  public void initializeComponent() {

    // Without a policy element both scroll bars are hidden, unlike the "asNeeded" default of the
    // policy class itself.
    if (scrollPolicy == null) {

      // No scrollPolicy specified, so create a default one.
      scrollPolicy = new ConfigurableScrollBarPolicyImpl();
      scrollPolicy.setVerticalPolicy("never");
      scrollPolicy.setHorizontalPolicy("never");
    }

    if (scrollPolicy != null) {
      scrollArea.setVerticalScrollBarPolicy(scrollPolicy.getVerticalPolicy());
      scrollArea.setHorizontalScrollBarPolicy(scrollPolicy.getHorizontalPolicy());
    }

    // Only one content source is shown: a frame wins over a palette, and a palette over a file
    // list.
    if (frame != null) {
      scrollArea.setViewportView((Component) frame);

      // Preferred height is the row height times the frame's
      // height in rows.
      int prefHeight = scrollAreaRect.height / scrollAreaRows * frame.getRectangle().height;
      Dimension newSize = new Dimension(scrollAreaRect.width, prefHeight);
      ((ConfigurableFrameImpl) frame).setPreferredSize(newSize);
    }
    else if (palette != null) {
      scrollArea.setViewportView((Component) palette);

      // Preferred height is the row height times the palette's
      // height in rows.
      int prefHeight =
        scrollAreaRect.height / scrollAreaRows * palette.getRectangle().height;
      Dimension newSize = new Dimension(scrollAreaRect.width, prefHeight);
      ((ConfigurableButtonPaletteImpl) palette).setPreferredSize(newSize);
    }
    else if (filelist != null) {
      ((ConfigurableFileListImpl) filelist).setFixedCellHeight(scrollAreaRect.height
                                                               / scrollAreaRows);
      scrollArea.setViewportView((Component) filelist);
    }

    if (border != null) {

      Border actualBorder = border.getBorder();

      if (actualBorder != null) {
        scrollArea.setBorder(actualBorder);
      }
    }

    // Page count must be known before the paging buttons decide their visibility.
    calculateMaxPages();
    setupMidpoints();
    showPagingButtons();

  } // initializeComponent()

  /**
   * Act on the button at the given row index (beginning from top of scroll area).
   */
  public boolean doActionAt(int row) {

    Component comp;
    boolean didAction = false;

    // The row is in the range of 1 to 8.
    if (row > 0 && row < 9) {

      // Rows 1 to 8 map to the eight fixed midpoints; any other row does nothing and returns
      // false.
      comp = findButtonAt(midPoints[row - 1]);

      if (comp != null) {

        if (comp.isVisible()) {

          // Click the visible button.
          ((TouchButton) comp).doClick();
          didAction = true;
        }
        else {
          System.err.println(" Button not visible.  Skip it.");
        }
      }
      else {
        System.err.println(" findButtonAt returned null.");
      }
    }

    return didAction;

  } // doActionAt()


  /**
   * Set the filename to read as a list. If this scroll area is 
   * not using a file list, then the method has no effect.
   */
  public void setFileListFilename(String fn) {

    if (filelist != null) {
      filelist.setFilename(fn);
      // The page count is recomputed because the new file may have a different number of lines,
      // and the list is scrolled back to the top.
      calculateMaxPages();
      ((ConfigurableFileListImpl) filelist).ensureIndexIsVisible(0);
      thisPage = 1;
      showPagingButtons();
    }

  } // setFileListFilename()


  /**
   * Scroll this frame to the given 1-based page number.
   */
  public void setPage(int pg) {

    Rectangle r;
    Point p;
    int newy = 0;    // New value for the y position after scrolling

    if (thisPage != pg) {
      // The page is recomputed from page 1, moving one scroll-area height per step; for page 3 and
      // a height of 300 the view starts at y=600.
      thisPage = 1;
      r = scrollArea.getViewport().getViewRect();

      if (frame != null || palette != null || filelist == null) {
      }

      while (thisPage < pg) {
        thisPage++;

        // move down one viewport height per page
        newy = newy + scrollAreaRect.height;
      }

      p = new Point(r.x, newy);
      scrollArea.getViewport().setViewPosition(p);
    }

    // Paging buttons are refreshed even when the page did not change.
    showPagingButtons();

    return;

  } // setPage


  /**
   * Add a paging button to the button panel and register with it
   * the appropriate listener to ensure it does the appropriate paging.
   */
  protected void addPagingButton(Hashtable attr) {

    String dir = (String) attr.get("direction");
    java.awt.Rectangle pagerect = null;
    String rectStr = (String) attr.get("rectangle");

    if (rectStr != null) {
      pagerect =
        FactoryTable.getGUIComponentFactory().makeRectangle(rectStr);
    }
    else {

      // add a Rectangle 50 pixels high, full width
      pagerect = new Rectangle(getRectangle().width, 50);
    }

    // The direction attribute is required; a missing one throws NullPointerException, and an
    // unknown one adds no button.
    if (dir.equals("up")) {
      pageup =
        FactoryTable.getGUIComponentFactory().makeConfigurablePagingButton(
          (String) attr.get("id"), attr);
      pageup.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent e) {

          doPageUp();

        } // actionPerformed()
      } // ActionListener()
      );
      // As with the scroll area, y and x are swapped and reduced by 1 when placing the button.
      add(pageup, new Rectangle(pagerect.y - 1, pagerect.x - 1, pagerect.width,
                                pagerect.height));
    }
    else if (dir.equals("down")) {
      pagedown =
        FactoryTable.getGUIComponentFactory().makeConfigurablePagingButton(
          (String) attr.get("id"), attr);
      pagedown.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent e) {

          doPageDown();

        } // actionPerformed()
      } // ActionListener()
      );
      add(pagedown, new Rectangle(pagerect.y - 1, pagerect.x - 1,
                                  pagerect.width, pagerect.height));
    }
    else if (dir.equals("left")) {
      pageleft =
        FactoryTable.getGUIComponentFactory().makeConfigurablePagingButton(
          (String) attr.get("id"), attr);
      pageleft.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent e) {

          doPageLeft();

        } // actionPerformed()
      } // ActionListener()
      );
      add(pageleft, new Rectangle(pagerect.y - 1, pagerect.x - 1,
                                  pagerect.width, pagerect.height));
    }
    else if (dir.equals("right")) {
      pageright =
        FactoryTable.getGUIComponentFactory().makeConfigurablePagingButton(
          (String) attr.get("id"), attr);
      pageright.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent e) {

          doPageRight();

        } // actionPerformed()
      } // ActionListener()
      );
      add(pageright, new Rectangle(pagerect.y - 1, pagerect.x - 1,
                                   pagerect.width, pagerect.height));
    }
  } // addPagingButton()


  /**
   * Set up the midpoints of the button rows for acting on buttons directly.
   */
  protected void setupMidpoints() {

  // Maps on a 800 x 600 Frame at Fixed positions.
  Dimension applicationDimension;
  int screenWidth, screenHeight;
  
  applicationDimension = Toolkit.getDefaultToolkit().getScreenSize();
  screenWidth = applicationDimension.width;
  screenHeight = applicationDimension.height;
  
  // Fixed row centres for an 800 x 600 layout, scaled to the actual screen size; for a 1024-wide
  // screen and a 400-wide area the x is 200 * 1024 / 800 = 256.
  int[] y = {19, 112, 187, 262, 337, 412, 487, 580};
  int midway = scrollAreaRect.width/2;

  midPoints = new Point[8];
  for (int i = 0; i < 8; i++) {
    midPoints[i] = new Point(midway * screenWidth/800, y[i] * screenHeight/600);
  }
  
  } // setupMidpoints()


  /**
   * Scroll the frame to the next page up.
   */
  protected void doPageUp() {

    Rectangle r;
    Point p;

    if (frame != null || palette != null || filelist != null) {
    }
    
    // Page up stops at page 1 and clamps the view at y=0.
    if (thisPage > 1) {
      thisPage--;
      r = scrollArea.getViewport().getViewRect();
      // move up by one viewport height
      int newy = r.y - scrollAreaRect.height;

      if (newy < 0) {
        newy = 0;
      }

      p = new Point(r.x, newy);
      scrollArea.getViewport().setViewPosition(p);
    }

    showPagingButtons();

  } // doPageUp.


  /**
   * Scroll the frame to the next page down.  Without an up button,
   * paging past the last page returns to the first one.
   */
  protected void doPageDown() {

    boolean doMove = false;

    Rectangle r;
    Point p;
    int newy = 0;    // New value for the y position after scrolling

    r = scrollArea.getViewport().getViewRect();

    if (frame != null || palette != null || filelist != null) {
    }

    // Below the last page the view moves down one area height; at the last page it wraps to page 1
    // only when there is no up button.
    if (thisPage < maxPages) {
      thisPage++;
      // move down by one viewport height
      newy = r.y + scrollAreaRect.height;
      doMove = true;
    } 
    else if (pageup==null){
    	thisPage = 1;
        newy = 0;
        doMove = true;
    }

    if (doMove) {
      p = new Point(r.x, newy);
      scrollArea.getViewport().setViewPosition(p);
    }

    showPagingButtons();

  } // doPageDown.


  /**
   * Scroll the palette to the next page left.
   */
  protected void doPageLeft() {
    showPagingButtons();

  } // doPageLeft


  /**
   * Scroll the palette to the next page right.
   */
  protected void doPageRight() {
    showPagingButtons();

  } // doPageRight


  /**
   * Calculate the maximum pages
   */
  protected void calculateMaxPages() {

    if (frame != null) {

      // Assume we have the frame containing contained objects.
      maxPages = (frame.getRectangle().height - 1) / scrollAreaRows + 1;
    }
    else if (palette != null) {

      // Assume this is a palette containing buttons.
      maxPages = (palette.getRectangle().height - 1) / scrollAreaRows + 1;
    }
    else if (filelist != null) {

      // assume it's a file-list
      maxPages =
        (((ConfigurableFileListImpl) filelist).getModel().getSize() - 1)
          / scrollAreaRows + 1;
    }

  } // calculateMaxPages()


  /**
   * Turn buttons on or off depending on whether they are needed.
   */
  protected void showPagingButtons() {

    boolean showup = false;
    // The down button shows whenever there is more than one page; with only one paging button it
    // never hides at the last page, which allows the wrap in doPageDown.
    boolean showdown = (1 == maxPages) ? false : true;

    if (pageup == null || pagedown == null) {

      // Fewer than two buttons; keep the defaults.
    }
    else {

      // You have both of the buttons.
      if (thisPage > 1) {
        showup = true;      // turn the up button on if we are not at the top.
      }

      if (thisPage == maxPages) {
        showdown = false;    // turn the down button off if we are at the end.
      }
    }

    if (pageup != null) {
      pageup.setEnabled(showup);
      pageup.setVisible(showup);
    }

    if (pagedown != null) {
      pagedown.setEnabled(showdown);
      pagedown.setVisible(showdown);
    }

  } // showPagingButtons()


  /**
   * findButtonAt()
   * Return the button which contains the point x, y
   *
   * @param   x the x coord of the point
   * @param   y the y coord of the point
   * @return  The button component found at x, y
   */
  public Component findButtonAt(int x, int y) {

    Component comp;
    Component deeper = null;
    Point loc;

    boolean goDeeper = true;
    boolean reachedConfigurableFrameImpl = false;

    // Sanity check - the point we are looking for
    // must be within this object, otherwise there's no
    // use looking!
    if (!contains(x, y)) {
      return null;
    }

    comp = getComponentAt(x, y);

    // If the getComponentAt() call above has found a button,
    // there's a nice and easy standard method do use.
    // Otherwise need to get complicated - go "deeper" into the
    // components of this component through an iterative loop
    if (comp instanceof TouchButton) {
      return comp;
    }

    while (goDeeper) {
      loc = comp.getLocation();
      x = x - loc.x;
      y = y - loc.y;

      if ((deeper = comp.getComponentAt(x, y)) != null) {
        if (deeper instanceof TouchButton) {
          goDeeper = false;
          continue;
        }
        else if (deeper instanceof ConfigurableFileList) {
          return null;    // Not supported - Do nothing with this one
        }
        else if (deeper instanceof ConfigurableFrameImpl) {
          // A second nested ConfigurableFrameImpl ends the search with no result.
          if (reachedConfigurableFrameImpl) {
            return null;
          }

          reachedConfigurableFrameImpl = true;
        }

        // getComponentAt returns the component itself when no child holds the point, which would
        // otherwise loop forever.
        if (deeper.equals(comp)) {

          // No deeper component was found.
          return null;
        }
        else {
          comp = deeper;
        }
      }
      else {
        goDeeper = false;
      }
    }

    // When the descent ends without a TouchButton this is null; callers cast the result to
    // TouchButton.
    return deeper;

  } // findButtonAt()


  /**
   * findButtonAt()
   * Return the button which contains the given point.
   *
   * @param   p the point to look from
   * @return  The component found here
   */
  public Component findButtonAt(Point p) {

    return findButtonAt(p.x, p.y);

  } // findButtonAt()


  /**
     * Scroll the scroll pane in the requested direction.
     * It is up to the individual scroll panes to decide how many
     * rows/lines/cells equals one unit of scrolling.
     * @param direction is CashReceiptStation.UP or
     * CashReceiptStation.DOWN on how to scroll the
     * ScrollPane.
     * @param lines is number of lines to scroll.
     */
  public void scroll(String direction, int lines) {

    if (filelist != null) {

      // Scrolling up clamps at the first item and scrolling down at the last; other directions and
      // scroll areas without a file list do nothing.
      if (direction.equalsIgnoreCase(CashReceiptStation.UP)) {
        int topIndex = ((ConfigurableFileListImpl) filelist).getFirstVisibleIndex();
        int newIndex = topIndex - lines;
        if (newIndex < 0) {
          newIndex = 0;
        }
        ((ConfigurableFileListImpl) filelist).ensureIndexIsVisible(newIndex);
      }
      else if (direction.equalsIgnoreCase(CashReceiptStation.DOWN)) {
        int bottomIndex = ((ConfigurableFileListImpl) filelist).getLastVisibleIndex();
        int size = ((ConfigurableFileListImpl) filelist).getModel().getSize();

        int newIndex = bottomIndex + lines;
        if (newIndex > size - 1) {
          newIndex = size - 1;
        }

        ((ConfigurableFileListImpl) filelist).ensureIndexIsVisible(newIndex);
      }
    }

    return;

  } // scroll()

  
  /**
   * Show or hide the component.  Makes sure the first page
   * is displayed (set to be displayed) before making the
   * entire container visible.
   * 
   * @param makeVisible should be set to true if the object is to
   * be made to appear on the screen. 
   */
  public void setComponentVisible(boolean makeVisible) {

    if (makeVisible) {
      // The first page is set before showing so the frame never appears scrolled to an earlier
      // position.
      setPage(1);
    }
    
    super.setComponentVisible(makeVisible);
    
  } // setComponentVisible
  
  
  /**
   * Get the maximum page value.
   * 
   * @return  the maximum page value.
   */
  public int getMaxPages() {

    return maxPages;

  } // getMaxPages()


  /**
   * Get the current page value.
   * 
   * @return  the current page value.
   */
  public int getCurrentPage() {

    return thisPage;

  } // getCurrentPage()

  protected ConfigurableScrollBarPolicyImpl scrollPolicy;
  protected ConfigurableButtonPalette palette;
  protected ConfigurableFileList filelist;
  protected ConfigurableFrame frame;
  protected JScrollPane scrollArea;
  protected Rectangle scrollAreaRect;
  protected int scrollAreaRows = 1;
  protected int scrollAreaCols = 1;
  protected int maxPages = 1;
  protected int thisPage = 1;
  protected Point[] midPoints;
  protected PagingButton pageup;
  protected PagingButton pagedown;
  protected PagingButton pageleft;
  protected PagingButton pageright;
} // ConfigurableScrollFrameImpl
