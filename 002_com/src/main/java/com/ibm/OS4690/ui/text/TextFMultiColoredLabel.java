/*
 * Flows child components left to right with one-column gaps, starting a new row when the next one
 * would pass the container's width. addText splits text on whitespace into one coloured TextFLabel
 * per word, so rows break only between words. addInputField adds a read-only field that runs an
 * action on Enter. The preferred size and the layout both wrap against the current container
 * width, and both print diagnostics to standard output.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FComponent;
import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FLayoutManager;

import java.awt.Color;
import java.awt.Dimension;
import java.util.StringTokenizer;

public class TextFMultiColoredLabel extends TextFContainer implements KeyDefs {
//---------------------------------------------------------------------
// Inner Class
//---------------------------------------------------------------------
  private class TextFMultiColoredLabelLayout implements FLayoutManager {    
    public Dimension minimumLayoutSize(FContainer container) {
      return preferredLayoutSize(container);
    }

    public Dimension preferredLayoutSize(FContainer container) {
      // The current width is the wrap limit, so the preferred height depends on whatever size the
      // container already has.
      Dimension compDim = container.getSize();
      int maxWidth = 0;
      int maxHeight = 0;
      int compWidth = 0;
      FComponent[] comps = container.getFComponents();
      int currRowCompCount = 0;
      int rowHeight = 0;
      for (int i=0; i<comps.length; i++) {
        Dimension dim = comps[i].getPreferredSize();

        //calculate new width
        maxWidth += dim.width;
        currRowCompCount++;
        compWidth += dim.width; 
        // A row always keeps its first component, so a component wider than the container gets a
        // row to itself instead of wrapping forever.
        if ((currRowCompCount > 1) && (compWidth > compDim.width)) {
          maxHeight += rowHeight;
          // The component that caused the wrap starts the new row.
          compWidth = dim.width;  // width of the preferred label.
	  currRowCompCount = 1;
          rowHeight = dim.height;
        }
        rowHeight = Math.max(dim.height,rowHeight);
        // Counts the one-column gap after each component.
        compWidth++;
        maxWidth++;
        // The last row's height is added only here, so an empty container reports 0 by 0. Three
        // 4-wide, 1-high words in a 10-wide container give a width of 15 and a height of 2.
        if (i == comps.length-1) { // last component
          maxHeight += rowHeight;
        }
      }
      StringBuffer sb = new StringBuffer("MultiColoredLabel.preferredSize()-> comps[1]->");
      if (comps.length > 1) sb.append(comps[1]);
      sb.append("< " );
      sb.append("maxWidth->");
      sb.append(maxWidth);
      sb.append("< " );
      sb.append("maxHeight->");
      sb.append(maxHeight);
      sb.append("<" );
      System.out.println(sb);
      return new Dimension(maxWidth,maxHeight);
    }

    public void layoutContainer(FContainer container) {
      Dimension compDim = container.getSize();

      System.out.println( "******"+"container.size->width->" + compDim.width + "<" + "->height->" + compDim.height + "<");

      // A size of at most one in both directions means the container has not been sized yet, so
      // layout is skipped.
      if ((compDim.width<=1) && (compDim.height<=1)) { // container not valid yet
        return;
      }

      FComponent[] comps = container.getFComponents();
      int currXPos = 0;
      int currYPos = 0;
      int currRowWidth = 0;
      int currRowCompCount = 0;
      int rowHeight = 0;

      for (int i=0; i<comps.length; i++) {
        FComponent comp = comps[i];
        Dimension dim = comp.getPreferredSize();
        // Caps each component at the container width, so an overlong word is truncated, not
        // overflowing.
        int currWidth = Math.min(dim.width, compDim.width);

        //check length of current row and wrap if necessary
        currRowCompCount++;
        currRowWidth += currWidth; 
        System.out.println("rowWidth->" + currRowWidth + "<" + "->rowCount->" + currRowCompCount + "<");
        // currRowWidth also includes the gaps. With width 10 and widths 4, 4, 4 the row reaches 5
        // and then 10, and the third component makes it 14, so it wraps to x 0 on the next row.
        if ((currRowCompCount > 1) && (currRowWidth > compDim.width)) {
          currXPos = 0; 
          currYPos += rowHeight;
          currRowWidth = currWidth;
          currRowCompCount = 1;
          rowHeight = dim.height;
        }
        StringBuffer sb = new StringBuffer(comp.getClass().getName());
          sb.append("->" );
          sb.append("width->");
          sb.append(currWidth);
          sb.append("<" );
          sb.append("->" );
          sb.append("height->");
          sb.append(dim.height);
          sb.append("<" );
          System.out.println(sb);

          sb = new StringBuffer(comp.getClass().getName());
          sb.append("->" );
          sb.append("xpos->");
          sb.append(currXPos);
          sb.append("<" );
          sb.append("->" );
          sb.append("ypos->");
          sb.append(currYPos);
          sb.append("<" );
          System.out.println(sb);


        comp.setSize(currWidth, dim.height);
        comp.setLocation(currXPos,currYPos);
        currRowWidth++;
        // Moves past the component plus a one-column gap.
        currXPos = currXPos + currWidth + 1;
        rowHeight = Math.max(dim.height,rowHeight);
      }
    }
  }

//---------------------------------------------------------------------
// Public Methods
//---------------------------------------------------------------------
  public TextFMultiColoredLabel() {
    setFLayout(new TextFMultiColoredLabelLayout());
    setFocusTraversable(true);
  }

  public void addText(String text, Color foreground, Color background) {
    // The default delimiters are whitespace, so original runs of spaces are lost and the layout's
    // single-column gap separates the words.
    StringTokenizer st = new StringTokenizer(text);
    while (st.hasMoreTokens())
    {
       TextFLabel lab = new TextFLabel();
       lab.setLabel(st.nextToken());
       lab.setForeground(foreground);
       lab.setBackground(background);
       add(lab);
    }
  }

  public void addInputField(String text, FAction action) {
    TextTextArea tf = new TextTextField(false);
    // Enter runs the action; right and left are cleared so the field does not handle them.
    tf.setKeyAction(KEY_ENTER,action);
    tf.setKeyAction(KEY_RIGHT, null);
    tf.setKeyAction(KEY_LEFT, null);
    // The field is exactly as wide as its text, so the whole text shows.
    tf.setColumns(text.length());
    tf.setText(text);
    tf.setEditable(false);
    add(tf);
  }  
}
