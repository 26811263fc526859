package com.ibm.OS4690.jiop;

/**
 *This interface is used to be notified of full-screen fields
 *being activated or deactivated
 */
public interface FullScreenFieldListener extends InputFieldListener {
	
	/**
	 * Notifies listeners when a full-screen field is activated
	 *@param e The FieldActivatedEvent that represents active field 
	 */
	public void fieldActivated(FieldActivatedEvent e);
	/**
	 * Notifies listeners when a full-screen field is deactivated
	 *@param e The FieldDeactivatedEvent that represents deactivated field 
	 */
	public void fieldDeactivated(FieldDeactivatedEvent e);

}
