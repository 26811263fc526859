/*
 * Wraps a remote-properties client for one server address. It checks reachability by opening a
 * plain TCP socket to the server port, and turns key lookups into lists of trimmed lines. A failed
 * probe is remembered: from then on isConnected returns false and getValuesMatchingKey throws
 * IOException for the life of the object.
 */
package com.ibm.retail.linux.stnj.net;

import com.ibm.retail.rpsvc.RemotePropertiesClient;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RemotePropertiesServerHelper {

  private static final Log LOG = LogFactory.getLog(RemotePropertiesServerHelper.class);
  private Object _RPC_LOCK = new Object();
  private RemotePropertiesClient rpc;
  private String ip;
  private boolean failed;

  public RemotePropertiesServerHelper(String ip) {
    this.ip = ip;
    rpc = new RemotePropertiesClient(ip);
  }

  /**
   * Success is not cached, so each call opens a new probe socket and closes it at once.
   */
  public boolean isConnected() {
    if (failed) return false;
    Socket s = null;
    try {
      s = new Socket(ip, RemotePropertiesClient.SERVER_PORT);
      return true;
    } catch (UnknownHostException uhe) {
      failed = true;
      return false;
    } catch (IOException io) {
      failed = true;
      return false;
    } finally {
      if (s != null) {
        try {s.close();}catch(IOException io){}
      }
    }
  }

  /**
   * For example the reply "a \n b" gives [a, b]. Empty lines are dropped by the tokenizer,
   * whitespace-only lines become empty strings, and a null reply returns null.
   */
  public List getValuesMatchingKey(String key) throws IOException {
    if(!isConnected()){
      throw new IOException();
    }
    if(LOG.isTraceEnabled()){
      LOG.trace("Querying RemotePropertiesServer. key="+key);
    }
    String rsp = rpc.getValuesMatchingKey(key);
    if(LOG.isTraceEnabled()){
      LOG.trace("RemotePropertiesServer responded: values="+rsp);
    }
    if (rsp == null) return null;
    StringTokenizer tokenizer = new StringTokenizer(rsp, "\n");
    ArrayList list = new ArrayList(tokenizer.countTokens());
    while (tokenizer.hasMoreTokens()) {
      String s = tokenizer.nextToken();
      s = s.trim();
      list.add(s);
    }
    return list;
  }


}
