package com.ibm.retail.si.mgmt.util.roles;

import com.ibm.retail.si.mgmt.MgmtConst;
import com.ibm.retail.si.mgmt.Version;

/**
 * class: Model
 * 
 * Model represents the model that is associated with a role.
 *
 */
public class Model implements AgentConfigNode {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT; 
	
	// Constants
	// ---------
	static final String XML_TAG_NAME = "Model";
	
	// Data members
	// ------------
	private String modelName = null;

	// Public data members:
	/** The default model number for agent roles. */ 
	public static final String defaultModel =
		MgmtConst.AGENT_ROLE_DEFAULT_MODEL_NUMBER;
	
	// Methods
	// -------
	/**
	 * Model constructor.
	 */
	Model() {
		// A Model built this way has a null name until setModelName is called.
		this(null);
	}
	
	/**
	 * Model constructor which sets the model name.
	 */
	Model(String modelName) {
		this.modelName = modelName;
	}
	
	/**
	 * Gets the model name for this model entry.
	 * 
	 * @return the model name for this model entry.
	 */
	public String getModelName() {
		return modelName;
	}
	
	/**
	 * Sets the model name for this model entry.
	 * 
	 * @param modelName The name of the model.
	 */
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
	
	public AgentConfigNode[] getChildren() {
		return new AgentConfigNode[0];
	}
	
	/**
     * toString to provide serialization capability.  The toString method must be 
     * coded relative to the XML schema for the configuration being serialized.
     * 
     * @return a String representation of this object suitable to restore the 
     * configuration data to an input stream.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        String newline = System.getProperty("line.separator");
        // The tab indent places Model under Role inside Roles in the written file.
        buf.append("\t\t\t<").append(XML_TAG_NAME);
        buf.append('>');
        // A null name is written as the text "null", and the name is not escaped, so characters
        // such as < or & make invalid XML.
        buf.append(modelName);
        buf.append("</").append(XML_TAG_NAME).append('>');
        buf.append(newline);
        return buf.toString();
    }
	
}
