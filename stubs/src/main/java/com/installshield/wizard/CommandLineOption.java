// Stand-in for com.installshield.wizard.CommandLineOption of the installer runtime (not served).
package com.installshield.wizard;

/*
 * Stand-in for com.installshield.wizard.CommandLineOption of the installer runtime (not served):
 * the name of a command line switch, given without its leading "-".
 */
public class CommandLineOption {
    private final String name;

    public CommandLineOption(String name) { this.name = name; }

    public String getName() { return name; }
}
