package com.ibm.beeplite;

/**
 * Implements the message listener for channel zero.
 */
public class ZeroChannelMessageListener implements MessageListener {

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  /**
   * The logger is bound to the Class object cached in zeroChannelMessageListenerClass, which is
   * looked up by name on first use through classForName.
   */
  private static org.apache.commons.logging.Log log = org.apache.commons.logging.LogFactory.getLog(ZeroChannelMessageListener.zeroChannelMessageListenerClass == null ? (ZeroChannelMessageListener.zeroChannelMessageListenerClass = ZeroChannelMessageListener.classForName("com.ibm.beeplite.ZeroChannelMessageListener")) : ZeroChannelMessageListener.zeroChannelMessageListenerClass);
  private Session _session;
  private ProfileRegistry _profileRegistry;
  private Properties _tuningProps;

  /**
   * Creates the channel zero message listener, given the associated session.
   * 
   * @param session the associated session.
   */
  ZeroChannelMessageListener(Session session) {
    _session = session;
    _profileRegistry = _session.getProfileRegistry();
    _tuningProps = _session.getTuningProperties();
  }

  /**
   * Receives a start or close request on channel zero.
   * 
   * @param msg the message from the API.
   * @exception BEEPError for error condition resulting in BEEP error message.
   * @exception AbortChannelException for error condition that terminates channel zero.
   */
  public void receiveMSG(Message msg) throws BEEPError, AbortChannelException {
    InputDataStream ids = msg.getInputStream();
    BufferSegment datseg = ids.getNextSegment();
    // Only the first data segment is scanned, so the whole start or close element must arrive in
    // that one segment.
    ZeroScanner scanner = new ZeroScanner(datseg._data);
    String s = scanner.readTopElement();
    byte[] barray = s.getBytes();
    // Only the first START.length bytes of the element name are compared, so an element that
    // begins with the start name also matches.
    if (Util.arrayCompare(_session.START, 0, barray, 0, _session.START.length)) {
      startChannel(msg, scanner);
    } else if (Util.arrayCompare(_session.CLOSE, 0, barray, 0, _session.CLOSE.length)) {
      closeChannel(msg, scanner);
    } else {
      throw new BEEPError(501, "unknown element in MSG");
    }
  }

  /**
   * Processes request to API to establish a channel.
   * 
   * @param msg the message from the API.
   * @param scanner the scanner.
   * @exception BEEPError for error condition resulting in BEEP error message.
   */
  private void startChannel(Message msg, ZeroScanner scanner) throws BEEPError {
    Channel ch = null;
    StartChannelListener scl = null;
    StartChannelProfile scp = null;
    // Parsing, the server-name check and the channel insert all run under the session lock, so two
    // start requests can never register channel numbers at the same moment.
    synchronized (_session) {
      if (log.isTraceEnabled()) log.trace("Start message received");
      int cno = scanner.readNumber();
      String svrname = scanner.readURL(_session.SERVERNAME);
      // Profiles are tried in the order the peer offered them; the first one with a registered
      // listener is used. When none is left, readProfile throws BEEPError 501 and this loop ends.
      do {
        scp = scanner.readProfile(true);
        scl = _profileRegistry.getStartChannelListener(scp._uri, _tuningProps);
      } while (scl == null);
      try {
        if (log.isTraceEnabled()) log.trace("Starting new channel with profile " + scp._uri + " (" + svrname + ").");
        if (svrname != null) {
          // A server name given by the peer must equal any name the session already holds; a new
          // name is offered to the session listeners with event 6 before it is stored.
          if (_session.getServerName() != null && svrname != null && !svrname.equals(_session.getServerName())) {
            if (log.isWarnEnabled()) log.warn("Server name mismatch (" + _session.getServerName() + "/" + svrname + ").");
            throw new BEEPError(501, "server name mismatch");
          }
          if (!_session.notifySessionListeners(Session.EVENT_SESSION_SERVERNAME, null, svrname)) {
            if (log.isWarnEnabled()) log.warn("Server name rejected (" + svrname + ").");
            throw new BEEPError(553, "server name rejected");
          }
          if (svrname != null) {
            _session.setServerName(svrname);
          }
        }
        ch = new Channel(scp._uri, _session, cno);
        ch._data = scp._data;
        scl.startChannel(ch, scp._base64, ch._data);
      } catch (TuningResetException tre) {
        if (log.isTraceEnabled()) log.trace("Tuning reset");
        _session.notifySessionListeners(Session.EVENT_SESSION_TUNED, tre._session, null);
        return;
      }
      // The channel is marked with STATE_ACTIVE and inserted only after the profile listener has
      // accepted the start.
      ch._state = Channel.STATE_ACTIVE;
      _session.insertChannel(ch);
    }
    // The reply is sent outside the session lock. If sending fails, the channel stays inserted but
    // channel listeners are not told about it.
    try {
      String start = scl.getStartData();
      // Start data from the listener is wrapped in CDATA, and the encoding attribute is added when
      // getStartEncoding is true. Example: uri "x", no data, no encoding gives "<profile uri='x'
      // />".
      String profileReply = "<profile uri='" + scp._uri + (scl.getStartEncoding() ? "' encoding='base64' " : "' ") + (start != null ? "><![CDATA[" + start + "]]></profile>" : "/>");
      if (log.isDebugEnabled()) log.debug("Sending reply: \n" + profileReply);
      msg.sendRPY(new ByteOutputDataStream("application/beep+xml", profileReply.getBytes()));
    } catch (BEEPException be) {
      return;
    }
    _session.notifyChannelListeners(ch, Session.EVENT_CHANNEL_STARTED);
  }

  /**
   * Processes request to API to terminate a channel.
   * 
   * @param msg the message from the API.
   * @param scanner the scanner.
   * @exception BEEPError for error condition resulting in BEEP error message.
   */
  private void closeChannel(Message msg, ZeroScanner scanner) throws BEEPError {
    int cno;
    Channel ch = null;
    // A close without a readable number attribute is handled as channel 0, which closes the whole
    // session.
    try {
      cno = scanner.readNumber();
    } catch (BEEPException be) {
      cno = 0;
    }
    // The code, language and content of the close element are parsed only to check it; the values
    // are dropped.
    scanner.readCodeLangContent(_session.CLOSE);
    if (cno == 0) {
      if (log.isTraceEnabled()) log.trace("Close session request received");
      _session.close();
    } else {
      if (log.isDebugEnabled()) log.debug("Close channel request (" + cno + ") received.");
      try {
        ch = _session.getChannel(cno);
        if (ch != null) {
          _session.closeChannel(ch, 200, null, false);
          // No OK reply is sent when closing the channel has left the session closed or closing.
          if (!_session.isClosedOrClosing()) {
            try {
              if (log.isDebugEnabled()) log.debug("Sending close channel reply for channel: " + cno + ": \n" + new String(_session.OK_MESSAGE));
              msg.sendRPY(new ByteOutputDataStream("application/beep+xml", _session.OK_MESSAGE));
            } catch (BEEPException be) {
              String errMsg = "Close channel reply failed for channel: " + cno;
              if (log.isDebugEnabled()) log.debug(errMsg, be);
              // A failed OK reply ends the whole session, because the peer would otherwise wait
              // for the reply forever.
              _session.terminate(errMsg + ", msg: " + be.getMessage());
            }
          }
        }
      } catch (BEEPException be) {
        if (log.isWarnEnabled()) log.warn("Non existent channel, number: " + cno, be);
      }
    }
  }

  static Class zeroChannelMessageListenerClass;

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
