package com.ibm.retail.si.mgmt;

/**
 * Filter passed to RMAFile.listFiles to select which entries are returned.
 */
public interface RMAFileFilter
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    /**
     * Tests whether or not the specified abstract pathname should be included in a 
     * pathname list.
     * @param pathname
     * @return
     */
    public boolean accept(RMAFile pathname);
}
