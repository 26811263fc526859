/*
 * Runs one session over a transport that subclasses provide. It keeps a table of channels sorted
 * by channel number; channel 0 carries the greeting and the start and close messages. It also
 * keeps session and channel listeners, which it notifies as channels and the session start and
 * end. setup must run first: it inserts channel 0, sends the greeting, enables I/O and polls until
 * the state reaches active or the greeting timeout passes. startChannel builds a start message
 * from the requested profiles that the peer advertised, sends it on channel 0 and blocks on a
 * reply listener for the outcome. close, terminate and cleanup release the channels, abort them
 * and tell the session listeners.
 */
package com.ibm.beeplite;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Most reads and changes of the channel table happen under this object's monitor, while each
 * listener array is guarded by locking the array object itself.
 */
public abstract class Session {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    /**
     * The state values are ordered, and setup relies on that order when it waits with the test
     * that the state is below SESSION_STATE_ACTIVE.
     */
    public static final int SESSION_STATE_INITIALIZED    = 0;
    /**
     * Session has sent its greeting to the peer
     */
    public static final int SESSION_STATE_GREETING_SENT  = 1;
    public static final int SESSION_STATE_ACTIVE         = 2;
    public static final int SESSION_STATE_TUNING_PENDING = 3;
    public static final int SESSION_STATE_TUNING         = 4;
    public static final int SESSION_STATE_CLOSE_PENDING  = 5;
    public static final int SESSION_STATE_CLOSING        = 6;
    public static final int SESSION_STATE_CLOSED         = 7;
    public static final int SESSION_STATE_ABORTED        = 8;

    /**
     * Event codes: the two channel events go to notifyChannelListeners and the four session events
     * go to notifySessionListeners.
     */
    static final int EVENT_CHANNEL_STARTED   = 1;
    static final int EVENT_CHANNEL_CLOSED    = 2;
    static final int EVENT_SESSION_STARTED   = 3;
    static final int EVENT_SESSION_TUNED     = 4;
    static final int EVENT_SESSION_CLOSED    = 5;
    static final int EVENT_SESSION_SERVERNAME= 6;

    private static final int DEFAULT_MAX_CHANNELS = 32;
    private static final int DEFAULT_MAX_SESSION_LISTENERS = 4;
    private static final int DEFAULT_MAX_CHANNEL_LISTENERS = 8;
    /**
     * The greeting wait in setup lasts at most 60000 ms in 100 ms polls, so at most 600 waits
     * before it gives up.
     */
    private static final int MAX_GREETING_TIMEOUT = 60000;
    private static final int MAX_GREETING_TIMEOUT_INTERVAL = 100;
    // keywords
    static final byte[] GREETING           = new byte[] {'g','r','e','e','t','i','n','g'};
    static final byte[] PROFILE            = new byte[] {'p','r','o','f','i','l','e'};
    static final byte[] START              = new byte[] {'s','t','a','r','t'};
    static final byte[] CLOSE              = new byte[] {'c','l','o','s','e'};
    static final byte[] CDATA              = new byte[] {'C','D','A','T','A'};
    static final byte[] SERVERNAME         = new byte[] {'s','e','r','v','e','r','N','a','m','e'};
    static final byte[] OK                 = new byte[] {'o','k'};
    static final byte[] ERROR              = new byte[] {'e','r','r','o','r'};
    static final byte[] OK_MESSAGE         = new byte[] {'<','o','k',' ','/','>'};

    /**
     * Peer profile URIs come in through setPeerSupportedProfiles, and startChannel reads them to
     * filter the profiles it offers.
     */
    ProfileRegistry _profileRegistry;
    String[] _peerProfiles;
    Properties _tuning;
    SessionCertificate _localCertificate;
    SessionCertificate _peerCertificate;
    int _state;
    /**
     * Filled slots are 0 to _nextSessionListener - 1; the array grows by 4 slots whenever it is
     * full.
     */
    private SessionListener _sessionListeners[] = new SessionListener[DEFAULT_MAX_SESSION_LISTENERS];
    /**
     * Holds pairs: the listener at an even index and its URI filter, or null for every channel, at
     * the next odd index, so _nextChannelListener rises by two per listener.
     */
    private Object _channelListeners[] = new Object[DEFAULT_MAX_CHANNEL_LISTENERS];
    private int _nextSessionListener = 0;
    private int _nextChannelListener = 0;
    /**
     * The first _nextChannel slots stay sorted ascending by channel number so getChannelIndex can
     * binary search them; once setup has run, channel 0 sits at index 0.
     */
    private Channel[] _channels = new Channel[DEFAULT_MAX_CHANNELS];
    private int _nextChannel = 0;
    /**
     * Next number this side will try for a new channel; the constructor sets it and startChannel
     * advances it in steps of two.
     */
    private int _nextChannelNo;
    /**
     * closing is set by close and terminating by terminate; isClosedOrClosing reports either, and
     * startChannel refuses new channels while either is set.
     */
    private boolean closing = false;
    private boolean terminating = false;
    private String _serverName;
 
    static Class sessionClass;
    /**
     * The Class object is looked up once through classForName and cached in sessionClass before it
     * is used as the logger's category.
     */
    private static final Log log = LogFactory.getLog(sessionClass == null ? (sessionClass = classForName("com.ibm.beeplite.Session")) : sessionClass);

    /**
     * These convenience overloads all end up in the package-level startChannel with tuning turned
     * off; -1 is passed as the pool size when the caller gives none.
     */
    public final Channel startChannel(String uri) throws BEEPException,java.io.IOException {
        return startChannel(uri, false, null, null, null, -1);
    }

    public final Channel startChannel(String uri, MessageListener listener, int poolSize) throws BEEPException,java.io.IOException {
        return startChannel(uri, false, null, null, listener, poolSize);
    }

    public final Channel startChannel(StartChannelProfile[] profiles, MessageListener listener, int poolSize) throws BEEPException,java.io.IOException {
        return startChannel(profiles, null, listener, poolSize, false);
    }

    /**
     * Wraps a single URI, its optional data and base64 flag into a one-element profile array.
     */
    public final Channel startChannel(String uri, boolean base64, String data, String server, MessageListener listener, int poolSize) throws BEEPException,java.io.IOException {
        StartChannelProfile[] scp = new StartChannelProfile[1];
        scp[0] = new StartChannelProfile(uri, base64, data);
        return startChannel(scp, server, listener, poolSize, false);
    }

	/**
	 * Sets the flag and the CLOSE_PENDING state together under the session lock.
	 */
	synchronized void setSessionClosing()
	{
            closing = true;
            this._state = Session.SESSION_STATE_CLOSE_PENDING;
	}
	
    public synchronized boolean isClosedOrClosing()
    {
        return closing || terminating;
    }

    /**
     * Closes the session in order: the application channels are detached and cleaned up, then
     * channel 0 is closed, then the state becomes CLOSED and cleanup runs. A call made while
     * closing or terminating returns at once.
     */
    public void close() 
    {
        if(isClosedOrClosing()) {
            return;
        }
 
        setSessionClosing();

        if (log.isTraceEnabled()) {
            log.trace("Closing session with " + (_channels.length - 1) + " open application channels.");
        }
        // we are already closed or in the process of
        if(this._state == Session.SESSION_STATE_CLOSED) {
            return;
        }

        // clearUserChannels copies and nulls slots 1 and up under the lock, so the start-channel
        // listeners called by cleanupChannel run without the session lock held.
        Channel[] channels = clearUserChannels();
        for (int i=0; i<channels.length; i++) {
            if (channels[i] != null) {
                cleanupChannel(channels[i]);
            }
        }

        if (log.isDebugEnabled()) {
            log.debug("Closing Channel 0");
        }

        // Channel 0 is closed only after the application channels have been cleaned up.
        _channels[0].close();
        _channels[0] = null;
       
        this._state = Session.SESSION_STATE_CLOSED;
        // cleanup still disables I/O, aborts any channels left in the table and fires
        // EVENT_SESSION_CLOSED.
        cleanup();
    }

    /**
     * Copies every slot after index 0 up to the array's length, not just up to _nextChannel, so
     * trailing entries are null; for example, a 32-slot table gives a 31-element copy.
     */
    private Channel[] copyUserChannels() {
        int size = _channels.length <= 1 ? 0 : _channels.length - 1;
        Channel[] copy = new Channel[size];
        for (int i=1; i<_channels.length; i++) {
            copy[i-1] = _channels[i];
        }
        return copy;
    }
    
    /**
     * Like copyUserChannels, but also nulls each copied slot while holding the lock; _nextChannel
     * is left unchanged.
     */
    Channel[] clearUserChannels() {
        Channel[] channelList = null;
        
        synchronized (this) {
            
            int size = _channels.length <= 1 ? 0 : _channels.length - 1;
            channelList = new Channel[size];
        
            for (int i=1; i<_channels.length; i++) {
                channelList[i-1] = _channels[i];
                _channels[i] = null;
            }
        }
        return channelList;
    }

    /**
     * Aborts without sending any close message: only the first call acts, the state becomes
     * ABORTED and cleanup aborts every channel still in the table.
     */
    public void terminate(String reason) 
    {
        if (this.terminating) {
            return;
        }
        this.terminating = true;

        if (log.isWarnEnabled()) {
            log.warn("Terminating session ("+reason+").");
        }

        this._state = Session.SESSION_STATE_ABORTED;
        cleanup();
    }

    public final SessionCertificate getLocalCertificate()
    {
        return _localCertificate;
    }
    
    public final SessionCertificate getPeerCertificate()
    {
        return _peerCertificate;
    }

    /**
     * Hands back a copy so callers cannot change the stored peer profile list.
     */
    public final String[] getPeerSupportedProfiles()
    {
        String[] profiles = new String[_peerProfiles.length];
        System.arraycopy(_peerProfiles,0,profiles,0,_peerProfiles.length);
        return profiles;
    }

    /**
     * A null list is stored as an empty array, so a later startChannel finds no matching profile
     * and throws "all profiles unsupported by peer".
     */
    void setPeerSupportedProfiles(String[] profiles)
    {
        if (profiles == null) {
            _peerProfiles = new String[0];
        } else {
            _peerProfiles = new String[profiles.length];
            System.arraycopy(profiles,0,_peerProfiles,0,profiles.length);
        }
    }

    public final ProfileRegistry getProfileRegistry()
    {
        return _profileRegistry;
    }

    public final String getServerName()
    {
        return _serverName;
    }

    void setServerName(String name) 
    {
        _serverName = name;
    }    

    public final Properties getTuningProperties()
    {
        return _tuning;
    }

    /**
     * Returns whether the local endpoint is the initiator. The initiator
     * uses odd channel numbers, incremented by two for each new channel;
     * the other peer uses even channel numbers.
     */
    public final synchronized boolean isInitiator()
    {
        return _nextChannelNo % 2 == 1;
    }

    public final int getSessionState()
    {
        return _state;
    }

    public final void addSessionListener(SessionListener listener)
    {
        synchronized (_sessionListeners) {
            // When full, the array grows by four; for example, a fifth listener moves the first
            // four into an 8-slot array.
            if (_nextSessionListener == _sessionListeners.length) {
                SessionListener[] newListeners = new SessionListener[_nextSessionListener + DEFAULT_MAX_SESSION_LISTENERS];
                System.arraycopy(_sessionListeners,0,newListeners,0,_nextSessionListener);
                _sessionListeners = newListeners;
            }
            _sessionListeners[_nextSessionListener++] = listener;
        }
    }

    public final void removeSessionListener(SessionListener listener)
    {
        synchronized (_sessionListeners) {
            // Only the first matching entry is removed, and the entries after it shift left by
            // one.
            for (int i = 0; i < _sessionListeners.length; i++) {
                if (_sessionListeners[i] == listener) {
                    System.arraycopy(_sessionListeners,i+1,_sessionListeners,i,_sessionListeners.length-i-1);
                    _nextSessionListener--;
                    break;
                }
            }
        }
    }
 
    public final void addChannelListener(ChannelListener listener)
    {
        addChannelListener(listener,null);
    }

    public final void addChannelListener(ChannelListener listener, String uri)
    {
        synchronized (_channelListeners) {
            // The array starts at 8 slots and grows by 8, and entries are added two at a time, so
            // the count stays even and the URI slot always fits next to its listener.
            if (_nextChannelListener == _channelListeners.length) {
                Object[] newListeners = new Object[_nextChannelListener + DEFAULT_MAX_CHANNEL_LISTENERS];
                System.arraycopy(_channelListeners,0,newListeners,0,_nextChannelListener);
                _channelListeners = newListeners;
            }
            _channelListeners[_nextChannelListener++] = listener;
            _channelListeners[_nextChannelListener++] = uri;
        }
    }

    public final void removeChannelListener(ChannelListener listener)
    {
        synchronized (_channelListeners) {
            // Steps by two so only listener slots are compared, and removes the listener and its
            // URI as a pair.
            for (int i = 0; i < _channelListeners.length; i+=2) {
                if (_channelListeners[i] == listener) {
                    System.arraycopy(_channelListeners,i+2,_channelListeners,i,_channelListeners.length-i-2);
                    _nextChannelListener-=2;
                    break;
                }
            }
        }
    }

    /**
     * Only stores state and registers the given listeners; channel listeners passed here get no
     * URI filter. Nothing is sent until setup is called.
     */
    Session(ProfileRegistry profiles, int firstChannelNo, SessionCertificate local,
             SessionCertificate peer, Properties tuningProperties,
             SessionListener[] sessionListeners, ChannelListener[] channelListeners)
    {
        _profileRegistry = profiles;
        _nextChannelNo = firstChannelNo;
        _localCertificate = local;
        _peerCertificate = peer;
        _tuning = tuningProperties;
        if(sessionListeners != null) {
            for (int i=0; i<sessionListeners.length; i++) {
                addSessionListener(sessionListeners[i]);
            }
        }
        if(channelListeners != null) {
            for (int i=0; i<channelListeners.length; i++) {
                addChannelListener(channelListeners[i]);
            }
        }
        _state = Session.SESSION_STATE_INITIALIZED;
    }

    /**
     * Sends this side's greeting and blocks the caller until the session is active or the greeting
     * wait times out.
     */
    final void setup() throws BEEPException  
    {
        SessionReplyListener greetingListener = new ZeroChannelSessionReplyListener(this);
        MessageListener zeroMessageListener = new ZeroChannelMessageListener(this);
        Channel zero = new Channel(this, 0, greetingListener, zeroMessageListener);

        // The table is empty here, so channel 0 lands at index 0, which is where the _channels[0]
        // read below expects it.
        insertChannel(zero);
        
        // send the greeting & enable I/O
        synchronized(greetingListener)
        {        
            // The greeting is built before any I/O is enabled, and it is logged only when debug
            // logging is on.
            byte[] greeting = _profileRegistry.getGreeting(this,null);            
            if (log.isDebugEnabled()) {
                log.debug("Sending Greeting: \n"+new String(greeting));
            }

            // The greeting goes out as a reply on message 0 of channel 0 rather than as a new
            // request.
            Message greetingMsg = new Message(_channels[0],0,null);
            greetingMsg.sendRPY(new ByteOutputDataStream("application/beep+xml",greeting));
            // The state is set before enableIO, so frames that arrive during the exchange take the
            // GREETING_SENT branch of postFrame, which holds the session lock.
            _state = Session.SESSION_STATE_GREETING_SENT;
            enableIO();

            // elapsed counts whole intervals, not measured time: each wait adds 100 even if it
            // ends early, so the loop runs at most 600 times.
            int elapsed = 0;
            while (_state < Session.SESSION_STATE_ACTIVE && 
                   elapsed < MAX_GREETING_TIMEOUT)
            {
                try {
                    // Waiting on greetingListener releases its monitor; because each wait is
                    // bounded, a change to ACTIVE made without a notify is still seen at the next
                    // poll.
                    greetingListener.wait(MAX_GREETING_TIMEOUT_INTERVAL);
                    elapsed+=MAX_GREETING_TIMEOUT_INTERVAL;
                } catch (InterruptedException ie) {
                    if (log.isWarnEnabled()) {
                        log.warn("Greeting interrupted", ie );
                    }
                    // An interrupt ends the wait with an exception instead of continuing to poll.
                    throw new BEEPException("interrupted waiting for greeting");
                }
            }
        }
        // Any state other than ACTIVE after the loop, whether the timeout passed or the state
        // moved to another value, fails setup.
        if (_state != Session.SESSION_STATE_ACTIVE) {
            throw new BEEPException("BEEP Greeting Exchange Timed Out. Possible cause: Non-BEEP Server or SSL Mismatch");
        }
    }
    
    /**
     * Shared by close and terminate: it disables I/O, then collects and empties the table slots
     * under the lock and cleans up each channel outside it.
     */
    final void cleanup()
    {
        if (log.isTraceEnabled()) {
            log.trace("Session.cleanup called");
        }

        disableIO();

        /*
         * shutdown all channels - the channel list is copied and cleared under
         * the lock, and the copied channels are cleaned up outside of it
         */
        List cleanupList = new LinkedList();
        synchronized (this) {
            // Only the first _nextChannel slots are scanned and nulled, and _nextChannel itself is
            // not reset.
            for (int i = 0; i < _nextChannel; i++) {
                if (_channels[i] != null) {
                    cleanupList.add(_channels[i]);
                }
                _channels[i] = null;
            }
        }
        // cleanupChannel calls out to profile listeners, so it runs after the session lock is
        // released.
        Iterator iter = cleanupList.iterator();
        Channel channel = null;
        while(iter.hasNext()) {
            channel = (Channel)iter.next();
            cleanupChannel(channel);
        }
        
        /*
         * No need to send session number since the listener is (obviously) session
         * specific
         */
        notifySessionListeners(Session.EVENT_SESSION_CLOSED, null, null);

        if (log.isTraceEnabled()) {
            log.trace("Session.cleanup exiting");
        }
    }        
    
    /**
     * The profile's start-channel listener gets a chance to close the channel, and a
     * CloseChannelException from it is swallowed, so abort runs for every non-null channel.
     */
    private void cleanupChannel(Channel channel) {
            
        if (channel != null) {
            if (log.isDebugEnabled()) {
                log.debug("Cleaning up channel: "+channel.getNumber() + " prof: " + channel.getProfile());
            }
            // The listener is looked up by the channel's profile and the session's tuning
            // properties; if there is none, the channel is only aborted.
            StartChannelListener scl = _profileRegistry.getStartChannelListener(channel.getProfile(),_tuning);
            if (scl != null) {
                try {
                    scl.closeChannel(channel);
                } catch (CloseChannelException cce) {
                    // ignore it
                }
            }
            channel.abort();
        }
    }

    /**
     * Fails with BEEPException through getChannel if no channel with that number is in the table.
     */
    final void updateRemoteReceiveBufferSize(int channelnum, long ackno, int bufferSize) 
        throws BEEPException
    {
        getChannel(channelnum).updateRemoteReceiveBufferSize(ackno,bufferSize);
    }

    /**
     * Post a frame to the channel for which it was received.
     */
    final void postFrame(Frame frame)
    {
        try {
            // CLOSED and any value outside the known states fall to default, where the frame is
            // dropped with a warning.
            switch(_state) {
                case Session.SESSION_STATE_INITIALIZED:                     
                case Session.SESSION_STATE_GREETING_SENT: 
                    /*
                     * During the greeting exchange phase frames are posted
                     * while holding the Session lock.
                     */
                    synchronized(this) {
                        frame._channel.postFrame(frame);
                    }
                    break;
                case Session.SESSION_STATE_ACTIVE:
                case Session.SESSION_STATE_TUNING:
                case Session.SESSION_STATE_TUNING_PENDING:
                case Session.SESSION_STATE_CLOSE_PENDING:
                case Session.SESSION_STATE_CLOSING:
                case Session.SESSION_STATE_ABORTED:
 
                   // Outside the greeting phase, frames are posted without taking the session
                   // lock.
                   frame._channel.postFrame(frame);
                   break;
                default:
                    if (log.isWarnEnabled()) {
                        log.warn("Dropping frame (illegal state)");
                    }
                    break;                    
            }
        } catch (BEEPException be) {
            if (log.isDebugEnabled()) {
                log.debug("Error posting frame", be);
            }
            // Any BEEPException raised while posting a frame aborts the whole session, not just
            // that channel.
            terminate("posting frame failed; " + be.getMessage());
        }
    }

    /**
     * Transport hook: setup calls it after sending the greeting, and cleanup calls disableIO
     * before releasing the channels.
     */
    abstract void enableIO();

    abstract void disableIO();

    abstract boolean updateLocalReceiveBufferSize(Channel channel, long ackno, int bufferSize, int window)
                                                                                                               throws BEEPException;
    /**
     * Returns a new Session built from the given certificates, tuning properties and registry.
     */
    abstract Session reset(SessionCertificate local,
                            SessionCertificate peer,
                            Properties tuningProperties,
                            ProfileRegistry profileRegistry,
                            Object userData) throws BEEPException; 
    
    abstract int getMaxFrameSize() throws BEEPException;
    
    abstract void sendFrame(Frame frame) throws BEEPException;

    /**
     * Looks up the channel under the session lock and throws BEEPException when the number is not
     * in the table.
     */
    final Channel getChannel(int channelNumber) throws BEEPException
    {
        Channel c = null;
        synchronized(this) {
            int ci = getChannelIndex(channelNumber);
            if (ci == -1) {
                throw new BEEPException("session call on non-existent channel");
            }
            c = _channels[ci];
        }
        return c;
    }
        
    /**
     * Reserves a channel number, sends a start message listing the peer-supported profiles on
     * channel 0, and blocks with no timeout until the reply arrives. It returns the channel only
     * if no error was set and the channel reached ACTIVE.
     */
    final Channel startChannel(StartChannelProfile[] scps, String serverName, 
                               MessageListener listener, int pool, boolean tuning)
            throws BEEPException, java.io.IOException
    {
        int pcnt = 0;
        if (log.isTraceEnabled()) {
            log.trace("Starting new channel");
        }  
        Channel channel0 = null;
        int channelnum = -1;
        synchronized(this) {
        
            channel0 = _channels[0];
            // A missing channel 0, or a session that is closing or terminating, is reported as an
            // IOException before any number is reserved.
            if (channel0 == null || isClosedOrClosing()) {
                throw new java.io.IOException("Session already closed");
            }        
            /*
             * get channel number - must be initiator ? odd : even
             * Increment number for next caller in steps of two to allow peers
             * to use the skipped integers for their requests, and skip numbers
             * already in use.
             */
        	do {
	            // Each pass takes the current number and advances the counter by two, which keeps
	            // the parity chosen at construction. For example, with the counter at 1 the call
	            // uses 1 and leaves 3; if 3 were already in the table, the next call would skip to
	            // 5.
	            channelnum = _nextChannelNo;
	            _nextChannelNo = (_nextChannelNo + 2) % Integer.MAX_VALUE;
        	} 
        	while(getChannelIndex(channelnum) != -1);        
        }
        
        /*
         * initial step: send Start message
         */
        StringBuffer xmlbuf = new StringBuffer(1024);
        // The start element carries the reserved number and, only when a server name is given, a
        // serverName attribute.
        xmlbuf.append("<start number='"+channelnum+
                        (serverName != null ? "' serverName='"+serverName+"' >" : "' >"));
        // Requested profiles are tried in the caller's order, and each one is added only if the
        // peer advertised its URI; the break stops at the first match so it appears only once.
        for (int j = 0; j < scps.length; j++) {
            StartChannelProfile scp = scps[j];
            for (int i = 0; i < _peerProfiles.length; i++) {        
                if (_peerProfiles[i].equals(scp._uri)) {
                    if (log.isTraceEnabled()) {
                        log.trace("Start channel profile: " + scp._uri);
                    }
                    pcnt++;
                    xmlbuf.append("<profile uri='" + scp._uri + "' ");
                    // A profile with no data is self-closing. Otherwise its data is wrapped in
                    // CDATA, with encoding='base64' added when the flag is set; for example, URI u
                    // with null data gives <profile uri='u' />.
                    if (scp._data == null) {
                        xmlbuf.append("/>");
                    } else {
                        if (scp._base64) {
                            xmlbuf.append("encoding='base64' ");
                        }
                        xmlbuf.append("><![CDATA[" + scp._data + "]]></profile>");
                    }
                    break;
                }
            }
        }
        // Fails before anything is sent when none of the requested profiles is one the peer
        // advertised.
        if (pcnt == 0) {
            throw new BEEPException("all profiles unsupported by peer");
        }
        xmlbuf.append("</start>");              
        
        // The new channel is handed to the reply listener, and its _state is read after the reply
        // to decide success.
        Channel ch = new Channel(null, this, channelnum, listener);
        SessionReplyListener srl = null;
        // For tuning, the session and channel 0 are both put into TUNING before the start message
        // is sent.
        if(tuning) {
            _state = Session.SESSION_STATE_TUNING;
            channel0._state = Session.SESSION_STATE_TUNING;
        }
        srl = new DefaultSessionReplyListener(this,ch);
        try {
            // The lock on srl is taken before sending, so wait releases it. The wait can also end
            // through setInterrupted, which is called by channelClosed and calls notifyAll.
            synchronized (srl) {
                if (log.isDebugEnabled()) {
                    log.debug("Sending start channel message: \n" + xmlbuf.toString());
                }
                channel0.sendMSG(new ByteOutputDataStream("application/beep+xml",xmlbuf.toString().getBytes()),srl);
                srl.wait();
                // The interrupted flag set by channelClosed is turned into an
                // InterruptedException, which the catch below reports as an IOException.
                if (srl.isInterrupted()) {
                    throw new InterruptedException("connection lost");
                }
            }
        } catch (InterruptedException ie) {
            if (log.isWarnEnabled()) {
                log.warn("Start channel interrupted ("+ie.getMessage()+").", ie );
            }
            throw new java.io.IOException("connection interrupted while waiting for start-channel reply");
        }
        // Outcome order: an error recorded by the reply listener is thrown first; otherwise the
        // channel must be ACTIVE, or the call fails.
        if (srl.getError() != null) {
            throw srl.getError();
        } else if (ch._state != Session.SESSION_STATE_ACTIVE) {
            throw new BEEPException("channel could not be activated");
        } else {
            // A channel started for tuning is moved from ACTIVE to TUNING before it is returned.
            if(tuning) {
                ch._state = Session.SESSION_STATE_TUNING;
            }
        }
        // Channel listeners hear EVENT_CHANNEL_STARTED only when the start succeeded.
        notifyChannelListeners(ch, Session.EVENT_CHANNEL_STARTED);
        return ch;
    }

    /**
     * Aborts the channel and removes it from the table, and first sends a close message on channel
     * 0 when remove is true. Send failures are swallowed, and channel listeners are told
     * afterwards in every non-null case.
     */
    final void closeChannel(Channel ch, int code, String lang, boolean remove)
    {
        if(ch == null) {
            if (log.isTraceEnabled()) {
                log.trace("Not closing null channel");
            }
            return;
        }
        
        // An already-closed channel is removed here, and the method still goes on; the second
        // removeChannel in the finally then finds no entry and changes nothing.
        if (ch.isClosed()) {
            if (log.isTraceEnabled()) {
                log.trace("Channel is already closed, #: "+ch.getNumber() + " uri: "+ch.getProfile());
            }
            removeChannel(ch);            
        }
        if (log.isTraceEnabled()) {
            log.trace("Closing channel " + ch._channelno + "." );
        }
        try {
            if (log.isTraceEnabled()) {
                log.trace("Closing channel " + ch._channelno + "." );
            }
            if (remove) {

                String closeMsg = null;
                // Closing channel 0 sends only a code. Other channels also carry their number and,
                // when lang is given, xml:lang; for example, channel 3 with code 200 and no lang
                // gives <close number='3' code='200' />.
                if(ch._channelno == 0) {
                    closeMsg = "<close code='"+code+
                         "' />";
                } else {
                    closeMsg = "<close number='"+ch._channelno+
                         "' code='"+code+
                         (lang != null ? "' xml:lang='"+lang+ "' />" : "' />");
                }
                if (log.isDebugEnabled()) {
                    log.debug("Sending channel message: \n" + closeMsg.toString());
                }
                // The close is sent with no reply listener, so this call does not wait for the
                // peer's answer.
                _channels[0].sendMSG(new ByteOutputDataStream("application/beep+xml",closeMsg.getBytes()),null);
            }
        } catch (NullPointerException npe) {

        } catch (BEEPException be) {
            // ignore
        } finally {
            // The finally block aborts and removes the channel even when building or sending the
            // close message throws.
            ch.abort();
            removeChannel(ch);            
        }
        
        notifyChannelListeners(ch, Session.EVENT_CHANNEL_CLOSED);
    }

    /**
     * Binary search over slots 0 to _nextChannel - 1. A null slot is treated like a larger number,
     * so the search moves left. For example, with numbers [0,1,3,5] a search for 4 checks 3 (index
     * 2), then 5 (index 3), and returns -1.
     */
    private int getChannelIndex(int channelNumber)
    {
        int l = 0;
        int u = _nextChannel;
        int m = -1;

        while (l != u) {
            m = l + (u - l) / 2;
            if (_channels[m] != null && _channels[m]._channelno == channelNumber) {
                return m;
            }
            if (_channels[m] != null && _channels[m]._channelno < channelNumber) {
                l = m + 1;
            } else {
                u = m;
            }
        }
        return -1;
    }

    /**
     * Scans from the end to find where the channel keeps the table ascending; an equal number goes
     * after the existing one. The caller must hold the session lock or be the only thread using
     * the table. For example, inserting 3 into [0,1,5] shifts 5 right and returns index 2.
     */
    int insertChannel(Channel channel)
    {
        int ci = _nextChannel;
        while (ci > 0) {
            if (channel._channelno >= _channels[ci-1]._channelno) {
                break;
            }
            ci--;
        }
        Channel[] newChannels;
        // When the table is full, a new array 32 slots longer receives the head [0, ci) here and
        // the shifted tail below.
        if (_nextChannel == _channels.length) {
            newChannels = new Channel[_nextChannel + DEFAULT_MAX_CHANNELS];
            System.arraycopy(_channels,0,newChannels,0,ci);
        } else {
            newChannels = _channels;
        }
        if (ci != _nextChannel) {
            System.arraycopy(_channels,ci,newChannels,ci+1,_nextChannel-ci);
        }
        newChannels[ci] = channel;
        _nextChannel++;
        _channels = newChannels;
        return ci;
    }

    /**
     * Closes the gap by shifting later entries left by one and decrements the count; an unknown
     * channel number leaves the table unchanged.
     */
    synchronized void removeChannel(Channel channel)
    {
        int ci = -1;
        if ((ci = getChannelIndex(channel._channelno)) != -1) { 
            if (ci != _nextChannel - 1) {
                System.arraycopy(_channels,ci+1,_channels,ci,_nextChannel - ci - 1);
            }
            _nextChannel--;
        }
    }
    
    /**
     * Calls each registered listener in order for the event. Only EVENT_SESSION_SERVERNAME can
     * return false: the loop stops at the first listener that rejects the name. Every other event
     * returns true.
     */
    boolean notifySessionListeners(int event, Session reset, String server)
    {
        boolean proceed = true;
        synchronized (_sessionListeners) {
            for (int i = 0; proceed && i < _nextSessionListener; i++) {
                switch (event) {
                case Session.EVENT_SESSION_STARTED:
                    _sessionListeners[i].greetingReceived(this);
                    break;
                case Session.EVENT_SESSION_TUNED:
                    _sessionListeners[i].tuningReset(this,reset);
                    break;
                case Session.EVENT_SESSION_CLOSED:
                    _sessionListeners[i].sessionClosed(this);
                    break;
                case Session.EVENT_SESSION_SERVERNAME:
                    proceed = _sessionListeners[i].confirmServerName(server);
                    break;                
                // An unknown event code logs one warning for each listener and calls none of them.
                default:
                    if (log.isWarnEnabled()) {
                        log.warn("Illegal session listener event: "+event);
                    }
                    break;
                }
            }
        }
        return proceed;
    }

    /**
     * A listener is called when its URI filter is null or equals the channel's _uri.
     * EVENT_CHANNEL_STARTED calls channelStarted, and every other event code calls channelClosed.
     */
    void notifyChannelListeners(Channel ch, int event)
    {
        synchronized (_channelListeners) {
            for (int i = 0; i < _nextChannelListener; i+=2) {
                if (_channelListeners[i+1] == null || ch._uri.equals((String)_channelListeners[i+1])) {
                    if (event == Session.EVENT_CHANNEL_STARTED) {
                        ((ChannelListener)_channelListeners[i]).channelStarted(ch);
                    } else {
                        ((ChannelListener)_channelListeners[i]).channelClosed(ch);
                    }
                }
            }
        }
    }
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError so it can be called
     * from the static logger initialiser.
     */
    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

}
