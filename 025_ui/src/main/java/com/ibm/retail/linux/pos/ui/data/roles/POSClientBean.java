/*
 * Static checks run before a role is saved, reading records from the repository's inactive
 * configuration through RepositoryMBeanInvoker and keeping no state. validateRole parses a role's
 * XML, reads its three characteristic names and calls exists once per name against the matching
 * configuration.
 */
package com.ibm.retail.linux.pos.ui.data.roles;

import com.ibm.retail.linux.pos.ui.util.RepositoryMBeanInvoker;
import com.ibm.retail.xml.XmlElement;
import com.ibm.retail.xml.XmlReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/*
 * POSClientBean.java
 *
 * Provides support methods for checking the data entered before the data is persisted.
 *
 */
public class POSClientBean {

	/* Helper method to check if a record already exists
	 * in the repository.
	 */	
	public static boolean exists(
		MBeanServerConnection connection, String configurationName, String recordName)
		throws InstanceNotFoundException, MBeanException, IOException {
		
		String xmlDocument =
			RepositoryMBeanInvoker.getXML(
				connection,
				"",
				"inactive",
				configurationName,
				recordName);

		// Null and the empty string both count as absent, so a record exists only when at least
		// one character of XML comes back.
		return xmlDocument != null && xmlDocument.length() > 0;
	}
	
	/*
	 * Validate the role.
	 */
	public static ActionErrors validateRole(
		MBeanServerConnection connection, String roleName)
		throws AttributeNotFoundException, InstanceNotFoundException, MBeanException, IOException {

		ActionErrors errors = new ActionErrors();
		String xmlDocument =
			RepositoryMBeanInvoker.getXML(
				connection,
				"",
				"inactive",
				"TerminalRolesFile",
				roleName);
		XmlReader reader = new XmlReader();
		BufferedReader br = new BufferedReader(new StringReader(xmlDocument));
		
		//Parse the xml document and catch the exception in the case of invalid xml
		try {
			// If the XML cannot be parsed, the empty error list is returned and none of the three
			// characteristic checks run.
			reader.parse(new InputSource(br));
		} catch (SAXException saxe) {
			return errors;
		} catch (IOException ie) {
			return errors;
		}
		
		XmlElement role = reader.getTopLevelElement();

		String devchar = role.getValue("deviceCharacteristics");
		String dispchar = role.getValue("displayCharacteristics");
		String filechar = role.getValue("fileSystemCharacteristics");

		if (! exists(connection, "DeviceCharacteristicsFile", devchar)) {
			// Errors are keyed by the role name, and the message key is the configuration name
			// plus ".not.found", for example "DeviceCharacteristicsFile.not.found", with the
			// missing name as its argument.
			errors.add(roleName,
				new ActionError("DeviceCharacteristicsFile".concat(".not.found"), devchar));	
		}

		if (! exists(connection, "DisplayCharacteristicsFile", dispchar)) {
			errors.add(roleName,
				new ActionError("DisplayCharacteristicsFile".concat(".not.found"), dispchar));	
		}

		if (! exists(connection, "FileSystemCharacteristicsFile", filechar)) {
			errors.add(roleName,
				new ActionError("FileSystemCharacteristicsFile".concat(".not.found"), filechar));			
		}
		return errors;
	}
}
