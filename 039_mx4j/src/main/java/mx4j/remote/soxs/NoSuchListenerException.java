package mx4j.remote.soxs;

import com.ibm.retail.si.mgmt.Version;

/**
 * Thrown by addHandback when the id was never issued by this registry.
 */
public class NoSuchListenerException extends ListenerRegistryException {

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  
  //************************************************************************** 

  public NoSuchListenerException() {
  }

  public NoSuchListenerException(String reason) {
    super(reason);
  }

}
////////////////////////////////////////////////////////////////////////////////
// End of Class NoSuchListenerException
