package com.ibm.retail.di.net.os4690;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.InvalidParameterException;
import com.ibm.OS4690.POSFile;
import com.ibm.OS4690.POSPipeInputStream;
import com.ibm.OS4690.POSPipeOutputStream;
import com.ibm.OS4690.util.POSFileInputStream;
import com.ibm.retail.di.net.Resources;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class to handle named and PRS pipe
 * properties and to open and create pipes.
 */
public class PipeUtil {

    static Log logger = LogFactory.getLog(PipeUtil.class);

    static String COPYRIGHT =
        "\n\n(C) Copyright IBM Corp. 2002.\n\n";

    private static String SERVER_PIPE_NAME_DEFAULT = "pi:server";

    private static String PRS_PIPE_NAME_PREFIX = "prs:";
    private static String NAMED_PIPE_NAME_PREFIX = "pi:";
    /**
     * A PRS name is always exactly 9 characters, e.g. "prs:A:TTS": the pipe ID at index 4 and the
     * node from index 6.
     */
    private static int PRS_PIPE_NAME_LENGTH = 9;   // prs:A:TTS = "prs:" + letter + ':' + 3 alphanumberic chars
    private static int NAMED_PIPE_NAME_LENGTH = 11; // zzzzzzzz = "pi:" + 8 max chars


    // startup properties
    private static int NAMED_PIPE_SIZE=-1;
    /**
     * A value of -1 marks the size as not yet loaded; getPRSPipeSize and getNamedPipeSize fill it
     * on first use.
     */
    private static int PRS_PIPE_SIZE=-1;

    // defaults
    private static int PRS_PIPE_SIZE_DEFAULT=120;
    private static int NAMED_PIPE_SIZE_DEFAULT=256;

    // startup property IDs
    private static String PRS_PIPE_SIZE_PROPERTY = "pipe.prs.size";
    private static String NAMED_PIPE_SIZE_PROPERTY = "pipe.named.size";

    /**
     * Get the default pipe name used by pipe servers
     * ("pi:server").
     */
    public static String getServerPipeNameDefault() {
        return SERVER_PIPE_NAME_DEFAULT;
    }

    /**
     * Open a pipe for reading.  Named pipes are
     * reopened if they already exist; otherwise
     * the pipe is created.
     * 
     * @param aPipe Pipe to open
     * @param shouldCreate Whether a named pipe that cannot
     *                     be opened should be created instead.
     *                     If false, the open error is thrown.
     * @throws IOException The named pipe could not be opened and
     *                     shouldCreate is false, or the pipe
     *                     could not be created.
     */
    public static InputStream openInPipe(String aPipe, boolean shouldCreate)
        throws IOException {

        // open an existing pipe
        InputStream in = null;
        // Only named pipes are reattached. PRS names always go to createInPipe.
        if (aPipe.startsWith(getNamedPipeNamePrefix())) {
            try {
                in = internalOpenInPipe(aPipe);
            }
            catch (FlexosException fE) {
                // With shouldCreate true, the open error is swallowed, and a null stream leads to
                // the pipe being created below.
                if (!shouldCreate) 
                    throw fE;
            }
        } 
        // only reuse named pipes!
        if (in == null) {
            // create the pipe
            in = createInPipe(aPipe);
        }
        return in;
    }

    /** 
     * Only reattach to named pipes
     */
    private static InputStream internalOpenInPipe(String aPipe)
            throws IOException {
        InputStream in = null;
        if (aPipe.startsWith(getNamedPipeNamePrefix())) {
            // open an existing pipe
            if (logger.isDebugEnabled()) {
                logger.debug("[input/open: type: local, name: " + aPipe +
                    ", size: " + getNamedPipeSize() + "]");
            }
            // Opening with mode "r" attaches to a pipe that already exists. It fails with
            // FlexosException if the pipe does not exist, which openInPipe catches.
            POSFile posFileIn = new POSFile(aPipe, "r", 0);
            in = new POSFileInputStream(
                    posFileIn,
                    true);
        } else {
            // create a PRS pipe
            in = createInPipe(aPipe);
        }
        return in;
    }

    /**
     * Creates and opens an inbound pipe,
     * supporting both PRS and named pipes.
     *
     * @param aPipe Pipe to create
     * @return Created pipe
     * @throws IOException Not a legal pipe, or server runtime or communication error
     */
    public static POSPipeInputStream createInPipe(String aPipe)
            throws IOException {
        POSPipeInputStream in = null;
        // retry for about 1 second
        int attempts = 50;  // 50 * 20 = 1000ms
        // Attempts count down from 50 to 0 inclusive: 51 tries with 50 pauses of 20 ms, about 1000
        // ms in total. Only the failure at 0 is rethrown.
        while (attempts >= 0 && in == null) {
            try {
                if (aPipe.startsWith(getNamedPipeNamePrefix())) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("[input/create: type: local, name: " + aPipe +
                            ", size: " + getNamedPipeSize() + "]");
                    }
                    in = new POSPipeInputStream(aPipe, getNamedPipeSize());
                } else {
                    // the PRS pipe ID is the character after "prs:"
                    char pipeID = getPRSPipeID(aPipe);
                    if (logger.isDebugEnabled()) {
                        logger.debug("[input/create: type: PRS, name: " +
                            pipeID + ", size: " + getPRSPipeSize() + "]");
                    }
                    in = new POSPipeInputStream(
                            getPRSPipeSize(),
                            pipeID);
                }
            }
            catch (IOException ioE) {
                if (0 == attempts) {
                    logger.warn(ioE);
                    throw ioE;
                }
                else {
                    // pause 20 ms for between attempts
                    pause(20);
                    attempts--;
                }
            }
        }
        // A successful attempt ends the loop, so on return the stream is never null.
        return in;
    }

    /**
     * Creates and opens an outbound pipe.
     *
     * @param aPipe Pipe to create (and open)
     * @return Created pipe
     * @throws IOException Not a legal pipe, or server runtime or communication error
     */
    public static POSPipeOutputStream createOutPipe(String aPipe)
            throws IOException {
        POSPipeOutputStream out = null;
        int attempts = 50;
        // The retry rule is the same as in createInPipe: 51 tries, 20 ms apart, and the last error
        // is thrown.
        while (attempts >= 0 && out == null) {
            try {
                if (aPipe.startsWith(getNamedPipeNamePrefix())) {
                    if (logger.isDebugEnabled()) {
                        String pipeDetails = 
                           "[output: type: local, name: " + 
                           aPipe + ", size: " +
                           getNamedPipeSize() + "]";
                        // attempts equals 50 only on the first try, so later tries are logged as
                        // retries.
                        if (attempts == 50) {
                            logger.debug("create: " + pipeDetails);
                        }
                        else {
                            logger.debug("retrying: " + pipeDetails);                            
                        }
                    }
                    out = new POSPipeOutputStream(aPipe);
                } else {
                    // the PRS pipe ID is the character after "prs:",
                    // the node follows the second ':'
                    String node = getPRSNode(aPipe);
                    char pipeID = getPRSPipeID(aPipe);
                    if (logger.isDebugEnabled()) {
                        logger.debug("[type: PRS, name: " + pipeID + ", node: " +
                            node + "]");
                    }
                    out = new POSPipeOutputStream(pipeID, node);
                }
            }
            catch (IOException ioE) {
                if (0 == attempts) {
                    logger.error("Failed to create pipe [" + aPipe + "]", ioE);
                    throw ioE;
                }
                else {
                    // pause 20 ms for between attempts
                    pause(20);
                    attempts--;
                }
            }
        }
        return out;
    }

    /**
     * Pauses temporarily for the provided milliseconds. 
     * 
     * @param aTime Time to pause, in milliseconds
     */
    private static void pause(long aTime) {
        try {
            // An interrupt cuts the pause short and is not restored, so the retry loop simply goes
            // on.
            Thread.sleep(aTime);
        }
        catch (InterruptedException iE) {
            // ignored
        }
    }

    /**
     * Get the size of the pipe buffer (based on the pipe name):
     * the named pipe size for "pi:" names, otherwise the
     * PRS pipe size.
     * 
     * @param aPipe Pipe name to size
     * 
     * @return Pipe size in bytes
     */
    public static int getPipeSize(String aPipe) {
        if (aPipe.startsWith(getNamedPipeNamePrefix())) {
            return getNamedPipeSize();
        }
        return getPRSPipeSize();
    }

    /**
     * Get named pipe string-buffer size
     * @return String buffer size
     */
    public static int getNamedPipeSize() {
        // The size is read from the properties once and then cached. A configured value of -1
        // cannot be cached and is looked up on every call.
        if (NAMED_PIPE_SIZE!=-1) {
            return NAMED_PIPE_SIZE;
        }
        // The default of 256 is used when the property is absent.
        Integer namedPipeSizeInt = Resources.findPropertyAsIntOrDefault(
                getNamedPipeSizeProperty(), 
                getNamedPipeSizeDefault());
        NAMED_PIPE_SIZE=namedPipeSizeInt.intValue();
        return NAMED_PIPE_SIZE;
    }

    /**
     * Get PRS pipe string-buffer size
     * @return String buffer size
     */
    public static int getPRSPipeSize() {
        if (PRS_PIPE_SIZE!=-1) {
            return PRS_PIPE_SIZE;
        }
        // The default of 120 is used when the property is absent.
        Integer prsPipeSizeInt = Resources.findPropertyAsIntOrDefault(
                getPRSPipeSizeProperty(), 
                getPRSPipeSizeDefault());
        PRS_PIPE_SIZE=prsPipeSizeInt.intValue();
        return PRS_PIPE_SIZE;
    }

    public static String getNamedPipeSizeProperty() {
        return NAMED_PIPE_SIZE_PROPERTY;
    }
    public static int getNamedPipeSizeDefault() {
        return NAMED_PIPE_SIZE_DEFAULT;
    }

    public static String getPRSPipeSizeProperty() {
        return PRS_PIPE_SIZE_PROPERTY;
    }
    public static int getPRSPipeSizeDefault() {
        return PRS_PIPE_SIZE_DEFAULT;
    }

    public static String getNamedPipeNamePrefix() {
        return NAMED_PIPE_NAME_PREFIX;
    }

    public static String getPRSPipeNamePrefix() {
        return PRS_PIPE_NAME_PREFIX;
    }

    public static int getNamedPipeNameLength() {
        return NAMED_PIPE_NAME_LENGTH;
    }

    public static int getPRSPipeNameLength() {
        return PRS_PIPE_NAME_LENGTH;
    }

    /**
     * Verify a PRS or named pipe name.
     * <p>
     * PRS pipes need the prefix "prs:" and a length of
     * exactly 9 characters, of the form "prs:A:TTT" or
     * "prs:A:0xy".
     * <p>
     * Named pipes need the prefix "pi:" and must not exceed
     * 11 characters ("pi:" + 8 = 11).
     *
     * @param aPipe PRS or named pipe name
     *
     * @throws IOException The name is not a legal pipe name.
     */
    public static void verifyPipeName(String aPipe) throws IOException {
        if (aPipe.startsWith(getNamedPipeNamePrefix())) {
            // Named pipe names have only an upper bound of 11 characters; "pi:" with 8 characters
            // is the longest accepted.
            if (aPipe.length() > getNamedPipeNameLength()) {
                throw new InvalidParameterException("Invalid named pipe (" +
                    aPipe + "); the name must not exceed " +
                    getNamedPipeNameLength() + " characters");
            }
        } else if (aPipe.startsWith(getPRSPipeNamePrefix())) {
            // The prefix alone is checked; the characters after it are not validated, so any
            // 9-character "prs:" name passes.
            if (aPipe.length() != getPRSPipeNameLength()) {
                throw new InvalidParameterException("Invalid named pipe (" +
                    aPipe +
                    "); the name must be exactly " +
                    getPRSPipeNameLength() +
                    " characters of the form prs:P:TTT or prs:P:0XY");
            }
        } else {
            // Any name without either prefix is rejected here, before it can reach createInPipe,
            // which treats every non-"pi:" name as PRS.
            throw new InvalidParameterException("Invalid pipe (" + aPipe +
                "); the name must have the prefix " +
                getNamedPipeNamePrefix() + " or " +
                getPRSPipeNamePrefix());
        }
    }

    /**
     * Pad a string on the left with spaces to the requested
     * length, or truncate it to that length if it is not shorter.
     *
     * @param aString String to format
     * @param theLength Length of the resulting string
     * @return The input string right-justified or truncated to theLength characters
     */
    public static String padLeft(String aString, int theLength) {
        // For example, padLeft("pi:server", 12) gives "   pi:server", while a length of 5 gives
        // "pi:se". The result is always exactly theLength characters.
        if (aString.length() < theLength) {
            StringBuffer sb = new StringBuffer(aString);
            while (sb.length() < theLength) {
                sb.insert(0, ' ');
            }
            return sb.toString();
        } else {
            return aString.substring(0, theLength);
        }
    }

    /**
     * Get the node name associated with a PRS pipe name
     * (the part after "prs:A:").
     * <p>
     * A node of the form "0XY", where the third character
     * is a letter, is returned without its leading '0'
     * (ex. "0GO" becomes "GO").
     *
     * @param aPipe PRS pipe name
     * @return Node name associated with the PRS pipe
     */
    private static String getPRSNode(String aPipe) {
        String node = aPipe.substring(6);
        // For example, "prs:A:0GO" yields "0GO", which becomes "GO"; "prs:A:TTS" yields "TTS"
        // unchanged. The rule needs at least 3 characters after index 6.
        if (Character.isLetter(node.charAt(2)) && node.charAt(0) == '0') {
            // 0GO -> GO
            node = node.substring(1);
        }
        return node;
    }

    /**
     * Get the 1-character PRS pipe ID, which follows the
     * "prs:" prefix.
     */
    private static char getPRSPipeID(String aPipe) {
        // The PRS pipe ID is the single character after "prs:", e.g. 'A' in "prs:A:TTS".
        return aPipe.charAt(4);
    }
}
