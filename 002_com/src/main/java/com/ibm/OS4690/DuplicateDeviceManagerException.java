/*
 * Checked exception that has only a constructor with no arguments and no message.
 */
package com.ibm.OS4690;

public class DuplicateDeviceManagerException extends Exception{
    
    public DuplicateDeviceManagerException()
    {
        super();
    }
}
