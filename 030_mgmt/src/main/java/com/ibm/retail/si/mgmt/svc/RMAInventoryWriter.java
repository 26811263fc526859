package com.ibm.retail.si.mgmt.svc;

import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.inv.SoftwareInventoryInfo;
import com.ibm.retail.si.mgmt.inv.XMLSoftwareInventoryProtocol;
import com.ibm.retail.si.mgmt.swdist.MgmtSftComponent;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class writes out the RMA specific (and minimal) inventory information to 
 * RMAInventory.xml in a given directory on request. 
 */
public class RMAInventoryWriter
{
    /**
     * Command-line tool and library class that writes RMAInventory.xml, describing every plain
     * file under the RMA home.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private static Log log = LogFactory.getLog(RMAInventoryWriter.class);
    
    private RMAFile xmlPath = null;
    private RMAFile rmaPath = null;
    
    /**
     * Main entry point.
     * @param args Required arguments.
     */
    public static void main(String[] args)
    {
        //Check the number of arguments.
        if(args.length != 2)
        {
            printHelp();
            System.exit(-1);
        }
        
        RMAFile xmlPath = new RMAFile(args[0]);
        //Make sure the XML path is actually a directory
        if(!xmlPath.isDirectory() || !xmlPath.canWrite())
        {
            System.out.println("XML Path is not a writable directory: " + 
                    xmlPath + "\n");
            printHelp();
            System.exit(-1);
        }
        
        RMAFile rmaPath = new RMAFile(args[1]);
        //Make sure the RMA install path is a directory and is readable
        if(!rmaPath.isDirectory() || !rmaPath.canRead())
        {
            System.out.println("RMA installation path is not a readable directory: " + 
                        rmaPath + "\n");
            printHelp();
            System.exit(-1);
        }
        
        RMAInventoryWriter writer = new RMAInventoryWriter(xmlPath, rmaPath);
        boolean rc = writer.writeInventoryInformation();
        if(!rc)
        {
            System.out.println("Error writing inventory information\n");
            System.exit(-1);
        }
        else
        {
            System.out.println("RMA Inventory written successfully");
        }
    }
    
    /**
     * Print the help for this tool.
     */
    private static void printHelp()
    {
        StringBuffer buf = new StringBuffer();
    
        buf.append("\nThis program populates a file called RMAInventory.xml with RMA inventory information.\n");
        buf.append("The program takes two parameters:\n");
        buf.append("<XMLFilePath> - The path to where the XML file should be written. It must point to a writable directory.\n");
        buf.append("<RMAInstallationPath> - Path to where RMA is installed, (i.e. %RMA_HOME% or $RMA_HOME)\n");
        buf.append("\nUsage:\n");
        buf.append("RMAInventoryWriter <XMLFilePath> <RMAInstallationPath>\n");
        
        System.out.println(buf.toString());
    }
    
    /**
     * Creates an instance of the RMAInventoryWriter object based on
     * the specified parameters.
     * @param xmlPath The path to write the XML to (must be a directory)
     * @param rmaPath The path where RMA is installed.
     */
    public RMAInventoryWriter(RMAFile xmlPath, RMAFile rmaPath)
    {
        this.xmlPath = xmlPath;
        this.rmaPath = rmaPath;
    }
    
    /**
     * Write the XML file with the inventory information for RMA.
     * @return true if the file could be written. false if there was an error.
     */
    public boolean writeInventoryInformation()
    {
        XMLSoftwareInventoryProtocol message = new XMLSoftwareInventoryProtocol();
        SoftwareInventoryInfo info = new SoftwareInventoryInfo();
        message.setInfo(info);
        
        info.setBuildNumber(Version.getMaintenanceLevel());
        info.setDescription(Version.PRODUCT);
        info.setFixLevel(Version.getMaintenanceLevel());
        info.setInstallationDate(new Date());
        info.setInstalledPath(rmaPath.toString());
        
        // A non-numeric major version leaves 0 here.
        int version = 0;
        try
        {
            version = Integer.parseInt(Version.getMajorVersion());
        }
        catch(NumberFormatException nfe)
        {}

        info.setMajorVersion(version);
        
        try
        {
            // This reuses the major version variable, so a non-numeric minor version reports the
            // major version value instead of 0.
            version = Integer.parseInt(Version.getMinorVersion());
        }
        catch(NumberFormatException nfe)
        {}
        
        info.setMinorVersion(version);
        info.setManufacturer(Version.MANUFACTURER);
        info.setProductName(Version.PRODUCT);
        info.setSerialNumber(Version.PID);
        info.setVersion(Version.getVersion());

        //Now create the list of MgmtSftComponents.  The loop through
        //$RMA_HOME below is going to add one component for each plain
        //file below $RMA_HOME. This list of components is then copied
        //to an array and presented to the SoftwareInventoryInfo.
        List components = new LinkedList();
        // The recursive walk visits every plain file below rmaPath. An empty tree produces an
        // empty component array and a package size of 0.
        createComponents(components, rmaPath);
        
        MgmtSftComponent[] comps = new MgmtSftComponent[components.size()];
        MgmtSftComponent c = null;
        int i = 0;
        // This is a long, because the sum of file lengths across the whole tree can exceed the int
        // range.
        long pkgSize = 0;
        Iterator iter = components.iterator();
        while(iter.hasNext())
        {
            c = (MgmtSftComponent)iter.next();
            comps[i] = c;
            ++i;

            //total up the package size while we're iterating this list.
            pkgSize += c.getSize();
            
            // Entries are removed as they are copied, so the list ends up empty and the array
            // holds the only references.
            iter.remove();
        }
        info.setComponents(comps);
        info.setPackageSize(pkgSize);
        
        //Output doc.
        String xml = message.toXML(0, null);
        if(log.isDebugEnabled())
        {
            log.debug("Writing XML: " + xml);
        }
        
        // The file name is fixed, so every run replaces any RMAInventory.xml already in the
        // directory.
        RMAFile xmlFile = new RMAFile(xmlPath.getAbsolutePath(), "RMAInventory.xml");
        OutputStream writer = null;
        try
        {
            writer = xmlFile.createOutputStream(false);
            // getBytes uses the platform default charset, so the encoding of the file depends on
            // the host.
            writer.write(xml.getBytes());
            writer.flush();
        }
        catch (IOException e)
        {
            if(log.isWarnEnabled())
            {
                log.warn("Error writing inventory information", e);
            }
            // Returning from here still runs the finally block, so the stream is closed before
            // false is returned.
            return false;
        }
        finally
        {
            if(writer != null)
            {
                try
                {
                    writer.close();
                }
                catch (IOException e1)
                {}
            }
        }

        return true;
    }
    
    /**
     * Create the list of components by walking the entire RMA HOME for plain
     * files to add to the SW Inventory XML.
     * @param components The List of components to add the components to.
     * @param path The Path to $RMA_HOME to start with.
     */
    private void createComponents(List components, RMAFile path)
    {
        if(path.isDirectory())
        {
            // The array from listFiles is used without a null check; the loop relies on the
            // directory being readable.
            RMAFile[] files = path.listFiles();
            for(int i = 0; i < files.length; i++)
            {
                createComponents(components, files[i]);
            }
        }
        else
        {
            //Create the new MgmtSftComponent from the path and
            //add it to the list.
            MgmtSftComponent comp = new MgmtSftComponent(path.getName(), 
                    RMAFile.convertLinuxPathToFDrive(path.getParent()), 
                    path.length());
            components.add(comp);
        }
    }
}
