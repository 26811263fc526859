package com.ibm.retail.AEF.event;

public interface LegalText extends POSAppEventElement
{

    /** the text, converted to printable. */

    public String getLegalText();

}
