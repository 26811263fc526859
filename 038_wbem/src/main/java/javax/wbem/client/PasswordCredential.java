/*
 * Holds one password string given to the constructor and returns it unchanged through a single
 * getter; the field has no setter, so only construction sets it.
 */
package javax.wbem.client;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * Title:        PasswordCredential
 * Description:  Contains user password
 *
 */
public class PasswordCredential {
    public final static String          COPYRIGHT               	= Version.IBM_COPYRIGHT_SHORT;
    
	private String						password = null;

    /**
     * A null password is stored as given, with no check.
     */
    public PasswordCredential(String password) {
		this.password = password;
    }
    
	public String getUserPassword() {

		return password;
	}

}
