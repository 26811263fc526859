package com.ibm.retail.di.net.service.interactive;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.net.URI;
import com.ibm.retail.di.util.ObjectTools;

/**
 * URI subclass to compute {@link InteractiveListener} instances.
 * <p>
 * Developers must use a {@link com.ibm.retail.di.net.URI#getScheme} that is understood 
 * by the {@link #createListener} method.
 * If the {@link com.ibm.retail.di.net.URI#getScheme} is not recognized, an
 * exception is thrown.
 * </p>
 * <P>Currently supported URI schemes:
 * <TABLE BORDER=1>
 *  <TR><TH>URI Scheme</TH><TH>Description</TH></TR>
 *  <TR><TD>{@link #getLocalClassScheme} ("<CODE>local</CODE>")</TD>
 *    <TD>{@link #createListener} - uses
 *    <code>getSchemeSpecificPart</code> as the name of the
 *    listener class to instantiate.</TD></TR>
 * </TABLE>
 */
public class InteractiveListenerURI extends URI {

  public static final String LOCAL_CLASS_SCHEME = "local";

  public static String getLocalClassScheme() {
    return LOCAL_CLASS_SCHEME;
  }

  public InteractiveListenerURI(String uri)
      throws RetailException {
    super(uri);
  }

  /**
   * Compute and return {@link InteractiveListener} instance
   * based on the scheme part of the URI.
   * <UL>
   * <LI>{@link #getLocalClassScheme} ("local"): 
   *  <code>getSchemeSpecificPart()</code> is the name of the listener
   *  class; an instance is created with
   *  {@link com.ibm.retail.di.util.ObjectTools#newInstance}.
   * </UL>
   * @return {@link InteractiveListener} (never <code>null</code>).
   * @throws RetailException if scheme not understood or if the
   *  created object is not an {@link InteractiveListener}.
   */
  public InteractiveListener createListener()
      throws RetailException {

    // Only "local" is accepted; its scheme-specific part is the class name, e.g.
    // "local:com.example.MyListener".
    if (getScheme().equals(getLocalClassScheme())) {
      String className = getSchemeSpecificPart();
      final Object obj = ObjectTools.newInstance(className);
      // A class that loads but does not implement InteractiveListener is rejected, not cast.
      if (!(obj instanceof InteractiveListener)) {
        Class c = (interactiveListenerClass == null
            ? (interactiveListenerClass = loadClass(
                    "com.ibm.retail.di.net.service.interactive.InteractiveListener")) :
                 interactiveListenerClass);
        throw new RetailException("Invalid listener class [" + className + "]; " +
            "class must be instance of " + c.getName());
      }
      return (InteractiveListener)obj;
    } else {
      throw new RetailException("Unrecognized scheme [" + getScheme()
          + "] for listener");
    }
  }

  static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 2002.\n\n";

  static Class interactiveListenerClass;

  static Class loadClass(String className) {
    Class cls;
    try {
      cls = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
    return cls;
  }

}
