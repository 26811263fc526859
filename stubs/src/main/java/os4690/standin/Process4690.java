package os4690.standin;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Part of the stand-in for the terminal operating system (see OS4690): the process services.
 * command(step, process name, program, command tail) starts a program on this machine (a file
 * under the stand-in's directory, else a program on the PATH) and returns its termination event
 * in the upper 32 bits and its pid in the lower; returnEvents() of that event gives the exit
 * code. get(68) is the process information block, with the program path at offset 128 (property
 * os4690.program).
 */
class Process4690 {
    private static final Map running = new HashMap();

    static int get(short option, byte[] buffer, int len) {
        if (option != 68)
            return OS4690.RC_OPTION_INVALID;
        byte[] prog = System.getProperty("os4690.program", "C:\\ADX_IPGM\\JAVA.286").getBytes();
        for (int i = 0; i < len && i < buffer.length; i++)
            buffer[i] = 0;
        System.arraycopy(prog, 0, buffer, 128, Math.min(prog.length, Math.max(0, len - 129)));
        return len;
    }

    static long command(int step, String name, String program, String cmdtail) {
        List cmd = new ArrayList();
        File f = OS4690.file(program);
        cmd.add(f.isFile() ? f.getPath() : program);
        if (cmdtail != null)
            for (StringTokenizer st = new StringTokenizer(cmdtail); st.hasMoreTokens();)
                cmd.add(st.nextToken());
        final Process p;
        try {
            p = new ProcessBuilder(cmd).inheritIO().start();
        } catch (Exception e) {
            return ((long) OS4690.RC_NOT_FOUND) << 32;
        }
        final int ev = Events.newEvent();
        final int pid = (int) p.pid();
        synchronized (running) {
            running.put(Integer.valueOf(pid), p);
        }
        Thread t = new Thread("os4690 process " + pid) {
            public void run() {
                int code;
                try {
                    code = p.waitFor();
                } catch (InterruptedException e) {
                    code = OS4690.RC_CANCELLED;
                }
                synchronized (running) {
                    running.remove(Integer.valueOf(pid));
                }
                Events.complete(ev, code);
            }
        };
        t.setDaemon(true);
        t.start();
        return (((long) ev) << 32) | (pid & 0xFFFFFFFFL);
    }

    static int abort(int pid) {
        Process p;
        synchronized (running) {
            p = (Process) running.get(Integer.valueOf(pid));
        }
        if (p == null)
            return OS4690.RC_NOT_FOUND;
        p.destroy();
        return 0;
    }
}
