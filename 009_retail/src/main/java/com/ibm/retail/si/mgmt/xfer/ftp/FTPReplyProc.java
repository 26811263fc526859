/*
 * Reads FTP control-channel replies on a thread of its own and turns them into FTPReply objects
 * for the registered listeners. run() reads fixed-size chunks from the stream and joins each chunk
 * to any partial line left from the previous read. It then splits the text on CRLF and parses each
 * final reply line, which is a bare three-digit code or a code followed by a space. A leading 1, 2
 * or 3 is reported as successful and a leading 4 or 5 as failed; other lines, such as "230-"
 * continuation lines, are dropped. The loop stops after done() is called, which also happens on
 * end of stream, on an IO error or on a 234 reply; isDone() then returns true and waiting threads
 * are woken through notifyAll().
 */
package com.ibm.retail.si.mgmt.xfer.ftp;

import com.ibm.retail.si.mgmt.Version;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FTPReplyProc implements Runnable {

   public final static String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

   private BufferedReader inputStream = null;
   /**
    * Size in chars of the buffer allocated for each read, so one read may hold several reply lines
    * or only part of one.
    */
   private int ftpReplyBufSize;

   /**
    * Created by the first addReplyListener call; notifyListeners and tellListenersErrorDetected
    * lock on it while iterating, so a listener has to be added before either runs.
    */
   private List replyListeners = null;

   // Reply lines split out of the data read from the server.
   // Accessed by multiple threads, so synchronized
   private List replyStrings = null;

   // Set from another thread (via done()), so only accessed through synchronized methods
   private boolean getAnotherReply = true;
   /**
    * Set only by the reader thread as it leaves run(), and read through isDone(); both are guarded
    * by this object's monitor.
    */
   private boolean isDone = false;

   // Logging
   private static Log log = LogFactory.getLog(FTPReplyProc.class);
    
   /**
    * The InputStreamReader is built without a charset, so bytes from the server are decoded with
    * the platform default.
    */
   FTPReplyProc(InputStream iStream, int bufSize) {
      inputStream = new BufferedReader(new InputStreamReader(iStream));
      ftpReplyBufSize = bufSize;
      replyStrings = Collections.synchronizedList(new LinkedList());
   }

   /**
    * Listeners are called in the order they were added, always on the reader thread.
    */
   public void addReplyListener(FTPReplyListener listener) {
      if (replyListeners == null) {
         replyListeners = Collections.synchronizedList(new LinkedList());
      }
      replyListeners.add(listener);
   }

   /**
    * Sends every listener a failed reply with code 99 and msg as its text, so a condition found
    * outside the server's replies reaches listeners by the same path.
    */
   public void tellListenersErrorDetected(String msg) {
      FTPReply errReply = new FTPReply(99,msg,false);
      synchronized(replyListeners) {
         Iterator iter = replyListeners.iterator();
         while (iter.hasNext()) {
	         ((FTPReplyListener)iter.next()).ftpReply(errReply);
         }
      }
   } 

   /**
    * Only sets the flag; the reader sees it at the top of its next pass, so a thread blocked in
    * read stays there until data, end of stream or a timeout arrives.
    */
   public synchronized void done() {
      getAnotherReply = false;
   }

   public synchronized boolean isDone() {
      return isDone;
   }

   public void run() {
      boolean processReply = true;
      char [] r = null;
      String reply = null;
      String leftover = "";
      while(true) {	
	      // This check shares the object's lock with done() and isDone(), so a thread waiting on
	      // this object after calling done() is woken by notifyAll once the reader has left.
	      synchronized(this) {
	         if (getAnotherReply == false) {
	            isDone = true;
               notifyAll();
		         if (log.isTraceEnabled()) {
		            log.trace("FTPReplyProc Thread exiting");
		         }
	            return;
            }
         }
         try {
            if (log.isTraceEnabled()) {
               log.trace("Getting ready to read FTP reply...");
            }
            r = new char[ftpReplyBufSize];
            int bytesRead = inputStream.read(r);
            if (log.isTraceEnabled()) {
               log.trace(new StringBuffer().append("Number of bytes read in FTP reply...")
                  .append(bytesRead).toString());
            }
            // -1 means the server closed the stream; done() followed by continue sends control
            // back to the stop check, so the thread leaves through that single exit.
            if (bytesRead == -1) {
               if (log.isDebugEnabled()) {
                  log.debug("FTPReplyProc.run(): -1 bytes read, exiting");
               }
               done();
               continue;
            }
            // Only the chars read become the reply, after any text left past the last CRLF of
            // the previous read, so a reply line cut across two reads is joined back together.
            reply = leftover + new String(r, 0, bytesRead);
            processReply = true;
         }
         catch (InterruptedIOException iiox) {
            if (log.isDebugEnabled()) {
               log.debug("Interrupted IO Exception reading reply (timeout)");
            }
            processReply = false;
         }
         catch(IOException iox) {
            if (log.isDebugEnabled()) {
               log.debug("IO Exception reading reply (quitting)",iox);
            }
            done();
            continue;
         }
         catch(NullPointerException npx) {
            if (log.isDebugEnabled()) {
               log.debug("Null pointer Exception...connection must have timed out.");
            }
            done();
            continue;
         }

         if (processReply) {
            int n = 0,m = 0,p = 0;
            // The list is rebuilt from the current chunk only; lines from earlier reads were
            // already reported.
            replyStrings.clear();
            boolean replySuccess = false;
            int replyVal = 0;
            int replyCode = 0;
            String replyText = null;

            // break the reply string into individual reply messages for processing
            while (true) {
               // Splits on CRLF; for "220 ready\r\n150 ok\r\n" this yields "220 ready" and "150
               // ok", and any text after the final CRLF is kept for the next read.
               m = reply.indexOf("\r\n",n);
               if (m == -1) {
                  break;
               }
               // trim removes the CRLF and surrounding blanks, so an empty line becomes "" and is
               // skipped below.
               replyStrings.add(reply.substring(n,m+2).trim());
               n = m + 2;
            }
            // For "331 need pass\r\n230 lo" this leaves one line in the list and "230 lo" as
            // leftover.
            leftover = reply.substring(n);

            // Process the list of reply messages
            synchronized (replyStrings) {
               for (p=0; p< replyStrings.size(); p++) {
                  if (log.isTraceEnabled()) {
                     log.trace(new StringBuffer().append("Element ").append(p).append(" is ").append(
                        replyStrings.get(p)).toString());
                  }

                  String replyStr = (String)replyStrings.get(p);
                  if (replyStr.length() == 0) {
                     continue;
                  }
                  FTPReply ftpReply = new FTPReply();
                  // A 1xx preliminary reply counts as successful, for example "150 Opening data
                  // connection" gives code 150; the reply text is the whole trimmed line, code
                  // included.
                  if ( (replyStr.substring(0,1).equals("1")) && 
                        (replyStr.length() == 3 || (replyStr.length() > 3 && replyStr.substring(3,4).equals(" "))) ) {

                     ftpReply.setSuccessful(true);
                     ftpReply.setReplyCode(Integer.parseInt(replyStr.substring(0,3)));
                     ftpReply.setReplyText((String)replyStrings.get(p));
                     notifyListeners(ftpReply);
                  }
                  else if ( (replyStr.substring(0,1).equals("2")) 
                     || (replyStr.substring(0,1).equals("3") ))  {
                     // Accepts "200" alone or "200 OK"; a line such as "230-Welcome" fails the
                     // check, so only the closing "230 ..." line of a multi-line reply is
                     // reported.
                     if ((replyStr.length() <= 3) ||
                        replyStr.substring(3,4).equals(" ") ) {

                        // Successful reply detected
                        ftpReply.setSuccessful(true);
                        ftpReply.setReplyCode(Integer.parseInt(replyStr.substring(0,3)));

                        // 234 answers AUTH TLS: the control channel switches to SSL,
                        // so this reader of the plain stream stops.
                        if (ftpReply.getReplyCode() == 234) {
                           // done() only sets the flag, so the remaining lines of this chunk are
                           // still reported before the loop exits at its next stop check.
                           done();
                        }
                        ftpReply.setReplyText((String)replyStrings.get(p));
                        notifyListeners(ftpReply);
                     }
                  }
                  else {
                     // Command failed (400/500 level response)
                     if ( ((replyStr.substring(0,1).equals("4")) 
                        || (replyStr.substring(0,1).equals("5"))) 
                        && 
                        (replyStr.length() == 3 || (replyStr.length() > 3 && replyStr.substring(3,4).equals(" "))) ) {

                           // For example "530 Not logged in" is reported as failed with code 530.
                           ftpReply.setSuccessful(false);
                           ftpReply.setReplyCode(Integer.parseInt(replyStr.substring(0,3)));
                           ftpReply.setReplyText((String)replyStrings.get(p));
                           notifyListeners(ftpReply);
                        }

                  }
               }
            } // end synch 
         } // end if processReply
      } // end while
   }
   
   /**
    * Runs on the reader thread; locking the synchronized list keeps a concurrent addReplyListener
    * from changing it during iteration.
    */
   private void notifyListeners(FTPReply ftpReply) {
      synchronized(replyListeners) {
         Iterator iter = replyListeners.iterator();
         while (iter.hasNext()) {
	         ((FTPReplyListener)iter.next()).ftpReply(ftpReply);
         }
      }
   }
    
}
