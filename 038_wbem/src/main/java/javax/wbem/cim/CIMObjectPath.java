/*
 * Parses and builds CIM object paths of the form //host/namespace:Class.key="value",key2=5. The
 * string constructors run parseObjectPath, which splits off host, namespace and class name and
 * hands the key part to parseKeys and parseKey, storing the results in a name-sorted TreeMap.
 * toString rebuilds the text from those parts, escaping string values, and equals and hashCode
 * both use that text, so two paths are equal when they print the same. Keys added later through
 * addKey or setKeys keep any key of the same name already present.
 */
package javax.wbem.cim;

import com.ibm.retail.si.mgmt.svc.Version;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class CIMObjectPath implements Serializable {

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  static final long serialVersionUID = -1868723176305581352L;

  private String nameSpace = "";

  private String hostName = "";

  private String objectName = "";

  /**
   * Holds the text passed to a parsing constructor; toString returns it unchanged while the path
   * holds no keys.
   */
  private String origPathStr = null;

  private Map keys = null;

  public CIMObjectPath() {
    super();
    keys = new TreeMap();
  }

  public CIMObjectPath(String objectPath) throws IllegalArgumentException {
    this();

    origPathStr = objectPath;
    parseObjectPath(objectPath);
  }

  public CIMObjectPath(String elementName, String nameSpace) {
    this();

    this.objectName = elementName;
    this.nameSpace = CIMNameSpace.fixNameSpaceString(nameSpace);
  }

  /**
   * Keys from the Vector are stored with put after parsing, so one named like a parsed key
   * replaces it, and null values are not skipped as in addKey.
   */
  public CIMObjectPath(String objectPath, Vector keys)
      throws IllegalArgumentException {
    this();

    origPathStr = objectPath;
    parseObjectPath(objectPath);

    CIMProperty prop = null;
    for (Iterator it = keys.iterator(); it.hasNext();) {
      prop = (CIMProperty) it.next();
      this.keys.put(prop.getName(), prop);
    }
  }

  /**
   * A null value is ignored and an existing key of the same name is kept, so the first value
   * stored wins.
   */
  public void addKey(String name, CIMValue value) {

    if (value != null) {
      if (!keys.containsKey(name)) {
        keys.put(name, new CIMProperty(name, value));
      }
    }
  }

  public CIMProperty getKey(String name) {
    if (keys.containsKey(name)) {
      return (CIMProperty) keys.get(name);
    }
    return null;
  }

  public Vector getKeys() {
    return new Vector(keys.values());
  }

  /**
   * Goes through addKey, so null values are skipped and names already present keep their value; a
   * null Vector does nothing.
   */
  public void setKeys(Vector v) {

    if (v == null) {
      return;
    }

    CIMProperty prop = null;
    for (Iterator iter = v.iterator(); iter.hasNext();) {

      prop = (CIMProperty) iter.next();
      addKey(prop.getName(), prop.getValue());

    }
  }

  public String getObjectName() {
    return objectName;
  }

  public void setObjectName(String objectName) {
    this.objectName = objectName;
  }

  public String getHost() {
    return hostName;
  }

  public void setHost(String hostName) {
    this.hostName = hostName;
  }

  public String getNameSpace() {
    return nameSpace;
  }

  public void setNameSpace(String ns) {
    this.nameSpace = CIMNameSpace.fixNameSpaceString(ns);
  }

  private void parseObjectPath(String objPath) throws IllegalArgumentException {

    // By convention, the first '.' after the host part of the object path
    // separates the class name from
    // the key-value pairs...
    int hostEnd = 0;
    // The '.' search starts past the host so dots in a host name are not taken for the class
    // separator: for //a.b.c/root:X.k=1 it finds the dot before k. Math.max turns a missing slash
    // (-1) into 0, so the whole string is searched.
    if (objPath.startsWith("//")) {
      hostEnd = Math.max(objPath.indexOf('/', 2), 0);
    } else if (objPath.startsWith("\\\\")) {
      hostEnd = Math.max(objPath.indexOf('\\', 2), 0);
    }
    int periodPos = objPath.indexOf('.', hostEnd);

    // The last ':' separates the namespace from the class name. If it isn't
    // found, then we should look to the class name/key-value pair string.
    int colonPos = 0;
    if (periodPos == -1) {
      colonPos = objPath.lastIndexOf(':');
    } else {
      // Only the part before the period is searched, so colons inside key values are not taken for
      // the namespace separator.
      String sub = objPath.substring(0, periodPos);
      colonPos = sub.lastIndexOf(':');
    }

    if (periodPos == -1 && colonPos == -1) {
      // If we don't have anything, then we can only use this as the class name
      objectName = objPath;

    } else if (periodPos == -1 && colonPos != -1) {

      // With a colon but no period, the class name is what follows the colon, cut at any '=':
      // root/cimv2:CIM_Foo gives CIM_Foo.
      objectName = objPath.substring(colonPos + 1, objPath.length());

      int equalPos = objectName.indexOf('=');
      if (equalPos != -1) {
        objectName = objectName.substring(0, equalPos);
      }
    } else if (periodPos != -1 && colonPos == -1) {
      // We have the class name at the very beginning and the keys later...
      objectName = objPath.substring(0, periodPos);

    } else {
      // Both found, so the class name lies between them: root/cimv2:CIM_Foo.Name="a" gives
      // CIM_Foo.
      objectName = objPath.substring(colonPos + 1, periodPos);
    }

    if (colonPos != -1) {

      // The text before the colon may begin with //host/ or \\host\; the host is split off and the
      // rest normalized, so //srv/root/cimv2 gives host srv and namespace /root/cimv2.
      nameSpace = objPath.substring(0, colonPos);

      if (nameSpace.startsWith("//")) {

        int endHost = nameSpace.indexOf('/', 2);

        hostName = nameSpace.substring(2, endHost);
        nameSpace = nameSpace.substring(endHost, nameSpace.length());
      } else if (nameSpace.startsWith("\\\\")) {

        int endHost = nameSpace.indexOf('\\', 2);

        hostName = nameSpace.substring(2, endHost);
        nameSpace = nameSpace.substring(endHost, nameSpace.length());
      }

      nameSpace = CIMNameSpace.fixNameSpaceString(nameSpace);
    }

    if (periodPos != -1) {
      String keyString = objPath.substring(periodPos + 1);
      parseKeys(keyString);
    }

  }

  /**
   * Walks the text once, tracking whether it is inside double quotes, and splits pairs at commas
   * outside them. Each piece is parsed by parseKey and stored by name, with a later duplicate
   * replacing the earlier; an opening quote with no closing one throws IllegalArgumentException.
   */
  private void parseKeys(String keyString) throws IllegalArgumentException {

    CIMProperty prop = null;

    int commaPos = 0;
    String p;
    boolean inQuotes = false;
    int numQuotes = 0;
    for (int i = 0; i < keyString.length(); i++) {

      char c = keyString.charAt(i);
      if (inQuotes && c == '\\') {
        // the character a backslash escapes inside quotes is skipped, so \" does not end them
        i++;
      } else if (c == '"') {
        inQuotes = !inQuotes;
        numQuotes++;
      }
      // Once a quote has been seen in the current pair, a comma splits only if it directly follows
      // the closing quote. For Name="a",Id=5 the comma at index 8 follows the quote at 7, so
      // Name="a" is split off, commaPos becomes 8 and the quote count resets.
      if ((!inQuotes) && (c == ',')
          && ((numQuotes <= 0) || keyString.charAt(i - 1) == '"')) {
        // From the second pair on, this substring begins with the comma that ended the previous
        // pair; parseKey strips it.
        p = keyString.substring(commaPos, i);
        commaPos = i;

        // Split pair at the '='
        prop = parseKey(p);
        keys.put(prop.getName(), prop);
        numQuotes = 0;
      }
    }

    if (inQuotes) {
      throw new IllegalArgumentException("No ending quotes in CIMObjectPath keys");
    } else if (commaPos != 0) {
      p = keyString.substring(commaPos + 1);
      prop = parseKey(p);

    } else {
      prop = parseKey(keyString);
    }
    keys.put(prop.getName(), prop);
  }

  private CIMProperty parseKey(String keyValue) {

    int equalPos = keyValue.indexOf('=');

    // No equal sign in the key/value means the key string is malformed
    String key = null;
    String value = null;

    if (equalPos != -1) {

      key = keyValue.substring(0, equalPos);
      if (keyValue.charAt(0) == ',') {
        key = keyValue.substring(1, equalPos);
      } else {
        key = keyValue.substring(0, equalPos);
      }
      value = keyValue.substring(equalPos + 1, keyValue.length());

      // The outer quotes are removed and the escapes inside undone; every value becomes a string
      // CIMValue.
      if (value.startsWith("\"")) {

        if (value.endsWith("\"")) {
          value = unescape(value.substring(1, value.length() - 1));
        } else {
          throw new IllegalArgumentException("Key value not properly quoted: "
                                             + keyValue);
        }
      }

      return new CIMProperty(key, new CIMValue(value));
    }

    throw new IllegalArgumentException("Illegal key string: " + keyValue);
  }

  public String toString() {
    // if we didn't modify anything, return the original path...
    if (keys.size() == 0 && origPathStr != null) {
      return origPathStr;
    }

    StringBuffer buf = new StringBuffer();

    // Parts are appended as //host, namespace, :class and then keys, leaving out empty parts, so
    // host srv, namespace /root/cimv2 and class CIM_Foo give //srv/root/cimv2:CIM_Foo before the
    // keys.
    if (hostName.length() > 0) {
      buf.append("//");
      buf.append(hostName);
    }

    if (nameSpace.length() > 0) {
      buf.append(nameSpace);
    }

    if (objectName.length() > 0) {
      buf.append(':');
      buf.append(objectName);
    }

    // Keys come from the TreeMap in name order, so equal key sets print identically whatever order
    // they were added in.
    String[] keySet = (String[]) keys.keySet().toArray(new String[] {});

    CIMProperty prop = null;
    for (int i = 0; i < keySet.length; i++) {
      prop = (CIMProperty) keys.get(keySet[i]);
      // '.' before the first key, ',' between the following ones
      if (i == 0) {
        buf.append('.');
      } else {
        buf.append(',');
      }
      CIMValue cimValue = prop.getValue();
      if (cimValue != null) {
        buf.append(keySet[i]);
        buf.append('=');
        Object value = cimValue.getValue();
        if (value instanceof String) {
          buf.append('"');
          buf.append(escape(value.toString()));
          buf.append('"');
        } else if (value instanceof CIMObjectPath) {
          // a key may be a reference to another object path
          buf.append(escape(value.toString()));
        } else {

          buf.append(prop.getValue().getValue().toString());
        }
      }
    }
    return buf.toString();
  }

  /**
   * Ignores this instance and parses s into a new path, throwing IllegalArgumentException on the
   * same malformed input as the string constructor.
   */
  public CIMObjectPath valueOf(String s) {
    return new CIMObjectPath(s);
  }

  /**
   * Compares the toString texts, so class names differing only in case are unequal, while
   * namespaces were already lowercased by fixNameSpaceString; hashCode hashes the same text,
   * keeping the two consistent.
   */
  public boolean equals(Object o) {
    if (!(o instanceof CIMObjectPath)) {
      return false;
    }
    CIMObjectPath op = (CIMObjectPath) o;
    String s = toString();
    String ops = op.toString();

    return s.equals(ops);
  }

  public int hashCode() {
    return toString().hashCode();
  }

  /**
   * Turns control characters, both quote marks and the backslash into backslash escapes for
   * printed key values: a"b becomes a\"b and c:\x becomes c:\\x.
   */
  private static String escape(String str) {

    int size = str.length();
    StringBuffer sb = new StringBuffer(size);

    for (int i = 0; i < size; i++) {
      char ch = str.charAt(i);
      switch (ch) {
      case '\b':
        sb.append("\\b");
        break;
      case '\t':
        sb.append("\\t");
        break;
      case '\n':
        sb.append("\\n");
        break;
      case '\f':
        sb.append("\\f");
        break;
      case '\r':
        sb.append("\\r");
        break;
      case '"':
        sb.append("\\\"");
        break;
      case '\'':
        sb.append("\\'");
        break;
      case '\\':
        sb.append("\\\\");
        break;
      case '\0':
        // NUL characters are dropped
        break;
      default:
        sb.append(ch);
      }
    }
    return sb.toString();
  }

  /**
   * Undoes escape: a backslash and the character after it become that character, or the control
   * character that b, t, n, f or r stands for; a\\\"b becomes a\"b.
   */
  private static String unescape(String str) {

    int size = str.length();
    StringBuffer sb = new StringBuffer(size);

    for (int i = 0; i < size; i++) {
      char ch = str.charAt(i);
      if (ch == '\\' && i + 1 < size) {
        ch = str.charAt(++i);
        switch (ch) {
        case 'b':
          ch = '\b';
          break;
        case 't':
          ch = '\t';
          break;
        case 'n':
          ch = '\n';
          break;
        case 'f':
          ch = '\f';
          break;
        case 'r':
          ch = '\r';
          break;
        }
      }
      sb.append(ch);
    }
    return sb.toString();
  }
}
