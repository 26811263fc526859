/*
 * The first test has a JmsActor put a message on DI.TLOG one-way, then starts the request/response
 * service, which takes the message, passes it to an echo actor and puts the answer on DI.REPLY,
 * where the test reads it with its own JMS receiver. The second test installs a listener on
 * DI.PRICE that answers on each request's reply-to queue, then has a JmsActor in request/response
 * mode send to it and return that answer. Both tests write their own queue manager .ini into a
 * temporary directory and give the same file to every party.
 */
package com.ibm.retail.di.service.mom.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ibm.mqe.jms.MQeQueueConnectionFactory;
import com.ibm.retail.di.naming.ContextImpl;
import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.net.service.Service;
import com.ibm.retail.di.net.service.ServiceURI;
import com.ibm.retail.di.net.service.interactive.InteractiveListener;
import com.ibm.retail.di.net.service.interactive.InteractiveListenerURI;
import com.ibm.retail.di.service.util.NamingTools;

import examples.administration.commandline.IniFileCreator;

import java.io.File;
import java.nio.file.Files;

import javax.jms.BytesMessage;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.Session;

import org.junit.After;
import org.junit.Test;

/**
 * Over JMS, the JmsActor puts a message on a queue through the JMS interface of the queue
 * manager named by an .ini; the JMS request/response service takes it, hands it to its listener
 * and puts the listener's answer on the response queue.
 */
public class JmsForwardAndReplyTest {

    private InteractiveListener actor;
    private Service service;
    private QueueConnection connection;

    /**
     * The connection is closed before the service and the actor, and each step is skipped when its
     * test never created the object.
     */
    @After
    public void tearDown() throws Exception {
        if (connection != null) connection.close();
        if (service != null) {
            service.stop();
            service.close();
        }
        if (actor != null) actor.close();
    }

    @Test(timeout = 60000)
    public void forwardedMessageIsAnsweredOnTheResponseQueue() throws Exception {
        File dir = Files.createTempDirectory("jms").toFile();
        String ini = new File(dir, "JmsQM.ini").getPath();
        new IniFileCreator().activate(new String[] {ini, "JmsQM", new File(dir, "Registry").getPath(), "Device",
            "0", "1234567", "pw", "default", "FileRegistry", "FastNetwork"});

        ContextImpl context = new ContextImpl();
        String svc = JmsReqRespService.class.getName();
        context.bind("mgmt.enabled", "false");
        // Entries are keyed by the actor's name, jmsout, and by the message profile, JMS, that the
        // header below carries; the STORE after oneway: selects the jms.STORE entries.
        context.bind("jmsout.JMS.mom.interaction.uri", "oneway:STORE");
        context.bind("jmsout.JMS.mom.target.qmgr", "JmsQM");
        context.bind("jmsout.JMS.mom.target.queue", "DI.TLOG");
        context.bind("jms.STORE.uri", "mqe");
        context.bind("jms.STORE.qmgr", "JmsQM");
        context.bind("jms.STORE.ini", ini);
        context.bind(svc + ".listener-instance", new examples.debug.EchoActor());
        context.bind(svc + ".profile-id", "STORE");
        // The source queue is the actor's target queue, so the service receives what the actor
        // put.
        context.bind(svc + ".mom.source.queue", "DI.TLOG");
        context.bind(svc + ".mom.target.queue", "DI.REPLY");
        context.bind(svc + ".mom.fault.queue", "DI.FAULT");

        actor = new InteractiveListenerURI("local:com.ibm.retail.di.service.mom.jms.JmsActor").createListener();
        actor.setName("jmsout");
        actor.init(context);
        MessageHeaders h = new MessageHeaders();
        NamingTools.setMessageProfileId(h, "JMS");
        // Sent before the service exists, so the message waits on DI.TLOG until the service
        // starts.
        actor.onMessage(h, "T1 SALE 12.50".getBytes(), new MessageHeaders());

        service = new ServiceURI("local:" + svc).createService();
        service.init(context);
        service.start();

        MQeQueueConnectionFactory factory = new MQeQueueConnectionFactory();
        factory.setIniFileName(ini);
        connection = factory.createQueueConnection();
        connection.start();
        QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
        QueueReceiver receiver = session.createReceiver(session.createQueue("DI.REPLY"));
        // Waits up to 20 seconds; receive returns null on timeout, which the next assertion
        // reports.
        BytesMessage reply = (BytesMessage) receiver.receive(20000);
        assertNotNull(reply);
        byte[] b = new byte[(int) reply.getBodyLength()];
        reply.readBytes(b);
        // The reply body must equal the body the actor sent.
        assertEquals("T1 SALE 12.50", new String(b));
    }

    @Test(timeout = 60000)
    public void requestGetsTheReplySentToItsReplyToQueue() throws Exception {
        File dir = Files.createTempDirectory("jms").toFile();
        String ini = new File(dir, "JmsQM.ini").getPath();
        new IniFileCreator().activate(new String[] {ini, "JmsQM", new File(dir, "Registry").getPath(), "Device",
            "0", "1234567", "pw", "default", "FileRegistry", "FastNetwork"});

        MQeQueueConnectionFactory factory = new MQeQueueConnectionFactory();
        factory.setIniFileName(ini);
        connection = factory.createQueueConnection();
        final QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
        // Each request on DI.PRICE gets a fixed body whose correlation ID is the request's message
        // ID, sent by an unidentified sender to the request's reply-to destination.
        session.createReceiver(session.createQueue("DI.PRICE")).setMessageListener(new MessageListener() {
            public void onMessage(Message request) { // a host answering on the request's reply-to queue
                try {
                    BytesMessage answer = session.createBytesMessage();
                    answer.writeBytes("T1 PRICE 12.50".getBytes());
                    answer.setJMSCorrelationID(request.getJMSMessageID());
                    session.createSender(null).send(request.getJMSReplyTo(), answer);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // Delivery to the listener begins once the connection is started, after the listener has
        // been installed.
        connection.start();

        ContextImpl context = new ContextImpl();
        context.bind("mgmt.enabled", "false");
        context.bind("jmsreq.JMS.mom.interaction.uri", "reqresp:STORE");
        context.bind("jmsreq.JMS.mom.target.qmgr", "JmsQM");
        context.bind("jmsreq.JMS.mom.target.queue", "DI.PRICE");
        context.bind("jmsreq.JMS.mom.replyto.qmgr", "JmsQM");
        // The actor names DI.PRICE.REPLY as the reply-to queue, which is where the host listener
        // sends its answer.
        context.bind("jmsreq.JMS.mom.replyto.queue", "DI.PRICE.REPLY");
        context.bind("jmsreq.JMS.mom.retriever.wait", "10000");
        context.bind("jms.STORE.uri", "mqe");
        context.bind("jms.STORE.qmgr", "JmsQM");
        context.bind("jms.STORE.ini", ini);
        actor = new InteractiveListenerURI("local:com.ibm.retail.di.service.mom.jms.JmsActor").createListener();
        actor.setName("jmsreq");
        actor.init(context);
        MessageHeaders h = new MessageHeaders();
        NamingTools.setMessageProfileId(h, "JMS");
        // In reqresp mode, onMessage returns the answer bytes that arrived on the reply-to queue.
        Object reply = actor.onMessage(h, "T1 PRICE?".getBytes(), new MessageHeaders());
        assertEquals("T1 PRICE 12.50", new String((byte[]) reply));
    }
}
