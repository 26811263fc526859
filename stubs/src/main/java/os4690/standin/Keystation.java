package os4690.standin;

/**
 * Part of the stand-in for the terminal operating system (see OS4690): the keystation device
 * ADXTST1:. Special 0xF1 gives the lights byte (wait 1, offline 2, message pending 4), 0xF3 to
 * 0xF5 the pending, wait and offline messages; setLights()/setMessage() change them (initial
 * lights: property os4690.lights, default 0).
 */
public class Keystation extends Device {
    private static int lights = Integer.getInteger("os4690.lights", 0).intValue();
    private static final String[] messages = { "", "", "" };

    public static synchronized void setLights(int bits) {
        lights = bits;
    }

    /** which: 0 pending, 1 wait, 2 offline. */
    public static synchronized void setMessage(int which, String text) {
        messages[which] = text;
    }

    int special(int option, byte[] out, int outLength, byte[] in, int inLength, int modifier,
                int extent, boolean async) throws OSException {
        synchronized (Keystation.class) {
            if (option == 0xF1) {
                out[0] = (byte) lights;
                return 1;
            }
            if (option >= 0xF3 && option <= 0xF5) {
                byte[] m = messages[option - 0xF3].getBytes();
                int n = Math.min(m.length, Math.min(outLength, out.length));
                for (int i = 0; i < out.length; i++)
                    out[i] = i < n ? m[i] : (byte) ' ';
                return n;
            }
        }
        throw new OSException(OS4690.RC_OPTION_INVALID);
    }
}
