package com.ibm.OS4690;

/*
 * Central table of pending requests, tagged with the proxy that sent them.
 */
public class DMPendingRequests {
	private static DMPendingRequests singleton;
	
	public static synchronized DMPendingRequests singleton() {
		if (singleton == null) singleton = new DMPendingRequests();
		return singleton;
	}

	/*
	 * Keep a list of requests tagged with source
	 * When a message comes, the table is searched for a corresponding request
	 * When a source device dies, the table is searched for a corresponding 
	 *  sending proxy
	 *  
	 *  Queue (list) operations are O(1), for bookkeeping
	 *  Deletion is O(n)
	 */
	public static class RequestListNode {
		public RequestListNode link;
		public DMProxy proxy;
		public DMRequest req;
		
		public RequestListNode(DMProxy proxy, DMRequest req) {
			this.proxy = proxy;
			this.req = req;
		}
	}
	
	/**
	 * Sentinel head node with no proxy or request; real entries start at its link, so removal
	 * never needs to special-case the first element.
	 */
	private RequestListNode reqListHead = new RequestListNode(null, null);
	/**
	 * The tail starts at the sentinel while the list is empty; appends go to the tail in O(1).
	 */
	private RequestListNode reqListTail = reqListHead;
	
	public static final int REMOVE_RESULT_REQUEST_FOUND = 1;
	public static final int REMOVE_RESULT_REQUEST_NOT_FOUND = 2;
	public static final int REMOVE_RESULT_NO_REQUEST = 3;

	public static class RemoveResult {
		public int resultType;
		public DMRequest req;
	}

	public synchronized void addRequest(
		DMProxy proxy, DMRequest req)
	{
		reqListTail.link = new RequestListNode(proxy, req);
		reqListTail = reqListTail.link;
	}

	public synchronized void removeAssociatedRequest(
		JAttachMessage rsp, RemoveResult result)
	{
		// Only DMResponse carries a message ID to match; any other message reports NO_REQUEST.
		if (!(rsp instanceof DMResponse)) {
			result.resultType = REMOVE_RESULT_NO_REQUEST;
			result.req = null;
			return;
		}

		RequestListNode prev = reqListHead;
		int rspID = ((DMResponse)rsp).getMessageID();
		while (prev.link != null) {
			// Only the first request with a matching ID is removed; duplicates stay queued.
			if (prev.link.req.getMessageID() == rspID) {
				result.resultType = REMOVE_RESULT_REQUEST_FOUND;
				result.req = prev.link.req;
				// Removing the last node must move the tail back, or later appends would attach to
				// an unlinked node.
				if (reqListTail == prev.link) {
					prev.link = null;
					reqListTail = prev;
				} else {
					prev.link = prev.link.link;
				}
				return;
			}
			prev = prev.link;
		}
		result.resultType = REMOVE_RESULT_REQUEST_NOT_FOUND;
		result.req = null;
	}

	/**
	 * Unlinks every request sent by proxy and returns them chained through link, in reverse order;
	 * null if none.
	 */
	public synchronized RequestListNode removePendingRequests(
		DMProxy proxy)
	{
		RequestListNode result = null;
		RequestListNode prev = reqListHead;
		while (prev.link != null) {
			if (DMProxyLocal.equals(prev.link.proxy, proxy)) {
				RequestListNode targ = prev.link;
				if (prev.link == reqListTail) reqListTail = prev;
				prev.link = prev.link.link;
				targ.link = result;
				result = targ;
			} else {
				// Only advance when nothing was removed, so consecutive matches are all seen.
				prev = prev.link;
			}
		}
		return result;
	}
}
