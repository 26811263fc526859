/*
 * Read-only view of one receipt line: its spacing, centering, font, an optional logo and bar code,
 * and its text in filtered and raw form.
 */
package com.ibm.retail.AEF.event;

/** 
 * This class represents a Receipt line (Aural or Print).
 */

public interface ReceiptLine extends POSAppEventElement
{
	public String getLineFeeds();
	public boolean isCentered();
	public String getFont();
	public boolean isLogo();
	public String getLogoId();
	public boolean isBarCode();
	public String getBarCodeHorizontal();
	public String getBarCodeVertical();
	public String getHumanReadable();
	public String getBarCodeType();
	public String getBarCodeData();

	public String getFilteredData();
	public String getRawData();
    
}
