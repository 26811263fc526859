package com.ibm.retail.rpsvc;

import java.io.IOException;

/**
 * Interface to model a slim subset of BufferedReader to enable
 * read access to a non-flat file in a similar way
 *
 *
 */
interface IReadLine {
	/**
	 * @return String The current line and advances the read pointer
	 * @throws IOException
	 */
	public String readLine() throws IOException;
	/**
	 * @return boolean Whether or not readLine can be called
	 * @throws IOException
	 */
	public boolean ready() throws IOException;

    /**
     * @return number of lines currently in internal buffer.
     */
    public int size();
}
