/*
 * Common checked base for the registry failures, so callers can catch the last-handback, duplicate
 * and unknown-listener cases together or one at a time.
 */
package mx4j.remote.soxs;

import com.ibm.retail.si.mgmt.Version;

public class ListenerRegistryException extends Exception {

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  
  //************************************************************************** 

  public ListenerRegistryException() {
  }

  public ListenerRegistryException(String reason) {
    super(reason);
  }

}
////////////////////////////////////////////////////////////////////////////////
// End of Class ListenerRegistryException
