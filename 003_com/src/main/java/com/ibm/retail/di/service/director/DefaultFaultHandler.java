/*
 * Handles faults on inbound requests by optionally writing the request, its headers and the fault
 * message to three numbered files, and by deciding whether the fault is ignored. init, run from
 * the superclass constructor, reads the ignore and record flags through NamingTools and, when
 * recording, the faults directory. It then sets the shared static index from the highest number
 * among existing .req files. onFault records the fault if enabled and advances index, then lets a
 * response header override the ignore flag. When the fault is ignored, the fault count and fault
 * message are cleared from the response headers.
 */
package com.ibm.retail.di.service.director;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.service.util.NamingTools;
import com.ibm.retail.di.util.ByteTools;
import com.ibm.retail.di.util.IOTools;
import com.ibm.retail.di.xml.messaging.soap.SoapUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultFaultHandler
    extends AbstractFaultHandler
{
    static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor Inc. 2002.\n\n";

    static Log logger = LogFactory.getLog(DefaultFaultHandler.class);

    /**
     * Shared by all instances, so handlers writing to one directory share one counter; it is
     * advanced each time a fault is recorded.
     */
    private static int index; // static so that any instance can access it

    /**
     * Padding source for getBaseFilename; its length of eight fixes the width of generated names.
     */
    private static final String LEADING_ZEROS = "00000000";

    /**
     * These fields have no initializers, which matters because init runs inside the superclass
     * constructor before this class's field initializers; an initializer would overwrite what init
     * stored.
     */
    private boolean ignoreFaults;
    private boolean recordFaults;

    private File faultsDirectory;

    /**
     * Keys looked up under this handler's name through NamingTools.lookupByPrefix in init.
     */
    private static final String IGNORE_FAULTS_PROPERTY = "faults.ignore";
    private static final String RECORD_FAULTS_PROPERTY = "faults.record";
    private static final String FAULTS_DIRECTORY_PROPERTY = "faults.directory";

    public DefaultFaultHandler(String aName, Context aContext) throws Exception
    {
        super(aName, aContext);
    }

    public String getIgnoreFaultsProperty()
    {
        return IGNORE_FAULTS_PROPERTY;
    }

    public String getRecordFaultsProperty()
    {
        return RECORD_FAULTS_PROPERTY;
    }

    public String getFaultDirectoryProperty()
    {
        return FAULTS_DIRECTORY_PROPERTY;
    }

    public boolean shouldIgnoreFaults()
    {
        return ignoreFaults;
    }

    public boolean shouldRecordFaults()
    {
        return recordFaults;
    }

    public File getFaultsDirectory()
    {
        return faultsDirectory;
    }

    /**
     * A fault filename header in the response takes precedence and is used as given; recordFault
     * then checks that it stays inside the faults directory. Otherwise the shared index is
     * zero-padded to eight digits: index 42 gives "42", six zeros are prepended and the result is
     * "00000042". The other parameters are there for overriding subclasses.
     */
    protected String getBaseFilename(String aProfileId, MessageHeaders theRequestHeaders, Object theRequest, MessageHeaders theResponseHeaders)
        throws Exception
    {
        String baseFilename = theResponseHeaders.getHeaderField(MessageHeaders.getFaultFilenameName());
        if (baseFilename != null)
            return baseFilename;

        String indexStr = "" + index;
        indexStr = LEADING_ZEROS.substring(0, 8 - indexStr.length()) + indexStr;
        baseFilename = indexStr; // << specializing subclasses could chose to modify this value
        return baseFilename;
    }

    /**
     * Lists names ending in .req in any letter case, parses the characters from the third up to
     * the first dot, and returns the largest value plus one. Example: "00000042.req" yields
     * "000042", which parses to 42, so the result is 43. A name whose slice is not numeric is
     * skipped, and an empty directory gives 1.
     */
    private int getStartingIndex()
        throws Exception
    {
        String[] files = getFaultsDirectory().list(
            new FilenameFilter()
            {
                public boolean accept(File dir, String name)
                {
                    // Lower-casing affects only the suffix test; the returned array keeps the
                    // original names.
                    name = name.toLowerCase();
                    return name.endsWith(".req");
                }
            }
        );

        int biggest = 0;

        for (int i = 0 ; i < files.length ; i++)
        {
            int dot = files[i].indexOf('.');
            if (dot > -1)
            {
                String idxStr = files[i].substring(2, dot);
                int idx = -1;
                try
                {
                    idx = Integer.parseInt(idxStr);
                    if (idx > biggest)
                        biggest = idx;
                } catch (NumberFormatException nfE) {}
            }
        }

        return biggest + 1;
    }

    /**
     * Writes three files sharing one base name, each starting with a timestamp banner: .req holds
     * the request bytes, .hdr the request headers and .err the fault message. A null request still
     * creates an empty .req file without the banner, and null request headers leave only the
     * banner in .hdr. Any failure, including the containment check, is rethrown as a
     * RetailException carrying the cause, so onFault then does not advance index.
     */
    private void recordFault(String aProfileId, MessageHeaders theRequestHeaders, byte[] theRequest, MessageHeaders theResponseHeaders, String faultMessage)
        throws Exception
    {
        String baseFilename = getBaseFilename(aProfileId, theRequestHeaders, theRequest, theResponseHeaders);
        File errorDir = getFaultsDirectory();
        File requestFile = new File(errorDir, baseFilename + ".req");
        File exceptionFile = new File(errorDir, baseFilename + ".err");
        File headersFile = new File(errorDir, baseFilename + ".hdr");

        if (logger.isDebugEnabled())
            logger.debug("fault: writing error request, headers, and exception to files [" + requestFile.getAbsolutePath().replace('\\', '/') + ", " + headersFile.getAbsolutePath().replace('\\', '/') + ", " + exceptionFile.getAbsolutePath().replace('\\', '/') + "]");
        try
        {
            // All three files are checked because the base name may come from a response header
            // and could contain path segments such as "..".
            if (!isInsideDirectory(errorDir, requestFile) ||
                !isInsideDirectory(errorDir, exceptionFile) ||
                !isInsideDirectory(errorDir, headersFile))
                throw new IOException("Fault file name [" + baseFilename + "] resolves outside the faults directory");

            SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss");
            String header = "\n\n*** " + sdf.format(new Date()) + " ***\n\n";

            FileOutputStream out = new FileOutputStream(requestFile);
            if (theRequest != null)
            {
                if (logger.isDebugEnabled())
                    logger.debug("fault: writing " + theRequest.length + " bytes to file " + requestFile.getAbsolutePath().replace('\\', '/'));
                out.write(header.getBytes());
                out.write(theRequest);
            }
            else if (logger.isDebugEnabled())
                logger.debug("fault: warning: request that generated this fault is null [" + requestFile.getAbsolutePath() + "]");
            out.close();

            out = new FileOutputStream(headersFile);
            out.write(header.getBytes());
            if (theRequestHeaders != null) theRequestHeaders.list(out);
            out.close();

            out = new FileOutputStream(exceptionFile);
            out.write(header.getBytes());
            out.write(faultMessage.getBytes());
            out.close();
        }
        catch (Exception e)
        {
            throw new RetailException("Unable to record fault request or exception", e);
        }
    }

    /**
     * Compares canonical paths, in which ".." segments are resolved. The separator is appended so
     * that a sibling sharing the prefix fails: with base /data/faults, /data/faults2/x.req does
     * not start with /data/faults/ and the result is false.
     */
    private static boolean isInsideDirectory(File aDirectory, File aFile)
        throws IOException
    {
        String base = aDirectory.getCanonicalPath();
        if (!base.endsWith(File.separator))
            base = base + File.separator;
        return aFile.getCanonicalPath().startsWith(base);
    }

    /**
     * Returns theRequest unchanged. Its only effects are the recorded files, the index increment
     * and edits to theResponseHeaders.
     */
    public Object onFault(String aProfileId, MessageHeaders theRequestHeaders, Object theRequest, MessageHeaders theResponseHeaders)
        throws Exception
    {
        // capture the request, its headers and the fault message to the faults directory.
        if (shouldRecordFaults())
        {
            byte[] request = ByteTools.getObjectAsBytes(theRequest);

            String faultMessage =
                theResponseHeaders.getHeaderField(MessageHeaders.getFaultMessageFieldName());

            recordFault(aProfileId, theRequestHeaders, request, theResponseHeaders, faultMessage);
            // index advances only after all three files are written, so a failed recording leaves
            // the number for the next fault. It advances even when the header supplied the
            // filename.
            index++;
        }

        boolean shouldIgnoreThisFault = shouldIgnoreFaults();

        // allow the response headers to override the "ignore" flag for
        // this one request. if we're ignoring all the faults produced,
        // we need to tell the response that we've cleared all the faults
        // that it knows about so that it doesn't automatically fail
        // the next time it's inspected
        String faultIgnore =
            theResponseHeaders.getHeaderField(MessageHeaders.getFaultIgnoreFieldName());

        if (faultIgnore != null)
        {
            // Boolean.valueOf gives true only for "true" in any letter case, so a present header
            // such as "yes" turns ignoring off even when the configured flag is on.
            shouldIgnoreThisFault = Boolean.valueOf(faultIgnore).booleanValue();
            if (logger.isDebugEnabled())
                logger.debug("fault: message header [" + MessageHeaders.getFaultIgnoreFieldName() + "] has overridden 'ignore faults' to be [" + shouldIgnoreThisFault + "]");
        }

        if (shouldIgnoreThisFault)
        {
            if (logger.isDebugEnabled())
                logger.debug("fault: ignoring [" + aProfileId + "]");

            SoapUtil.setHeaderFaultCount(theResponseHeaders, 0);

            theResponseHeaders.removeHeader(MessageHeaders.getFaultMessageFieldName());
        }

        return theRequest;
    }

    /**
     * Both flags default to false when not configured, and any value other than "true" (ignoring
     * case) also reads as false. The directory is looked up only when recording is on. A
     * verification failure is wrapped as a RetailException, which aborts construction.
     */
    protected void init()
        throws Exception
    {
        String ignoreFaultsFlag =
            NamingTools.lookupByPrefix(getContext(), getName(),
                                       getIgnoreFaultsProperty(), Context.OPTIONAL);

        if (null != ignoreFaultsFlag)
        {
            boolean ignoreFaults = Boolean.valueOf(ignoreFaultsFlag).booleanValue();

            setShouldIgnoreFaults(ignoreFaults);

            if (ignoreFaults && logger.isDebugEnabled())
                logger.debug("fault: faults produced during processing of an inbound request will be ignored");
        }
        else
        {
            // default
            setShouldIgnoreFaults(false);
        }

        String recordFaultsFlag =
            NamingTools.lookupByPrefix(getContext(), getName(),
                                       getRecordFaultsProperty(), Context.OPTIONAL);

        if (null != recordFaultsFlag)
        {
            boolean recordFaults = Boolean.valueOf(recordFaultsFlag).booleanValue();

            setShouldRecordFaults(recordFaults);
        }
        else
        {
            // default
            setShouldRecordFaults(false);
        }

        if (shouldRecordFaults())
        {
            String faultsDirectoryName =
                NamingTools.lookupByPrefix(getContext(), getName(),
                                           getFaultDirectoryProperty(), Context.REQUIRED);

            File directory = null;

            try
            {
                directory = IOTools.verifyDirectory(faultsDirectoryName);
            }
            catch (Exception e)
            {
                throw new RetailException("Specified faults directory is not valid", e);
            }

            setFaultsDirectory(directory);

            if (logger.isDebugEnabled())
                logger.debug("fault: faults produced during processing of an inbound request will be written to [" + faultsDirectoryName + "]");

            // Resets the static counter from this directory's contents, overwriting whatever an
            // earlier recording handler set.
            index = getStartingIndex();
        }

        // When recording is off, this logs the value the static counter already held, which starts
        // at 0.
        if (logger.isDebugEnabled())
            logger.debug("fault: the next fault file index is [" + index + "]");
    }

    private void setShouldIgnoreFaults(boolean aFlag)
    {
        ignoreFaults = aFlag;
    }

    private void setShouldRecordFaults(boolean aFlag)
    {
        recordFaults = aFlag;
    }

    private void setFaultsDirectory(File aDirectory)
    {
        faultsDirectory = aDirectory;
    }
}
