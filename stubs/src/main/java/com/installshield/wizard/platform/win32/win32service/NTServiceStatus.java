// Stand-in for com.installshield.wizard.platform.win32.win32service.NTServiceStatus of the installer runtime (not served).
package com.installshield.wizard.platform.win32.win32service;

/*
 * Stand-in for com.installshield.wizard.platform.win32.win32service.NTServiceStatus of the
 * installer runtime (not served): the state of an NT service (1 stopped, 2 start pending,
 * 4 running).
 */
public class NTServiceStatus {
    private final int currentState;

    public NTServiceStatus(int currentState) { this.currentState = currentState; }

    public int getCurrentState() { return currentState; }
}
