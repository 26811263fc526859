package com.ibm.retail.AEF.automation;

/**
 * The OperatorInfo interface provides information about
 * the operator.
 * 
 */
public interface OperatorInfo extends BaseInfo {

    /** 
     * Class name key string.  
     */
    public static final String CLASS_KEY = "OperatorInfo";
    
    
    /**
     * Return the operator name.
     *
     * @return the operator name.
     */
    public String getName();
    
    /**
     * Set the name of the operator.
     * 
     * @param inVal the name to set
     */
    public void setName(String inVal);
    
    /**
     * Return the operator id.
     *
     * @return the operator id.
     */
    public String getID();    
    
    
    /**
     * Set the ID of the operator.
     * 
     * @param inVal the ID to set
     */
    public void setID(String inVal);    
    
    
    /**
     * Return the operator password.
     *
     * @return the operator password.
     */
    public String getPassword();
    
    
    /**
     * Set the password of the operator.
     * 
     * @param inVal the password to set
     */
    public void setPassword(String inVal);  
    
    
    
}
