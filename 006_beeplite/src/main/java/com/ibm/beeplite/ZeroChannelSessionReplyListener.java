package com.ibm.beeplite;

/** 
 * Implements the reply listener for channel zero.
 */
public class ZeroChannelSessionReplyListener extends SessionReplyListener {

  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
  private ZeroScanner _scanner;

  /**
   * Creates the channel zero reply listener, given the associated session.
   * @param session the associated session.
   */
  ZeroChannelSessionReplyListener(Session session) {
    super(session);
  }

  /**
   * Receives RPY message from peer.
   * @param msg the message from peer.
   */
  public void receiveRPY(Message msg) {
    try {
      InputDataStream ids = msg.getInputStream();
      BufferSegment datSeg = ids.getNextSegment();
     // The scanner is kept in a field; only the first data segment of the reply is parsed.
     _scanner = new ZeroScanner(datSeg._data);
      String s = _scanner.readTopElement();
      byte[] barray = s.getBytes();
      if (Util.arrayCompare(_session.GREETING, 0, barray, 0, _session.GREETING.length)) {
        _session.setPeerSupportedProfiles(_scanner.readGreetingProfiles());
        // The session is set to SESSION_STATE_ACTIVE before the notify, so a thread woken while
        // waiting on this listener sees the greeting as done.
        _session._state = Session.SESSION_STATE_ACTIVE;
        synchronized (this) {
          notify();
        }
      } else {
        _session.terminate("no greeting");
      }
    } catch (BEEPException be) {
      _session.terminate("malformed greeting; " + be.getMessage());
    }
  }
}
