package com.ibm.sureview.guiComponent;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.screen.ViewController;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Stack;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * This class is SUREVIEW's wrapper class for jdialog.  It keeps the shown dialogs on a stack and
 * repeatedly brings the top one to the front.  It also handles the setting of the default close
 * operation of the dialog as opposed to allowing the individual dialog to deal with this.
 */

public class SureviewDialog extends JDialog implements Runnable
{
   /**
    * All of these are static, so a single stack, a single front thread and a single window adapter
    * serve every dialog in the process.
    */
   protected static Stack dialogStack = new Stack();
   protected static Thread toFrontThread = null;
   protected static SureviewDialog lastDisplayedDialog = null;
   protected static WindowAdapter aWindowAdapter = null;
   private final static String copyrightNotice =
            "Licensed Materials - Property of Acme Systems " +
            "Restricted Materials of Acme Systems 5799-RQQ, 5639-N74 " +
            "(c) Copyright Acme Systems 1999, 2003  All Rights Reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Acme Systems";
   protected int retries;

   /**
    * Creates a modal dialog and starts the thread for displaying the dialogs in the right order.
    */
   public SureviewDialog(Frame frame)
   {
      super(frame, true);
      initializeProcess();
   }

   /**
    * This Constructor starts the thread for displaying the dialogs in the right order.
    */

   public SureviewDialog(Frame frame, boolean modal)
   {
      super(frame, modal);
      initializeProcess();
   }

   /**
    * This Constructor starts the thread for displaying the dialogs in the right order.
    */

   public SureviewDialog(Frame frame, String title, boolean modal)
   {
      super(frame, title, modal);
      initializeProcess();
   }

   /**
    * This method starts the thread for displaying the dialogs in the right order,
    * if it is not running yet.
    */

   public void initializeProcess()
   {
      /*----------------------------------------------------------*
       * Multiple dialogs can stack up, each above subsequent one
       * Do not let anyone else change the close default since it
       * can consistantly be handled by the dispose method.
       *----------------------------------------------------------*/
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      // Only the first dialog starts the background thread and creates the shared adapter; dialogs
      // created later reuse both. The thread is never restarted once it has exited.
      if (toFrontThread == null)
      {
         startThread();
         aWindowAdapter = new WindowAdapter()
            {
               public void windowOpened(WindowEvent e)
               {
                  //--------------------------------------------------------------------
                  // Re-enable the touch buttons when the dialog opens
                  //--------------------------------------------------------------------
                  TouchButton.setButtonEnabled(true);
               }
            };
      }
   }

   /**
    * This method starts the thread
    */

   protected void startThread()
   {
      toFrontThread = new Thread(this, "SureviewDialogFrontThread");
      toFrontThread.start();
   }

   /**
    * This method makes sure it happens in the Swing Thread
    */

   public void show()
   {
      // Showing a dialog must happen on the event dispatch thread. When called from another
      // thread, this method returns at once without waiting for the dialog to appear or, if modal,
      // to close.
      if (!SwingUtilities.isEventDispatchThread())
      {
         try
         {
            SwingUtilities.invokeLater(
               new Runnable()
               {
                  public void run()
                  {
                     showFromSwing();
                  }
               });

         }
         catch (Exception e)
         {
            SureviewUtilities.caught("WindowImplementation cannot start screen saver e = ", e);
         }
      }
      else
      {
         showFromSwing();
      }

   }

   /**
    * This method unblocks input, resets the screen saver and adds the dialog to the dialog stack.
    */
   public void showFromSwing()
   {
      SureviewApplication.blockInput(false);
      ViewController.getInstance().getWindowImplementation().resetScreenSaver();
      // The dialog is pushed before super.show so the front thread already sees it as the top
      // dialog while a modal show blocks.
      addToStack(this);
      addWindowListener(aWindowAdapter);
      super.show();
   }

   /**
    * This method adds the dialog to the list of dialogs in the dialog stack.
    * @param obj -   dialog to add
    */

   public void addToStack(SureviewDialog obj)
   {
      synchronized (dialogStack)
      {
         dialogStack.push(obj);
         // Wakes the front thread in run, which waits on this same monitor while the stack is
         // empty.
         dialogStack.notify();
      }
   }

   /**
    * This method keeps bringing the top dialog of the stack to the front until the thread is interrupted.
    */

   public void run()
   {
      while (!Thread.currentThread().isInterrupted())
      {
         synchronized (dialogStack)
         {
            while (dialogStack.empty())
            {
               try
               {
                  dialogStack.wait();
               }
               catch (InterruptedException ie)
               {
                  SureviewUtilities.caught("InterruptedException in SureviewDialog", ie);
                  // An interrupt during the wait ends the thread for good, and toFrontThread keeps
                  // pointing at the dead thread.
                  return;
               }
            }

            if (!dialogStack.empty())
            {
               SureviewDialog topDialog =
                  (SureviewDialog) dialogStack.peek();
               topDialog.showTopDialog();
            }
         }

         try
         {
            // The top dialog is re-fronted at most about twice a second. The sleep happens outside
            // the lock, so dialogs can be pushed or popped in the meantime.
            Thread.sleep(500);
         }
         catch (Exception ex)
         {}
      }

   }

   /**
    * This method takes the dialog off the stack; if the stack is empty it removes the keypad listener.
    */
   public void dispose()
   {
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      synchronized (dialogStack)
      {
         if (!dialogStack.empty())
         {
            // This removes this dialog specifically, wherever it sits on the stack, so dialogs
            // may be disposed in any order.
            dialogStack.remove(this);
         }
         else
         {
            KeyPad.removeModalKeyPadListener();
         }
      }

      //-----------------------------------------------------------------------
      //  Re-enable the touch buttons when the dialog is closed
      //-----------------------------------------------------------------------
      TouchButton.setButtonEnabled(true);

      super.dispose();
   }

   /**
    * This method returns whether a dialog is showing.
    */
   public static boolean dialogShowing()
   {
      boolean showing = false;

      // Reads the stack without taking its lock.
      if (!dialogStack.empty())
      {
         showing = true;
      }

      return showing;
   }
   /**
    * If the dialog stack is not empty, brings this dialog to the front; a dialog that was already
    * the last one displayed is brought to the front only a limited number of times.
    */
   protected void showTopDialog()
   {
      if (!dialogStack.empty())
      {
         // A newly top dialog is brought to front and its retry count resets; the same dialog is
         // re-fronted only while retries stays within getNumberOfRetriesForBringToFront. With the
         // default of 2, it is fronted 3 times in all, roughly 1.5 seconds, and is then left alone
         // so other windows can cover it.
         if (this != lastDisplayedDialog)
         {
            toFront();
            lastDisplayedDialog = this;
            retries = 0;
         }
         else
         {
            retries++;
            if (retries <= lastDisplayedDialog.getNumberOfRetriesForBringToFront())
            {
               toFront();
            }
         }
      }
   }

   /**
    * Subclasses may override this to change how often the same top dialog is re-fronted.
    */
   protected int getNumberOfRetriesForBringToFront()
   {
      return 2;
   }

}
