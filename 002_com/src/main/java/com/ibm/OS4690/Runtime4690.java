package com.ibm.OS4690;

import java.io.IOException;

/**
 * Starts programs of the terminal OS (e.g. a command shell with its
 * arguments) as separate processes of this JVM.
 */
public class Runtime4690 {

    private static final Runtime4690 runtime = new Runtime4690();

    private Runtime4690() {
    }

    /**
     * One shared instance for the whole JVM.
     */
    public static Runtime4690 getRuntime() {
        return runtime;
    }

    /**
     * Runs the program named by cmdarray[0] with the other elements as its
     * arguments.
     */
    public Process exec(String[] cmdarray) throws IOException {
        // Delegates to Runtime.exec; cmdarray must hold at least the program name.
        return Runtime.getRuntime().exec(cmdarray);
    }
}
