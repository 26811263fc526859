package os4690.standin;

/**
 * Part of the stand-in for the terminal operating system (see OS4690): the touch screen driver
 * ADXPIZ0: in calibration mode. Each special call starts an asynchronous wait for the next touch
 * (start, left target, right target, reset) and returns its event; touch() completes it, as the
 * operator touching the screen would. With the property os4690.touch.auto=MS every wait is
 * touched after MS milliseconds.
 */
public class Touch extends Device {
    private static int pending;
    private static int touches;

    /** Completes the driver's pending wait; false if none is pending. */
    public static synchronized boolean touch() {
        if (pending == 0)
            return false;
        touches++;
        Events.complete(pending);
        pending = 0;
        return true;
    }

    /** The number of touches the driver has reported. */
    public static synchronized int touches() {
        return touches;
    }

    int special(int option, byte[] out, int outLength, byte[] in, int inLength, int modifier,
                int extent, boolean async) {
        final int ev = Events.newEvent();
        synchronized (Touch.class) {
            pending = ev;
        }
        String auto = System.getProperty("os4690.touch.auto");
        if (auto != null) {
            final long ms = Long.parseLong(auto);
            Thread t = new Thread("os4690 touch") {
                public void run() {
                    try {
                        Thread.sleep(ms);
                    } catch (InterruptedException e) {
                    }
                    synchronized (Touch.class) {
                        if (pending == ev)
                            touch();
                    }
                }
            };
            t.setDaemon(true);
            t.start();
        }
        return ev;
    }
}
