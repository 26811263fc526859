/*
 * Grants one key and user lease at a time, exposed as an MBean. authenticate takes the lease when
 * none is held or the current one is older than TIMEOUT, renew extends it for the matching key,
 * and unauthenticate releases it only when both key and user match.
 */
package com.ibm.retail.linux.pos.repository;

public class Authentication implements AuthenticationMBean {
    
    private static final long TIMEOUT = 1800000;  // 30 min
    
    private String user = null;
    private String authKey = null;
    private long aquired;
    
    
    public synchronized boolean authenticate( String key, String user ) {
        long current = System.currentTimeMillis();
        // An expired lease is dropped, so a new caller may take it over.
        if( (current - aquired) > TIMEOUT ) {
            authKey = null;
            this.user = null;
        }
        if( authKey != null ) {
            return false;
        }
        this.user = user;
        this.authKey = key;
        aquired = System.currentTimeMillis();
        return true;
    }
    
    public boolean unauthenticate( String key, String user ) {
    		// key and user must be non-null, or equals throws NullPointerException.
    		if( key.equals( authKey ) && user.equals( this.user ) ) {
    		    this.user = null;
    		    this.authKey = null;
    		    return true;
    		}
        return false;
    }
    
    
    protected synchronized void renew( String key ) {
        if( key.equals( authKey ) ) {
            aquired = System.currentTimeMillis();
        }
    }
    
    public synchronized String getAuthentication() {
        return authKey;
    }
    
    public synchronized String getUserName() {
        return user;
    }
}
