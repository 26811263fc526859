// Stand-in for com.installshield.wizard.service.ServiceException of the installer runtime (not served).
package com.installshield.wizard.service;

/*
 * Stand-in for com.installshield.wizard.service.ServiceException of the installer runtime (not
 * served): a failed service call, with the data (message or cause) that explains it.
 */
public class ServiceException extends Exception {
    private final Object data;

    public ServiceException(String message) {
        super(message);
        data = message;
    }

    public ServiceException(String message, Throwable cause) {
        super(message + ": " + cause, cause);
        data = cause;
    }

    public Object getData() { return data; }
}
