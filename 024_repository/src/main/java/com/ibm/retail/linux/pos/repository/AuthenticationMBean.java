/*
 * Management interface for Authentication, named as the standard MBean convention requires.
 */
package com.ibm.retail.linux.pos.repository;

public interface AuthenticationMBean {
   
    public boolean authenticate( String key, String user );
    public boolean unauthenticate( String key, String user );
    public String getAuthentication();
    public String getUserName();
}
