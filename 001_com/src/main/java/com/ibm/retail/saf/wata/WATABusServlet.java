package com.ibm.retail.saf.wata;

import com.ibm.retail.saf.wata.servlet.AbstractServlet;

import java.io.IOException;
import java.net.Socket;

import msg.w.Message;

/**
 * Implements bus member behaviour that is required for bus operation.  
 * A Bus may receive events or messages from other agents (or bundles), and 
 *  the accompanying actions may involve modification of the bus state or otherwise
 *  require the use of the send operation.
 * 
 */
class WATABusServlet implements AbstractServlet {

    private WATABus bus = null;
    
    /**
     * Does nothing: this member only acts as the source of bus notices.
     */
    public void send( AbstractServlet origin, Message msg ) throws IOException {
    }
    
	public void initialize(Socket socket, int servletId) throws IOException {
	}

	public void start() {
	}
	
	public void run() {
	}
	
	public void stop() {
	}

	/**
	 * @param bus The bus to set.
	 */
	public void setBus(WATABus bus) {
		this.bus = bus;
	}
	
	/**
	 * Id 0 never collides with a client servlet, because getNextServletId starts at 1.
	 */
	public int getServletId() {
		return 0;
	}
	
	public String getServiceName() {
	    return this.bus.getServiceName();
	}

	public String getAgentName() {
		return "WATABus-" + getServiceName();
	}
}
