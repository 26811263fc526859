/*
 * Warning notification describing a power function that failed, carrying the function mask,
 * activation id and error text. The constructor builds the readable message before the fields are
 * stored. Custom serialization adds a version int and the three values after the default data.
 * Reading keeps the stored values only when that version is 4 or higher.
 */
package com.ibm.retail.si.mgmt.power;

import com.ibm.retail.si.mgmt.MgmtConst;
import com.ibm.retail.si.mgmt.notifications.RtlWarningNotification;
import com.ibm.retail.si.mgmt.svc.Version;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PowerManagementErrorNotification extends RtlWarningNotification {
	
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	static final long serialVersionUID = 5853211647522402048L;
	
	private long function = 0;
	private long activationId = 0;
	private String errorMessage = null;
	
	public PowerManagementErrorNotification(Object source, String errorMessage, long function, long activationId) {
		// For function 1, activation id 42 and error "x", the message is "Error occurred invoking
		// power management function: 1, activation Id: 42 error msg: x".
		super(source, createNotificationMessage(errorMessage, function, activationId));
		super.applyEventMask(1L);
		
		this.function = function;
		this.activationId = activationId;
		this.errorMessage = errorMessage;
	}
	
	/**
	 * Static, so it can run inside the super() call before any field is set.
	 */
	private static String createNotificationMessage(String errorMessage, long function, long activationId) {
		StringBuffer buf = new StringBuffer();
		buf.append("Error occurred invoking power management function: ").append(function); //$NON-NLS-1$
		buf.append(", activation Id: ").append(activationId); //$NON-NLS-1$
		buf.append(" error msg: ").append(errorMessage); //$NON-NLS-1$
		
		return buf.toString();
	}

	public long getFunction() {
		return function;
	}
	
	public long getActivationId() {
		return activationId;
	}
	
	public String getResourceBundle(){
		return "com.ibm.retail.si.mgmt.resources.RMAEventResources";
	}
	
	/**
	 * Called when this object is going to be deserialized.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		
		// version of the serialized object
		int version = in.readInt();
		
		// add any new data added to this class to check version
		if(version >= 4){  // changed version of class
			
			// Streams with a version below 4 leave these at 0, 0 and null.
			function = in.readLong();
			activationId = in.readLong();
			errorMessage = in.readUTF();
		}
	}
	
	/**
	 * Called when this object is going to be serialized.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException, ClassNotFoundException {
		out.defaultWriteObject();
		
		// write version
		out.writeInt(MgmtConst.AGENT_VERSION_CURRENT);
		out.writeLong(function);
		out.writeLong(activationId);
		// writeUTF cannot take null, so null is written as "" and reads back as an empty string.
		out.writeUTF((errorMessage == null) ? "" : errorMessage);
	}
	
}
