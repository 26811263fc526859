package com.ibm.retail.saf.provider;

/**
 * The <b>ItemIdentifier</b> POS object contains a code identifying a single item and the type of that code.
 * 
 */
public interface ItemIdentifier extends POSInfo {

    //-----------------------------------------------------------------
    // Constant values for the Item Identifier API
    //-----------------------------------------------------------------

    /**
     * An item code for a scanner label
     */
    public static final byte SCAN_LABEL = (byte) 0x00;

    /**
     * An item code for an SKU item code
     */
    public static final byte SKU = (byte) 0x01;

    /**
     * An item code for a Velocity item code
     */
    public static final byte VELOCITY = (byte) 0x02;

    //-----------------------------------------------------------------
    // Public methods of the ItemIdentifier object
    //-----------------------------------------------------------------

    /**
     * returns the item code.
     * 
     * @return String representing the item code.
     */
    public String getItemCode();

    /**
     * returns the item code encoding type code.
     * 
     * @return byte representing the item code encoding type.
     */
    public byte getItemCodeType();

    /**
     * sets the item code.
     * 
     * @param itemCode String value representing the item code.
     */
    public void setItemCode(String itemCode);

    /**
     * sets the item code encoding type code.
     * 
     * @param itemCodeType byte value representing the item code encoding type.
     */
    public void setItemCodeType(byte itemCodeType);

}
