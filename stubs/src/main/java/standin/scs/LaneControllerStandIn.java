/*
 * Stand-in for the self-checkout lane's security controller and cash framework process, the
 * server the lane diagnostics GUI (029_javadiags, SCSDiagsMainLayout) connects to. The real
 * process drives the lane hardware over USB and cannot be had here.
 *
 * Socket 1 (PORT, 64-byte frames |DA|DC|DL|data...|, see SCSSocketClient and MessageHandler):
 *  - authentication 00 00 01 'L' is answered 00 00 01 <controller type> ('C' = scanning and
 *    conveyor unit controller, 'U' = scanning unit, 'B' = legacy); 00 00 01 'N' gets no answer;
 *  - port init/open/close (DC 1, 2, 3) is acknowledged 00 00 01 'S', except the close of all
 *    security module ports (06 03), which the GUI sends without waiting; exit 00 00 01 'X' closes
 *    the connection;
 *  - device commands (DC 6, command letter in byte 3) are acknowledged and answered with the
 *    lower-case letter: 'Z' controller version/date (50), checksum (52), scale model (53);
 *    'S' security scale modes (zero, tare, gross, continuous, normal, reset), weight (48),
 *    scale type (68) and calibration (54); 'M' proximity sensor state (49) and calibration (52),
 *    'M' 50 (start notifications) is not acknowledged; 'P' coupon box row IDs (52);
 *    'L' lane lights; 'A' curtain: 3 starts a scan that reports the 26 detectors one frame each
 *    (ambient and lit readings of the front curtain and of the 4 rear sensors, blocked bits),
 *    7 queries/enables/disables the flat pack sensor, 4 (the 43-detector curtain's scan) is only
 *    acknowledged; 'X' EAS controller of the unit addressed (06 scanning, 10 conveyor): 1 sets
 *    the EPS time, 2 sets and 3 queries the controller type, 4 queries the hard tag detection,
 *    5 switches the deactivator (the EAS controllers answer 50 ms after the command); other
 *    commands are only acknowledged.
 * Socket 2 (PORT+1, cash framework): a 64-byte authentication frame, then messages of a 4-digit
 * length and comma separated key=value pairs. The authentication is answered with the connection
 * report (SCS_COMM_CONNECTED); RetrieveCashDeviceStatusProperty with a CashDeviceManager callback
 * holding the property value; SendCashMachineCommands: RequestDetailedHardwareStatusMessages and
 * the resets with the hardware state of the coin handler and the note acceptor and dispenser,
 * Enable/DisableCoinAcceptor and Enable/DisableNoteAcceptor with the acceptor's new status,
 * RequestCoin/NoteAcceptorVersion with its version (the coin handler's with its hoppers); Shutdown
 * closes the connection.
 *
 * Start: java standin.scs.LaneControllerStandIn [port [controllerType]]   (default 7790 C)
 */
package standin.scs;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LaneControllerStandIn implements AutoCloseable
{
    private final ServerSocket server1;
    private final ServerSocket server2;
    private final byte controllerType;
    private final List<Socket> clients = new CopyOnWriteArrayList<Socket>();
    /**
     * Every command received, as text ("06 06 02 S 3", "Cash: MessageType=..."), for callers to
     * inspect; a frame to the cash devices (DA 5) is also kept with its data ("Cash device: D38B|0|B010").
     */
    private final List<String> received = new CopyOnWriteArrayList<String>();
    private volatile boolean running = true;

    /* security scale state, weights in 1/100 lb */
    private int platterWeight = 1234;
    private int zeroOffset = 0;
    private int tareWeight = 0;
    private boolean netMode = false;
    private volatile boolean continuous = false;
    private boolean proximityBlocked = false;
    private final Map<Byte, Boolean> lights = new LinkedHashMap<Byte, Boolean>();
    private int couponTopRow = 0x0101;
    private int couponBottomRow = 0x0202;
    private final Map<String, String> cashProperties = new HashMap<String, String>();
    /* curtain: detectors blocked from the bottom up, front (of 26) and rear sensors (of 4) */
    private int frontBlocked = 0;
    private int rearBlocked = 0;
    private boolean flatPackEnabled = true;
    /* EAS controller per unit address: EPS time, controller type, hard tag detected, deactivator */
    private final Map<Integer, int[]> eas = new HashMap<Integer, int[]>();
    /* cash devices (their hardware state is always OK), acceptors enabled */
    private static final String[] CASH_DEVICES = { "CoinHandler", "NoteAcceptor", "NoteDispenser" };
    private boolean coinAcceptorEnabled = false;
    private boolean noteAcceptorEnabled = false;
    /* coin handler hoppers: denomination (cents) and coins held */
    private final int[][] hoppers = { { 5, 120 }, { 10, 150 }, { 25, 80 }, { 100, 40 } };

    public LaneControllerStandIn(int port, char controllerType) throws IOException
    {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server1 = new ServerSocket();
        server1.setReuseAddress(true);
        server1.bind(new InetSocketAddress(loopback, port));
        server2 = new ServerSocket();
        server2.setReuseAddress(true);
        try {
            server2.bind(new InetSocketAddress(loopback, server1.getLocalPort() + 1));
        } catch (IOException e) {
            server1.close();
            throw e;
        }
        this.controllerType = (byte) controllerType;
        cashProperties.put("Initialized", "true");
        cashProperties.put("MaxCoinDispense", "1000");
        cashProperties.put("CanRecycle", "false");
        accept(server1, true);
        accept(server2, false);
    }

    public int getPort()
    {
        return server1.getLocalPort();
    }

    public List<String> getReceived()
    {
        return received;
    }

    /** Puts a weight (1/100 lb) on the security scale platter. */
    public synchronized void setPlatterWeight(int hundredthsLb)
    {
        platterWeight = hundredthsLb;
    }

    /** Puts an item in the curtain: the lowest front detectors and rear sensors it blocks. */
    public synchronized void setCurtainBlocked(int front, int rear)
    {
        frontBlocked = front;
        rearBlocked = rear;
    }

    public synchronized Map<Byte, Boolean> getLights()
    {
        return new LinkedHashMap<Byte, Boolean>(lights);
    }

    private void accept(final ServerSocket server, final boolean security)
    {
        Thread t = new Thread(new Runnable() {
            public void run()
            {
                while (running) {
                    try {
                        final Socket s = server.accept();
                        clients.add(s);
                        Thread c = new Thread(new Runnable() {
                            public void run()
                            {
                                try {
                                    if (security)
                                        serveSecurity(s);
                                    else
                                        serveCash(s);
                                } catch (IOException e) {
                                    // connection closed by the GUI
                                } finally {
                                    try { s.close(); } catch (IOException e) { }
                                    clients.remove(s);
                                }
                            }
                        }, "lane-standin-client");
                        c.setDaemon(true);
                        c.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "lane-standin-accept-" + server.getLocalPort());
        t.setDaemon(true);
        t.start();
    }

    private static byte[] frame(int... b)
    {
        byte[] f = new byte[64];
        for (int i = 0; i < b.length; i++)
            f[i] = (byte) b[i];
        return f;
    }

    private static byte[] frame(int da, String data)
    {
        byte[] f = new byte[64];
        f[0] = (byte) da;
        f[1] = 6;
        f[2] = (byte) data.length();
        for (int i = 0; i < data.length(); i++)
            f[3 + i] = (byte) data.charAt(i);
        return f;
    }

    private static void send(OutputStream out, byte[] f) throws IOException
    {
        synchronized (out) {
            out.write(f);
            out.flush();
        }
    }

    private void serveSecurity(Socket s) throws IOException
    {
        DataInputStream in = new DataInputStream(s.getInputStream());
        final OutputStream out = s.getOutputStream();
        byte[] f = new byte[64];
        while (running) {
            in.readFully(f);
            int da = f[0], dc = f[1], dl = f[2];
            String cmd = dl > 0 ? String.valueOf((char) f[3]) : "";
            received.add(String.format("%02x %02x %02x %s %s", da, dc, dl, cmd, dl > 1 ? String.valueOf((char) f[4]) : ""));
            if (da == 5 && dl > 0)
                received.add("Cash device: " + new String(f, 3, Math.min(dl, 61), "ISO-8859-1").replace('\u001c', '|'));
            if (da == 0 && dc == 0) {
                if (f[3] == 'L')
                    send(out, frame(0, 0, 1, controllerType));
                if (f[3] == 'X')
                    return;
                continue;
            }
            if (dc == 1 || dc == 2 || dc == 3) {
                if (!(dc == 3 && da == 6))
                    send(out, frame(0, 0, 1, 'S'));
                continue;
            }
            if (dc != 6 || dl < 2) {
                send(out, frame(0, 0, 2, 'F', '1'));
                continue;
            }
            byte sub = f[4];
            if (f[3] == 'M' && sub == '2') {
                continue;
            }
            send(out, frame(0, 0, 1, 'S'));
            byte[] reply = null;
            synchronized (this) {
                switch (f[3]) {
                case 'Z':
                    if (sub == '2')
                        reply = frame(da, "z2" + (da == 16 ? "0301" : "0512") + "03152010");
                    else if (sub == '4')
                        reply = frame(da, "z40" + (da == 16 ? "1A2B3C" : "ABCDEF"));
                    else if (sub == '5')
                        reply = frame(da, "z5700");
                    break;
                case 'S':
                    reply = scaleCommand(sub, f);
                    break;
                case 'M':
                    if (sub == '1')
                        reply = frame(6, 6, 3, 'm', '1', proximityBlocked ? 1 : 0);
                    else if (sub == '4')
                        reply = frame(6, "m40");
                    break;
                case 'P':
                    if (sub == '4')
                        reply = frame(6, 6, 7, 'p', '4', couponTopRow >> 8, couponTopRow & 0xff,
                                couponBottomRow >> 8, couponBottomRow & 0xff);
                    break;
                case 'L':
                    lights.put(sub, !Boolean.TRUE.equals(lights.get(sub)));
                    System.out.println("Lane light " + (char) sub + (lights.get(sub) ? " on" : " off"));
                    break;
                case 'A':
                    if (sub == '7' && (f[5] == 'E' || f[5] == 'D'))
                        flatPackEnabled = f[5] == 'E';
                    if (sub == '7')
                        reply = frame(da, 6, 3, 'a', '7', flatPackEnabled ? 'E' : 'D');
                    break;
                case 'X':
                    reply = easCommand(da, sub, f);
                    break;
                default:
                    break;
                }
            }
            if (reply != null && f[3] == 'X')
                sendLater(out, reply, 50);
            else if (reply != null)
                send(out, reply);
            if (f[3] == 'S' && sub == '4')
                startContinuous(out);
            if (f[3] == 'A' && sub == '3')
                startCurtainScan(da, out);
        }
    }

    /** Handles a security scale command; returns the reply frame or null. */
    private byte[] scaleCommand(byte sub, byte[] f)
    {
        switch (sub) {
        case '1': // zero
            zeroOffset = platterWeight;
            tareWeight = 0;
            return null;
        case '2': // tare
            tareWeight = platterWeight - zeroOffset;
            netMode = true;
            return null;
        case '3': // gross
            netMode = false;
            return null;
        case '4': // continuous updates
            continuous = true;
            return null;
        case '5': // normal (on request)
            continuous = false;
            return null;
        case 'A': // reset
            zeroOffset = 0;
            tareWeight = 0;
            netMode = false;
            continuous = false;
            return null;
        case '0': // weight request
            return weightFrame();
        case 'D': // scale type: analog, 30 lb maximum
            return frame(6, "s1a003000");
        case '6': // calibrate with the reference weight in bytes 5-8
            return frame(6, "s60");
        default:
            return null;
        }
    }

    private byte[] weightFrame()
    {
        int w = platterWeight - zeroOffset - (netMode ? tareWeight : 0);
        char status = w < 0 ? '2' : '0';
        return frame(6, String.format("s0%c%06d", status, Math.abs(w)));
    }

    /** Handles an EAS command of the unit at address da; returns the reply frame or null. */
    private byte[] easCommand(int da, byte sub, byte[] f)
    {
        int[] unit = eas.get(da);
        if (unit == null)
            eas.put(da, unit = new int[] { 30, '1', '0', '0' });
        switch (sub) {
        case '1': // EPS time
            unit[0] = f[5] & 0xff;
            return null;
        case '2': // set the controller type
            unit[1] = f[5];
            return frame(da, 6, 4, 'x', '2', unit[0], unit[1]);
        case '3': // query the controller type
            return frame(da, 6, 4, 'x', '3', unit[0], unit[1]);
        case '4': // hard tag detection
            return frame(da, 6, 3, 'x', '4', unit[2]);
        case '5': // deactivator off (0) or on (1)
            unit[3] = f[5];
            return frame(da, 6, 3, 'x', '5', unit[3]);
        default:
            return null;
        }
    }

    /** Sends a frame after ms milliseconds, as a device behind the controller (EAS) answers. */
    private void sendLater(final OutputStream out, final byte[] f, final int ms)
    {
        Thread t = new Thread(new Runnable() {
            public void run()
            {
                try {
                    Thread.sleep(ms);
                    send(out, f);
                } catch (Exception e) {
                    // connection closed
                }
            }
        }, "lane-standin-reply");
        t.setDaemon(true);
        t.start();
    }

    /** One curtain detector's frame: readings without and with the IR light, blocked bits. */
    private byte[] curtainFrame(int da, int detector)
    {
        boolean front = detector <= frontBlocked;
        boolean rear = detector <= rearBlocked;
        int fNoIR = 0x0200 + 4 * detector;
        int fWithIR = fNoIR - (front ? 6 : 0x0100 + 8 * detector);
        int rNoIR = 0x0180 + 4 * detector;
        int rWithIR = rNoIR - (rear ? 6 : 0x00e0 + 8 * detector);
        return frame(da, 6, 12, 'a', '3', detector, fNoIR >> 8, fNoIR & 0xff, fWithIR >> 8, fWithIR & 0xff,
                rNoIR >> 8, rNoIR & 0xff, rWithIR >> 8, rWithIR & 0xff, (front ? 1 : 0) | (rear ? 2 : 0));
    }

    /** A curtain scan: the detectors one after the other, 10 ms each. */
    private void startCurtainScan(final int da, final OutputStream out)
    {
        Thread t = new Thread(new Runnable() {
            public void run()
            {
                try {
                    for (int d = 1; d <= 26 && running; d++) {
                        Thread.sleep(10);
                        byte[] f;
                        synchronized (LaneControllerStandIn.this) {
                            f = curtainFrame(da, d);
                        }
                        send(out, f);
                    }
                } catch (Exception e) {
                    // connection closed
                }
            }
        }, "lane-standin-curtain");
        t.setDaemon(true);
        t.start();
    }

    private void startContinuous(final OutputStream out)
    {
        Thread t = new Thread(new Runnable() {
            public void run()
            {
                try {
                    while (running && continuous) {
                        Thread.sleep(500);
                        byte[] w;
                        synchronized (LaneControllerStandIn.this) {
                            if (!continuous)
                                return;
                            w = weightFrame();
                        }
                        send(out, w);
                    }
                } catch (Exception e) {
                    // connection closed
                }
            }
        }, "lane-standin-scale");
        t.setDaemon(true);
        t.start();
    }

    private void serveCash(Socket s) throws IOException
    {
        DataInputStream in = new DataInputStream(s.getInputStream());
        OutputStream out = s.getOutputStream();
        byte[] head = new byte[4];
        while (running) {
            in.readFully(head);
            if (head[0] == 0) {
                // authentication frame 00 00 01 'L', 64 bytes
                in.readFully(new byte[60]);
                received.add("Cash: authentication");
                callback(out, "CashDeviceManager", "SCS_COMM_CONNECTED", "PortNum=" + s.getLocalPort(),
                        "ConnectionId=" + s.getPort());
                continue;
            }
            int len = Integer.parseInt(new String(head, "US-ASCII"));
            byte[] body = new byte[len];
            in.readFully(body);
            String msg = new String(body, "US-ASCII");
            received.add("Cash: " + msg);
            Map<String, String> m = new HashMap<String, String>();
            List<String> commands = new ArrayList<String>();
            for (String kv : msg.split(",")) {
                int i = kv.indexOf('=');
                if (i > 0)
                    m.put(kv.substring(0, i), kv.substring(i + 1));
                if (kv.startsWith("Command="))
                    commands.add(kv.substring(i + 1));
            }
            String type = m.get("MessageType");
            if ("Shutdown".equals(type)) {
                return;
            }
            if ("RetrieveCashDeviceStatusProperty".equals(type)) {
                String value;
                synchronized (this) {
                    value = cashProperties.get(m.get("Property"));
                }
                callback(out, "CashDeviceManager", "CashDeviceStatusProperty", "Media=" + m.get("Media"),
                        "DeviceType=" + m.get("DeviceType"), "Property=" + m.get("Property"),
                        "Value=" + (value == null ? "" : value));
            }
            if ("SendCashMachineCommands".equals(type))
                for (String command : commands)
                    cashCommand(out, command);
        }
    }

    /** Carries out one cash machine command and reports what changed. */
    private void cashCommand(OutputStream out, String command) throws IOException
    {
        boolean coin, note;
        synchronized (this) {
            if (command.equals("EnableCoinAcceptor") || command.equals("DisableCoinAcceptor"))
                coinAcceptorEnabled = command.startsWith("Enable");
            if (command.equals("EnableNoteAcceptor") || command.equals("DisableNoteAcceptor"))
                noteAcceptorEnabled = command.startsWith("Enable");
            coin = coinAcceptorEnabled;
            note = noteAcceptorEnabled;
        }
        if (command.equals("RequestDetailedHardwareStatusMessages") || command.startsWith("Reset"))
            for (String device : CASH_DEVICES)
                callback(out, "CashDeviceManager", "CMC_CASH_HARDWARE_STATE_MESSAGE", "DeviceName=" + device,
                        "HardwareState=OK");
        else if (command.endsWith("CoinAcceptor"))
            callback(out, "CoinHandler", "EVT_DEVICE_STATUS",
                    "AcceptorStatus=ONLINE," + (coin ? "COIN_INHIBIT_ENABLED" : "COIN_INHIBIT_DISABLED"));
        else if (command.endsWith("NoteAcceptor"))
            callback(out, "NoteAcceptor", "EVT_DEVICE_STATUS", "AcceptorStatus=" + (note ? "ENABLED" : "DISABLED"));
        else if (command.equals("RequestCoinAcceptorVersion")) {
            StringBuilder v = new StringBuilder("VersionInfo=ControllerFirmware:2.10,AcceptorFirmware:1.07,IsRecycler:false");
            for (int i = 0; i < hoppers.length; i++)
                v.append(",Hopper-" + (i + 1) + "-Denomination:" + hoppers[i][0] + ",Hopper-" + (i + 1)
                        + "-Firmware:1.00,Hopper-" + (i + 1) + "-Level:" + hoppers[i][1]);
            // the simulated coins neither jam nor cheat
            callback(out, "CoinHandler", "DEVICE_DATA_RECEIVED_PACKET_ID", v + ",Counter-Jams:0,Counter-Frauds:0");
        }
        else if (command.equals("RequestNoteAcceptorVersion"))
            callback(out, "NoteAcceptor", "DEVICE_DATA_RECEIVED_PACKET_ID",
                    "VersionInfo=CRC:4F2A,Model:NA100,FirmwareVersion:3.02,Currency:USD,Revision:B");
    }

    /** Sends a framework callback: a 4-digit length, then key=value pairs, the data ~ separated. */
    private static void callback(OutputStream out, String deviceId, String messageId, String... data) throws IOException
    {
        String reply = "MessageType=Callback,DeviceId=" + deviceId + ",MessageId=" + messageId + ",Data="
                + String.join("~", data);
        byte[] r = (String.format("%04d", reply.length()) + reply).getBytes("US-ASCII");
        synchronized (out) {
            out.write(r);
            out.flush();
        }
    }

    public void close() throws IOException
    {
        running = false;
        server1.close();
        server2.close();
        for (Socket s : clients)
            s.close();
    }

    public static void main(String[] args) throws Exception
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 7790;
        char type = args.length > 1 ? args[1].charAt(0) : 'C';
        final LaneControllerStandIn standIn = new LaneControllerStandIn(port, type);
        System.out.println("Lane controller stand-in listening on 127.0.0.1:" + standIn.getPort()
                + " and " + (standIn.getPort() + 1));
        int shown = 0;
        while (true) {
            Thread.sleep(500);
            List<String> r = standIn.getReceived();
            for (; shown < r.size(); shown++) {
                String line = r.get(shown);
                // the coupon box and the curtain are polled all the time; leave those out of the console
                if (!line.startsWith("06 06 02 P 4") && !line.endsWith("06 02 A 3"))
                    System.out.println("<- " + line);
            }
        }
    }
}
