package com.ibm.OS4690;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Output stream writing a file of the terminal OS.
 */
public class FileOutputStream4690 extends FileOutputStream {

    /**
     * With append true writes go to the end; with false the file is truncated.
     */
    public FileOutputStream4690(File4690 file, boolean append) throws FileNotFoundException {
        super(file.getJvmFile(), append);
    }
}
