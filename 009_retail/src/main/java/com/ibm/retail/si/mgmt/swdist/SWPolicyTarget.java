package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.util.LinkedList;
import java.util.List;

/**
 * An SWPolicyTarget object captures information defining the installation
 * process for a particular target O/S environment for an application or
 * other software policy.
 * 
 * The SWPolicyTarget object allows for
 *  -- Targeting a particular O/S environment.
 *  -- Listing the resource content files to download.
 */
public abstract class SWPolicyTarget implements XMLFormattable {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Overwritten by the constructor, which requires a valid OS constant.
     */
    protected String targetOS = "General";

    protected List resourceFiles = null;
    protected long totalResFileBytes = 0;

    /**
     * Constructs a new SWPolicyTarget for a particular
     * O/S environment.
     * 
     * @param os the target O/S environment for the
     *            application or policy.
     */
    public SWPolicyTarget(String os) {
        // Validates first, so an invalid OS throws before the list is created and no object is
        // produced.
        this.setTargetOS(os);
        resourceFiles = new LinkedList();
    }

    /**
     * Gets the target Operating System for the SWDistribution
     * @return Returns the targetOS.
     */
    public String getTargetOS() {
        return targetOS;
    }

    /**
     * Sets the target Operating System for the SWDistribution
     * 
     * @param targetOS The targetOS to set.
     */
    public void setTargetOS(String targetOS) {
        if (targetOS == null) {
            throw new IllegalArgumentException(
                    "Target OS cannot be null");
        }
        if (SWDClientConst.isValidOSConstant(targetOS)) {
            this.targetOS = targetOS;
        } else {
            throw new IllegalArgumentException(
                    "Illegal OS Type: " + targetOS);
        }
    }

    /**
     * Returns a copy of the list of resource files for the SWDistribution.
     *  
     *  @return an  array of references to the File Descriptions for the 
     *  SWDistribution Resource Files
     */
    public FileDesc[] getResourceFiles() {
        // The array is new, but its elements are the same FileDesc objects held by this target.
        return (FileDesc[]) resourceFiles
                .toArray(new FileDesc[] {
                });
    }

    /**
     * Adds a new file reference to the collection of resource files.
     * <p>
     * <b>Note:</b> A file description already contained in the
     * collection is not added again.
     *      
     * @param fDescription the File Description object to place on the collection of files to download  
     */
    public void addResFile(FileDesc fDescription) {
        //Add our resourcefile if its not a null
        if (fDescription != null) {
            // Duplicates are judged by FileDesc.equals; a duplicate adds neither an entry nor
            // bytes to the total.
            if (!resourceFiles.contains(fDescription)) {
                resourceFiles.add(fDescription);
                long size = fDescription.getResFileSize();
                /*
                 * If un undefined file size is indicated then treat
                 * the size as 0
                 */
                size = (size >= 0) ? size : 0;
                totalResFileBytes += size;
            }
        }
    }

    /**
     * get the number of resource files we have in the collection
     * to download.
     * 
     * @return the integer number of unique resource file
     * definitions represented in the object.
     */
    public int getNumberResourceFiles() {
        return resourceFiles.size();
    }

    /**
     * Returns the total number of bytes representing the
     * resource files to be downloaded as a sum of the expected
     * long values represented by the individual file objects.
     * 
     * Note: If individual file objects have undefined size,
     * then their expected transfer byte count will be considered 
     * to be zero in calculating this value.
     * 
     * @return the total number of bytes as a long value.
     */
    public long getTotalResFileBytes() {
        return totalResFileBytes;
    }

    /**
     * Displays the contents of the instance within the
     * SoftwarePolicy XML namespace.
     */
    public String toString() {
        return this.toXML(0, "SoftwarePolicy");
    }

}
