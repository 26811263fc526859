package com.ibm.retail.si.mgmt.ui.core.monitor;

import com.ibm.retail.si.mgmt.ui.core.Cache;

import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;

import javax.servlet.http.HttpServletRequest;
import javax.wbem.cim.UnsignedInt64;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * The form bean for the Struts web page that manages the monitoring policies.
 * </p>
 *
 * @see com.ibm.retail.si.mgmt.ui.core.monitor.MPolicyEditAction
 */
public final class MPolicyEditActionForm extends ActionForm {

    // ----------------------------------------------------------- Properties
    private String submit = "";
    private String desc = null;
    private String mbean = null;
    private String attr = null;
    private String type = null;
    private Double threshold = null;
    private Double highThreshold = null;
    private Double lowThreshold = null;
    private String stringComparator = null;
    private boolean notifyMatch = false;
    private boolean notifyDiffer = false;
    private boolean notifyHigh = false;
    private boolean notifyLow = false;
    private Double granularityPeriod = null;
    private Double offset = null;
    private Double modulus = null;
    private String[] MBeanIDs = new String[0];
    private String attributesJS = "";
    // Lazily loaded CIM unsigned integer classes
    static Class unsignedInt8Class;
    static Class unsignedInt16Class;
    static Class unsignedInt32Class;
    static Class unsignedInt64Class;


    public String getDesc() { return this.desc; }
    public void setDesc(String desc) { this.desc = desc; }

    public String getMbean() { return this.mbean; }
    public void setMbean(String mbean) { this.mbean = mbean; }

    public String getAttr() { return this.attr; }
    public void setAttr(String attr) { this.attr = attr; }

    public String getType() { return this.type; }
    public void setType(String type) { this.type = type; }

    public Double getThreshold() { return this.threshold; }
    public void setThreshold(Double threshold) { this.threshold = threshold; }

    public Double getHighThreshold() { return this.highThreshold; }
    public void setHighThreshold(Double highThreshold) { this.highThreshold = highThreshold; }

    public Double getLowThreshold() { return this.lowThreshold; }
    public void setLowThreshold(Double lowThreshold) { this.lowThreshold = lowThreshold; }

    public String getStringComparator() { return this.stringComparator; }
    public void setStringComparator(String strComp) { this.stringComparator = strComp; }

    public boolean getNotifyHigh() { return this.notifyHigh; }
    public void setNotifyHigh(boolean notifyHigh) { this.notifyHigh = notifyHigh; }

    public boolean getNotifyLow() { return this.notifyLow; }
    public void setNotifyLow(boolean notifyLow) { this.notifyLow = notifyLow; }

    public boolean getNotifyMatch() { return this.notifyMatch; }
    public void setNotifyMatch(boolean notifyMatch) { this.notifyMatch = notifyMatch; }

    public boolean getNotifyDiffer() { return this.notifyDiffer; }
    public void setNotifyDiffer(boolean notifyDiffer) { this.notifyDiffer = notifyDiffer; }

    public Double getGranularityPeriod() { return this.granularityPeriod; }
    public void setGranularityPeriod(Double granularityPeriod) { this.granularityPeriod = granularityPeriod; }

    public Double getOffset() { return this.offset; }
    public void setOffset(Double offset) { this.offset = offset; }

    public Double getModulus() { return this.modulus; }
    public void setModulus(Double modulus) { this.modulus = modulus; }

    public String getSubmit() { return this.submit; }
    public void setSubmit(String submit) { this.submit = submit; }

    /**
     * Get the array of available MBeans.
     *
     * @return String[] Array of the available MBeans.
     */
    public String[] getMBeanIDs() { return this.MBeanIDs; }

    /**
     * Get the JS code for an array of attributes available for each MBean.
     *
     * @return String JS code with the available attributes for each MBean and
     * their types and values.
     */
    public String getAttributesJS() {
        // The JavaScript and MBeanIDs are rebuilt on every call, so the page must fetch this
        // before reading getMBeanIDs, or it gets the empty array.
        createMBeanIDsAttributesJS();
        return this.attributesJS;
    }

    /**
     * Collects the IDs of the MBeans to monitor and builds the JavaScript
     * functions that fill the attribute and monitor type dropdowns for
     * the selected MBean and attribute.
     */
    private void createMBeanIDsAttributesJS() {

        SortedMap map = Cache.getInstance().getAllMBeansToMonitor();
        // MBean ids come from the map's sorted keys, so the dropdown keeps the map order.
        MBeanIDs = (String[])(map.keySet().toArray(new String[0]));

        StringBuffer attJS = new StringBuffer();
        StringBuffer typeJS = new StringBuffer();
        attJS.append("function populateAttributes() {\n");
        attJS.append("\tvar mbean =  document.policyEditForm.mbean.value;\n");
        attJS.append("\tvar dropdown = document.policyEditForm.attr.options;\n");
        attJS.append("\tdropdown.length = 0;\n");
        typeJS.append("function populateTypes() {\n");
        typeJS.append("\tvar mbean =  document.policyEditForm.mbean.value;\n");
        typeJS.append("\tvar attribute = document.policyEditForm.attr.value;\n");
        typeJS.append("\tvar dropdown = document.policyEditForm.type.options;\n");
        typeJS.append("\tdropdown.length = 0;\n");

        // The loop holds the map lock so the shared Cache maps can't change while they are read;
        // the inner map is locked the same way.
        synchronized (map) {
            Iterator mapIter = map.entrySet().iterator();
            while(mapIter.hasNext()) {
                Map.Entry mapEntry = (Map.Entry)mapIter.next();
                // Keys go into double-quoted JavaScript literals, so backslashes and quote
                // entities are escaped first.
                String currentEsc = escapeXML2JS((String)mapEntry.getKey());
                attJS.append("\tif (mbean == \"");
                attJS.append(currentEsc);
                attJS.append("\") {\n");
                typeJS.append("\tif (mbean == \"");
                typeJS.append(currentEsc);
                typeJS.append("\") {\n");

                SortedMap attrMap = (SortedMap)mapEntry.getValue();

                synchronized (attrMap) {
                    Iterator attrIter = attrMap.entrySet().iterator();
                    while(attrIter.hasNext()) {

                        Map.Entry attrEntry = (Map.Entry)attrIter.next();
                        String eEsc = escapeXML2JS((String)attrEntry.getKey());
                        // Each attribute name is written into single-quoted Option arguments, so
                        // both quote kinds must be escaped.
                        attJS.append("\t\tdropdown[dropdown.length] = new Option('");
                        attJS.append(eEsc);
                        attJS.append("','");
                        attJS.append(eEsc);
                        attJS.append("');\n");
                        typeJS.append("\t\tif (attribute == \"");
                        typeJS.append(eEsc);
                        typeJS.append("\") {\n");

                        String type = (String)attrEntry.getValue();

                        // The monitor types offered for an attribute depend only on its Java type
                        // name.
                        String[] attr = Cache.getInstance().getMonitorTypes(type);

                        // The page receives each type's range limits; integral types set isInt to
                        // true so the page can require whole numbers. Doubles and floats use their
                        // largest finite magnitudes.
                        if (type.equals("java.lang.Integer")) {
                            typeJS.append(appendValuesJS("true", "2147483647", "-2147483648"));
                        } else if (type.equals("java.lang.Byte")) {
                            typeJS.append(appendValuesJS("true", "127", "-128"));
                        } else if (type.equals("java.lang.Short")) {
                            typeJS.append(appendValuesJS("true", "32767", "-32768"));
                        } else if (type.equals("java.lang.Long")) {
                            typeJS.append(appendValuesJS("true", "9223372036854775807", "-9223372036854775808"));
                        } else if (type.equals("java.lang.Double")) {
                            typeJS.append(appendValuesJS("false", "1.7976931348623157E308", "-1.7976931348623157E308"));
                        } else if (type.equals("java.lang.Float")) {
                            typeJS.append(appendValuesJS("false", "3.4028235E38", "-3.4028235E38"));
                        } else if (type.equals((unsignedInt8Class == null?(unsignedInt8Class = loadClass("javax.wbem.cim.UnsignedInt8")):unsignedInt8Class).getName())) {
                            typeJS.append(appendValuesJS("true", "255", "0"));
                        } else if (type.equals((unsignedInt16Class == null?(unsignedInt16Class = loadClass("javax.wbem.cim.UnsignedInt16")):unsignedInt16Class).getName())) {
                            typeJS.append(appendValuesJS("true", "65535", "0"));
                        } else if (type.equals((unsignedInt32Class == null?(unsignedInt32Class = loadClass("javax.wbem.cim.UnsignedInt32")):unsignedInt32Class).getName())) {
                            typeJS.append(appendValuesJS("true", "4294967295", "0"));
                        } else if (type.equals((unsignedInt64Class == null?(unsignedInt64Class = loadClass("javax.wbem.cim.UnsignedInt64")):unsignedInt64Class).getName())) {
                            typeJS.append(appendValuesJS("true", UnsignedInt64.MAX_VALUE +"", UnsignedInt64.MIN_VALUE +""));
                        } else {
                            // Non-numeric type: no range limits are emitted
                            typeJS.append("\t\t\tisInt = false;\n");
                        }
                        /**
                          * Go through all the types that can be used for this attribute, and add
                          * each available type.
                          */
                        for (int k = 0; k < attr.length; k++) {
                            // Monitor type names are added without escaping, unlike the MBean and
                            // attribute names.
                            typeJS.append("\t\t\tdropdown[dropdown.length] = new Option('");
                            typeJS.append(attr[k]);
                            typeJS.append("','");
                            typeJS.append(attr[k]);
                            typeJS.append("');\n");
                        }
                        typeJS.append("\t\t}\n");
                    }
                }
                attJS.append("\t}\n");
                typeJS.append("\t}\n");
            }
        }
        // Chain the dropdown updates: attributes -> types -> extra fields
        attJS.append("\tpopulateTypes();\n");
        attJS.append("}\n");
        typeJS.append("\tpopulateExtraFields();\n");
        typeJS.append("}\n");
        // Both functions are put into one script string; populateTypes comes after
        // populateAttributes in the text.
        attJS.append(typeJS);
        attributesJS = attJS.toString();
    }

    /**
     * Save the java values of what attribute types can be used to JS code.
     *
     * @param isInt value to determine if user entered value type has to be an Integer.
     * @param max max value that I can parse.
     * @param min min value that I can parse.
     * @return String JavaScript code which stores information of user entered value creation.
     */
    private String appendValuesJS(String isInt, String max, String min) {
        StringBuffer sb = new StringBuffer();
        sb.append("\t\t\tisInt = ");
        sb.append(isInt);
        sb.append(";\n");
        sb.append("\t\t\tmaxVal = ");
        sb.append(max);
        sb.append(";\n");
        sb.append("\t\t\tminVal = ");
        sb.append(min);
        sb.append(";\n");
        return sb.toString();
    }

    /**
     * Helper function sends string input along as output
     * with escaping of XML characters to work in JavaScript.
     *
     * @param input String to escape
     * @return String escaped string from input
     */
    private String escapeXML2JS(String input) {
        // Backslashes are doubled first; done later, they would double the backslashes the quote
        // replacements add.
        input = replaceAll(input, "\\", "\\\\");
        // Quote entities become escaped JavaScript quotes, e.g. a&quot;b becomes a\"b.
        input = replaceAll(input, "&quot;", "\\\"");
        input = replaceAll(input, "&apos;", "\\'");
        return input;
    }

   /**
    * Replaces all occurrences of a search string with some other string
    * within a source string.  If none are found, then a new object that has
    * no differences is returned.
    */
   private String replaceAll(String source, String oldStr, String newStr){

     // Scans left to right with no overlap, so "aaa" with "aa" replaces only the first match. An
     // empty oldStr would loop forever.
     StringBuffer returnValue = new StringBuffer();
     int beginIndex = 0;

     int endIndex = source.indexOf(oldStr, beginIndex);

     while (endIndex != -1) {
        returnValue.append(source.substring(beginIndex, endIndex));
        returnValue.append(newStr);
        // Searching resumes after the replaced text, so a newStr that contains oldStr is not
        // replaced again.
        beginIndex = endIndex + oldStr.length();
        endIndex = source.indexOf(oldStr, beginIndex);
     }
     // Copies what follows the last match, or the whole source when there was none.
     returnValue.append(source.substring(beginIndex, source.length()));
     return returnValue.toString();
   }

    /**
     * Clear all fields upon redisplay.
     *
     * @param mapping The mapping used to select this instance
     * @param request The servlet request object
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {

        this.MBeanIDs = new String[0];
        this.attributesJS = "";
        this.submit = "";
        this.desc = null;
        this.mbean = null;
        this.attr = null;
        this.type = null;
        this.threshold = null;
        this.highThreshold = null;
        this.lowThreshold = null;
        this.stringComparator = null;
        this.notifyMatch = false;
        this.notifyDiffer = false;
        this.notifyHigh = false;
        this.notifyLow = false;
        this.granularityPeriod = null;
        this.offset = null;
        this.modulus = null;
    }

    /**
     * Clears the notify flags whose checkboxes were not sent with the request
     * and returns an empty <code>ActionErrors</code> object.
     *
     * @param mapping The mapping used to select this instance
     * @param request The servlet request we are processing
     * @return ActionErrors empty set of errors
     */
    public ActionErrors validate(ActionMapping mapping,
                                 HttpServletRequest request) {
      // A checkbox that is not ticked sends no parameter, so a flag left from earlier is cleared
      // here to keep it from staying true.
      if (request.getParameter("notifyHigh") == null) {
        this.notifyHigh = false;
      }

      if (request.getParameter("notifyLow") == null) {
        this.notifyLow = false;
      }

      if (request.getParameter("notifyMatch") == null) {
        this.notifyMatch = false;
      }

      if (request.getParameter("notifyDiffer") == null) {
        this.notifyDiffer = false;
      }

      // No field is validated; the list is always empty, so submission always goes on.
      return new ActionErrors();
    }

    /**
     * Load a class just like <code>Class.forName</code> except that on errors
     * rethrow as error instead of an exception.
     *
     * @param className Name of the class to load.
     * @return Class Class loaded.
     * @exception NoClassDefFoundError On any <code>ClassNotFoundException</code> errors.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
