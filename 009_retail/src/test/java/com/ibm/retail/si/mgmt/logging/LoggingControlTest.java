/*
 * Checks runtime logging control through MBeans of a started general agent. One test changes a
 * java.util.logging logger's level through the JDKLoggers MBean and follows the records through an
 * RMALogHandler to its file. The other sets the log4j root level through the Log4JLoggers MBean.
 * Each MBean is found by a wildcard query on its Id.
 */
package com.ibm.retail.si.mgmt.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.si.mgmt.AgentTests;
import com.ibm.retail.si.mgmt.MgmtAgent;
import com.ibm.retail.si.mgmt.MgmtAgentFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.After;
import org.junit.Test;

/**
 * A logger's level is changed through the agent's JDKLoggers MBean, and
 * RMALogHandler keeps records in memory until a SEVERE one pushes them to its
 * log file.
 */
public class LoggingControlTest {

    private File dir;
    private RMALogHandler handler;

    @After
    public void tearDown() throws Exception {
        AgentTests.stopAgent();
        if (handler != null) {
            Logger.getLogger("test.till").removeHandler(handler);
            handler.close();
        }
        // Rereading the default configuration discards the handler properties the test loaded.
        LogManager.getLogManager().readConfiguration();
        if (dir != null) {
            for (File f : dir.listFiles()) {
                f.delete();
            }
            dir.delete();
        }
    }

    @Test(timeout = 60000)
    public void levelSetOverJmxAndPushToFile() throws Exception {
        dir = Files.createTempDirectory("rmalog").toFile();
        String cname = RMALogHandler.class.getName();
        String config = cname + ".pattern=" + dir.getPath() + "/rma.%g.log\n"
                + cname + ".count=2\n" + cname + ".size=100\n" + cname + ".push=SEVERE\n";
        // These properties are loaded before the handler is constructed. The pattern keeps the two
        // generation files rma.0.log and rma.1.log in the temporary directory, and push=SEVERE
        // sets the level that flushes buffered records.
        LogManager.getLogManager().readConfiguration(new ByteArrayInputStream(config.getBytes("ISO-8859-1")));
        handler = new RMALogHandler();
        Logger till = Logger.getLogger("test.till");
        till.addHandler(handler);

        MgmtAgent agent = AgentTests.startAgent();
        MBeanServer mbs = agent.getMBeanServer();
        ObjectName loggers = (ObjectName) mbs.queryNames(
                new ObjectName("generalagent:Id=JDKLoggers,*"), null).iterator().next();

        // This record is logged before the level change, so the logger drops it and it never
        // reaches the handler's buffer.
        till.fine("hidden");
        // The attribute name is the logger name followed by .level.
        mbs.setAttribute(loggers, new Attribute("test.till.level", "FINE"));
        assertEquals("FINE", mbs.getAttribute(loggers, "test.till.level"));
        till.fine("shown");
        File log = new File(dir, "rma.0.log");
        // An accepted FINE record stays in the memory buffer, so the file does not yet contain it.
        assertFalse(new String(Files.readAllBytes(log.toPath())).contains("shown"));

        // A SEVERE record reaches the push level and writes the buffered records to rma.0.log.
        till.severe("failure");
        handler.flush();
        String text = new String(Files.readAllBytes(log.toPath()));
        assertTrue(text, text.contains("FINE") && text.contains("test.till: shown"));
        assertTrue(text, text.contains("SEVERE") && text.contains("failure"));
        assertFalse(text, text.contains("hidden"));
    }

    @Test(timeout = 60000)
    public void rootLevelSetOverJmx() throws Exception {
        MBeanServer mbs = AgentTests.startAgent().getMBeanServer();
        ObjectName loggers = (ObjectName) mbs.queryNames(
                new ObjectName("generalagent:Id=Log4JLoggers,*"), null).iterator().next();
        org.apache.log4j.Logger root = org.apache.log4j.Logger.getRootLogger();
        org.apache.log4j.Level old = root.getLevel();
        try {
            mbs.setAttribute(loggers, new Attribute("root.level", "ERROR"));
            assertEquals(org.apache.log4j.Level.ERROR, root.getLevel());
        } finally {
            // The old level is restored in finally so later tests see the root logger as it was
            // before.
            root.setLevel(old);
        }
    }
}
