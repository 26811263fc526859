package os4690.standin;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the terminal operating system (4690) behind com.ibm.OS4690.Native4690 and
 * CRuntimes. The JNI library built from stubs/src/main/c/os4690.c hands every native call to the
 * static method of the same name here.
 *
 * Files live under the directory of the property os4690.root (default java.io.tmpdir/os4690):
 * "C:/ADX_IDT1/X.DAT" is root/c/adx_idt1/x.dat, a name without a drive is root/name, and the
 * "R::" prefix is dropped. "PI:name" are pipes held in memory. Devices ("NAME:") are the
 * ADXSERVE services, the JATTACH:/TSSJATT: request queues, the serial ports ADXPIRn: (loopback
 * plug), the printer LPTn: (output appended to root/lptn.prn), the touch screen ADXPIZ0:, the
 * keystation ADXTST1:, the TSS: driver and the POS devices of the JavaPOS services: cash drawer
 * ADXPIDn:, NVRAM ADXPITn:, displays ADXPIAn:/ADXPIEn:, keyboards ADXPIKn:/ADXPPKn:, scanner
 * ADXPISn:, MSR ADXPIMn:, scale ADXPIWn:, printer ADXPIPn:. The property os4690.node ("terminal",
 * the default, or "controller") says which machine this is. The logical names ADX_SPGM
 * (C:\ADX_SPGM\, with the OS's data files DATA) and ADXLOGX (the system log pipe) are defined
 * from the start.
 */
public class OS4690 {

    // return codes
    public static final int RC_OPTION_INVALID = 0x80000003;
    public static final int RC_BUFFSIZE_INVALID = 0x80000004;
    public static final int RC_OFFLINE = 0x80000005;
    public static final int RC_FAILURE = 0x80000007;
    public static final int RC_BAD_HANDLE = 0x80004001;
    public static final int RC_NOT_FOUND = 0x80004002;
    public static final int RC_FILE_NOT_FOUND = 0x80204010;
    public static final int RC_EOF = 0x80004003;
    public static final int RC_NO_DEVICE = 0x80004005;
    public static final int RC_IN_USE = 0x8000400C;
    public static final int RC_NAME_NOT_DEFINED = 0x80004085;
    public static final int RC_RECORD_NOT_FOUND = 0x80F306C8;
    public static final int RC_CANCELLED = 0x80000010;

    private static final Map handles = new HashMap();
    private static int nextHandle = 1;
    private static final Map defines = new HashMap();
    static {
        defines.put("ADXLOGX", "PI:ADXLOGX");
        defines.put("ADX_SPGM", "C:\\ADX_SPGM\\");
    }

    /**
     * The OS's data files every root gets (resources os4690/...): the keyboard layouts ADXCSCKF.DAT
     * (one layout: a key's value is its scan code) and a label format table LABELFMT.DAT (UPC-A,
     * UPC-E, EAN-8 and EAN-13 labels as data of function code 80).
     */
    private static final String[] DATA = {"c/adx_spgm/adxcsckf.dat", "c/adx_spgm/labelfmt.dat"};
    private static final Map environment = new HashMap();

    /** True unless os4690.node is "controller". */
    public static boolean isTerminal() {
        return !"controller".equalsIgnoreCase(System.getProperty("os4690.node", "terminal"));
    }

    public static File root() {
        File r = new File(System.getProperty("os4690.root",
                System.getProperty("java.io.tmpdir") + File.separator + "os4690"));
        r.mkdirs();
        for (int i = 0; i < DATA.length; i++) {
            File f = new File(r, DATA[i]);
            if (!f.exists()) {
                f.getParentFile().mkdirs();
                try (java.io.InputStream in = OS4690.class.getResourceAsStream("/os4690/" + DATA[i])) {
                    java.nio.file.Files.copy(in, f.toPath());
                } catch (IOException e) {
                    // another thread put it there first
                }
            }
        }
        return r;
    }

    /** Drops the "R::" prefix of remote names. */
    static String local(String name) {
        name = name.trim();
        if (name.length() >= 3 && name.substring(0, 3).equalsIgnoreCase("R::"))
            name = name.substring(3);
        return name;
    }

    /** The file on this machine for a 4690 path name. */
    public static File file(String name) {
        String n = local(name).replace('\\', '/').toLowerCase();
        // logical names defined with define() are substituted
        int colons = n.indexOf(':');
        if (colons > 1) {
            String value = (String) defines.get(n.substring(0, colons).toUpperCase());
            if (value != null)
                n = (value.trim() + n.substring(n.charAt(colons + 1) == ':' ? colons + 2 : colons + 1))
                        .replace('\\', '/').toLowerCase();
        }
        if (n.length() >= 2 && n.charAt(1) == ':')
            n = n.charAt(0) + "/" + n.substring(2);
        while (n.startsWith("/"))
            n = n.substring(1);
        return new File(root(), n);
    }

    static boolean isPipe(String name) {
        String n = local(name);
        return n.length() > 3 && n.substring(0, 3).equalsIgnoreCase("PI:");
    }

    static boolean isDevice(String name) {
        String n = local(name);
        return n.endsWith(":") && n.indexOf('/') < 0 && n.indexOf('\\') < 0 && n.length() > 2;
    }

    static synchronized int addHandle(Device d) {
        int h = nextHandle++;
        handles.put(Integer.valueOf(h), d);
        return h;
    }

    static synchronized Device device(int handle) {
        return (Device) handles.get(Integer.valueOf(handle));
    }

    /** The device of a special call: the callers pass the file number in the access argument. */
    static Device special(int handle, int access) {
        Device d = device(access);
        return d != null ? d : device(handle);
    }

    static Device openDevice(String name, int access) throws OSException {
        String n = local(name).toUpperCase();
        if (n.equals("ADXSERVE:"))
            return new AdxServe();
        if (n.equals("JATTACH:") || n.equals("TSSJATT:"))
            return JAttach.driver(n);
        if (n.startsWith("ADXPIR"))
            return Ports.serial(n);
        if (n.startsWith("LPT"))
            return Ports.printer(n);
        if (n.equals("ADXPIZ0:"))
            return new Touch();
        if (n.equals("ADXTST1:"))
            return new Keystation();
        if (n.equals("TSS:"))
            return new TSSDriver();
        if (n.startsWith("ADXPID"))
            return Drawer.driver(n);
        if (n.startsWith("ADXPIT"))
            return new Nvram();
        if (n.startsWith("ADXPIA") || n.startsWith("ADXPIE"))
            return Display.driver(n);
        if (n.startsWith("ADXPIK") || n.startsWith("ADXPPK"))
            return Keyboard.driver(n);
        if (n.startsWith("ADXPIS"))
            return Scanner.driver(n);
        if (n.startsWith("ADXPIM"))
            return Msr.driver(n);
        if (n.startsWith("ADXPIW"))
            return Scale.driver(n);
        if (n.startsWith("ADXPIP"))
            return Printer.driver(n);
        throw new OSException(RC_NO_DEVICE);
    }

    // ---------------------------------------------------------------- natives of Native4690

    public static int Nopen(String fileName, int access, short disk) {
        // a logical name standing for a whole name (ADXLOGX, the system log pipe)
        String whole = (String) defines.get(fileName.trim().toUpperCase());
        if (whole != null)
            fileName = whole;
        try {
            Device d;
            if (isPipe(fileName))
                d = Pipe.open(fileName);
            else if (isDevice(fileName))
                d = openDevice(fileName, access);
            else
                d = DiskFile.open(file(fileName), access);
            return addHandle(d);
        } catch (OSException e) {
            return e.rc;
        }
    }

    public static int Ncreate(String pathname, short disk, int creationMask, int protectionMask,
                              int fillSize, int exposureMask) {
        try {
            Device d;
            if (isPipe(pathname))
                d = Pipe.create(pathname, exposureMask);
            else
                d = DiskFile.create(file(pathname), creationMask);
            return addHandle(d);
        } catch (OSException e) {
            return e.rc;
        }
    }

    public static int Nread(int access, int handle, byte[] target, int size, int position,
                            short timeout, boolean copyToConsole, int pmHandle) {
        Device d = device(handle);
        if (d == null)
            return RC_BAD_HANDLE;
        try {
            if (copyToConsole && d instanceof Pipe)
                return ((Pipe) d).readAsync(target, size);
            return d.read(access, target, size, position, timeout);
        } catch (OSException e) {
            return e.rc;
        }
    }

    public static int Nwrite(int access, int handle, byte[] source, int size, int position,
                             short timeout, boolean copyToConsole, int pmHandle) {
        Device d = device(handle);
        if (d == null)
            return RC_BAD_HANDLE;
        try {
            if (copyToConsole) {
                // an extended write: an event that completes with the count
                int bit = Events.newEvent();
                Events.complete(bit, d.write(access, source, size, position, timeout));
                return bit;
            }
            return d.write(access, source, size, position, timeout);
        } catch (OSException e) {
            return e.rc;
        }
    }

    public static int Nspecial0(short option, int handle, int access, byte[] outBuffer, int outLength,
                                byte[] inBuffer, int inLength, boolean async, int pmHandle) {
        Device d = special(handle, access);
        if (d == null)
            return RC_BAD_HANDLE;
        try {
            return d.special(option & 0xFFFF, outBuffer, outLength, inBuffer, inLength, 0, 0, async);
        } catch (OSException e) {
            return e.rc;
        }
    }

    public static int Nspecial1(short option, int handle, int access, int modifier, int extent,
                                byte[] inBuffer, int inLength, boolean async, int pmHandle) {
        Device d = special(handle, access);
        if (d == null)
            return RC_BAD_HANDLE;
        try {
            return d.special(option & 0xFFFF, null, 0, inBuffer, inLength, modifier, extent, async);
        } catch (OSException e) {
            return e.rc;
        }
    }

    public static int Nspecial2(short option, int handle, int access, byte[] buffer, int length,
                                int modifier, int extent, boolean async, int pmHandle) {
        Device d = special(handle, access);
        if (d == null)
            return RC_BAD_HANDLE;
        try {
            return d.special(option & 0xFFFF, buffer, length, null, 0, modifier, extent, async);
        } catch (OSException e) {
            return e.rc;
        }
    }

    public static int Nspecial3(short option, int handle, int access, int modifier, int extent,
                                int address, int displacement, boolean async, int pmHandle) {
        Device d = special(handle, access);
        if (d == null)
            return RC_BAD_HANDLE;
        try {
            return d.special(option & 0xFFFF, null, 0, null, 0, modifier, extent, async);
        } catch (OSException e) {
            return e.rc;
        }
    }

    public static int Nget(short option, int handle, byte[] buffer, int len, int pmHandle) {
        if (handle == 0)
            return Process4690.get(option, buffer, len);
        Device d = device(handle);
        if (d == null)
            return RC_BAD_HANDLE;
        try {
            return d.get(option & 0xFFFF, buffer, len);
        } catch (OSException e) {
            return e.rc;
        }
    }

    public static int Nset(short option, int handle, byte[] buffer, int len, int pmHandle) {
        Device d = device(handle);
        if (d == null)
            return RC_BAD_HANDLE;
        try {
            return d.set(option & 0xFFFF, buffer, len);
        } catch (OSException e) {
            return e.rc;
        }
    }

    public static int Nclose(int handle, boolean disassociate) {
        Device d;
        synchronized (OS4690.class) {
            d = (Device) handles.remove(Integer.valueOf(handle));
        }
        if (d == null)
            return RC_BAD_HANDLE;
        d.close();
        return 0;
    }

    public static int Ndelete(String pathname, int exposureMask) {
        if (isPipe(pathname))
            return Pipe.delete(pathname) ? 0 : RC_NOT_FOUND;
        File f = file(pathname);
        if (!f.exists())
            return RC_NOT_FOUND;
        return f.delete() ? 0 : RC_IN_USE;
    }

    public static int Nrename(String oldpathname, String newpathname, int exposureMask) {
        File from = file(oldpathname);
        File to = file(newpathname);
        if (!from.exists())
            return RC_NOT_FOUND;
        if (to.exists())
            return RC_IN_USE;
        return from.renameTo(to) ? 0 : RC_FAILURE;
    }

    /** define flag: get the substitution (else set it). */
    static final int DEFINE_GET = 0x0002;

    /**
     * Logical names. With DEFINE_GET the value is copied into the buffer; otherwise the buffer's
     * first len bytes become the value (an empty one removes the name). ADXPRIM is defined on a
     * terminal only.
     */
    public static int Ndefine(String name, byte[] buffer, int flags, int len) {
        String key = name.trim().toUpperCase();
        synchronized (defines) {
            if ((flags & DEFINE_GET) != 0) {
                String value = (String) defines.get(key);
                if (value == null && key.equals("ADXPRIM") && isTerminal())
                    value = "ADXPRIM";
                if (value == null)
                    return RC_NAME_NOT_DEFINED;
                byte[] v = value.getBytes();
                int n = Math.min(len, v.length);
                System.arraycopy(v, 0, buffer, 0, n);
                return n;
            }
            String value = new String(buffer, 0, Math.min(len, buffer.length)).trim();
            if (value.length() == 0)
                defines.remove(key);
            else
                defines.put(key, value);
            return 0;
        }
    }

    public static int Ntimer(int time, int eventMask, boolean copyCons, int pmHandle) {
        return Events.timer(time);
    }

    public static int Nwait(int command) {
        return Events.waitFor(command);
    }

    public static int Ncancel(int command) {
        return Events.cancel(command);
    }

    public static int Nreturn(int command) {
        return Events.result(command);
    }

    public static int Nstatus() {
        return Events.completed();
    }

    public static int Nlock(int access, int handle, int offset, int length) {
        Device d = device(handle);
        return d == null ? RC_BAD_HANDLE : 0;
    }

    public static int Nseek(int origin, int handle, int offset) {
        Device d = device(handle);
        if (d == null)
            return RC_BAD_HANDLE;
        try {
            return d.seek(origin, offset);
        } catch (OSException e) {
            return e.rc;
        }
    }

    public static int NadxservSpecial(int channel, short opcode, byte[] parms, int length, short type,
                                      byte[] cwa, int cwaLength) {
        Device d = device(channel);
        if (!(d instanceof AdxServe))
            return RC_BAD_HANDLE;
        return ((AdxServe) d).serve(opcode, parms, length, type, cwa);
    }

    public static int NadxservPstart(int channel, byte[] programName, byte[] command, byte[] ppc, short type) {
        Device d = device(channel);
        if (!(d instanceof AdxServe))
            return RC_BAD_HANDLE;
        return ((AdxServe) d).pstart(programName, command, ppc, type);
    }

    public static long Ncommand(int step, String procName, String prog, String cmd) {
        return Process4690.command(step, procName, prog, cmd);
    }

    public static int Nabort(int pmHandle) {
        return Process4690.abort(pmHandle);
    }

    // ---------------------------------------------------------------- natives of CRuntimes

    public static String CRgetenv(String name) {
        synchronized (environment) {
            if (environment.containsKey(name))
                return (String) environment.get(name);
        }
        return System.getenv(name);
    }

    public static void CRputenv(String assignment) {
        int eq = assignment.indexOf('=');
        synchronized (environment) {
            if (eq < 0)
                environment.put(assignment, null);
            else
                environment.put(assignment.substring(0, eq), assignment.substring(eq + 1));
        }
    }

    /**
     * SIGBREAK (10) asks the JVM for a Java core: the threads' stacks go to the file the
     * environment variable "javacore" names, as the JVM would write it (root/javacore.txt if unset).
     */
    public static final int SIGBREAK = 10;

    public static void CRraise(int sig) {
        // Every signal but SIGBREAK is ignored here, while C's raise delivers it to the process,
        // where SIGTERM, for one, ends it by default.
        if (sig != SIGBREAK)
            return;
        String core = CRgetenv("javacore");
        File f = core != null ? new File(core) : new File(root(), "javacore.txt");
        if (f.getAbsoluteFile().getParentFile() != null)
            f.getAbsoluteFile().getParentFile().mkdirs();
        try {
            PrintWriter out = new PrintWriter(new FileWriter(f));
            for (Iterator it = Thread.getAllStackTraces().entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                out.println("\"" + ((Thread) e.getKey()).getName() + "\"");
                StackTraceElement[] st = (StackTraceElement[]) e.getValue();
                for (int i = 0; i < st.length; i++)
                    out.println("\tat " + st[i]);
            }
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
