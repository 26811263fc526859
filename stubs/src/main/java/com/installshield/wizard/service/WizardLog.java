// Stand-in for com.installshield.wizard.service.WizardLog of the installer runtime (not served).
package com.installshield.wizard.service;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/*
 * Stand-in for com.installshield.wizard.service.WizardLog of the installer runtime (not served):
 * writes the logged event types (err, wrn, msg1, and dbg when asked) to standard error.
 */
public class WizardLog {
    private final Set logged = new HashSet(Arrays.asList(new String[] {"err", "wrn", "msg1"}));

    public boolean isEventLogged(String type) { return logged.contains(type); }

    public void setEventLogged(String type, boolean log) {
        if (log) logged.add(type);
        else logged.remove(type);
    }

    public boolean isLogOutputEnabled() { return true; }

    public boolean getLogExceptionStackTraces() { return true; }

    public synchronized void logEvent(Object source, String type, Object message) {
        if (!isEventLogged(type)) return;
        String text;
        if (message instanceof Throwable) {
            StringWriter w = new StringWriter();
            ((Throwable)message).printStackTrace(new PrintWriter(w));
            text = w.toString().trim();
        } else if (message instanceof Object[]) {
            text = Arrays.asList((Object[])message).toString();
        } else {
            text = String.valueOf(message);
        }
        String entry = type + ", " + (source == null ? "" : source.getClass().getName()) + ", " + text;
        System.err.println("(" + new java.util.Date() + "), " + entry);
    }
}
