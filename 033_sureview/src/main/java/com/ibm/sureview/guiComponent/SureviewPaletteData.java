package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This Object contains the view-related information for Sureview palettes.
 * It is created and accessed by the Surview File Parser.
 */
public class SureviewPaletteData implements Cloneable
{
    // Copyright Notice constants
    private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
                                                  "Restricted Materials of IBM " +
                                                  "5799-RQQ, 5639-N74 " +
                                                  "(c) Copyright IBM Corp. 2000, 2003  All Rights Reserved. " +
                                                  "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                                  "restricted by GSA ADP Schedule Contract with IBM Corp.";

    // Define the internal palette data fields
    protected SureviewTextData text = null;
    protected String           id = null;
    protected String           bgcolor = null;
    protected String           rows = null;
    protected String           columns = null;
    protected String           rowPos = null;
    protected String           colPos = null;
    protected Insets           insets = null;
    protected Dimension        padding = null;

    // User defined tags for palettes
    protected static Vector    elementVector = null;
    protected static Vector    attributeVector = null;
    public static int          elementVectorSize = 0;
    public static int          attributeVectorSize = 0;

    /**
     * Default Constructor
     */
    public SureviewPaletteData()
    {
        text = null;
        id = null;
        bgcolor = null;
        rows = null;
        columns = null;
        rowPos = null;
        colPos = null;

        // The tag vectors are static and shared by every instance and subclass; they are created
        // only on first use, so tags registered before any instance exists are kept.
        if (elementVector == null)
        {
            elementVector = new Vector(1);
            elementVectorSize = 0;
        }
        if (attributeVector == null)
        {
            attributeVector = new Vector(1);
            attributeVectorSize = 0;
        }

        return;
    }

    /**
     * The init method assigns the values of the input Node 
     * to the values in the Palette Object.
     * 
     * @param node contains the palette data
     * @throws Exception for any errors
     */
    public void init(Node node)
        throws Exception
    {
        // Each field is reset first so that an attribute missing from this node does not keep its
        // value from an earlier init call on the same object.
        text = null;
        id = null;
        bgcolor = null;
        rows = null;
        columns = null;
        rowPos = null;
        colPos = null;

        // The deep copy is what gets parsed, so later changes to the caller's DOM tree do not
        // reach this object; the name check still uses the original node.
        Node    thisNode = node.cloneNode(true);
        String newNodeName = node.getNodeName();

        // This check comes after the fields are cleared, so a rejected node still leaves the
        // object empty rather than holding old data.
        if (newNodeName.equals("palette") == false)
            throw new Exception (node.getNodeName() + " is not a palette node");

        // Assign the palette Attributes
        setAttributes(thisNode);

        // Assign the palette child node contents
        setElements(thisNode);

        return;
    }

    /**
     * setAttributes method sets the elements of a SureviewPaletteData object
     *
     * @param node gives the Node with the palette attributes to set
     */
    protected void setAttributes(Node node)
    {
        NamedNodeMap map = node.getAttributes();
        if (map == null)
        {
            return;
        }
        int len = map.getLength();
        for (int i = 0; i < len; i++)
        {
            Node newNode = map.item(i);
            String nname = newNode.getNodeName().trim();

            if (nname.equals("bgcolor"))
                setBGColor(newNode);
            else if (nname.equals("id"))
                setID(newNode);
            else if (nname.equals("rows"))
                setRows(newNode);
            else if (nname.equals("columns"))
                setColumns(newNode);
            else if (nname.equals("rowPos"))
                setRowPos(newNode);
            else if (nname.equals("colPos"))
                setColPos(newNode);
            else for (int n = 0; n < attributeVectorSize; n++)
            {
                // The built-in names are tested first, so registering a name such as "id" as a
                // user attribute never reaches the user hook.
                if (nname.equals((String) attributeVector.elementAt(n))) handleUserAttributeTag(newNode);
            }
        }

        return;
    }

    /**
     * Allows user to define a non-DTD specified palette attribute.
     * <br>
     * NOTE: If no special handling is needed, no code is required to be added to this method. 
     *       If something Object specific needs to be handled, there are 2 options:<br>
     *       &nbsp;(1) Create a subclass and override this handleUserAttributeTag method to handle the tag specially.
     *       &nbsp;(2) Call this base class's method from the sub-class's handleUserAttributeTag 
     *                 method for any tags that you do not specifically handle;
     *                 that is, make this class's handleUserAttributeTag method be the last method called.
     * 
     * @param node the surview node required to be handled
     */
    protected void handleUserAttributeTag(Node node)
    {
        return;
    }

    /**
     * setElements method sets the child elements within the surview palette element
     * 
     * @param node gives the Node to the palette data fields
     * @throws Exception if a data is not contained in the node
     */
    protected void setElements(Node node)
        throws Exception
    {
        // Every child node is visited, including text and comment nodes. Their names never match
        // the known tags unless a user tag with that name was registered.
        for (Node sibling = node.getFirstChild(); sibling != null; sibling = sibling.getNextSibling())
        {
            String nname = sibling.getNodeName().trim();
            // "text" and "textKey" both go to the same parser. If a palette has several of them,
            // the last one wins.
            if (nname.equals("text") || (nname.equals("textKey")))
                setTextData(sibling);
            else if (nname.equals("insets"))
                insets = parseInsets(sibling);
            else if (nname.equals("pad"))
                padding = parsePadding(sibling);
            else for (int i = 0; i < elementVectorSize; i++)
            {
                // As with attributes, a user element name registered twice calls
                // handleUserElementTag twice.
                if (nname.equals((String) elementVector.elementAt(i))) handleUserElementTag(sibling);
            }
        }
    }

    /**
     * Parses the top, left, bottom and right attributes of an insets node.
     * Missing or invalid values default to 0.
     *
     * @param node the insets node
     * @return the parsed insets, or null if the node has no attributes
     */
    protected Insets parseInsets(Node node)
    {
        Insets retInsets = null;
        int top = 0;
        int left = 0;
        int bottom = 0;
        int right = 0;

        NamedNodeMap map = node.getAttributes();
        if (map == null)
        {
            return retInsets;
        }
        int len = map.getLength();
        for (int i = 0; i < len; i++)
        {
            Node newNode = map.item(i);
            String nname = newNode.getNodeName().trim();

            // id and idref are skipped on purpose so they never count as an unknown attribute.
            // Other unknown attributes are ignored without notice.
            if (nname.equals("id") || nname.equals("idref"))
                continue;
            else if (nname.equals("top"))
                top = parseInteger(newNode);
            else if (nname.equals("left"))
                left = parseInteger(newNode);
            else if (nname.equals("bottom"))
                bottom = parseInteger(newNode);
            else if (nname.equals("right"))
                right = parseInteger(newNode);
        }
        // Sides that are missing or not numeric stay 0. For example, top="5" with left="x" gives
        // Insets(5, 0, 0, 0).
        retInsets = new Insets(top, left, bottom, right);

        return retInsets;
    }

    /**
     * Parses the horizontal and vertical attributes of a pad node.
     * Missing or invalid values default to 0.
     *
     * @param node the pad node
     * @return the parsed padding, or null if the node has no attributes
     */
    protected Dimension parsePadding(Node node)
    {
        Dimension retDimension = null;
        int horiz = 0;
        int vert = 0;

        NamedNodeMap map = node.getAttributes();
        if (map == null)
        {
            return retDimension;
        }
        int len = map.getLength();
        for (int i = 0; i < len; i++)
        {
            Node newNode = map.item(i);
            String nname = newNode.getNodeName().trim();

            if (nname.equals("id") || nname.equals("idref"))
                continue;
            else if (nname.equals("horizontal"))
                horiz = parseInteger(newNode);
            else if (nname.equals("vertical"))
                vert = parseInteger(newNode);
        }
        // Dimension takes horizontal as width and vertical as height. A pad with only
        // horizontal="3" gives 3 by 0.
        retDimension = new Dimension(horiz, vert);

        return retDimension;
    }

    /**
     * This method should parse the specified Node and add it to the SureviewPaletteData data
     * as a known 1-level tag.
     * <br>
     * NOTE: If no special handling is needed, no code is required to be added to this method. 
     *       If something Object specific needs to be handled, there are 2 options:<br>
     *       &nbsp;(1) Create a subclass and override this handleUserElementTag method to handle the tag specially.
     *       &nbsp;(2) Call this base class's method from the sub-class's handleUserElementTag 
     *                 method for any tags that you do not specifically handle;
     *                 that is, make this class's handleUserElementTag method be the last method called.
     * 
     * @param node the surview node required to be handled
     */
    protected void handleUserElementTag(Node node)
    {
        return;
    }

    /**
     * Sets the Surview Text Data Object. By default, this method creates a text
     * Object through the GUI component factory and initializes it from the input node.
     * 
     * @param node input text node to set
     * @throws Exception for any errors
     */
    protected void setTextData(Node node)
        throws Exception
    {
        // A new text object is built on every call, so an earlier one is replaced and not merged.
        text = FactoryTable.getGUIComponentFactory().makeSureviewTextData();
        this.text.init(node);
    }

    /**
     * Sets the Surview Text Data Object. By default, this method assigns the input
     * text Object to the internal text field of the SureviewPaletteData Object.
     * 
     * @param textData input text object to set
     */
    protected void setTextData(SureviewTextData textData)
    {
        this.text = textData;
    }

    /** setID method sets the id field
     * 
     * @param node gives the Node to the id data field
     */
    protected void setID(Node node)
    {
        NodeList nl = node.getChildNodes();
        if (nl.getLength() > 0)
        {
            Node newNode = nl.item(0);
            // Only the first child of the attribute node is read. Entity references can split a
            // value over several children, and then the rest is dropped.
            id = newNode.getNodeValue();
        }

        // A blank value becomes null, so the string getters return null for both a missing and a
        // blank attribute. If the attribute has no children, the field keeps its current value.
        if (id != null && id.trim().length() == 0)
            id = null;

        return;
    }

    /** setBGColor method sets the bgcolor field
     * 
     * @param node gives the Node to the bgcolor data field
     */
    protected void setBGColor(Node node)
    {
        NodeList nl = node.getChildNodes();
        if (nl.getLength() > 0)
        {
            Node newNode = nl.item(0);
            bgcolor = newNode.getNodeValue();
        }

        // The same first-child and blank-to-null rules as setID apply to every string attribute
        // setter below.
        if (bgcolor != null && bgcolor.trim().length() == 0)
            bgcolor = null;

        return;
    }

    /**
     * Sets the rows for a parent surview data container with a one or two dimensional grid
     * structure
     *
     * @param node contains the rows value
     */
    protected void setRows(Node node)
    {
        NodeList nl = node.getChildNodes();
        if (nl.getLength() > 0)
        {
            Node newNode = nl.item(0);
            rows = newNode.getNodeValue();
        }

        if (rows != null && rows.trim().length() == 0)
            rows = null;

        return;
    }

    /**
     * Sets the columns for a parent surview data container with a one or two dimensional grid
     * structure
     *
     * @param node contains the column value
     */
    protected void setColumns(Node node)
    {
        NodeList nl = node.getChildNodes();
        if (nl.getLength() > 0)
        {
            Node newNode = nl.item(0);
            columns = newNode.getNodeValue();
        }

        if (columns != null && columns.trim().length() == 0)
            columns = null;

        return;
    }

    /**
     * Sets the row position (zero-based) in a parent surview container with a one or two dimensional 
     * grid structure
     *
     * @param node contains the row position value
     */
    protected void setRowPos(Node node)
    {
        NodeList nl = node.getChildNodes();
        if (nl.getLength() > 0)
        {
            Node newNode = nl.item(0);
            rowPos = newNode.getNodeValue();
        }

        if (rowPos != null && rowPos.trim().length() == 0)
            rowPos = null;

        return;
    }

    /**
     * Sets the column position (zero-based) in a parent surview container with a one or two
     * dimensional grid structure
     *
     * @param node contains the column position value
     */
    protected void setColPos(Node node)
    {
        NodeList nl = node.getChildNodes();
        if (nl.getLength() > 0)
        {
            Node newNode = nl.item(0);
            colPos = newNode.getNodeValue();
        }

        if (colPos != null && colPos.trim().length() == 0)
            colPos = null;

        return;
    }

    /**
     * Returns the text data for the palette.
     *
     * @return the text data
     */
    public SureviewTextData getTextData()
    {
        return this.text;
    }

    /**
     * Returns the id attribute for the palette.
     *
     * @return the id
     */
    public String getID()
    {
        return this.id;
    }

    /**
     * This method returns the background color for the internal area of the panel.
     * By default this is the same color as the surview container background.
     * 
     * @return the background color associated with the internal area of the panel
     */
    public String getBGColorString()
    {
        return this.bgcolor;
    }

    /**
     * This method returns the background color for the internal area of the panel.
     * By default this is the same color as the surview container background.
     * 
     * @return the background color associated with the internal area of the panel
     */
    public Color getBGColor()
    {
        // Try to convert the hexidecimal string to a color
        String c = getBGColorString();
        if (c == null)
            return null;

        Color col = null;
        try
        {
            // The colour must start with six hex digits and have no prefix. For example, "FF8000"
            // gives red 255, green 128, blue 0. Any characters after the sixth are ignored.
            int r = Integer.parseInt(c.substring(0, 2), 16);
            int g = Integer.parseInt(c.substring(2, 4), 16);
            int b = Integer.parseInt(c.substring(4, 6), 16);
            col = new Color(r, g, b);
        }
        catch (NumberFormatException nfex)
        {
            // Bad hex digits give null quietly. A string shorter than six characters throws
            // StringIndexOutOfBoundsException, which is logged by the general catch and also gives
            // null.
            col = null;
        }
        catch (Exception ex)
        {
            SureviewUtilities.caught(ex.getMessage(), ex);
            col = null;
        }
        return col;
    }

    /**
     * Returns the number of rows for the palette as a string value
     *
     * @return the rows
     */
    public String getRowString()
    {
        return this.rows;
    }

    /**
     * Returns the number of rows for the palette.
     *
     * @return the rows
     */
    public int getRows()
    {
        int retRow = 0;
        if (rows == null)
            retRow = 0;
        else
            retRow = Integer.parseInt(rows);
        return retRow;
    }

    /**
     * Returns the number of columns for the palette as a string value
     *
     * @return the columns for the palette
     */
    public String getColumnString()
    {
        return this.columns;
    }

    /**
     * Returns the number of columns for the palette.
     *
     * @return the columns for the palette
     */
    public int getColumns()
    {
        int retCol = 0;
        if (columns == null)
            retCol = 0;
        else
            retCol = Integer.parseInt(columns);
        return retCol;
    }

    /**
     * Returns the row position as a string value
     *
     * @return the row position
     */
    public String getRowPosString()
    {
        return this.rowPos;
    }

    /**
     * Returns the row position.
     *
     * @return rowPos the row position
     */
    public int getRowPos()
    {
        int pos = 0;
        if (rowPos == null)
            pos = 0;
        else
            pos = Integer.parseInt(rowPos);
        return pos;
    }

    /**
     * Returns the column position as a string value
     *
     * @return the column position
     */
    public String getColumnPosString()
    {
        return this.colPos;
    }

    /**
     * Returns the column position.
     *
     * @return the column position
     */
    public int getColPos()
    {
        int pos = 0;
        if (colPos == null)
            pos = 0;
        else
            pos = Integer.parseInt(colPos);
        return pos;
    }

    /**
     * Returns the space between this panel's border and the parent's surview container border.
     * This is also called the outside margin area.
     * 
     * @return the insets data
     */
    public Insets getInsets()
    {
        return this.insets;
    }

    /**
     * Returns the inside margin area of space between this panel's border and the surview
     * child components this panel contains.
     * 
     * @return the padding data
     */
    public Dimension getPadding()
    {
        return this.padding;
    }

    /**
     * This method prints out all attributes of the SureviewPaletteData Object
     * 
     * @param offset indicates how far to ident the output
     */
    public void printAttribs(int offset)
    {
        // Create a spacer string to offset any print statements
        String spacer = "";
        // The indent has one space per unit of offset. Nested text data is printed two spaces
        // deeper.
        for (int i = 0; i < offset; i++)
            spacer = spacer + " ";

        // Print the palette data
        System.out.println(spacer + "Palette ID = " + this.getID());
        System.out.println(spacer + "Palette background color = \"" + this.getBGColorString() + "\"");
        // getBGColor parses the string again on each call, so a bad colour can be logged several
        // times while printing.
        if (this.getBGColor() != null)
        {
            System.out.println(spacer + "  Color.getRed()   = " + this.getBGColor().getRed());
            System.out.println(spacer + "  Color.getGreen() = " + this.getBGColor().getGreen());
            System.out.println(spacer + "  Color.getBlue()  = " + this.getBGColor().getBlue());
        }
        System.out.println(spacer + "Palette rows = " + this.getRowString());
        System.out.println(spacer + "Palette columns = " + this.getColumnString());
        System.out.println(spacer + "Palette Row Position = " + this.getRowPosString());
        System.out.println(spacer + "Palette Column Position = " + this.getColumnPosString());
        System.out.println(spacer + "Palette text data:");
        if (text != null)
            text.printAttribs(offset + 2);

        return;
    }

    /**
     * @see java.lang.Object#clone()
     */
    public Object clone()
    {
        SureviewPaletteData nObj = null;
        try
        {
            // super.clone copies fields shallowly. Strings are immutable and safe to share, but
            // insets and padding are mutable AWT objects and end up shared between the clone and
            // this object.
            nObj = (SureviewPaletteData) super.clone();

            // Clone all internal data fields
            if (text != null)
                nObj.setTextData((SureviewTextData)text.clone());
        }
        catch (CloneNotSupportedException e)
        {
            // The class implements Cloneable, so this catch is not expected to run. If it did, the
            // method would return null.
            SureviewUtilities.caught(e.getMessage(), e);
        }

        return nObj;
    }

    /**
     * Allows you to add a user defined element tag to the SureviewPalette parsing.
     * Once the element is added to the vector, setElements will call handleUserElementTag
     * when the element is encountered.
     * 
     * @param newElement the new element to add to the elementVector for all SureviewPaletteData Objects.
     */
    public static void addUserElementTag(String newElement)
    {
        // The vectors may be created here before any instance exists. The constructor then sees
        // them as non-null and keeps the tags already registered.
        if (elementVector == null)
        {
            elementVector = new Vector(1);
            elementVectorSize = 0;
        }
        // The tag is added for every palette in the program, including ones already built the next
        // time they call init. The size counter must change together with the vector, because the
        // parse loops bound themselves by the counter and not by the vector's size.
        elementVector.addElement(newElement);
        elementVectorSize++;

        return;
    }

    /**
     * Allows you to add a user defined attribute tag to the SureviewPalette parsing.
     * Once the attribute is added to the vector, setAttributes will call handleUserAttributeTag
     * when the attribute is encountered.
     * 
     * @param newAttribute the new attribute to add to the attributeVector for all SureviewPaletteData Objects.
     */
    public static void addUserAttributeTag(String newAttribute)
    {
        if (attributeVector == null)
        {
            attributeVector = new Vector(1);
            attributeVectorSize = 0;
        }
        attributeVector.addElement(newAttribute);
        attributeVectorSize++;

        return;
    }

    /** The parseInteger method parses a NodeList as an integer
     * 
     * @param node the node to parse
     * @return the integer value of the Node element
     */
    protected int parseInteger(Node node)
    {
        int retVal = 0;
        String tempStr = null;
            NodeList nl = node.getChildNodes();
        if (nl.getLength() > 0)
            {
                Node newNode = nl.item(0);
            tempStr = newNode.getNodeValue();
            try
            {
                // A value that is not numeric, or an attribute with no children, falls back to 0
                // without notice. Surrounding spaces are not trimmed, so " 4" also gives 0.
                retVal = Integer.parseInt(tempStr);
            }
            catch (NumberFormatException nfe)
            {
            }
            
            }

        return retVal;
    }

} /* End SureviewPaletteData.java */
