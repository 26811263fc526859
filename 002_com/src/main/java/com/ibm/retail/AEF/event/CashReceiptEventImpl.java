package com.ibm.retail.AEF.event;

import com.ibm.retail.AEF.xml.SAXElementHandler;
import com.ibm.retail.si.util.AEFException;

import java.util.ArrayList;
import java.util.Collection;

import org.xml.sax.Attributes;

/**
 * This class represents an cash receipt event that is sent by the POS service to listeners
 * on change of state for a Cash Receipt
 * <p>
 */
public class CashReceiptEventImpl extends POSAppEventImpl 
	implements CashReceiptEvent, SAXElementHandler {

	static String copyright() {
		return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}

	protected ArrayList printLines = new ArrayList();
	protected ArrayList rawPrintLines = new ArrayList();
	protected ArrayList printLineObjects;

	/**
	* Constructor
	*/	
	public CashReceiptEventImpl() {
		// The lists are stored by reference, so later additions during parsing show through the
		// property map without another put.
		properties.put("PRINT_LINE_ARRAY", printLines);
		properties.put("RAW_PRINT_LINE_ARRAY", rawPrintLines);
		// printLineObjects is never assigned in this class, so this maps "printLine" to null
		// unless a subclass sets it first.
		properties.put("printLine", printLineObjects);
	}
	/**
	 * This function creates default values for properties which are required
	 */
	public void setDefaultProperties() { }

	/**
	 * Returns collection of Strings containing the filtered print lines
	 *
	 * @return Collection	collection of Strings containing lines to display
	 */
	public Collection getPrintLines() {
		return (Collection) properties.get("PRINT_LINE_ARRAY");
	}
	
	/**
	 * Returns collection of Strings containing raw lines to send to printer
	 *
	 * @return Collection	collection of Strings containing lines to send to printer
	 */
	public Collection getRawPrintLines() {
		return (Collection) properties.get("RAW_PRINT_LINE_ARRAY");
	}
	
	/**
	 * Returns whatever "printLine" maps to, which is null unless something else stores a value
	 * there.
	 */
	public Collection getPrintLineObjects() {
		return (Collection) properties.get("printLine");
	}

	/**
	 * Indicates whether or not the receipt should be cut and presented at this point
	 *
	 * @return boolean true if paper should be cut
	 */
	public boolean isPaperCut() throws AEFException {
		return getBooleanPropertyValue("paperCut");
	}

	/**
	 * Returns the number of line feeds that should be added after the printed receipt
	 *
	 * @return int		The number of line feeds that should be added
	 */
	public int getLineFeeds() throws AEFException {
		return getIntegerPropertyValue("lineFeeds");
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// The sections below implement the SAXElementHandler interface.
	//

	/**
	 * Start an XML element.
	 * @param name
	 * @param atts
	 */
	public void startElement(String name, Attributes atts) {
		if (name.equals("printLine")) {
			// Each printLine start raises the nesting level and the matching end lowers it, so the
			// two must stay paired.
			nestLevel++;

			String filteredLine = atts.getValue("filteredData");
			// A printLine without this attribute adds nothing, so the filtered and raw lists may
			// differ in length and index.
			if (filteredLine != null) {
				printLines.add(filteredLine);
				properties.put("PRINT_LINE_ARRAY", printLines);
			}

			String rawLine = atts.getValue("rawData");
			if (rawLine != null) {
				rawPrintLines.add(rawLine);
				properties.put("RAW_PRINT_LINE_ARRAY", rawPrintLines);
			}

		} else {
			// Every other element goes to the parent handler, which fills the common properties.
			super.startElement(name, atts);
		}
	}

	/**
	 * End an XML element.
	 * @param name
	 */
	public void endElement(String name, String value) {
		if (name.equals("printLine")) {
			nestLevel--;

		} else {
			super.endElement(name, value);
		}
	}
	
	public String toString() {
		return super.toString();
	}

	
	public String getPropertyChangeCategory() {
		// All cash receipt events share this category.
		return "POS_DEVICE";
	}
}
