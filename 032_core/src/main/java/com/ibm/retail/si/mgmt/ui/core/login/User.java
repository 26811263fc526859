package com.ibm.retail.si.mgmt.ui.core.login;

import java.io.Serializable;
import java.security.NoSuchAlgorithmException;

/**
 * Class storing a single user.
 */
public class User implements Serializable {

	private String username;
	
	private byte[] password;
	
	private String name;
	
	private byte[] role;
	
	public User() {

	}
	
	public String getName() {
		return name;
	}

	public byte[] getPassword() {
		return password;
	}

	public byte[] getRole() {
		return role;
	}

	public String getUsername() {
		return username;
	}

	public void setName( String string ) {
		name = string;
	}

	/**
	 * Stores the MD5 digest of the given password.
	 */
	public void setPassword( String pwd ) throws NoSuchAlgorithmException {
		// Only the digest is kept, so the password cannot be read back from this object.
		password = EncryptUtil.encrypt( pwd );
	}

	/**
	 * Stores the MD5 digest of the given role.
	 */
	public void setRole( String role ) throws NoSuchAlgorithmException {
		// The role is a digest too, so the only way to recover it is to digest each candidate name
		// and compare.
		this.role = EncryptUtil.encrypt( role );
	}

	public void setUsername( String string ) {
		username = string;
	}
	
	public String toString() {
		return new StringBuffer( "User " ).append( name ).toString();
	}

}
