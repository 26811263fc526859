package com.ibm.retail.saf.provider;

import java.io.Serializable;

/**
 * scanned item: UPC or other generic code
 */
public class ScannedItemIdentifier
	extends POSInfoImpl
	implements Serializable, ItemIdentifier
{
	/**
	 * Null when built with the no-argument constructor, and equals then compares only the code
	 * type.
	 */
	private String itemCode;
	/**
	 * Defaults to 0 unless setItemCodeType changes it.
	 */
	private byte itemCodeType = 0;

	/**
	 * ScannedItemIdentifier constructor
	 */
	public ScannedItemIdentifier() {}

	/**
	 * ScannedItemIdentifier constructor
	 *
	 * @param itemCode The Item code
	 */
	public ScannedItemIdentifier( String itemCode ) {
		this.itemCode = itemCode;
	}

	/**
	 * The value of the item code
	 */
  public String getItemCode() { return itemCode; }

	/**
	 * The item code type flag
	 */
	public byte getItemCodeType() { return itemCodeType; }

	/**
	 * The value of the item code
	 */
	public void setItemCode( String itemCode ) { this.itemCode = itemCode; }

	/**
	 * The item code type flag
	 */
	public void setItemCodeType( byte itemCodeType ) { this.itemCodeType = itemCodeType; }

	/**
	 * Compare the given item identifier to this one
	 *
	 * @param obj The other item identifier
	 * @return <code>true</code> if the other item identifier is the same
	 *		type and has the same code.
	 */
	public boolean equals( Object obj ) {
		boolean result = false;
		if ( obj instanceof ItemIdentifier ) {
			ItemIdentifier otherID = (ItemIdentifier)obj;
			result = otherID.getItemCodeType() == itemCodeType;
			// When this code is null the result depends on the type alone, so a null code equals
			// any identifier of the same type.
			if ( itemCode != null ) {
				result = result && itemCode.equals( otherID.getItemCode() );
			}
		}
		return result;
	}

	/**
	 * Hash code built from the item code and the code type
	 */
	public int hashCode() {
		return ( itemCode == null ? 0 : itemCode.hashCode() ) * 31 + itemCodeType;
	}

  /**
   * Returns null when no code has been set.
   */
  public String toString() {
    return itemCode;
  }
}
