package com.ibm.OS4690.TOF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Vector;

/**
 *This class has few static Methods
 * @see            ListReader#readList
 *
 */
public class ListReader
{
    /**
    *<p>
    * Reads input stream from file. From the given File it
    * creates FileInputStream and pass it to readList method
    *</p>
    *
    * @param      file  File with list
    *
    * @return     Vector - list (Vector)
    *
    * @exception  IOException   if can't read file
    *
    * @see        FileInputStream
    * @see        #readList(InputStream)
    */
    public static Vector readList(File file) throws IOException
    {
        // The stream opened here is closed by readList(InputStream) once reading completes.
        return readList(new FileInputStream(file));
    }

    /**
    *<p>
    * Reads input stream from url. From the given URL it opens input stream
    * and pass it to readList method
    *</p>
    *
    * @param      url  URL with list
    *
    * @return     Vector - list (Vector)
    *
    * @exception  IOException   if can't read from the URL
    *
    * @see        URL#openStream()
    * @see        #readList(InputStream)
    */
    public static Vector readList(URL url) throws IOException
    {
        // Same as the File variant: readList closes the stream after a successful read.
        return readList(url.openStream());
    }

    /**
     * Reads input stream, which could be file or URL.
     * Lines are trimmed and empty lines are skipped.
     *
     * @param      inputStream  data for reading
     * @return     Vector - data (array)
     *
     * @exception  IOException  if can't read input stream
     *
     * @see        BufferedReader
     * @see        InputStreamReader
     */
    public static Vector readList(InputStream inputStream) throws IOException
    {
        // Uses the platform default charset, so file encoding must match it.
        BufferedReader reader
        = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        Vector list = new Vector(100);

        // If readLine throws, the reader is not closed here; the IOException goes to the caller
        // with the stream still open.
        while ((line = reader.readLine()) != null)
        {
            // Trimming first means lines of only whitespace count as empty and are dropped;
            // duplicates are kept in order.
            line = line.trim();

            if (line.length() > 0)
            {
                list.addElement(line);
            }
        }

        reader.close();

        return list;
    }
}
