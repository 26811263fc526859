// Stand-in for com.installshield.wizard.service.file.FileService of the installer runtime (not served).
package com.installshield.wizard.service.file;

import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * Stand-in for com.installshield.wizard.service.file.FileService of the installer runtime (not
 * served): file operations on this machine's file system. ASCII files are read and written as
 * lines in the platform charset.
 */
public class FileService {
    /** getDirectoryList filters: every entry, directories only, files only. */
    public static final int ALL = 0;
    public static final int DIRECTORIES = 1;
    public static final int FILES = 2;

    public boolean fileExists(String name) throws ServiceException { return new File(name).exists(); }

    public boolean isDirectory(String name) throws ServiceException { return new File(name).isDirectory(); }

    public String[] getDirectoryList(String dir, int filter) throws ServiceException {
        File[] entries = new File(dir).listFiles();
        if (entries == null) throw new ServiceException("not a directory: " + dir);
        List names = new ArrayList();
        for (int i = 0; i < entries.length; i++) {
            if (filter == DIRECTORIES && !entries[i].isDirectory()) continue;
            if (filter == FILES && !entries[i].isFile()) continue;
            names.add(entries[i].getName());
        }
        String[] result = (String[])names.toArray(new String[0]);
        Arrays.sort(result);
        return result;
    }

    public String normalizeFileName(String name) throws ServiceException {
        return new File(name).toPath().normalize().toString();
    }

    public void moveFile(String source, String target, boolean overwrite) throws ServiceException {
        try {
            File t = new File(target);
            if (t.getParentFile() != null) t.getParentFile().mkdirs();
            if (overwrite) Files.move(new File(source).toPath(), t.toPath(), StandardCopyOption.REPLACE_EXISTING);
            else Files.move(new File(source).toPath(), t.toPath());
        } catch (IOException e) {
            throw new ServiceException("cannot move " + source + " to " + target, e);
        }
    }

    public void createDirectory(String name) throws ServiceException {
        File dir = new File(name);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new ServiceException("cannot create directory " + name);
    }

    public void deleteFile(String name) throws ServiceException {
        File file = new File(name);
        if (file.exists() && !file.delete()) throw new ServiceException("cannot delete " + name);
    }

    public String[] readAsciiFile(String name) throws ServiceException {
        try {
            return Files.readAllLines(new File(name).toPath(), Charset.defaultCharset()).toArray(new String[0]);
        } catch (IOException e) {
            throw new ServiceException("cannot read " + name, e);
        }
    }

    public void createAsciiFile(String name, String[] lines) throws ServiceException {
        write(name, Arrays.asList(lines), false);
    }

    public void appendToAsciiFile(String name, String[] lines) throws ServiceException {
        write(name, Arrays.asList(lines), true);
    }

    /** Replaces the lines from index on with the given lines; the rest of the file stays. */
    public void updateAsciiFile(String name, String[] lines, int index) throws ServiceException {
        List content = new ArrayList(Arrays.asList(readAsciiFile(name)));
        for (int i = 0; i < lines.length; i++) {
            if (index + i < content.size()) content.set(index + i, lines[i]);
            else content.add(lines[i]);
        }
        write(name, content, false);
    }

    private void write(String name, List lines, boolean append) throws ServiceException {
        try {
            File file = new File(name);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            Files.write(file.toPath(), lines, Charset.defaultCharset(), append
                    ? new StandardOpenOption[] {StandardOpenOption.CREATE, StandardOpenOption.APPEND}
                    : new StandardOpenOption[] {StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE});
        } catch (IOException e) {
            throw new ServiceException("cannot write " + name, e);
        }
    }
}
