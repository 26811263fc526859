/*
 * Shows a full-screen AWT frame that guides the user through a two-point touch calibration. The
 * constructor registers the frame with a Calibrater, builds the message label, sizes and shows the
 * frame, and then starts calibration. expectingLeftTouch creates the red target.
 * expectingRightTouch, expectingReset and calibrationCompleted use that target, so they rely on it
 * having run first. On completion the frame forces a re-IPL through Calibrate.reloadAll.
 */
package com.ibm.OS4690.surepoint;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.util.ResourceBundle;

//***********************************************************************
//TITLE:        CalibrateFrame
//
//FUNCTIONS:    This class launches a full screen Java Frame to interact
//	        with the calibration utility
//***********************************************************************

class CalibrateFrame extends Frame implements CalibrationListener
{
  	/**
  	 * Target size in pixels. It is halved with integer division to center the target, so the
  	 * height offset is 37.
  	 */
  	static int TARGET_WIDTH = 100;
  	static int TARGET_HEIGHT = 75;

	private Label messageLabel;
	private Calibrater calibrater;
	private CalibrationTarget target;
	private Dimension screenDimension;
	private Panel controlPanel;
	private ResourceBundle resourceBundle;

 	CalibrateFrame(ResourceBundle resourceBundle)
	{
		super(resourceBundle.getString("TITLE"));
		setResizable(false);
		this.resourceBundle = resourceBundle;
		calibrater = new Calibrater();
		calibrater.addCalibrationListener(this);
		setupControlPanel();
		setSize(Toolkit.getDefaultToolkit().getScreenSize());
		setBackground(Color.cyan);
		setVisible(true);
		// enlarge messageLabel's default font:
		Font font = messageLabel.getFont();
		Font largeFont = new Font(font.getName(), Font.BOLD, 18);
		messageLabel.setFont(largeFont);
		// the screen size is read once; later changes are ignored

		screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
		calibrater.startCalibration();
    }

    void setupControlPanel()
    {
		controlPanel = new Panel();
	   	controlPanel.setLayout(new GridLayout(2,1));
	   	messageLabel = new Label(resourceBundle.getString("CLICK_LEFT"), Label.CENTER);
	   	controlPanel.add(messageLabel);
	   	add(controlPanel, BorderLayout.CENTER);
    }

    public void setMessage(String message)
    {
		messageLabel.setText(message);
    }

   	public void expectingLeftTouch()
   	{
		target = new CalibrationTarget(this,
					  				   new Dimension(TARGET_WIDTH,TARGET_HEIGHT));
		// Centers the target at 12% across and 88% down. On a 1024x768 screen: x = 122 - 50 = 72
		// and y = 675 - 37 = 638.
		target.setLocation((int)(screenDimension.width * .12) - TARGET_WIDTH/2,
				   		   (int)(screenDimension.height * .88) - TARGET_HEIGHT/2);
		target.setBackground(Color.red);
		target.setVisible(true);
		calibrater.notifyOnLeftTouch();
    }

    public void expectingRightTouch()
    {
		setMessage(resourceBundle.getString("CLICK_RIGHT"));
		// Hides the same target, moves it, and shows it again instead of creating a new one.
		target.setVisible(false);
		// Puts the target at 88% across and 12% down. On 1024x768: x = 901 - 50 = 851 and y = 92 -
		// 37 = 55.
		target.setLocation((int)(screenDimension.width * .88) - TARGET_WIDTH/2,
				 		   (int)(screenDimension.height * .12) - TARGET_HEIGHT/2);
		target.setVisible(true);
		calibrater.notifyOnRightTouch();
    }

    public void expectingReset()
    {
    	target.setVisible(false);
	setMessage(resourceBundle.getString("DONT_TOUCH"));
	calibrater.notifyOnReset();
    }

    public void calibrationCompleted()
    {
		setMessage(resourceBundle.getString("CALIBRATION_COMP"));
		target.dispose();
		reboot();
    }

    public void reboot()
    {
		// true skips the reload request and asks ADXSERVE to IPL. reloadAll also skips System.exit
		// when forceIPL is true.
		Calibrate.reloadAll(true);
    }
}
