/*
 * Describes one management agent found on the network: its identity (system id, device type,
 * device id, port), interface details and connection-tracking counters. Instances compare equal by
 * identity alone, through equals and hashCode, while BuildKey also folds in the start time so that
 * restarts can be told apart. Serialization goes through the serialPersistentFields table, which
 * writes the listed fields, including agentVersion and storeId although they are declared
 * transient. readObject reads them back by name, with a default for each absent one. Fields not in
 * that table, such as the local MA interface and the alive and store-and-forward flags, come back
 * as null or false after deserialization.
 */
package com.ibm.retail.si.mgmt;

import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.mgmt.util.StringUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.net.InetAddress;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
  * Records information about a device running a SIFMgmt Agent
  */
public class MgmtDeviceInfo implements Serializable {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Fixed stream version id; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = -2333356910573243446L;

    /*
       These fields are written through serialPersistentFields and read back
       by the custom readObject below.
    */
    String SystemID = null;
    int DeviceType = MgmtConst.dTypeUnknown;
    //Used in building a client key
    String deviceId = null;
    InetAddress Address = null;
    String networkMask = "";
    byte[] MACAddress = new byte[0];
    /**
     * The default TTL of 1 is also the value readObject substitutes when a stream has no
     * discoveryTTL.
     */
    int discoveryTTL = 1;

    int MgmtPort = -1;
    int ConfiguredInterval = 0;
    /**
     * This class stores the missed-interval count and OfflineThreshold but never compares them
     * itself.
     */
    protected int MissedTics = 0;
    int OfflineThreshold = MgmtConst.MissedIntervalThreshold;
    /** Agent is a General Agent (default) */
    public static final int GENERAL_AGENT = 0;
    /** Agent is the Master Agent. */
    public static final int MASTER_AGENT  = 1;
    /** Agent is a Virtual Agent. */
    public static final int VIRTUAL_AGENT = 2;

    protected int agentType     = GENERAL_AGENT;
    protected String mbeanQueryString = null;
    protected long agentStartTime = 0L;
    protected boolean connectionAttempted = false;
    /**
     * Countdown starting at MgmtConst.ConnectionAttemptInterval; decrementConnectionTics lowers it
     * by one with no floor, and nothing in this class resets it.
     */
    protected int connectionTics = MgmtConst.ConnectionAttemptInterval;
    protected String mgmtProtocol = null;
    /**
     * Declared transient, yet listed in serialPersistentFields, so it is still written and then
     * restored by readObject, defaulting to AGENT_VERSION_1.
     */
    protected transient int agentVersion = MgmtConst.AGENT_VERSION_1;

	//Local interface of the MA
	private transient InetAddress localMAInterface = null;
    private transient String storeId = null;
    /**
     * isStoreAndFwdEnabled and isConnected, like localMAInterface, are missing from
     * serialPersistentFields, so a deserialized copy has them false or null; storeId above is
     * listed and does survive.
     */
    private transient boolean isStoreAndFwdEnabled = false;
    private transient boolean isConnected = false;

    /**
     * Full constructor; it stores the mask and MAC array as given, always marks the agent as a
     * general agent and stamps agentStartTime with the current clock, so two instances built for
     * the same agent differ in BuildKey but stay equal. The interval is stored raw, so zero or
     * negative values are kept rather than replaced by setDiscoveryPingInterval's default.
     */
    public MgmtDeviceInfo (String systemID, int deviceType, String deviceId,
    		InetAddress address, String networkMask, byte[] macAddress,
    		int mgmtPort, String protocol, int ConfiguredInterval) {
		SystemID  = systemID;
		DeviceType = deviceType;
		this.deviceId = deviceId;
		this.Address = address;
		this.networkMask = networkMask;
		this.MACAddress = macAddress;
		this.MgmtPort = mgmtPort;
		this.mgmtProtocol = protocol;
		this.ConfiguredInterval = ConfiguredInterval;
		this.agentType = GENERAL_AGENT;
		this.agentStartTime = System.currentTimeMillis();
    }

    /**
     * Variant without interface details: the mask becomes an empty string and the MAC an empty
     * array, so toString and getMACAddress never see null for them.
     */
    public MgmtDeviceInfo (String systemID, int deviceType, String deviceId,
    		InetAddress address, int mgmtPort, String protocol, int ConfiguredInterval
    ) {
		this(systemID, deviceType, deviceId, address, "",
				new byte[0], mgmtPort, protocol, ConfiguredInterval);
    }

    /**
     * Minimal form with no address, so toString prints "null" for the interface, and with a
     * discovery ping interval of 0.
     */
    public MgmtDeviceInfo (String systemId, int deviceType, String deviceId,
	   String Protocol, int MgmtPort) {

	this(systemId, deviceType, deviceId, null, MgmtPort, Protocol, 0);
    }

    /**
     * Joins system id, device type, device id, port and start time with colons; e.g. "S1", 2,
     * "d7", 10152, 1000 gives "S1:2:d7:10152:1000". SystemID must be non-null because
     * StringBuffer(String) rejects null, while a null device id just prints "null".
     */
    public String BuildKey() {
		StringBuffer buf = new StringBuffer(SystemID);
		buf.append(':').append(DeviceType);
		buf.append(':').append(deviceId);
		buf.append(':').append(MgmtPort);
		buf.append(':').append(agentStartTime);

		return buf.toString();
    }

    public String toString() {

		StringBuffer buffer = new StringBuffer();

		buffer.append("Agent Name (SystemId): ").append(SystemID).append("\n");
		buffer.append(" Device Type: ").append(DeviceType).
			append(" (").append(MgmtUtils.getDeviceTypeName(DeviceType)).append(")\n");
		buffer.append(" Agent Version: ").append(agentVersion).
			append(" (").append(MgmtConst.mapAgentVersionToString(agentVersion)).append(")\n");
		buffer.append(" Interface: ").append("\n");
		// Without an address, the mask and MAC are skipped and "null" is printed in their place.
		if (Address != null) { 
			buffer.append("  IP Address  : ").append(Address.getHostAddress()).append("\n");
			buffer.append("  Network Mask: ").append(networkMask).append("\n");
			buffer.append("  MAC Address : ").append(StringUtils.bytesToHexString(MACAddress)).append("\n");
		} else {
			buffer.append("null\n");
		}
		buffer.append(" Protocol: ").append(mgmtProtocol).append("\n");
		buffer.append(" Start Time:").append(agentStartTime).append('\n');
		buffer.append(" Missed Tics:").append(MissedTics).append('\n');
		buffer.append(" Connection Attempted:").append(connectionAttempted).append('\n');
		buffer.append(" Connection Tics:").append(connectionTics).append('\n');
		buffer.append(" Discovery Ping Interval: ").append(ConfiguredInterval).append('\n');
	
		return buffer.toString();
    }

    /**
     * Two device infos are equal when device type, device id, system id and
     * management port match.
     */
    public boolean equals(Object o) {
		// Check to make sure that this is a MgmtDeviceInfo object and if so 
		// compare fields to determine equality
		if (!(o instanceof MgmtDeviceInfo))
		    return false;
		MgmtDeviceInfo other = (MgmtDeviceInfo) o;
		// Calls equals on this object's device id and system id, so both must be non-null on the
		// receiver; address, protocol and start time play no part, so a restarted agent on the
		// same port still compares equal.
		return getDeviceType() == other.getDeviceType()
				&& getDeviceId() .equals(other.getDeviceId())
				&& getSystemId().equals(other.getSystemId())
				&& getMgmtPort() == other.getMgmtPort();
    }

    /**
     * Hash code built from the same fields that are used by equals.
     */
    public int hashCode() {
		// Hashes the string "type-deviceId-systemId-port", built from exactly the fields equals
		// compares, so equal instances get equal hash codes; null ids appear as "null" here
		// instead of failing.
		String temp = new StringBuffer(String.valueOf("")).append(getDeviceType()).append("-").append(getDeviceId()).
			append("-").append(getSystemId()).append("-").append(getMgmtPort()).toString();
		return temp.hashCode();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		//Read each persistent field, falling back to the defaults when absent
                  
                ObjectInputStream.GetField fields = null;
		// readFields pulls all serialized values at once; each get below then falls back to its
		// default when the stream has no field by that name, e.g. a stream without discoveryTTL
		// yields 1.
		fields = in.readFields();
                SystemID = (String) fields.get("SystemID",null);
                DeviceType = fields.get("DeviceType",MgmtConst.dTypeUnknown);
                deviceId = (String) fields.get("deviceId",null);
                Address = (InetAddress) fields.get("Address",null);
                MgmtPort = fields.get("MgmtPort",-1);
                ConfiguredInterval = fields.get("ConfiguredInterval",0);
                MissedTics = fields.get("MissedTics",0);
                OfflineThreshold = fields.get("OfflineThreshold",MgmtConst.MissedIntervalThreshold);
                agentType = fields.get("agentType",GENERAL_AGENT);
                mbeanQueryString = (String) fields.get("mbeanQueryString",null);
                agentStartTime = fields.get("agentStartTime",0L);
                connectionAttempted = fields.get("connectionAttempted", false);
                connectionTics = fields.get("connectionTics", MgmtConst.ConnectionAttemptInterval);
                mgmtProtocol = (String) fields.get("mgmtProtocol",null);
                agentVersion = fields.get("agentVersion",MgmtConst.AGENT_VERSION_1);
                storeId = (String) fields.get("storeId", null);
              	networkMask = (String) fields.get("networkMask","");
              	MACAddress = (byte[]) fields.get("MACAddress",new byte[0]);
              	// Field initializers do not run during deserialization, so every field the stream
              	// should restore must be assigned here; one left out of this list stays null, zero
              	// or false.
              	discoveryTTL = fields.get("discoveryTTL",1);
	}

    /**
     * Returns the agentVersion.
     * @return int A value corresponding to one of the MgmtConst.AGENT_VERSION_* constants.
     */
    public int getAgentVersion() {
    	return agentVersion;
    }

    public void setAgentVersion(int agentVersion) {
    	this.agentVersion = agentVersion;
    }

    public int getMissedTics() {
    	return MissedTics;
    }
    
    public void setMissedTics(int i) {
    	this.MissedTics = i;
    }
    
    public int getDeviceType()          {
    	return DeviceType;
    }
    
    public String getSystemId()			{
    	return this.SystemID;
    }

    public String getDeviceId() {
    	return deviceId;
    }
    
    public InetAddress getAddress()	{
    	return this.Address;
    }
    
    public String getNetworkMask() {
    	return this.networkMask;
    }
    
    /**
     * Returns the stored array itself, so changes by the caller alter this object's MAC address.
     */
    public byte[] getMACAddress() {
    	return this.MACAddress;
    }
    
    public int getDiscoveryTTL() {
    	return this.discoveryTTL;
    }
    
	void setDiscoveryTTL(int ttl) {
	    this.discoveryTTL = ttl;
	}
	
    public int getMgmtPort() {
    	return MgmtPort;
    }

    public void setMgmtPort(int Port) {
    	MgmtPort = Port;
    }

    public String getMgmtProtocol() {
    	return mgmtProtocol;
    }

    public void setMgmtProtocol(String prot) {
    	mgmtProtocol = prot;
    }

    public int getAgentType() {
    	return agentType;
    }

    public void setAgentType( int agentType ) {
		// Only the three agent type constants are accepted; any other value throws before the
		// field changes.
		if ( agentType != MASTER_AGENT && agentType != GENERAL_AGENT 
				&& agentType != VIRTUAL_AGENT ) {
			throw new IllegalArgumentException( "Invalid agent type: " + agentType );
		}

		this.agentType = agentType;
    }

    /**
     * Lowers the connection countdown by one per call; repeated calls can take it below zero.
     */
    protected void decrementConnectionTics() {
    	connectionTics--;
    }

    protected int getConnectionTics() {
    	return connectionTics;
    }

    public long getAgentStartTime() {
    	return agentStartTime;
    }

    protected void setAgentStartTime( long agentStartTime ) {
    	this.agentStartTime = agentStartTime;
    }

    /**
     * Building an ObjectName here only validates the pattern: a malformed string throws
     * MalformedObjectNameException before assignment, leaving the previous value in place.
     */
    public void setMbeanQueryString( String queryString ) throws MalformedObjectNameException {
    	// validates the query string as an object name pattern
    	new ObjectName( queryString );
    	this.mbeanQueryString = queryString;
    }

    public String getMbeanQueryString() {
		// An unset query falls back to ":*", so callers always get a non-null pattern.
		if ( mbeanQueryString != null ) {
			return mbeanQueryString;
		} else {
			return ":*";
		}

    }

    public boolean getConnectionAttempted() {
    	return connectionAttempted;
    }

    public void setConnectionAttempted(boolean connProg) {
    	connectionAttempted = connProg;
    }

	public InetAddress getLocalMAInterface() {
		return localMAInterface;
	}
	

	/**
	 * Sets the local interface of the MA associated with this device.
	 *
	 * @param local the local interface
	 */
	public void setLocalMAInterface(InetAddress local) {
		this.localMAInterface = local;
	}
	
	/**
	 * @return Returns the storeId.
	 */
	public String getStoreId() {
	    return this.storeId;
	}
	/**
	 * @param storeId The storeId to set.
	 */
	void setStoreId(String storeId) {
	    this.storeId = storeId;
	}
	
	/**
	 * @return Returns the isStoreAndFwdEnabled.
	 */
	public boolean isStoreAndFwdEnabled() {
	    return this.isStoreAndFwdEnabled;
	}
	/**
	 * @param b The isStoreAndFwdEnabled to set.
	 */
	public void setStoreAndFwdEnabled(boolean b) {
	    this.isStoreAndFwdEnabled = b;
	}
	
    /**
     * @return Returns the isConnected.
     */
    public boolean isAgentAlive() {
        return this.isConnected;
    }
    /**
     * @param b The isConnected to set.
     */
    protected void setIsAgentAlive(boolean b) {
        this.isConnected = b;
    }

	public int getDiscoveryPingInterval() {
		return this.ConfiguredInterval;
	}
	
	/**
	 * Set the time interval used when determining if a device is still online. A value of zero
	 * or negative resets to the default, which is MgmtConst.DefaultPingInterval.
	 * @param i
	 */
	public void setDiscoveryPingInterval(int i) {
	    // Zero or negative means use the default: e.g. -3 stores MgmtConst.DefaultPingInterval
	    // (5), while 30 is stored as is.
	    if (i <= 0) {
			i = MgmtConst.DefaultPingInterval;
		}
		this.ConfiguredInterval = i;
	}

	/**
	 * Names here must match the field names and the keys read in readObject; a field added to the
	 * class is neither written nor read until it is listed in both places.
	 */
	private static final ObjectStreamField serialPersistentFields[] = {
		new ObjectStreamField("SystemID", String.class),
	    new ObjectStreamField("DeviceType", Integer.TYPE),
	    new ObjectStreamField("deviceId", String.class),
	    new ObjectStreamField("Address", InetAddress.class),
	    new ObjectStreamField("MgmtPort", Integer.TYPE),
	    new ObjectStreamField("ConfiguredInterval", Integer.TYPE),
	    new ObjectStreamField("MissedTics", Integer.TYPE),
	    new ObjectStreamField("OfflineThreshold", Integer.TYPE),
	    new ObjectStreamField("agentType", Integer.TYPE),
	    new ObjectStreamField("mbeanQueryString", String.class),
	    new ObjectStreamField("agentStartTime", Long.TYPE),
	    new ObjectStreamField("connectionAttempted", Boolean.TYPE),
	    new ObjectStreamField("connectionTics", Integer.TYPE),
	    new ObjectStreamField("mgmtProtocol", String.class),
	    new ObjectStreamField("agentVersion", Integer.TYPE),
	    new ObjectStreamField("storeId", String.class),
	    new ObjectStreamField("networkMask", String.class),
			new ObjectStreamField("MACAddress", byte[].class),
			new ObjectStreamField("discoveryTTL", Integer.TYPE)
	};
}
