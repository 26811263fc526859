/*
 * Reports a class-file problem together with the file name and byte offset where it arose. The
 * shorter constructors supply an offset of 0 and fill in default message and file-name text from
 * Messages.
 */
package com.ibm.jikes.bmtk;

public class ClassFileException extends Exception {

    public String filename;
    public int offset;

    public ClassFileException(String msg, String fn, int offset) {
        super(msg);
        this.offset = offset;
        this.filename = fn;
    }

    public ClassFileException(String msg, String fn) {
        this(msg, fn, 0);
    }

    public ClassFileException(String msg) {
        this(msg, Messages.msg("cff.FNMIERR"), 0);
    }

    public ClassFileException() {
        this(Messages.msg("cff.UNKNERR"), Messages.msg("cff.FNMIERR"), 0);
    }
}
