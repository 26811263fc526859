package com.ibm.sureview.guiComponent;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JWindow;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.MouseEvent;

/**
 * This object is registered as an event listener for events in
 * the browser. When a mouseover event occurs, the ALT tag of
 * the node, or a parent in the mouse target ancestry is displayed
 * in a small rectangular region near the mouse cursor.
 * The label wraps the text over multiple lines if the original text
 * contains line terminators.
 */
public class BrowserTooltip
    extends JWindow
    implements Runnable, EventListener {

    private static final String copyrightNotice =
        "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
/**
 * This makes a single label to serve in this role.
 */
   public BrowserTooltip() {
        // A starting size only; pack() resizes the window to the label each time text is shown.
        setSize(200,30);
        setBackground(new Color(255,255,225));
        enableEvents(0);
        myLabel = new BrowserMultiLabel();
        myLabel.setFont(new Font("SansSerif",Font.PLAIN,12));
        getContentPane().add(myLabel);
        // A low-priority background thread polls the last mouseover every 500 ms instead of doing
        // the work in the DOM event callback.
        thread = new Thread(this);
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
   }

  /** 
    * Call this to shutdown the tooltip. This is just like the JFrame
    * dispose except it also stops the thread. 
    */
    public void dispose() {
        eventNode=null;
        // The flag ends the loop in run(), but only after the current 500 ms sleep finishes.
        reqStop = true;
        thread=null;
        super.dispose();
    }

/**
 * handleEvent will be registered as an event listener for
 * DOM mouseover and mouseout events. For a mouseover event, 
 * a tooltip will be displayed near the last mouse location.
 * For a mouseout event, the tooltip is hidden.
 */
   public void handleEvent(Event e) {

       // Assumes only mouse events are delivered; any other Event type throws a ClassCastException
       // here.
       MouseEvent de = (MouseEvent)e;
       String eventType = de.getType();
       Node n = (Node)de.getTarget();

       if (eventType.equals("mouseover")) {
          // Only records the target and position; the polling thread reads and clears them.
          eventNode=n;
          eventX=de.getScreenX();
          eventY=de.getScreenY();
       }

       if (eventType.equals("mouseout")) {
          // mouseout hides at once, without waiting for the timeout count in run().
          eventNode=null;
          setVisible(false);
       }

    }

    public void run() {

        String alt; // "alt" or "title" text found, if any

        while (!reqStop) {

            // The shared fields are copied into locals and eventNode is cleared, so each mouseover
            // is handled once even if a new event arrives in between.
            Node n = eventNode;
            int ex = eventX;
            int ey = eventY;
            eventNode = null;
            alt = null;
    
            // Look for the ALT in the current node
            // and its ancestors; use the title attribute
            // when there is no ALT.
            while (n!=null && (alt==null)) {
                if (n instanceof Element) {
                Element elm = (Element)n;
                alt = elm.getAttribute("alt");
                // An empty or whitespace-only alt falls back to title; if both are blank, the
                // search moves on to the parent.
                if (alt==null || alt.trim().length()==0) alt = elm.getAttribute("title");
                if (alt!=null) {
                   alt=alt.trim();
                   if (alt.length()==0) alt=null;
                 }
                }
                n = n.getParentNode();
            }
               
            // show "alt" text if found
            if (alt != null)
            {
                myLabel.setText(alt, true);
                myLabel.invalidate();
                invalidate();
                pack();

                // keep the window from being placed too far to the right
                if (ex>580) ex=580;

                setLocation(ex+5,ey+5);
               
                setVisible(true);
                // set timeout counter
                timeoutCounter=6;
            }
            else
            {
                // no "alt" text found - decrement timeout
                // and hide the Tooltip, if timeout reached
                if (isVisible())
                {
                   timeoutCounter--;
                   // The tooltip hides only after the counter reaches zero or below.
                   if (timeoutCounter<=0) 
                       setVisible(false);
                }
            }

            try { Thread.sleep(500); } catch (InterruptedException e) {}

        } // reqStop loop

    } // run

    private boolean reqStop = false; // flag that requests thread to stop
    private Thread thread;

   // target node of the last mouseover event
   private Node eventNode; 
   private int eventX, eventY;

   private BrowserMultiLabel myLabel;
   private int timeoutCounter = 0;

}
