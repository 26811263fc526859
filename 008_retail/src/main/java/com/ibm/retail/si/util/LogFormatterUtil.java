package com.ibm.retail.si.util;

import java.io.ByteArrayOutputStream;
import java.io.CharArrayReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class used to format messages for monitoring and problem determination and
 * logging.
 *
 * <p>
 * This class applies a simple format to each message to be logged. The format
 * is a string containing the following fields separate by commas:
 * <UL>
 * <LI> storeId
 * <LI> nodeId
 * <LI> date
 * <LI> time
 * <LI> eventId
 * <LI> message
 * </UL>
 * <p>
 * This format allows messages to be consolidated and easily distinguished by
 * store, node, date, etc. In order to facilitate inserting additional data into
 * the SIF logs from stored procedures that do not call the format method in
 * this class, the insert data should be separated from the message data by
 * semicolons. For example: <br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;StoreId,Node,Date,Time
 * ,electronicId,1234A,prodName,Desc;dt=0760,sku=1234<br>
 * In this example, the message data has a prodName and a desc and the log
 * entries created from stored procedures include dt=0760,sku=1234 for
 * additional insert data.
 * <p>
 * The following describes each of the message components in more detail:
 * <br>
 * <dl compact>
 * <dt><b>storeId</b><dd> - obtained from the {@link StoreIdProvider}<br>
 * <dt><b>nodeId</b><dd> - obtained from the {@link NodeIdProvider}
 * <dt><b>date</b><dd> - formatted in the short date format of the locale<br>
 * <dt><b>time</b><dd> - formatted in the short time format of the locale<br>
 * <dt><b>msgNum</b><dd> - the key to a message in one or more .properties *
 * files
 * <dt><b>message</b><dd> - the message in human-readable form
 * (i.e. message key + data when provided or message key by itself when no data
 * is provided
 * </dl>
 * <p>
 * Here's a sample message from the log:
 *
 * <pre>
 * &nbsp;1388,6000,02/14/07,11:12,<A HREF="log-messages.html#sif.pos.workbench.info.WorkbenchStarted">sif.pos.workbench.info.WorkbenchStarted</a>,Files in nodeLabel <A HREF="log-messages.html#nodeLabel">nodeLabel</a> created
 * </pre>
 *
 * <p>
 * In this example:<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;storeId = 1388<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;nodeId =
 * 6000<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;date = 02/14/07<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;time = 11:12<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;msgNum =
 * sif.pos.workbench.info.WorkbenchStarted<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;message = Files in
 * nodeLabel 6000 created
 *
 * @see StoreIdProvider
 * @see NodeIdProvider
 *
 */
public class LogFormatterUtil {

    /**
     * Internal copyright reference.
     */
    static String copyright() {
        return ("\n\n(C) Copyright Example Vendor Inc. 2004,2008. All Rights Reserved.\n\n");
    }

    /**
     * Constructor that initializes HashMap that will contain one or more
     * .properties files.
     *
     */
    protected LogFormatterUtil() {
        // Maps a component name, the second token of a message ID, to its bundle. All access
        // synchronizes on this map.
        bundles = new HashMap();
    }

    /**
     * Assigns a new Store ID source. If none is set, the store ID is reported
     * as unavailable.
     *
     * @param sProvider A newly created StoreIdProvider instance
     */
    public void setStoreIdProvider(StoreIdProvider sProvider) {
        this.sProvider = sProvider;
    }

    /**
     * Assigns a new Node ID source. If none is set, the node ID is reported
     * as unavailable.
     *
     * @param nProvider A newly created NodeIdProvider instance
     */
    public void setNodeIdProvider(NodeIdProvider nProvider) {
        this.nProvider = nProvider;
    }

    /**
     * Obtain a reference to the StoreIdProvider instance that is being used.
     */
    public StoreIdProvider getStoreIdProvider() {
        return sProvider;
    }

    /**
     * Obtain a reference to the NodeIdProvider instance that is being used.
     */
    public NodeIdProvider getNodeIdProvider() {
        return nProvider;
    }

    /**
     * Loads the .properties file used by the AEF component of SIF.
     *
     * @param component the component for which a bundle is to be loaded.
     *
     * @param bundleFile The name of the bundle (i.e. properties file) to load.
     */
    public void loadBundle(String component, String bundleFile) {
        // A later load for the same component replaces the earlier bundle. On failure the map is
        // unchanged and an error line with the usual header is logged.
        AEFBundle bundle = null;
        try {
            bundle = AEFBundleFactory.getBundle(bundleFile);

            synchronized (bundles) {
                bundles.put(component, bundle);
            }
        } catch (AEFException ae) {
            String msg = "LogFormatterUtil: Failed to get bundle for "
                    + bundleFile;
            log.error(addHeader("COMMON", "LOG", getLocation(),
                    "sif.common.log.error.BundleNotFound", msg));
        }

    }

    /**
     * Based on the msgNum, finds the format string and inserts it with no data
     * (i.e. replacement data) and returns it.
     *
     * @param msgNum the key used to determine which message to return.
     */
    public SifLogEntry format(String msgNum) {
        Object[] args = new Object[0];
        return formatInternal(msgNum, getLocation(), args);
    }

    /**
     * Based on the msgNum, finds the format string and inserts the data
     * specified by arg0 and returns it.
     *
     * @param msgNum the key used to determine which message to return.
     *
     * @param arg0 the data to use as a replacement for the format string.
     */
    public SifLogEntry format(String msgNum, Object arg0) {
        Object[] args = new Object[1];
        args[0] = arg0;
        return formatInternal(msgNum, getLocation(), args);
    }

    /**
     * Based on the msgNum, finds the format string and inserts the data
     * specified by (arg0, arg1) and returns it.
     *
     * @param msgNum the key used to determine which message to return.
     *
     * @param arg0 the data(s) to use as a replacement for the format string.
     *
     * @param arg1 the data(s) to use as a replacement for the format string.
     */
    public SifLogEntry format(String msgNum, Object arg0, Object arg1) {
        Object[] args = new Object[2];
        args[0] = arg0;
        args[1] = arg1;
        return formatInternal(msgNum, getLocation(), args);
    }

    /**
     * Based on the msgNum, finds the format string and inserts the data
     * specified by (arg0, arg1, arg2) and returns it.
     *
     * @param msgNum the key used to determine which message to return.
     *
     * @param arg0 the data(s) to use as a replacement for the format string.
     *
     * @param arg1 the data(s) to use as a replacement for the format string.
     *
     * @param arg2 the data(s) to use as a replacement for the format string.
     */
    public SifLogEntry format(String msgNum, Object arg0, Object arg1,
            Object arg2) {
        Object[] args = new Object[3];
        args[0] = arg0;
        args[1] = arg1;
        args[2] = arg2;
        return formatInternal(msgNum, getLocation(), args);
    }

    /**
     * Based on the msgNum, finds the format string and inserts the data
     * specified by (arg0, arg1, arg2, arg3) and returns it.
     *
     * @param msgNum the key used to determine which message to return.
     *
     * @param arg0 the data(s) to use as a replacement for the format string.
     *
     * @param arg1 the data(s) to use as a replacement for the format string.
     *
     * @param arg2 the data(s) to use as a replacement for the format string.
     *
     * @param arg3 the data(s) to use as a replacement for the format string.
     */
    public SifLogEntry format(String msgNum, Object arg0, Object arg1,
            Object arg2, Object arg3) {
        Object[] args = new Object[4];
        args[0] = arg0;
        args[1] = arg1;
        args[2] = arg2;
        args[3] = arg3;
        return formatInternal(msgNum, getLocation(), args);
    }

    /**
     * Based on the msgNum, finds the format string and inserts the data
     * specified by the array args and returns it.
     *
     * @param msgNum the key used to determine which message to return.
     *
     * @param args a collection of data to use as a replacement for the format string.
     */
    public SifLogEntry format(String msgNum, Object[] args) {
        return formatInternal(msgNum, getLocation(), args);
    }

    /**
     * Return the singleton instance of this class.
     *
     * @return	The singleton instance of this class.
     */
    public synchronized static LogFormatterUtil getInstance() {
        // Synchronized so that concurrent first callers share one instance.
        if (instance == null) {
            instance = new LogFormatterUtil();
        }
        return instance;
    }

    /**
     * Used to add the store, node, date and time header and the message number
     * to a message string.
     *
     * @param comp component found in the first level of the name (not used).
     *
     * @param subComp Sub component found in the second level of the name (not used).
     *
     * @param location A String representing the method from which this method is
     * being called (not used).
     *
     * @param msgId A String representing the message number.
     *
     * @param msgData A string containing the message data
     */
    public String addHeader(String comp, String subComp, String location,
            String msgId, String msgData) {
        // New formatters are made on each call, since DateFormat instances are not thread-safe.
        // Date and time come from one Date, so they always match. Of the parameters only msgId and
        // msgData are used, giving e.g. "1388,6000,02/14/07,11:12,<msgId>,<msgData>" in the
        // locale's short formats.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        Date date = new Date();
        String s;

        StringBuffer sb = new StringBuffer(getStoreId()).append(
                LOG_DELIMITER);
        sb.append(getNodeId()).append(LOG_DELIMITER);
        sb.append(dateFormat.format(date)).append(LOG_DELIMITER);
        sb.append(timeFormat.format(date)).append(LOG_DELIMITER);
        sb.append(msgId).append(LOG_DELIMITER);
        sb.append(msgData);
        s = sb.toString();

        return s;
    }

    //----------------------------------------------------------------------------------------------//

    /**
     * Used internally to format a new log entry based on the message number
     * provided. The component in the message number selects the bundle.
     *
     * @param msgId The message ID found in the .properties files, a method or
     * exception name.
     *
     * @param location A String representing the method from which this method is
     * being called
     *
     * @param args Any arguments needed to format the string, or null if no
     * arguments are present.
     */
    protected SifLogEntry formatInternal(String msgId, String location,
            Object[] args) {
        // msgId needs at least three dot-separated tokens, and fewer throw
        // IllegalArgumentException. For "sif.pos.workbench.info.WorkbenchStarted", comp is "pos"
        // and subComp is "workbench". The first token is skipped without being checked.
        String comp = null;
        String subComp = null;
        String msgData = null;

        StringTokenizer st = new StringTokenizer(msgId, ".");

        if (st.countTokens() >= 3) {
            st.nextToken(); // this is just "sif"
            comp = st.nextToken();
            subComp = st.nextToken();
        } else {
            throw new IllegalArgumentException(
                    "msgId is not in the proper form: must be "
                            + "'sif.<component>.<subComponent>.<msgType>.<msgIdentifier>'");
        }

        // The bundle is looked up by comp, so it must have been loaded through loadBundle under
        // that same name, e.g. "pos".
        msgData = getMessage(comp, msgId, args);

        return new SifLogEntry(getStoreId(), getNodeId(), location, msgId,
                msgData);
    }

    /**
     * Gets the message of the <code>msgId</code> passed and returns it
     * substituting any message data passed as an argument. The formatted
     * message string.
     *
     * @param bundleName The name under which the bundle was loaded.
     *
     * @param msgId The message ID found in the .properties files.
     *
     * @param args Any arguments needed to format the string.
     */
    protected String getMessage(String bundleName, String msgId, Object[] args) {
        // Never returns null. A missing bundle or key gives "Message ID <id> not found in bundle
        // <name>". The pattern follows MessageFormat rules, so {0}, {1} take args in order and
        // single quotes escape text.
        AEFBundle bundle = null;
        String msg = null;

        synchronized (bundles) {
            bundle = (AEFBundle)bundles.get(bundleName);
        }

        if (bundle != null) {

            String pattern = null;

            try {
                pattern = bundle.getString(msgId);
            } catch (MissingResourceException mre) {
                ;
            }

            if (pattern != null) {
                msg = MessageFormat.format(pattern, args);
            }
        }

        if (msg == null) {
            // A new array, so the caller's arguments are left unchanged.
            args = new Object[2];
            args[0] = msgId;
            args[1] = bundleName;
            msg = MessageFormat.format("Message ID {0} not found in bundle {1}",
                    args);
        }
        return msg;
    }

    /**
     * Resolves the method that was used to call the LogFormatterUtil class.
     * This is done to help isolate the location of the error or information
     * message being written into the log system.
     *
     * @return A String containing the name of the method invoking the logging.
     */
    protected String getLocation() {

        // Takes the method name from a stack trace printed into memory. The printed lines are the
        // exception line, getLocation, the public method that called it (format or loadBundle),
        // and then that method's caller. The fourth line read is that caller.
        String result = null;

        ByteArrayOutputStream baos = new ByteArrayOutputStream(1000);
        PrintStream ps = new PrintStream(baos);
        (new Exception()).printStackTrace(ps);

        CharArrayReader car = new CharArrayReader(baos.toString()
                .toCharArray());
        LineNumberReader lnr = new LineNumberReader(car);
        lnr.setLineNumber(3);

        try {
            String line = null;
            for (int i = 0; i < 4; i++) {
                line = lnr.readLine();
                if (line == null || line.length() == 0) {
                    break;
                }
            }

            // Drops the 4 characters "\tat " and everything from '(' on, giving e.g.
            // "com.example.Foo.bar". The line count holds only while every public method calls
            // getLocation directly.
            result = line.substring(4, line.indexOf("("));
        } catch (IOException ioe) {
            ;
        }

        return result;
    }

    /**
     * If the storeId is not set, look it up from the provider. If still not set
     * return an unavailable message
     *
     * @return the store Id object
     */
    protected String getStoreId() {
        // A non-null ID is cached, while a null from the provider is asked for again on the next
        // call. Once an ID is cached, a later setStoreIdProvider does not change it.
        if (this.storeId == null && this.sProvider != null) {
            this.storeId = sProvider.getStoreId();
        }

        return this.storeId == null ? "<Store number unavailable>"
                : this.storeId;
    }

    /**
     * If the nodeId is not set, look it up from the provider. If still not set
     * return an unavailable message
     *
     * @return the node Id object
     */
    protected String getNodeId() {
        // Same caching as for the store ID.
        if (this.nodeId == null && this.nProvider != null) {
            this.nodeId = this.nProvider.getNodeId();
        }

        return this.nodeId == null ? "<Node ID unavailable>" : this.nodeId;
    }

    private HashMap bundles = null;

    private boolean firstTime = true;

    private StoreIdProvider sProvider = null;

    private NodeIdProvider nProvider = null;

    private String storeId = null;

    private String nodeId = null;

    private static LogFormatterUtil instance = null;

    // The log used by this util.
    private static Log log = LogFactory.getLog(LogFormatterUtil.class);

    public static final String DEFAULT_LOG_MESSAGE = "sif.saf.common.error.MsgNotFound";

    public static final String DEFAULT_EVENT_NUMBER = "1";

    /**
     * Separates the header fields. INSERT_DELIMITER separates the insert data added by stored
     * procedures, as described for the class.
     */
    public static final String LOG_DELIMITER = ",";

    public static final String INSERT_DELIMITER = ";";

    public static final boolean LOG_MESSAGE_TEXT = true;

} // end ( class LogFormatterUtil )
