/*
 * Builds a throwaway RMA home holding lib/agent.jar, runs RMAInventoryWriter.main on it, and
 * checks that the RMAInventory.xml written to the output directory names the file, gives its byte
 * size and carries the product version.
 */
package com.ibm.retail.si.mgmt.svc;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import org.junit.Test;

/**
 * RMAInventoryWriter lists the files under the RMA home in RMAInventory.xml, with the
 * product version of svc.Version.
 */
public class RMAInventoryWriterTest {

    @Test
    public void writesTheInventoryOfTheRMAHome() throws Exception {
        File home = File.createTempFile("rmahome", "");
        // createTempFile only reserves a unique name, so deleting it frees that path to become a
        // directory through mkdirs.
        home.delete();
        new File(home, "lib").mkdirs();
        FileWriter w = new FileWriter(new File(home, "lib/agent.jar"));
        // Five ASCII digits make a five-byte file, which is why a Size of 5 is expected below.
        w.write("12345");
        w.close();
        File out = File.createTempFile("rmainv", "");
        out.delete();
        out.mkdirs();

        // The output directory comes first and the RMA home second.
        RMAInventoryWriter.main(new String[] {out.getPath(), home.getPath()});

        StringBuffer xml = new StringBuffer();
        BufferedReader r = new BufferedReader(new FileReader(new File(out, "RMAInventory.xml")));
        for (String line = r.readLine(); line != null; line = r.readLine()) {
            // Trimming and joining the lines drops indentation and line breaks, so the checks
            // below match the tags however the XML is laid out.
            xml.append(line.trim());
        }
        r.close();
        assertTrue(xml.toString(), xml.indexOf("<Version>" + Version.getVersion() + "</Version>") >= 0);
        // Only the base name is expected, not the path lib/agent.jar.
        assertTrue(xml.toString(), xml.indexOf("<FileName>agent.jar</FileName>") >= 0);
        assertTrue(xml.toString(), xml.indexOf("<Size>5</Size>") >= 0);
    }
}
