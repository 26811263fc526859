package com.ibm.retail.si.mgmt.policies;

import com.ibm.retail.si.mgmt.svc.Version;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Random;

/**
 * A PolicyGUID generates a unique number used in policy ids.
 *
 */
public class PolicyGUID
implements Serializable
{
    /**
     * The static IBM Copyright notice attribute.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;


    /**
     * The serial version UID
     */
    static final long serialVersionUID = -8431394640827864569L;
    
    
    private static void initialize()
    {
        long seed = 0;

        //
        // seed with the sum of the local IP address bytes plus the current
        // time; if the address is unavailable only the time is used.
        //
        try
        {
            // The address bytes are signed, so each one adds a value between -128 and 127 to the
            // seed.
            byte[] ipAddr = InetAddress.getLocalHost().getAddress();
            for (int i = 0; i < ipAddr.length; i++)
            {
                seed += ipAddr[i];
            }
        }
        catch (Throwable t)
        {

        }

        // Without a local address, the seed is the current time alone.
        seed += System.currentTimeMillis();

        random = new Random(seed);
    }

    private static Random random = null;

    public static String getGUID()
    {
        return Integer.toString(PolicyGUID.getGUIDInt());
    }

    /**
     * This is synchronized so that the lazy initialization and the shared Random are used by one
     * thread at a time.
     */
    public synchronized static int getGUIDInt()
    {
        if (random == null)
            initialize();

        //
        // slow things down a bit.
        //
        try
        {
            // The short pause makes each call take at least a few milliseconds.
            Thread.sleep(5);
        }
        catch (Exception e)
        {
            //
            // ignore
            //
        }

        int value = random.nextInt();
        // Math.abs(Integer.MIN_VALUE) stays negative, so MIN_VALUE is replaced by MAX_VALUE to
        // keep the result non-negative.
        if (value == Integer.MIN_VALUE)
        {
            value = Integer.MAX_VALUE;
        }
        else
        {
            value = Math.abs(value);
        }

        return value;
    }
}
