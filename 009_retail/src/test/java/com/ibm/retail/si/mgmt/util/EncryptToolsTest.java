/*
 * Exercises two property-file encryption routes on one temporary file, then checks that the
 * combined version report contains both the management and the common component versions.
 */
package com.ibm.retail.si.mgmt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.si.util.RSSEncryptImpl;
import com.ibm.retail.si.util.SiSecure;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.Properties;

import org.junit.Test;

/**
 * SiSecure encrypts the values of "_encrypted" keys, EncPropPass those of
 * ".*Password" keys; the values decrypt back, other keys stay as written.
 * The version reports list the management library.
 */
public class EncryptToolsTest {

    @Test
    public void propertyFilesAreEncrypted() throws Exception {
        // Both temp files are deleted in the finally block, so a failing assertion leaves nothing
        // behind.
        File in = File.createTempFile("enc", ".properties");
        File out = File.createTempFile("enc", ".out");
        try {
            FileWriter w = new FileWriter(in);
            w.write("user=admin\ndb.password_encrypted=secret1\nftpPassword=pw2\n");
            w.close();

            // SiSecure reads in and writes its result to out, leaving in unchanged so the second
            // phase starts from the original plain text.
            SiSecure siSecure = new SiSecure();
            siSecure.setPropertiesFile(in.getPath(), out.getPath());
            siSecure.encode();
            Properties p = load(out);
            assertEquals("admin", p.getProperty("user"));
            assertEquals("pw2", p.getProperty("ftpPassword"));
            String enc = p.getProperty("db.password_encrypted");
            // The message argument shows the actual value if the identifier prefix is missing;
            // decoding must then give back the plain text.
            assertTrue(enc, enc.startsWith(RSSEncryptImpl.getInstance().getIdentifier()));
            assertEquals("secret1", RSSEncryptImpl.getInstance().decode(enc));

            // EncPropPass rewrites the file in place, so in is reloaded. The value of ftpPassword
            // is expected back under the key ftpPassword_encrypted, prefixed with RegisterSecEnc's
            // id, yet readable by the same RSSEncryptImpl decoder.
            EncPropPass.process(in.getPath());
            p = load(in);
            String pbe = p.getProperty("ftpPassword_encrypted");
            assertTrue(pbe, pbe.startsWith(RegisterSecEnc.getSecEncId()));
            assertEquals("pw2", RSSEncryptImpl.getInstance().decode(pbe));
            assertEquals("secret1", RSSEncryptImpl.getInstance().decode(p.getProperty("db.password_encrypted")));
        } finally {
            in.delete();
            out.delete();
        }
    }

    @Test
    public void versionReportListsComponents() {
        String versions = com.ibm.retail.Version.getVersions();
        assertTrue(versions, versions.contains(com.ibm.retail.si.mgmt.Version.getVersion()));
        assertTrue(versions, versions.contains(com.ibm.retail.si.common.Version.getVersion()));
    }

    /**
     * Reads a whole properties file into a fresh Properties object.
     */
    private static Properties load(File f) throws Exception {
        Properties p = new Properties();
        FileInputStream in = new FileInputStream(f);
        p.load(in);
        in.close();
        return p;
    }
}
