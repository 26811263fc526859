/*
 * Shows a one-row status strip of time, date, operator, register number and a rotating alert
 * field. init builds the labels and registers the bar for alert and scheduler notifications. Each
 * timerPopped call updates the clock when the minute changes. While alerts are active, the same
 * call alternates the alert field between blank and the next stored message. setAlert, removeAlert
 * and removeAllAlerts maintain the shared alertMessages list and the blinkRequested flag that
 * drive that rotation. Clicking the alert field offers to clear all alerts, and mouse listeners
 * added to the bar go to the operator label, which is how enableMenu attaches the menu dialog.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.application.POSMediator;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.TimerEventListener;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.screen.WindowImplementation;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
  * The status bar is the area at the bottom of the screen
  * where the time, posystem username, alerts, etc. are posted.
  */
public class StatusBar extends JPanel implements TimerEventListener
{
	/**
	 * The field initializers, including the colors, run before this body, so init can use them;
	 * alertMessages is then replaced with a fresh Vector.
	 */
	public StatusBar()
        {
		init();
		alertMessages = new Vector();
		alertIndex = 0;

	}

	public StatusBar(String id)
	{
	
	}

	protected void init()
	{
		labelText     =  FactoryTable.getI18NFactory().makeLabelBundle();
			POSMediator posMed = SureviewApplication.getInstance().getPOSMediator();

		// Short date and time formats in the default time zone keep both labels compact.
		timeForm = DateFormat.getTimeInstance(DateFormat.SHORT);
		timeForm.setTimeZone(TimeZone.getDefault());

		dateForm = DateFormat.getDateInstance(DateFormat.SHORT);
		dateForm.setTimeZone(TimeZone.getDefault());

		currDate = new GregorianCalendar();

		time = new JLabel(timeForm.format(currDate.getTime()));
		time.setForeground(foregroundColor);
		time.setBackground(backgroundColor);
		time.setOpaque(true);
		time.setBorder(FactoryTable.getGUIComponentFactory().makeSIRoundedBorder(false));

		date = new JLabel(dateForm.format(currDate.getTime()));
		date.setForeground(foregroundColor);
		date.setBackground(backgroundColor);
		date.setOpaque(true);
		date.setBorder(FactoryTable.getGUIComponentFactory().makeSIRoundedBorder(false));

		user = new JLabel(SVProperties.getDefaultStringForStatusBarUserID());
		user.setForeground(foregroundColor);
		user.setBackground(backgroundColor);
		user.setBorder(FactoryTable.getGUIComponentFactory().makeSIRoundedBorder(false));
		// The operator and register labels are handed to the POS mediator under the keys operator
		// and TermNum, so it can refresh their text later.
		posMed.registerDisplayLabel(user, "operator");
		
		// get terminal number
		String thisTermID = (String)SureviewApplication.getInstance().getWorkstationStatus().get( WorkstationStatus.TERMINAL_NUMBER );
		
		terminal = new JLabel (thisTermID);
		terminal.setForeground(foregroundColor);
		// register the terminal number
		posMed.registerDisplayLabel(terminal, "TermNum");
		
		JPanel termField = new JPanel();
		termField.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 1));
		termField.setForeground(foregroundColor);
		termField.setBackground(backgroundColor);
		termField.setBorder(FactoryTable.getGUIComponentFactory().makeSIRoundedBorder(false));
		
		String terminalString = labelText.getString("register");
		JLabel terminalLabel = new JLabel( terminalString );
		terminalLabel.setForeground(foregroundColor);
		termField.add(terminalLabel);
		termField.add(terminal);
		
		alert = new JLabel(" ");
		alert.setBorder(FactoryTable.getGUIComponentFactory().makeSIRoundedBorder(false));
		alert.setForeground(foregroundColor);
		alert.setBackground(backgroundColor);
		alert.setOpaque(true);

		// A GridLayout of one row and any number of columns gives the five parts equal widths,
		// with 5-pixel gaps.
		this.setLayout(new GridLayout(1,0,5,5));
		this.setForeground(foregroundColor);
		this.setBackground(backgroundColor);
		
		this.add(time);
		this.add(date);
		this.add(user);
		this.add(termField);
		this.add(alert);
		
		createClearLogsListener();

		// The scheduler and alert registrations are what cause timerPopped and the alert methods
		// to be called.
		WindowImplementation.addAlertListener(this);
		FactoryTable.getApplicationFactory().getScheduler().addNotificationListener(this, 1);
	}

	// Create Listener for Clear Logs option; clicking the alert field offers to clear all alerts
	protected void createClearLogsListener()
	{
	                mouseAdap = new MouseAdapter()
                    {
                        public void mouseReleased(MouseEvent evt){
                        	// Clicks do nothing unless alerts are active; a return code of 0 from
                        	// the dialog clears them through WindowImplementation.
                        	if(blinkRequested){
                        		//Ask the user about clearing the log via a dialog box
                        		String msg = labelText.getString("clearLogsMessage");
                        		int retCode = SureviewOptionPane.showYesNoOptionDialog(null, msg);
                        		if(retCode == 0){
                        			WindowImplementation.removeAllAlertsFromStatusBar();
                        		}
                        	}
                        }
                    };

                alert.addMouseListener(mouseAdap);
	}

	/**
	 * Listeners go to the operator label, not the panel; removing first keeps a listener from
	 * being attached twice.
	 */
	public void addMouseListener(MouseListener ml)
	{
		user.removeMouseListener(ml);
		user.addMouseListener(ml);
	}

	public void removeMouseListener(MouseListener ml)
	{
		user.removeMouseListener(ml);
	}

	public void timerPopped()
	{
		// Only the minute field is compared: a stored 10:15 and a tick at 10:16 differ, so both
		// labels are redrawn, while ticks within 10:16 leave them unchanged.
		newDate = new GregorianCalendar();
		if(newDate.get(Calendar.MINUTE) != currDate.get(Calendar.MINUTE))
		{
			currDate = newDate;
			
			date.setText(dateForm.format(currDate.getTime()));
			time.setText(timeForm.format(currDate.getTime()));
		}
		
		// this blinks the alert messages in a revolving manner one after the other
		if (blinkRequested)
		{
			// Each tick toggles the field: a blank field shows the message at alertIndex, and a
			// filled one is blanked. With messages A and B the field shows A, blank, B, blank, A
			// and so on.
			if (alert.getText().equals(""))
			{
				// This check wraps an index left out of range after messages were removed.
				if (alertIndex >= alertMessages.size())
				{
					alertIndex = 0;
				}
				alert.setText( (String)alertMessages.elementAt(alertIndex) );
				alertIndex++;
				if (alertIndex >= alertMessages.size())	
				{
					alertIndex = 0;	
				}
			}
			else
			{
				alert.setText("");
			}
		}
	}

	public void setAlert(String msg)
	{		
		// A message already in the list is not added again, but it is still shown at once and
		// turns blinking on.
		if (!alertMessages.contains(msg))
		{
			alertMessages.addElement(msg);
		}
			
		alert.setText(msg);
		alert.setForeground(alertForegroundColor);
		alert.setBackground(alertBackgroundColor);
		
		blinkRequested = true;
	}

	public void removeAlert(String msg)
	{
		// Only the first equal entry is removed; alertIndex is left as is and is wrapped by
		// timerPopped.
		for (int i = 0; i < alertMessages.size(); i++)
		{
			if ( ((String)alertMessages.elementAt(i)).equals(msg) )
			{
				alertMessages.removeElementAt(i);
				break;
			}
		}
		// When the last alert is gone, blinking stops and the field returns to normal colors with
		// a single space.
		if (alertMessages.size() == 0)
		{
			blinkRequested = false;
	
			alert.setText(" ");
			alert.setForeground(foregroundColor);
			alert.setBackground(backgroundColor);
		}
	}

	public void removeAllAlerts()
	{
		blinkRequested = false;

		alert.setText(" ");
		// A new empty Vector replaces the list; alertIndex is not reset, and timerPopped wraps it
		// the next time alerts blink.
		alertMessages = new Vector();
		alert.setForeground(foregroundColor);
		alert.setBackground(backgroundColor);
		
	}

	/**
	 * When the menu dialog has no entries, createMenuDialog makes no adapter, so menuMouseAdap
	 * stays null here.
	 */
	public void enableMenu(boolean enabled)
	{
		menuEnabled = enabled;
		createMenuDialog();
		
		if (enabled)
		{
			addMouseListener(menuMouseAdap);	
		}
		else
		{
			removeMouseListener(menuMouseAdap);	
		}
	}

	protected void createMenuDialog()
	{
	    // The dialog is created once; later calls reuse it and do not rebuild the adapter.
	    if (menuDialog == null)
	    {
	        menuDialog = FactoryTable.getGUIComponentFactory().makeMenuListDialog(WindowImplementation.getFrame());
	
	        if (! menuDialog.isEmpty())
	        {
	            menuMouseAdap = new MouseAdapter()
	                            {
	                                public void mouseReleased(MouseEvent evt)
	                                {
	                                    menuDialog.setVisible(true);
	                                }
	                            };
	        }
	    }
	}

	public MenuListDialog getMenuDialog()
	{
		return menuDialog;	
	}

	protected Font font = null;
	protected Color backgroundColor = SVProperties.getStatusBarBackgroundColor();
	protected Color foregroundColor = SVProperties.getStatusBarForegroundColor();
	protected Color alertBackgroundColor = SVProperties.getAlertBackgroundColor();
	protected Color alertForegroundColor = SVProperties.getAlertForegroundColor();
	/**
	 * Set by setAlert and cleared when the alert list is emptied; it gates both the blinking and
	 * the clear-logs click.
	 */
	protected boolean blinkRequested = false;
	 
	protected JLabel time;
	protected JLabel date;
	protected JLabel user;
	protected JLabel alert;
	protected JLabel terminal;
	protected Timer timer = null;

	protected DateFormat timeForm;
	protected DateFormat dateForm;
	protected ResourceBundle labelText;

	protected GregorianCalendar currDate;
	protected GregorianCalendar newDate;

	protected Vector alertMessages = new Vector();
	/**
	 * Position of the next message to show in alertMessages; timerPopped keeps it in range.
	 */
	protected int alertIndex;
	
	protected MouseAdapter mouseAdap;
	protected boolean menuEnabled = false;
	protected MenuListDialog menuDialog = null;
	protected MouseAdapter menuMouseAdap = null;
}
