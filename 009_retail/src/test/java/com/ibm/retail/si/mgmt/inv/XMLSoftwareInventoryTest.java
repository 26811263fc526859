/*
 * Writes a small SoftwareInventoryInfo XML file and registers an XMLSoftwareInventory for it in a
 * new standalone MBeanServer. It reads attributes back through JMX, first checking the values and
 * types parsed from the file. It then rewrites the file and checks that the changed values are
 * served.
 */
package com.ibm.retail.si.mgmt.inv;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import org.junit.Test;

/**
 * The XML software inventory MBean reports the version file's values and
 * reads the file again once it has changed.
 */
public class XMLSoftwareInventoryTest {

    @Test
    public void versionFileIsReportedAndReloaded() throws Exception {
        File xml = File.createTempFile("version", ".xml");
        try {
            write(xml, "5.2.1", "b77");
            MBeanServer mbs = MBeanServerFactory.newMBeanServer();
            ObjectName name = new ObjectName("generalagent:SIFMBean=true,SIFComponent=MGMT,Id=TillInventory");
            mbs.registerMBean(new XMLSoftwareInventory(xml.getPath()), name);
            assertEquals("Till Application", mbs.getAttribute(name, "ProductName"));
            assertEquals("5.2.1", mbs.getAttribute(name, "Version"));
            assertEquals(Integer.valueOf(5), mbs.getAttribute(name, "MajorVersion"));
            // The single MgmtSftComponent element in the file gives a count of 1.
            assertEquals(Integer.valueOf(1), mbs.getAttribute(name, "ComponentCount"));
            // PackageSize is typed as Long, unlike the Integer version fields.
            assertEquals(Long.valueOf(2048), mbs.getAttribute(name, "PackageSize"));

            write(xml, "5.3.0", "b80");
            // Moving the modification time 5 s ahead makes the change visible even where the file
            // system's timestamp resolution would give both writes the same time.
            xml.setLastModified(System.currentTimeMillis() + 5000);
            assertEquals("5.3.0", mbs.getAttribute(name, "Version"));
            assertEquals("b80", mbs.getAttribute(name, "BuildNumber"));
        } finally {
            xml.delete();
        }
    }

    private static void write(File f, String version, String build) throws Exception {
        FileWriter w = new FileWriter(f);
        // Only Version and BuildNumber vary between writes; MajorVersion stays 5 and MinorVersion
        // stays 2 whatever version string is passed.
        w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<SoftwareInventoryInfo version=\"1\">\n"
                + "<InstalledPath>/opt/pos/app</InstalledPath><PackageSize>2048</PackageSize>\n"
                + "<Manufacturer>Example Retail</Manufacturer><ProductName>Till Application</ProductName>\n"
                + "<Version>" + version + "</Version><MajorVersion>5</MajorVersion><MinorVersion>2</MinorVersion>\n"
                + "<BuildNumber>" + build + "</BuildNumber><InstallationDate>1700000000000</InstallationDate>\n"
                + "<MgmtSftComponents><MgmtSftComponent><FileName>till.jar</FileName><FilePath>/opt/pos/app</FilePath>"
                + "<Size>2048</Size></MgmtSftComponent></MgmtSftComponents>\n</SoftwareInventoryInfo>\n");
        w.close();
    }
}
