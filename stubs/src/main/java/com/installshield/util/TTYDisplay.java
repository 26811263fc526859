// Stand-in for com.installshield.util.TTYDisplay of the installer runtime (not served).
package com.installshield.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

/*
 * Stand-in for com.installshield.util.TTYDisplay of the installer runtime (not served): the
 * terminal of the console wizard.
 */
public class TTYDisplay {
    private final BufferedReader in;
    private final PrintStream out;

    public TTYDisplay(InputStream in, PrintStream out) {
        this.in = new BufferedReader(new InputStreamReader(in));
        this.out = out;
    }

    public void printLine(String line) { out.println(line); }

    public void printPage(String text) {
        out.println(text);
        out.println();
    }

    /** Prints the prompt and reads one line; null at the end of the input. */
    public String prompt(String prompt) {
        out.print(prompt);
        out.flush();
        try {
            return in.readLine();
        } catch (IOException e) {
            return null;
        }
    }
}
