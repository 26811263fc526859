package com.ibm.tss.simulator;

import javax.swing.JInternalFrame;

/** Base class for POSApplication session frame
 */
public abstract class SessionFrame extends JInternalFrame
{
   /**
    * The session's application. Every constructor sets it; subclasses call back into it.
    */
   protected POSApplication posapp;

   /*
    * Creates a non-resizable, non-closable, non-maximizable, non-iconifiable
    * Frame with no specified title.
    */
   public SessionFrame(POSApplication app)
   {
      super();
      posapp = app;
   }
   
   /*
    * Creates a non-resizable, non-closable, non-maximizable, non-iconifiable
    * Frame with the specified title.
    * 
    * @param title	the title for the frame
    */
   public SessionFrame(POSApplication app, String title)
   {
      super(title);
      posapp = app;
   }
   
   /*
    * Creates a non-closable, non-maximizable, non-iconifiable
    * Frame with the specified title and resizability.
    * 
    * @param title	the title for the frame
    * @param resizable	indicates if the frame is resizable
    */
   public SessionFrame(POSApplication app, String title, boolean resizable)
   {
      super(title, resizable);
      posapp = app;
   }
   
   /*
    * Creates a non-maximizable, non-iconifiable
    * Frame with the specified title, resizability, and closability.
    * 
    * @param title	the title for the frame
    * @param resizable	indicates if the frame is resizable
    * @param closable		indicates if the frame is closable
    */
   public SessionFrame(POSApplication app, String title, boolean resizable, boolean closable)
   {
      super(title, resizable, closable);
      posapp = app;
   }
   
   /*
    * Creates a non-iconifiable
    * Frame with the specified title, resizability, closability, and maximizability.
    * 
    * @param title	the title for the frame
    * @param resizable	indicates if the frame is resizable
    * @param closable		indicates if the frame is closable
    * @param maximizable	indicates if the frame is maximizable
    */
   public SessionFrame(POSApplication app, String title, boolean resizable, boolean closable, boolean maximizable)
   {
      super(title, resizable, closable, maximizable);
      posapp = app;
   }
   
   /*
    * Creates a frame with the specified title, resizability, closability, 
    * maximizability, and iconifability.
    * 
    * @param title	the title of the frame
    * @param resizable	indicates if the frame is resizable
    * @param closable		indicates if the frame is closable
    * @param maximizable	indicates if the frame is maximizable
    * @param iconifiable	indicates if the frame is iconifiable
    */
   public SessionFrame(POSApplication app, String title, boolean resizable, boolean closable, 
                       boolean maximizable, boolean iconifiable)
   {
      super(title, resizable, closable, maximizable, iconifiable);
      posapp = app;
   }
   
   public POSApplication getPOSApplication()
   {
      return posapp;
   }

   /**
    * row selects which display line to update; the meaning of each value is left to the subclass.
    */
   public abstract void displayLine(String text, int row);
   
   public abstract void setState(String state);

   public abstract void setSubState(String subState);

   public abstract void postString(String text);
   
   public abstract void postCommand(int command);
   
   public abstract void receiptData(String data);
}
