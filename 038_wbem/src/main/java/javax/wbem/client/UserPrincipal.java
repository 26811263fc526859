/*
 * Wraps a user id as a serializable java.security.Principal; getUserName and getName both return
 * the id passed to the constructor.
 */
package javax.wbem.client;

import com.ibm.retail.si.mgmt.svc.Version;

import java.io.Serializable;
import java.security.Principal;

/**
 * Title:        UserPrincipal
 * Description:  Contains user id
 *
 */
public class UserPrincipal implements Serializable, Principal {
    public final static String          COPYRIGHT               	= Version.IBM_COPYRIGHT_SHORT;
    
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after recompiling.
	 */
	static final long serialVersionUID = 2172464543737295063L;

	private String						userId = null;

    public UserPrincipal(String userId) {
		this.userId = userId;
    }
    
	public String getUserName() {

		return userId;
	}

	public String getName() {

		return userId;
	}

}
