package com.ibm.OS4690;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Input stream reading a file of the terminal OS.
 */
public class FileInputStream4690 extends FileInputStream {

    /**
     * Opens the java.io.File behind file; FileNotFoundException when it cannot be opened.
     */
    public FileInputStream4690(File4690 file) throws FileNotFoundException {
        super(file.getJvmFile());
    }
}
