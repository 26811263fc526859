/*
 * Holds the data of one "page" XML element. init checks the node name, then reads the id, bgcolor,
 * rows and columns attributes and a "tab" child, which becomes a SureviewTabData made by the
 * factory. Extra attribute and element names registered through the static addUser methods are
 * shared by every instance and are sent to hook methods that do nothing here, so a subclass can
 * handle them. The getters turn the stored text into a Color or an int when asked.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.Color;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The SureviewPageData class provides the storage for the page data as
 * read from the XML file
 *
 */
public class SureviewPageData implements Cloneable {

	protected SureviewTabData tab;

	protected String id;

	protected String bgcolor;

	protected String rows;

	protected String columns;

	/**
	 * The registries are static, and the parse loops stop at the matching Size counter rather than
	 * at the Vector's own size, so the counter and the Vector must stay equal.
	 */
	protected static Vector elementVector;

	protected static Vector attributeVector;

	public static int elementVectorSize;

	public static int attributeVectorSize;

	public SureviewPageData() {
		this.tab	   	 =	null;
		this.id			 =	null;
		this.bgcolor	 =	null;
		this.rows		 =  null;
		this.columns	 =  null;

		// The registries are created only when absent, so tags registered before the first
		// instance is built are kept.
		if(elementVector == null) {
			elementVector = new Vector(1);
			elementVectorSize = 0;
		}

		if(attributeVector == null) {
			attributeVector = new Vector(1);
			attributeVectorSize = 0;
		}

	}



	public void init(Node newNode) throws Exception {
		this.tab	   	 =	null;
		this.id			 =	null;
		this.bgcolor	 =	null;
		this.rows		 =  null;
		this.columns	 =  null;

		// Parsing reads a deep copy of the node, while the name check uses the node that was
		// passed in.
		Node thisNode = newNode.cloneNode(true);
		String newNodeName = newNode.getNodeName();
		if(!newNodeName.equals("page")) {
			throw new Exception(newNode.getNodeName() + " is not a page node");
		}
		setAttributes(thisNode);
		setElements(thisNode);
	}



	protected void setAttributes(Node node) {
		NamedNodeMap map = node.getAttributes();
		if(map != null) {
			int len = map.getLength();
			for(int i=0; i<len; i++) {
				Node newNode = map.item(i);
				String nname = newNode.getNodeName().trim();
				if(nname.equals("id")) {
					setID(map.item(i));
				} else if(nname.equals("bgcolor")) {
					setBGColor(map.item(i));
				} else if(nname.equals("rows")) {
					setRows(map.item(i));
				} else if(nname.equals("columns")) {
					setColumns(map.item(i));
				} else {
					// Every registered entry is compared, so a name registered twice makes the
					// hook run twice for one attribute.
					for(int n=0; n<SureviewPageData.attributeVectorSize; n++) {
						if(nname.equals((String)SureviewPageData.attributeVector.elementAt(n))) {
							handleUserAttributeTag(newNode);
						}
					}
				}
			}
		}
	}




	/**
	 * This hook is empty here; a subclass overrides it to read attributes registered with
	 * addUserAttributeTag.
	 */
	protected void handleUserAttributeTag(Node node) {

	}



	protected void setElements(Node node)  throws Exception {
		Node nextNode;
		for(nextNode = node.getFirstChild(); nextNode != null; nextNode = nextNode.getNextSibling()) {
			String nname = nextNode.getNodeName().trim();
			if(nname.equals("tab")) {
				setTab(nextNode);
			} else {
				for(int i=0; i<SureviewPageData.elementVectorSize; i++) {
					if(nname.equals((String)SureviewPageData.elementVector.elementAt(i))) {
						handleUserElementTag(nextNode);
					}
				}
			}
		}
	}



	protected void handleUserElementTag(Node node) {

	}




    /**
     * The attribute's value is the text of its first child node; a value that is only whitespace
     * is stored as null, so it reads the same as a missing attribute.
     */
    protected void setID(Node node) {
		NodeList nl = node.getChildNodes();
		if(nl.getLength() > 0) {
			Node newNode = nl.item(0);
			id = newNode.getNodeValue();
		}

		if(id.trim().length() == 0) {
			id = null;
		}

	}


	protected void setBGColor(Node node) {
		NodeList nl = node.getChildNodes();
		if(nl.getLength() > 0) {
			Node newNode = nl.item(0);
			bgcolor = newNode.getNodeValue();
		}

		if(bgcolor.trim().length() == 0) {
			bgcolor = null;
		}
	}



	protected void setRows(Node node) {
		NodeList nl = node.getChildNodes();
		if(nl.getLength() > 0) {
			Node newNode = nl.item(0);
			rows = newNode.getNodeValue();
		}

		if(rows.trim().length() == 0) {
			rows = null;
		}
	}



	protected void setColumns(Node node) {
		NodeList nl = node.getChildNodes();
		if(nl.getLength() > 0) {
			Node newNode = nl.item(0);
			columns = newNode.getNodeValue();
		}

		if(columns.trim().length() == 0) {
			columns = null;
		}
	}




	/**
	 * Errors from the factory or from tab.init are only reported, and tab still holds the object
	 * if init failed after it was made.
	 */
	protected void setTab(Node node)  {
		try {
			tab = FactoryTable.getGUIComponentFactory().makeSureviewTabData();
			tab.init(node);
		} catch(Exception ex) {
			SureviewUtilities.caught(ex.getMessage(), ex);
		}
	}

	protected void setTab(SureviewTabData tabData)  {
		tab = tabData;
	}


	public String getID() {
		return id;
	}


	public String getBGColorString() {
		return bgcolor;
	}


	/**
	 * The first six characters are read as hex pairs: "FF8000" gives red 255, green 128 and blue
	 * 0. Text shorter than six characters, or with non-hex characters such as a leading '#', gives
	 * null.
	 */
	public Color getBGColor() {
		String c = getBGColorString();
		Color col = null;
		if(c == null) {
			return null;
		}
		try {
			int r = Integer.parseInt(c.substring(0,2), 16);
			int g = Integer.parseInt(c.substring(2,4), 16);
			int b = Integer.parseInt(c.substring(4,6), 16);

			col = new Color(r,g,b);
		} catch(NumberFormatException nfex) {
			System.err.println("NumberFormatException : " + nfex.getMessage());
			col = null;
		} catch(Exception ex) {
			SureviewUtilities.caught(ex.getMessage(), ex);
			col = null;
		}
		return col;
	}


	public String getRowString() {
		return rows;
	}


	/**
	 * A missing value gives 0, but text that is not a number makes parseInt throw to the caller.
	 */
	public int getRows() {
		int rNum = 0;
		if(rows == null) {
			rNum = 0;
		} else {
			rNum = Integer.parseInt(rows);
		}
		return rNum;
	}


	public String getColumnString() {
		return columns;
	}


	public int getColumns() {
		int rNum = 0;
		if(columns == null) {
			rNum = 0;
		} else {
			rNum = Integer.parseInt(columns);
		}
		return rNum;
	}



	public SureviewTabData getTabData() {
		return tab;
	}



	/**
	 * Each level adds offset spaces of indent, and the tab is printed three spaces deeper.
	 */
	public void printAttribs(int offset) {
		String spacer = new String("");
		for(int i=0; i<offset; i++)  {
			spacer = " " + spacer;
		}
		System.out.println(spacer + "Page ID                   = " + this.getID());
		System.out.println(spacer + "Page Background Color    = " + this.getBGColorString());
		if(this.getBGColor() != null) {
			System.out.println(spacer + "  Color.getRed()   = " + this.getBGColor().getRed());
			System.out.println(spacer + "  Color.getGreen() = " + this.getBGColor().getGreen());
			System.out.println(spacer + "  Color.getBlue()  = " + this.getBGColor().getBlue());
		}
		System.out.println(spacer + "Page rows                 = " + this.getRowString());
		System.out.println(spacer + "Page Colunms              = " + this.getColumnString());

		System.out.println(spacer + "Tab contents :");
		tab.printAttribs(offset + 3);
	}


	public Object clone() {
		SureviewPageData nObj = null;

		try {
			// super.clone copies the String fields by reference, which works because Strings
			// cannot change; the tab is cloned so the copy does not share it.
			nObj = (SureviewPageData)super.clone();
			if(this.tab != null) {
				nObj.setTab((SureviewTabData)this.tab.clone());
			}
		} catch(CloneNotSupportedException e) {
			SureviewUtilities.caught(e.getMessage(), e);
		}

		return nObj;
	}


	
	/**
	 * Duplicates are not checked, and since the registry is static, a new tag affects every later
	 * init of every instance.
	 */
	public static void addUserElementTag(String newElement) {

		if(elementVector == null) {
			elementVector = new Vector(1);
			elementVectorSize = 0;
		}
		elementVector.addElement(newElement);
		elementVectorSize++;
	}
	

	
	public static void addUserAttributeTag(String newAttribute) {
		if(attributeVector == null) {
			attributeVector = new Vector(1);
			attributeVectorSize = 0;
		}
		attributeVector.addElement(newAttribute);
		attributeVectorSize++;
	}



}
