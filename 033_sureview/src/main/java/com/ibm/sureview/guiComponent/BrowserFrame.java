/*
 * Wraps one browser viewport of a StormBase in a Swing panel, with optional navigation buttons, a
 * location field and a status and progress strip, and can also show it in a non-modal dialog. The
 * constructor registers this object as the property-change listener for the viewport's id and
 * records the window sizes. createControls must then run with the configuration table before any
 * events arrive, because propertyChange writes to status and progressIndicator. Button and field
 * actions go through actionPerformed to the navigation methods, which call the StormBase by
 * viewportId. The engine's property events come back through propertyChange, which updates the
 * status text, the progress bar and the back/forward enablement. closeBrowser closes the viewport
 * and either disposes the dialog or switches the terminal keys back.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.OS4690.TerminalApplicationServices;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.screen.WindowImplementation;
import com.ibm.sureview.util.SureviewUtilities;

import ice.pilots.html4.DDocument;
import ice.pilots.html4.ThePilot;
import ice.storm.ContentLoader;
import ice.storm.Pilot;
import ice.storm.StormBase;
import ice.storm.Viewport;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class BrowserFrame implements PropertyChangeListener, ActionListener, ComponentListener {

    private static final String copyrightNotice =
        "Licensed Materials - Property of IBM " +
        "Restricted Materials of IBM " +
        "5799-RQQ, 5639-N74 " +
        "(c) Copyright IBM Corp. 2001, 2003 " +
        " All Rights Reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";
        
    /**
     * Label and button text bundles come from the I18N factory; every visible string is looked up
     * by key here.
     */
    protected ResourceBundle 			labelText;
    protected ResourceBundle 			buttonText;
    protected BrowserTooltip tooltip;
    
    protected JPanel 					contentPanel;
    protected JPanel 					father;
    protected JPanel 					controlsPanel;
    protected JPanel 					buttonPanel;
    protected JPanel 					statusPanel;
    protected JPanel 					browserPanel;
    
    /**
     * Configuration table passed to createControls: keys such as "back", "status" or
     * "locationBar", with Boolean values for the button flags.
     */
    protected Hashtable 				controlsToUse;
    protected boolean 					useBackButton;
    protected boolean 					useForwardButton;
    protected boolean 					useHomeButton;
    protected boolean 					useReloadButton;
    protected boolean 					useStopButton;
    protected boolean 					useExitButton;
    protected boolean 					useLocation;
    protected boolean 					allowKeyboard;
    
    protected StormBase 				base;
    protected String 					viewportId;
    
	protected JLabel			        status;
	protected JLabel			        sslLabel;
	protected JTextField		        loc;
	protected JButton 					back;
	protected JButton 					forward;
	protected JButton 					stop;
	protected JButton 					reload;
	protected JButton 					home;
	protected JButton 					exit;
    protected JProgressBar                                   progressIndicator;
    /**
     * Image progress counters: imageCounter is the last outstanding-image count, maxImages counts
     * rises in that count and progress counts drops; all reset on a "begin" event.
     */
    protected int                    imageCounter;
    protected int                    maxImages;
    protected int                       progress;
    /**
     * Set by the "end" event; until then image counts are tracked but not pushed to the progress
     * bar.
     */
    protected boolean                   contentLoaded;
    
    protected Dimension		            buttonSize;
    /**
     * Last non-empty status-line text, used only in the load-failure dump.
     */
    protected String		            currentURL;
    /**
     * Post body of the most recent request, captured on the "request" event so reloadPage can
     * resend it.
     */
    protected byte[]		            postData;
    /**
     * Never set in this class, so it stays false and reloadPage resends post data without asking.
     */
    protected boolean		            promptForRepost;
    
	/**
	 * With this constructor the content panel is added to father at once; the two-argument form
	 * leaves father null, and goHome and closeBrowser both dereference father.
	 */
	public BrowserFrame(StormBase base, Viewport viewport, JPanel father) {

		this(base, viewport);
		setThisContainer(father);
	}

	/**
	 * The bundles are loaded before anything else because the controls built later read their
	 * texts. Registering under viewportId limits the events to this viewport.
	 * initializeDialogSizes captures the main window's size and position, which showAsDialog uses
	 * later.
	 */
	public BrowserFrame(StormBase base, Viewport viewport) {

        labelText = FactoryTable.getI18NFactory().makeLabelBundle();
        buttonText = FactoryTable.getI18NFactory().makeButtonLabelBundle();
		
        this.base = base;
		viewportId = viewport.getId();
		base.addPropertyChangeListener(this, viewportId);
        
		contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout());

        browserPanel = new JPanel();
        
        initializeDialogSizes();

    }
    
    /**
     * The BorderLayout.CENTER constraint expects father to use a BorderLayout.
     */
    protected void setThisContainer(JPanel father) {
        
		this.father = father;
		father.add(contentPanel, BorderLayout.CENTER);
        
    }
    
	/**
	 * colorScheme is read before the two panel builders run, because both use it; an absent
	 * "color-scheme" entry leaves the default Swing colours. The status panel is always built, so
	 * status and progressIndicator exist even when it is not added. A panel that is not wanted is
	 * just not placed in controlsPanel.
	 */
	public void createControls(Hashtable controls) {
		
		controlsToUse = controls;

        colorScheme = (ConfigurableColorSchemeImpl)controls.get("color-scheme");
        
		controlsPanel = new JPanel();
		controlsPanel.setLayout(new BorderLayout());

        if (colorScheme != null) {
            contentPanel.setBackground(colorScheme.getBackground());
            contentPanel.setForeground(colorScheme.getForeground());
            browserPanel.setBackground(colorScheme.getBackground());
            browserPanel.setForeground(colorScheme.getForeground());
            controlsPanel.setBackground(colorScheme.getBackground());
            controlsPanel.setForeground(colorScheme.getForeground());
        }

        boolean hasControls = createButtonPanel();
        boolean hasStatus = createStatusPanel();
        
        if (hasControls)
		    controlsPanel.add(buttonPanel, BorderLayout.NORTH);
        if (hasStatus)
		    controlsPanel.add(statusPanel, BorderLayout.SOUTH);		

        contentPanel.add(browserPanel, BorderLayout.CENTER);
		contentPanel.add(controlsPanel, BorderLayout.SOUTH);		
	}
	
	public String getViewportID() {
		return viewportId;
	}
    
    public void setTooltip(BrowserTooltip tooltip) {
        this.tooltip = tooltip;
    }
    
    /**
     * Returns true when any button key or "locationBar" is present, even if every value is false.
     * All six buttons are created regardless of the configuration, so the identity checks in
     * actionPerformed and the enable calls in propertyChange never see null buttons.
     */
    protected boolean createButtonPanel() {

        boolean hasButtons = false;
        // Holds the last key found, checked in the order back, forward, home, reload, stop, close.
        // The button matching it gets gridwidth REMAINDER, which ends the grid row.
        String lastControl = "none";
        
		buttonPanel = new JPanel();
        buttonPanel.setBorder(BorderFactory.createLoweredBevelBorder());
        
        if (colorScheme != null) {
            buttonPanel.setBackground(colorScheme.getBackground());
            buttonPanel.setForeground(colorScheme.getForeground());
        }
       
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();       
		buttonPanel.setLayout(gridbag);
		
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(2,2,2,2);
        back = createButton(buttonText.getString("browserBack"));
        // Back and forward start disabled; propertyChange re-enables them from the history manager
        // on each "begin" event.
        back.setEnabled(false);
        forward = createButton(buttonText.getString("browserForward"));
        forward.setEnabled(false);
        reload = createButton(buttonText.getString("browserReload"));
        stop = createButton(buttonText.getString("browserStop"));
        home = createButton(buttonText.getString("browserHome"));
        exit = createButton(buttonText.getString("browserExit"));

        c.anchor = GridBagConstraints.WEST;

        // A key counts as present even with a false value, so it can still become lastControl.
        // Values must be Boolean, or the cast fails.
        if (controlsToUse.containsKey("back")) {
            useBackButton = ((Boolean)controlsToUse.get("back")).booleanValue();
            lastControl = "back";
            hasButtons = true;
        }
        if (controlsToUse.containsKey("forward")) {
	       useForwardButton = ((Boolean)controlsToUse.get("forward")).booleanValue();
           lastControl = "forward";
           hasButtons = true;
        }
        if (controlsToUse.containsKey("home")) {
	       useHomeButton = ((Boolean)controlsToUse.get("home")).booleanValue();
           lastControl = "home";
           hasButtons = true;
        }
        if (controlsToUse.containsKey("reload")) {
	       useReloadButton = ((Boolean)controlsToUse.get("reload")).booleanValue();
           lastControl = "reload";
           hasButtons = true;
        }
        if (controlsToUse.containsKey("stop")) {
	       useStopButton = ((Boolean)controlsToUse.get("stop")).booleanValue();
           lastControl = "stop";
           hasButtons = true;
        }
        if (controlsToUse.containsKey("close")) {
	       useExitButton = ((Boolean)controlsToUse.get("close")).booleanValue();
           lastControl = "close";
           hasButtons = true;
        }
        if (controlsToUse.containsKey("locationBar")) {
           useLocation = ((Boolean)controlsToUse.get("locationBar")).booleanValue();
           hasButtons = true;
        }

        // add buttons if they are wanted in the desired order
        if (lastControl.equals("back"))
            c.gridwidth = GridBagConstraints.REMAINDER;
        if (useBackButton) {
            gridbag.setConstraints(back, c);
            back.addActionListener(this);
            buttonPanel.add(back);
        }
                           
        if (lastControl.equals("forward"))
            c.gridwidth = GridBagConstraints.REMAINDER;
        if (useForwardButton) {
            gridbag.setConstraints(forward, c);
            forward.addActionListener(this);
            buttonPanel.add(forward);
        }
        if (lastControl.equals("stop"))
            c.gridwidth = GridBagConstraints.REMAINDER;
        if (useStopButton) {
            gridbag.setConstraints(stop, c);
            stop.addActionListener(this);
            buttonPanel.add(stop);
        }
        
        if (lastControl.equals("home"))
            c.gridwidth = GridBagConstraints.REMAINDER;
        if (useHomeButton) {
            gridbag.setConstraints(home, c);
            home.addActionListener(this);
            buttonPanel.add(home);
        }
 
        if (lastControl.equals("reload"))
            c.gridwidth = GridBagConstraints.REMAINDER;
        if (useReloadButton) {
            gridbag.setConstraints(reload, c);
            reload.addActionListener(this);
            buttonPanel.add(reload);
        }
        
         if (lastControl.equals("close")) {
            c.gridwidth = GridBagConstraints.REMAINDER;
        
         }
        if (useExitButton) {
            gridbag.setConstraints(exit, c);
            exit.addActionListener(this);
            buttonPanel.add(exit);
        }

        // keyboard input stays off unless the configuration allows it
        if (controlsToUse.containsKey("allow-keyboard-input")) {
            allowKeyboard = ((Boolean)controlsToUse.get("allow-keyboard-input")).booleanValue();
        } else {
            allowKeyboard = false;
        }
        
        // The terminal key and screen switch is skipped for remote sessions. closeBrowser switches
        // the keys back to JavaPOS, but only when the browser is not in a dialog. An IOException
        // is logged and building continues.
        if (!SVProperties.isRemote && (useLocation || allowKeyboard)) {
            try {
                TerminalApplicationServices.setTermJavaKeysToAwt();
                // always switch the TAS screen if we need the keyboard for the browser
                TerminalApplicationServices.switchToJavaScreen();
            } catch (IOException e) {
                SureviewUtilities.caught("OS Exception in BrowserFrame", e);
            }
        }
        // Horizontal fill and weightx 1 let the location field take all spare width in its cell.
        if (useLocation) { 
           c.weightx = 0;
            
           loc = new JTextField("");
           loc.setVisible(true);
           loc.addActionListener(this);
           c.fill = GridBagConstraints.HORIZONTAL;
           c.anchor = GridBagConstraints.SOUTH;
           c.weightx = 1;
           gridbag.setConstraints(loc, c);
           loc.requestFocusInWindow();
           buttonPanel.add(loc);  
           
        }
        
        return hasButtons;
	}
	
    /**
     * Returns true when the "status" key is present, whatever its value. The progress bar and
     * label are built in every case.
     */
    protected boolean createStatusPanel() {
        
        boolean useStatusPanel = false;
        
        if (controlsToUse.containsKey("status"))
            useStatusPanel = true;
          
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();       
        statusPanel = new JPanel();
        c.insets = new Insets(2,2,2,2);
        statusPanel.setLayout(gridbag);
        
        if (colorScheme != null) {
            statusPanel.setBackground(colorScheme.getBackground());
            statusPanel.setForeground(colorScheme.getForeground());
        }
        
        // The range starts at 0..100, but the load events later reset the maximum to byte or image
        // counts.
        progressIndicator = new JProgressBar();
        progressIndicator.setMinimum(0);
        progressIndicator.setMaximum(100);
        progressIndicator.setBackground(Color.white);
        progressIndicator.setForeground(Color.black);
        progressIndicator.setBorder(BorderFactory.createLoweredBevelBorder());  
        
        status	=  new JLabel("",JLabel.CENTER);
        if (colorScheme != null) {
            status.setBackground(colorScheme.getBackground());
            status.setForeground(colorScheme.getForeground());
        }
        status.setBorder(BorderFactory.createLoweredBevelBorder());  
        
        // The progress bar is hidden until a load begins. The status label takes the rest of the
        // row with weight 1.0.
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(progressIndicator, c);
        progressIndicator.setVisible(false);
        statusPanel.add(progressIndicator);
        
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(status, c);
        statusPanel.add(status);

        return useStatusPanel;
    }
    
    /**
     * When buttonSize is set, it fixes both the minimum and the preferred size, so every button
     * has the same dimensions.
     */
    protected JButton createButton(String name) {
        
        JButton button = new JButton();
        if (buttonSize != null) {
            button.setMinimumSize(buttonSize);
            button.setPreferredSize(buttonSize);
        }
        button.setText(name);
        Border border = BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), BorderFactory.createRaisedBevelBorder());
        button.setBorder(border);
        return button;
    }
    
	public JPanel getPanel() {
		return browserPanel;
	}
	
	public JPanel getContentPane() {
		return contentPanel;
	}

    /**
     * The dialog opens at originalSize and originalStartingPoint, which override the size chosen
     * by pack(). Without a configured exit button, the alternate panel supplies an Exit button and
     * perhaps a Maximize button. Closing the window also runs closeBrowser, which disposes the
     * dialog and clears myDialog.
     */
    public void showAsDialog(){
        myDialog = new SureviewDialog(WindowImplementation.getFrame());
        myDialog.setModal(false);
        Container contentPane = myDialog.getContentPane();
        contentPane.setLayout(new BorderLayout());
        myDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        contentPane.add(getContentPane(), BorderLayout.CENTER);
        if (!useExitButton) {
            contentPane.add(createAlternateButtonPanel(), BorderLayout.SOUTH);
        }
        myDialog.pack();
        myDialog.addWindowListener(new WindowAdapter() {
            boolean gotFocus = false;
            public void windowClosing(WindowEvent we) {
                closeBrowser();
            }
        });
        myDialog.setSize(originalSize);
        myDialog.setLocation(originalStartingPoint);
        myDialog.show();
    }

    /**
     * The Exit button is always added. The Maximize button is added only when maximizeSize and
     * originalSize are different objects. setOriginalSize assigns the same reference, so right
     * after initializeDialogSizes no Maximize button appears.
     */
    protected JPanel createAlternateButtonPanel() {
        JPanel altButtonPane = new JPanel(new FlowLayout());
        // EXIT 
        exitHTMLButton = new TouchButton(buttonText.getString("Exit"),IconManager.getIcon("exit_GIF"));
        exitHTMLButton.setActionCommand("Exit");
        exitHTMLButton.setEnabled(true);
        exitHTMLButton.addActionListener(this);
        altButtonPane.add(exitHTMLButton);
        // MAXIMIZE/RESTORE (depending on original size)
        if (maximizeSize != originalSize) {
            maximizeRestoreButton = new TouchButton(buttonText.getString("Maximize"),IconManager.getIcon("maximize_GIF"));
            maximizeRestoreButton.setActionCommand("Maximize");
            altButtonPane.add(maximizeRestoreButton);
            maximizeRestoreButton.setEnabled(true);
            maximizeRestoreButton.addActionListener(this);
        }
        return altButtonPane;
    }

    /**
     * True only between showAsDialog and closeBrowser, because closeBrowser nulls myDialog.
     */
    public boolean isDialog() {
        boolean retVal = false;
        if (myDialog != null) {
            retVal = true;
        }
        return retVal;
    }
    
	/**
	 * The order matters: setOriginalSize copies the maximize values, so those must be captured
	 * first.
	 */
	public void initializeDialogSizes(){
        setMaximizeSize();
        setOriginalSize();
    }
    public void setMaximizeSize()  {
        maximizeSize = WindowImplementation.getSize();
        maximizeStartingPoint = WindowImplementation.getLocation();
    }
    
    public void setOriginalSize(){
        originalSize = maximizeSize;        // starts out maxsize
        originalStartingPoint = maximizeStartingPoint;
    }
    
	/**
	 * val stays empty unless the new value is a String. Most branches act on events for any source
	 * viewport; only "end", "location" and "title" check isMyView.
	 */
	public void propertyChange(PropertyChangeEvent e) {
        
		Viewport viewport = (Viewport)e.getSource();
		boolean isMyView = viewport.getId().equals(viewportId);
		
		String name = e.getPropertyName();
		String val = "";
		
        if (e.getNewValue() instanceof String)
            val = (String)e.getNewValue();
		
		// A non-empty status line is also saved as currentURL. An empty one becomes a run of
		// spaces rather than an empty label.
		if (name.equals("statusLine")) {
            if (val.length() > 0) {
                currentURL = val;
		        status.setText(val);
            } else {
                status.setText("           ");
            }
		}
        else if (name.equals("outstandingImages")) {
            int imagesRemaining = 0;
            try {
                imagesRemaining = Integer.parseInt(val);
                if (imagesRemaining > imageCounter) {
                    imageCounter = imagesRemaining;
                    maxImages++;
                } else {
                    imageCounter = imagesRemaining;
                    progress++;
                }
                if (contentLoaded) {
                    progressIndicator.setMaximum(maxImages);
                    progressIndicator.setValue(progress);
                }
            } catch (Exception badInt) {
                progressIndicator.setMaximum(1);
            }
                         
            // A count of "0" means every image is in: the bar is hidden and the panel is laid out
            // again.
            if(val.equals("0")) {
                status.setText(labelText.getString("browserDone"));
                progressIndicator.setVisible(false);
                statusPanel.validate();
                statusPanel.repaint();
            } else {
                progressIndicator.setVisible(true); 
                Object[] arguments = { val };       
                MessageFormat.format(labelText.getString("browserLoadingImages"), arguments);       
            }
        } else if (name.equals("contentLoading")) {
        
            // For "error" events the old value carries the ContentLoader, whose exception is
            // appended to the message when present.
            if (val.equals("error")) {
                ContentLoader loader = (ContentLoader)e.getOldValue();
                if (loader != null) {
                    status.setText(labelText.getString("browserLoadFailed")
                        + " : " + loader.getException());
                } else {
                    status.setText(labelText.getString("browserLoadFailed"));
                    SureviewUtilities.dump("=======> LOAD FAILED 2: " +
                        viewport.getName() + currentURL);
                }
            } else if (val.equals("begin")) {
                status.setText(labelText.getString("browserLoading"));
                progressIndicator.setValue(0);              
                progressIndicator.setMaximum(0);
                imageCounter = 0;
                maxImages = 0;
                progress = 0;
                contentLoaded = false;
                progressIndicator.setVisible(true);
				statusPanel.validate();
                statusPanel.repaint();
                if (useBackButton)  
                    back.setEnabled(base.getHistoryManager().canGoBack(viewportId));
                if (useForwardButton)
                    forward.setEnabled(base.getHistoryManager().canGoForward(viewportId));
                                        
            } else if (val.equals("connect")) {
                status.setText(labelText.getString("browserConnecting"));
            } else if (val.equals("stop")) {
                status.setText(labelText.getString("browserStopped"));
            } else if (val.equals("request")) {
                status.setText(labelText.getString("browserLocating"));
				ContentLoader loader;
				loader = (ContentLoader)e.getOldValue();
				if (loader != null) {
					postData = loader.getPostData();
					String postString = null;
					if (postData != null) {
						postString = new String(postData);
					}
				}  
            } else if (isMyView && val.equals("end")) {
                contentLoaded = true;
                Pilot loadedPilot = viewport.getPilot();
                if (loadedPilot instanceof ThePilot) {
                    ThePilot thePilot = (ThePilot)loadedPilot;
                    DDocument doc = (DDocument)thePilot.getDocument();
                }					
			}
        } else if (name.equals("contentLoadingProgress")) {
            int start, end, total, loaded;
            start = end = total = loaded = 0;
            // parse the progress line
            start = val.indexOf(' ', 0);
            start++;
            end = val.indexOf(' ', start);    
            String temp = " ";
            try {
                // get current of total bytes
                temp = val.substring(start, end);    
                temp = temp.trim();
                loaded = Integer.parseInt(temp);
                
                // get total number of bytes
                end++;
                temp = val.substring(end, val.length());
                temp = temp.trim();  
                total = Integer.parseInt(temp);
                
                progressIndicator.setMaximum(total);
                progressIndicator.setValue(loaded);
            } catch (Exception parseError) {
            }
        } else if (isMyView && name.equals("location")) {
            // the location bar only exists when it was configured
            if (loc != null)
                loc.setText(val);
		} else if (!isMyView && name.equals("title")) {

        } else if(name.equals("pilotLoading") && val.equals("end") && (tooltip != null)) {
            if (viewport.getPilot() instanceof ThePilot) {
                ThePilot pilot = (ThePilot)viewport.getPilot();
                pilot.addPersistentDOMEventListener("mouseover", tooltip, true);
                pilot.addPersistentDOMEventListener("mouseout", tooltip, true);
                 
            }
        }
    }
	
	/**
	 * Dispatches on the identity of the source component. Anything else falls through to the
	 * action command, which the maximize/restore button switches between "Maximize" and "Restore".
	 */
	public void actionPerformed(ActionEvent e) {
        
		Object src = e.getSource();							
		if (src == loc) {
			String url = loc.getText();
            setURL(url);
		} else if (src == reload) {
            reloadPage();
        } else if (src ==  back ) {
            goBack();
		} else if (src ==  forward ) {
            goForward();
		} else if (src ==  stop ) {
            stopLoading();
		} else if (src ==  home ) {
            goHome();
		} else if (src == exit) {
            closeBrowser();
        } else if (src ==  exitHTMLButton ) { 
            closeBrowser();
		} else {
            String command = e.getActionCommand();
            if ( command == "Maximize") {
			    maximizeHTML();
		    }else if ( command == "Restore" ) {
			    restoreHTML();
            }
        }
    }
	
    /**
     * Needs a live dialog and maximizeRestoreButton. Switching the button to "Restore" makes the
     * next click call restoreHTML, and restoreHTML switches it back.
     */
    protected void maximizeHTML() {
	    myDialog.setSize(maximizeSize);
        myDialog.setLocation(maximizeStartingPoint);
        myDialog.getContentPane().validate(); 
        myDialog.validate();
	    maximizeRestoreButton.setText(buttonText.getString("Restore"));
	    maximizeRestoreButton.setIcon(IconManager.getIcon("restore_GIF"));
	    maximizeRestoreButton.setActionCommand("Restore");
    }
    protected void restoreHTML() {
	    myDialog.setSize(originalSize);
        myDialog.setLocation(originalStartingPoint);   
        myDialog.validate();
	    maximizeRestoreButton.setText(buttonText.getString("Maximize"));
	    maximizeRestoreButton.setIcon(IconManager.getIcon("maximize_GIF"));
	    maximizeRestoreButton.setActionCommand("Maximize");
    }
    
    public void setURL(String url) {

        if (url.startsWith("www.")) {
                url = "http://" + url;
        }    
        base.renderContent(url, null, viewportId);
    }
    
    /**
     * Failures are ignored, and the button states are corrected by the next "begin" event.
     */
    public void goBack() {

        try {
            base.getHistoryManager().goBack(viewportId);     	
        } catch (Exception ex){
        }
    }
    
    public void goForward() {

        try {
            base.getHistoryManager().goForward(viewportId);
        } catch (Exception ex){
        }
    }
	
    /**
     * The home URL comes from father, which must be a BrowserAdapter, or the cast fails.
     */
    public void goHome() {
        
        String homeURL = ((BrowserAdapter)father).getHomePage();
        
        try {
            base.renderContent(homeURL, null, viewportId);
        } catch (Exception ex){
        }
    }

    public void stopLoading() {
        base.stopLoading(viewportId);
    }

    /**
     * The viewport is closed before the panel is hidden. The keys go back to JavaPOS only on the
     * non-dialog path and only when not remote. The last step lays out father's parent again so
     * the freed space is redrawn.
     */
    public void closeBrowser() {
        
        base.closeViewport(viewportId);
        contentPanel.setVisible(false);
        if (myDialog != null) {
            myDialog.dispose();
            myDialog = null;
        } else {
            if (!SVProperties.isRemote) {
                try {
                    TerminalApplicationServices.setTermJavaKeysToJavaPOS();
                    TerminalApplicationServices.switchToJavaScreen();
                } catch (Exception e) {
                    System.err.println("Exception from Main caught: " + e.getMessage());
                    SureviewUtilities.caught("Exception in BrowserFrame when switching to JavaPOS keys", e);
                }
            } 
        }
        father.getParent().invalidate();
        father.getParent().validate();
        father.getParent().repaint();
    }

	/**
	 * Returns without action when the history has no current location. With post data stored,
	 * option 0 resends the body through a new ContentLoader, either as "yes" in the prompt or by
	 * default when no prompt is shown. Any other answer reloads without the body. Errors such as a
	 * malformed URL are ignored.
	 */
	public void reloadPage() {
        String location = base.getHistoryManager().getCurrentLocation(viewportId);
        if (location == null)
           return;
		if (postData == null) {
            base.renderContent(location, null, viewportId);        
        } else {
			int selectedOption  = 0;
			if(promptForRepost) 
				selectedOption = SureviewOptionPane.showYesNoOptionDialog(contentPanel,
									labelText.getString("browserRepost"));
			if(selectedOption == 0) {
				try {
					ContentLoader loader = new ContentLoader(new URL(location),"text/html");
					loader.setPostData(null, postData);
					base.renderContent(loader, viewportId);
				} catch (Exception ex){
				}
			}
			else {           
				base.renderContent(location, null, viewportId);
			}                                   
		} 
	}
	
    /**
     * The ComponentListener callbacks do nothing.
     */
    public void componentMoved(ComponentEvent ev) {}
    public void componentResized(ComponentEvent ev) {}
    public void componentHidden(ComponentEvent ev) {}
    public void componentShown(ComponentEvent ev) {}
    
    /**
     * Null means the default Swing colours are kept.
     */
    protected ConfigurableColorSchemeImpl colorScheme = null;
    
    /**
     * Non-null only while the browser is shown as a dialog; isDialog and closeBrowser rely on
     * this.
     */
    protected JDialog myDialog;
    protected Dimension originalSize;
    protected Point originalStartingPoint;
    protected Dimension maximizeSize;
    protected Point maximizeStartingPoint;

    /**
     * Exists only when showAsDialog built the alternate panel with a Maximize button; maximizeHTML
     * and restoreHTML use it without a null check.
     */
    protected TouchButton  maximizeRestoreButton;
    protected TouchButton  exitHTMLButton;

}  // end of class BrowserFrame
