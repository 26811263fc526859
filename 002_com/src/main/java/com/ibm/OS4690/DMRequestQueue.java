/*
 * Keeps routed requests in a singly linked list with a sentinel head, each tagged by proxy ID or
 * by proxy reference according to the mode fixed at construction. Requests are appended at the
 * tail and later unlinked one at a time by message ID or all together for one proxy; the list
 * methods synchronize on the queue.
 */
package com.ibm.OS4690;

import java.rmi.RemoteException;

public class DMRequestQueue {
	public static final int PROXY_BY_ID = 1;
	public static final int PROXY_BY_REFERENCE = 2;
	private int proxyMode;

	private static DMRequestQueue singletonPending;
	public static synchronized DMRequestQueue getPending() {
		if (singletonPending == null) {
			singletonPending = new DMRequestQueue(PROXY_BY_REFERENCE);
		}
		return singletonPending;
	}

	public static class RequestListNode {
		public DMProxy proxy;
		public int proxyID;
		public DMRequest req;
		public RequestListNode link;
		
		public RequestListNode(DMProxy proxy, int proxyID, DMRequest req) {
			this.proxy = proxy;
			this.proxyID = proxyID;
			this.req = req;
		}
	}
	
	/**
	 * The sentinel is never unlinked, so removal can always work on current.link; the tail points
	 * at the sentinel when the list is empty.
	 */
	private RequestListNode reqListHead = new RequestListNode(null, -1, null);
	private RequestListNode reqListTail = reqListHead;
	
	public DMRequestQueue(int proxyMode) {
		this.proxyMode = proxyMode;
	}
	
	public void addRequest(DMProxy proxy, DMRequest req) throws RemoteException {
		// proxy.getID() is called even in reference mode, so this overload can throw
		// RemoteException.
		addRequest(proxy, proxy.getID(), req);
	}

	public void addRequest(int proxyID, DMRequest req) {
		if (proxyMode != PROXY_BY_ID) {
			throw new IllegalStateException("not in ID mode");
		}
		addRequest(null, proxyID, req);
	}
	
	private synchronized void addRequest(DMProxy proxy, int proxyID, DMRequest req) {
		reqListTail.link = new RequestListNode(proxy, proxyID, req);
		reqListTail = reqListTail.link;
	}
	
	public synchronized void removeRequestByMessageID(int messageID, DMRequestQueue.RemoveResult removeResult) {
		RequestListNode current = reqListHead;
		while (current != null && current.link != null) {
			if (current.link.req.getMessageID() == messageID) {
				removeResult.resultType = DMRequestQueue.REMOVE_RESULT_REQUEST_FOUND;
				removeResult.req = current.link.req;
				
				if (reqListTail == current.link) {
					reqListTail = current;
				}
				current.link = current.link.link;
				
				return;
			}
			current = current.link;
		}

		removeResult.resultType = DMRequestQueue.REMOVE_RESULT_REQUEST_NOT_FOUND;
		removeResult.req = null;
	}
	
	public synchronized RequestListNode removeRequests(DMProxy proxy) throws RemoteException {
		RequestListNode discardHead = null;
		RequestListNode current = reqListHead;

		boolean match;
		int proxyID = -1;
		if (proxyMode == PROXY_BY_ID) {
			proxyID = proxy.getID();
		}

		// After a match current is not advanced, so adjacent matches are caught too; unlinked
		// nodes are pushed onto discardHead, giving reverse queue order, for example A1, B, A2
		// returns A2 then A1, or null if none match.
		while (current != null && current.link != null) {
			if (proxyMode == PROXY_BY_ID) {
				match = current.link.proxyID == proxyID;
			} else {
				match = DMProxyLocal.equals(current.link.proxy, proxy);
			}
			if (match) {
				RequestListNode discard = current.link;
				if (current.link == reqListTail) {
					reqListTail = current;
				}
				current.link = current.link.link;
				discard.link = discardHead;
				discardHead = discard;
			} else {
				current = current.link;
			}
		}
		
		return discardHead;
	}
	
	public static class RemoveResult {
		public int resultType;
		public DMRequest req;
	}

	public static final int REMOVE_RESULT_REQUEST_FOUND = 1;
	public static final int REMOVE_RESULT_REQUEST_NOT_FOUND = 2;
}
