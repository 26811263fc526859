package com.ibm.retail.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;

/**
 * Helpers shared by the Linux POS tools.
 */
public class RetailUtils {

    /**
     * Runs a command line (split at blanks) and waits for it to end.
     *
     * @param cmd the command and its arguments, e.g. "/usr/sbin/posIBM_pdbundle -j".
     * @return the exit code and the output (standard output and standard error) of the command.
     */
    public static ProcessResult execute(String cmd) throws IOException, InterruptedException {
        // Splits at whitespace with no quoting: "echo 'a b'" yields three tokens. An empty cmd
        // gives an empty array, and start then throws.
        StringTokenizer st = new StringTokenizer(cmd);
        String[] args = new String[st.countTokens()];
        for (int i = 0; i < args.length; i++) {
            args[i] = st.nextToken();
        }
        ProcessBuilder pb = new ProcessBuilder(args);
        // Merged output needs only one stream drained. Otherwise a full stderr pipe could block
        // the child.
        pb.redirectErrorStream(true);
        Process p = pb.start();
        // Closing stdin lets a command that reads input see end of file instead of waiting.
        p.getOutputStream().close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream is = p.getInputStream();
        try {
            byte[] buf = new byte[4096];
            int n;
            // Output is read to the end before waitFor, since waiting first can block forever once
            // the child fills the pipe buffer.
            while ((n = is.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
        finally {
            is.close();
        }
        int rc = p.waitFor();
        // The bytes are decoded with the platform default charset.
        return new ProcessResult(rc, out.toString());
    }

    /**
     * Opens a resource of the class path or, if there is none of that name, a file.
     *
     * @param path a class path resource name or a file path.
     * @return the open stream, or null if neither exists.
     */
    public static InputStream getInputAsStream(String path) throws IOException {
        // A class path resource wins over a file of the same name. Callers get null when neither
        // exists.
        InputStream is = RetailUtils.class.getClassLoader().getResourceAsStream(path);
        if (is == null && new File(path).isFile()) {
            is = new FileInputStream(path);
        }
        return is;
    }
}
