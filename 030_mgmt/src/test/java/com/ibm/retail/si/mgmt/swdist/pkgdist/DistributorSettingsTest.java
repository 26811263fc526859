package com.ibm.retail.si.mgmt.swdist.pkgdist;

import static org.junit.Assert.assertEquals;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/**
 * The package distributor's FTP host, user and password are saved encrypted and read back
 * by the next start of the master agent.
 */
public class DistributorSettingsTest {

    @After
    public void tearDown() {
        // Resets the configuration directory set by the test, so the temp directory does not carry
        // over into later tests in the same JVM.
        MgmtAgentFactory.setConfigurationDirectory(null);
    }

    @Test
    public void encryptedSettingsSurviveARestart() throws Exception {
        // Each run gets a fresh temp directory, so the second instance can only see what persist()
        // wrote there.
        MgmtAgentFactory.setConfigurationDirectory(Files.createTempDirectory("pkgdist").toString());
        DefaultDistributorSettings settings = new DefaultDistributorSettings();
        settings.setFtpHost("store-ftp");
        settings.setFtpUser("swd");
        settings.setFtpPw("secret");
        settings.persist();

        // A new instance stands for the next start. It has to read the values back from the
        // directory.
        DefaultDistributorSettings restarted = new DefaultDistributorSettings();
        assertEquals("store-ftp", restarted.getFtpHost());
        assertEquals("swd", restarted.getFtpUser());
        assertEquals("secret", restarted.getFtpPw());
    }
}
