package com.ibm.jikes.bmtk;

import java.io.DataInputStream;
import java.io.InputStream;

/** A DataInputStream that remembers the filename with it.
 */
class NamedDataInputStream
extends DataInputStream
{
    /** The filename of the file which initialized this input
     *  stream.
     *  See also the flag inZipFile.
     */
    public String fullyQualifiedFileName;

    /** A flag, specifying whether this input stream belongs
     *  to a zip file or not.
     */
    public boolean inZipFile;

    protected NamedDataInputStream(
        InputStream in,
        String fullyQualifiedFileName,
        boolean inZipFile)
    {
        super(in);
        this.fullyQualifiedFileName = fullyQualifiedFileName;
        this.inZipFile = inZipFile;
    }
}
