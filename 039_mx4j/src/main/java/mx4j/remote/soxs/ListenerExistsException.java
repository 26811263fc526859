/*
 * Checked exception in the listener registry family, raised when registering a listener and filter
 * pair that already has an id.
 */
package mx4j.remote.soxs;

import com.ibm.retail.si.mgmt.Version;

public class ListenerExistsException extends ListenerRegistryException {

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  
  //************************************************************************** 

  public ListenerExistsException() {
  }

  public ListenerExistsException(String reason) {
    super(reason);
  }

}
////////////////////////////////////////////////////////////////////////////////
// End of Class ListenerExistsException
