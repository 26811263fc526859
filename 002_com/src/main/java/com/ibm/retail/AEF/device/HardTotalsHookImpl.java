package com.ibm.retail.AEF.device;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.InvalidParameterException;
import com.ibm.OS4690.POSFile;
import com.ibm.retail.AEF.data.POSDataProviderImpl;
import com.ibm.retail.AEF.factory.BundleFactory;
import com.ibm.retail.AEF.io.DeviceAccessor;
import com.ibm.retail.AEF.io.DeviceHook;
import com.ibm.retail.AEF.io.DeviceRegistry;
import com.ibm.retail.AEF.session.AEFSessionImpl;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;

import jpos.JposException;
import jpos.services.EventCallbacks;
import jpos.services.HardTotalsService14;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This DeviceHook provides intercepts access to the <code>HardTotalsService</code> NVRAM file
 * in order to 1) restore current totals to NVRAM from a disk backup on startup, and 2) make a disk
 * backup so that totals can be restored during subsequent startups.  Configuration options exist
 * which provide the ability to filter disk backups by NVRAM offset, and to completely disable the 
 * disk backup feature.  A separate configuration option provides a file from which initial start-up
 * NVRAM data can be read, in case an NVRAM/totals file is not provided.
 */
public class HardTotalsHookImpl implements DeviceHook, HardTotalsHook {

    /**
     * Every message is built only after its level check, so turning a level off also skips the hex
     * conversion of whole buffers.
     */
    private static Log log = LogFactory.getLog(com.ibm.retail.AEF.device.HardTotalsHookImpl.class);

    /** Performance tracing utility */
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

    /** Used for rendering hex bytes */
    protected final static char hexchar[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'};

    /** data Provider */
    protected POSDataProviderImpl dataProvider;

    /** terminal number */
    protected String terminalNumber;

    /** AEFSession */
    protected AEFSessionImpl session;

    /** type of NVRAM backup, disk or 4690 */
    protected RandomAccessFile totalsFile;

    /** 4690 NVRAM file */
    protected POSFile totalsFile4690;

    /** session property bundle */
    protected AEFBundle sessionBundle;

    /** config property - enables NVRAM/totals backup to disk */
    protected boolean enableBackup;

    /** config property - filter which causes only certain offsets to be written to disk */
    protected boolean filterOffsets;

    /** flag indicated whether NVRAM totals have been restored from disk */
    protected boolean totalsRestored;

    /** flag indicated whether NVRAM has been primed from file */
    protected boolean totalsPrimed;

    /** set containing allowed offsets when filtering enabled */
    protected HashSet filterSet;

    /** disk file from which initial NVRAM contents can be read (ie. translog hard totals) */
    protected String primeFile;

    /** DeviceRegistry for this session */
    protected DeviceRegistry deviceRegistry;

    /** the hooked methods from the JavaPOS spec service */
    protected HashMap hookedMethodHandlers;

    /** DeviceAccessor for the HardTotals device */
    protected DeviceAccessor deviceAccessor;

    /** indicates whether the drawer is open */
    protected boolean drawerOpened;

    /** the actual JavaPOS HardTotalsService implementation */
    protected HardTotalsService14 deviceService;

    /** JavaPOS EventCallbacks */
    protected EventCallbacks eventCallbacks;

    /** Copyright */
    public static String copyright() {
        return
                "\n\n"
                        + "(C) Copyright Sample Vendor 2003."
                        + " All Rights Reserved.\n"
                        + "\n";
    }

    /**
     * Runs before initialize, so terminalNumber is still null in this trace message.
     */
    public HardTotalsHookImpl() {
        if (log.isTraceEnabled())
            log.trace(new AEFMessage(terminalNumber, "HardTotalsHookImpl created"));
    }

    /**
     * Initialization, install the hook for the HardTotalsService, get configuration, and open
     * backup totals file.
     * 
     * @param dataProvider the AEFSession POSDataProvider
     * 
     * @throws AEFException if the hook cannot be installed
     */
    public void initialize(POSDataProviderImpl dataProvider) throws AEFException {

        if (log.isTraceEnabled())
            log.trace(new AEFMessage(terminalNumber, "+Enter HardTotalsHookImpl.initialize()"));

        // All failures here become an AEFException: -311 when the logical name has no device, -254
        // for anything else.
        try {
            this.dataProvider = dataProvider;
            // Both flags are reset so a repeated initialize restores or primes NVRAM again on the
            // next read.
            totalsRestored = false;
            totalsPrimed = false;

            // get AEFSession
            session = (AEFSessionImpl) dataProvider.getAEFSession();
            // get terminal number
            terminalNumber = session.getTerminalNumber();

            // configure this hook
            getConfig();

            // get a deviceRegistry
            deviceRegistry = session.getDeviceRegistry();

            // build a table of hooked methods
            buildMethodTable();

            // get a device accessor for HardTotals devices
            deviceAccessor = deviceRegistry.newDeviceAccessor("HardTotals1");
            // get the device service
            deviceService = (HardTotalsService14) deviceAccessor.getDeviceService();

            // When backup is enabled the backup file must exist before the hook is added, because
            // the first hooked read restores from it and every persisted write goes to it.
            if (enableBackup) {
                // open the 4690 NVRAM file, create if necessary
                boolean fileOpen = open4690TotalsFile();
                // Opening returns false both for a missing file and for any other open error, so a
                // create is also tried after those errors.
                if (!fileOpen) {
                    // create the 4690 NVRAM file and open
                    create4690TotalsFile();
                }
            }

            // get event callbacks reference and set ourselves as an intermediate service
            eventCallbacks = deviceAccessor.getEventCallbacks();
            // The hook is added last, so no call is intercepted before the configuration, method
            // table and backup file are in place.
            deviceAccessor.addDeviceHook(this);

        } catch (JposException jpex) {
            // 109: no device exists for the logical name
            if (jpex.getErrorCode() == 109) {
                throw new AEFException(-311,
                        "No device defined for HardTotalsHookImpl");
            } else {
                log.error("JavaPOS error installing HardTotalsHookImpl:", jpex);
                throw new AEFException(-254, "Error installing HardTotalsHookImpl");
            }
        } catch (Exception t) {
            log.error("Error installing HardTotalsHookImpl.", t);
            throw new AEFException(-254, "Error installing HardTotalsHookImpl");
        }
        if (log.isTraceEnabled())
            log.trace(new AEFMessage(terminalNumber, "-Exit HardTotalsHookImpl.initialize()"));
    }

    /**
     * A table of methods that will be hooked by this DeviceHook, includes methods from
     * HardTotalsService and EventCallbacks.
     * 
     * @throws ClassNotFoundException
     */
    protected void buildMethodTable() throws ClassNotFoundException {
        // create method table
        hookedMethodHandlers = new HashMap();
        // get the methods of the hookable interfaces
        Method[][] hookableMethods =
                new Method[][]{Class.forName("jpos.services.EventCallbacks").getMethods(),
                        Class.forName("jpos.services.HardTotalsService14").getMethods()};

        // Handlers are looked up with getDeclaredMethod on this class only, so inherited methods
        // and overrides in subclasses are never found; a handler must be declared here with
        // exactly the interface name and parameter types.
        Class myClass = Class.forName("com.ibm.retail.AEF.device.HardTotalsHookImpl");

        Method hookedMethodHandler;
        // for each entry in the class
        for (int i = 0; i < hookableMethods.length; i++)
            // for each method in the entry, to one in the method table
            for (int j = 0; j < hookableMethods[i].length; j++)
                try {
                    // see if there is a handler with the same name and parameters
                    
                    hookedMethodHandler =
                            myClass.getDeclaredMethod(hookableMethods[i][j].getName(), 
                                    hookableMethods[i][j].getParameterTypes());
                    // we found a handler, add it to the table
                    hookedMethodHandlers.put(hookableMethods[i][j], hookedMethodHandler);
                } catch (NoSuchMethodException nsmx) {
                // the handlers are optional
                }
    }

    /**
     * This method is called by java.reflect.Proxy for intercepted methods, it decides what method
     * in the DeviceHook should actually be called by looking up the handler for the
     * <code>Method</code> passed in from a hashtable. <b>Note:</b> Synchronizing this method
     * serializes all JavaPOS calls for any thread!
     * 
     * @param method the intercepted method, used to look up the handler
     * @param args the arguments to the intercepted method
     * @param consumed a flag allowing the hook to inform the HookableIntermediateService that the
     *        method was not intented to be passed along
     * @return the return value from the hooked method
     * @throws Throwable
     */
    public synchronized Object invoke(boolean[] consumed, Method method, Object[] args)
            throws Throwable {
        // look up the handler for the intercepted method
        Method hookedMethodHandler = (Method) hookedMethodHandlers.get(method);

        // A method with no handler returns null and leaves consumed untouched, so the call is
        // still passed on to the real service.
        if (hookedMethodHandler != null) {
            try {
                // The handler runs on the same hook instance under this method's lock, so handlers
                // never run at the same time.
                return hookedMethodHandler.invoke(this, args);
            } catch (InvocationTargetException itx) {
                // The exception thrown by the handler is rethrown as is, so callers see the
                // JposException and not the reflection wrapper.
                throw itx.getTargetException();
            }
        }
        return null;
    }

    /**
     * Actual handler for <code>write</code> in the <code>HardTotalsService</code>.  This method
     * checks whether the write should be persisted to disk.  If so, the write is performed
     * to disk.
     *
     * @param hTotalsFile       - HardTotals NVRAM file index
     * @param data              - data to be written to totals file
     * @param offset            - offset within totals file
     * @param count             - length (in bytes) to write to totals file
     * @throws JposException    - if a JPOS error occurs during the wite to NVRAM
     */
    public void write(int hTotalsFile, byte[] data, int offset, int count) throws JposException {
        // The hook only copies the write to disk; it never sets consumed, so the same write still
        // reaches NVRAM through the real service.
        if (log.isDebugEnabled())
            log.debug(new AEFMessage(terminalNumber, "** Write file=" + hTotalsFile + " data=[" + convertToHex(data) + "]" +
                " offset=" + offset + " count=" + count));

        // call db method for data that needs to be persisted
        if (isDataPersistent(hTotalsFile, data, offset, count))
            write4690HardTotals(data, offset, count);
    }

    /**
     * Actual handler for <code>read</code> in the <code>HardTotalsService</code>.  This is where
     * the restore of NVRAM contents occurs.  Disk backup is done by restoring contents to 
     * NVRAM immediately before return from this method.
     *
     * @param hTotalsFile    - HardTotals NVRAM file index
     * @param data           - data to be read from totals file
     * @param offset         - offset within totals file to start read
     * @param count          - # of bytes to be read
     */
    public void read(int hTotalsFile, byte[] data, int offset, int count) throws JposException {
        // The read itself is not consumed; restoring or priming writes NVRAM first, so the read
        // that follows on the real service sees the restored bytes.
        if (log.isDebugEnabled())
            log.debug(new AEFMessage(terminalNumber, "** Read file=" + hTotalsFile + " offset=" + offset + " count=" + count));
        if (log.isTraceEnabled()) {
            StringBuffer sb = new StringBuffer(150); 
            sb.append("enableBackup = ").append(enableBackup)
                    .append(", totalsRestored = ").append(totalsRestored)
                    .append(", totalsPrimed = ").append(totalsPrimed);
            log.trace(sb.toString());
        }
        
        // Backup and priming exclude each other: with backup enabled the prime file is never used.
        if (enableBackup) {
            // if this is the first time through this method, restore totals from disk
            if (!totalsRestored) {
                restoreTotalsFromFile(hTotalsFile);
                // The flag is set even when the restore logged an error or found no file, so a
                // failed restore is not retried until initialize runs again.
                totalsRestored = true;
            }            
            
        } else {
            // update NVRAM from the prime file
            if (!totalsPrimed)
            {
                primeTotals(hTotalsFile);
                totalsPrimed = true;
            }
        }
    }

    /**
     * Write the NVRAM contents to disk.  This usess the 4690 NVRAM file API.
     * 
     * @param data - data to be written to totals file
     * @param offset - offset within totals file
     * @param count - length (in bytes) to write to totals file
     */
    protected void write4690HardTotals(byte[] data, int offset, int count) {
        try {
            // The disk file mirrors NVRAM byte for byte, so the write goes to the same offset as
            // the NVRAM write.
            totalsFile4690.seek(offset);
            // Errors are logged and swallowed so a failed disk backup never fails the NVRAM write
            // of the caller.
            totalsFile4690.write(data, 0, 256, 
                    (short) 1,
                    count);
        } catch (Exception e) {
            log.error(new AEFMessage(terminalNumber, 
                "Write to HardTotals failed. data=["
                    + convertToHex(data) + "]"
                    + " offset=" + offset + " count=" + count), e);
        }
    }

    /**
     * Filter the NVRAM write - determine if it should be persisted to disk.
     * 
     * @param hTotalsFile - HardTotals NVRAM file index
     * @param data - data to be written to totals file
     * @param offset - offset within totals file
     * @param count - length (in bytes) to write to totals file
     * @return <CODE>true</CODE> if this write should be persisted to disk
     */
    protected boolean isDataPersistent(int hTotalsFile, byte[] data, int offset, int count) {
        boolean persist = true;

        if (!enableBackup) {
            persist = false;
        }
        // only offsets listed in the filter are persisted
        else if (filterOffsets && !filterSet.contains(String.valueOf(offset))) {
            persist = false;
        }

        if (log.isDebugEnabled())
            log.debug(new AEFMessage(terminalNumber, "** Data persistent=" + persist));

        return persist;
    }

    /**
     * Open the 4690 version of the NVRAM file using the POSFile class.
     * 
     * @return <CODE>true</CODE> if the file was successfully opened
     */
    protected boolean open4690TotalsFile() {
        boolean fileOpen = false;
        // With terminal number 012 the file is c:/CSS/NVRAM012.
        String fileName = get4690TotalsFilename(terminalNumber);
        try {
            if (log.isDebugEnabled())
                log.debug(new AEFMessage(terminalNumber, "** Open 4690 totals file=" + fileName));

            File hTotals = new File(fileName);
            // Opening an existing file only; a missing file is reported as a FlexosException
            // rather than created here.
            totalsFile4690 = new POSFile(hTotals, "rw", 0);
            fileOpen = true;
        } catch (FlexosException e) {
            // -2145370096 is return code 0x80204010, file not found
            if (e.getReturnCode() != -2145370096) {
                log.error(new AEFMessage(terminalNumber, 
                    "FlexOS exception opening HardTotals. File= "
                        + fileName + " rc=" + e.getReturnCode()), e);
            } else if (log.isDebugEnabled())
                log.debug(new AEFMessage(terminalNumber, "** HardTotals file not found (80204010): " + fileName));
        } catch (InvalidParameterException e) {
            log.error(new AEFMessage(terminalNumber, "Invalid parm for HardTotals file: " + fileName), e);
        }

        return fileOpen;
    }

    /**
     * Restore NVRAM contents from disk totals file.  This is from the menthod used
     * by the 4690 NVRAM file API.
     * 
     * @param hTotalsFile - index of HardTotals file
     */
    protected void restoreTotalsFromFile(int hTotalsFile) {
        int currentOffset;

        // Nothing is restored if neither open nor create gave a file.
        if (totalsFile4690 != null) {
            //read the 4690 NVRAM version of the totals file
            try {
                long fsize = totalsFile4690.length();
                // An empty backup file leaves NVRAM as it is.
                if (fsize > 0) {
                    if (log.isDebugEnabled())
                        log.debug(new AEFMessage(terminalNumber, "** Restoring totals from disk. "));

                    // The file is replayed from the start in 256-byte blocks: blocks of 256, 256
                    // and 88 bytes are written to NVRAM at offsets 0, 256 and 512, 600 bytes in
                    // all.
                    currentOffset = 0;

                    boolean eof = false;
                    byte buffer[] = new byte[256];
                    int bytesRead = 0;
                    while (!eof) {
                        try {
                            bytesRead = totalsFile4690.read(buffer, 
                                    0, 256, 
                                    1,
                                    256);
                            if (bytesRead > 0) {
                                if (log.isDebugEnabled()) {
                                    StringBuffer sb = new StringBuffer(750); 
                                    sb.append("** Restoring totals from disk.")
                                            .append("  # Bytes=").append(bytesRead)
                                            .append(" data=[").append(convertToHex(buffer)).append("]");
                                    log.debug(new AEFMessage(terminalNumber, sb.toString()));
                                }
                                // This goes straight to the real service, not through the hook, so
                                // the restored bytes are not written back to disk.
                                deviceService.write(hTotalsFile, buffer, currentOffset, bytesRead);
                                currentOffset += bytesRead;
                            } else {
                                if (log.isDebugEnabled())
                                    log.debug(new AEFMessage(terminalNumber, 
                                        "** Totals restored from disk."
                                            + "  Total # Bytes=" + currentOffset));
                                eof = true;
                            }
                        } catch (Exception e) {
                            log.error(new AEFMessage(terminalNumber, "Error restoring HardTotals from disk "), e);
                            // Any error stops the replay, leaving the bytes before it restored and
                            // the rest of NVRAM unchanged.
                            eof = true;
                        }
                    }
                }
            } catch (FlexosException e1) {
                log.error(new AEFMessage(terminalNumber, 
                    "FlexOS exception reading HardTotals."
                        + " rc=" + e1.getReturnCode()), e1);
            }
        }
    }

    /**
     * Create the 4690 NVRAM file.
     */
    protected void create4690TotalsFile() {
        String fileName = get4690TotalsFilename(terminalNumber);
        try {
            if (log.isDebugEnabled())
                log.debug(new AEFMessage(terminalNumber, "** Create 4690 totals file=" + fileName));

            // Creates the same name open4690TotalsFile uses, so the next start opens it instead.
            totalsFile4690 = new POSFile(fileName, "rw", 0, 1);
        } catch (FlexosException e) {
            log.error(new AEFMessage(terminalNumber, "Error creating HardTotals file: " + fileName), e);
        } catch (InvalidParameterException e) {
            log.error(new AEFMessage(terminalNumber, "Invalid parm for HardTotals file: " + fileName), e);
        }
    }

    /**
     * Prime the NVRAM from a file.  This is used in an environment where there is no disk
     * backup of the NVRAM.  The local totals file has a format identical to an NVRAM file.
     * 
     * @param hTotalsFile - the HardTotals file index
     */
    protected void primeTotals(int hTotalsFile) {
        if (log.isTraceEnabled())
            log.trace(new AEFMessage(terminalNumber, "+Enter primeTotals()"));

        // An unset or empty css.nvram.prime.file means NVRAM is left untouched.
        if ((primeFile != null) && (primeFile.length() > 0)) {
            if (log.isDebugEnabled())
                log.debug(new AEFMessage(terminalNumber, "** Priming NVRAM from file: " + primeFile));
            
            boolean eof = false;
            try {
                // get a file and size
                File file = new File(primeFile);
                // File.length gives 0 for a missing file, so that case reaches the read and ends
                // in FileNotFoundException.
                long fileLen = file.length();
                
                // ensure we don't exceed the size of the totals file
                if (fileLen > deviceService.getTotalsSize()) {
                    // A file larger than the totals size is rejected whole rather than cut short.
                    log.error(new AEFMessage(terminalNumber, 
                        "Cannot prime NVRAM from file " + primeFile + ", file too large"));
                }
                // read in the contents from the file
                else {
                    FileInputStream fis = new FileInputStream(file);
                    byte buffer[] = new byte[(int) fileLen];
                    int bytesRead;
                    try {
                        // A single read call fills the buffer; the write uses bytesRead, so only
                        // what this call returned reaches NVRAM.
                        bytesRead = fis.read(buffer);
                    } finally {
                        fis.close();
                    }
                    // An empty prime file reads -1 and is logged as an error, with nothing
                    // written.
                    if (bytesRead > 0) {
                        if (log.isDebugEnabled()) {
                            StringBuffer sb = new StringBuffer(1200);
                            sb.append("** Priming totals from disk.")
                                    .append("  # Bytes=").append(bytesRead)
                                    .append(" data=[").append(convertToHex(buffer)).append("]");
                            log.debug(new AEFMessage(terminalNumber, sb.toString()));
                        }
                        // give subclass a chance to preprocess the read buffer
                        preprocessTotals(buffer);
                        
                        if (log.isDebugEnabled()) {
                            StringBuffer sb = new StringBuffer(1200);
                            sb.append("** Writing totals to NVRAM.")
                                    .append("  # Bytes=").append(bytesRead)
                                    .append(" data=[").append(convertToHex(buffer)).append("]");
                            log.debug(new AEFMessage(terminalNumber, sb.toString()));
                        }
                        
                        // Priming always starts at offset 0 and goes straight to the real service,
                        // so it is never filtered or written to the backup file.
                        deviceService.write(hTotalsFile, buffer, 0, bytesRead);
                        
                        if (log.isDebugEnabled())
                            log.debug(new AEFMessage(terminalNumber, 
                                "** Totals primed from disk."
                                    + "  Total # Bytes=" + bytesRead));
                    }
                    // an error read the NVRAM prime file
                    else{
                        log.error(new AEFMessage(terminalNumber, 
                            "Error reading from NVRAM prime file, # bytes: " + bytesRead));                                    
                    }
                }
            } catch (FileNotFoundException fnfe) {
                log.error(new AEFMessage(terminalNumber, 
                    "FileNotFoundException reading css.nvram.prime.file: "
                        + primeFile), fnfe);
            } catch (IOException ioe) {
                log.error(new AEFMessage(terminalNumber, "IOException reading css.nvram.prime.file: " + primeFile), ioe);
            } catch (JposException jpe) {
                log.error(new AEFMessage(terminalNumber, "JposException writing to nvram"), jpe);
            }
        }
        
        if (log.isTraceEnabled())
            log.trace(new AEFMessage(terminalNumber, "-Exit primeTotals()"));
    }
    /**
     * Get the platform-specific 4690 filename for the NVRAM backup file.
     * 
     * @param terminalNum - the terminal number
     * @return the name of the 4690 version of the NVRAM file
     */
    protected String get4690TotalsFilename(String terminalNum) {
        String fileName = "c:/CSS/NVRAM" + terminalNum;
        return fileName;
    }
    
    /**
     * Method provided which must be overridden by subclasses that require preprocessing of 
     * the information read from the prime file before it is written to NVRAM. 
     * 
     * @param buffer - the buffer read from the totals file
     */
    protected void preprocessTotals(byte buffer[])
    {
    }
    
    /**
     * Convert byte buffer 2 hex string.
     * 
     * @param data - byte buffer to convert
     * @return a hex string
     */
    protected static String convertToHex(byte[] data) {
        final int length = data.length;
        final StringBuffer hexString = new StringBuffer(length * 2);
        for (int i = 0; i < length; i++) {
            // Each byte gives two upper-case digits, high nibble first; the mask after the shift
            // drops sign bits, so byte -1 gives "FF".
            hexString.append(hexchar[(data[i] >> 4) & 0x0f]).append(hexchar[data[i] & 0x0f]);
        }
        return hexString.toString();
    }
    
    /**
     * Get configuration- just these properties:
     *
     *   css.backup.nvram.enabled=false|true
     *   css.backup.nvram.offsets= ...list...
     *   css.nvram.prime.file=<filename>
     *
     */
    protected void getConfig() {
        if (log.isDebugEnabled())
            log.debug(new AEFMessage(terminalNumber, "Reading session.properties for AEFSession properties"));

        // A bundle already set is reused; when loading fails sessionBundle stays null and the next
        // call on it throws, which initialize turns into an AEFException.
        if (sessionBundle == null) {
            try {
                sessionBundle = BundleFactory.getBundle("session", terminalNumber);
            } catch (AEFException noConfig) {
                log.error(new AEFMessage(terminalNumber, "Failed to get configuration from session.properties file."));
            }
        }

        // get NVRAM backup properties
        enableBackup = sessionBundle.getConfigBoolean("css.backup.nvram.enabled", true);
        // Without an offsets property the filter stays off and every write is backed up.
        String filterString = sessionBundle.getConfigString("css.backup.nvram.offsets", null);

        // build the filter
        if (filterString != null && filterString.length() > 0) {
            // Offsets are split on commas only, with no trimming, and empty items are added as
            // empty strings.
            filterOffsets = true;
            filterSet = new HashSet();
            String[] offsets = filterString.split(",");
            for (int i = 0; i < offsets.length; i++) {
                filterSet.add(offsets[i]);
            }
        }
        
        //get prime NVRAM properties
        primeFile = sessionBundle.getConfigString("css.nvram.prime.file", null);

        // log config if info level enabled
        if (log.isInfoEnabled()) {
            String config = "Configuration for HardTotals hook " + terminalNumber + " :" + "\n";
            config = config + "          css.backup.nvram.enabled   = " + enableBackup + "\n";
            config = config
                    + "          css.backup.nvram.offsets   = " + filterString + "\n";
            config = config + "          css.nvram.prime.file       = " + primeFile + "\n";
            log.info(new AEFMessage(terminalNumber, config));
        }
    }

}
