package com.ibm.retail.install;

import com.installshield.wizard.Wizard;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Assume;

/**
 * The harness of the installer tests, as the installer runtime runs the beans: a wizard built from an installer
 * project (the stand-in runtime's text form, "@DIR@" standing for a temp folder), whose registry
 * is a file in that folder. Files at the fixed system paths the beans read are written only as
 * root and only when absent, and removed again.
 */
class InstallerHarness {
    final File dir;
    private final List<File> systemFiles = new ArrayList<File>();

    InstallerHarness() throws IOException {
        dir = Files.createTempDirectory("installer").toFile();
        // Points the wizard's registry at the temp folder; cleanup clears it again.
        System.setProperty("is.registry", new File(dir, "registry.txt").getPath());
    }

    File file(String name, String... lines) throws IOException {
        File f = new File(dir, name);
        // Names may hold folders, as "director/version.srv".
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), Arrays.asList(lines));
        return f;
    }

    File systemFile(String path, String... lines) throws IOException {
        File f = new File(path);
        Assume.assumeTrue("needs root and no " + path, "root".equals(System.getProperty("user.name")) && !f.exists());
        // The topmost missing ancestor is recorded so cleanup removes every folder this call
        // creates, not only the file.
        File top = f;
        while (!top.getParentFile().exists()) top = top.getParentFile();
        systemFiles.add(top);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), Arrays.asList(lines));
        return f;
    }

    Wizard wizard(String... project) throws IOException {
        String[] lines = new String[project.length];
        // Every "@DIR@" in every line becomes the temp folder's path.
        for (int i = 0; i < project.length; i++) lines[i] = project[i].replace("@DIR@", dir.getPath());
        return Wizard.load(file("project.wiz", lines));
    }

    void cleanup() throws IOException {
        for (File f : systemFiles) delete(f);
        delete(dir);
        System.clearProperty("is.registry");
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        // listFiles gives null for a plain file, which ends the recursion.
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }
}
