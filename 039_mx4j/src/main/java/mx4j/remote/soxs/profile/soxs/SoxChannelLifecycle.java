/*
 * Callback contract that is notified when a channel starts, with its encoding flag and start data,
 * and when it closes; either callback may refuse by throwing.
 */
package mx4j.remote.soxs.profile.soxs;

import com.ibm.beeplite.Channel;
import com.ibm.beeplite.CloseChannelException;
import com.ibm.beeplite.StartChannelException;
import com.ibm.retail.si.mgmt.Version;

public interface SoxChannelLifecycle {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    public void onStart(Channel channel, boolean encoding, String startdata) throws StartChannelException;
    public void onClose(Channel channel)  throws CloseChannelException;
    
}
