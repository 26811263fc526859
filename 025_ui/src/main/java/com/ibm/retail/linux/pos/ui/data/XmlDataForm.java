package com.ibm.retail.linux.pos.ui.data;

import com.ibm.retail.linux.pos.ui.BaseForm;
import com.ibm.retail.xml.xsd.ComplexType;
import com.ibm.retail.xml.xsd.InvalidValueException;
import com.ibm.retail.xml.xsd.Schema;
import com.ibm.retail.xml.xsd.SimpleType;
import com.ibm.retail.xml.xsd.XsdAttribute;
import com.ibm.retail.xml.xsd.XsdElement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.ResponseUtils;

/**
 * Data form for XML data.
 * This class holds the attribute values of one element.
 */
public class XmlDataForm extends BaseForm
{
	/**
	 * logging and tracing
	 */
	private static final transient Log LOG = LogFactory.getLog(XmlDataForm.class);

	/** 
	 * The attribute data currently held by this form.
	 */
	private Map attributes;

	private boolean enabled;

	private ComplexType type;


	/**
	 *  Constructor
	 */
	public XmlDataForm()
	{
		attributes = new HashMap();
	}


	/**
	 * Remove all attribute elements.
	 */
	public void clear()
	{
		attributes.clear();
	}


	/**
	 * Return the value for the specified attribute name, if any;
	 * otherwise return <code>null</code>.
	 * 
	 * @param name Name of the attribute whose value is to be returned
	 */

	public Object getAttribute(String name)
	{
		return attributes.get(name);
	}


	/**
	 * Return an array of the names of all currently defined attribute elements.
	 */
	public Object[] getAttributeNames()
	{
		return attributes.keySet().toArray();
	}


	/**
	 * Return an array of the values of all currently defined attribute elements.
	 */
	public Object[] getAttributes()
	{
		return attributes.values().toArray();
	}


	public boolean isEnabled() {
		return enabled;
	}


	/**
	 * Return the set of keys for the defined attribute values.
	 */
	public Iterator keys()
	{
		return attributes.keySet().iterator();
	}


	/**
	 * Prepare for a new request.
	 * Fills in the default values of the attributes of the mapped element type.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// The enabled flag and all attribute values are dropped on every request before defaults
		// are set, so values from a previous request never carry over.
		enabled = false;
		clear();

		SectionStateBean sectionStateBean = SectionStateBean.getSectionStateBean(request);
		String currentSection = sectionStateBean.getCurrentName();
		// With no current section, missing schema or unknown element type, the form is left empty.
		if (currentSection == null)
			return;

		String configName = sectionStateBean.getConfigurationName();

		XmlDataManager xmlDataManager = XmlDataManager.getXmlDataManager(request);

		Schema schema = xmlDataManager.getSchema();
		if (schema == null)
			return;

		String elementName = mapping.getParameter();

		ComplexType ctype = xmlDataManager.findComplexType(elementName);
		if (ctype == null)
			return;

		Iterator i = ctype.attributes();
		while (i.hasNext()) {
			XsdAttribute attr = (XsdAttribute) i.next();
			String defaultValue = attr.getDefaultValue();
			// Only attributes that declare a default are filled; the rest stay absent and
			// getAttribute returns null for them.
			if (defaultValue != null)
				setAttribute(attr.getName(), defaultValue);
		}
	}


	/**
	 * Set the value for the specified attribute name.
	 * 
	 * @param name Name of the attribute whose value is to be set
	 * @param value Value of the attribute
	 */
	public void setAttribute(String name, Object value)
	{
		attributes.put(name, value);
	}


	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}


	public void setType(ComplexType type)
	{
		this.type = type;
	}


	/**
	 * Validate an XmlDataForm.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
	{
		if (LOG.isTraceEnabled()) {
			LOG.trace("Entering XmlDataForm.validate");
		}

		// Returning null means no errors, so an empty form or a request without the apply button
		// skips validation entirely.
		if (attributes.isEmpty()) {
			return null;
		}
		String reqValue = request.getParameter("DataViewActionApply");
		if (reqValue == null) {
			return null;
		}

		ActionErrors errors = new ActionErrors();

		String tagName = getTagName(request);

		SectionStateBean sectionStateBean = SectionStateBean.getSectionStateBean(request);
		String configName = sectionStateBean.getConfigurationName();

		// The schema is looked up by configuration name here, not through XmlDataManager as in
		// reset.
		Schema schema = com.ibm.retail.linux.pos.ui.data.SchemaManager.getSchemaManager().getSchema(configName);
		if (schema == null) {
			if (LOG.isErrorEnabled()) {
				LOG.error("NO schema for " + configName);
			}
			return null;
		}

		// Only the part after the last dot names the schema element, so "a.b.c" is looked up as
		// "c".
		int index = tagName.lastIndexOf('.');
		if (index > -1) {
			tagName = tagName.substring(index + 1);
		}
		XsdElement xe = schema.findElement(tagName);
		if (xe == null) {
			if (LOG.isTraceEnabled()) {
				LOG.trace("XmlDataForm.validate failed to find XsdElement " + tagName);
			}
			return null;
		}
		String typeName = xe.getType();

		ComplexType ctype = schema.getComplexType(typeName);
		if (ctype == null) {
			if (LOG.isTraceEnabled()) {
				LOG.trace("XmlDataForm.validate failed to find ComplexType " + typeName);
			}
			return null;
		}

		Iterator e = ctype.attributes();
		while(e.hasNext()) {
			XsdAttribute attribute = (XsdAttribute) e.next();
			String attrName = attribute.getName();
			// Names the form property as "attribute(name)"; the errors below are keyed by the
			// plain attribute name.
			String key = "attribute(".concat(attrName).concat(")");
			String simpleTypeName = attribute.getType();

			SimpleType simpleType = schema.getSimpleType(simpleTypeName);
			// Attributes whose type is not a simple type found in this schema are not validated.
			if (simpleType == null)
				continue;

			try {
				// Only attributes present in the form are checked; a schema attribute with no
				// submitted value is skipped, not flagged.
				String value = (String) attributes.get(attrName);
				if (value != null) {
					if (LOG.isTraceEnabled()) {
						LOG.trace("XmlDataForm: Validating, type = " + simpleType.getName() + " value = " + value);
					}
					// Throws InvalidValueException when the value breaks the simple type; the
					// filter check below runs only for values that pass.
					simpleType.isValid(value);
					// Even a schema-valid value is rejected if HTML filtering would change it, so
					// values holding markup characters get their own error.
					String fvalue = ResponseUtils.filter(value);
					if (!fvalue.equals(value)) {
						ActionError error = new ActionError("errors.invalid.characters");
						errors.add(attrName, error);
					}
				}
			} catch (InvalidValueException ive) {
				String emsg = ive.getReason();
				String restriction = ive.getRestriction();
				String value = ive.getValue();
				// An empty submitted value for a required attribute is reported as a missing field
				// rather than as whatever restriction it failed.
				if ("".equals(value) && attribute.isRequired())
					emsg = "xsd.required.field";

				// With no restriction on the exception, the offending value becomes the message
				// argument.
				if (restriction == null)
					restriction = value;
				if ("xsd.pattern".equals(emsg)) {
					// Pattern failures get a per-attribute message key,
					// "xsd.pattern.<attrName>$<restriction>", so each attribute can carry its own
					// pattern message; other reasons use the reason text as the key unchanged.
					emsg = emsg.concat(".").concat(attrName).concat("$").concat(restriction);
				}
				ActionError error = new ActionError(emsg, restriction);
				errors.add(attrName, error);
				if (LOG.isTraceEnabled()) {
					LOG.trace("XmlDataForm: Error added: key = " + attrName);
					LOG.trace("XmlDataForm: Error reason, restriction: " + emsg + restriction);
				}
			}
		}
		return errors;
	}


	/**
	 * Remove the value of the specified attribute, if any.
	 * 
	 * @param name Name of the attribute to remove
	 */
	public void removeAttribute(String name)
	{
		attributes.remove(name);
	}
}
