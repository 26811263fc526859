package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Data container for buttons. Holds action and attributes.
 */

public class SureviewButtonData implements Cloneable
{
  private final static String copyrightNotice = 
        "Licensed Materials - Property of Acme Systems " +
        "Restricted Materials of Acme Systems 5799-RQQ, 5639-N74 " +
        "(c) Copyright Acme Systems 2000, 2003  All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Acme Systems";

  protected SureviewActionData action = null;
  protected String id=null;
  protected String bgcolor=null;
  protected String minHeight=null;
  protected String minWidth=null;
  protected String pressfgColor=null;
  protected String pressbgColor=null;
  protected Rectangle rect = null;

  /**
   * The default constructor
   */
  public SureviewButtonData()
  {
    action = null;
    id =null;
    bgcolor=null;
    minHeight=null;
    minWidth=null;
    pressfgColor=null;
    pressbgColor=null;

    // The tag lists are static and shared by every instance, so they are created only if
    // addUserElementTag or addUserAttributeTag has not already done so; recreating them here would
    // drop tags registered earlier.
    if(elementVector == null)
    {
      elementVector = new Vector(1);
      elementVectorSize = 0;
    }
    if(attributeVector == null)
    {
      attributeVector = new Vector(1);
      attributeVectorSize = 0;
    }
  }

  protected static Vector elementVector, attributeVector;
  /**
   * The sizes are kept by hand alongside the vectors and must equal their element counts, since
   * the lookup loops use these counts as their bounds.
   */
  public static int elementVectorSize, attributeVectorSize;

  /**
   * Initialize button from XML.
   * @param newNode XML DOM node that represents a button.
   */
  public void init(Node newNode) throws Exception
  {
    // Every field is reset first so that calling init again on the same object leaves no value
    // from a previous node behind; rect is reset here but not in the constructor.
    action = null;
    id =null;
    bgcolor=null;
    minHeight=null;
    minWidth=null;
    pressfgColor=null;
    pressbgColor=null;
    rect = null;

    // Attributes and elements are read from a deep copy, so nothing done while parsing can change
    // the caller's tree; the name check below still reads the original node.
    Node thisNode = newNode.cloneNode(true);

		String newNodeName = newNode.getNodeName();
		// Only "button" and "latchButton" are accepted; any other node is rejected before any
		// field is set, leaving the object in its cleared state.
		if (!(newNodeName.equals("button")) && !(newNodeName.equals("latchButton")))
		{
			throw new Exception(newNode.getNodeName() + " is not a button or latchButton node");
    }

    setAttributes(thisNode);
    setElements(thisNode);
  }

/**
 * This method collects the attributes of the button.
 */
  protected void setAttributes(Node node)
  {
     Node newNode = null;
     NamedNodeMap map = node.getAttributes();

     if(map != null)
     {  int len = map.getLength();
       for(int i=0; i < len; i++)
       {  newNode = map.item(i);
          String nname = newNode.getNodeName().trim();
          if(nname.equals("id"))
            setID(newNode);
          else if(nname.equals("bgcolor"))
            setBGColor(newNode);
          else if(nname.equals("minHeight"))
            setMinHeight(newNode);
          else if(nname.equals("minWidth"))
            setMinWidth(newNode);
          else if(nname.equals("pressfgColor"))
            setPressFGColor(newNode);
          else if(nname.equals("pressbgColor"))
            setPressBGColor(newNode);
          else
          {
            // An attribute that matches a registered name more than once calls
            // handleUserAttributeTag once per match, because the loop does not stop at the first
            // hit.
            for(int n=0; n < attributeVectorSize; n++)
            {
              if(nname.equals((String)attributeVector.elementAt(n)))
                handleUserAttributeTag(newNode);
            }
          }
       }
    }
  }

/**
 * This method collects the rectangle element of button data, it should only be called for a subclass
 *  if that class can reside on a multibutton canvas.
 * The rectangle attributes determine where the button will reside on the canvas
 */
 protected Rectangle parseRectangle(Node node)
 {
   Rectangle retRect = null;
   int row=0, col=0, width=0, height=0;
   Node newNode = null;
   NamedNodeMap map = node.getAttributes();

     if(map != null)
     {  int len = map.getLength();
       for(int i=0; i < len; i++)
       {  newNode = map.item(i);
          String nname = newNode.getNodeName().trim();
          if(nname.equals("id") || nname.equals("idref"))
            continue; // ignore reference attributes
          else if(nname.equals("row"))
            row = parseInteger(newNode);
          else if(nname.equals("column"))
            col = parseInteger(newNode);
          else if(nname.equals("width"))
            width = parseInteger(newNode);
          else if(nname.equals("height"))
            height = parseInteger(newNode);
       }
    }
    // A rectangle missing width or height, or with zero or negative values, yields null, so
    // getRectangle reports no placement. For example, row=2 column=3 width=4 height=1 gives
    // Rectangle(x=3, y=2, 4, 1), with column as x and row as y.
    if(width > 0 && height > 0)
    {
      retRect = new Rectangle(col,row,width,height);
    }
    return retRect;
  }

  // called for user-defined attributes
  protected void handleUserAttributeTag(Node node)
  {

  }
/**
 * collect the elements of a button
 */
  protected void setElements(Node node)throws Exception
  {
    Node sibling;
    for (sibling = node.getFirstChild(); sibling != null;sibling = sibling.getNextSibling())
    {
      String nname = sibling.getNodeName().trim();
      if(nname.equals("action"))
        setAction(sibling);
      else if(nname.equals("rectangle"))
       rect = parseRectangle(sibling);
      else
      {
         // As with attributes, a duplicate registration of the same element name calls
         // handleUserElementTag once per duplicate.
         for(int i=0; i < elementVectorSize; i++)
         {
           if(nname.equals((String)elementVector.elementAt(i)))
            handleUserElementTag(sibling);
         }
      }
    }
  }

  // called for element types added for inherited classes
  protected void handleUserElementTag(Node node)
  {

  }

/**
 * This method sets the action (if any) for this button
 */
  protected void setAction(Node node)throws Exception
  {
     // Each "action" child creates a new action object through the factory; if several are
     // present, the last one read wins.
     action = FactoryTable.getGUIComponentFactory().makeSureviewActionData();
     action.init(node);
  }

  protected void setAction(SureviewActionData actionData)
  {
     action = actionData;
  }
/**
 * This method sets the background color of the button
 */
  protected void setBGColor(Node node)
  {
     NodeList nl = node.getChildNodes();
     if(nl.getLength() > 0)
    {
       Node newNode = nl.item(0);
       bgcolor=newNode.getNodeValue();
    }
    // An attribute whose value is empty or only whitespace is stored as null, so callers test for
    // null instead of an empty string. The same rule applies to every string attribute below.
    if (bgcolor != null && (bgcolor.trim()).length()==0)
      bgcolor= null;
  }
/**
 * This method sets the minimum height of the button
 */
  protected void setMinHeight(Node node)
  {
    NodeList nl = node.getChildNodes();
    if(nl.getLength() > 0)
    {
       Node newNode = nl.item(0);
       minHeight=newNode.getNodeValue();
    }
    if (minHeight != null && (minHeight.trim()).length()==0)
      minHeight=null;
  }
/**
 * This method sets the minimum width of the button
 */
  protected void setMinWidth(Node node)
  {
    NodeList nl = node.getChildNodes();
    if(nl.getLength() > 0)
    {
       Node newNode = nl.item(0);
      minWidth=newNode.getNodeValue();
    }
    if (minWidth != null && (minWidth.trim()).length()==0)
      minWidth=null;
  }
/**
 * This method sets the press background color of the button
 */
  protected void setPressBGColor(Node node)
  {
     NodeList nl = node.getChildNodes();
     if(nl.getLength() > 0)
    {
       Node newNode = nl.item(0);
       pressbgColor=newNode.getNodeValue();
    }
    if (pressbgColor != null && (pressbgColor.trim()).length()==0)
      pressbgColor=null;
  }
/**
 * This method sets the press foreground color of the button
 */
  protected void setPressFGColor(Node node)
  {
     NodeList nl = node.getChildNodes();
     if(nl.getLength() > 0)
    {
       Node newNode = nl.item(0);
       pressfgColor=newNode.getNodeValue();
    }
    if (pressfgColor != null && (pressfgColor.trim()).length()==0)
      pressfgColor=null;
  }
/**
 * This method sets the id of the button
 */
  protected void setID(Node node)
  {
     NodeList nl = node.getChildNodes();
     if(nl.getLength() > 0)
    {
       Node newNode = nl.item(0);
       id=newNode.getNodeValue();
    }
    if (id != null && (id.trim()).length()==0)
      id=null;
  }

  /**
   * Returns 0 when the node has no text or the text is not a decimal integer, so a bad row or
   * column silently becomes 0, and a bad width or height makes parseRectangle return null.
   */
  protected int parseInteger(Node node)
  {
   int retVal = 0;
   String tempStr = null;
    NodeList nl = node.getChildNodes();
    if(nl.getLength() > 0)
    {
       Node newNode = nl.item(0);
       tempStr=newNode.getNodeValue();
       try
       {
         retVal = Integer.parseInt(tempStr);
       }catch(NumberFormatException nfe){}
    }
    return retVal;
  }
/**
 * This method returns the action data of the button
 */
  public SureviewActionData getActionData( )
  {
    return action;
  }
/**
 * This method returns the id of the button
 */
  public String getID()
  {
    return id;
  }
/**
 * This method returns the background color of this button as a string
 */
  public String getBGColorString()
  {
    return bgcolor;
  }
/**
 * This method converts the color string to a color object of this button
 */
  public Color getBGColor()
  {
    String c;
    c=getBGColorString();
    Color col=null;
    if ( c == null)
     return null;
    try
    {
      // The string is read as six hex digits RRGGBB with no leading "#": "FF8000" gives Color(255,
      // 128, 0). Characters after the sixth are ignored, and a string shorter than six characters
      // throws an index exception, which the second catch handles.
      int r = Integer.parseInt(c.substring(0, 2), 16);
      int g = Integer.parseInt(c.substring(2, 4), 16);
      int b = Integer.parseInt(c.substring(4, 6), 16);
      col = new Color( r, g, b);
    }catch(NumberFormatException nfex){
        System.err.println("NumberFormatException : " + nfex.getMessage());
        col=null;
    }catch(Exception e)
    {
       // Unlike the other color getters, this branch does not reset col, but col is still null at
       // this point because the Color constructor was never reached.
       SureviewUtilities.caught(e.getMessage(),e);
    }
    return col;
  }
/**
 * This method returns the minimum height of this button as a string
 */
  public String getMinHeightString()
  {
    return minHeight;
  }
/**
 * This method converts the minimum height string to int of this button
 */
  public int getMinHeight()
  {
    if (minHeight==null)
     return 0;

    // Text that is not an integer throws NumberFormatException to the caller; only a missing value
    // returns 0.
    return Integer.parseInt(minHeight);
  }
/**
 * This method returns the minimum width of this button as a string
 */
  public String getMinWidthString()
  {
    return minWidth;
  }
/**
 * This method converts the minimum width string to int of this button
 */
  public int getMinWidth()
  {
    if (minWidth==null)
     return 0;

    // As with getMinHeight, non-numeric text throws to the caller instead of falling back to 0.
    return Integer.parseInt(minWidth);
  }
/**
 * This method returns the press foreground color of this button as a string
 */
  public String getPressFGColorString()
  {
    return pressfgColor;
  }

/**
 * This method converts the press foreground color string to color object of this button
 */
 public Color getPressFGColor()
  {
    String c;
     c=getPressFGColorString();
    Color col=null;
    if ( c == null)
     return null;
    try
    {
      int r = Integer.parseInt(c.substring(0, 2), 16);
      int g = Integer.parseInt(c.substring(2, 4), 16);
      int b = Integer.parseInt(c.substring(4, 6), 16);
      col = new Color (r, g, b);
      }catch(NumberFormatException nfex){
        System.err.println("NumberFormatException : " + nfex.getMessage());
        col=null;
      }catch(Exception ex)
      {
        SureviewUtilities.caught(ex.getMessage(),ex);
        col=null;
      }
    return col;
  }

  /**
   * This method returns the press background color of this button as a string
   */
  public String getPressBGColorString()
  {
    return pressbgColor;
  }

  /**
   * This method returns the rect where button to be placed if it resides on a multibutton canvas
   * returns null if rect not specified
   */
  public Rectangle getRectangle()
  {
    return rect;
  }

/**
 * This method converts the press background color of this button to a color object
 */
  public Color getPressBGColor()
  {
    String c;
    c=getPressBGColorString();
    Color col=null;
    if ( c == null)
     return null;
    try
    {
      int r = Integer.parseInt(c.substring(0, 2), 16);
      int g = Integer.parseInt(c.substring(2, 4), 16);
      int b = Integer.parseInt(c.substring(4, 6), 16);
      col = new Color( r, g, b);
    }catch(NumberFormatException nfex){
       System.err.println("NumberFormatException : " + nfex.getMessage());
       col=null;
    }catch(Exception ex)
    {
        System.err.println("Error in formatting a pressedGColor");
        SureviewUtilities.caught(ex.getMessage(),ex);
        col=null;
    }
    return col;
  }

/**
 * Prints the button attributes to standard error, indented by offset spaces.
 */
  public void  printAttribs(int offset)
  {

    String spacer = "";
    for(int i=0; i < offset; i++)
       spacer  = spacer +" ";

    System.err.println( spacer+"Button ID                 = "+getID() );
    System.err.println( spacer+"Button Back Ground Color  = "+getBGColorString() );
    System.err.println( spacer+"Button Min Height         = "+getMinHeightString());
    System.err.println( spacer+"Button Min Width          = "+getMinWidthString());
    System.err.println( spacer+"Button Press FG Color     = "+getPressFGColorString() );
    if(rect != null)
    {
       // Row and column are printed from y and x, matching how parseRectangle stored them.
       System.err.println("Rectangle row = "+ rect.y);
       System.err.println("Rectangle column = "+ rect.x);
       System.err.println("Rectangle width = "+ rect.width);
       System.err.println("Rectangle height = "+ rect.height);
    }
    if (getPressFGColor()!= null)
    {
     System.err.println( spacer+"  Font.getRed()    = "+getPressFGColor().getRed() );
     System.err.println( spacer+"  Font.getGreen()  = "+getPressFGColor().getGreen() );
     System.err.println( spacer+"  Font.getBlue()   = "+getPressFGColor().getBlue() );
    }
    System.err.println( spacer+"Button Press BG Color     = "+getPressBGColorString() );

    if (getPressBGColor()!= null)
    {
     System.err.println( spacer+"  Font.getRed()    = "+getPressBGColor().getRed() );
     System.err.println( spacer+"  Font.getGreen()  = "+getPressBGColor().getGreen() );
     System.err.println( spacer+"  Font.getBlue()   = "+getPressBGColor().getBlue() );
     }

     if(action==null)
   {
     System.err.println( spacer+"Action is null");
   }else{
     System.err.println( spacer+"Button Action :");
     }
  }

 public Object clone()
 {
  SureviewButtonData nObj = null;

  try{
       // super.clone copies fields shallowly, so the action is cloned separately to keep the two
       // buttons from sharing one action; rect is still shared between them.
       nObj = (SureviewButtonData)super.clone();
        if(action != null)
         nObj.setAction((SureviewActionData)action.clone());
  }catch(CloneNotSupportedException e)
  {
     SureviewUtilities.caught(e.getMessage(),e);
  }
  return nObj;
 }

  /**
   * method to add an element to list of element values that SureviewButtonData can handle
   */
   public static void addUserElementTag(String newElement)
   {
     // The vector may be null if a tag is registered before any instance has been constructed.
     if(elementVector == null)
     {
       elementVector = new Vector(1);
       elementVectorSize = 0;
     }
     elementVector.addElement(newElement);
     elementVectorSize++;
   }
 /**
  * method to add an attribute to list of attribute values that SureviewButtonData can handle
  */
   public static void addUserAttributeTag(String newAttribute)
   {
     if(attributeVector == null)
     {
       attributeVector = new Vector(1);
       attributeVectorSize = 0;
     }

     attributeVector.addElement(newAttribute);
     attributeVectorSize++;
   }
}
