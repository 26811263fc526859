/*
 * Builds a domain with one device in a DeviceAccessorManager, opens the AefioCfg window on the
 * Swing event thread and checks that the tree shows the device under its domain. It then clicks
 * Save and reads the prefs store back through PrefsRegPopulator to find the device. The finally
 * block closes the window and removes the domain, so the store is left without it.
 */
import static org.junit.Assert.*;

import com.ibm.retail.AEF.io.DeviceAccessorManager;
import com.ibm.retail.AEF.io.PrefsRegPopulator;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import jpos.config.JposEntry;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The AEF I/O configuration tool (needs a display; the CI runs under Xvfb) shows the
 * domains and devices of the DeviceAccessorManager and saves them with its Save button.
 */
public class AefioCfgTest {

    @BeforeClass
    public static void privatePrefs() throws Exception {
        // Both prefs roots point to a fresh temp directory, so the test neither reads nor changes
        // the machine's real preferences.
        File root = Files.createTempDirectory("prefs").toFile();
        // The system preferences are kept in a ".systemPrefs" directory under the system root,
        // created here ahead of use.
        new File(root, ".systemPrefs").mkdir();
        System.setProperty("java.util.prefs.systemRoot", root.getPath());
        System.setProperty("java.util.prefs.userRoot", root.getPath());
        // Turns off the management agent for this test JVM.
        System.setProperty("aefio.mgmt.enabled", "false");
    }

    /**
     * Searches depth first and returns the first match. A text is compared by casting to JButton,
     * so a non-null text only works when looking for buttons.
     */
    private static <T> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((JButton) child).getText())))
                return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @Test(timeout = 60000)
    public void showsTheDevicesOfEachDomainAndSavesThem() throws Exception {
        DeviceAccessorManager manager = new DeviceAccessorManager();
        manager.addDomain("lane9");
        manager.addDevice("lane9", "ToneIndicator1", "ToneIndicator", "Virtual");
        // A one-element array lets the lambda on the event thread hand the created window back to
        // the test thread.
        final AefioCfg[] cfg = new AefioCfg[1];
        SwingUtilities.invokeAndWait(() -> {
            cfg[0] = new AefioCfg(manager);
            cfg[0].setVisible(true);
        });
        try {
            // Takes the first JTree in the window.
            TreeNode root = (TreeNode) find(cfg[0].getContentPane(), JTree.class, null).getModel().getRoot();
            TreeNode lane9 = null;
            for (int i = 0; i < root.getChildCount(); i++)
                if (root.getChildAt(i).toString().equals("lane9"))
                    lane9 = root.getChildAt(i);
            assertNotNull(lane9);
            // Each device node reads as its name followed by its category and kind in brackets.
            assertEquals("ToneIndicator1 [ToneIndicator, Virtual]", lane9.getChildAt(0).toString());

            // The click runs on the event thread, and invokeAndWait returns only after the save
            // has finished.
            SwingUtilities.invokeAndWait(() -> find(cfg[0].getContentPane(), JButton.class, "Save").doClick());
            PrefsRegPopulator populator = new PrefsRegPopulator();
            populator.load();
            boolean saved = false;
            for (Enumeration e = populator.getEntries(); e.hasMoreElements();)
                saved |= String.valueOf(((JposEntry) e.nextElement()).getPropertyValue("logicalName")).startsWith("ToneIndicator1");
            assertTrue(saved);
        } finally {
            // The domain and device are removed and saved even when an assertion fails.
            SwingUtilities.invokeAndWait(() -> cfg[0].dispose());
            manager.removeDevice("lane9", "ToneIndicator1");
            manager.removeDomain("lane9");
            manager.save();
        }
    }
}
