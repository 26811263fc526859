/*
 * Acts on parsed CLI commands by matching the message type, ignoring case, against five names and
 * calling one private method for each. Other types do nothing, and the output stream is never
 * written. The dump commands reach the JVM's dump class through reflection. memLogDump pushes the
 * RMA log handlers on the root logger, setLoggerLevel changes a JDK logger's level, and
 * garbageCollect requests a collection.
 */
package com.ibm.retail.si.mgmt.cli;

import com.ibm.retail.si.mgmt.logging.RMALogHandler;
import com.ibm.retail.si.mgmt.svc.Version;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Default implementation of the CLIMessageHandler interface. This class takes
 * no action for received messages with types not recognized.
 */
public class DefaultCLIMessageHandler implements CLIMessageHandler {

    /**
     * Copyright statement variable.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private static Log log = 
            LogFactory.getLog(DefaultCLIMessageHandler.class);
    
    
    /**
     * Method for handling a CLIMessage that has already been parsed from 
     * incoming XML.
     * 
     * @param   cliMsg          CLIMessage parsed from incoming XML.
     * @param   oStream         Output stream on which to send outgoing messages.      
     */
    public void handleMessage(CLIMessage cliMsg, OutputStream oStream) {
        
        // Because matching ignores case, "HEAPDUMP" and "heapDump" choose the same branch; a type
        // matching none of these names is dropped silently.
        if ("coreDump".equalsIgnoreCase(cliMsg.getMsgType())) {
            handleCoreDumpMessage();
        } else if ("heapDump".equalsIgnoreCase(cliMsg.getMsgType())) {
            handleHeapDumpMessage();
        } else if ("memLogDump".equalsIgnoreCase(cliMsg.getMsgType())) {
            handleMemLogDumpMessage();
        } else if ("setLoggerLevel".equalsIgnoreCase(cliMsg.getMsgType())) {
            handleSetLoggerLevelMessage(cliMsg);
        } else if ("garbageCollect".equalsIgnoreCase(cliMsg.getMsgType())) {
            handleGarbageCollectMessage();
        }
    }

    private void handleCoreDumpMessage() {
        try {
            // com.ibm.jvm.Dump is looked up by name, so this loads on any JVM; where the class is
            // absent, the ClassNotFoundException lands in the catch below and is only logged.
            Class dumpClass = Class.forName("com.ibm.jvm.Dump");
            // A null parameter-type array selects the no-argument method, and invoking with a null
            // target calls it as a static method.
            Method javaDumpMethod = dumpClass.getMethod("JavaDump", null);
            javaDumpMethod.invoke(null, null);
        } catch (Exception e) {
            if (log.isWarnEnabled()) {
                log.warn("Error invoking Java Dump method", e);
            }
        }
    }
    
    private void handleHeapDumpMessage() {
        try {
            Class dumpClass = Class.forName("com.ibm.jvm.Dump");
            Method heapDumpMethod = dumpClass.getMethod("HeapDump", null);
            heapDumpMethod.invoke(null, null);
        } catch (Exception e) {
            if (log.isWarnEnabled()) {
                log.warn("Error invoking Java Heap Dump method", e);
            }
        }
    }    
    
    private void handleMemLogDumpMessage() {
        // The empty name gives the root logger; only handlers attached directly to it are
        // searched, and each RMALogHandler found is pushed.
        Logger rootLogger = LogManager.getLogManager().getLogger("");
        if (rootLogger != null) {
            Handler[] handlers = rootLogger.getHandlers();
            for (int i = 0; i < handlers.length; i++) {
                Handler handler = handlers[i];                
                if (handler instanceof RMALogHandler) {
                    RMALogHandler rmaHandler = (RMALogHandler)handler;
                    rmaHandler.push();
                }
            }
        }
    }
    
    private void handleSetLoggerLevelMessage(CLIMessage cliMsg) {
        String[] params = cliMsg.getParams();
        // At least a logger name and a level are needed; with fewer, the command is dropped
        // without a log entry, and parameters past the second are ignored.
        if (params.length < 2) {
            return;
        }
        
        String loggerName = params[0];
        String levelStr = params[1];

        // Accepts names in logging.properties style: "com.foo.level" becomes "com.foo"; the cut is
        // made at the first ".level", so "a.levelx.b" becomes "a".
        int levelStrPos  = loggerName.indexOf(".level");
        if (levelStrPos != -1) {
            loggerName = loggerName.substring(0, levelStrPos);
        }
        
        // getLogger returns only loggers already registered, so no new logger is created for an
        // unknown name.
        Logger logger = LogManager.getLogManager().getLogger(loggerName);
        if (logger == null) {
            if (log.isWarnEnabled()) {
                log.warn("JDKLoggerMBean.setLoggerLevel(): Logger " + loggerName
                        + " does not exist.");
            }
            return;
        }

        Level level = null;
        try {
            // Level.parse accepts a level name such as "FINE" or an integer string such as "500".
            level = Level.parse(levelStr);
        } catch (IllegalArgumentException iae) {
            if (log.isWarnEnabled()) {
                log.warn("JDK Logger level " + levelStr + " is invalid.");
            }
            return;
        }
        
        logger.setLevel(level);
        if (log.isInfoEnabled()) {
            log.info("Level set for logger. " + "logger=" + loggerName
                                + "; new level=" + level);
        }        
    }
    
    private void handleGarbageCollectMessage() {
        try {
            // System.gc only requests a collection; the JVM decides whether and when to run it.
            System.gc();
        } catch (Exception e) {
            if (log.isWarnEnabled()) {
                log.warn("Error invoking Java Garbage Collect method", e);
            }
        }
    }
}
