package os4690.standin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the terminal operating system (see OS4690): a driver that sends its
 * input as packets on a pipe the application names with special 0x53 (83). The JavaPOS services
 * read that pipe ("PI:ADXPIKn_", "PI:ADXPISn_") as a file of the working directory, so the
 * stand-in makes it a FIFO there (mkfifo) and writes the packets of send() to it; naming
 * "PI:ADXPII1P" (the input processor) stops it.
 */
abstract class PipeDriver extends Device {
    private final List packets = new ArrayList();
    private String pipe;

    /** Queues a packet for the pipe (dropped while no pipe is named). */
    synchronized void send(byte[] packet) {
        if (pipe != null) {
            packets.add(packet);
            notifyAll();
        }
    }

    /** Special 83 names the pipe; subclasses handle their other options. */
    synchronized int special(int option, byte[] out, int outLength, byte[] in, int inLength, int modifier,
                             int extent, boolean async) throws OSException {
        if (option != 83)
            throw new OSException(OS4690.RC_OPTION_INVALID);
        String name = new String(out, 0, outLength);
        if (name.equals(pipe))
            return 0;
        if (pipe != null)
            new File(pipe).delete();
        pipe = null;
        packets.clear();
        notifyAll();
        if (name.equals("PI:ADXPII1P"))
            return 0;
        final File fifo = new File(name).getAbsoluteFile();
        fifo.delete();
        try {
            if (new ProcessBuilder("mkfifo", fifo.getPath()).start().waitFor() != 0)
                throw new OSException(OS4690.RC_FAILURE);
        } catch (IOException | InterruptedException e) {
            throw new OSException(OS4690.RC_FAILURE);
        }
        fifo.deleteOnExit();
        pipe = name;
        Thread writer = new Thread("os4690 " + name) {
            public void run() {
                try (OutputStream o = new FileOutputStream(fifo)) {
                    while (true) {
                        byte[] p;
                        synchronized (PipeDriver.this) {
                            while (packets.isEmpty() && fifo.getName().equals(pipe))
                                PipeDriver.this.wait();
                            if (packets.isEmpty())
                                return;
                            p = (byte[]) packets.remove(0);
                        }
                        o.write(p);
                        o.flush();
                    }
                } catch (IOException | InterruptedException e) {
                }
            }
        };
        writer.setDaemon(true);
        writer.start();
        return 0;
    }
}
