package com.ibm.retail.saf.wata.agent.objective;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import msg.w.Message;
import msg.w.ServiceMemberAdded;
import msg.w.ServiceMemberQueryRequest;
import msg.w.ServiceMemberQueryResponse;

/**
 * A LoopbackObjectiveAgent provides an alternative to the TCPObjectiveAgent for
 * WATAObjective's which do not operate, or have a method handler at the "hub".
 */
public class LoopbackObjectiveAgent extends ObjectiveAgent {

	private Object closeLock = new Object();
	
	private boolean closed = false;
	
	/**
	 * The agent's message queue
	 */
	private LinkedList messageQueue = new LinkedList();
	
	/**
	 * The objective initializer
	 */
	private ObjectiveInitializer init = null;
	
	/**
	 * The list of the names of the service members currently connected
	 */
	private Vector memberList = new Vector();

	/**
	 * Start the agent without connecting to a server
	 * @param host The host name (not used)
	 * @param initializer The initializer
	 */
	public void open(String host, ObjectiveInitializer initializer) {
		// No server connection is made, so the servlet id stays -1.
		init = initializer;
		start();
	}
	
	/**
	 * @param message
	 * @see com.ibm.retail.saf.wata.agent.objective.ObjectiveAgent#send(msg.w.Message)
	 */
	public synchronized void send(Message message) throws IOException {
		// Every sent message is queued for readMessageQueue, query requests included.
		messageQueue.addLast(message);
		if(message instanceof ServiceMemberQueryRequest) {
			// Member queries are answered locally from a snapshot of memberList and delivered to
			// listeners as an object event.
			ServiceMemberQueryResponse smqr = new ServiceMemberQueryResponse((ServiceMemberQueryRequest) message);
			String a[] = new String[memberList.size()];
			int x = 0;
			Iterator i = memberList.iterator();
			while(i.hasNext()) {
				a[x++] = (String) i.next();
			}
			smqr.setMemberNames(a);
			provideMessage(smqr);
		}
	}

	public synchronized Message readMessageQueue() {
		// An empty queue returns null instead of blocking.
		if(messageQueue.size() == 0) {
			return null;
		}
		Message m = (Message) messageQueue.getFirst();
		messageQueue.removeFirst();
		return m;
	}
	
	public synchronized int getMessageQueueLength() {
		return messageQueue.size();
	}
	
	public synchronized void clearMessageQueue() {
		messageQueue.clear();
	}

	/**
	 * Serve up a message
	 * @param m The message to deliver to listeners
	 */
	public synchronized void provideMessage(Message m) {
		ObjectiveAgentEvent oae = new ObjectiveAgentEvent(this);
		oae.setObject(m);
		sendEvent(oae);
	}
	
	/**
	 * Set a new service member name
	 * @param agentName The agent (member) name for the new member
	 */
	public synchronized void addServiceMember(String agentName) {
		memberList.add(agentName);
		provideMessage(new ServiceMemberAdded(agentName));
	}
	
	/**
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		ObjectiveAgentEvent oae = new ObjectiveAgentEvent(this);
		oae.setEvent(ObjectiveAgentEvent.EVENT_CONNECTION_ESTABLISHED);
		// The agent's own name is listed before the established event goes out, and it is removed
		// before connection lost is sent.
		memberList.add(init.getAgentName());
		sendEvent(oae);
		synchronized(closeLock) {
			try {
				// The loop covers spurious wakeups and a close that arrives before run reaches
				// wait.
				while(!closed) {
					closeLock.wait();
				}
			} catch(Exception e) {}
		}
		ObjectiveAgentEvent oae1 = new ObjectiveAgentEvent(this);
		memberList.remove(init.getAgentName());
		oae1.setEvent(ObjectiveAgentEvent.EVENT_CONNECTION_LOST);
		sendEvent(oae1);
	}
	
	/**
	 * This only releases run. The inherited dispatcher stays open, so run can still deliver
	 * connection lost.
	 */
	public void close() {
		synchronized(closeLock) {
			closed = true;
			closeLock.notify();
		}
	}
	
	/**
	 * @return The description
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return "[" + "LoopbackObjectiveAgent" + "]";
	}

}
