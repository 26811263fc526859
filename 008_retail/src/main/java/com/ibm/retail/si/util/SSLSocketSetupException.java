package com.ibm.retail.si.util;

  /**
   * The class SSLSocketSetupException extends the <code>RuntimeException</code> class.
   * It signifies that a problem has taken place while creating an
   * SSL/secure version socket.
   */
 public class SSLSocketSetupException extends RuntimeException {  
 
    /*
     * Constructor Constructs a new SSLSocketSetupException with no
     * message.
     */
    public SSLSocketSetupException() {
        super();
    }
    /*
     * Constructor SSLSocketSetupException Constructs a
     * SSLSocketSetupException with a specified message.
     */
    public SSLSocketSetupException(String s) {
        super(s);
    }
    /*
     * Constructor SSLSocketSetupException Constructs a
     * SSLSocketSetupException with a specified cause and a detailed
     * message.
     */
    public SSLSocketSetupException(String s, Throwable cause) {
        super(s, cause);
    }
    
    public SSLSocketSetupException(Throwable cause) {
        super(cause);
    }
 }
