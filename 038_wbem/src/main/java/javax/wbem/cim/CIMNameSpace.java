/*
 * Represents a CIM namespace as a host plus a slash-led namespace path. It is built either from a
 * URI string, whose host and path are taken and kept along with the URI, or from a host and
 * namespace pair. Port and scheme are read from the stored URI only, so they are null for the
 * other constructors, and fixNameSpaceString is the normalizer CIMObjectPath applies to its
 * namespace strings.
 */
package javax.wbem.cim;

import com.ibm.retail.si.mgmt.svc.Version;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CIMNameSpace implements Serializable {

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  static final long serialVersionUID = -6133473699026172509L;

  private static Log log = LogFactory.getLog(CIMNameSpace.class);

  private static final String DEFAULT_NAMESPACE = "/root/cimv2";

  private String nameSpace = null;

  private String host = null;

  private URI uri = null;

  /**
   * Example: ROOT\cimv2\ becomes ROOT/cimv2/, then root/cimv2/, then root/cimv2, then /root/cimv2;
   * null or empty input is returned unchanged.
   */
  static String fixNameSpaceString(String nameSpace) {

    // If we are passed something that is empty, just return it
    if (nameSpace == null || nameSpace.length() == 0) {
      return nameSpace;
    }

    // Replace any back-slashes with forward-slashes
    nameSpace = nameSpace.replace('\\', '/');

    // Convert everything to lowercase
    nameSpace = nameSpace.toLowerCase();

    // strip any trailing forward slash
    if (nameSpace.charAt(nameSpace.length() - 1) == '/') {
      nameSpace = nameSpace.substring(0, nameSpace.length() - 1);
    }

    // ensure a leading forward slash
    if (nameSpace.charAt(0) != '/') {
      nameSpace = "/" + nameSpace;
    }

    return nameSpace;
  }

  public CIMNameSpace() {
    this("localhost", DEFAULT_NAMESPACE);
  }

  /**
   * The URI path is stored as given, without the leading-slash handling of setNameSpace or the
   * normalizing of fixNameSpaceString.
   */
  public CIMNameSpace(String uriStr) {

    try {
      uri = new URI(uriStr);
      host = uri.getHost();
      nameSpace = uri.getPath();
    } catch (URISyntaxException e) {

      if (log.isWarnEnabled()) {
        log.warn("Error: " + e.getMessage(), e);
      }

      throw new IllegalArgumentException("Invalis CIMNameSpace URI: "
                                         + uriStr
                                         + " message: "
                                         + e.getMessage());
    }
  }

  public CIMNameSpace(String host, String nameSpace) {
    this.host = host;
    setNameSpace(nameSpace);
  }

  public String getNameSpace() {
    return nameSpace;
  }

  public String getHost() {
    return host;
  }

  public URI getURI() {
    return uri;
  }

  /**
   * Returns null both when no URI was given and when the URI has no port, which java.net.URI
   * reports as -1.
   */
  public String getPort() {
    if (uri != null && uri.getPort() != -1) {
      return Integer.toString(uri.getPort());
    } else {
      return null;
    }
  }

  public String getScheme() {
    if (uri != null) {
      return uri.getScheme();
    } else {
      return null;
    }
  }

  /**
   * Only a missing leading slash is added here; case and backslashes are left as passed.
   */
  public void setNameSpace(String nameSpace) {

    if (nameSpace == null) {

      throw new IllegalArgumentException("Namespace cannot be null");
    }
    if (nameSpace.charAt(0) != '/') {
      this.nameSpace = "/" + nameSpace;
    } else {
      this.nameSpace = nameSpace;
    }
  }

  /**
   * For the default instance this gives //localhost/root/cimv2.
   */
  public String toString() {
    StringBuffer buf = new StringBuffer();

    buf.append("//").append(host).append(nameSpace);

    return buf.toString();
  }
}
