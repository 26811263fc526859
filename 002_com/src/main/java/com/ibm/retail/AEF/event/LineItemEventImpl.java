package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.Attributes;

/**
 * This is the base class of all POSAppEvent Line Item event implementation classes.
 * This is a base class for purposes of reuse and XML parsing.
 *<br>
 */
public class LineItemEventImpl extends POSAppEventImpl implements LineItemEvent
{
    static String copyright() {
        return "\n\n(C) Copyright Example Vendor 2003. All Rights Reserved.\n\n";
    }

    /**
     * Both lists only grow, one entry per printLine that has the matching attribute.
     */
    protected ArrayList printLines = new ArrayList();
    protected ArrayList rawPrintLines = new ArrayList();

    public LineItemEventImpl() {}

    public void setDefaultProperties()
    {
        // Subclasses that override this without calling super lose the empty "restrict" list.
        properties.put("restrict", new Vector());
    }

    public String getItemModifier()
    {
       return (String) properties.get("itemModifier");
    }
    /**
     * Indicate whether this line item is voided.
     * @return <CODE>boolean</CODE> <CODE>true</CODE> if this is a voided line item, <CODE>false</CODE> not a voided line item.
     */
    public boolean isVoided() throws AEFException
    {
       return getBooleanPropertyValue("isVoided");
    }
    /**
     * Indicate whether this line item is refunded.
     * @return <CODE>boolean</CODE> <CODE>true</CODE> if this is a refunded line item, <CODE>false</CODE> not a refunded line item.
     */
    public boolean isRefunded() throws AEFException
    {
       return getBooleanPropertyValue("isRefunded");
    }
    /**
     * Indicate whether this line item is a deposit.
     * @return <CODE>boolean</CODE> <CODE>true</CODE> if this is a deposit line item, <CODE>false</CODE> not a deposit line item.
     */
    public boolean isDeposit() throws AEFException
    {
       return getBooleanPropertyValue("isDeposit");
    }

    public String getDescription()
    {
       return (String) properties.get("description");
    }

    public Collection getPrintLines()
    {
       return printLines;
    }

    public Collection getRawPrintLines()
    {
       return rawPrintLines;
    }

    public void startElement(String name, Attributes atts)
    {
       if (name.equals("printLine"))
       {
          // The nesting level is raised here and lowered in endElement, so both must handle the
          // same element name.
          nestLevel++;
          String filteredLine = atts.getValue("filteredData");
          // A printLine without filteredData adds nothing, so the two lists need not line up index
          // for index.
          if (filteredLine != null)
          {
             printLines.add(filteredLine);
             // The property holds the live list, so later additions show up through it without
             // another put.
             properties.put("printLines",printLines);
          }
          String rawLine = atts.getValue("rawData");
          if (rawLine != null)
          {
             rawPrintLines.add(rawLine);
             properties.put("rawPrintLines",rawPrintLines);
          }
       }
       else
       {
         // Every other element goes to the base parser unchanged.
         super.startElement(name,atts);
       }
    }

    public void endElement(String name, String value)
    {
       if (name.equals("printLine"))
       {
          // No value is stored for printLine; its data arrives only through the attributes.
          nestLevel--;
       }
       else
       {
          super.endElement(name,value);
       }
    }

    public String toString()
    {
        String retVal = super.toString();

        retVal = retVal + "\n Print Lines:\n";

        // Raw print lines are left out of the string form.
        Iterator it = printLines.iterator();

        while(it.hasNext())
            retVal = retVal + it.next() + "\n";

        return retVal;
    }
}
