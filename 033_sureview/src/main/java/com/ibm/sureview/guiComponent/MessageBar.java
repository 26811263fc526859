package com.ibm.sureview.guiComponent;

import com.ibm.retail.AEF.client.AEFPropertyListenerProxyImpl;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.AEFPropertyChangeEvent;
import com.ibm.retail.AEF.event.AEFPropertyChangeListener;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

 /************************************************************************
 *
 * The MessageBar class extends JPanel and is used to display a message to show
 * the operator, in the activity area, that an activity is in progress and the
 * operator must wait.
 * 
 ************************************************************************/

public class MessageBar extends JPanel implements PropertyChangeListener, ConfigurableGUIComponent,
 AEFPropertyChangeListener
{
	private static final String     copyrightNotice     = "Licensed Materials - Property of Acme " + "Restricted Materials of Acme 5799-RQQ, 5639-N74 "
      + "(c) Copyright Acme 1997, 2003 " + " All Rights Reserved. US Government Users Restricted " + "Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract " + "with Acme.";

	protected String                elemType            = null;
	/**
	 * defaultMessage and defaultIcon are static, so every MessageBar shares them. Text set on one
	 * bar changes what another bar restores after a busy period or shows on construction.
	 */
	public static String defaultMessage             = " ";
	public static Icon   defaultIcon                = null;

	protected JLabel                text;
	protected JLabel                modeText;
	protected JLabel                titleText;
	protected JPanel                messagePanel;
	protected ResourceBundle        labelText;
	protected boolean               initialized;
	protected BorderLayout          bLayout;
	protected boolean               changed;

	public String                   id;
	public Rectangle                rect;
	public ConfigurableColorSchemeImpl colorScheme          = null;
	public ConfigurableFontImpl         font                = null;
	public ConfigurableComponentState   internalState       = null;
	public  ConfigurableBorderImpl        border = null;

	protected com.ibm.retail.AEF.client.AEFPropertyListenerProxyImpl propProxy;
	protected String savedMessage;
	protected boolean isBusy;
/************************************************************************
*
* MessageBar Constructor for the a message bar without an ID. Calls commonInit
* to initialize component attributes. 
*
************************************************************************/
  
	public MessageBar()
	{
		// commonInit must run first, because it creates the labels and panel used below and
		// registers this bar with WorkstationStatus.
		commonInit();

		colorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableColorSchemeImpl("default-message-bar");

		if (colorScheme != null)
		{
			setForeground(colorScheme.getForeground());
			text.setForeground(colorScheme.getForeground());
			titleText.setForeground(colorScheme.getForeground());
			setBackground(colorScheme.getBackground());
			messagePanel.setBackground(colorScheme.getBackground());
		}
		else
		{
			setForeground(SVProperties.getMessageBarForegroundColor());
			text.setForeground(SVProperties.getMessageBarForegroundColor());
			titleText.setForeground(SVProperties.getMessageBarForegroundColor());
			setBackground(SVProperties.getMessageBarBackgroundColor());
			messagePanel.setBackground(SVProperties.getMessageBarBackgroundColor());
		}

		font = FactoryTable.getGUIComponentFactory().makeConfigurableFontImpl("default-message-bar");
		if (font != null)
		{
			text.setFont(font.getFont());
			titleText.setFont(font.getFont());
		}

		setIcon(defaultIcon);
		// The message label sits in the panel's centre, leaving the WEST slot for the mode
		// indicator. The title takes the bar's EAST slot.
		messagePanel.add(text, BorderLayout.CENTER);
		add(messagePanel, BorderLayout.CENTER);
		add(titleText, BorderLayout.EAST);
	} 
/************************************************************************
*
* MessageBar Constructor for the a message bar with an ID. Calls commonInit
* to initialize component attributes. Id is set and initializeAttributes is 
* called.
*
************************************************************************/

	/**
	 * Constructor
	 *
	 * @param aID The identification of this component - used when getting the
	 *            component from FactoryTable
	 */
	public MessageBar(String aID, Hashtable attrs)
	{
		commonInit();
		setIcon(defaultIcon);
		messagePanel.add(text, BorderLayout.CENTER);
		add(messagePanel, BorderLayout.CENTER);
		add(titleText, BorderLayout.EAST);
		id = aID;

		// Colours and fonts are not applied here; endElement applies them once the XML element for
		// this component closes.
		initializeAttributes(attrs);
	}
/************************************************************************
*
* Common initialization of the message bar. Creates the layout and labels
* and registers for workstation mode changes.
*
************************************************************************/

	protected void commonInit()
	{
		initialized  = false;
		labelText    = FactoryTable.getI18NFactory().makeLabelBundle();
		bLayout      = new BorderLayout();
		// A 10-pixel horizontal gap separates the message panel from the title label.
		bLayout.setHgap(10);

		setLayout(bLayout);

		messagePanel = new JPanel(new BorderLayout(10,0));
		modeText     = new JLabel(defaultMessage, JLabel.LEFT);
		
		WorkstationStatus workStat = SureviewApplication.getInstance().getWorkstationStatus();
		
		// These four keys must match the ones handled in propertyChange and read in resetMode. A
		// key added in one place needs adding in all three.
		workStat.addPropertyChangeListener(WorkstationStatus.TRAINING_MODE, this);
		workStat.addPropertyChangeListener(WorkstationStatus.REENTRY_OFFLINE_TRANSACTION, this);
		workStat.addPropertyChangeListener(WorkstationStatus.OFFLINE_MODE, this);
		workStat.addPropertyChangeListener(WorkstationStatus.VOID_PREVIOUS_BY_LINE_ITEM, this);
		
		text         = new JLabel(defaultMessage, JLabel.LEFT);
		String title;
		// A missing "operatorTitle" resource falls back to the current shared default message
		// instead of failing construction.
		try
		{
			title = labelText.getString("operatorTitle");
		}
		catch (MissingResourceException mre)
		{
			title = defaultMessage;
		}

		titleText    = new JLabel(title, JLabel.LEFT);
	}
/************************************************************************
*
* Method to initialize attributes of the message bar. Retrieves the rectangle
* from the Factory and retrieve visibility information.
* 
* @param attributes hashtable of values associated with rectangle tag
*
************************************************************************/
	public void initializeAttributes(Hashtable attributes)
	{
		String rectStr = (String)attributes.get("rectangle");
		if (rectStr != null)
		{
			rect = FactoryTable.getGUIComponentFactory().makeRectangle(rectStr);
		}
		else
		{
			String rectID=(String)attributes.get("rectangle-ref");
			if (rectID!=null)
			{
				rect=FactoryTable.getGUIComponentFactory().makeConfigurableRectangle(rectID);
			}
		}

		String visStr=(String)attributes.get("visible");
		if (visStr!=null)
		{
			// Only "true", ignoring case, makes the bar visible; any other value hides it.
			setVisible(Boolean.valueOf(visStr).booleanValue());
		}
		else
		{
			setVisible(true);
		}
		
		// positioning				
		String hPos=(String)attributes.get("horizontalPositioning");
		String vPos=(String)attributes.get("verticalPositioning");
		int defHorizPos=JLabel.LEFT;
		
		// An unrecognised value keeps the default LEFT alignment but still applies it. The label's
		// alignment is left unchanged only when the attribute is absent.
		if(hPos != null)
		{
			if(hPos.equals("left"))
			{
				defHorizPos = JLabel.LEFT;
			}
			else if(hPos.equals("center"))
			{
				defHorizPos = JLabel.CENTER;
			}
			else if(hPos.equals("right"))
			{
				defHorizPos = JLabel.RIGHT;
			}
			
			text.setHorizontalAlignment(defHorizPos);
		}
		int defVertPos=JLabel.CENTER;
		// An unrecognised value falls back to CENTER; an absent attribute leaves the label
		// unchanged.
		if(vPos != null)
		{
			if(vPos.equals("top"))
			{
				defVertPos = JLabel.TOP;
			}
			else if(vPos.equals("center"))
			{
				defVertPos = JLabel.CENTER;
			}
			else if(vPos.equals("bottom"))
			{
				defVertPos = JLabel.BOTTOM;
			}
			
			text.setVerticalAlignment(defVertPos);
		}
	} 
/************************************************************************
*
* Getter Method for ID of the message bar.
*
* @return ID
*
************************************************************************/

	public String getID()
	{
		return id;
	} 
/************************************************************************
*
* The init method makes all the necessary preparations to ready the 
* MessageBar for proper operation. Adds a property change listener to
* the session and if Data is busy writes text to reflect the condition.
*
************************************************************************/

	/**
	 *
	 * Method that does any 'opening' functions necessary for the MessageBar
	 */
	public void init()
	{
		// The guard makes init idempotent; close clears it so a later init registers again.
		if (!initialized)
		{
			initialized = true;
			POSDataProvider data = null;
			try
			{
				data = SureviewApplication.getInstance().getSession().getPOSDataProvider();
				propProxy = new AEFPropertyListenerProxyImpl(data, this);
				propProxy.addAEFPropertyChangeListener("WORKSTATION_STATUS", "QUEUE_LOCKED");
				// The current lock state is read after the listener is registered, so a change
				// between the two calls is still delivered as an event. The third argument's
				// meaning is defined by POSDataProvider.
				String busyStr = (String)data.getPropertyValue("WORKSTATION_STATUS", "QUEUE_LOCKED", false);
				// Boolean.valueOf treats null or any value other than "true" (case-insensitive) as
				// not busy.
				boolean busy = Boolean.valueOf(busyStr).booleanValue();
                if(busy){
                    setText(labelText.getString("sysBusy"));
                }else{
                    setText(" ");
                }

			}
			catch (RemoteException e)
			{
				System.err.println(e);
			}
			// resetMode runs even if the provider call failed, so mode indicators are still shown.
			resetMode();
		}
	} 
/************************************************************************
*
* The close method is used to clean up after the MessageBar. Removes the
* property implementation from the session.
*
************************************************************************/

	/**
	 *
	 * Method that does any 'closing' functions necessary for the MessageBar
	 */
	public void close()
	{
		if (initialized)
		{
			try
			{
				SureviewApplication.getInstance().getSession().getPOSDataProvider();
				// The listener is removed through the proxy created in init. The provider lookup
				// above it only matters for any RemoteException it may raise.
				if (propProxy != null)
				{
					propProxy.removeAEFPropertyChangeListener("WORKSTATION_STATUS", "QUEUE_LOCKED");
					propProxy = null;
				}
			}
			catch (RemoteException e)
			{
				System.err.println(e);
			}
			initialized = false;
		}
	} 
/************************************************************************
*
* Method for notification of a changed state in the Session. Changes the
* text of the MessageBar depending on the status.
*
* @param evt The AEF product generated property change event
*
* @throws RemoteException error communicating with AEF
* 
************************************************************************/

	public void propertyChanged(AEFPropertyChangeEvent evt) throws RemoteException
	{
		if (evt.getPropertyName().equals("QUEUE_LOCKED"))
		{
			boolean busy = Boolean.valueOf((String)evt.getNewValue()).booleanValue();
			if (busy)
			{
				isBusy = true;
				// The current defaultMessage is captured before the busy text goes up. The setText
				// call below does not overwrite it, because setText never stores the "sysBusy"
				// string as the default message.
				savedMessage = defaultMessage;
				setText(labelText.getString("sysBusy"));
				
			}
			else
			{
				isBusy = false;
				// This restores the message captured when the queue locked, or any non-busy text
				// set while busy. If an unlock arrives without a prior lock, savedMessage may
				// still be null, and setText then shows a single space.
				setText(savedMessage);
				setIcon(defaultIcon);
			}
		}
	} 
/************************************************************************
*
* Setter Method for MessageBar text. If text isn't the same, converts text
*  to single line, and textdoes not say busy, changes defaultMessage text.
*
* @param str text to set message text to.
*
************************************************************************/

	public void setText(String str)
	{
		String s;
		String oldText = text.getText() ;
		// Blank, null and busy text all reset the shared default to a single space. Any real text
		// becomes the new default, and while busy it also replaces the message to restore on
		// unlock.
		if (str != null && str.trim().length() != 0 && !str.equals(labelText.getString("sysBusy")))
		{
			defaultMessage = str;
			if (isBusy)
				savedMessage = defaultMessage;
		}
		else
		{
			defaultMessage = " ";
		}

		// Null or empty input becomes a single space rather than an empty label, presumably to
		// keep the label's preferred height. A string of only whitespace is still passed to
		// convertToSingleLine.
		if (str == null)
		{
			s = new String(" ");
		}
		else if (str.length() == 0)
		{
			s = new String(" ");
		}
		else
		{
			s = SureviewUtilities.convertToSingleLine(str);
		}

		// only update text if it will be different
		if (! oldText.equals(s))
		{                
			text.setText(s);
			text.repaint();
		}
	} 
/************************************************************************
*
* Getter Method for MessageBar text.
*
* @return text
*
************************************************************************/

	public String getText()
	{
		return(text.getText());
	} 
/************************************************************************
*
* Setter Method for MessageBar icon on the message text portion of MessageBar.
*
* @param ico icon to set the message text's piece of MessageBar to represent.
*
************************************************************************/

	public void setIcon(Icon ico)
	{
		text.setIcon(ico);
	} 
/************************************************************************
*
* Setter Method for MessageBar mode text.
*
* @param str text to set mode text to.
*
************************************************************************/

	public void setmodeText(String str)
	{
		String s;
		if (str == null)
		{
			s = new String(" ");
		}
		else if (str.length() == 0)
		{
			s = new String(" ");
		}
		else
		{
			s = new String(str);
		}

		modeText.setText(s);
	} 
/************************************************************************
*
* Setter Method for MessageBar title text.
*
* @param text text to display as title for MessageBar
*
************************************************************************/

	public void setTitle(String text)
	{
		if (text == null)
		{
			titleText.setText("");
		}
		else
		{
			titleText.setText(text);
		}
	} 
/************************************************************************
*
* Method to set an icon for the mode text.
*
* @parameter ico icon to set
*
************************************************************************/

	public void setModeIcon(Icon ico)
	{
		modeText.setIcon(ico);
	} 
/************************************************************************
*
* Setter Method for Default MessageBar text.
*
* @param str text to set default text to.
*
************************************************************************/

	public void setDefaultMessage(String str)
	{
		if (str == null)
		{
			defaultMessage = new String(" ");
		}
		else if (str.length() == 0)
		{
			defaultMessage = new String(" ");
		}
		else
		{
			defaultMessage = str;
		}
	} 
/************************************************************************
*
* Setter Method for Default MessageBar Icon.
*
* @param ico icon to set default icon to.
*
************************************************************************/

	public void setDefaultIcon(Icon ico)
	{
		defaultIcon = ico;
		setIcon(ico);
	} 
/************************************************************************
*
* Method to display the mode indicator on the message bar, or restore
*  it to the standard text layout after indicator should be off.
*
* @param tf true for display on, false for restore default.
*
************************************************************************/

	public void displayModeIndicator(boolean tf)
	{
		if (tf)
		{
			// This adds without checking whether the label is already present. Swing moves an
			// existing child rather than duplicating it, so repeated true calls are harmless.
			messagePanel.add(modeText, BorderLayout.WEST);
		}
		else
		{
			messagePanel.remove(modeText);
			// Hiding an indicator also clears the message text and resets the shared default to a
			// space.
			setText(" ");
		}
		// validate is needed after adding or removing a child so the panel lays out again before
		// it repaints.
		validate();
		repaint();
	} 
/************************************************************************
*
* Method to implement the PropertyChanged interface. If the property changed for
* the WorkstationStatus is related to a mode of operation change, calls the 
* appropriate set method to display the change to the screen.
*
* @param evt The property changed event captured from an event from WorkstationStatus
*
************************************************************************/

	public void propertyChange(PropertyChangeEvent evt)
	{                
		if (evt.getPropertyName().equals(WorkstationStatus.TRAINING_MODE))
		{
			setTrainingMode(((Boolean) evt.getNewValue()).booleanValue());
			changed = true;
		}
		else if (evt.getPropertyName().equals(WorkstationStatus.REENTRY_OFFLINE_TRANSACTION))
		{
			setOfflineTransactionReentryMode(((Boolean) evt.getNewValue()).booleanValue());
			changed = true;
		}
		else if (evt.getPropertyName().equals(WorkstationStatus.OFFLINE_MODE))
		{
			setOfflineMode(((Boolean) evt.getNewValue()).booleanValue());
			changed = true;
		}
		else if (evt.getPropertyName().equals(WorkstationStatus.VOID_PREVIOUS_BY_LINE_ITEM))
		{
			setVoidPreviousByLineItemMode(((Boolean) evt.getNewValue()).booleanValue());
			changed = true;
		}
		// After any handled change, resetMode reapplies every mode that is still active. Because
		// all modes share one label, hiding one mode would otherwise leave no indicator while
		// another is still on. resetMode applies modes in a fixed order, so the last active mode
		// is the one displayed.
		if (changed)
		{
			resetMode();
			changed = false;
		}
	} 
/************************************************************************
*
* Method to intialize modes. Gets all the properties for each mode and then
* calls the setter method of each mode that is active.
*
************************************************************************/

	public void resetMode()
	{
		WorkstationStatus wStat = SureviewApplication.getInstance().getWorkstationStatus();
		// Each status value is assumed to be a non-null Boolean; a missing entry throws
		// NullPointerException on unboxing.
		boolean          training             = ((Boolean) wStat.get(WorkstationStatus.TRAINING_MODE)).booleanValue();
		boolean          transactionReentry   = ((Boolean) wStat.get(WorkstationStatus.REENTRY_OFFLINE_TRANSACTION)).booleanValue();
		boolean          offLine              = ((Boolean) wStat.get(WorkstationStatus.OFFLINE_MODE)).booleanValue();
		boolean          voidPrev             = ((Boolean) wStat.get(WorkstationStatus.VOID_PREVIOUS_BY_LINE_ITEM)).booleanValue();
		// Only active modes are applied; inactive ones were already hidden by the caller or were
		// never shown.
		if (training)
			setTrainingMode(training);
		if (transactionReentry)
			setOfflineTransactionReentryMode(transactionReentry);
		if (offLine)
			setOfflineMode(offLine);
		if (voidPrev)
			setVoidPreviousByLineItemMode(voidPrev);
	} 
/************************************************************************
*
* Method to set the training mode. Sets mode text, icon and color for the
* training mode and shows the indicator if mode is true, hides it otherwise.
* 
* @param mode state of training mode
*
************************************************************************/

	public void setTrainingMode(boolean mode)
	{
		setmodeText(labelText.getString("trainingIndicatorText"));
		setModeIcon(IconManager.getIcon("trainingIndicatorGIF"));
		modeText.setOpaque(true);
		modeText.setForeground(SVProperties.getTrainingIndicatorForegroundColor());
		modeText.setBackground(SVProperties.getTrainingIndicatorBackgroundColor());
		displayModeIndicator(mode);
	} 
/************************************************************************
*
* Method to set the transaction reentry mode. Sets mode text, icon and color
* for transaction re-entry and shows the indicator if mode is true, hides it
* otherwise.
*
* @param mode state of reentry mode 
*
************************************************************************/

	public void setOfflineTransactionReentryMode(boolean mode)
	{
		setmodeText(labelText.getString("offlineTransReentryText"));
		setModeIcon(IconManager.getIcon("offlineTransReentryGIF"));
		modeText.setOpaque(true);
		modeText.setForeground(SVProperties.getOfflineTransactionReentryForegroundColor());
		modeText.setBackground(SVProperties.getOfflineTransactionReentryBackgroundColor());
		displayModeIndicator(mode);
	} 
/************************************************************************
*
* Method to set the offline mode. Sets mode text, icon and color for offline
* mode and shows the indicator if mode is true, hides it otherwise.
*
* @param mode state of offline mode 
*
************************************************************************/

	public void setOfflineMode(boolean mode)
	{
		setmodeText(labelText.getString("offlineText"));
		setModeIcon(IconManager.getIcon("offlineGIF"));
		modeText.setOpaque(true);
		modeText.setForeground(SVProperties.getOfflineForegroundColor());
		modeText.setBackground(SVProperties.getOfflineBackgroundColor());
		displayModeIndicator(mode);
	} 
/************************************************************************
*
* Method to set the void previous item mode. Sets mode text, icon and color
* for void prev mode and shows the indicator if mode is true, hides it
* otherwise.
*
* @param mode state of previous void item mode 
*
************************************************************************/

	public void setVoidPreviousByLineItemMode(boolean mode)
	{
		setmodeText(labelText.getString("voidPrevByLineItemText"));
		setModeIcon(IconManager.getIcon("voidPreviousByLineItemGIF"));
		modeText.setOpaque(true);
		// This mode reuses the offline-transaction-reentry colours, so the two indicators look the
		// same apart from their text and icon.
		modeText.setForeground(SVProperties.getOfflineTransactionReentryForegroundColor());
		modeText.setBackground(SVProperties.getOfflineTransactionReentryBackgroundColor());
		displayModeIndicator(mode);
	} 
/************************************************************************
*
* Called when a start tag is encountered in the XML data file. If the
* element type is font or color-scheme or border, performs the 
* apporpriate factory method to retrieve setting 
*
* @param e ElementEvent containing event that has occurred.
*
************************************************************************/

	/**
	 * This is called when a start tag in the xml file is found.
	 */
	public void startElement(ElementEvent e)
	{
		if (e.getElementType().equals("color-scheme"))
		{
			colorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableColorSchemeImpl((String)e.getAttributes().get("id"), e.getAttributes());
		}
		else if (e.getElementType().equals("font"))
		{
			font = FactoryTable.getGUIComponentFactory().makeConfigurableFontImpl((String)e.getAttributes().get("id"), e.getAttributes());
		}
		else if (e.getElementType().equals("border"))
		{
			Hashtable attribs = e.getAttributes();
			border = FactoryTable.getGUIComponentFactory().makeConfigurableBorderImpl((String)attribs.get("id"), attribs);
		}
	} 
/************************************************************************
*
* Called when an end tag is found in the XML data file. If the
* element type is font, sets font of message bar to component specific
* font. If set is a color-scheme, sets colors, if it was a border, sets border.
* 
* @param e ElementEvent containing information abou tthe event
*
************************************************************************/

	/**
	 * This is called when a end tag in the xml file is found.
	 */
	public void endElement(ElementEvent e)
	{
		// Only the closing tag of this component's own element applies the configuration. Nested
		// color-scheme, font and border elements have already been built by startElement.
		if (e.getElementType().equals(getElementType()))
		{
			//- If no font was defined, use the default one.
			if (font == null)
			{
				font = FactoryTable.getGUIComponentFactory().makeConfigurableFontImpl("default-message-bar");
			}

			if (font != null)
			{
				text.setFont(font.getFont());
				titleText.setFont(font.getFont());
			}

			//- If no color-scheme was defined, use the default one.
			if (colorScheme == null)
			{
				colorScheme = FactoryTable.getGUIComponentFactory().makeConfigurableColorSchemeImpl("default-message-bar");
			}

			if (colorScheme != null)
			{
				setForeground(colorScheme.getForeground());
				text.setForeground(colorScheme.getForeground());
				titleText.setForeground(colorScheme.getForeground());
				setBackground(colorScheme.getBackground());
				messagePanel.setBackground(colorScheme.getBackground());
			}
			
            if (border != null)   {
                Border actualBorder = border.getBorder();
                if (actualBorder != null)   {
                    messagePanel.setBorder(actualBorder);
                }
            }
            	
			// The state is captured after the configuration is applied, so restoreInternalState
			// returns to the configured look.
			saveInternalState();
		}
	} 
/************************************************************************
*
* Getter Method for the MessageBar element type.
*
* @return elemType
*
************************************************************************/

	/**
	 * Getter for the component's element type.
	 *
	 * @return element type
	 */
	public String getElementType()
	{
		return elemType;
	} 
/************************************************************************
*
* Setter Method for MessageBar element type.
*
* @param type element type to store for MessageBar
*
************************************************************************/

	/**
	 * Sets the component's element type.
	 *
	 * @param type the type of configurable component
	 */
	public void setElementType(String type)
	{
		elemType = type;
	} 
/************************************************************************
*
* Setter Method for MessageBar visibility.
*
* @param makeVisible boolean whether to make visible or not
*
************************************************************************/

	/**
	 * Sets the component to be visible (true) or invisible (false).
	 *
	 * @param makeVisible whether or not to make visible or invisible
	 */
	public void setComponentVisible(boolean makeVisible)
	{
		setVisible(makeVisible);
	} 
/************************************************************************
*
* Getter for MessageBar assigned rectangle.
*
* @return rect MessageBar rectangle variable
*
************************************************************************/

	/**
	 * Retrieve the Rectangle object associated with this message bar
	 *
	 * @return message bar rectangle
	 */
	public Rectangle getRectangle()
	{
		return rect;
	} 
/************************************************************************
*
* Set method for the MessageBar's rectangle.
* 
* @param rectangle rectangle to set MessageBar rectangle to
*
************************************************************************/

	/**
	 * Set the Rectangle object associated with this message bar
	 *
	 * @parameter rectangle message bar rectangle
	 */
	public void setRectangle(Rectangle rectangle)
	{
		rect = rectangle;
	} 
/************************************************************************
*
* Method to determine visibility of MessageBar. Returns True if super
* is visible.
*
************************************************************************/

	public boolean isComponentVisible()
	{
		return super.isVisible();
	}
	
/************************************************************************
*
* Retrieves the current state of the MessageBar and stores it in internalState.
*
************************************************************************/

	/**
	 * Saves the MessageBar's current visibility and other setting
	 */
	public void saveInternalState()
	{
		internalState = FactoryTable.getGUIComponentFactory().makeConfigurableComponentState(this);
	} 
/************************************************************************
*
* Restores the current state of the MessageBar from internalState. Verifies the 
* state is not null.
*
************************************************************************/

	/**
	 * Restore the MessageBar visibility and other setting
	 */
	public void restoreInternalState()
	{
		// If endElement never ran, no state was saved and restoring does nothing.
		if (internalState != null)
			internalState.restoreComponent();
	} 
}
