package com.ibm.retail.si.mgmt.util.roles;

import com.ibm.retail.si.mgmt.Version;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * This class is a container for all the information related to roles
 * used by adapters and the possible DeviceModels associated
 * with a role.
 *
 * <br>The AgentConfig example of this object would appear as:
 * <code><pre>
 * {@code 
 * <Roles>
 *      [Role]
 *       ...
 *       [Role]
 * </Roles>
 * }
 * </pre></code>
 * <br><b>Internationalization</b> : No language specific information is contained by this class.
 * <br><b>Thread safetly</b>       : This class is not safe for multi-thread operations.
 */
public class Roles implements AgentConfigNode
{
    /** The copyright notice */
    public static final String COPYRIGHT  = Version.IBM_COPYRIGHT_SHORT;

    /** XML tag name */
    public static final String XML_TAG_NAME = "Roles";

    /**
     * Keyed by role name in a TreeMap, so names are case-sensitive and kept in ascending order; a
     * null name makes TreeMap throw NullPointerException.
     */
    private Map roleMap = null;

    /**
     * Constructor
     */
    public Roles()
    {
        roleMap = Collections.synchronizedMap(new TreeMap());
    }

    /**
     *  Provide an instance of the Role class to be added to the Roles object.
     *  <br><b><u>Assumption</u></b>: The role name being added in is in the correct case.
     *  A role with the same name replaces the existing one.
     *  If there are not models associated with the role as MA or GA, the default model is created
     *  and added by this method
     *  @param  role instance of Role
     *  @return true if role added; otherwise (null role), false.
     */
    public boolean addRole(Role role)
    {
        if (role != null)
        {
            //-----------------------------------------------------------------
            //  Check for the GA and MA roles
            //-----------------------------------------------------------------
            if (role.getRoleName().equals("RMA-GA") ||
                role.getRoleName().equals("RMA-MA"))
            {
                // getModels never returns null, so only the empty test applies; only these two
                // role names get the default model.
                if (role.getModels() == null || role.getModels().length == 0)
                {
                    Model model = new Model(Model.defaultModel);
                    role.addModel(model);
                }    
            }

            //-------------------------------------------------------------
            //  Add the key pair entry
            //-------------------------------------------------------------
            synchronized (roleMap)
            {
                // put replaces any role with the same name, so addRole returns true for both a new
                // role and a replacement.
                roleMap.put(role.getRoleName(), role);
            }

            return true;
        }
        return false;
    }

    /**
     * Add a new role with the given role name and models. The role name
     * case is not modified. A role with the same name replaces the existing one.
     * Will auto add default model if needed by MA and GA roles.
     * <br><b><u>Assumption</u></b>: The role name passed is in the correct case.
     * @param roleName  String containing the role name.
     * @param models    String[] containing the models. If null then no models for role.
     * @return          true if role added; otherwise, false.
     */
    public boolean addRole(String roleName, String[] models)
    {
        Role role = null;

        if (roleName != null)
        {
            role = new Role(roleName);

            if (models != null && models.length > 0)
            {
                // Duplicate names in models collapse into one Model entry of the new role.
                role.addModels(models);
            }

            // The new role goes through the Role overload so the default-model rule also applies
            // to it.
            return addRole(role);
        }

        return false;
    }

    /**
     *  Remove a role from the role collection.
     *  @param  roleName String identify the role to be removed.
     *  @return true if successful; otherwise, if role not found false
     */
    public boolean removeRole(String roleName)
    {
        // The check and the remove are separate steps, so two concurrent removes of one name can
        // both return true.
        if (roleMap.containsKey(roleName))
        {
            synchronized (roleMap)
            {
                roleMap.remove(roleName);
            }

            return true;
        }
        return false;
    }

    /**
     *  Obtain the a String[] containing the role names.
     *  @return String[]
     */
    public String[] getRoleNames()
    {
        Role[] roleArray = (Role[])roleMap.values().toArray(new Role[0]);

        // toArray never returns null; the names come out in ascending order because roleMap is a
        // TreeMap.
        if (roleArray != null && roleArray.length > 0)
        {
            String[] roleNamesArray = new String[roleArray.length];

            for (int i = 0; i < roleArray.length; i++)
                roleNamesArray[i] = roleArray[i].getRoleName();

            return roleNamesArray;
        }

        return new String[0];
    }

    /**
     *  Check to see if the objName is contained in the set.
     *  @param  objName String identify the object.
     *  @return true if found; otherwise, false
     */
    public boolean containsRole(String objName)
    {
        return roleMap.containsKey(objName);
    }

    /**
     * Obtain the role associated with a role name.
     * <br><b><u>Assumption</u></b>: The role name passed is in the correct case.
     *  @param  roleName String identify the role.
     *  @return the Role, or null if not found.
     */
    public Role getRole(String roleName)
    {
        return (Role)roleMap.get(roleName);
    }

    /**
     * Returns the child AgentConfigNode objects associated with this object.
     * @return AgentConfigNode[] array of the child AgentConfigNode objects or zero-length array, never null
     */
    public AgentConfigNode[] getChildren()
    {
        return (AgentConfigNode[])roleMap.values().toArray(new AgentConfigNode[0]);
    }

    /**
     * Gets the XML string representation of this class and its contents.
     * See the class descriptions for the XML structure.
     * @return XML string.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        String newline = System.getProperty("line.separator");

        //---------------------------------------------------------------
        //  Build the base document.
        //---------------------------------------------------------------
        buf.append("\t<").append(XML_TAG_NAME).append('>');
        buf.append(newline);

        //---------------------------------------------------------------
        //  Build each role structure
        //---------------------------------------------------------------
        synchronized (roleMap)
        {
            // Iterating a synchronized map's view requires holding the map's lock; otherwise a
            // concurrent change could throw ConcurrentModificationException.
            for (Iterator iter = roleMap.values().iterator(); iter.hasNext();)
            {
                buf.append(iter.next().toString());
            }
        }
        buf.append("\t</").append(XML_TAG_NAME).append('>');
        buf.append(newline);
        return buf.toString();
    }

    /**
     * Add models to a role
     * @param  roleName String containing the role name.
     * @param  models   String[] containing the model numbers.
     * @return boolean true if models were added otherwise false
     */
    public boolean addModels(String roleName, String[] models)
    {
        if (roleName != null && models != null && models.length > 0)
        {
            Role role = getRole(roleName);
            if (role == null)
            {
                return false;
            }
            // Returns true for any non-empty array, even when every model already exists in the
            // role.
            return role.addModels(models);
        }

        return false;
    }

    /**
     *  Remove model from role
     */
    public boolean removeModel(String roleName, String model)
    {
        if (roleMap.containsKey(roleName))
        {
            //Use the role name parm to obtain the role
            //Remove the particular instance
            Role role = getRole(roleName);

            // A concurrent removeRole between the key check and getRole can give null here, which
            // yields false.
            if (role != null)
            {
                return role.removeModel(model);
            }
        }
        return false;
    }

    public Collection getValues(){
    	if(roleMap!=null){
    		// This is the live view of the map, not a copy; iterating it without synchronizing on
    		// the map is not guarded against concurrent changes.
    		return roleMap.values();
    	}else{
    		// roleMap is set in the constructor and never cleared, so in practice this branch is
    		// not reached.
    		return null;    		
    	}
    }
}
