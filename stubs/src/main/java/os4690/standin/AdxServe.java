package os4690.standin;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the terminal operating system (see OS4690): the ADXSERVE: system
 * services. Status requests (4) are answered from the properties os4690.store (0001),
 * os4690.terminal (001), os4690.controller (CC) and os4690.application; the serial driver table
 * (0xCF), a terminal's only (a controller node refuses it with RC_OPTION_INVALID), lists the ports
 * of os4690.serial.ports (1,2), then the devices of os4690.devices (6-byte
 * entries in hex, unit, adaptor, id, logical id, opt1, opt2, e.g. 021A10000000); the Java keys (59) and screen (55)
 * switches are kept; every request is recorded in log() as "function/subfunction".
 */
public class AdxServe extends Device {
    private static final List log = new ArrayList();
    private static boolean javaKeysToPOS;
    private static int screen = 1;

    /** The requests made so far, oldest first, e.g. "55/2". */
    public static List log() {
        synchronized (log) {
            return new ArrayList(log);
        }
    }

    public static boolean isJavaKeysToPOS() {
        return javaKeysToPOS;
    }

    /** 1 Java screen, 2 terminal screen, 3 system function screen. */
    public static int getScreen() {
        return screen;
    }

    static void put(byte[] b, int pos, String s) {
        byte[] v = s.getBytes();
        for (int i = 0; i < v.length && pos + i < b.length; i++)
            b[pos + i] = v[i];
    }

    static String pad(String s, int n) {
        StringBuffer sb = new StringBuffer(s);
        while (sb.length() < n)
            sb.append(' ');
        return sb.substring(0, n);
    }

    static String terminal() {
        return pad(System.getProperty("os4690.terminal", "001"), 3);
    }

    static String controller() {
        return pad(System.getProperty("os4690.controller", "CC"), 2);
    }

    /** The 80-byte status block of TerminalStatusData or ControllerStatusData. */
    static void status(byte[] b) {
        String store = pad(System.getProperty("os4690.store", "0001"), 4);
        for (int i = 0; i < b.length; i++)
            b[i] = ' ';
        if (OS4690.isTerminal()) {
            put(b, 0, store + "111" + terminal() + "00");
            put(b, 12, pad(System.getProperty("os4690.application", "JAVA"), 24));
            put(b, 36, "20 03" + "0" + "000" + controller() + "10" + "16" + "1");
            for (int i = 52; i < 62 && i < b.length; i++)
                b[i] = 0;
        } else {
            put(b, 0, store + "1113" + "001" + "  " + controller() + "  " + controller() + "060" + "2");
        }
    }

    int serve(short opcode, byte[] parms, int length, short type, byte[] cwa) {
        synchronized (log) {
            log.add(opcode + "/" + type);
        }
        switch (opcode) {
        case 4:
            status(parms);
            return 0;
        case 0xCF: { // driver table: 6-byte entries, device number, driver id 0x0B, port number
            if (!OS4690.isTerminal())
                return OS4690.RC_OPTION_INVALID;
            String ports = System.getProperty("os4690.serial.ports", "1,2");
            int i = 0;
            for (java.util.StringTokenizer st = new java.util.StringTokenizer(ports, ", "); st.hasMoreTokens()
                    && (i + 1) * 6 <= cwa.length; i++) {
                int n = Integer.parseInt(st.nextToken());
                cwa[i * 6] = (byte) n;
                cwa[i * 6 + 2] = 0x0B;
                cwa[i * 6 + 3] = (byte) n;
            }
            String devices = System.getProperty("os4690.devices", "");
            for (java.util.StringTokenizer st = new java.util.StringTokenizer(devices, ", "); st.hasMoreTokens()
                    && (i + 1) * 6 <= cwa.length; i++) {
                String entry = st.nextToken();
                for (int k = 0; k < 6; k++)
                    cwa[i * 6 + k] = (byte) Integer.parseInt(entry.substring(k * 2, k * 2 + 2), 16);
            }
            return i * 6;
        }
        case 55:
            screen = type;
            return 0;
        case 59:
            if (type == 4)
                javaKeysToPOS = true;
            else if (type == 5)
                javaKeysToPOS = false;
            else if (type == 6)
                return javaKeysToPOS ? 0 : 1;
            return 0;
        }
        return 0;
    }

    int pstart(byte[] programName, byte[] command, byte[] ppc, short type) {
        synchronized (log) {
            log.add("pstart " + new String(programName).trim() + " " + new String(command).trim());
        }
        return 0;
    }

    /** Special 0 with 0x8A in the argument block answers the controller node ("CC" = 0x4343). */
    int special(int option, byte[] out, int outLength, byte[] in, int inLength, int modifier,
                int extent, boolean async) throws OSException {
        if (option == 0 && in != null && inLength > 0 && (in[0] & 0xFF) == 0x8A) {
            String c = controller();
            return (c.charAt(0) << 8) | c.charAt(1);
        }
        throw new OSException(OS4690.RC_OPTION_INVALID);
    }
}
