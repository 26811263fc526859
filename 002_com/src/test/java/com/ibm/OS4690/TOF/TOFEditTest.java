/*
 * Points the static TOFEdit.theTOFPath at a temporary directory, opens the editor and checks its
 * profile list, and separately writes and rereads a PropertyFile. The static path is saved when
 * the test instance is created and restored in tearDown, because every editor shares it.
 */
package com.ibm.OS4690.TOF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/**
 * The TOF editor lists the .pro files of its TOF directory with the description from their
 * first line. Needs a display (Xvfb in CI).
 */
public class TOFEditTest {

    private TOFEdit editor;
    private String oldPath = TOFEdit.theTOFPath;

    @After
    public void tearDown() {
        if (editor != null)
            editor.dispose();
        TOFEdit.theTOFPath = oldPath;
    }

    @Test(timeout = 30000)
    public void listsTheProfilesOfItsDirectory() throws Exception {
        File dir = Files.createTempDirectory("tof").toFile();
        Files.write(new File(dir, "demo.pro").toPath(),
            "# DESCRIPTION=Demo application\napplication.classname=Demo\n".getBytes());
        TOFEdit.theTOFPath = dir.getPath();

        editor = new TOFEdit();
        editor.setVisible(true);
        // With one demo.pro in the directory, the list holds one entry, ending in the description
        // from that file's first line.
        assertEquals(1, editor.listPropFiles.getModel().getSize());
        String entry = editor.listPropFiles.getModel().getElementAt(0).toString();
        assertTrue(entry, entry.contains("demo") && entry.endsWith(" - Demo application"));
    }

    @Test(timeout = 30000)
    public void savedLaunchClassIsReadBack() throws Exception {
        File dir = Files.createTempDirectory("tof").toFile();
        // The last argument is false for the instance that is written and true for the one that
        // reads it back.
        PropertyFile pro = new PropertyFile("demo", "Demo application", dir.getPath(), false);
        pro.setAPClassname("DemoMain");
        pro.write();
        assertEquals("DemoMain", new PropertyFile("demo", "Demo application", dir.getPath(), true).getAPClassname());
    }
}
