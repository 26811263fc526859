package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityController;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * This class displays LaneDiagnostics main screen
 * 
 */
public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String> {

	private JPanel mainLanediagsPanel = null;

	private JPanel ldpSecModPanel = null;

	private JPanel ldpScannerSclPanel = null;
	
	private JLabel smRomVer = null;

	private JLabel smDate = null;

	private JLabel smChecksum = null;

	private JLabel smScaleType = null;

	private JLabel ssModel = null;

	private JLabel ssScan = null;

	private JLabel ssStatus = null;

	private JLabel ssWeight = null;

	private JPanel mainCUControllerVerPanel = null;

	private JLabel mainCUVersionLbl = null;

	private JLabel mainCUDateLbl = null;

	private JLabel mainCUChecksumLbl = null;

	private JTextField mainCUVersionValTxt = null;

	private JTextField mainCUDateValTxt = null;

	private JTextField mainCUChecksumValTxt = null;
	
	private String mainSMLabel;
	
	private String mainSSLabel;
	
	private String mainCUVersionPanelTitleStr;
	
	private String mainCUVersionLblStr;
	
	private String mainCUChecksumLblStr;
	
	private String mainCUDateLblStr;

	// the local info handler which load the appropriate locale info
	private SCSDiagsLocaleInfo localeInfo = null;

	/**
	 * Shared by every instance and applied to every bound and font size as the panels are built,
	 * so a change only affects panels created after it. A factor of 1 keeps the design-unit values
	 * unchanged.
	 */
	private static float scaleFactor = 1;

	/**
	 * This method initializes the main lane diagnostics panel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getMainLanediagsPanel() {
		// Built once and cached. Later calls return the same panel even if the model or controller
		// type would now give a different layout.
		if (mainLanediagsPanel == null) {
			mainLanediagsPanel = new JPanel();
			mainLanediagsPanel.setLayout(null);
			mainLanediagsPanel.setBorder(BorderFactory.createTitledBorder(null, null, 2, 0,
					new Font("Dialog", Font.BOLD, Math.round(16*scaleFactor)), Color.black));
			// The Columbia model with a conveyor unit controller squeezes an extra version panel
			// into the column, so the outer panel starts higher (2 instead of 10) and is taller
			// (664 instead of 645).
			if (SCSSecurityController.isColumbiaModel() && isConveyorUnitController())
			{
				mainLanediagsPanel.setBounds(new Rectangle(Math.round(10*scaleFactor), Math.round(2*scaleFactor), Math.round(660*scaleFactor), Math.round(664*scaleFactor)));
			}
			else
			{
				mainLanediagsPanel.setBounds(new Rectangle(Math.round(10*scaleFactor), Math.round(10*scaleFactor), Math.round(665*scaleFactor), Math.round(645*scaleFactor)));
			}
			// The security module panel must come first so the controller version panel can sit
			// directly beneath it at y=158. That is just under the security panel's bottom edge of
			// 1+160=161 in that layout.
			mainLanediagsPanel.add(getLdpSecModPanel(), null);
			// Must use the same condition as the bounds above and the child layouts. Otherwise the
			// scanner/scale panel at y=272 leaves a gap, or the version panel overlaps it.
			if (SCSSecurityController.isColumbiaModel() && isConveyorUnitController())
			{
				mainLanediagsPanel.add(getMainCUControllerVerPanel(), null);
			}
			mainLanediagsPanel.add(getLdpScannerSclPanel(), null);
			mainLanediagsPanel.add(getLdpSensorsPanel(), null);
			mainLanediagsPanel.add(getMainFrontConveyorPanel(), null);
			mainLanediagsPanel.add(getMainRearConveyorPanel(), null);
			mainLanediagsPanel.add(getMainLaneLightPanel(), null);
			mainLanediagsPanel.add(getMainTWPanel(), null);
			mainLanediagsPanel.add(getMainTestPanel(), null);
		}
		return mainLanediagsPanel;
	}
	
	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getLdpSecModPanel() {
		// Built once. The labels are created and placed here, but this method never sets their
		// text.
		if (ldpSecModPanel == null) {
			
			smScaleType = new JLabel();
			smScaleType.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
			smScaleType.setHorizontalAlignment(SwingConstants.LEFT);
			// In the Columbia conveyor layout the security panel is only 160 high instead of 190,
			// so the four rows are packed closer together. They sit at y=22/56/90/125 instead of
			// 30/70/110/150.
			if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController())
			{
				smScaleType.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(125*scaleFactor), Math.round(210*scaleFactor),  Math.round(25*scaleFactor)));
			}
			else
			{
				smScaleType.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(150*scaleFactor), Math.round(210*scaleFactor), Math.round(25*scaleFactor)));
			}
					
			smChecksum = new JLabel();
			smChecksum.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
			smChecksum.setHorizontalAlignment(SwingConstants.LEFT);
			if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController())
			{
				smChecksum.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(90*scaleFactor), Math.round(210*scaleFactor), Math.round(25*scaleFactor)));
			}
			else
			{
				smChecksum.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(110*scaleFactor), Math.round(210*scaleFactor), Math.round(25*scaleFactor)));
			}
			smDate = new JLabel();
			smDate.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
			smDate.setHorizontalAlignment(SwingConstants.LEFT);
			if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController())
			{
				smDate.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(56*scaleFactor), Math.round(210*scaleFactor), Math.round(25*scaleFactor)));
			}
			else
			{
				smDate.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(70*scaleFactor), Math.round(210*scaleFactor), Math.round(25*scaleFactor)));
			}
			smRomVer = new JLabel();
			smRomVer.setFont(new Font("Dialog", Font.BOLD, Math.round(14*scaleFactor)));
			smRomVer.setHorizontalAlignment(SwingConstants.LEFT);
			if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController())
			{
				smRomVer.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(22*scaleFactor), Math.round(210*scaleFactor), Math.round(25*scaleFactor)));
			}
			else
			{
				smRomVer.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(30*scaleFactor), Math.round(210*scaleFactor), Math.round(25*scaleFactor)));
			}
			
			
			ldpSecModPanel = new JPanel();
			ldpSecModPanel.setLayout(null);
			
			// The border title depends only on the Columbia model, not on the controller type.
			// localeInfo must already be set before this runs, or loadLabel fails on null.
			if (SCSSecurityController.isColumbiaModel())
			{
				mainSMLabel = localeInfo.loadLabel("mainSUFirmwareInfoLblStr");
			} 
			else
			{
				mainSMLabel = localeInfo.loadLabel("mainSecMod");
			}

			ldpSecModPanel.setBorder(BorderFactory
					.createTitledBorder(BorderFactory.createBevelBorder(0),
							mainSMLabel, 0, 0, new Font("Dialog",
									Font.BOLD, Math.round(16*scaleFactor)), Color.black));
			// The first and last branches give identical bounds. Only the Columbia conveyor case
			// differs, being shifted up and shortened to 160 so the controller version panel fits
			// below.
			if (SCSSecurityController.isColumbiaModel() && !isConveyorUnitController())
			{
				ldpSecModPanel.setBounds(new Rectangle(Math.round(7*scaleFactor), Math.round(5*scaleFactor), Math.round(435*scaleFactor), Math.round(190*scaleFactor)));
			}
			else if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController())
			{
				ldpSecModPanel.setBounds(new Rectangle(Math.round(6*scaleFactor), Math.round(1*scaleFactor), Math.round(435*scaleFactor), Math.round(160*scaleFactor)));
			}
			else
			{
				ldpSecModPanel.setBounds(new Rectangle(Math.round(7*scaleFactor), Math.round(5*scaleFactor), Math.round(435*scaleFactor), Math.round(190*scaleFactor)));
				
			}
			ldpSecModPanel.add(smRomVer,null);
			ldpSecModPanel.add(smDate,null);
			// The value fields come from getters defined elsewhere in this class. Their positions
			// must line up with the label rows chosen above for the same layout.
			ldpSecModPanel.add(getMainRomVerTxt(),null);
			ldpSecModPanel.add(getSmDateTxt(),null);
			ldpSecModPanel.add(smChecksum,null);
			ldpSecModPanel.add(smScaleType,null);
			ldpSecModPanel.add(getSmChecksumTxt(),null);
			ldpSecModPanel.add(getSmStatusTxt(),null);
				
			
		}
		return ldpSecModPanel;
	}

	/**
	 * This method initializes controllerVerPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getMainCUControllerVerPanel() {
		// Only added to the screen in the Columbia conveyor layout. Building it calls localeInfo,
		// so that must not be null by then.
		if (mainCUControllerVerPanel == null) {
			mainCUControllerVerPanel = new JPanel();
			mainCUControllerVerPanel.setLayout(null);
			mainCUVersionPanelTitleStr = localeInfo.loadLabel("mainCUVersionPanelTitle");
			mainCUControllerVerPanel.setBorder(BorderFactory.createTitledBorder(
							BorderFactory.createBevelBorder(0),
							mainCUVersionPanelTitleStr, 0, 0, new Font("Dialog",
									Font.BOLD,Math.round(16*scaleFactor)),Color.black));
			// y=158 places this panel just under the 161-unit-high security panel. Its height of
			// 118 ends at 276, slightly overlapping the scanner/scale panel that starts at 272.
			mainCUControllerVerPanel.setBounds(new Rectangle(Math.round(6*scaleFactor),
					Math.round(158*scaleFactor), Math.round(435*scaleFactor), Math.round(118*scaleFactor)));
			mainCUVersionLbl = new JLabel();
			// The labels start at x=15 and are 210 wide, ending at 225. The value fields start at
			// x=230, leaving a 5-unit gap between each label and its value.
			mainCUVersionLbl.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(22*scaleFactor),
					Math.round(210*scaleFactor), Math.round(25*scaleFactor)));
			mainCUVersionLbl.setFont(new Font("Dialog", Font.BOLD,Math.round(14*scaleFactor)));
			mainCUVersionLbl.setHorizontalAlignment(SwingConstants.LEFT);

			mainCUDateLbl = new JLabel();
			mainCUDateLbl.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(55*scaleFactor),
					Math.round(210*scaleFactor), Math.round(25*scaleFactor)));
			mainCUDateLbl.setFont(new Font("Dialog", Font.BOLD,Math.round(14*scaleFactor)));
			mainCUDateLbl.setHorizontalAlignment(SwingConstants.LEFT);
						

			mainCUChecksumLbl = new JLabel();
			mainCUChecksumLbl.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(88*scaleFactor),
					Math.round(210*scaleFactor), Math.round(25*scaleFactor)));
			mainCUChecksumLbl.setFont(new Font("Dialog", Font.BOLD,Math.round(14*scaleFactor)));
			mainCUChecksumLbl.setHorizontalAlignment(SwingConstants.LEFT);
			mainCUControllerVerPanel.add(mainCUVersionLbl, null);
			mainCUControllerVerPanel.add(getMainCUVersionValTxt(), null);
			mainCUControllerVerPanel.add(mainCUDateLbl, null);
			mainCUControllerVerPanel.add(getMainCUDateValTxt(), null);
			mainCUControllerVerPanel.add(mainCUChecksumLbl, null);
			mainCUControllerVerPanel.add(getMainCUChecksumValTxt(), null);
			// The label texts are loaded after the components are added. This works because
			// setText on an added label repaints it.
			mainCUVersionLblStr = localeInfo.loadLabel("mainCUVersion");
			mainCUChecksumLblStr = localeInfo.loadLabel("mainCUChecksum");
			mainCUDateLblStr = localeInfo.loadLabel("mainCUDate");
			mainCUVersionLbl.setText(mainCUVersionLblStr);
			mainCUDateLbl.setText(mainCUDateLblStr);			
			mainCUChecksumLbl.setText(mainCUChecksumLblStr);
		}
		return mainCUControllerVerPanel;
	}

	/**
	 * This method initializes jTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getMainCUVersionValTxt() {
		// Read-only display field, filled in elsewhere. Its row (y=22) matches the version label.
		if (mainCUVersionValTxt == null) {
			mainCUVersionValTxt = new JTextField();
			mainCUVersionValTxt.setBounds(new Rectangle(Math.round(230*scaleFactor),
					Math.round(22*scaleFactor), Math.round(190*scaleFactor), Math.round(25*scaleFactor)));
			mainCUVersionValTxt.setHorizontalAlignment(SwingConstants.LEFT);
			mainCUVersionValTxt.setFont(new Font("Dialog", Font.PLAIN,Math.round(14*scaleFactor)));
			// Not editable, so the field only shows values that the program sets.
			mainCUVersionValTxt.setEditable(false);
			mainCUVersionValTxt.setCaretPosition(0);
		}
		return mainCUVersionValTxt;
	}

	/**
	 * This method initializes jTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getMainCUDateValTxt() {
		// Read-only field for the date, at y=54, one unit above its label at y=55.
		if (mainCUDateValTxt == null) {
			mainCUDateValTxt = new JTextField();
			mainCUDateValTxt.setBounds(new Rectangle(Math.round(230*scaleFactor),
					Math.round(54*scaleFactor), Math.round(190*scaleFactor), Math.round(25*scaleFactor)));
			mainCUDateValTxt.setHorizontalAlignment(SwingConstants.LEFT);
			mainCUDateValTxt.setFont(new Font("Dialog", Font.PLAIN,Math.round(14*scaleFactor)));
			mainCUDateValTxt.setEditable(false);
			mainCUDateValTxt.setCaretPosition(0);
		}
		return mainCUDateValTxt;
	}

	/**
	 * This method initializes jTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getMainCUChecksumValTxt() {
		// Read-only field for the checksum, at y=85. That is three units above its label at y=88,
		// so the two do not share an exact top edge.
		if (mainCUChecksumValTxt == null) {
			mainCUChecksumValTxt = new JTextField();
			mainCUChecksumValTxt.setBounds(new Rectangle(Math.round(230*scaleFactor),
					Math.round(85*scaleFactor), Math.round(190*scaleFactor), Math.round(25*scaleFactor)));
			mainCUChecksumValTxt.setHorizontalAlignment(SwingConstants.LEFT);
			mainCUChecksumValTxt.setFont(new Font("Dialog", Font.PLAIN,Math.round(14*scaleFactor)));
			mainCUChecksumValTxt.setEditable(false);
			mainCUChecksumValTxt.setCaretPosition(0);

		}
		return mainCUChecksumValTxt;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getLdpScannerSclPanel() {
		// Built once. Only the weight label position depends on the layout (153 versus 155), while
		// the model, scan and status rows are fixed.
		if (ldpScannerSclPanel == null) {

			ssWeight = new JLabel();
			ssWeight.setFont(new Font("Dialog", Font.BOLD,Math.round(14*scaleFactor)));
			ssWeight.setHorizontalAlignment(SwingConstants.LEFT);
			if(SCSSecurityController.isColumbiaModel() && isConveyorUnitController())
			{
				ssWeight.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(153*scaleFactor), Math.round(70*scaleFactor), Math.round(25*scaleFactor)));
			}
			else
			{
				ssWeight.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(155*scaleFactor), Math.round(70*scaleFactor), Math.round(25*scaleFactor)));
			}
					
			ssStatus = new JLabel();
			// The scan row at y=78 leaves room for the scroll area added below. The status row
			// therefore starts at 123, not directly under the scan row.
			ssStatus.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(123*scaleFactor), Math.round(70*scaleFactor), Math.round(25*scaleFactor)));
			ssStatus.setFont(new Font("Dialog", Font.BOLD,Math.round(14*scaleFactor)));
			ssStatus.setHorizontalAlignment(SwingConstants.LEFT);
			

			ssScan = new JLabel();
			ssScan.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(78*scaleFactor), Math.round(70*scaleFactor), Math.round(25*scaleFactor)));
			ssScan.setFont(new Font("Dialog", Font.BOLD,Math.round(14*scaleFactor)));
			ssScan.setHorizontalAlignment(SwingConstants.LEFT);
			

			ssModel = new JLabel();
			ssModel.setBounds(new Rectangle(Math.round(15*scaleFactor), Math.round(30*scaleFactor), Math.round(70*scaleFactor), Math.round(25*scaleFactor)));
			ssModel.setFont(new Font("Dialog", Font.BOLD,Math.round(14*scaleFactor)));
			ssModel.setHorizontalAlignment(SwingConstants.LEFT);
			

			ldpScannerSclPanel = new JPanel();
			ldpScannerSclPanel.setLayout(null);

			// Unlike the security module title, this one uses the same locale key on every model.
			mainSSLabel = localeInfo.loadLabel("mainScannerScale");

			ldpScannerSclPanel.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createBevelBorder(0), mainSSLabel, 0, 0,
					new Font("Dialog", Font.BOLD, Math.round(16*scaleFactor)), Color.black));
			// The Columbia conveyor layout moves this panel down to 272 to clear the controller
			// version panel. Otherwise it sits at 208, just under the 190-high security panel that
			// starts at y=5.
			if (SCSSecurityController.isColumbiaModel() && isConveyorUnitController()) {
				ldpScannerSclPanel.setBounds(new Rectangle(Math.round(6*scaleFactor), Math.round(272*scaleFactor), Math.round(435*scaleFactor),
						Math.round(190*scaleFactor)));
			} else {
				ldpScannerSclPanel.setBounds(new Rectangle(Math.round(7*scaleFactor), Math.round(208*scaleFactor), Math.round(435*scaleFactor),
						Math.round(195*scaleFactor)));
			}
			ldpScannerSclPanel.add(ssModel, null);
			ldpScannerSclPanel.add(ssScan, null);
			ldpScannerSclPanel.add(ssStatus, null);
			ldpScannerSclPanel.add(ssWeight, null);
			ldpScannerSclPanel.add(getSsModelTxt(), null);
			ldpScannerSclPanel.add(getSsStatusTxt(), null);
			ldpScannerSclPanel.add(getSsWeightTxt(), null);
			// The scan value is shown in a scrolling component rather than a single-line field,
			// unlike the other rows.
			ldpScannerSclPanel.add(getSsScanScroll(), null);
  
		}
		return ldpScannerSclPanel;
	}


    
}
