package com.ibm.retail.AEF.automation;

/**
 * The OperatorIdentifier interface provides information about
 * the operator.
 *
 */
public interface OperatorIdentifier extends Identifier{

    /**
     * Class name key string.
     */
    public static final String CLASS_KEY = "OperatorIdentifier";

    /** Operator ID key string */
    public static final String ID = "id";
    /** Operator Password key string */
    public static final String PASSWORD = "password";
    /** New Operator Password key string */
    public static final String NEW_PASSWORD = "newPassword";

  /**
   * Set the ID of the operator.
   *
   * @param inVal the ID to set
   */
    public void setID(String inVal);

  /**
   * Set the password of the operator.
   *
   * @param inVal the password to set
   */
    public void setPassword(String inVal);

  /**
   * Set the new password of the operator.
   *
   * @param inVal the new password to set
   */
    public void setNewPassword(String inVal);

    /**
     * Return the operator id.
     *
     * @return the operator id.
     */
    public String getID();

  /**
   * Return the operator password.
   *
   * @return the operator password.
   */
    public String getPassword();

  /**
   * Return the new operator password.
   *
   * @return the new operator password.
   */
    public String getNewPassword();
}
