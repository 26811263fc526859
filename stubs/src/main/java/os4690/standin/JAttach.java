package os4690.standin;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Part of the stand-in for the terminal operating system (see OS4690): the JATTACH: and
 * TSSJATT: drivers through which device requests reach the Java device manager and its replies
 * go back. Requests are fed with putRequest(); special 0 hands the next one to the device
 * manager (or a BUFFER_REALLOC header when its buffer is too small); the other specials are
 * replies, read with takeReply(). With the property os4690.jattach.requests=FILE the requests
 * are also read from FILE (one request a line, bytes in hex) and the replies written to
 * FILE.replies ("type: bytes").
 */
public class JAttach extends Device {
    private static final Map drivers = new HashMap();

    /** A reply of the device manager: the special call's code and its data. */
    public static class Reply {
        public final int type;
        public final byte[] data;

        Reply(int type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    private final String name;
    private final LinkedList requests = new LinkedList();
    private final LinkedList replies = new LinkedList();
    private String replyFile;

    private JAttach(String name) {
        this.name = name;
        String f = System.getProperty("os4690.jattach.requests");
        if (f != null && name.equals("JATTACH:")) {
            replyFile = f + ".replies";
            try {
                BufferedReader in = new BufferedReader(new FileReader(f));
                for (String line; (line = in.readLine()) != null;) {
                    line = line.trim();
                    if (line.length() > 0 && !line.startsWith("#"))
                        requests.add(hex(line));
                }
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    static synchronized JAttach driver(String name) {
        JAttach d = (JAttach) drivers.get(name);
        if (d == null) {
            d = new JAttach(name);
            drivers.put(name, d);
        }
        return d;
    }

    static byte[] hex(String s) {
        s = s.replaceAll("[^0-9A-Fa-f]", "");
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    static String hex(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            if (i > 0)
                sb.append(' ');
            sb.append(Integer.toHexString((b[i] & 0xFF) | 0x100).substring(1));
        }
        return sb.toString();
    }

    /** Queues a request for the device manager of the driver "JATTACH:" or "TSSJATT:". */
    public static void putRequest(String driver, byte[] request) {
        JAttach d = driver(driver);
        synchronized (d) {
            d.requests.add(request.clone());
            d.notifyAll();
        }
    }

    /** The next reply of the device manager, waiting up to timeout ms; null if none came. */
    public static Reply takeReply(String driver, long timeout) throws InterruptedException {
        JAttach d = driver(driver);
        long end = System.currentTimeMillis() + timeout;
        synchronized (d) {
            while (d.replies.isEmpty()) {
                long left = end - System.currentTimeMillis();
                if (left <= 0)
                    return null;
                d.wait(left);
            }
            return (Reply) d.replies.removeFirst();
        }
    }

    int special(int option, byte[] out, int outLength, byte[] in, int inLength, int modifier,
                int extent, boolean async) throws OSException {
        if (option == 0) {
            byte[] req;
            synchronized (this) {
                while (requests.isEmpty()) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        throw new OSException(OS4690.RC_CANCELLED);
                    }
                }
                req = (byte[]) requests.getFirst();
                if (req.length > inLength) {
                    // BUFFER_REALLOC: message type 2, new size at 12
                    for (int i = 0; i < 14 && i < in.length; i++)
                        in[i] = 0;
                    putShort(in, 0, 2);
                    putShort(in, 12, req.length);
                    return 14;
                }
                requests.removeFirst();
            }
            System.arraycopy(req, 0, in, 0, req.length);
            return req.length;
        }
        byte[] data = new byte[Math.min(outLength, out == null ? 0 : out.length)];
        if (data.length > 0)
            System.arraycopy(out, 0, data, 0, data.length);
        synchronized (this) {
            replies.add(new Reply(option, data));
            notifyAll();
            if (replyFile != null) {
                try {
                    FileWriter w = new FileWriter(replyFile, true);
                    w.write(option + ": " + hex(data) + "\n");
                    w.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }
}
