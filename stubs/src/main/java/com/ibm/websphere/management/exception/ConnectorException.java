// Stand-in for the application server's connector exception (com.ibm.websphere.management), not served.
package com.ibm.websphere.management.exception;

/** A connection to the application server's management connector failed. */
public class ConnectorException extends Exception {

    public ConnectorException(String message) {
        super(message);
    }

    public ConnectorException(String message, Throwable cause) {
        super(message, cause);
    }
}
