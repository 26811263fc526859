/*
 * Renders one MBean attribute, found by name in any page scope, as HTML inside a JSP. doStartTag
 * reads the value and chooses the markup: an error message when the attribute is unreadable or its
 * value holds an exception, escaped text when read-only, and for writable attributes an editable
 * control (checkbox, text field, textarea, or an array editor made of a text box, buttons and a
 * multi-select) built by the generate helpers. Editable controls are named attribute(key) through
 * appendName and call page JavaScript such as attributeChanged and clearMsg. The size field
 * reaches the helpers through addStandardAttributes. An MBean found unregistered is also marked
 * offline in the navigation trees.
 */
package com.ibm.retail.si.mgmt.ui.core.tags.jmx;

import com.ibm.retail.si.mgmt.ui.core.MasterAgentConnector;
import com.ibm.retail.si.mgmt.ui.core.MgmtLogger;
import com.ibm.retail.si.mgmt.ui.core.MgmtUIUtils;
import com.ibm.retail.si.mgmt.ui.core.mbean.MBeanAttribute;
import com.ibm.retail.si.mgmt.ui.core.mbean.MBeanUtils;
import com.ibm.retail.si.mgmt.ui.core.mbean.MBeanWrapper;
import com.ibm.retail.si.mgmt.ui.core.navigation.NavigationRoot;
import com.ibm.retail.si.mgmt.ui.core.navigation.NavigationTreeWrapper;
import com.ibm.retail.si.mgmt.ui.core.tags.HtmlBaseTag;
import com.ibm.retail.si.mgmt.ui.core.tags.TagUtils;

import java.io.IOException;
import java.lang.reflect.Array;
import java.rmi.UnmarshalException;
import java.util.Collection;
import java.util.Iterator;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.ObjectName;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.util.ResponseUtils;

/**
 * Tag that handles displaying of a MBeanAttribute value. If the attribute is writtable, the tag
 * generates an input field for the attribute.
 * <p>
 * The <code>name</code> attribute of the tag is the name of a request/session/application attribute
 * that identifies an MBeanAttribute type object. <code>AttributeTag</code> would generally be used with
 * a <code>iterate</code> tag which will set the MBeanAttribute object into the pageContext scope.
 * 
 *
 */
public class AttributeTag extends HtmlBaseTag {
   /** Maximum size to display a string in a text field, otherwise, we will display a textarea */
   private static final int MAX_TEXTFIELD = 54;

   /** The name of attribute to display */
   private String name;

   /** Size of the field to render. For textarea fields, this is the number of columns. */
   private String size;
   /**
    * Appends the standard attributes plus the size attribute, if set.
    */
   protected void addStandardAttributes(StringBuffer sb) {
      // Style and class from the base tag come first, then size: the width for text inputs, and
      // for the select the row count that generateSelect sets before calling this.
      super.addStandardAttributes(sb);

      if (size != null) {
         TagUtils.appendAttribute(sb, "size", size);
      }

   }

   /**
    * Form fields are named attribute(key); for key foo the name attribute gets the value
    * attribute(foo). Callers pass the already encoded key.
    */
   private void appendName(StringBuffer buff, String name) {
      TagUtils.appendAttribute(buff, "name", "attribute(" + name + ")");
   }
   
   /**
    * Evaluate the body.
    * 
    * @throws JspException If a JSP exception has occurred
    */
   public int doAfterBody() throws JspException {
      // Delegates unchanged; doStartTag returns SKIP_BODY on every path, so the body is not
      // evaluated.
      return super.doAfterBody();
   }

   /**
    * Continue evaluating the rest of the page.
    * 
    * @exception JspException
    *                if a JSP exception has occurred
    */
   public int doEndTag() throws JspException {

      // Nothing is written here; all output happens in doStartTag, and the rest of the page is
      // always processed.
      return EVAL_PAGE;
   }

   /**
    * Generate the required input tag.
    * 
    * @exception JspException
    *                if a JSP exception has occurred
    */
   public int doStartTag() throws JspException {
      StringBuffer buf;
      // findAttribute searches page, request, session and application scope in that order and
      // returns null when none holds the name, which falls through to the error log below.
      Object obj = pageContext.findAttribute(name);


      if (obj instanceof MBeanAttribute) {
         MBeanAttribute attrib = (MBeanAttribute) obj;

         // Only display if attribute is readable others display a message
         if (!attrib.isReadable()) {
            // An unreadable attribute shows only the unreadable message, with no value or control.
            ResponseUtils.write(pageContext, MgmtUIUtils.getBundleMessage(
                  "com.ibm.retail.si.mgmt.ui.core.resources.ApplicationResources",
                  "si.mgmt.ui.core.mbean.attribute.unreadable", pageContext
                        .getSession()));
            return SKIP_BODY;
         }

         // The encoded key names form fields and JavaScript arguments; the raw name is kept for
         // logging and for generateInput, which encodes it itself.
         String key = MBeanUtils.encodeAttributeName(attrib.getName());
         String type = attrib.getType();
         // Failed reads arrive as the value itself, an exception object, so each exception type is
         // tested below before any rendering.
         Object value = attrib.getValue();

         if (value == null) {
            // A null value becomes an empty string so the getClass and toString calls below work,
            // and it renders as an empty field or cell.
            value = "";
         } else if (value instanceof InstanceNotFoundException) {
            // InstanceNotFoundException means the MBean is no longer registered, so besides
            // showing the message it is marked offline in the navigation trees.
            mbeanOffline();            
            ResponseUtils
                  .write(
                        pageContext,
                        MgmtUIUtils
                              .getBundleMessage(
                                    "com.ibm.retail.si.mgmt.ui.core.resources.ApplicationResources",
                                    "si.mgmt.ui.core.mbean.attribute.error.instancenotfound",
                                    pageContext.getSession()));
            return SKIP_BODY;
         } else if (value instanceof AttributeNotFoundException) {
            ResponseUtils
                  .write(
                        pageContext,
                        MgmtUIUtils
                              .getBundleMessage(
                                    "com.ibm.retail.si.mgmt.ui.core.resources.ApplicationResources",
                                    "si.mgmt.ui.core.mbean.attribute.error.attrnotfound",
                                    pageContext.getSession()));
            return SKIP_BODY;
         } else if (value instanceof UnmarshalException) {
            // UnmarshalException is a RemoteException and therefore an IOException; it must be
            // tested before the IOException branch, or an unmarshalling failure would tear down
            // the master agent connection.
            ResponseUtils
                  .write(
                        pageContext,
                        MgmtUIUtils
                              .getBundleMessage(
                                    "com.ibm.retail.si.mgmt.ui.core.resources.ApplicationResources",
                                    "si.mgmt.ui.core.mbean.attribute.error.unmarshal",
                                    pageContext.getSession()));
            return SKIP_BODY;
         } else if (value instanceof IOException) {
            IOException ioe = (IOException) value;
            
            if (log.isWarnEnabled()) {
               log
                     .warn(
                           "Communications Error (IOException) getting attribute: "
                                 + attrib.getName()
                                 + " tearing down MA MBeanServerConnection", ioe);
            }
            // Communication with MA broken
            MasterAgentConnector maConnector = 
               (MasterAgentConnector) (((HttpServletRequest) pageContext.getRequest()).getSession().getServletContext()).
                        getAttribute("si.mgmt.ma.connector.key");
            
            // Any other IOException is taken as a broken link to the master agent: the connector
            // stored in the servlet context under si.mgmt.ma.connector.key is reconnected before
            // the communication error is shown.
            maConnector.reconnect();                                    
            
            ResponseUtils
                  .write(
                        pageContext,
                        MgmtUIUtils
                              .getBundleMessage(
                                    "com.ibm.retail.si.mgmt.ui.core.resources.ApplicationResources",
                                    "si.mgmt.ui.core.mbean.attribute.error.macommunication",
                                    pageContext.getSession()));
            return SKIP_BODY;            
         } else if (value instanceof Throwable) {
            // Any other Throwable gets the general error text; this check must stay last because
            // it also matches every exception type above.
            ResponseUtils
                  .write(
                        pageContext,
                        MgmtUIUtils
                              .getBundleMessage(
                                    "com.ibm.retail.si.mgmt.ui.core.resources.ApplicationResources",
                                    "si.mgmt.ui.core.mbean.attribute.error.general",
                                    pageContext.getSession()));
            return SKIP_BODY;
         }

         if (log.isDebugEnabled()) {
            log.debug(MgmtLogger.format("Retrieved attribute value: {0}={1}",
                  new Object[] { attrib.getName(), value }));
         }

         buf = new StringBuffer();
         // Only administrators may edit writable attributes
         boolean writable = attrib.isWritable();
         
         if (writable) {
            // Both conditions must hold, so a non-administrator sees a writable attribute through
            // the read-only branches below.
            writable = ((HttpServletRequest) pageContext.getRequest()).isUserInRole("Administrators");
         }
         
         // Are we dealing with arrays?
         if (value.getClass().isArray()) {
            // Only display array types we can handle
            if (writable && MBeanUtils.isDisplayableArrayType(type)) {
               // Only writable arrays of a type MBeanUtils accepts get the editor; every other
               // array, writable or not, is listed as text below.
               buf.append(generateArrayInput(key, value, MBeanUtils.getArrayType(type),
                     pageContext));
            } else {
               // No type checking
               int length = Array.getLength(value);

               // Each element, primitive or object, is read through reflection, escaped and put on
               // its own line; e.g. {1, 2} renders 1<BR>2<BR>. An empty array shows the
               // empty-array message instead.
               if (length != 0) {
                  for (int i = 0; i < length; i++) {
                     buf.append(ResponseUtils.filter(String.valueOf(Array.get(value, i)))).append("<BR>");
                  }
               } else {
                  buf.append(MgmtUIUtils.getBundleMessage(
                        "com.ibm.retail.si.mgmt.ui.core.resources.ApplicationResources",
                        "si.mgmt.ui.core.mbean.attribute.emptyarray", pageContext
                              .getSession()));
               }
            }
         } else if (!writable && value instanceof Collection) {
            // Collections are listed like arrays only when not writable; a writable collection
            // goes on to the boolean, text or textarea branches and is shown through its toString.
            Collection collection = (Collection) value;

            if (collection.size() != 0) {
               // Must synchronize on Collection when using an iterator
               synchronized (collection) {
                  // The loop holds the collection's lock so a synchronized collection cannot
                  // change while it is iterated; each element is escaped and ends with <BR>.
                  for (Iterator iter = collection.iterator(); iter.hasNext();) {
                     buf.append(ResponseUtils.filter(iter.next().toString())).append("<BR>");
                  }                  
               }
            } else {
               buf.append(MgmtUIUtils.getBundleMessage(
                     "com.ibm.retail.si.mgmt.ui.core.resources.ApplicationResources",
                     "si.mgmt.ui.core.mbean.attribute.emptyarray", pageContext
                           .getSession()));
            }
         } else if (writable && "boolean".equals(type)) {
            // Only a type string of exactly boolean, the primitive type name, gets a checkbox.
            buf.append(generateInputCheckbox(key, value));
         } else if (writable) {
            // Values longer than MAX_TEXTFIELD characters get a textarea: a 60-character value
            // does, while a 54-character one gets a text field.
            if (value.toString().length() > MAX_TEXTFIELD) {
               buf.append(generateTextarea(key, value, false, false));
            } else {
               // MBean Attribute change is done through client-side JavaScript 
               // so we must normalize the attribute name to checkbox names in HTML form
               buf.append(generateInput("text", attrib.getName(), value, false, false));
            }
         } else {
            // Read-only values are escaped, and the trailing &nbsp; keeps an empty value from
            // collapsing the table cell.
            buf.append(ResponseUtils.filter(String.valueOf(value)) + "&nbsp;");
         }

         // Write attribute information to client
         ResponseUtils.write(pageContext, buf.toString());
      } else {
         // A name that finds no MBeanAttribute, including one bound to nothing, writes no output
         // and is only logged.
         if (log.isErrorEnabled()) {
            log.error(MgmtLogger.format("AttributeTag called but name [{0}] was not a MBeanAttribute.", name));
         }
      }

      return SKIP_BODY;
   }
   
   /**
    * Builds one input element named attribute(encoded name) with the raw value, the standard
    * attributes and the readonly and disabled flags. It wires onChange to attributeChanged and
    * onclick to clearMsg with the encoded name. The name passed in is raw and is encoded here.
    */
   private String generateInput(String type, String name, Object value, boolean readOnly,
         boolean disabled) {
      // Adjust attribute names
      name = MBeanUtils.encodeAttributeName(name);
      
      StringBuffer buf = new StringBuffer();
      
      buf.append("<").append("input");
      TagUtils.appendAttribute(buf, "type", type);
      appendName(buf, name);
      TagUtils.appendAttribute(buf, "value", value);      
      
      addStandardAttributes(buf);
      
      if (readOnly) {
         TagUtils.appendAttribute(buf, "readonly", "readonly");         
      }
      
      if (disabled) {
         TagUtils.appendAttribute(buf, "disabled", "disabled");         
      }
      
      buf.append(" onChange=\"javascript:attributeChanged('" + name + "');\"");
      buf.append(" onclick=\"javascript:clearMsg('" + name + "');\"");
      
      // Render tag close
      buf.append("/>");

      return buf.toString();
   }
   
   /**
    * Renders the multi-select of current array values, one option per element with a value
    * attribute and escaped text. Callers must pass an Object array, because the cast below relies
    * on it.
    */
   private String generateSelect(String name, Object value) {
      StringBuffer buf = new StringBuffer();
      
      // Setting the shared size field makes addStandardAttributes emit size 5, five visible rows,
      // and the field keeps this value afterwards.
      size = "5";
      buf.append("<select");
      appendName(buf, name);
      
      TagUtils.appendAttribute(buf, "multiple", "multiple");
      addStandardAttributes(buf);
      buf.append(">\n");
      
      Object[] array = (Object[]) value;
      for (int i = 0; i < array.length; i++) {
         buf.append("\t<option onclick=\"javascript:clearMsg('" + name + "');\"");         
         TagUtils.appendAttribute(buf, "value", array[i]);
         buf.append("/>");
         buf.append(ResponseUtils.filter(String.valueOf(array[i]))).append("\n");
      }
      
      buf.append("</select>");
      
      return buf.toString();
   }
   
   /**
    * Builds the array editor as a nested table: a text box whose id is text plus the key, an Add
    * button calling addTextArray with that id and key, a Remove button calling
    * removeSelectedArray, and the select from generateSelect. Primitive arrays such as int[] are
    * not Object arrays and get the invalid array type message instead.
    */
   private String generateArrayInput(String key, Object value, String type, PageContext pageContext) {
      if (!(value instanceof Object[])) {
         return MgmtUIUtils
               .getBundleMessage(
                     "com.ibm.retail.si.mgmt.ui.core.resources.ApplicationResources",
                     "si.mgmt.ui.core.mbean.attribute.invalidarraytype",
                     pageContext.getSession());
      }

      StringBuffer buf = new StringBuffer();
      String addItemName = "attribute(" + key + ")";
      
      String tname = "text" + key;

      buf.append("<table cellspacing=\"0\" cellpadding=\"5\">\n");
      buf.append("\t<tr>\n");
      buf.append("\t\t<td><input type=\"text\" id=\"" + tname + "\" size=\"15\" onclick=\"javascript:clearMsg('" + key + "');\"/></td>\n");
      buf.append("\t\t<td><table cellspacing=\"0\" cellpadding=\"5\">\n");
      buf
            .append("\t\t<tr><td><input class=\"arraybutton\" type=\"button\" value=\"");
      buf.append(MgmtUIUtils.getBundleMessage(
            "com.ibm.retail.si.mgmt.ui.core.resources.ApplicationResources",
            "si.mgmt.ui.core.mbean.attribute.array.add", pageContext.getSession()));
      buf.append(" >>");
      buf.append("\" onclick=\"javascript:addTextArray('" + tname + "','" + key + "');\"/></td></tr>\n");
      buf.append("\t\t<tr><td><input class=\"arraybutton\" type=\"button\" value=\"");
      buf.append(MgmtUIUtils.getBundleMessage(
            "com.ibm.retail.si.mgmt.ui.core.resources.ApplicationResources",
            "si.mgmt.ui.core.mbean.attribute.array.remove", pageContext.getSession()));
      buf.append("\" onclick=\"javascript:removeSelectedArray('" + key + "');\"/></td></tr>\n");
      buf.append("</table></td>");
      buf.append("\t\t<td>" + generateSelect(key, value) + "</td>\n");
      buf.append("\t</tr>\n");
      buf.append("</table>\n");
      
      return buf.toString();
   }
   
   /**
    * Renders a checkbox whose name and value are both attribute(key). It is checked only when the
    * value is Boolean true or a String equal to true ignoring case; e.g. "TRUE" checks it, while
    * "yes" or an Integer leaves it clear.
    */
   private String generateInputCheckbox(String key, Object value) {
      StringBuffer buf = new StringBuffer();
      
      // Use adjusted name for onclick event
      
      buf.append( "<input type='checkbox'" 
            + " name='attribute(" + key + ")' value='attribute(" + key + ")'"
            + " onclick=\"javascript:clearMsg('" + key + "');\""); 

      buf.append(" onChange=\"javascript:attributeChangedCheckbox('" + key + "');\"");
      
      boolean boolValue = false;
      
      if (value instanceof String) {
         boolValue = Boolean.valueOf((String) value).booleanValue();
      } else if (value instanceof Boolean) {
         boolValue = ((Boolean) value).booleanValue();
      }
      
      if (boolValue) {
         buf.append(" checked='checked'");                  
      }
      
      buf.append("/>");
      
      return buf.toString();
   }
   
   /**
    * Renders a three-row textarea named attribute(name) with the escaped value as its content;
    * cols comes from size when set. The name must already be encoded, and the caller passes the
    * key.
    */
   private String generateTextarea(String name, Object value, boolean readOnly,
         boolean disabled) {
      StringBuffer buf = new StringBuffer();

      buf.append("<textarea");
      appendName(buf, name);
      TagUtils.appendAttribute(buf, "rows", "3");

      if (readOnly) {
         TagUtils.appendAttribute(buf, "readonly", "readonly");
      }

      if (disabled) {
         TagUtils.appendAttribute(buf, "disabled", "disabled");
      }

      if (size != null) {
         TagUtils.appendAttribute(buf, "cols", size);
      }
      
      buf.append(" onChange=\"javascript:attributeChanged('" + name + "');\"");

      buf.append(" onclick=\"javascript:clearMsg('" + name + "');\"");
      
      addStandardAttributes(buf);

      buf.append(">\n");
      buf.append(ResponseUtils.filter(String.valueOf(value)));
      buf.append("</textarea>");

      return buf.toString();
   }
   /**
    * Gets the name of the field.
    * 
    * @return a string representing the name
    */
   public String getName() {
      return (this.name);
   }

   /**
    * Gets the <code>size</code> or number of columns of the control.
    * 
    * @return a number representing the size
    */
   public String getSize() {
      return size;
   }

   /**
    * Sets the name of the field
    * 
    * @param name
    *           The name to set.
    */
   public void setName(String name) {
      this.name = name;
   }

   /**
    * Sets the number of character columns (for text fields)
    * 
    * @param size
    */
   public void setSize(String size) {
      this.size = size;
   }

   /**
    * Called when the MBean is no longer registered.
    * We want to not show the entries in the navigation tree anymore.
    * 
    */
   private void mbeanOffline() {
      
      // Marking offline needs the session for the current MBean and the user's tree; without one
      // it logs and returns.
      HttpSession session = pageContext.getSession();
      
      if (session == null) {
         if (log.isErrorEnabled()) {
            log.error("No session available to set MBean offline");  
         }
         return;
      }
      
      ObjectName objName = null;

      // The MBean on the page is taken from si.mgmt.current.mbean; without it neither tree is
      // changed.
      if (session.getAttribute("si.mgmt.current.mbean") != null) {
         if (log.isTraceEnabled()) {
            log.trace("Getting current MBean to set offline");  
         }
         MBeanWrapper mbean = (MBeanWrapper) session.getAttribute("si.mgmt.current.mbean");
         objName = mbean.getObjectName();

         // This affects navigation update information for just this user

         if (session.getAttribute("si.mgmt.user.nav.tree") != null) {
            if (log.isTraceEnabled()) {
               log.trace("Removing update for MBean in NavigationTreeWrapper");  
            }
            NavigationTreeWrapper wrapper = (NavigationTreeWrapper) session
                  .getAttribute("si.mgmt.user.nav.tree");
            
            // Removes the pending update for this MBean from this user's tree only.
            wrapper.removeUpdate(objName);
         } else {
            if (log.isErrorEnabled()) {
               log.error("No user NavigationTreeWrappter in session scope object for attribute name: " +
                     "si.mgmt.user.nav.tree");  
            }
         }
         
         // This affects the actual NavigationTree

         if (pageContext.getServletContext().getAttribute("si.mgmt.nav.tree") != null) {
            if (log.isTraceEnabled()) {
               log.trace("Setting MBean to offline in NavigationRoot");  
            }
            NavigationRoot navRoot = (NavigationRoot) pageContext.getServletContext()
                  .getAttribute("si.mgmt.nav.tree");
            
            // Marks the MBean offline in the application-wide NavigationRoot shared by every
            // session.
            navRoot.setMBeanOffline(objName);
         } else {
            if (log.isErrorEnabled()) {
               log.error("No NavigationRoot application scope object for attribute name: " +
                     "si.mgmt.nav.tree");  
            }
         }
      } else {
         if (log.isErrorEnabled()) {
            log.error("No session scope object for name: " +
                  "si.mgmt.current.mbean");  
         }
      }
   }
   
   /**
    * Caches the Class that names the logger. It is declared before log, so it is still null when
    * log is initialized, and loadClass runs once during class initialization.
    */
   static Class attributeTagClass;
   
   // The class used for the logger is resolved lazily by name
   private static Log log = LogFactory.getLog(
         attributeTagClass == null ? (attributeTagClass = loadClass(
               "com.ibm.retail.si.mgmt.ui.core.tags.jmx.AttributeTag"))
               : attributeTagClass);
   
   /**
    * Looks a class up by name and turns ClassNotFoundException into NoClassDefFoundError, an
    * Error, so it can be called from a static initializer without a checked exception.
    */
   static Class loadClass (String className)
   {
      try
      {
         return (Class.forName(className));
      } 
      catch (ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
