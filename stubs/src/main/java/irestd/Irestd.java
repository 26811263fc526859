// Stand-in for the irestd daemon (not in this project), the peer of com.ibm.retail.sidaemon.SIClient.
package irestd;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for the irestd daemon (not in this project), the peer of
 * com.ibm.retail.sidaemon.SIClient. Listens on TCP 46912 (or the port given,
 * 0 = any free port), reads one request per connection in the irestd framing
 * ("id payload" on one line, "id" + lines + "." for text, "id*" + 8-byte
 * flags/length header for binary) and answers in the same framing:
 * ping -> OK pong; echo/recho -> OK with the payload (reversed for recho);
 * echoe/rechoe -> ERROR with the payload; exit -> OK, then the daemon ends;
 * any other id -> UNKNOWN.
 *
 * java irestd.Irestd [port]
 */
public class Irestd {

  public static void main(String[] args) throws IOException {
    ServerSocket server = new ServerSocket(args.length > 0 ? Integer.parseInt(args[0]) : 46912);
    System.out.println("irestd stand-in listening on port " + server.getLocalPort());
    System.out.flush();
    boolean done = false;
    while (!done) {
      Socket s = server.accept();
      try {
        done = serve(s.getInputStream(), s.getOutputStream());
      } catch (IOException e) {
        System.out.println("irestd: " + e.getMessage());
      } finally {
        s.close();
      }
    }
    server.close();
  }

  /** Answers one request; returns true for exit. */
  static boolean serve(InputStream in, OutputStream out) throws IOException {
    String line = readLine(in);
    if (line == null)
      throw new IOException("request without newline");
    String id;
    byte[] payload;
    int sp = line.indexOf(' ');
    if (sp >= 0) {
      id = line.substring(0, sp);
      payload = line.substring(sp + 1).getBytes("ISO-8859-1");
    } else if (line.endsWith("*")) {
      id = line.substring(0, line.length() - 1);
      DataInputStream din = new DataInputStream(in);
      din.readInt(); // flags
      payload = new byte[din.readInt()];
      din.readFully(payload);
    } else {
      id = line;
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      String l;
      boolean first = true;
      while (!".".equals(l = readLine(in))) {
        if (l == null)
          throw new IOException("EOF in multi-line request");
        if (!first)
          buf.write('\n');
        first = false;
        buf.write(l.getBytes("ISO-8859-1"), l.startsWith(".") ? 1 : 0, l.length() - (l.startsWith(".") ? 1 : 0));
      }
      payload = buf.toByteArray();
    }
    System.out.println("irestd: request '" + id + "' (" + payload.length + " bytes)");

    String rspId = "OK";
    byte[] rsp = payload;
    if (id.equals("ping")) {
      rsp = "pong".getBytes("ISO-8859-1");
    } else if (id.equals("echo") || id.equals("recho") || id.equals("echoe") || id.equals("rechoe")) {
      if (id.startsWith("r")) {
        rsp = new byte[payload.length];
        for (int i = 0; i < payload.length; i++)
          rsp[i] = payload[payload.length - 1 - i];
      }
      if (id.endsWith("e"))
        rspId = "ERROR";
    } else if (!id.equals("exit")) {
      rspId = "UNKNOWN";
      rsp = ("Unknown request '" + id + "'").getBytes("ISO-8859-1");
    }
    write(out, rspId, rsp);
    return id.equals("exit");
  }

  /** One line without its LF (a CR before the LF is dropped), or null at EOF before LF. */
  static String readLine(InputStream in) throws IOException {
    StringBuilder sb = new StringBuilder();
    int ch;
    while ((ch = in.read()) != '\n') {
      if (ch < 0)
        return null;
      sb.append((char) ch);
    }
    if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '\r')
      sb.setLength(sb.length() - 1);
    return sb.toString();
  }

  static void write(OutputStream out, String id, byte[] payload) throws IOException {
    boolean binary = false;
    for (int i = 0; i < payload.length; i++)
      if (payload[i] >= 0 && payload[i] < 32 && payload[i] != '\t' && payload[i] != '\n')
        binary = true;
    DataOutputStream dout = new DataOutputStream(out);
    String text = new String(payload, "ISO-8859-1");
    if (binary) {
      dout.writeBytes(id + "*\n");
      dout.writeInt(0);
      dout.writeInt(payload.length);
      dout.write(payload);
    } else if (text.indexOf('\n') < 0) {
      dout.writeBytes(id + " " + text + "\n");
    } else {
      dout.writeBytes(id + "\n");
      String[] lines = text.split("\n", -1);
      for (int i = 0; i < lines.length; i++)
        dout.writeBytes((lines[i].startsWith(".") ? "." : "") + lines[i] + "\n");
      dout.writeBytes(".\n");
    }
    dout.flush();
  }
}
