package com.ibm.retail.saf.wata.servlet.objective;

import msg.w.Message;

/**
 * The UDPServletClose class represents a UDP object informing the
 * servlet that it should close down its datagram session.
 */
public class UDPServletClose extends Message {
}
