/*
 * Checked exception in the listener registry family, raised when removing a handback would leave a
 * listener's handback list with none.
 */
package mx4j.remote.soxs;

import com.ibm.retail.si.mgmt.Version;

public class LastHandbackException extends ListenerRegistryException {

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  
  //************************************************************************** 

  public LastHandbackException() {
  }

  public LastHandbackException(String reason) {
    super(reason);
  }

}
////////////////////////////////////////////////////////////////////////////////
// End of Class LastHandbackException
