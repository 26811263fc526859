/*
 * Shows the lines of a text file as a Swing list whose look is built from configuration element
 * events. startElement gathers a file name, border, color scheme, font and greenbar renderer from
 * child elements without applying any of them. When the list's own element closes, endElement
 * fills in default scheme and font, applies the styling, loads the file and then snapshots the
 * component state. readFileIntoList can also be called later to reload the contents.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.border.Border;

public class ConfigurableFileListImpl extends JList implements ConfigurableFileList
  {
    private final static String copyrightNotice =
      "Licensed Materials - Property of Examplesoft " +
      "Restricted Materials of Examplesoft " +
      "5799-RQQ, 5639-N74 " +
      "(c) Copyright Examplesoft Inc. 2002, 2003  All Rights Reserved. " +
      "US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with Examplesoft Inc.";

    /**
     * The model is created after initializeAttributes runs, so anything that reads `items` must
     * run after this constructor; readFileIntoList depends on it.
     */
    public ConfigurableFileListImpl (String id, Hashtable attributes)
     {
        this.id = id;

        initializeAttributes (attributes);

        items = new DefaultListModel ();
        setModel (items);

        // gives the list a reasonable default cell size
        setPrototypeCellValue("1234567890123456789012345678901234567890");

     }

    /**
     * Attributes are ignored here. Because the constructor calls this before `items` is assigned,
     * an override must not touch the list model.
     */
    public void initializeAttributes (Hashtable attributes) { }

    public String getID ()
     {
        return id;
     }

    public Rectangle getRectangle ()
     {
        return rect;
     }

    public void setRectangle (Rectangle rectangle)
     {
        rect = rectangle;
     }

    public String getElementType ()
     {
        return elemType;
     }

    public void setElementType (String type)
     {
        elemType = type;
     }

    /**
     * Each recognised child element overwrites the value from any earlier one of the same type.
     * Nothing becomes visible until endElement.
     */
    public void startElement (ElementEvent e)
     {
        if (e.getElementType().equals("filename-key"))
          {
            String fnKey = e.getElementValue();
            // The key is resolved through the properties table. A missing entry is only logged and
            // leaves `filename` null, so endElement then skips loading the file.
            filename = SVProperties.getStringValue (fnKey);
            if (filename == null)
                SureviewUtilities.dump (" No filename found for <filename-key> on file-list.  Key="+fnKey+" id="+e.getAttributes().get("id"));
          }
        else if (e.getElementType().equals("filename"))
          {
            filename = e.getElementValue();
            if (filename == null)
                SureviewUtilities.dump (" No filename found for <filename> on file-list.  id="+e.getAttributes().get("id"));
          }
        else if (e.getElementType().equals("border"))
          {
            Hashtable attribs = e.getAttributes();
            // The factory object is kept rather than its Border, and endElement asks it for the
            // actual Border later.
            border = FactoryTable.getGUIComponentFactory().makeConfigurableBorderImpl((String) attribs.get("id"), attribs);
          }
        else if (e.getElementType().equals("color-scheme"))
          {
            Hashtable attribs = e.getAttributes();
            colorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableColorSchemeImpl((String) attribs.get("id"), attribs);
          }
        else if (e.getElementType().equals("font"))
          {
            Hashtable attribs = e.getAttributes();
            font = FactoryTable.getGUIComponentFactory().makeConfigurableFontImpl((String) attribs.get("id"), attribs);
          }
        else if (e.getElementType().equals("greenbar"))
          {
            Hashtable attribs = e.getAttributes();
            greenbarCells = FactoryTable.getGUIComponentFactory().makeGreenbarCellRenderer((String) attribs.get("id"), attribs);
          }
     }

    /**
     * Only the closing event whose type equals this list's element type triggers setup. Closing
     * events of nested children fall through unchanged.
     */
    public void endElement (ElementEvent e)
     {
        if (e.getElementType().equals(getElementType()))
          {
            // The default scheme is used only when neither a scheme nor a greenbar was given. A
            // greenbar-only list takes its colors from the greenbar instead.
            if (colorScheme == null && greenbarCells == null)
              {
                colorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableColorSchemeImpl("default-file-list");
              }
    
            if (font == null)
              {
                font = FactoryTable.getGUIComponentFactory().makeConfigurableFontImpl("default-file-list");
              }

            if (colorScheme != null)
              {
                setBackground (colorScheme.getBackground());
                setForeground (colorScheme.getForeground());
              }

            if (border != null)
              {
                Border actualBorder = border.getBorder();
                if (actualBorder != null)
                    setBorder (actualBorder);
              }

            if (font != null)
                setFont (font.getFont());

            // This runs after the color-scheme step, so the greenbar's odd-row color replaces any
            // scheme background. `font` is non-null here unless the default-font factory call
            // returned null.
            if (greenbarCells != null)
              {
                greenbarCells.setFont (font.getFont ());
                // Use the greenbar's odd-row color as the list background.
                setBackground (greenbarCells.getOddBackground ());
                setCellRenderer (greenbarCells);
              }

            if (filename != null)
                readFileIntoList (filename);

            // The snapshot is taken after styling and file contents are in place, so
            // restoreInternalState returns to this configured appearance.
            saveInternalState();
          }
     }

    public void setComponentVisible (boolean makeVisible)
     {
        setVisible (makeVisible);
     }

    public boolean isComponentVisible ()
     {
        return super.isVisible ();
     }

    public void saveInternalState ()
     {
        internalState = FactoryTable.getGUIComponentFactory().makeConfigurableComponentState(this);
     }

    /**
     * Does nothing if saveInternalState has never run.
     */
    public void restoreInternalState ()
     {
        if (internalState != null)
            internalState.restoreComponent ();
     }


    /**
     * Clearing first means a missing or unreadable file leaves an empty list, or a partial one on
     * a mid-read error, rather than the old contents. Each line, minus its terminator, becomes one
     * list element, and an empty file yields an empty list. Errors are logged, not thrown, and the
     * reader is always closed, with close failures ignored.
     */
    public void readFileIntoList (String fn)
     {
        BufferedReader in = null;
        try
          {
            items.clear ();
            int defsize = 10240;
            in = new BufferedReader (new FileReader (fn), defsize);
            String line = in.readLine ();
            while (line != null)
              {
                items.addElement (line);
                line = in.readLine ();
              }
          }
        catch (FileNotFoundException nofile)
          {
            SureviewUtilities.dump (" File not found for file-list.  filename="+fn);
          }
        catch (IOException ioe)
          {
            SureviewUtilities.dump (" IO Exception reading file-list.  filename="+fn+". Exception: "+ioe);
          }
        finally
          {
            if (in != null)
              {
                try { in.close (); } catch (IOException ioe) { }
                in = null;
              }
          }
     }

    /**
     * Reloads at once but leaves the `filename` field unchanged.
     */
    public void setFilename (String fn)
     {
        readFileIntoList (fn);
     }


    protected DefaultListModel items = null;
    protected Rectangle rect = null;
    protected String filename = null;
    protected String id = null;
    protected String elemType = null;
    protected ConfigurableBorderImpl border = null;
    protected ConfigurableColorSchemeImpl colorScheme = null;
    protected ConfigurableComponentState internalState = null;
    protected ConfigurableFontImpl font = null;
    protected GreenbarCellRenderer greenbarCells = null;

}
