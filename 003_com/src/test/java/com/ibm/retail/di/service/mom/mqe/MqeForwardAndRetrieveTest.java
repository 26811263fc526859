package com.ibm.retail.di.service.mom.mqe;

import static org.junit.Assert.assertEquals;

import com.ibm.retail.di.naming.Context;
import com.ibm.retail.di.naming.PropertyFileContext;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.net.service.Service;
import com.ibm.retail.di.net.service.ServiceURI;
import com.ibm.retail.di.net.service.interactive.InteractiveListener;
import com.ibm.retail.di.net.service.interactive.InteractiveListenerURI;
import com.ibm.retail.di.service.util.NamingTools;

import examples.administration.commandline.IniFileCreator;
import examples.install.SimpleCreateQM;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import org.junit.After;
import org.junit.Test;

/**
 * The MqeActor puts messages on a queue of the local queue manager (made from an .ini by
 * the setup examples) with assured once-only delivery, so a message sent again under the same
 * assurance id is not put twice; the sample retriever service (mqe: scheme) drains the queue into
 * files.
 */
public class MqeForwardAndRetrieveTest {

    private InteractiveListener actor;
    private Service retriever;

    @After
    public void tearDown() {
        if (retriever != null) {
            retriever.stop();
            retriever.close();
        }
        if (actor != null) {
            actor.close();
        }
    }

    /**
     * The queue manager StoreQM made in dir by the setup examples, and the context (p plus the
     * MqeActor's entries) of an actor "mqe" putting the MQE profile on its queue TLOG.Q with assured
     * once-only delivery, keeping its state in dir/MQE.mqe.
     */
    public static PropertyFileContext storeQM(File dir, Properties p) throws Exception {
        String ini = new File(dir, "StoreQM.ini").getPath();
        new IniFileCreator().activate(new String[] {ini, "StoreQM", new File(dir, "Registry").getPath(), "Device",
            "0", "1234567", "pw", "default", "FileRegistry", "FastNetwork"});
        SimpleCreateQM.main(new String[] {ini, new File(dir, "Queues").getPath()});
        p.put("mqe.interface.uri", "server");
        p.put("mqe.ini", ini);
        p.put("mqe.MQE.mom.interaction.uri", "oneway");
        p.put("mqe.MQE.mom.target.qmgr", "StoreQM");
        p.put("mqe.MQE.mom.target.queue", "TLOG.Q");
        p.put("mqe.MQE.state.uri", "file://" + new File(dir, "MQE.mqe").getPath());
        p.put("mgmt.enabled", "false");
        File ctx = new File(dir, "difsrvc.properties");
        FileOutputStream o = new FileOutputStream(ctx);
        p.store(o, null);
        o.close();
        return new PropertyFileContext(ctx.getPath());
    }

    public static InteractiveListener mqeActor(Context context) throws Exception {
        InteractiveListener actor = new InteractiveListenerURI("local:com.ibm.retail.di.service.mom.mqe.MqeActor").createListener();
        actor.setName("mqe");
        actor.init(context);
        return actor;
    }

    public static void send(InteractiveListener actor, String assuranceId, String body) throws Exception {
        MessageHeaders h = new MessageHeaders();
        NamingTools.setMessageProfileId(h, "MQE");
        h.addHeader(MessageHeaders.getAssuranceIdFieldName(), assuranceId);
        actor.onMessage(h, body.getBytes(), new MessageHeaders());
    }

    @Test(timeout = 60000)
    public void assuredPutsAreRetrievedOnceEach() throws Exception {
        File dir = Files.createTempDirectory("mqe").toFile();
        File out = new File(dir, "out");
        out.mkdirs();
        Properties p = new Properties();
        p.put("examples.service.mqe.MqeQueueToFileService.queue", "TLOG.Q");
        p.put("examples.service.mqe.MqeQueueToFileService.target.directory", out.getPath());
        PropertyFileContext context = storeQM(dir, p);

        actor = mqeActor(context);
        send(actor, "5", "T1 SALE 12.50\n");
        send(actor, "5", "T1 SALE 12.50\n"); // the same assurance id again: a duplicate
        send(actor, "6", "T2 SALE 3.99\n");

        retriever = new ServiceURI("mqe:").createService();
        retriever.init(context);
        retriever.start();
        long end = System.currentTimeMillis() + 20000;
        while (out.list().length < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        Thread.sleep(300);
        String[] files = out.list();
        Arrays.sort(files);
        assertEquals(2, files.length);
        assertEquals("T1 SALE 12.50\n", new String(Files.readAllBytes(new File(out, files[0]).toPath())));
        assertEquals("T2 SALE 3.99\n", new String(Files.readAllBytes(new File(out, files[1]).toPath())));
    }

    @Test
    public void mqeManagementIsSwitchedThroughJmx() throws Exception {
        MBeanServer server = MBeanServerFactory.newMBeanServer();
        ObjectName name = new ObjectName("dif:type=MqeActor");
        server.registerMBean(new MqeActor(), name);
        server.invoke(name, "enableMQeManagement", null, null);
        server.invoke(name, "disableMQeManagement", null, null);
    }
}
