/*
 * Gathers diagnostic files for a data capture request into a folder named by the capture id under
 * the JVM temporary directory. performCapture first reads the logging configuration from
 * mgmt_log.pro. It then builds a list of candidate paths (standard output and error logs, handler
 * log rotations, the newest javacore and optionally a heap dump), creates the folder and copies
 * each existing file into it, recording each copy on the request. The static initializer sets
 * ver4690 once per class load, and getCoreFile and getHeapFile choose their search folder from it.
 * postCaptureDeleted removes the same folder, because both methods derive its path through
 * getCaptureDirectory.
 */
package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.MgmtAgent;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtConst;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.RMAFileFilter;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.Set;

import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RMADataCaptureMBean extends DataCaptureMBeanSupport {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private static Log log = LogFactory.getLog(RMADataCaptureMBean.class);

    // MBean Specific Information
    public static final String OBJECT_NAME_ID = "RMALogCapture";
    public static final String OBJECT_NAME_BASE = ":SIFMBean=true,SIFComponent=MGMT,SIFType=DataCapture,Id=RMALogCapture";

    /**
     * Buffer size in bytes for each read and write in copyFile, so a file is copied 32 KiB at a
     * time.
     */
    private static final int BLOCK_SIZE = 32768;

    public static final String LOG_FILE = "mgmt_log.pro";
    /**
     * Marker key that getLoggingConfiguration puts into the returned Properties when mgmt_log.pro
     * is missing or unreadable; performCapture fails the request as soon as it sees this key.
     */
    private static final String ERROR_PROP = "rma.logging.config.error";

    private static final String CLASSIC_4690_JAVACORE_PATH = "M:\\adxetc\\java2\\core";
    private static final String ENHANCED_4690_JAVACORE_PATH = "F:\\adxetc\\java\\core";
    private static final String CLASSIC_4690_JAVAHEAP_PATH = "M:\\adxetc\\java2\\dump";
    /**
     * Set only by the static initializer below to NON_4690, CLASSIC_4690 or ENHANCED_4690;
     * getCoreFile and getHeapFile switch on it to choose which folder to search.
     */
    private static short ver4690;
    private static final short NON_4690 = -1;
    private static final short CLASSIC_4690 = 0;
    private static final short ENHANCED_4690 = 1;
    static {
    	// The "!!" default keeps the string non-null. Only a 4690 device type leaves NON_4690, and
    	// there any java.version containing "1.5" selects ENHANCED_4690 while any other value
    	// selects CLASSIC_4690.
    	String pro = System.getProperty("java.version", "!!"); 
    	ver4690 = NON_4690;
    	if (MgmtUtils.getDeviceType() == MgmtConst.dType4690) {
    		if (pro.indexOf("1.5")>=0) { 
    			ver4690 = ENHANCED_4690;
    		} else {
    			ver4690 = CLASSIC_4690;
    		}
    	}
    }

    public RMADataCaptureMBean() {
        super();
    }

    /**
     * Fills the request with copies of the log and dump files and marks it SUCCESS or FAILED. The
     * configuration, handler pattern and count, and capture folder are hard requirements, and each
     * failure returns early with an error message. Dumps, missing files and failed copies are
     * tolerated.
     */
    protected DataCaptureRequest performCapture(DataCaptureRequest request) throws InterruptedException, Exception {

        if (log.isInfoEnabled()) {
            log.info("Processing capture: " + request.getCaptureId());
        }
        List loggingFiles = new LinkedList();

        // determine the current Logging Configuration
        Properties config = getLoggingConfiguration();
        // The configuration loader reports errors through this key instead of throwing, so this is
        // the only check needed before reading handler properties.
        if (config.containsKey(ERROR_PROP)) {
            request.setErrorMessage("Cannot access JDK Logging Configuration: " + config.getProperty(ERROR_PROP));
            super.setCaptureResult(request, "FAILED");
            return request;
        }

        // When the system property is unset, the stdout, stderr and CIM trace files are looked up
        // under ../silogs, relative to the working directory.
        String parentDir = System.getProperty("com.ibm.retail.si.mgmt.stdOutLogDirectory", "../silogs");
        com.ibm.retail.si.mgmt.RMAFile outFile = null;
        outFile = new RMAFile(parentDir, "rma.stdout");
        loggingFiles.add(outFile.toString());        
        outFile = new RMAFile(parentDir, "rma.stderr");
        loggingFiles.add(outFile.toString());

        outFile = null;
        outFile = new RMAFile(parentDir, "rmacimtrc.log");
        loggingFiles.add(outFile.toString());



        // determine the location of the pattern and count files referred to in JDK Logging Configuration
        String pattern = config.getProperty("java.util.logging.FileHandler.pattern");
        // The JDK FileHandler keys take priority, and the SIFileHandler keys are a fallback. Both
        // the pattern and the count must resolve from one of the two, or the capture fails.
        if (pattern == null) {
            pattern = config.getProperty("com.ibm.retail.oscommon.logging.SIFileHandler.pattern");
            if (pattern == null) {
                // log error
                request.setErrorMessage("Cannot access java.util.logging.FileHandler.pattern property from JDK logging configuration");
                super.setCaptureResult(request, "FAILED");
                return request;
            }
        }
        if (pattern != null) {
            pattern = pattern.trim();
            try {
                // Each "%n" in the pattern is replaced by the device id. If the property is unset,
                // "%n" stays literal, and any exception from the substitution is swallowed,
                // leaving the trimmed pattern unchanged.
                String devId = System.getProperty("com.ibm.retail.si.mgmt.deviceId");
                if (devId != null)
                    pattern=pattern.replaceAll("%n",devId);
            } catch (Exception e) { }
        }
        
        String count = config.getProperty("java.util.logging.FileHandler.count");
        if (count == null) {
            count = config.getProperty("com.ibm.retail.oscommon.logging.SIFileHandler.count");
            if (count == null) {
                // log error
                request.setErrorMessage("Cannot access java.util.logging.FileHandler.count property from JDK logging configuration");
                super.setCaptureResult(request, "FAILED");
                return request;
            }
        }
        count = count.trim();

        if (log.isDebugEnabled()) {
            log.debug("FileHandler pattern: " + pattern);
            log.debug("FileHandler count: " + count);
        }

        // based on value of count, determine exact names of log files to trace

        int numFiles = 0;
        try {
            // A non-numeric count fails the whole capture, unlike the RMALogHandler count below,
            // which falls back to 10.
            numFiles = Integer.parseInt(count);
        }
        catch (NumberFormatException nfe) {
            String msg = "The java.util.logging.FileHandler.count property from JDK logging configuration is not a number";
            if (log.isWarnEnabled()) {
                log.warn(msg, nfe);
            }
            request.setErrorMessage(msg);
            super.setCaptureResult(request, "FAILED");
            return request;
        }
        // A count of 1 means the file is the pattern itself. Otherwise rotations get a numeric
        // suffix: pattern "h.log" with count 3 adds h.log.0, h.log.1 and h.log.2. A count of zero
        // or less adds nothing.
        if (numFiles == 1) {
            loggingFiles.add(pattern);
        } else {
            for (int i=0;i < numFiles;i++) {
                loggingFiles.add(pattern + '.' + i);
            }
        }

        // determine the location of the pattern and count files referred to in RMA Logging Configuration
        pattern = config.getProperty("com.ibm.retail.si.mgmt.logging.RMALogHandler.pattern");
        count = config.getProperty("com.ibm.retail.si.mgmt.logging.RMALogHandler.count");
        if (pattern != null && count !=null) {
            pattern = pattern.trim();
            count = count.trim();
            try {
                String devId = System.getProperty("com.ibm.retail.si.mgmt.deviceId");
                if (devId != null)
                    pattern=pattern.replaceAll("%n",devId);
            } catch (Exception e) { }

            if (log.isDebugEnabled()) {
                log.debug("RMALogHandler pattern: " + pattern);
                log.debug("RMALogHandler count: " + count);
            }

            // based on value of count, determine exact names of log files to trace
            numFiles = 0;
            try {
                numFiles = Integer.parseInt(count);
            }
            catch (NumberFormatException nfe) {
                String msg = "The com.ibm.retail.si.mgmt.logging.RMALogHandler.count property from JDK logging configuration is not a number, defaulting to 10";
                if (log.isInfoEnabled()) {
                    log.info(msg);
                }
                // A bad RMALogHandler count is logged and replaced with 10, so rotations .0
                // through .9 are tried, and any that do not exist are skipped later.
                numFiles = 10;
            }
            if (numFiles == 1) {
                loggingFiles.add(pattern);
            } else {
                for (int i=0;i < numFiles;i++) {
                    loggingFiles.add(pattern + '.' + i);
                }
            }
        }

        // trigger a Java core dump
        triggerRMAJavaCoreDump();

        // find valid jvm core map file...
        RMAFile name = getCoreFile();
        if (name!=null) {
            loggingFiles.add(name.toString());
        }

        // -- heap dump support
        try {
            String value = MgmtAgentFactory.getCurrentMgmtAgent().getAgentConfiguration()
                    .getProperty("com.ibm.retail.si.mgmt.capture.RMADataCaptureMBean.heapdump"
                    ,"Disabled");
            // A heap dump is taken only when the agent property, trimmed and lower-cased, equals
            // "enabled". Any Throwable from the property lookup, dump or search is swallowed, so
            // the capture goes on without a heap file.
            if (value.trim().toLowerCase().equals("enabled")) {
                // trigger a Java Heap dump if specified
                triggerRMAJavaHeapDump();

                // find valid heap dump file...
                name = getHeapFile();
                if (name!=null) {
                    loggingFiles.add(name.toString());
                }
            }
        } catch (Throwable t) { /* heap dump is optional, ignore failures */ }  
        // -- heap dump support
        
        // create capture directory based on the capture id
        RMAFile captureDir = null;
        try {
            captureDir = getCaptureDirectory(request.getCaptureId());
        }
        catch (IOException ioe) {
            request.setErrorMessage("Unable to create capture directory, error message: " + ioe.getMessage());
            super.setCaptureResult(request, "FAILED");
            return request;
        }

        if (log.isDebugEnabled()) {
            log.debug("Capture directory: " + captureDir);
        }
        // mkdirs returns false when the folder already exists as well as when creation fails, so
        // reusing a capture id whose folder is still present fails the request.
        if (!captureDir.mkdirs()) {
            request.setErrorMessage("Unable to create capture directory: " + captureDir);
            super.setCaptureResult(request, "FAILED");
            return request;
        }

        // copy files to the capture directory
        for (ListIterator it = loggingFiles.listIterator(); it.hasNext();) {
            // check whether the execution thread is still executing...
            if (Thread.currentThread().isInterrupted()) {
                // stop the capture since the executing thread has been interrupted
                if (log.isInfoEnabled()) {
                    log.info("Thread executing RMA Log Capture: " + request.getCaptureId() + " has been aborted");
                }
                // An interrupt ends the copy loop without setting a capture result, and files
                // copied before the interrupt stay recorded on the request.
                return request;
            }
            String fileName = (String)it.next();
            if (log.isTraceEnabled()) {
                log.trace("Log file name: " + fileName);
            }
            RMAFile logFile = new RMAFile(fileName);
            // Candidate paths are built without checking for existence, so absent rotations and
            // dumps are dropped here without being treated as errors.
            if (!logFile.exists()) {
                if (log.isDebugEnabled()) {
                    log.debug("Log file: " + logFile + " does not exist");
                }
                continue;
            }
            // Only the file name is kept, so source files with the same name in different folders
            // map to the same target path in the capture folder.
            RMAFile traceFile = new RMAFile(captureDir.getAbsolutePath(), logFile.getName());
            if (copyFile(logFile, traceFile)) {
                if (log.isTraceEnabled()) {
                    log.trace("File copy completed, adding file to request: " + traceFile);
                }
                request.addCaptureFilename(traceFile.getAbsolutePath());
            } else {
                if (log.isWarnEnabled()) {
                    log.warn("Unable to copy log file: " + logFile + " to capture directory: " + captureDir);
                }
            }
        }

        // SUCCESS is set even if some or all copies failed, because failed copies are only logged
        // and are never added to the request.
        super.setCaptureResult(request, "SUCCESS");

        return request;
    }

    private void triggerRMAJavaCoreDump() {

        // generate a Java core dump file for possible analysis later...
        if (log.isTraceEnabled()) {
            log.trace("Triggering java core dump...");
        }
        try {
            MgmtAgent agent = MgmtAgentFactory.getCurrentMgmtAgent();
            // Looks up the JVMEnvironment management bean registered for this device's system id
            // in any domain; the trailing "*" lets other key properties vary.
            ObjectName query = new ObjectName("*:SIFMBean=true,SIFComponent=MGMT,Id=JVMEnvironment,SystemId=" + agent.getDeviceInfo().getSystemId() + ",*");
            if (log.isTraceEnabled()) {
                log.trace("Querying for JVMEnvironment MBean with ObjectName: " + query);
            }
            Set s = agent.getMBeanServer().queryNames(query, null);
            Iterator it = s.iterator();
            if (it.hasNext()) {
                ObjectName on = (ObjectName) it.next();
                if (log.isTraceEnabled()) {
                    log.trace("Trying objectName: " + on);
                }
                // Only the first name the query returns is invoked. No match, or any Throwable
                // from the agent, query or invoke, just skips the dump.
                agent.getMBeanServer().invoke(on,"javaDump",new Object[]{},new String[]{});
            }
        }
        catch (Throwable T) {
            if (log.isTraceEnabled()) {
                log.trace(T);
            }
            // fail silently, the dump is optional
        }        
    }
    
    private void triggerRMAJavaHeapDump() {

        // generate a Java heap dump file for possible analysis later...
        if (log.isTraceEnabled()) {
            log.trace("Triggering java heap dump...");
        }
        try {
            MgmtAgent agent = MgmtAgentFactory.getCurrentMgmtAgent();
            ObjectName query = new ObjectName("*:SIFMBean=true,SIFComponent=MGMT,Id=JVMEnvironment,SystemId=" + agent.getDeviceInfo().getSystemId() + ",*");
            if (log.isTraceEnabled()) {
                log.trace("Querying for JVMEnvironment MBean with ObjectName: " + query);
            }
            Set s = agent.getMBeanServer().queryNames(query, null);
            Iterator it = s.iterator();
            if (it.hasNext()) {
                ObjectName on = (ObjectName) it.next();
                if (log.isTraceEnabled()) {
                    log.trace("Trying objectName: " + on);
                }
                // Same lookup as the core dump, but it invokes the "heapDump" operation; failures
                // are likewise swallowed.
                agent.getMBeanServer().invoke(on,"heapDump",new Object[]{},new String[]{});
            }
        }
        catch (Throwable T) {
            if (log.isTraceEnabled()) {
                log.trace(T);
            }
            // fail silently, the dump is optional
        }        
        
    }

    /**
     * Returns the most likely javacore file from the folder chosen by ver4690 (rma.home or "." off
     * 4690), or null when none match or the listing returns null.
     */
    private com.ibm.retail.si.mgmt.RMAFile getCoreFile() {

        String rmaHome = null;
        switch(ver4690){
        case CLASSIC_4690:
        	rmaHome = CLASSIC_4690_JAVACORE_PATH;
        	break;
        case ENHANCED_4690:
        	rmaHome = ENHANCED_4690_JAVACORE_PATH;
        	break;
        default:
        	rmaHome = System.getProperty("rma.home", ".");
        }
        com.ibm.retail.si.mgmt.RMAFile rmaHF = new com.ibm.retail.si.mgmt.RMAFile(rmaHome);
        com.ibm.retail.si.mgmt.RMAFile[] ret = null;
        com.ibm.retail.si.mgmt.RMAFileFilter FF = new com.ibm.retail.si.mgmt.RMAFileFilter() {
        	public boolean accept(com.ibm.retail.si.mgmt.RMAFile pathname) {
        		return pathname.getName().startsWith("javacore");
        	}
		};
        ret = rmaHF.listFiles(FF);
        // 6*60*100 is 36,000 ms, so the recency window reaches back 36 seconds from the time of
        // this call.
        long CONSTTIME = System.currentTimeMillis() - (6*60*100);
        com.ibm.retail.si.mgmt.RMAFile retVal = null;
        if (ret!=null) {
        	for(int i = 0;i<ret.length;i++) {
        		// The first listed file is always accepted whatever its age, and later files
        		// replace it only if they fall in the window and are at least as new. With one old
        		// javacore it is still returned; with an old one and then a recent one, the recent
        		// one wins.
        		if (retVal==null) { retVal=ret[i]; }
        		else {
        			if (ret[i].lastModified()>=CONSTTIME&&retVal.lastModified()<=ret[i].lastModified())
        				retVal = ret[i];
        		}
        	}
        }
        return retVal;
    	
    }
    
    private com.ibm.retail.si.mgmt.RMAFile getHeapFile() {
    	
        String rmaHome = null;
        switch(ver4690){
        case CLASSIC_4690:
        	rmaHome = CLASSIC_4690_JAVAHEAP_PATH;
        	break;
        case ENHANCED_4690:
        	// On enhanced 4690 the heap dump is searched for in the same folder as the javacore.
        	rmaHome = ENHANCED_4690_JAVACORE_PATH;
        	break;
        default:
        	rmaHome = System.getProperty("rma.home", ".");
        }
        com.ibm.retail.si.mgmt.RMAFile rmaHF = new com.ibm.retail.si.mgmt.RMAFile(rmaHome);
        com.ibm.retail.si.mgmt.RMAFile[] ret = null;
        com.ibm.retail.si.mgmt.RMAFileFilter ff = new com.ibm.retail.si.mgmt.RMAFileFilter() {
        	public boolean accept(com.ibm.retail.si.mgmt.RMAFile pathname) {
        		return pathname.getName().startsWith("heapdump");
        	}
		};
		ret = rmaHF.listFiles(ff);
		com.ibm.retail.si.mgmt.RMAFile retVal = null;
		if (ret!=null) {
			for(int i = 0;i<ret.length;i++) {
				// Unlike getCoreFile, every candidate, the first included, must fall within the
				// 36-second window, so null is returned when no heap dump is that recent.
				if ((retVal==null || retVal.lastModified() <= ret[i].lastModified()) && (ret[i].lastModified()>=System.currentTimeMillis()-(6*60*100))) {
					retVal = ret[i];
				}
			}
		}
		return retVal;
    	
    }
    
    /**
     * Called after a capture is deleted. It removes the folder that performCapture filled, and the
     * return code of the delete is only logged.
     */
    protected void postCaptureDeleted(String captureId) {

        // delete the capture directory based on the capture id
        try {
            RMAFile captureDir = getCaptureDirectory(captureId);
            if (log.isDebugEnabled()) {
                log.debug("Capture directory to be deleted: " + captureDir);
            }
            boolean delRc = MgmtUtils.deleteDirOrFile(captureDir);
            if (log.isDebugEnabled()) {
                log.debug("RC = " + delRc + " from the deletion of capture directory: " + captureDir);
            }
        }
        catch (IOException ioe) {
            if (log.isWarnEnabled()) {
                log.warn("Unable to create capture directory for capture: " + captureId + ", msg: " + ioe.getMessage(), ioe);
            }
            return;
        }
    }

    /**
     * The path is the canonical JVM temporary directory plus the capture id. Canonicalizing can
     * throw IOException, which both callers handle. Nothing is created here.
     */
    private RMAFile getCaptureDirectory(String captureId) throws IOException {
        RMAFile ioDir = new RMAFile(System.getProperty("java.io.tmpdir"));
        return new RMAFile(ioDir.getCanonicalPath(), captureId);
    }

    /**
     * Never returns null: on a missing resource or read error the Properties holds only ERROR_PROP
     * with the message, which performCapture checks first.
     */
    private Properties getLoggingConfiguration() {

        Properties config = new Properties();
        
        InputStream propStream = this.getClass().getClassLoader().getResourceAsStream(LOG_FILE);
        if (propStream == null) {
            String msg = "RMA Logging Configuration File: " + LOG_FILE + " could not be found";
            if (log.isWarnEnabled()) {
                log.warn(msg);
            }
            config.put(ERROR_PROP, msg);
        } else {
        	try {
                config.load(propStream);
                if (log.isDebugEnabled()) {
                    log.debug("Loaded logging configuration from file: "+LOG_FILE);
                }
            } catch(IOException ioe) {
                String msg = "Error reading RMA logging configuration: " + ioe.getMessage();
                if (log.isWarnEnabled()) {
                    log.warn(msg, ioe);
                }
                config.put(ERROR_PROP, msg);
            }
        }
        
        return config;
    }

    /**
     * Returns true only when the whole source was read and both streams were closed; each
     * IOException, including FileNotFoundException, is logged and yields false.
     */
    private boolean copyFile(RMAFile src, RMAFile dest) {

        if (log.isTraceEnabled()) {
            log.trace("Copying file: " + src + " to " + dest);
        }

        InputStream fis = null;
        OutputStream fos = null;
        try {
            fis = src.createInputStream();
            fos = dest.createOutputStream(false);
            byte[] buf = new byte[BLOCK_SIZE];
            int i = 0;
            while ((i = fis.read(buf)) != -1) {
                fos.write(buf, 0, i);
                // Yielding after each 32 KiB block lets other threads run during long copies.
                Thread.yield();
            }
            fis.close();
            fos.close();
            return true;
        }
        catch (FileNotFoundException e) {
            if (log.isWarnEnabled()) {
                log.warn("FileNotFoundException copying file: " + src + " to " + dest,e);
            }
        }
        catch (IOException e) {
            if (log.isWarnEnabled()) {
                log.warn("IOException copying file: " + src + " to " + dest, e);
            }
        }

        return false;
    }
}
