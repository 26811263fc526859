package com.ibm.retail.scs.javadiags.ui;

import static java.lang.Math.round;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.helper.SCSCouponBox;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityController;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * Main diagnostics window, built from lazily created panels placed with absolute bounds. Every
 * position and size except the 44x44 light icons is multiplied by scaleFactor and rounded, so a
 * factor of 1.5 turns a bound of 685 into 1028.
 */
public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String>	{

	private Logger log = Logger.getLogger(getClass().getName());

	private JList couponListBox = null;
	private JScrollPane secModMessageScroll = null;
	private JList secModMessageBox	= null;

	private JPanel mainLaneLightPanel = null;
	private JLabel mainLLLabel = null;

	private JPanel mainTWPanel = null;
	private JLabel mainTWGreenLabel = null;
	private JLabel mainTWRedLabel = null;
	private JLabel mainTWYellowLabel = null;

	private JScrollPane ssScanScroll = null;
	private JTextArea ssScanTxt = null;

	private JPanel couponBoxPanel = null;
	private JButton couponStatus = null;
	private JButton couponOpen = null;
	private JButton couponClosed = null;

	private JPanel secModConfigPanel = null;
	private JButton configButton = null;

	/**
	 * Backing models for the message lists. They must be assigned before getSecModMessageBox runs,
	 * because the JList is bound to whatever model this field holds at that moment.
	 */
	public DefaultListModel secScaleMessagesBox;
	public DefaultListModel couponMessagesBox;
	
	//Localisation 
	private SCSDiagsLocaleInfo localeInfo = null;
	
	private String mainTWPanelLabel;
	private String mainLLPanelLabel;
	private String secModConfigPanelLabel;
	private String couponBoxPanelLabel;  
	
	private JLabel couponTopRow = null;
	private JLabel couponBottonRow = null;

	private JLabel secScaleConfigCurrentValueLbl = null;
	
	private SCSCouponBox couponBox;
	
	/**
	 * Set when sending a coupon box command fails with a network or IO error. It stays false for
	 * any other exception. Nothing in this class ever clears it.
	 */
	public static boolean exceptionFlag = false;	
	
	/**
	 * Shared by every instance because it is static. It must be set before any getter below runs,
	 * since each getter reads it only once, when it first builds its component.
	 */
	private static float scaleFactor = (float) 1.0;
	
	private JScrollPane getSecModMessageScroll() {
		if (secModMessageScroll == null) {
			secModMessageScroll = new JScrollPane();
			// Each getter builds its component on the first call only and returns the cached one
			// afterwards. Calling it again after scaleFactor changes does not resize an existing
			// component.
			secModMessageScroll.setBounds(new Rectangle(round(685*scaleFactor), round(40*scaleFactor), round(320*scaleFactor), round(520*scaleFactor)));            
			secModMessageScroll.setViewportView(getSecModMessageBox());
			// The scroll bar thickness is a fixed 40 pixels and is not scaled. The other dimension
			// comes from the frame size at the moment this runs.
			secModMessageScroll.getVerticalScrollBar().setPreferredSize(new Dimension(40, getHeight()));
			secModMessageScroll.getHorizontalScrollBar().setPreferredSize(new Dimension(getWidth(), 40));
		}
		return secModMessageScroll;
	}
	  
	private JList getSecModMessageBox() {
		if (secModMessageBox == null) {
			secModMessageBox = new JList(secScaleMessagesBox);   
			secModMessageBox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			secModMessageBox.setFont(new Font("Dialog", Font.BOLD, round(12*scaleFactor)));       
		}
		return secModMessageBox;
	}

	private JPanel getMainLaneLightPanel() {

		if (mainLaneLightPanel == null) {
			mainLLLabel = new JLabel();
			// The label position is scaled but its 44x44 size is not, so the icon images keep
			// their pixel size.
			mainLLLabel.setBounds(new Rectangle(round(45*scaleFactor), round(55*scaleFactor), 44, 44));
			// getResource returns null when the image is missing from the classpath. That null
			// reaches the ImageIcon constructor the first time this panel is built.
			mainLLLabel.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/whiteOff.png")));
			mainLaneLightPanel = new JPanel();
			mainLaneLightPanel.setLayout(null);
			// localeInfo must be set before this panel is first built, because loadLabel is called
			// on it here.
			mainLLPanelLabel = localeInfo.loadLabel("mainLLPanel");
			mainLaneLightPanel.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createBevelBorder(BevelBorder.RAISED),mainLLPanelLabel,
                    TitledBorder.DEFAULT_JUSTIFICATION, 
                    TitledBorder.DEFAULT_POSITION, 
                    new Font("Dialog", Font.BOLD, round(16*scaleFactor)), 
                    Color.black));

			// This layout is slightly lower and shorter when the security controller reports the
			// Columbia model and this is a conveyor unit controller. Otherwise the default bounds
			// are used.
			if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController()) {
				mainLaneLightPanel.setBounds(new Rectangle(round(306*scaleFactor), round(460*scaleFactor), round(135*scaleFactor), round(200*scaleFactor)));
			}
			else {     
				mainLaneLightPanel.setBounds(new Rectangle(round(306*scaleFactor), round(418*scaleFactor), round(135*scaleFactor), round(215*scaleFactor)));
			}
			mainLaneLightPanel.add(mainLLLabel, null);
			mainLaneLightPanel.add(getMainLaneLightButton(), null);
		}
		return mainLaneLightPanel;
	}
	
	private JPanel getMainTWPanel() {

		if (mainTWPanel == null) {
			mainTWPanelLabel = localeInfo.loadLabel("mainTWPanel");
			TitledBorder titledBorder = BorderFactory.createTitledBorder(
			BorderFactory.createBevelBorder(BevelBorder.RAISED),mainTWPanelLabel,
			TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
	        new Font("Dialog", Font.BOLD, round(16*scaleFactor)),
	        Color.black);
			
			// The three tower lights are stacked at the same x. Green is at 20, red at 129 and
			// yellow at 239 before scaling.
			mainTWYellowLabel = new JLabel();
			mainTWYellowLabel.setBounds(new Rectangle(round(82*scaleFactor), round(239*scaleFactor), 44, 44));
			mainTWYellowLabel.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/yellowOff.png")));
			mainTWRedLabel = new JLabel();
			mainTWRedLabel.setBounds(new Rectangle(round(82*scaleFactor), round(129*scaleFactor), 44, 44));
			mainTWRedLabel.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/redOff.png")));
			mainTWGreenLabel = new JLabel();
			mainTWGreenLabel.setBounds(new Rectangle(round(82*scaleFactor), round(20*scaleFactor), 44, 44));
			mainTWGreenLabel.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/greenOff.png")));
			mainTWPanel = new JPanel();
			mainTWPanel.setLayout(null);
			mainTWPanel.setBorder(titledBorder);
			
			// The same model and conveyor check as the lane light panel. Here it moves the panel
			// up 3 and makes it 4 taller, so the bottom edge is 461 in one case and 460 in the
			// other.
			if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController()) {
				mainTWPanel.setBounds(new Rectangle(round(442*scaleFactor), round(102*scaleFactor), round(212*scaleFactor), round(359*scaleFactor)));
			}
			else {
				mainTWPanel.setBounds(new Rectangle(round(442*scaleFactor), round(105*scaleFactor), round(212*scaleFactor), round(355*scaleFactor)));
			}
			mainTWPanel.add(mainTWGreenLabel, null);
			mainTWPanel.add(mainTWRedLabel, null);
			mainTWPanel.add(mainTWYellowLabel, null);
			mainTWPanel.add(getMainTWGreenButton(), null);
			mainTWPanel.add(getMainTWRedButton(), null);
			mainTWPanel.add(getMainTWYellowButton(), null);
		}
		return mainTWPanel;
	}
	
	private JScrollPane getSsScanScroll() {
		if (ssScanScroll == null) {
			ssScanScroll = new JScrollPane();
			ssScanScroll.setBounds(new Rectangle(round(90*scaleFactor), round(60*scaleFactor), round(330*scaleFactor), round(58*scaleFactor)));
			ssScanScroll.setBorder(BorderFactory.createLineBorder(java.awt.Color.lightGray, 1));  
			ssScanScroll.setViewportView(getSsScanTxt());
			ssScanScroll.getVerticalScrollBar().setPreferredSize(new Dimension(35, getHeight()));

		}
		return ssScanScroll;
	}

	private JTextArea getSsScanTxt() {
		if (ssScanTxt == null) {
			ssScanTxt = new JTextArea();
			ssScanTxt.setLineWrap(true);
			ssScanTxt.setWrapStyleWord(true);
			// A null background makes the text area inherit its parent's background instead of
			// looking like an input field.
			ssScanTxt.setBackground(null);
			ssScanTxt.setFont(new Font("Dialog", Font.PLAIN, round(14*scaleFactor)));
			ssScanTxt.setEditable(false);
			// Autoscrolling is turned off here, so dragging inside the text area does not move the
			// scroll pane.
			ssScanTxt.setAutoscrolls(false);
		}
		return ssScanTxt;
	}

	private JPanel getCouponBoxPanel() {

		if (couponBoxPanel == null) {
			couponBottonRow = new JLabel();
			couponBottonRow.setBounds(new Rectangle(round(35*scaleFactor), round(90*scaleFactor), round(125*scaleFactor), round(25*scaleFactor)));
			couponBottonRow.setFont(new Font("Dialog", Font.BOLD, round(14*scaleFactor)));
			couponTopRow = new JLabel();
			couponTopRow.setBounds(new Rectangle(round(35*scaleFactor), round(50*scaleFactor), round(125*scaleFactor), round(25*scaleFactor)));
			couponTopRow.setFont(new Font("Dialog", Font.BOLD, round(14*scaleFactor)));
			couponBoxPanel = new JPanel();
			couponBoxPanel.setLayout(null);
			couponBoxPanel.setBounds(new Rectangle(round(29*scaleFactor), round(32*scaleFactor), round(537*scaleFactor), round(230*scaleFactor)));
			couponBoxPanelLabel = localeInfo.loadLabel("couponPanel");
			couponBoxPanel.setBorder(BorderFactory.createTitledBorder(
                    BorderFactory.createBevelBorder(BevelBorder.RAISED),
                    couponBoxPanelLabel,
                    TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_POSITION,
                    new Font("Dialog", Font.BOLD, round(16*scaleFactor)), Color.black));
			couponBoxPanel.add(getCouponStatus(), null);
			couponBoxPanel.add(getCouponOpen(), null);
			couponBoxPanel.add(getCouponClosed(), null);
			couponBoxPanel.add(couponTopRow, null);
			couponBoxPanel.add(couponBottonRow, null);
			couponBoxPanel.add(getCouponTopRowTxt(), null);
			couponBoxPanel.add(getCouponBottomRowTxt(), null);
		}
		return couponBoxPanel;
	}

	private JButton getCouponStatus() {
		if (couponStatus == null) {
			couponStatus = new JButton();
			couponStatus.setBounds(new Rectangle(round(35*scaleFactor), round(150*scaleFactor), round(130*scaleFactor), round(50*scaleFactor)));
			couponStatus.setFont(new Font("Dialog", Font.BOLD, round(12*scaleFactor)));

			couponStatus.addActionListener(
					new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							// Only reports the state remembered in couponBox's open flag. No
							// command is sent to the device.
							if(couponBox.isOpenFlag()) 								
								updateListMsg(couponMessagesBox, couponListBox, localeInfo.loadLabel("couponCBOpened"), "CouponMsg");
							else 
								updateListMsg(couponMessagesBox, couponListBox, localeInfo.loadLabel("couponCBClosed"), "CouponMsg");
						}
					});
		
		}
		return couponStatus;
	}
	
	private JButton getCouponOpen() {
		if (couponOpen == null) {
			couponOpen = new JButton();
			couponOpen.setBounds(new Rectangle(round(203*scaleFactor), round(150*scaleFactor), round(130*scaleFactor), round(50*scaleFactor)));
			couponOpen.setFont(new Font("Dialog", Font.BOLD, round(12*scaleFactor)));

			couponOpen.addActionListener(
					new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
								try {
									// Sends command byte '1'. If it throws, the open flag below is
									// never set, so the remembered state only changes after a send
									// succeeds.
									couponBox.sendCBcommand((byte)'1');	
									// The opened and insert coupon messages are added only when
									// the box was last recorded as closed. Pressing Open again
									// while it is open adds nothing.
									if(!couponBox.isOpenFlag()) {
										updateListMsg(couponMessagesBox, couponListBox, localeInfo.loadLabel("couponCBOpened"), "CouponMsg");
										updateListMsg(couponMessagesBox, couponListBox, localeInfo.loadLabel("couponInsertCoupon"), "CouponMsg");
									}
									couponBox.setOpenFlag(true);
								} 
								catch (UnknownHostException uhe) {
									log.error("UnknownHost Exception Trace ", uhe);
									// Only the network and IO failures set exceptionFlag. The
									// general catch at the end shows an error but leaves the flag
									// unchanged.
									exceptionFlag = true;
									displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
								}
								catch (ConnectException ce) {
									log.error("Connect Exception Trace ", ce);
									exceptionFlag = true;
									displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
								}
								catch (IOException ioe) {
									log.error("IO Exception Trace ", ioe);
									exceptionFlag = true;
									displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
								}
								catch (Exception exception) {
									log.error("General Exception Trace ", exception);
									displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
								}	

						}
					});
		
		}

		return couponOpen;
	}

	private JButton getCouponClosed() {
		if (couponClosed == null) {
			couponClosed = new JButton();
			couponClosed.setBounds(new Rectangle(round(370*scaleFactor), round(150*scaleFactor), round(130*scaleFactor), round(50*scaleFactor)));
			couponClosed.setFont(new Font("Dialog", Font.BOLD, round(12*scaleFactor)));

			couponClosed.addActionListener(
					new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
								try {
									// Sends command byte '2'. The closed message is added on every
									// successful send, even if the box was already closed.
									couponBox.sendCBcommand((byte)'2');
									updateListMsg(couponMessagesBox, couponListBox, localeInfo.loadLabel("couponCBClosed"), "CouponMsg");
									// This runs only after a successful send, so a failed close
									// leaves the remembered state as it was.
									couponBox.setOpenFlag(false);
								} 
								catch (UnknownHostException uhe) {
									log.error("UnknownHost Exception Trace ", uhe);
									exceptionFlag = true;
									displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
								}
								catch (ConnectException ce) {
									log.error("Connect Exception Trace ", ce);
									exceptionFlag = true;
									displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
								}
								catch (IOException ioe) {
									log.error("IO Exception Trace ", ioe);
									exceptionFlag = true;
									displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
								}
								catch (Exception exception) {
									log.error("General Exception Trace ", exception);
									displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
								}	
						}
					});
		
		}

		return couponClosed;
	}	
	
	private JPanel getSecModConfigPanel() {

		if (secModConfigPanel == null) {			
			secModConfigPanelLabel = localeInfo.loadLabel("secModConfigPanel");
			
			secScaleConfigCurrentValueLbl = new JLabel();
			secScaleConfigCurrentValueLbl.setBounds(new Rectangle(round(5*scaleFactor), round(37*scaleFactor), round(212*scaleFactor), round(20*scaleFactor)));
			secScaleConfigCurrentValueLbl.setFont(new Font("Dialog", Font.BOLD, round(14*scaleFactor)));
			secScaleConfigCurrentValueLbl.setHorizontalAlignment(SwingConstants.LEFT);

			secModConfigPanel = new JPanel();
			secModConfigPanel.setLayout(null);
			// The panel is placed at 437 to 655 on x and 225 to 405 on y before scaling. That
			// region overlaps the tower light panel, which spans 442 to 654 on x.
			secModConfigPanel.setBounds(new Rectangle(round(437*scaleFactor), round(225*scaleFactor), round(218*scaleFactor), round(180*scaleFactor)));
			secModConfigPanel.setBorder(BorderFactory.createTitledBorder(
                    BorderFactory.createBevelBorder(BevelBorder.RAISED),
                    secModConfigPanelLabel,
                    TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_POSITION,
                    new Font("Dialog", Font.BOLD, round(16*scaleFactor)), Color.black));
			secModConfigPanel.add(getConfigButton(), null);
			secModConfigPanel.add(secScaleConfigCurrentValueLbl, null);
			secModConfigPanel.add(getSecScaleConfigCurrentValueTxt(), null);
		}
		return secModConfigPanel;
	}	

	private JButton getConfigButton() {
		if (configButton == null) {
			configButton = new JButton();
			configButton.setBounds(new Rectangle(round(37*scaleFactor), round(105*scaleFactor), round(140*scaleFactor), round(55*scaleFactor)));
			configButton.setFont(new Font("Dialog", Font.BOLD, round(12*scaleFactor)));

			configButton.addActionListener(
					new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							// Each press creates a new config window owned by this frame, so
							// pressing again opens another window rather than reusing the first.
							// Keeping it always on top stops it from being hidden behind the main
							// frame.
							SCSDiagsSecScaleConfig secScaleCfgObj = new SCSDiagsSecScaleConfig(SCSDiagsMainLayout.this);
							secScaleCfgObj.setAlwaysOnTop(true);
							secScaleCfgObj.setVisible(true);
						}
					});
		}
		return configButton;
	}
}
