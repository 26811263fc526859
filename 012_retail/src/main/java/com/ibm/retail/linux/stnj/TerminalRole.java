package com.ibm.retail.linux.stnj;

public class TerminalRole {

    //name and description read from the role file
    private String name, description;


    /**
    * @return Returns the description.
    */
    public String getDescription() {
        return description;
    }

    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }

    /**
     * Constructor
     * @param name
     * @param description
     */
    public TerminalRole(String name, String description){
        // The name must not be null. The description may be null and stays null.
        this.name = name.trim();
        this.description = description == null ? null : description.trim();
    }

    /**
     * returns the message
     * @see java.lang.Object#toString()
     */
    public String toString(){
        // An empty or blank description shows just the name. Otherwise the result is "name -
        // description".
        if (description == null || description.length() == 0)
            return name;
        return  new StringBuffer(name).append(" - ").append(description).toString();
    }

}
