/*
 * Answers every ReceiptLine query from the inherited properties map. The string getters return
 * stored values unchanged, so a missing key gives null. The three flags are derived from those
 * strings, and a missing key gives false for each of them.
 */
package com.ibm.retail.AEF.event;

/** 
 * This is sub-element of the Receipt element to represent
 * a Receipt Line.
 */

public class ReceiptLineImpl extends POSAppEventElementImpl 
							implements ReceiptLine
{

	static String copyright () {
		return "\n\n(C) Copyright Sample Vendor 2003. All Rights Reserved.\n\n";
	}

    public String getLineFeeds() {
        return (String)properties.get("linefeeds");
    }
	public boolean isCentered() {
		boolean ret = false;
		String value = (String)properties.get("centered");
		// Only the text "true", in any letter case, counts; null, "yes" or "1" all give false.
		if("true".equalsIgnoreCase(value))
			ret = true;
		return ret;
	}
	public String getFont() {
        return (String)properties.get("font");
	}
	public boolean isLogo() {
		boolean ret = true;
		String value = (String)properties.get("logoId");
		// A logo exists when logoId is present and not exactly "0"; for example "5" gives true,
		// while "0" or a missing key gives false.
		if(value == null || value.equalsIgnoreCase("0"))
			ret = false;
		return ret;
	}
	public String getLogoId() {
        return (String)properties.get("logoId");
	}

	public boolean isBarCode() {
		boolean ret = true;
		String value = (String)properties.get("barCodeType");
		// The same rule applies to barCodeType, so a type of "0" means no bar code even when
		// barCodeData is set.
		if(value == null || value.equalsIgnoreCase("0"))
			ret = false;
		return ret;
	}
	public String getBarCodeHorizontal() {
        return (String)properties.get("barCodeHorizontal");
	}
	public String getBarCodeVertical() {
        return (String)properties.get("barCodeVertical");
	}
	public String getHumanReadable() {
        // Reads the key barCodeHumanReadable, unlike the method name.
        return (String)properties.get("barCodeHumanReadable");
	}
	public String getBarCodeType() {
        return (String)properties.get("barCodeType");
	}
	public String getBarCodeData() {
        return (String)properties.get("barCodeData");
	}

	public String getFilteredData() {
        return (String)properties.get("filteredData");
	}
	public String getRawData() {
        return (String)properties.get("rawData");
	}

	public String toString()
    {
        // Missing properties print as "null"; the centered flag and the two derived flags are not
        // included.
        return " Line Feeds: " + getLineFeeds() +
                        " Font: " + getFont() + 
						" Logo Id: " + getLogoId() + 
 						" Bar Code Horizontal: " + getBarCodeHorizontal() + 
 						" Bar Code Vertical: " + getBarCodeVertical() +
 						" Human Readable: " + getHumanReadable() + 
						" Bar Code Type: " + getBarCodeType() + 
						" Bar Code Data: " + getBarCodeData() + 
 						" Filtered Data: " + getFilteredData() + 
						" Raw Data:" + getRawData();
	}

}
