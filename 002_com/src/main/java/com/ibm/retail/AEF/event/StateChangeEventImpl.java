/*
 * Holds a POS state change as string properties, with the state number under POS_STATE and the
 * direction flag under CHANGE_TO_CURRENT, and parses them back into typed values on read.
 */
package com.ibm.retail.AEF.event;

public class StateChangeEventImpl extends POSAppEventImpl
implements StateChangeEvent {

    public StateChangeEventImpl(){
        super();
        // Defaults make a fresh event read as state 0 and not changing to current.
        this.setProperty("POS_STATE", "0");
        this.setProperty("CHANGE_TO_CURRENT",new Boolean(false).toString());
        this.setProperty("element-name","state");

    }

    public StateChangeEventImpl(int stateId,  boolean chg){
        super();
        this.setProperty("POS_STATE",String.valueOf(stateId));
        this.setProperty("CHANGE_TO_CURRENT",String.valueOf(chg));
        this.setProperty("element-name","state");

    }

    public int getStateId() {
        int stateID=0;
        String stateStr = (String) properties.get("POS_STATE");
        try{
            stateID= Integer.valueOf(stateStr).intValue();
        } catch (NumberFormatException nfe){}
        return stateID;
    }

    public boolean isChangeToCurrent(){
        boolean changeToCurrent = false;
        String chgStr = (String)properties.get("CHANGE_TO_CURRENT");
        // Only "true", in any case, gives true; null or other text gives false.
        changeToCurrent = Boolean.valueOf(chgStr).booleanValue();
        return changeToCurrent;
    }

    /**
     * Return a String that identifies the category of this POSAppEvent
     * @return The string "POS_DEVICE"
     */
    public String getPropertyChangeCategory()
    {
    return "POS_DEVICE";
    }
}
