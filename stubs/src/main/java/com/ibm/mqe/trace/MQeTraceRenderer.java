/* Stand-in for the com.ibm.mqe kit: renders a trace point as a line of text. */
package com.ibm.mqe.trace;

import java.util.Date;

public class MQeTraceRenderer {

    public String render(long filter, String text) {
        return new Date() + " [" + Long.toHexString(filter) + "] " + text;
    }
}
