package com.ibm.OS4690;

import java.rmi.RemoteException;

public class DMRequestRouter implements DMDeathRegistry.Listener,
                                        DMBirthRegistry.Listener {
	private DMProxyRegistry registry;
	private DMRequestQueue qPending;
	private DMRequestQueue qWaitForPresence;

	public DMRequestRouter(DMProxyRegistry registry, DMRequestQueue qPending) {
		this.registry = registry;
		this.qPending = qPending;
		qWaitForPresence = new DMRequestQueue(DMRequestQueue.PROXY_BY_ID);
		DMBirthRegistry.singleton().addListener(this);
		// Registers for proxy births and deaths so queued requests are routed again when a proxy
		// appears or dies.
		DMDeathRegistry.singleton().addListener(this, DMDeathRegistry.ORDER_LAST);
	}

	private static final int ROUTE_STATE_GET_PROXY = 1;
	private static final int ROUTE_STATE_DEFAULT_PROXY = 2;
	private static final int ROUTE_STATE_ERROR = 3;
	private static final int ROUTE_STATE_UNRECOVERABLE = 4;
	private static final int ROUTE_STATE_COMPLETE = 5;  // in this case, exactly one of the following is true:
	                                                    // proxy == null --> request has been queued
	                                                    // proxy != null --> request has been passed to proxy
	private static final int ROUTE_ACTION_SEND_REQUEST = 17;
	private static final int ROUTE_ACTION_NOOP = 18;
	/**
	 * State machine: find the request's proxy, otherwise follow the device policy's recovery
	 * action, ending COMPLETE (sent or queued) or UNRECOVERABLE (an error reply to the sender).
	 */
	public void routeRequest(DMRequest req) {
		int state = ROUTE_STATE_GET_PROXY;
		int action;
		
		DMProxyRegistry.GetProxyResult result = null;
		DMProxy proxy = null;
		do {
			action = ROUTE_ACTION_NOOP;  // default action is to do nothing
			switch (state) {
			case ROUTE_STATE_GET_PROXY:
				try {
					// If getProxy throws and the handler returns, result stays null and the next
					// line throws NullPointerException.
					result = registry.getProxy(req);
				} catch (RemoteException e) {
					DMObjectRegistry.handleRemoteException(e);
				}
				
				proxy = result.getProxy();
				if (proxy == null) {
					// no proxy found; let the device policy decide how to recover
					state = ROUTE_STATE_ERROR;  // previous state: ROUTE_STATE_GET_PROXY
				} else {
					action = ROUTE_ACTION_SEND_REQUEST;
				}
			    break;
			case ROUTE_STATE_DEFAULT_PROXY:
				try {
					proxy = registry.getDefaultProxy();
				} catch (RemoteException e) {
					DMObjectRegistry.handleRemoteException(e);
				}
				
				if (proxy == null) {
					state = ROUTE_STATE_UNRECOVERABLE;
				} else {
					action = ROUTE_ACTION_SEND_REQUEST;
				}
				break;
			case ROUTE_STATE_ERROR:  // ask the device policy for a recovery action based on the proxy state
				int proxyState = -1;
				
				try {
					proxyState = registry.getProxyState(result);
				} catch (RemoteException e) {
					DMObjectRegistry.handleRemoteException(e);
				}
				
				// The policy returns 256 to wait for presence, 257 for disabled, 258 for default
				// proxy, or a ROUTE_ACTION value.
				action = result.getDevicePolicy().getRecoveryAction(proxyState, req.getDevice());
				break;
			case ROUTE_STATE_COMPLETE:
				// do nothing; skip error message handling...
				break;
			case ROUTE_STATE_UNRECOVERABLE:
				// use the default (NOP) action...
				break;
			default:
				throw new RuntimeException("bad state value: " + state);
			}  // switch (state)
			
			// determine what the next state will be based on the action
			switch (action) {
			case ROUTE_ACTION_SEND_REQUEST:
				try {
					// Queued as pending before the handoff so a proxy death during handling can
					// find and reroute it.
					qPending.addRequest(proxy, req);
					try {
						req.passSelfToProxy(proxy);
					} catch (RemoteException e) {
						// already pending on this proxy; DMDeathRegistry reroutes it from there...
						DMDeathRegistry.singleton().dmDied(proxy);
					}
					
					state = ROUTE_STATE_COMPLETE;
				} catch (RemoteException e) {
					// proxy has croaked, try something else...
					if (state == ROUTE_STATE_DEFAULT_PROXY) {
						state = ROUTE_STATE_UNRECOVERABLE;
					} else {
						// try to get a new proxy in registry...
						state = ROUTE_STATE_GET_PROXY;
					}
				}
				break;
			case ROUTE_ACTION_NOOP:
				break;
			case 256:  // queue the request until the proxy is present
				// Parked by proxy ID until handleDMBirth reroutes it.
				qWaitForPresence.addRequest(result.getProxyID(), req);
				state = ROUTE_STATE_COMPLETE;
				break;
			case 257:  // proxy disabled
				state = ROUTE_STATE_UNRECOVERABLE;
				break;
			case 258:  // fall back to the default proxy
				state = ROUTE_STATE_DEFAULT_PROXY;
				break;
			default:
				throw new RuntimeException("bad action value: " + action);
			}
		} while (state != ROUTE_STATE_UNRECOVERABLE && state != ROUTE_STATE_COMPLETE);

		switch (state) {
		case ROUTE_STATE_UNRECOVERABLE:
			int proxyState = -1;
			
			DMParser parser = DMParser.PARSERS[req.getDevice() - 1];
			
			// result is null only if no lookup ever finished, and proxyState then stays -1.
			if (result != null) {
				try {
					proxyState = registry.getProxyState(result);
				} catch (RemoteException e) {
					DMObjectRegistry.handleRemoteException(e);
				}					
			} else {
				proxyState = -1;
			}
			JAttachMessage msg = parser.createProxyErrorMessage(proxyState, req);
			try {
				JAttachMsgSenderImpl.singleton(this).sendMessage(msg);
			} catch (RemoteException e) {
				DMObjectRegistry.handleRemoteException(e);
			}
			// The request returns to its pool only on the error path; sent requests are released
			// elsewhere.
			req.markServiced();

			break;

		case ROUTE_STATE_COMPLETE:
			// hey, life is good...
			break;
		default:
			throw new RuntimeException("bad final state value: " + state);
		}
	}

	public void handleDMBirth(DMProxy proxy) {
		// Requests waiting for this proxy run through the full routing again now that it exists.
		rerouteRequests(proxy, qWaitForPresence);
	}
	
	public void handleDMDeath(DMProxy proxy) {
		// Requests pending on a dead proxy are rerouted, which may pick another proxy or the
		// default.
		rerouteRequests(proxy, qPending);
	}

	private void rerouteRequests(DMProxy proxy, DMRequestQueue q) {
		DMRequestQueue.RequestListNode reqListList;
		
		try {
			reqListList = q.removeRequests(proxy);
		} catch (RemoteException e) {
			// proxy has died; DMDeathRegistry will manage our fate...
			DMDeathRegistry.singleton().dmDied(proxy);
			return;
		}
		
		while (reqListList != null) {
			routeRequest(reqListList.req);
			reqListList = reqListList.link;
		}
	}
	
}
