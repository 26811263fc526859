/*
 * A lazily created singleton wraps the shared ThreadPool: the constructor registers one Task under
 * SIGNAL_REQUEST, and dispatchRequest signals that ID with a proxy and request pair, which the
 * Task unpacks on a pool thread.
 */
package com.ibm.OS4690;

import com.ibm.retail.oscommon.util.ThreadPool;
import com.ibm.retail.oscommon.util.ThreadPoolTask;

// hands requests off to local proxies on threads from the shared ThreadPool
public class DMThreadPool {
	private final static int SIGNAL_REQUEST = 1;
	
	private static DMThreadPool singleton;
	public static synchronized DMThreadPool singleton() {
		if (singleton == null) {
			singleton = new DMThreadPool();
		}
		return singleton;
	}
	
	private ThreadPool pool;
	
	public DMThreadPool() {
		pool = ThreadPool.singleton();
		pool.registerTask(this, SIGNAL_REQUEST, task);
	}
	
	private class Request {
		public DMProxyLocal proxy;
		public DMRequest req;
		
		public Request(DMProxyLocal proxy, DMRequest req) {
			this.proxy = proxy;
			this.req = req;
		}
	}
	
	private class Task implements ThreadPoolTask {
		/**
		 * Any exception from processRequest is printed and dropped, so the pool thread goes on and
		 * the caller is not told.
		 */
		public void run(ThreadPool pool, Object owner, int id, Object data) {
			Request requestData = (Request)data;
			try {
				requestData.proxy.processRequest(requestData.req);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	private Task task = new Task();
	
	public void dispatchRequest(DMProxyLocal proxy, DMRequest req) {
		synchronized(this) {
			pool.signal(this, SIGNAL_REQUEST, new Request(proxy, req));
			pool.registerTask(this, SIGNAL_REQUEST, task);
		}
	}
}
