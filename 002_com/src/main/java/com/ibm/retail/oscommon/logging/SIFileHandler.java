package com.ibm.retail.oscommon.logging;

import java.io.IOException;

/**
 * File log handler of the terminal OS layer, the base of the si.util
 * terminal handlers (<code>SIFileHandler4690</code>, and through
 * <code>SIMemoryFileHandler</code> the memory variant). It writes as the
 * shared <code>com.ibm.retail.si.util.SIFileHandler</code> does; the file
 * name conversion, terminal state and virtual terminal detection are those
 * of that handler.
 */
public class SIFileHandler extends com.ibm.retail.si.util.SIFileHandler {

    /**
     * Configures the handler from the LogManager properties of the class.
     *
     * @exception IOException if there are IO problems opening the files.
     */
    public SIFileHandler() throws IOException {
        super();
    }

    /**
     * @param userPattern log file naming pattern
     * @param userLimit   maximum number of bytes to allow in a log file
     * @param userCount   number of generations
     * @param append      whether to append to the current log file
     * @exception IOException if there are IO problems opening the files.
     */
    public SIFileHandler(String userPattern, long userLimit, int userCount, boolean append)
            throws IOException {
        super(userPattern, userLimit, userCount, append);
    }
}
