/*
 * Carries a terminal's loaded options as entries in the inherited property map, read back through
 * typed getters. The constructor chain calls setDefaultProperties, which puts an empty Vector
 * under each list key, so the collection getters return an empty collection, not null, when no
 * matching element was parsed. During XML parsing, the inherited endElement adds each parsed child
 * to the Vector under its element name. Store definition, terminal options and store options have
 * no default and stay null until an element of that name is parsed.
 */
package com.ibm.retail.AEF.event;

import java.util.Collection;
import java.util.Vector;

public class OptionsEventImpl extends POSAppEventImpl implements OptionsEvent
{

    public OptionsEventImpl()
    {
    }



    static String copyright()
    {
        return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
    }



    public void setDefaultProperties()
    {
        // Keeps the base defaults; this runs from the POSAppEventImpl constructor, after the
        // properties map has been created.
        super.setDefaultProperties();
        
        // Seeding a Vector first means a single parsed tenderDefinition element lands in a
        // one-item collection; without it, endElement would store the bare element and the
        // Collection cast in the getter would fail.
        properties.put( "tenderDefinition"           , new Vector() );
        properties.put( "priceOverrideReason"        , new Vector() );
        properties.put( "refundReason"               , new Vector() );
        properties.put( "voidReason"                 , new Vector() );
        properties.put( "tareCode"                   , new Vector() );
        properties.put( "vatTaxCode"                 , new Vector() );
        properties.put( "alternateTaxCode"           , new Vector() );
        properties.put( "manualTaxCode"              , new Vector() );
        properties.put( "noTaxCode"                  , new Vector() );
        properties.put( "itemDiscountReason"         , new Vector() );
        properties.put( "transactionDiscountReason"  , new Vector() );
        properties.put( "departmentDefinition"       , new Vector() ); 
    }



    public StoreDefinition getStoreDefinition()
    {
        // Returns null unless a store element was parsed or set.
        return (StoreDefinition) properties.get( "store" );
    }



    public Collection getTenderDefinitions()
    {
        return (Collection) properties.get( "tenderDefinition" );
    }



    public Collection getPriceOverrideReasons()
    {
        return (Collection) properties.get( "priceOverrideReason" );
    }



    public Collection getRefundReasons()
    {
        return (Collection) properties.get( "refundReason" );
    }



    public Collection getVoidReasons()
    {
        return (Collection) properties.get( "voidReason" );
    }



    public Collection getTareCodes()
    {
        return (Collection) properties.get( "tareCode" );
    }



    public Collection getVATTaxCodes()
    {
        return (Collection) properties.get( "vatTaxCode" );
    }



    public Collection getAlternateTaxCodes()
    {
        return (Collection) properties.get( "alternateTaxCode" );
    }



    public Collection getManualTaxCodes()
    {
        return (Collection) properties.get( "manualTaxCode" );
    }



    public Collection getNoTaxCodes()
    {
        return (Collection) properties.get( "noTaxCode" );
    }



    public Collection getItemDiscountReasons()
    {
        return (Collection) properties.get( "itemDiscountReason" );
    }



    public Collection getTransactionDiscountReasons()
    {
        return (Collection) properties.get( "transactionDiscountReason" );
    }



    public Collection getDepartmentDefinitions()
    {
        return (Collection) properties.get( "departmentDefinition" );
    }


    public TerminalOptions getTerminalOptions()
    {
        return (TerminalOptions) properties.get( "terminalOptions" );
    }

    public StoreOptions getStoreOptions()
    {
        return (StoreOptions) properties.get( "storeOptions" );
    }


    public String toString()
    {
        String retVal = super.toString();

        return(retVal);
    }


    public String getPropertyChangeCategory()
    {
        // A fixed category that overrides the dataCategory lookup in POSAppEventImpl.
        return "OPTIONS";
    }

}
