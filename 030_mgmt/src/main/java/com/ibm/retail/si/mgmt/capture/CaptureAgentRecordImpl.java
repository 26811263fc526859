/*
 * Tracks the data capture status of one agent: its system ID, an overall state, and its instance
 * records, held in a synchronized map sorted by record id. Package code adds or removes records
 * and then calls refreshState, which derives the agent state from each record's capture and
 * transfer states; completeRecord completes every child first and then refreshes. Serialization
 * writes the ID, the state and a record array, which readObject turns back into the map.
 */
package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Represents the data capture status related to a single agent.
 */
public class CaptureAgentRecordImpl implements CaptureAgentRecord, Serializable, XMLFormattable
{
	public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	static final long serialVersionUID = 5694794336742121456L;

	private String systemId = null;
	private String state = "NOTSTARTED";
	/**
	 * Keyed by Integer record id, so lookups that return the first match return the lowest id;
	 * every loop over its values runs inside synchronized (instanceRecords), because the
	 * synchronized wrapper does not lock its iterators.
	 */
	private Map instanceRecords = null;  //map (integer --> CaptureInstanceRecord)


	/**
	 * Creates the map before setting the ID; a null systemId throws IllegalArgumentException.
	 */
	CaptureAgentRecordImpl(String systemId)
	{
		init();
		setSystemId(systemId);
	}



	private void init()
	{
		this.instanceRecords = Collections.synchronizedSortedMap(new
			TreeMap());
	}

	private void readObject(ObjectInputStream in)
		throws IOException, java.lang.ClassNotFoundException
	{
		// Deserialization skips the constructor and this class's field initializers, so the map
		// must be created here before records are put in; the reads follow the order writeObject
		// uses.
		init();
		setSystemId((String)in.readObject());
		setState((String)in.readObject());
		CaptureInstanceRecord[] iRecs =
			(CaptureInstanceRecord[])in.readObject();
		for (int i=0; i<iRecs.length; i++)
		{
			Integer key = new Integer(iRecs[i].getId());
			// If two records in the stream share an id, the first one read is kept and later ones
			// are dropped.
			if (!instanceRecords.containsKey(key))
			{
				instanceRecords.put(key, iRecs[i]);
			}
		}
	}

	private void writeObject(ObjectOutputStream out)
		throws IOException, java.lang.ClassNotFoundException
	{
		out.writeObject(systemId);
		out.writeObject(state);
		// Writes a snapshot array rather than the map itself; readObject rebuilds the keys from
		// each record's getId.
		out.writeObject(getInstanceRecords());
	}

	public String getSystemId()
	{
		return systemId;
	}

	void setSystemId(String systemId)
	{
		if (systemId == null)
		{
			throw new IllegalArgumentException("Agent ID cannot be null");
		}
		this.systemId = systemId;
	}

	public String getState()
	{
		return state;
	}

	void setState(String state)
	{
		// Accepts only values listed in DataCaptureConst.POLICY_STATES; null or any other string
		// throws IllegalArgumentException.
		if (!validState(state))
		{
			throw new IllegalArgumentException(
				"Unrecognized device state: " + state);
		}
		this.state = state;
	}

	/**
	 * Looks at all the states of its instance records to determine
	 * its own state; should be called after any instance record
	 * has its state updated
	 */
	void refreshState()
	{
		boolean inProgress = false;
		boolean errors = false;
		synchronized (instanceRecords)
		{
			CaptureInstanceRecord rec = null;
			for (Iterator iter = instanceRecords.values().iterator();
				iter.hasNext(); )
			{
				rec = (CaptureInstanceRecord)iter.next();
				// Once both flags are set no further record can change the result, so the scan
				// stops early.
				if (inProgress && errors)  //can't get any more information
					break;

				// A record whose capture or transfer state is INPROGERRS or COMPERRS sets errors;
				// the next test sets inProgress for NOTSTARTED, INPROGCLEAN or INPROGERRS, so
				// INPROGERRS sets both.
				if ( !errors &&
				  	"INPROGERRS".equals(
				  		rec.getCaptureState()) ||
					"INPROGERRS".equals(
						rec.getTransferState()) ||
					"COMPERRS".equals(
						rec.getCaptureState()) ||
					"COMPERRS".equals(
						rec.getTransferState()) )
				{
					errors = true;
				}
				if ( !inProgress &&
					"NOTSTARTED".equals(
						rec.getCaptureState()) ||
					"NOTSTARTED".equals(
						rec.getTransferState()) ||
					"INPROGCLEAN".equals(
						rec.getCaptureState()) ||
					"INPROGCLEAN".equals(
						rec.getTransferState()) ||
					"INPROGERRS".equals(
						rec.getCaptureState()) ||
					"INPROGERRS".equals(
						rec.getTransferState()) )
				{
					inProgress = true;
				}
			}
		} //end sync (instanceRecords)


		// The two flags pick one of four states; for example a record with capture COMPCLEAN and
		// transfer INPROGCLEAN sets inProgress only, giving INPROGCLEAN, while an empty map gives
		// COMPCLEAN.
		if (inProgress && errors)
		{
			setState("INPROGERRS");
		}
		else if (!inProgress && errors)
		{
			setState("COMPERRS");
		}
		else if (inProgress && !errors)
		{
			setState("INPROGCLEAN");
		}
		else if (!inProgress && !errors)
		{
			setState("COMPCLEAN");
		}
	}

	/**
	 * Marks the record as completely finished; use when the status
	 * is being saved permanently after the capture process has
	 * finished completely
	 */
	void completeRecord()
	{
		//walk the tree for child records and complete them
		CaptureInstanceRecord[] instanceRecs = getInstanceRecords();
		if (instanceRecs.length == 0)
		{
			//no instance records exist, so definitely not in progress or
			//errors
			setState("COMPCLEAN");
			return;
		}

		CaptureInstanceRecordImpl instanceRec = null;
		for (int i=0; i<instanceRecs.length; i++)
		{
			// The cast assumes every stored record is a CaptureInstanceRecordImpl; any other
			// implementation throws ClassCastException.
			instanceRec = (CaptureInstanceRecordImpl)(instanceRecs[i]);
			instanceRec.completeRecord();
		}

		// Runs after the children are completed so the derived state reflects their new states.
		refreshState();
	}



	private boolean validState(String state)
	{
		if (state == null)
		{
			return false;
		}

		String[] validStates = DataCaptureConst.POLICY_STATES;
		for (int i=0; i<validStates.length; i++)
		{
			if (state.equals(validStates[i]))
			{
				return true;
			}
		}
		return false;
	}

	public CaptureInstanceRecord getInstanceRecordForMBean(String mbeanId)
	{
		// A null ID returns null without searching; otherwise the lowest-id record with a matching
		// MBean ID is returned, or null if none match.
		if (mbeanId == null)
		{
			return null;
		}

		CaptureInstanceRecord rec = null;
		synchronized (instanceRecords)
		{
			for (Iterator iter = instanceRecords.values().iterator();
				iter.hasNext(); )
			{
				rec = (CaptureInstanceRecord)iter.next();
				if (mbeanId.equals(rec.getMBeanId()))
				{
					return rec;
				}
			}
		} //end sync (instanceRecords)
		return null;
	}

    public CaptureInstanceRecord getInstanceRecord(int id)
    {
        final Integer key = new Integer(id);
        if (instanceRecords.containsKey(key))
            return (CaptureInstanceRecord)instanceRecords.get(key);
        else
            return null;
    }

	public CaptureInstanceRecord[] getInstanceRecordsForMBean(String mbeanId)
	{
		if (mbeanId == null)
		{
			return null;
		}
		List rv = new LinkedList();

		CaptureInstanceRecord rec = null;
		synchronized (instanceRecords)
		{
			for (Iterator iter = instanceRecords.values().iterator();
				iter.hasNext(); )
			{
				rec = (CaptureInstanceRecord)iter.next();
				if (mbeanId.equals(rec.getMBeanId()))
				{
					rv.add(rec);
				}
			}
		} //end sync (instanceRecords)
		return (CaptureInstanceRecord[])rv.toArray(
			new CaptureInstanceRecord[0]);
	}

	public CaptureInstanceRecord getInstanceRecordForCapture(String captureId)
	{
		if (captureId == null)
		{
			return null;
		}

		CaptureInstanceRecord rec = null;
		synchronized (instanceRecords)
		{
			for (Iterator vals = instanceRecords.values().iterator();
				vals.hasNext(); )
			{
				rec = (CaptureInstanceRecord)vals.next();
				if (captureId.equals(rec.getCaptureId()))
				{
					return rec;
				}
			}
		} //end sync (instanceRecords)
		return null;
	}

	CaptureInstanceRecordImpl
		addInstanceRecord(String mbeanId, String[] captureParams)
	{
		// A null mbeanId returns null without creating a record; otherwise the new record is
		// stored through the overload below.
		if (mbeanId == null)
		{
			return null;
		}
		//create the record
		CaptureInstanceRecordImpl newRec =
			new CaptureInstanceRecordImpl(mbeanId, captureParams);
		return addInstanceRecord(newRec);
	}

	CaptureInstanceRecordImpl
		addInstanceRecord(CaptureInstanceRecordImpl newRec)
	{
		if (newRec == null)
		{
			return null;
		}

		Integer key = new Integer(newRec.getId());
		// A record whose id is already present is not stored and null is returned, leaving the
		// existing record in place, so callers can tell a duplicate from success.
		if (instanceRecords.containsKey(key))
		{
			return null;
		}
		instanceRecords.put(key, newRec);
		return newRec;
	}

	CaptureInstanceRecord removeInstanceRecord(int id)
	{
		Integer key = new Integer(id);
		if (!instanceRecords.containsKey(key))
		{
			return null;
		}
		return (CaptureInstanceRecord)instanceRecords.remove(key);
	}

	public CaptureInstanceRecord[] getInstanceRecords()
	{
		// toArray on the synchronized values view locks the map itself, so no explicit block is
		// needed; the array is in ascending id order.
		return (CaptureInstanceRecord[])instanceRecords.values().toArray(
			new CaptureInstanceRecord[0]);
	}

	public boolean equals(Object o)
	{
		if ((o == null) || !(o instanceof CaptureAgentRecordImpl))
		{
			return false;
		}
		CaptureAgentRecordImpl other = (CaptureAgentRecordImpl)o;

		if (!(systemId == null ?
				other.getSystemId() == null : systemId.equals(
					other.getSystemId())) ||
			!(state == null ?
				other.getState() == null : state.equals(other.getState())))
		{
			return false;
		}


		// Records are compared as sets: the lengths must match and each record must be contained
		// in the other list, using the records' own equals, so order does not matter.
		List otherInstRecs = Arrays.asList(other.getInstanceRecords());
		CaptureInstanceRecord[] instRecs = getInstanceRecords();
		if (instRecs.length != otherInstRecs.size())
		{
			return false;
		}
		for (int i=0; i<instRecs.length; i++)
		{
			if (!otherInstRecs.contains(instRecs[i]))
			{
				return false;
			}
		}
		return true;
	}


	public int hashCode()
	{
		int hash = 0;
		hash = hash * 11 + (systemId == null ? 0 : systemId.hashCode());
		hash = hash * 11 + (state == null ? 0 : state.hashCode());
		CaptureInstanceRecord[] iRecs = getInstanceRecords();
		for (int i=0; i<iRecs.length; i++)
		{
			hash = hash * 11 + iRecs[i].hashCode();
		}
		return hash;
	}



	public String toString()
	{
		return toXML(0, null);
	}

	public String toXML(int numberOfTabs, String namespace)
	{
		StringBuffer buf = new StringBuffer();
		StringUtils.appendChar(numberOfTabs, '\t', buf);
		buf.append("<CaptureAgentRecord");
		buf.append(" systemId=\"").append(systemId).append('\"');
		// Each record is written on its own line one tab deeper; with no records and zero tabs the
		// result is the opening tag, a newline, then the closing CaptureAgentRecord tag.
		buf.append(" state=\"").append(state).append("\">");

		synchronized (instanceRecords)
		{
			for (Iterator iter = instanceRecords.values().iterator();
				iter.hasNext(); )
			{
				buf.append('\n').append(((XMLFormattable)iter.next()).toXML(
					numberOfTabs+1, namespace));
			}
		}

		buf.append('\n');
		StringUtils.appendChar(numberOfTabs, '\t', buf);
		buf.append("</CaptureAgentRecord>");
		return buf.toString();
	}
}
