package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityScale;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String>
{

	private JButton secScaleTP = null;

	private JButton secScaleReset = null;

	private JPanel secModCalScalePanel = null;

	private JButton calScaleGetWeight = null;

	private JLabel calScaleWeightLabel = null;

	private JLabel calScaleWeightUnit = null;

	private JButton calScaleCalibrate = null;

	private JPanel secModLaneTestPanel = null;

	private String pleaseWaitMsg;

	private String secModCSLabel;

	private String secModCalibrationProgressMsg;

	private String secScaleLaneTestPanelStr;

	private Logger log = Logger.getLogger(getClass().getName());

	private JLabel calScaleDot = null;

	private SCSDiagsLocaleInfo localeInfo = null;

	/**
	 * Field initialisers run in declaration order, so this.obj must be usable by the time this
	 * line runs.
	 */
	private SCSDiagsSplashScreen splashScreen = SCSDiagsSplashScreen.getInstance(this.obj, true);

	private SCSSecurityScale securityScale;

	/**
	 * This flag is static and shared by all instances. Only the network and IO handlers set it,
	 * and no code here ever clears it.
	 */
	public static boolean exceptionFlag = false;

	private JFormattedTextField secScaleSpin1Txt = null;

	private JFormattedTextField secScaleSpin2Txt = null;

	/**
	 * Every bound and font size is multiplied by this value and rounded. At 1.5, a width of 190
	 * becomes 285 and a font size of 12 becomes 18. Components are created lazily, so the factor
	 * must be set before the first getter call.
	 */
	private static float scaleFactor = 1.0F;

	private JButton getSecScaleTP()
	{
		if (secScaleTP == null)
		{
			secScaleTP = new JButton();

			// The test button issues a weight request with byte 57 after clearing the calibration
			// flag.
			secScaleTP.setBounds(new Rectangle(Math.round(17 * scaleFactor), Math.round(84 * scaleFactor), Math.round(190 * scaleFactor),
					Math.round(45 * scaleFactor)));
			secScaleTP.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(12 * scaleFactor)));
			secScaleTP.addActionListener(new java.awt.event.ActionListener()
				{
					public void actionPerformed(java.awt.event.ActionEvent e)
					{
						try
						{
							// The flag is cleared so the reply is not treated as calibration data.
							securityScale.setCalibrationFlag(false);
							securityScale.requestWeightData((byte) 57);
						}
						catch (UnknownHostException uhe)
						{

							// These three catches are ordered from most to least specific, and
							// both UnknownHostException and ConnectException are subclasses of
							// IOException. A general failure shows an error but leaves
							// exceptionFlag unset.
							log.error("UnknownHost Exception Trace ", uhe);
							exceptionFlag = true;
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
											+ SCSDiagsMainLayout.this.localeInfo.loadDisplayString("SCSRestartApp"));

						}
						catch (ConnectException ce)
						{

							log.error("Connect Exception Trace ", ce);
							exceptionFlag = true;
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSConnectError") + "\n"
											+ SCSDiagsMainLayout.this.localeInfo.loadDisplayString("SCSRestartApp"));

						}
						catch (IOException ioe)
						{

							log.error("IO Exception Trace ", ioe);
							exceptionFlag = true;
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSIOError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));

						}
						catch (Exception exception)
						{
							log.error("General Exception Trace ", exception);
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSGeneralError")
											+ "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
	
						}

					}
	
				});
		}
		return secScaleTP;
	}

	// Reset button for the weight
	private JButton getSecScaleReset()
	{
		if (secScaleReset == null)
		{
			secScaleReset = new JButton();
			secScaleReset.setBounds(new Rectangle(Math.round(17 * scaleFactor), Math.round(145 * scaleFactor), Math.round(190 * scaleFactor),
					Math.round(45 * scaleFactor)));
			secScaleReset.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(12 * scaleFactor)));
			secScaleReset.addActionListener(new java.awt.event.ActionListener()
				{
					public void actionPerformed(java.awt.event.ActionEvent e)
					{

						try
						{
							securityScale.setCalibrationFlag(false);
							// Reset uses the same path as the test button, with byte 65.
							securityScale.requestWeightData((byte) 65);

						}
						catch (UnknownHostException uhe)
						{

							log.error("UnknownHost Exception Trace ", uhe);
							exceptionFlag = true;
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
											+ SCSDiagsMainLayout.this.localeInfo.loadDisplayString("SCSRestartApp"));

						}
						catch (ConnectException ce)
						{

							log.error("Connect Exception Trace ", ce);
							exceptionFlag = true;
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSConnectError") + "\n"
											+ SCSDiagsMainLayout.this.localeInfo.loadDisplayString("SCSRestartApp"));

						}
						catch (IOException ioe)
						{

							log.error("IO Exception Trace ", ioe);
							exceptionFlag = true;
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSIOError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));

						}
						catch (Exception exception)
						{
							log.error("General Exception Trace ", exception);
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSGeneralError")
											+ "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
	
						}

					}
			
				});
		}
		return secScaleReset;
	}

	private JPanel getSecModCalScalePanel()
	{
		if (secModCalScalePanel == null)
		{
			// The panel uses a null layout, so every child relies on its explicit scaled bounds.
			calScaleDot = new JLabel();
			calScaleDot.setBounds(new Rectangle(Math.round(164 * scaleFactor), Math.round(113 * scaleFactor), Math.round(7 * scaleFactor),
					Math.round(20 * scaleFactor)));
			calScaleDot.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(14 * scaleFactor)));
			calScaleWeightUnit = new JLabel();
			calScaleWeightUnit.setBounds(new Rectangle(Math.round(270 * scaleFactor), Math.round(114 * scaleFactor), Math.round(40 * scaleFactor),
					Math.round(20 * scaleFactor)));
			calScaleWeightUnit.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(14 * scaleFactor)));
			calScaleWeightLabel = new JLabel();
			calScaleWeightLabel.setBounds(new Rectangle(Math.round(11 * scaleFactor), Math.round(116 * scaleFactor), Math.round(55 * scaleFactor),
					Math.round(20 * scaleFactor)));
			calScaleWeightLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(14 * scaleFactor)));
			secModCalScalePanel = new JPanel();
			// A null layout means the bounds set here, not a layout manager, decide the panel's
			// position and size.
			secModCalScalePanel.setLayout(null);
			secModCalScalePanel.setBounds(new Rectangle(Math.round(4 * scaleFactor), Math.round(225 * scaleFactor), Math.round(432 * scaleFactor),
					Math.round(180 * scaleFactor)));
			secModCSLabel = SCSDiagsMainLayout.this.localeInfo.loadLabel("secModCalScale");
			secModCalScalePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(0), secModCSLabel, TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(16 * scaleFactor)), Color.black));
			// The lazy getters are called here, so the buttons and text fields are created the
			// first time this panel is built.
			secModCalScalePanel.add(getCalScaleGetWeight(), null);
			secModCalScalePanel.add(calScaleWeightLabel, null);
			secModCalScalePanel.add(calScaleWeightUnit, null);
			secModCalScalePanel.add(getcalScaleCalibrate(), null);
			secModCalScalePanel.add(calScaleDot, null);
			secModCalScalePanel.add(getSecScaleSpin1Txt(), null);
			secModCalScalePanel.add(getSecScaleSpin1UpButton(), null);
			secModCalScalePanel.add(getSecScaleSpin1DownButton(), null);
			secModCalScalePanel.add(getSecScaleSpin2UpButton(), null);
			secModCalScalePanel.add(getSecScaleSpin2DownButton(), null);
			secModCalScalePanel.add(getSecScaleSpin2Txt(), null);
		}
		return secModCalScalePanel;
	}

	private JButton getCalScaleGetWeight()
	{
		if (calScaleGetWeight == null)
		{
			calScaleGetWeight = new JButton();
			calScaleGetWeight.setBounds(new Rectangle(Math.round(11 * scaleFactor), Math.round(28 * scaleFactor), Math.round(175 * scaleFactor),
					Math.round(45 * scaleFactor)));
			calScaleGetWeight.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(12 * scaleFactor)));
			calScaleGetWeight.addActionListener(new java.awt.event.ActionListener()
				{
					public void actionPerformed(java.awt.event.ActionEvent e)
					{
						try
						{
							/**
							 * In continuous update mode, first send the get weight command.
							 */
							if (SCSSecurityScale.isContinuousUpdateMode())
							{
								securityScale.requestWeightData((byte) 53);
							}
							/**
							 * If the scale type is Carousel, ask the customer to remove all items
							 * from the carousel, then send the Carousel Scale calibrate command.
							 */
							if (SCSSecurityScale.isScaleTypeCarousel())
							{
								int response = SCSDiagsErrorHandler.showConfirmMsg(localeInfo.loadDisplayString("SCSAlert"),
										localeInfo.loadLabel("secModCSRemoveAllWeight"));
								if (response == JOptionPane.YES_OPTION)
								{
									securityScale.sendCarouselScaleCalibrationCmd();
									// After the command, get weight is disabled and calibrate is
									// enabled. The calibrate handler reverses this on a carousel
									// scale.
									calScaleGetWeight.setEnabled(false);
									SCSDiagsErrorHandler.showInfoMsg(localeInfo.loadDisplayString("SCSAlert"),
											localeInfo.loadLabel("secModCSPlaceWeight"));
									calScaleCalibrate.setEnabled(true);
								}
							}
							else
							{
								// On a non-carousel scale, the calibration flag is cleared and the
								// request-calibrate-weight flag is set before weight data is
								// requested. The reply is then read as a calibration weight.
								securityScale.setCalibrationFlag(false);
								securityScale.setRequestCalibrateWeight(true);
								securityScale.requestWeightData((byte) 53);
							}

						}
						catch (UnknownHostException uhe)
						{

							log.error("UnknownHost Exception Trace ", uhe);
							exceptionFlag = true;
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
											+ SCSDiagsMainLayout.this.localeInfo.loadDisplayString("SCSRestartApp"));

						}
						catch (ConnectException ce)
						{

							log.error("Connect Exception Trace ", ce);
							exceptionFlag = true;
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSConnectError") + "\n"
											+ SCSDiagsMainLayout.this.localeInfo.loadDisplayString("SCSRestartApp"));

						}
						catch (IOException ioe)
						{

							log.error("IO Exception Trace ", ioe);
							exceptionFlag = true;
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSIOError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));

						}
						catch (Exception exception)
						{
							log.error("General Exception Trace ", exception);
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSGeneralError")
											+ "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
	
						}

					}
			
				});
		}
		return calScaleGetWeight;
	}

	private JButton getcalScaleCalibrate()
	{
		if (calScaleCalibrate == null)
		{
			calScaleCalibrate = new JButton();
			calScaleCalibrate.setBounds(new Rectangle(Math.round(296 * scaleFactor), Math.round(103 * scaleFactor), Math.round(125 * scaleFactor),
					Math.round(45 * scaleFactor)));
			calScaleCalibrate.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(12 * scaleFactor)));
			calScaleCalibrate.addActionListener(new java.awt.event.ActionListener()
				{
					public void actionPerformed(java.awt.event.ActionEvent e)
					{
						try
						{
							/**
							 * In continuous update mode, first send the get weight command.
							 */
							if (SCSSecurityScale.isContinuousUpdateMode())
							{
								securityScale.requestWeightData((byte) 53);
							}
							// The flag is set before any send, so the scale's replies are handled
							// as calibration traffic. The handlers for the other buttons clear
							// this flag again before they send.
							securityScale.setCalibrationFlag(true);
							String weightData = "";
							String weightSpin1Data = "";
							String weightSpin2Data = "";
							weightSpin1Data = secScaleSpin1Txt.getText().trim();
							weightSpin2Data = secScaleSpin2Txt.getText().trim();
							if (weightSpin1Data.length() != 0 && weightSpin2Data.length() != 0)
							{
								/** If First input field contain only one digit */
								if (secScaleSpin1Txt.getText().length() == 1)
								{
									secScaleSpin1Txt.setText("0" + weightSpin1Data);
									weightData = secScaleSpin1Txt.getText().trim() + secScaleSpin2Txt.getText().trim();
								}
								/** If Second input field contain only one digit then pad zeros */
								else if (secScaleSpin2Txt.getText().trim().length() == 1)
								{
									// A single second-field digit is padded on the right, so "7"
									// becomes "700". With a first field of "12" this gives
									// weightData "12700".
									secScaleSpin2Txt.setText(weightSpin2Data + "00");
									weightData = secScaleSpin1Txt.getText().trim() + secScaleSpin2Txt.getText().trim();
								}
								else
								{
									weightData = secScaleSpin1Txt.getText().trim() + secScaleSpin2Txt.getText().trim();
								}
							}
							else
							{
								displayError("Empty input field", //$NON-NLS-1$
										"Cannot perform any operation\n" + "Either one or both input field is empty");
								return;
							}
							// Reached only when both fields are non-empty after trimming. A
							// non-digit entry throws NumberFormatException, which lands in the
							// general Exception handler, so no calibration is sent and no splash
							// is shown.
							int calWeight = Integer.parseInt(weightData);
							/**
							 * Only a non-zero weight is sent for calibration.
							 */
							if (calWeight != 0)
							{
								byte[] tmp;
								/**
								 * Convert the weight when the metric flag is set.
								 */
								if (SCSSecurityScale.isMetricFlag())
								{
									tmp = securityScale.convertWeight(weightData);
								}
								else
								{
									tmp = weightData.getBytes();
								}
								securityScale.calibrateWeightData(tmp);
							}
							/**
							 * In case of carousel scale disable calibrate button, enable
							 * GetWeight button and request the weight.
							 */
							if (SCSSecurityScale.isScaleTypeCarousel())
							{
								calScaleCalibrate.setEnabled(false);
								calScaleGetWeight.setEnabled(true);
								securityScale.requestWeightData((byte) 53);
							}
							/**
							 * Show the calibration progress message.
							 */
							SCSDiagsMainLayout.this.setAlwaysOnTop(false);
							splashScreen.displaySplash(secModCalibrationProgressMsg, pleaseWaitMsg);

						}
						catch (UnknownHostException uhe)
						{

							log.error("UnknownHost Exception Trace ", uhe);
							exceptionFlag = true;
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSUnknownHostError") + "\n"
											+ SCSDiagsMainLayout.this.localeInfo.loadDisplayString("SCSRestartApp"));

						}
						catch (ConnectException ce)
						{

							log.error("Connect Exception Trace ", ce);
							exceptionFlag = true;
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSConnectError") + "\n"
											+ SCSDiagsMainLayout.this.localeInfo.loadDisplayString("SCSRestartApp"));

						}
						catch (IOException ioe)
						{

							log.error("IO Exception Trace ", ioe);
							exceptionFlag = true;
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSIOError") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));

						}
						catch (Exception exception)
						{
							log.error("General Exception Trace ", exception);
							displayError(localeInfo.loadDisplayString("SCSAlert"),
									localeInfo.loadDisplayString("SCSGeneralError")
											+ "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
	
						}

					}
			
				});
		}
		return calScaleCalibrate;
	}

	private JPanel getSecModLaneTestPanel()
	{
		if (secModLaneTestPanel == null)
		{
			secModLaneTestPanel = new JPanel();
			secModLaneTestPanel.setLayout(null);
			// This panel also uses a null layout, so its children must set their own bounds.
			secModLaneTestPanel.setBounds(new Rectangle(Math.round(483 * scaleFactor), Math.round(410 * scaleFactor), Math.round(172 * scaleFactor),
					Math.round(200 * scaleFactor)));
			secScaleLaneTestPanelStr = SCSDiagsMainLayout.this.localeInfo.loadLabel("secModLaneTestPanel");
			secModLaneTestPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(0), secScaleLaneTestPanelStr,
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_JUSTIFICATION, new java.awt.Font("Dialog", java.awt.Font.BOLD, Math.round(16 * scaleFactor)),
					Color.black));
			secModLaneTestPanel.add(getSecModLaneTestBtn(), null);
			secModLaneTestPanel.add(getSecModPrintTestBtn(), null);

		}
		return secModLaneTestPanel;
	}

}
