/*
 * Represents an operator event: name and ID are read from the inherited property map, and an
 * authorization object is built while the event's XML is parsed. When SAX parsing reaches an
 * "authorization" element, startElement creates the authorization through the factory the first
 * time and stores each attribute as a flag. endElement lowers the nest level again, and every
 * other element goes to the inherited parser. isAuthorized uses the parsed authorization when one
 * exists.
 */
package com.ibm.retail.AEF.event;

import com.ibm.retail.AEF.automation.OperatorAuthorization;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.xml.SAXElementHandler;
import com.ibm.retail.si.util.AEFException;

import org.xml.sax.Attributes;

public class OperatorEventImpl extends POSAppEventImpl implements OperatorEvent, SAXElementHandler
{
    /**
     * Stays null until an authorization element is parsed, and that decides which source
     * isAuthorized consults.
     */
    protected OperatorAuthorization authorization;



    static String copyright()
    {
        return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
    }



    public void setDefaultProperties()
    {
    }




    public String getName()
    {
        return (String)properties.get("operatorName");
    }



    public String getID()
    {
        return (String)properties.get("operatorID");
    }



    public boolean isAuthorized( String authProperty ) throws AEFException
    {
        if (authorization != null) {
            return authorization.isAuthorized(authProperty);
        }

        // Without parsed authorization, this throws AEFException when the property is missing or
        // is a String other than true or false.
        return getBooleanPropertyValue(authProperty);
    }



    public OperatorAuthorization getOperatorAuthorization()
    {
        return authorization;
    }

    public void startElement( String name, Attributes atts )
    {
        if (name.equals("authorization")) {
            nestLevel++;
            if (authorization == null) {
                try {
                    authorization = (OperatorAuthorization)FactoryImpl.createObject("OperatorAuthorization");
                } catch (AEFException ae) {
                }
            }

            int total = atts.getLength();
            for (int i=0; i<total; i++) {
                // Boolean.valueOf maps "true" in any letter case to true and every other text to
                // false, so approve="yes" stores false.
                authorization.setAuthorized(atts.getLocalName(i),Boolean.valueOf(atts.getValue(i)));
            }

        } else {
            super.startElement(name, atts);
        }
    }



    public void endElement( String name, String value )
    {
        if (name.equals("authorization")) {
            nestLevel--;
        } else {
            super.endElement(name, value);
        }
    }



    public String toString()
    {
        String retVal = super.toString();

        return(retVal);
    }


    public String getPropertyChangeCategory()
    {
        return "opAuth";
    }





}
