/* Stand-in for the com.ibm.mqe kit: writes rendered trace points to a stream. */
package com.ibm.mqe.trace;

import com.ibm.mqe.MQeTraceHandler;

import java.io.PrintStream;

public class MQeTraceToReadable implements MQeTraceHandler {

    private PrintStream out;
    private MQeTraceRenderer renderer;

    public MQeTraceToReadable() {
        this(System.out, new MQeTraceRenderer());
    }

    public MQeTraceToReadable(PrintStream out, MQeTraceRenderer renderer) {
        this.out = out;
        this.renderer = renderer;
    }

    public void traceMessage(long filter, String text) {
        out.println(renderer.render(filter, text));
        out.flush();
    }
}
