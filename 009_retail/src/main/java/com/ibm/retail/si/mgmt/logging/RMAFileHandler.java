package com.ibm.retail.si.mgmt.logging;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.util.SIFileHandler;

import java.io.IOException;
import java.util.logging.Formatter;

/**
 * Rotating log file handler that RMALogHandler's memory handler pushes its
 * records to. The pattern may hold %h (user home), %n (host name) and %g
 * (generation); <code>rotate</code> starts a new generation.
 */
public class RMAFileHandler extends SIFileHandler {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    public RMAFileHandler(Formatter formatter, String pattern, int limit, int count)
            throws IOException {
        super(pattern, limit, count);
        setFormatter(formatter);
        // The tail comes from the formatter passed in, so setFormatter must run first.
        fileTail = formatter.getTail(this);
        fileTailLength = fileTail.length();
    }

    /**
     * Closes the current log file and starts a new one, moving the older
     * files up one generation.
     */
    public synchronized void rotate() {
        close();
        logIsTooBig = true;
        initFiles();
    }
}
