package com.installshield.wizard.service;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/*
 * Stand-in for com.installshield.wizard.service.WizardLog of the installer runtime (not served):
 * writes the logged event types (err, wrn, msg1, and dbg when asked) to standard error and
 * keeps them for the wizard's summary.
 */
public class WizardLog {
    private final Set logged = new HashSet(Arrays.asList(new String[] {"err", "wrn", "msg1"}));
    private final List entries = new ArrayList();

    public boolean isEventLogged(String type) { return logged.contains(type); }

    public void setEventLogged(String type, boolean log) {
        if (log) logged.add(type);
        else logged.remove(type);
    }

    public boolean isLogOutputEnabled() { return true; }

    public boolean getLogExceptionStackTraces() { return true; }

    public synchronized List getEntries() { return new ArrayList(entries); }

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
        entries.add(entry);
        System.err.println("(" + new java.util.Date() + "), " + entry);
    }
}
