/*
 * Holds an operator's name and ID in the inherited properties map under the keys "operatorName"
 * and "operatorID", and keeps the password in a separate field.
 */
package com.ibm.retail.AEF.automation;

/**
 * OperatorInfo object, part of an Operator object.
 */
public class OperatorInfoImpl extends BaseInfoImpl implements OperatorInfo {
    
    static String copyright() {
        return "\n\n(C) Copyright Sample Vendor 2003. All Rights Reserved.\n\n";
    }
    
    
    /**
     * Kept outside properties, so toString, which prints only ID and name, never shows it.
     */
    protected String password;
    
    public String getName(){
        return (String)properties.get("operatorName");
    }
    
    public void setName(String name){
        properties.put("operatorName", name);
    }
    
    public String getID(){
        return (String)properties.get("operatorID");
    }
    
    public void setID(String id) {
        properties.put("operatorID", id);
    }
        
    public String getPassword(){
        return password;
    }
    
    public void setPassword(String password) {
        this.password = password;
    } 
    
    
    
    /**
     * Values that were never set print as null.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("OperatorInfoImpl [ID=");
        buf.append(getID());
        buf.append(", name=");
        buf.append(getName());
        buf.append("]");
        
        return new String(buf);
    }
}
