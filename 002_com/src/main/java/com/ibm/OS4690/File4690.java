/*
 * Wraps one java.io.File and forwards each operation to it, so callers use terminal-OS types while
 * the JVM's file API does the work. The public constructors build the inner File. The private
 * constructor and wrap turn Files returned by the inner File back into wrappers. Filters of the
 * terminal-OS types are adapted by lambdas that wrap the directory or file before calling them; a
 * null filter accepts everything. getJvmFile hands out the inner File, which the stream and
 * random-access classes open.
 */
package com.ibm.OS4690;

import java.io.File;
import java.io.IOException;

/**
 * Abstract pathname of a file or directory of the terminal OS (drive form,
 * e.g. <code>C:\ADX_UDT1\FILE.DAT</code>), with the operations of
 * <code>java.io.File</code>; <code>getJvmFile</code> gives the
 * <code>java.io.File</code> of the same path.
 */
public class File4690 {

    /**
     * Both separators are the running platform's, taken from java.io.File.
     */
    public static final char separatorChar = File.separatorChar;

    public static final char pathSeparatorChar = File.pathSeparatorChar;

    private final File file;

    public File4690(String pathname) {
        file = new File(pathname);
    }

    public File4690(String parent, String child) {
        file = new File(parent, child);
    }

    public File4690(File4690 parent, String child) {
        // A null parent gives File(null, child), which resolves child on its own.
        file = new File(parent == null ? null : parent.file, child);
    }

    /**
     * Used only to wrap Files that came from the inner File, without building a new path.
     */
    private File4690(File file) {
        this.file = file;
    }

    public static File4690[] listRoots() {
        return wrap(File.listRoots());
    }

    public File getJvmFile() {
        return file;
    }

    public boolean canRead() {
        return file.canRead();
    }

    public boolean canWrite() {
        return file.canWrite();
    }

    public boolean createNewFile() throws IOException {
        return file.createNewFile();
    }

    public boolean delete() {
        return file.delete();
    }

    public void deleteOnExit() {
        file.deleteOnExit();
    }

    public boolean exists() {
        return file.exists();
    }

    public String getAbsolutePath() {
        return file.getAbsolutePath();
    }

    public String getCanonicalPath() throws IOException {
        return file.getCanonicalPath();
    }

    public String getName() {
        return file.getName();
    }

    public String getParent() {
        return file.getParent();
    }

    /**
     * Null when the path has no parent component, as with java.io.File.
     */
    public File4690 getParentFile() {
        File parent = file.getParentFile();
        return (parent == null) ? null : new File4690(parent);
    }

    public String getPath() {
        return file.getPath();
    }

    public boolean isAbsolute() {
        return file.isAbsolute();
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    public boolean isFile() {
        return file.isFile();
    }

    public boolean isHidden() {
        return file.isHidden();
    }

    public long lastModified() {
        return file.lastModified();
    }

    public long length() {
        return file.length();
    }

    public String[] list() {
        return file.list();
    }

    public String[] list(final FilenameFilter4690 filter) {
        // A null filter accepts every name. Otherwise the filter is called with a new wrapper of
        // the directory for each name.
        return file.list((dir, name) -> filter == null || filter.accept(new File4690(dir), name));
    }

    /**
     * Same adaptation as list; the File array java.io.File returns is then wrapped.
     */
    public File4690[] listFiles(final FilenameFilter4690 filter) {
        return wrap(file.listFiles((dir, name) -> filter == null || filter.accept(new File4690(dir), name)));
    }

    public File4690[] listFiles(final FileFilter4690 filter) {
        return wrap(file.listFiles(f -> filter == null || filter.accept(new File4690(f))));
    }

    public boolean mkdir() {
        return file.mkdir();
    }

    public boolean mkdirs() {
        return file.mkdirs();
    }

    /**
     * dest must not be null, since its inner file is read directly.
     */
    public boolean renameTo(File4690 dest) {
        return file.renameTo(dest.file);
    }

    public boolean setLastModified(long time) {
        return file.setLastModified(time);
    }

    public boolean setReadOnly() {
        return file.setReadOnly();
    }

    /**
     * Hashes the inner File, so wrappers of equal paths hash alike.
     */
    public int hashCode() {
        return file.hashCode();
    }

    public String toString() {
        return file.toString();
    }

    /**
     * Passes null through; java.io.File returns null from listing when the path is not a directory
     * or an I/O error occurs. Otherwise it wraps each element in order.
     */
    private static File4690[] wrap(File[] files) {
        if (files == null) {
            return null;
        }
        File4690[] result = new File4690[files.length];
        for (int i = 0; i < files.length; i++) {
            result[i] = new File4690(files[i]);
        }
        return result;
    }
}
