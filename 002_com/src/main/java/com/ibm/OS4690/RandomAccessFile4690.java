package com.ibm.OS4690;

import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

/**
 * Random access to a file of the terminal OS; mode "r" or "rw".
 */
public class RandomAccessFile4690 extends RandomAccessFile {

    /**
     * mode is passed unchanged to RandomAccessFile.
     */
    public RandomAccessFile4690(File4690 file, String mode) throws FileNotFoundException {
        super(file.getJvmFile(), mode);
    }
}
