/*
 * Draws send and receive indicator dots on an AWT canvas and turns them off again after a short
 * time. showLight paints a cyan dot for SENT or RECEIVED and records when it was lit. A daemon
 * Timer runs LightDrawerTask every 500 ms, which repaints a light gray dot once a light has been
 * on for at least 400 ms. Both lights fill the same oval at x+4, so they share one spot on the
 * canvas.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.util;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.util.Timer;
import java.util.TimerTask;

public class Lights 
{
  private int red = 0;
  private Canvas area ;
  private Graphics g=null;
  private int x = 0;
  public boolean alive = true;
  public static final int SENT=1;
  public static final int RECEIVED=2;
  public static final int ERROR=3;
  public static final int WARNING=4;
  public static final int INFO = 5;
  
  /**
   * Lit at t=1000, a check at 1300 leaves the light on and one at 1800 clears it. A light
   * therefore stays on between 400 and about 900 ms.
   */
  private static final long LIGHT_DUTY_PERIOD = 400L;
  
  int messageType = 0;
  
  boolean interruptSleep=false;
  boolean lock=false;
  Object syncObject = new Object();
  volatile int sleepCounter=0;
  private LightDrawerTask ld = null;
  private Timer ldt = null;
  
  /**
   * Both stay 0 until a light is shown, so the first timer run paints both dots gray.
   */
  private long sendLightOn = 0;
  private long receiveLightOn = 0;
  
  public Lights(Canvas newArea, int xloc){
	this.area=newArea;
	this.x=xloc;
	// The graphics context is taken once here. If the canvas is not yet displayable, getGraphics
	// returns null and every later draw is skipped.
	g = area.getGraphics();
	ld = new LightDrawerTask(this);
	// A daemon timer so the repaint thread does not keep the JVM running.
	ldt = new Timer(true);
	ldt.scheduleAtFixedRate(ld, 0L, 500L);
  }  
  
  public Lights(Canvas newArea){
    this(newArea,0);  	
  }
  
  
  public void sendLight(boolean cycle) {
  		
    if (g!=null) {
      if(cycle) {
        g.setColor(Color.cyan);
        sendLightOn = System.currentTimeMillis();
      }
      else {
        g.setColor(Color.lightGray);
      }
	    g.fillOval(x+4, 2, 13, 13);
    }	
  }
  
  public void receiveLight(boolean cycle) {
		if (g!=null) {
		  if(cycle) {
			g.setColor(Color.cyan);
			receiveLightOn = System.currentTimeMillis();
		  }
		  else {
			g.setColor(Color.lightGray);
		  }
		  g.fillOval(x+4, 2, 13, 13);
	  }
  }
  
  
  
  public void showLight(int mt) {
    messageType=mt;
    switch(messageType) {
	    case SENT:
	      	sendLight(true);
	      	break;
	    case RECEIVED:
	      	receiveLight(true);
	      	break;
	    // ERROR, WARNING, INFO and any other value are stored in messageType but draw nothing.
	    default:
	      	break;
    }
  }
  
  static class LightDrawerTask extends TimerTask {
  	  
  	  private final Lights lights;
  	  
	  LightDrawerTask(Lights l) {
	  	  lights = l;
	  }
	  
  	  public void run() {
		  long now = System.currentTimeMillis();
		  if (now - lights.receiveLightOn >= LIGHT_DUTY_PERIOD) 
			  lights.receiveLight(false);
		  
		  if (now - lights.sendLightOn >= LIGHT_DUTY_PERIOD)
			lights.sendLight(false);	      	  	
      }  	
  }
}
