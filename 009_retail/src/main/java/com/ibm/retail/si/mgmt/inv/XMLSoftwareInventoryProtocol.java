/*
 * Pairs a SoftwareInventoryInfo with a protocol version number and renders both as indented XML
 * text. XMLSoftwareInventory takes the info from the instance its reader parses and calls toXML
 * only for debug logging. setInfo must be called before toXML, since the constructor sets only the
 * version and toXML reads info straight away.
 */
package com.ibm.retail.si.mgmt.inv;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.swdist.MgmtSftComponent;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

public class XMLSoftwareInventoryProtocol
    implements XMLFormattable
{

    public static final String COPYRIGHT =
        Version.IBM_COPYRIGHT_SHORT;

    /**
     * Version of the Software Inventory XML to follow.
     */
    private int version;

    /**
     * Information contained in Version XML.
     */
    private SoftwareInventoryInfo info;

    /**
     * Version constant of current XML format.
     */
    static final int PROTOCOL_VERSION_1 = 100;

    /**
     * Default protocol version.
     */
    static final int PROTOCOL_VERSION_DEFAULT = PROTOCOL_VERSION_1;

    /**
     * Starts at version 100 (PROTOCOL_VERSION_1) with no info attached.
     */
    public XMLSoftwareInventoryProtocol()
    {
        version = PROTOCOL_VERSION_DEFAULT;
    }

    public int getVersion()
    {
        return version;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public SoftwareInventoryInfo getInfo( )
    {
        return info;
    }

    public void setInfo(SoftwareInventoryInfo info)
    {
        this.info = info;
    }

    /**
     * numberOfTabs sets the indent of the root element; each field gets one more tab, each
     * MgmtSftComponent two more and its fields three, so with 0 the PackageSize line starts with
     * one tab.
     */
    public String toXML(int numberOfTabs, String namespace)
    {
        StringBuffer buf;
        MgmtSftComponent [] comps;

        buf = new StringBuffer();

        StringUtils.appendChar(numberOfTabs, '\t', buf);
        // The version goes into an attribute, e.g. version="100" for the default.
        buf.append("<SoftwareInventoryInfo version=\"")
            .append(version)
            .append("\">\n");

        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("<InstalledPath>");
        // A null String field yields an empty element such as <InstalledPath></InstalledPath>;
        // non-null text is appended as is.
        if( info.getInstalledPath() != null)
        {
            buf.append(info.getInstalledPath());
        }
        buf.append("</InstalledPath>\n");
        //* the sum of the components sizes in bytes */
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("<PackageSize>");
        // Numeric fields are always written, so an unset size appears as 0 rather than as an empty
        // element.
        buf.append(info.getPackageSize());
        buf.append("</PackageSize>\n");
        //* company that manufactured the software */
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("<Manufacturer>");
        if( info.getManufacturer() != null)
        {
            buf.append(info.getManufacturer());
        }
        buf.append("</Manufacturer>\n");

        //* well-known name for the build */
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("<ProductName>");
        if( info.getProductName() != null)
        {
            buf.append(info.getProductName());
        }
        buf.append("</ProductName>\n");

        //* human readable description of product */
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("<Description>");
        if( info.getDescription() != null)
        {
            buf.append(info.getDescription());
        }
        buf.append("</Description>\n");

        //* version identifying the build */
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("<Version>");
        if( info.getVersion() != null)
        {
            buf.append(info.getVersion());
        }
        buf.append("</Version>\n");

        //* major version of the build */
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("<MajorVersion>");
        buf.append(info.getMajorVersion());
        buf.append("</MajorVersion>\n");

        //* minor version of the build */
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("<MinorVersion>");
        buf.append(info.getMinorVersion());
        buf.append("</MinorVersion>\n");

        //* the field change level of the build */
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("<FixLevel>");
        if( info.getFixLevel() != null)
        {
            buf.append(info.getFixLevel());
        }
        buf.append("</FixLevel>\n");

        //* additional build data, Used to identify and distinguish builds that have the same version number and fix level but different content */
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("<BuildNumber>");
        if( info.getBuildNumber() != null)
        {
            buf.append(info.getBuildNumber());
        }
        buf.append("</BuildNumber>\n");

        //* a specific unit serial number */
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("<SerialNumber>");
        if( info.getSerialNumber() != null)
        {
            buf.append(info.getSerialNumber());
        }
        buf.append("</SerialNumber>\n");

        //* timestamp of when the software was inititially installed */
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("<InstallationDate>");
        // Written as milliseconds since the epoch from Date.getTime(), not a formatted date;
        // getInstallationDate returns a new copy on each of the two calls here.
        if( info.getInstallationDate() != null)
        {
            buf.append(info.getInstallationDate().getTime());
        }
        buf.append("</InstallationDate>\n");

        //* identifies the current state of the build  */
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("<CurrentState>");
        buf.append(info.getCurrentState());
        buf.append("</CurrentState>\n");

        //* software components; files, directories, instances and other components that make up the build */
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("<MgmtSftComponents>\n");
            // getComponents returns a copy, or null when components were never set; null and an
            // empty array both give a MgmtSftComponents element with nothing inside.
            comps = info.getComponents();
            if (comps != null)
            {
                for(int i = 0; i < comps.length; i++)
                {
                    StringUtils.appendChar(numberOfTabs + 2, '\t', buf);
                    buf.append("<MgmtSftComponent>\n");
                    StringUtils.appendChar(numberOfTabs + 3, '\t', buf);
                    // Null file names and paths become empty text; the FilePath element carries
                    // getPathName.
                    buf.append("<FileName>")
                        .append((comps[i].getFileName()==null?"":comps[i].getFileName()))
                        .append("</FileName>\n");

                    StringUtils.appendChar(numberOfTabs + 3, '\t', buf);
                    buf.append("<FilePath>")
                        .append((comps[i].getPathName()==null?"":comps[i].getPathName()))
                        .append("</FilePath>\n");

                    StringUtils.appendChar(numberOfTabs + 3, '\t', buf);
                    buf.append("<Size>")
                        .append(comps[i].getSize())
                        .append("</Size>\n");

                    StringUtils.appendChar(numberOfTabs + 2, '\t', buf);
                    buf.append("</MgmtSftComponent>\n");
                }
            }

        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("</MgmtSftComponents>\n");

        StringUtils.appendChar(numberOfTabs, '\t', buf);
        // Unlike every other line, the closing root tag ends without a newline.
        buf.append("</SoftwareInventoryInfo>");

        return buf.toString();
    }
}
