/*
 * Runs an objective agent whose messages travel as UDP datagrams rather than over the TCP object
 * stream. Once ObjectiveAgent.open has connected and started the thread, run uses the TCP link
 * only to swap UDP port numbers with the servlet. It then closes that link and loops, decoding
 * each datagram with ObjectBlocker and broadcasting it as an object event. send encodes messages
 * the same way, and failures in either direction reach listeners as exception events, not as
 * thrown exceptions.
 */
package com.ibm.retail.saf.wata.agent.objective;

import com.ibm.retail.saf.wata.servlet.objective.UDPServletClose;
import com.ibm.retail.saf.wata.util.ObjectBlocker;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import msg.w.Message;

/**
 * The UDP version of the objective agent
 */
public class UDPObjectiveAgent extends ObjectiveAgent
{

   /**
    * Set while closing so that the resulting receive failure is not reported
    */
   boolean closing = false;

   /**
    * The thread
    */
   private Thread thread = null;

   /**
    * The UDP socket
    */
   protected DatagramSocket udpsocket = null;

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.retail.saf.wata.agent.objective.ObjectiveAgent#send(msg.w.Message)
    */
   public synchronized void send(Message m) throws IOException
   {
      if (m == null)
      {
         ObjectiveAgentEvent e = new ObjectiveAgentEvent(this);
         e.setException(new IOException("TCPObjective agent " + getName() + " on service " + getServiceName() + " asked to send a null object"));
         sendEvent(e);
         return;
      }
      // Stamps the servlet id assigned at connect time onto the message.
      super.send(m);
      System.out.println(this + " asked to send message " + m);
      try
      {
         byte[] b = ObjectBlocker.convertToBlock(m);
         // The limit is the configured datagram buffer size, which run also uses for its receive
         // buffer; with a size of 8192, a 9000-byte block is refused here.
         if (b.length > ((UDPObjectiveInitializer) initializer).getDatagramBufferSize())
         {
            throw new IOException("Object size greater than receiving buffer size");
         }
         // No address is given because run connected the socket to the servlet's port; before that
         // the send fails and is reported as an exception event.
         DatagramPacket dp = new DatagramPacket(b, b.length);
         udpsocket.send(dp);
      }
      catch (Exception x)
      {
         ObjectiveAgentEvent e = new ObjectiveAgentEvent(this);
         e.setException(x);
         sendEvent(e);
         return;
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.lang.Runnable#run()
    */
   public void run()
   {
      // With the wrong initializer type the thread ends without opening any UDP socket.
      if (!(this.initializer instanceof UDPObjectiveInitializer))
      {
         ObjectiveAgentEvent e = new ObjectiveAgentEvent(this);
         e.setException(new IOException("Expected UDPObjectiveInitializer,  received: " + this.initializer));
         sendEvent(e);
         return;
      }
      UDPObjectiveInitializer uoi = (UDPObjectiveInitializer) this.initializer;

      // attempt to create socket and exchange UDP ports with the servlet
      byte buffer[];

      try
      {
            // Binds to any free local port; that port number is what the servlet is told.
            this.udpsocket = new DatagramSocket();

         // send our local UDP port to the servlet
            this.oos.writeObject(new UDPObjectiveConnect(this.udpsocket.getLocalPort()));
            this.oos.flush();

         // servlet replies with its UDP port
            Object o = this.ois.readObject();

            // The handshake writes our port first, then blocks until the servlet replies with its
            // own.
            if (!(o instanceof UDPObjectiveConnect))
            {
               throw new IOException("Exception UDPObjectiveConnect from servlet");
            }

            UDPObjectiveConnect uoc = (UDPObjectiveConnect) o;

            // create a connection from the agent to the host, at the send-to port, based from built port
            this.udpsocket.connect(InetAddress.getByName(this.getHost()), uoc.getHostPort());
      }
      catch (Exception x)
      {
         ObjectiveAgentEvent e = new ObjectiveAgentEvent(this);
         e.setException(x);
         sendEvent(e);
         return;
      }

      // drop non-necessary connection
      try { oos.flush(); socket.close(); } catch (Exception x) { ; }

      // One packet and buffer are reused for every receive.
      DatagramPacket dp = new DatagramPacket(buffer = new byte[uoi.getDatagramBufferSize()], buffer.length);
      this.thread = Thread.currentThread();
      ObjectiveAgentEvent e = new ObjectiveAgentEvent(this);

      // start, loop and close
      while ((e = new ObjectiveAgentEvent(this)) != null && thread == Thread.currentThread())
      {
         try
         {
            udpsocket.receive(dp);
            Object o = ObjectBlocker.convertFromBlock(dp.getData());
            e.setObject(o);
            sendEvent(e);
         }
         catch (Exception x)
         {
            // Failures caused by close are not reported; otherwise the agent closes itself first,
            // which clears thread and ends the loop, then reports the exception.
            if (!closing)
            {
               close();
               e = new ObjectiveAgentEvent(this);
               e.setException(x);
               sendEvent(e);
            }
         }
      }
      // Does nothing if close already ran, since thread is then null.
      close();
   }

   /**
    * Close the UDPObjectiveAgent
    */
   public void close()
   {
      // Any exception in this sequence silently skips the remaining steps.
      try
      {
         // thread is set only once run reaches the receive loop, so closing earlier, or a second
         // time, does nothing.
         if (thread != null)
         {
            this.send(new UDPServletClose());
            // Set before udpsocket is closed so the receive failure that causes is treated as a
            // shutdown.
            closing = true;
            thread = null;
            oos.flush();
            ois.close();
            oos.close();
            socket.close();
            udpsocket.close();
            super.close();
         }
      }
      catch (Exception x) {}
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.lang.Object#toString()
    */
   public String toString()
   {
      if (initializer != null)
      {
         return ("[" + "UDPObjectiveAgent::" + super.toString() + "]");
      }
      return ("[" + "UDPObjectiveAgent UNITIALIZED " + "]");
   }

}
