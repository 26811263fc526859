package com.ibm.retail.si.mgmt.util.roles;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.xmltools.SaxReader;
import com.ibm.retail.si.mgmt.util.xmltools.XMLTagPath;

import java.io.CharArrayWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;

/**
 * class: AgentRolesConfigReader
 * 
 * Reads an agent roles configuration from XML into an <code>AgentConfig</code>.
 *
 */
public class AgentRolesConfigReader extends SaxReader {
	
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT; 
		
	private AgentConfig agentConfig = null;
	private Role role = null;
	private Model model = null;
	private static Log log = LogFactory.getLog(AgentRolesConfigReader.class);
	
	
	public Object getTargetObject() {
		return agentConfig;
	}

	public XMLTagPath makeXMLContentLinks() {
		
		// Set the root - parent tag
		
		XMLTagPath rootTag = new XMLTagPath() {
			// A fresh AgentConfig is made at each root start tag, so a reader object reused for
			// another parse starts empty.
			public void doParentToChildTransitionPreProcessing() {
				// XML start tag handling - transition to this tag path from root
				agentConfig = new AgentConfig();
			}
		};
		
		
		// Set the roles tag paths
		// -------------------------------------------------------      
		rootTag.addTagPath("AgentConfig/Roles",
				getRolesTagPath());
		
		rootTag.addTagPath("AgentConfig/Roles/Role",
				getRoleTagPath());
		
		rootTag.addTagPath("AgentConfig/Roles/Role/Model",
				getModelTagPath());
		
		return rootTag;
	}
	
	private XMLTagPath getRolesTagPath() {
		XMLTagPath createRoles = new XMLTagPath() {
			// The Role is created at the Roles start tag, not at each Role tag, so every Role
			// element inside one Roles element fills the same object.
			public void doParentToChildTransitionPreProcessing() {
				// XML start tag handling - transition to this tag path from root
				role = new Role();
			}  
			public void doChildToParentTransitionPostProcessing() {
				// XML end tag handling - transition from this tag path to parent
				if (role != null) {
					// The role is added only when Roles closes, so one Roles element gives at most
					// one role.
					agentConfig.addRole(role);
				}
				role = null;
			}
		};
		return createRoles;
	}
	
	private XMLTagPath getRoleTagPath() {
		XMLTagPath createRole = new XMLTagPath() {
			public void doParentToChildTransitionPreProcessing() {
				// XML start tag handling - transition to this tag path from root
			}  
			// A Model is attached to the current role when a Role tag closes; a null model (empty
			// or invalid text) is skipped.
			public void doChildToParentTransitionPostProcessing() {
				// XML end tag handling - transition from this tag path to parent
				if (model != null) {
					role.addModel(model);
				}
				// Clearing the model stops it from being attached again at the next Role end.
				model = null;
			}
			public void getElementAttributes(String nameSpaceURI,
								String localName,
								String qName,
								Attributes attrib)
			{
			String nameStr = attrib.getValue("name");
			if (nameStr != null)
			{
			    if (log.isDebugEnabled())
					log.debug("Read Role name value: " + nameStr);
			    // A Role without a name attribute keeps its prior name, which is null for a new
			    // Role.
			    role.setRoleName(nameStr);
			}
			else if (log.isDebugEnabled())
			    log.debug("No name attribute value for tag: Role");
			}			
		};
		return createRole;
	}
	
	private XMLTagPath getModelTagPath() {
		XMLTagPath modelTagPath = new XMLTagPath() {
			public void getElementData(String nameSpaceURI,
					String localName,
					String qName,
					CharArrayWriter elemContents)
			{
			if (elemContents != null)
			{
			    String value = elemContents.toString();
	
			    if (log.isDebugEnabled()) log.debug("Model value: " + value);
	
			    // Text that validateString rejects leaves model unchanged, so the previous value,
			    // if any, stays.
			    if (StringUtils.validateString(value) != null)
			    {
			    model = new Model(value);
			    }
			}
			else 
				if (log.isDebugEnabled()) log.debug("No model value for tag: Model");
			}
		};
	    return modelTagPath;
	}
	
}
