package com.ibm.retail.AEF.automation;

/**
 * OperatorIdentifierImpl provides information about the
 * operator identity.
 */
public class OperatorIdentifierImpl extends IdentifierImpl implements OperatorIdentifier {

    static String copyright() {
        return "\n\n(C) Copyright Sample Vendor 2003. All Rights Reserved.\n\n";
    }

    /**
     * No-arg constructor.
     */
    public OperatorIdentifierImpl() {
    }

    /**
     * Constructor.
     * @param id the ID of the operator
     * @param password the password of the operator
     */
    public OperatorIdentifierImpl(String id, String password) {
        // The two-argument form leaves the new password unset, so getNewPassword returns null.
        setID(id);
        setPassword(password);
    }

    /**
     * Constructor.
     * @param id the ID of the operator
     * @param password the password of the operator
     * @param newPassword the new password of the operator
     */
    public OperatorIdentifierImpl(String id, String password, String newPassword) {
        setID(id);
        setPassword(password);
        setNewPassword(newPassword);
    }

    /**
    * Set the ID of the operator.
    *
    * @param inVal the ID to set
    */
    public void setID(String inVal) {
        // Values are stored in the inherited map under the interface key strings, so getters
        // return null for any key never set.
        this.put(ID, inVal);
    }

    /**
     * Set the Password of the operator.
     *
     * @param inVal the Password to set
     */
    public void setPassword(String inVal) {
        this.put(PASSWORD, inVal);
    }

    /**
     * Set the new Password of the operator.
     *
     * @param inVal the new Password to set
     */
    public void setNewPassword(String inVal) {
        this.put(NEW_PASSWORD, inVal);
    }

    /**
     * Return the operator id.
     *
     * @return the operator id.
     */
    public String getID(){
        String retVal = null;
        // The cast fails with ClassCastException if a non-String was put under this key.
        retVal = (String)get(ID);
        return retVal;
    }

    /**
     * Return the operator Password.
     *
     * @return the operator Password.
     */
    public String getPassword(){
        String retVal = null;
        retVal = (String)get(PASSWORD);
        return retVal;
    }

    /**
     * Return the new operator Password.
     *
     * @return the new operator Password.
     */
    public String getNewPassword(){
        String retVal = null;
        retVal = (String)get(NEW_PASSWORD);
        return retVal;
    }
}
