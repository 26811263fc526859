package com.ibm.retail.saf.wata.agent.objective;

import java.io.IOException;
import java.io.ObjectOutputStream;

import msg.w.Message;

/**
 * A TCPObjectiveAgent provides simple facilities for an agent to talk to a given WATAObjective instance. The
 * TCPObjectiveAgent when instantiated provides only a point-to-point serial socket communication link between itself
 * and its servlet on the server regardless of other connections that are open between members in the agents
 * service/group.
 * 
 * Object information can be input into the same agent stream to received and returned in the same order. TCPObjective
 * agents do not provide a serial or non-loss guarantee between the agent stream and the hub stream. It is up to the
 * developer to coordinate any object dependencies which arise through dyadic or agent-hub-agent communication.
 */
public class TCPObjectiveAgent extends ObjectiveAgent
{

   /**
    * Set while closing so that the resulting read failure is treated as a shutdown
    */
   boolean closing = false;

   /**
    * This is set to the reading thread in run; close nulls it, and that ends the read loop.
    */
   private Thread thread = null;

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.retail.saf.wata.agent.objective.ObjectiveAgent#send(msg.w.Message)
    */
   public synchronized void send(Message m) throws IOException
   {
      if (log.isInfo())
      {
         log.info(this + " sending to server " + m);
      }

      // A null message is reported to listeners as an exception event instead of being thrown.
      if (m == null)
      {
         ObjectiveAgentEvent e = new ObjectiveAgentEvent(this);
         e.setException(new IOException("TCPObjective agent " + getName() + " on service " + getServiceName() + " asked to send a null object"));
         sendEvent(e);
         return;
      }
      super.send(m);
      try
      {
         ObjectOutputStream oos = getObjectOutputStream();
         oos.writeObject(m);
         oos.flush();
         // Reset after each message so that an object sent again after changes is written in full,
         // not as a back-reference.
         oos.reset();
      }
      catch (Exception x)
      {
         // Write failures go to listeners as events, and the caller sees a normal return.
         log.fatal(this + " encountered error while sending message on agent stream", x);
         ObjectiveAgentEvent e = new ObjectiveAgentEvent(this);
         e.setException(x);
         sendEvent(e);
         System.out.println("Error while sending message");
         return;
      }
      if (log.isDebug())
      {
         log.debug(this + "Message sent successfully");
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.lang.Runnable#run()
    */
   public void run()
   {
      Thread.currentThread().setName("TCPObjectiveAgent-" + initializer.getAgentName());

      // open accepts any initializer, so the type is checked here. On a mismatch, run ends without
      // a connection-established event.
      if (!(initializer instanceof TCPObjectiveInitializer))
      {
         ObjectiveAgentEvent e = new ObjectiveAgentEvent(this);
         e.setException(new IOException("Expected TCPObjectiveInitializer,  received: " + initializer));
         sendEvent(e);
         log.fatal("Received invalid initializer");
         return;
      }
      thread = Thread.currentThread();
      ObjectiveAgentEvent e = new ObjectiveAgentEvent(this);
      e.setEvent(ObjectiveAgentEvent.EVENT_CONNECTION_ESTABLISHED);
      sendEvent(e);
      // The null test is always true; only the thread check ends the loop.
      while ((e = new ObjectiveAgentEvent(this)) != null && thread == Thread.currentThread())
      {
         try
         {
            // This blocks until an object arrives; close() closes the socket to break the read.
            Object o = ois.readObject();
            if (log.isInfo())
            {
               log.info(this + " received message from server: " + o);
            }
            e.setObject(o);
            if (log.isDebug())
            {
               log.debug(this + " queuing event message");
            }
            sendEvent(e);
            if (log.isDebug())
            {
               log.debug(this + " event message queued");
            }
         }
         catch (Exception x)
         {
            // closing tells a requested shutdown apart from a real failure.
            if (!closing)
            {
               log.fatal("Error while processing incoming events -- shutting down agent", x);
            }
            else
            {
               log.info("Agent shutdown requested -- agent shutting down");
            }
            if (!closing)
            {
               ObjectiveAgentEvent f = new ObjectiveAgentEvent(this);
               f.setException(x);
               sendEvent(f);
               close();
            }
            // Cleared once the failure caused by close has been consumed.
            closing = false;
         }
      }
      log.warn("Agent closing");
      // A second close does nothing once thread is null.
      close();
      ObjectiveAgentEvent f = new ObjectiveAgentEvent(this);
      f.setEvent(ObjectiveAgentEvent.EVENT_CONNECTION_LOST);
      sendEvent(f);
   }

   public void close()
   {
      log.warn("Agent asked to close");
      try
      {
         if (thread != null)
         {
            // closing is set before the socket closes, so the read failure this causes is treated
            // as a shutdown.
            closing = true;
            thread = null;
            socket.close();
            super.close();
         }
      }
      catch (Exception x)
      {
         log.error("Error while closing\n");
         x.printStackTrace();
      }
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
         return ("[" + "TCPObjectiveAgent::" + ((socket != null) ? ("(port " + socket.getLocalPort() + "->" + socket.getPort() + ")") : "(nc)") + super.toString() + "]");
      }
      return ("[" + "TCPObjectiveAgent UNITIALIZED " + "]");
   }

}
