// Stand-in for com.installshield.wizard.CommandLineBean of the installer runtime (not served).
package com.installshield.wizard;

/*
 * Stand-in for com.installshield.wizard.CommandLineBean of the installer runtime (not served):
 * a startup bean that handles one command line switch and the arguments after it.
 */
public abstract class CommandLineBean {
    public abstract CommandLineOption getOption();

    public abstract boolean execute(Wizard wizard, String[] args);

    public boolean isRepeatable() { return false; }
}
