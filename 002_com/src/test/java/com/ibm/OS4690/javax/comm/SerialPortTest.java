/*
 * Opens ports through CommPortIdentifier and checks ownership, line settings, a loopback round
 * trip and event delivery. With the loopback plug, bytes written come back on the input stream and
 * RTS drives CTS, so the tests can both cause and observe CTS events. recordEvents adds a listener
 * that appends each event type to a buffer and wakes any thread waiting on it, so a test can wait
 * for the first event. Every test closes its port in a finally block so that the next test can
 * open it again.
 */
package com.ibm.OS4690.javax.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.io.OutputStream;

import javax.comm.CommPortIdentifier;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;

import org.junit.Test;

/**
 * A serial port opened through CommPortIdentifier, on the stand-in's ADXPIRn: port with a
 * loopback plug.
 */
public class SerialPortTest {

    @Test(timeout = 20000)
    public void writtenBytesComeBackAndDataAvailableIsReported() throws Exception {
        CommPortIdentifier id = CommPortIdentifier.getPortIdentifier("COM1");
        assertEquals(CommPortIdentifier.PORT_SERIAL, id.getPortType());
        // 2000 is the time in milliseconds that open may wait for the port to become free.
        SerialPort port = (SerialPort) id.open("SerialPortTest", 2000);
        try {
            assertEquals("SerialPortTest", id.getCurrentOwner());
            port.setSerialPortParams(19200, SerialPort.DATABITS_7, SerialPort.STOPBITS_2, SerialPort.PARITY_EVEN);
            assertEquals(19200, port.getBaudRate());
            final StringBuffer events = recordEvents(port);
            port.notifyOnDataAvailable(true);
            // The 5 s receive timeout makes a read return rather than block for ever if nothing
            // comes back, and the loop then fails on r not being above 0.
            port.enableReceiveTimeout(5000);
            OutputStream out = port.getOutputStream();
            InputStream in = port.getInputStream();
            out.write("hello".getBytes());
            byte[] b = new byte[16];
            int n = 0;
            // Reads in a loop because the five bytes may arrive over several reads; n counts what
            // has come back so far.
            while (n < 5) {
                int r = in.read(b, n, b.length - n);
                assertTrue("nothing came back", r > 0);
                n += r;
            }
            assertEquals("hello", new String(b, 0, n));
            // Waits only if no event has been recorded yet; the listener's notifyAll ends the
            // wait, and the 5 s bound stops a lost event from hanging the test.
            synchronized (events) {
                if (events.length() == 0)
                    events.wait(5000);
            }
            assertTrue(events.toString().startsWith(SerialPortEvent.DATA_AVAILABLE + " "));
            // Through the loopback, CTS follows RTS, so dropping RTS turns CTS off.
            assertTrue(port.isCTS());
            port.setRTS(false);
            assertEquals(false, port.isCTS());
        } finally {
            port.close();
        }
        // Closing the port releases its ownership.
        assertEquals(false, id.isCurrentlyOwned());
    }

    @Test(timeout = 20000)
    public void secondOpenOfAnOwnedPortFails() throws Exception {
        CommPortIdentifier id = CommPortIdentifier.getPortIdentifier("COM2");
        SerialPort port = (SerialPort) id.open("first", 1000);
        try {
            // The second owner gives up with PortInUseException after its 500 ms wait; once the
            // first owner closes, a third open succeeds.
            id.open("second", 500);
            fail("opened twice");
        } catch (PortInUseException e) {
            // expected
        } finally {
            port.close();
        }
        SerialPort again = (SerialPort) id.open("third", 1000);
        again.close();
    }

    @Test(timeout = 20000)
    public void eventsStillComeAfterTheListenerWasRemovedWithEventsQueued() throws Exception {
        SerialPort port = (SerialPort) CommPortIdentifier.getPortIdentifier("COM1").open("listeners", 1000);
        final java.util.concurrent.CountDownLatch entered = new java.util.concurrent.CountDownLatch(1);
        final java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
        try {
            // Only CTS changes are reported, and each RTS toggle causes one through the loopback.
            port.notifyOnCTS(true);
            port.addEventListener(new SerialPortEventListener() {
                public void serialEvent(SerialPortEvent ev) {
                    entered.countDown();
                    try {
                        release.await();
                    } catch (InterruptedException e) {
                    }
                }
            });
            boolean rts = true;
            // Toggles RTS every 500 ms until the listener is inside its first event; rts ends as
            // the last value set.
            do {
                rts = !rts;
                port.setRTS(rts);
            } while (!entered.await(500, java.util.concurrent.TimeUnit.MILLISECONDS));
            // This change's event is queued while the first delivery is blocked on release.
            port.setRTS(!rts);          // queued while the first event is being delivered
            Thread.sleep(500);
            port.removeEventListener();
            release.countDown();
            Thread.sleep(500);
            // After the blocked delivery is released, a new listener must still get the next RTS
            // change as a single CTS event.
            final StringBuffer events = recordEvents(port);
            port.setRTS(rts);
            synchronized (events) {
                if (events.length() == 0)
                    events.wait(5000);
            }
            assertEquals(SerialPortEvent.CTS + " ", events.toString());
        } finally {
            release.countDown();
            port.close();
        }
    }

    @Test(timeout = 20000)
    public void unsupportedLineSettingsAreRefused() throws Exception {
        SerialPort port = (SerialPort) CommPortIdentifier.getPortIdentifier("COM1").open("settings", 1000);
        try {
            // 9 data bits are refused, and getBaudRate still reports 9600 afterwards.
            port.setSerialPortParams(9600, 9, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
            fail("9 data bits accepted");
        } catch (UnsupportedCommOperationException e) {
            assertEquals(9600, port.getBaudRate());
        } finally {
            port.close();
        }
    }

    /** Adds a listener that appends each event's type and a space, and wakes waiters on the buffer. */
    private static StringBuffer recordEvents(SerialPort port) throws Exception {
        final StringBuffer events = new StringBuffer();
        port.addEventListener(new SerialPortEventListener() {
            public void serialEvent(SerialPortEvent ev) {
                synchronized (events) {
                    // Appending and notifying under the buffer's lock pairs with the tests'
                    // synchronized check-then-wait, so an event cannot arrive between the check
                    // and the wait unnoticed.
                    events.append(ev.getEventType()).append(' ');
                    events.notifyAll();
                }
            }
        });
        return events;
    }
}
