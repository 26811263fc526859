package os4690.standin;

/**
 * Part of the stand-in for the terminal operating system (see OS4690): the event bits that
 * asynchronous special calls and timers return, which wait() blocks on until the device
 * completes them.
 */
class Events {
    private static int next = 0;
    private static int completed;
    private static int cancelled;
    /** Bits handed out and neither completed nor cancelled yet. */
    private static int pending;
    private static final java.util.Map results = new java.util.HashMap();

    /** A new event bit (bits 0-29 in turn, skipping those still pending). */
    static synchronized int newEvent() {
        for (int i = 0; i < 30 && (pending & (1 << next)) != 0; i++)
            next = (next + 1) % 30;
        int bit = 1 << next;
        next = (next + 1) % 30;
        pending |= bit;
        completed &= ~bit;
        cancelled &= ~bit;
        return bit;
    }

    static synchronized void complete(int bits) {
        completed |= bits;
        pending &= ~bits;
        Events.class.notifyAll();
    }

    /** Completes an event that carries a result (a byte count, an exit code). */
    static synchronized void complete(int bit, int result) {
        results.put(Integer.valueOf(bit), Integer.valueOf(result));
        complete(bit);
    }

    /** The result of a completed event (taken once, which frees the event); the bits themselves if it has none. */
    static synchronized int result(int bits) {
        completed &= ~bits;
        Integer r = (Integer) results.remove(Integer.valueOf(bits));
        return r != null ? r.intValue() : bits;
    }

    /** Blocks until one of the bits completes and returns the completed ones (they stay so until returned). */
    static synchronized int waitFor(int mask) {
        while ((completed & mask) == 0 && (cancelled & mask) == 0) {
            try {
                Events.class.wait();
            } catch (InterruptedException e) {
                return OS4690.RC_CANCELLED;
            }
        }
        int done = completed & mask;
        if (done == 0) {
            cancelled &= ~mask;
            return OS4690.RC_CANCELLED;
        }
        return done;
    }

    static synchronized int cancel(int mask) {
        cancelled |= mask;
        pending &= ~mask;
        Events.class.notifyAll();
        return 0;
    }

    static synchronized int completed() {
        return completed;
    }

    /** An event that completes after time milliseconds. */
    static int timer(final int time) {
        final int bit = newEvent();
        Thread t = new Thread("os4690 timer") {
            public void run() {
                try {
                    Thread.sleep(Math.max(0, time));
                } catch (InterruptedException e) {
                }
                complete(bit);
            }
        };
        t.setDaemon(true);
        t.start();
        return bit;
    }
}
