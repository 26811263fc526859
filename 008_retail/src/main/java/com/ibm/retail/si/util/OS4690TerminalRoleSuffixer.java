package com.ibm.retail.si.util;

/**
 * Provides a Suffixer based on the 4690 terminal number and the role set for
 * that terminal. Used by PropertiesFactory to return properties based on the
 * terminal role. The role value comes from the related SessionRoles entry.
 * 
 * @see SessionRoles
 * @see PropertiesFactory
 */
public class OS4690TerminalRoleSuffixer implements PropertySuffixer {

    /**
     * Internal copyright reference.
     */
    static String copyright() {
        return ("\n\n(C) Copyright Example Vendor Inc. 2004,2008. All Rights Reserved.\n\n");
    };

    protected String termNumber;

    protected String roleName;

    /**
     * Create a naming strategy instance that includes the terminal number.
     *
     * @param termNumber
     *            The terminal number used as the basis for the property file
     *            suffixes
     */
    public OS4690TerminalRoleSuffixer(String termNumber) {
        this.termNumber = termNumber;
        // The role is read only once here, so later changes in SessionRoles are not seen by this
        // instance.
        this.roleName = SessionRoles.getRole(termNumber);
    }

    /**
     * @return Properties file name suffixes: the role name followed by the
     *         terminal number, or only the terminal number when no role is
     *         set for the terminal in SessionRoles.
     */
    public Object[] getSuffixes() {
        // The role comes first, then the terminal number, e.g. {role, "12"}. Without a role the
        // result is only {"12"}.
        Object[] retVal = { this.termNumber };

        if (roleName != null) {
            retVal = new Object[2];
            retVal[0] = roleName;
            retVal[1] = termNumber;
        }

        return retVal;
    }
}
