package com.ibm.retail.si.mgmt.util.roles;

import com.ibm.retail.si.mgmt.Version;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Represents a role which can be used by  adapters.
 * <br>
 * <br>The AgentConfig example of this object would appear as:
 * <code><pre>
 * {@code 
 * <Role name="name">
 *     [Model modelName="model name"]
 *     ...
 *     [Model modelName="model name"]
 *  </Role>
 * }
 * </pre></code>
 * <br><b>Internationalization</b> : No language specific information is contained by this class.
 * <br><b>Thread safetly</b>       : This class is not safe for multi-thread operations.
 *                                 Please refer to Roles for thread-safety methods.
 */
public class Role implements AgentConfigNode
{
    /** The copyright notice */
    public static final String COPYRIGHT  = Version.IBM_COPYRIGHT_SHORT;

    /** XML tag name */
    static final String XML_TAG_NAME = "Role";

    private Map modelMap = null;
    private String roleName = null;//Role name

    /**
     * Constructor
     */
    public Role()
    {
        // TreeMap keys are model names, so getModels, getChildren and toString list models in
        // ascending name order; the synchronized wrapper makes single calls atomic, but a whole
        // iteration is not covered.
        modelMap = Collections.synchronizedMap(new TreeMap());
    }

    /**
     * Constructor
     * @param roleName The role associated with this model.
     */
    public Role(String roleName)
    {
        this();
        this.roleName = roleName;
    }

    /**
     * Returns a Model[] containing all the Models instances.
     * @return Model[] containing Models or zero length array. Never null.
     */
    public Model[] getModels()
    {
        // The values() view is copied into a fresh array, so later adds or removes never alter an
        // array that was already returned.
        return (Model[])modelMap.values().toArray(new Model[0]);
    }

    /**
     * Returns an array containing all the names that have been defined.
     * @return String[] containing model names or zero length array. Never null.
     */
    public String[] getModelNames()
    {
        Model[] modelsArray = (Model[])modelMap.values().toArray(new Model[0]);

        // toArray never returns null, so only the length test matters; an empty map falls through
        // to the zero-length array below.
        if (modelsArray != null && modelsArray.length > 0)
        {
            String[] modelNamesArray = new String[modelsArray.length];

            for (int i = 0; i < modelsArray.length; i++)
                modelNamesArray[i] = modelsArray[i].getModelName();

            return modelNamesArray;
        }

        return new String[0];
    }

    /**
     * Adds a model instance.
     * @param model The Model instance to add. A unique model name is required and duplicates are not allowed
     *              and are flagged by returning false.
     * @return      boolean true, if model added; otherwise, false. Duplicates are not allowed.
     */
    public boolean addModel(Model model)
    {
        //-----------------------------------------------------------------
        //  Make sure the model name does not exist.
        //-----------------------------------------------------------------
        if (!modelMap.containsKey(model.getModelName()))
        {    
            //-------------------------------------------------------------
            //  Add the key pair entry
            //-------------------------------------------------------------
            synchronized (modelMap)
            {
                // The key is read from the model again, so it must give the same name as in the
                // check above.
                modelMap.put(model.getModelName(), model);
            }

            return true;
        }
        return false;
    }

    /**
     * Removes a model instance.
     * @param  model String representing the model to remove.
     * @return      boolean true, if model removed; otherwise, false.
     */
    public boolean removeModel(String model)
    {  
        //-----------------------------------------------------------------
        //  Make sure a valid model name was provided
        //-----------------------------------------------------------------
        if (modelMap.containsKey(model))
        {
            // As in addModel, the check and the remove are separate steps, so a concurrent remove
            // can make both calls return true.
            synchronized (modelMap)
            {
                modelMap.remove(model);
            }

            return true;
        }
        return false;
    }

    /**
     * Gets the role name.
     * @return  String the role name.
     */
    public String getRoleName()
    {
        return roleName;
    }

    /**
     * Sets the role name.
     * <br><b><u>Assumption</u></b>: The role name passe is in the correct case.
     * @param  roleName String the role name.
     */
    public void setRoleName(String roleName)
    {
        this.roleName = roleName;
    }

    /**
     * Returns the child AgentConfigNode objects associated with this object.
     * @return AgentConfigNode[] array of the child AgentConfigNode objects or zero-length array, never null
     */
    public AgentConfigNode[] getChildren()
    {
        // Every child is a Model, so the children are the same objects getModels returns, cast to
        // the node interface.
        return (AgentConfigNode[])modelMap.values().toArray(new AgentConfigNode[0]);
    }

    /**
     * Returns an XML description of this object. See class for structure of object and corresponding XML.
     * @return String XML formated string.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        String newline = System.getProperty("line.separator");

        //-------------------------------------------------------------------------------
        //  Form the base XML document.
        //-------------------------------------------------------------------------------
        buf.append("\t\t<").append(XML_TAG_NAME);
        // roleName is written without escaping, and a null name appears as the text "null".
        buf.append(" name=\"").append(roleName).append("\">");
        buf.append(newline);
        // This loop is not inside synchronized(modelMap), so a concurrent add or remove can throw
        // ConcurrentModificationException.
        for (Iterator iter = modelMap.values().iterator(); iter.hasNext();)
        {
            buf.append(iter.next().toString());
        }
        buf.append("\t\t</").append(XML_TAG_NAME).append('>');
        buf.append(newline);
        return buf.toString();
    }

    /**
     * Add models
     * @param modelNumbers
     * @return true if models were added otherwise false (no models were passes)
     */
    public boolean addModels(String[] modelNumbers)
    {
        // The result of each addModel is ignored, so true means a non-empty array was passed, not
        // that any model was new; duplicates are dropped without notice.
        if (modelNumbers != null && modelNumbers.length > 0)
        {
            for (int i = 0; i < modelNumbers.length; i++)
            {
                Model model = new Model(modelNumbers[i]);
                addModel(model);
            }
            return true;
        }

        return false;
    }

}
