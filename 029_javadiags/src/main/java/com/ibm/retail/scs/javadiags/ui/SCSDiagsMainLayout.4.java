package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityController;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.TreeSelectionModel;

public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String> 
{

private JPanel mainTab = null;
private JPanel securityModTab = null;

private JPanel cashTabFramework = null;
private JLabel controllerAcceptorFWLbl = null;
private JLabel coinInputLbl = null;
private JLabel coinOutputLbl = null;
private JLabel billOutputLbl = null;
private JPanel coinHandlerPanel = null;
private JPanel billAcceptorPanel = null;
private JPanel guidanceLightsPanel = null;
private JTextField controllerAcceptorFWTxt = null;
private JTextField coinAcceptorStatusTxt = null;
private JTextField billAcceptorStatusTxt = null;
private JLabel coinInputIcon = null;
private JLabel coinOutputIcon = null;
private JLabel billOutputIcon = null;

private JCheckBox purgeCoinCarouselRadioBtn = null;

private JTable coinHandlerHoppers = null;
private JTree billHandlerStatus = null;

private JScrollPane coinHandlerHoppersPanel = null;
private JScrollPane billHandlerStatusPanel = null;

private DefaultTableModel coinHandlerHoppersTableModel = null;
private JPanel cashAcceptedPanel = null;
private static JTextField smStatusTxt = null;
private JLabel mainMessages = null;
private JLabel secModMessages = null;
private JLabel cashAccepted = null;

private static String secScaleFullLane;
private static String secScaleScanAndBag;
private static String secScaleKiosk;
private String cashAcceptedLabel;
private String cashAccVal;
private String cashCoinHandlerTitleStr;
private String cashBillHandlerTitleStr;
private String cashGuidanceLightsTitleStr;
private String cashControllerAcceptorFWLblStr;
private String cashCoinInputLblStr;
private String cashCoinOutputLblStr;
private String cashBillOutputLblStr;
private JLabel cashAcceptedVal = null;
private SCSDiagsLocaleInfo localeInfo = null;

//Security Module information panel
private  static JTextField secScaleConfigCurrentValueTxt = null;
private static SCSSecurityController securityController;
/**
 * This multiplies every layout coordinate and font size. It defaults to 1, which means no scaling.
 */
private static float scaleFactor = 1.0F;


/**
 * Maps a three-byte model code from the security scale to one of the three configured scale names.
 * The model array must hold at least three bytes, or indexing throws
 * ArrayIndexOutOfBoundsException. A code that matches none of the three leaves the controller and
 * both text fields unchanged. The checks are independent ifs, but the first byte differs in each,
 * so at most one branch runs.
 */
public static void setSecScaleTypeChanges(byte[] model) 
{
	//ASCII "700" = Full lane; "500" = Scan and Bag; "300" = Kiosk 
	if (model[0] == 55 && model[1] == 48 && model[2] == 48) 
	{
		// The controller is updated before the two text fields. securityController, smStatusTxt
		// and secScaleConfigCurrentValueTxt are static and must already be set, or this throws
		// NullPointerException.
		securityController.setSecurityScaleModel(secScaleFullLane);
		smStatusTxt.setText(secScaleFullLane);
		secScaleConfigCurrentValueTxt.setText(secScaleFullLane);
	}
	// The first byte differs from the full lane check, so this branch never runs after the one
	// above.
	if (model[0] == 53 && model[1] == 48 && model[2] == 48) 
	{
		securityController.setSecurityScaleModel(secScaleScanAndBag);
		smStatusTxt.setText(secScaleScanAndBag);
		secScaleConfigCurrentValueTxt.setText(secScaleScanAndBag);
	}
	if (model[0] == 51 && model[1] == 48 && model[2] == 48) 
	{
		securityController.setSecurityScaleModel(secScaleKiosk);
		smStatusTxt.setText(secScaleKiosk);
		secScaleConfigCurrentValueTxt.setText(secScaleKiosk);
	}
}

/**
* This method initializes mainTab
* 
* @return javax.swing.JPanel
*/
private JPanel getMainTab() 
{
	// The panel is built lazily on the first call, and later calls return the same instance. Built
	// components are never rebuilt, so scaleFactor must be final before the first getter call.
	if (mainTab == null) 
	{
		//---------------------------
		//---MESSAGE LABEL---
		//---------------------------	
		mainMessages = new JLabel();
		// Every bound is the unscaled pixel value times scaleFactor, rounded. For example, at a
		// factor of 1.5, 738 becomes 1107 and 213 becomes 320 (319.5 rounded up).
		mainMessages.setBounds(new Rectangle(Math.round(738 * scaleFactor), Math.round(11 * scaleFactor), Math.round(213 * scaleFactor),
		Math.round(25 * scaleFactor)));
		mainMessages.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		mainMessages.setHorizontalAlignment(SwingConstants.CENTER);
		mainTab = new JPanel();
		// A null layout means the absolute setBounds values decide where each child is placed.
		// Children added without bounds have zero size and do not show.
		mainTab.setLayout(null);
		mainTab.add(getMainLanediagsPanel(), null);
		mainTab.add(mainMessages, null);
		mainTab.add(getMainClearMsgs(), null);
		mainTab.add(getMainListScroll(), null);
	}
	return mainTab;
}

/**
* This method initializes securityModTab
* 
* @return javax.swing.JPanel
*/
private JPanel getSecurityModTab() 
{
	if (securityModTab == null) 
	{
		secModMessages = new JLabel();
		secModMessages.setBounds(new Rectangle(Math.round(738 * scaleFactor), Math.round(11 * scaleFactor), Math.round(213 * scaleFactor),
		Math.round(25 * scaleFactor)));
		secModMessages.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		secModMessages.setHorizontalAlignment(SwingConstants.CENTER);
		securityModTab = new JPanel();
		securityModTab.setLayout(null);
		securityModTab.add(getSecModCalibrationPanel(), null);
		securityModTab.add(secModMessages, null);
		securityModTab.add(getSecModMessageScroll(), null);
		securityModTab.add(getSecModLaneTestControlsPanel(), null);
		securityModTab.add(getSecModClearMsgBtn(), null);
	}
	return securityModTab;
}

/**
* This method initializes cashTabFramework
* 
* @return javax.swing.JPanel
*/
private JPanel getCashTabFramework() 
{
	if (cashTabFramework == null) 
	{
		cashTabFramework = new JPanel();
		cashTabFramework.setLayout(null);
		cashTabFramework.add(getCashMessagesLbl(), null);
		cashTabFramework.add(getCashMessageScroll(), null);
		cashTabFramework.add(getCashClearMsgs(), null);
		cashTabFramework.add(getCoinHandlerPanel(), null);
		cashTabFramework.add(getCashBAPanel(), null);
		cashTabFramework.add(getCashBDPanel(), null);
		cashTabFramework.add(getGenerateCoinLog(), null);
		cashTabFramework.add(getGuidanceLightsPanel(), null);
		cashTabFramework.add(getEnableAcceptorsBtn(), null);
		cashTabFramework.add(getDisableAcceptorsBtn(), null);
		cashTabFramework.add(getCashReset(), null);
		//----------DISPENSE PANEL-----------------
		cashTabFramework.add(getCashAcceptedPanel(), null);
		//----------ATTENTION LABEL--------
		cashTabFramework.add(getCashAttentionLbl(), null);
	}
	return cashTabFramework;
}

/**
* This method initializes cashAcceptedPanel
* 
* @return javax.swing.JPanel
*/
private JPanel getCashAcceptedPanel() 
{
	if (cashAcceptedPanel == null) 
	{
		cashAcceptedPanel = new JPanel();
		cashAcceptedPanel.setLayout(null);
		cashAccepted = new JLabel();
		cashAccepted.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		// cashAcceptedLabel must be set before the first call, because the label text is taken
		// only here.
		cashAccepted.setText(cashAcceptedLabel);
		cashAcceptedVal = new JLabel();
		cashAcceptedVal.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		cashAcceptedVal.setVerticalTextPosition(SwingConstants.CENTER);
		cashAcceptedVal.setHorizontalAlignment(SwingConstants.LEFT);
		cashAcceptedVal.setHorizontalTextPosition(SwingConstants.LEFT);
		cashAcceptedPanel.add(cashAccepted, null);
		cashAcceptedPanel.add(cashAcceptedVal, null);
		//----------DISPENSE BUTTON----------------
		cashAcceptedPanel.add(getCashDispense(), null);
		cashAcceptedPanel.add(getPurgeCoinCarouselRadioBtn(), null);
		//if Columbia model then override bounds
		if(SCSSecurityController.isColumbiaModel())
		{
			cashAcceptedPanel.setBounds(new Rectangle(Math.round(550 * scaleFactor), Math.round(525 * scaleFactor), Math.round(465 * scaleFactor),
					Math.round(65 * scaleFactor)));
			cashAcceptedPanel.setBorder(new LineBorder(Color.gray, 1));
			cashAccepted.setBounds(new Rectangle(Math.round(10 * scaleFactor), Math.round(5 * scaleFactor), Math.round(72 * scaleFactor),
					Math.round(25 * scaleFactor)));	
			cashAcceptedVal.setBounds(new Rectangle(Math.round(100 * scaleFactor), Math.round(5 * scaleFactor), Math
					.round(110 * scaleFactor), Math.round(25 * scaleFactor)));	
		}
		else
		{
			// Columbia model = false
	        cashAcceptedPanel.setBounds(new Rectangle(Math.round(10 * scaleFactor), Math.round(510 * scaleFactor), Math.round(435 * scaleFactor),
	                Math.round(50 * scaleFactor)));
	        cashAccepted.setBounds(new Rectangle(Math.round(33 * scaleFactor), Math.round(10 * scaleFactor), Math.round(72 * scaleFactor),
	                Math.round(25 * scaleFactor)));
	        cashAcceptedVal.setBounds(new Rectangle(Math.round(110 * scaleFactor), Math.round(10 * scaleFactor), Math.round(110 * scaleFactor),
	                Math.round(25 * scaleFactor)));
	        // purgeCoinCarouselRadioBtn is filled in by getPurgeCoinCarouselRadioBtn() above.
	        // Moving this line before that call would dereference a null field.
	        purgeCoinCarouselRadioBtn.setVisible(false);
		}
		// cashAccVal is read once, when the panel is built. Later changes to the field do not
		// reach the label unless they set the label text again.
		cashAcceptedVal.setText(cashAccVal);

	}
	return cashAcceptedPanel;
}

/**
* This method initializes coinHandlerPanel
* 
* @return javax.swing.JPanel
*/
private JPanel getCoinHandlerPanel() 
{
	if (coinHandlerPanel == null) 
	{
		coinHandlerPanel = new JPanel();
		coinHandlerPanel.setLayout(null);
		coinHandlerPanel.setBounds(new Rectangle(Math.round(5 * scaleFactor), Math.round(0 * scaleFactor), Math.round(540 * scaleFactor),
						Math.round(250 * scaleFactor)));
		// localeInfo must be set before any of these lazy getters run, because each one loads its
		// localized title through it.
		cashCoinHandlerTitleStr = localeInfo.loadLabel("CoinHandlerTitle");
		coinHandlerPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),
							cashCoinHandlerTitleStr,
							TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, Math
									.round(16 * scaleFactor)), Color.black));
		coinAcceptorStatusTxt = new JTextField();
		coinAcceptorStatusTxt.setBounds(new Rectangle(Math.round(9 * scaleFactor), Math.round(25 * scaleFactor), Math.round(522 * scaleFactor),
						Math.round(25 * scaleFactor)));
		coinAcceptorStatusTxt.setHorizontalAlignment(SwingConstants.LEFT);
		coinAcceptorStatusTxt.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		controllerAcceptorFWLbl = new JLabel();
		
		controllerAcceptorFWLbl.setBounds(new Rectangle(Math.round(9 * scaleFactor), Math.round(52 * scaleFactor), Math.round(182 * scaleFactor),
						Math.round(25 * scaleFactor)));
		controllerAcceptorFWLbl.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		controllerAcceptorFWLbl.setHorizontalAlignment(SwingConstants.LEFT);
		// cashControllerAcceptorFWLblStr is read only here. Unlike the titles, it is not loaded
		// from localeInfo in this method, so it must be set beforehand.
		controllerAcceptorFWLbl.setText(cashControllerAcceptorFWLblStr);
		controllerAcceptorFWTxt = new JTextField();
		controllerAcceptorFWTxt.setBounds(new Rectangle(Math.round(200 * scaleFactor), Math.round(52 * scaleFactor), Math.round(331 * scaleFactor),
						Math.round(25 * scaleFactor)));
		controllerAcceptorFWTxt.setHorizontalAlignment(SwingConstants.LEFT);
		controllerAcceptorFWTxt.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		coinHandlerPanel.add(coinAcceptorStatusTxt, null);
		coinHandlerPanel.add(controllerAcceptorFWLbl, null);
		coinHandlerPanel.add(controllerAcceptorFWTxt, null);
		//-------------------------------------------------------------------
		//MAIN COIN TABLE 
		//-------------------------------------------------------------------
		coinHandlerPanel.add(getCoinHandlerHoppersPanel(), null);
	}
	return coinHandlerPanel;
}

/**
* This method initializes billAcceptorPanel
* 
* @return javax.swing.JPanel
*/
private JPanel getBillAcceptorPanel() 
{
	if (billAcceptorPanel == null) 
	{
		billAcceptorPanel = new JPanel();
		billAcceptorPanel.setLayout(null);
		// The y value 246 overlaps the coin handler panel (0 to 250) by 4 scaled pixels. The
		// guidance lights panel then starts at 567, just inside this panel's end at 569.
		billAcceptorPanel.setBounds(new Rectangle(Math.round(5 * scaleFactor), Math.round(246 * scaleFactor), Math.round(540 * scaleFactor),
						Math.round(323 * scaleFactor)));
		cashBillHandlerTitleStr = localeInfo.loadLabel("BillHandlerTitle");
		billAcceptorPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),
						cashBillHandlerTitleStr, TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, Math.round(16 * scaleFactor)), Color.black));
		billAcceptorStatusTxt = new JTextField();
		billAcceptorStatusTxt.setBounds(new Rectangle(Math.round(9 * scaleFactor), Math.round(25 * scaleFactor), Math.round(522 * scaleFactor),
						Math.round(25 * scaleFactor)));
		billAcceptorStatusTxt.setHorizontalAlignment(SwingConstants.LEFT);
		billAcceptorStatusTxt.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		billAcceptorPanel.add(billAcceptorStatusTxt, null);
		billAcceptorPanel.add(getBillHandlerStatusPanel(), null);
		//transfer button
		billAcceptorPanel.add(getTransferBillsBtn(), null);
		//version button
		billAcceptorPanel.add(getShowVersionInfoBtn(), null);
		//park button
		billAcceptorPanel.add(getParkRecyclerBtn(), null);
	}
	return billAcceptorPanel;
}

/**
* This method initializes guidanceLightsPanel
* 
* @return javax.swing.JPanel
*/
private JPanel getGuidanceLightsPanel() 
{
	if (guidanceLightsPanel == null) 
	{
		guidanceLightsPanel = new JPanel();
		guidanceLightsPanel.setLayout(null);
		guidanceLightsPanel.setBounds(new Rectangle(Math.round(5 * scaleFactor), Math.round(567 * scaleFactor), Math.round(540 * scaleFactor),
						Math.round(100 * scaleFactor)));
		cashGuidanceLightsTitleStr = localeInfo.loadLabel("GuidanceLightsTitle");
		guidanceLightsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),
						cashGuidanceLightsTitleStr,
						TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, Math
										.round(16 * scaleFactor)), Color.black));
		coinInputLbl = new JLabel();
		coinInputLbl.setBounds(new Rectangle(Math.round(30 * scaleFactor), Math.round(15 * scaleFactor), Math.round(100 * scaleFactor),
						Math.round(25 * scaleFactor)));
		coinInputLbl.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		coinInputLbl.setHorizontalAlignment(SwingConstants.CENTER);
		// The three guidance light label strings are used as they stand at build time and need to
		// be set before this panel is first requested.
		coinInputLbl.setText(cashCoinInputLblStr);
		coinOutputLbl = new JLabel();
		coinOutputLbl.setBounds(new Rectangle(Math.round(210 * scaleFactor), Math.round(15 * scaleFactor), Math.round(100 * scaleFactor),
						Math.round(25 * scaleFactor)));
		coinOutputLbl.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		coinOutputLbl.setHorizontalAlignment(SwingConstants.CENTER);
		coinOutputLbl.setText(cashCoinOutputLblStr);
		billOutputLbl = new JLabel();
		billOutputLbl.setBounds(new Rectangle(Math.round(370 * scaleFactor), Math.round(15 * scaleFactor), Math.round(100 * scaleFactor),
		Math.round(25 * scaleFactor)));
		billOutputLbl.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		billOutputLbl.setHorizontalAlignment(SwingConstants.CENTER);
		billOutputLbl.setText(cashBillOutputLblStr);
		coinInputIcon = new JLabel();
		// Only the position scales. The 44 by 44 size stays fixed, which fits an unscaled icon
		// image.
		coinInputIcon.setBounds(new Rectangle(Math.round(10 * scaleFactor), Math.round(40 * scaleFactor),
						44, 44));
		coinInputIcon.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		coinInputIcon.setHorizontalAlignment(SwingConstants.LEFT);
		// getResource returns null when the bitmap is missing from the classpath. The ImageIcon
		// constructor does not accept a null URL.
		coinInputIcon.setIcon(new ImageIcon(getClass().getResource( "/resources/bitmaps/greenOff.png")));
		coinOutputIcon = new JLabel();
		coinOutputIcon.setBounds(new Rectangle(Math.round(185 * scaleFactor), Math.round(40 * scaleFactor),
						44, 44));
		coinOutputIcon.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		coinOutputIcon.setHorizontalAlignment(SwingConstants.LEFT);
		coinOutputIcon.setIcon(new ImageIcon(getClass().getResource( "/resources/bitmaps/greenOff.png")));
		billOutputIcon = new JLabel();
		billOutputIcon.setBounds(new Rectangle(Math.round(355 * scaleFactor), Math.round(40 * scaleFactor),
						44, 44));
		billOutputIcon.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		billOutputIcon.setHorizontalAlignment(SwingConstants.LEFT);
		billOutputIcon.setIcon(new ImageIcon(getClass().getResource( "/resources/bitmaps/greenOff.png")));
		guidanceLightsPanel.add(coinInputLbl, null);
		guidanceLightsPanel.add(coinOutputLbl, null);
		guidanceLightsPanel.add(billOutputLbl, null);
		guidanceLightsPanel.add(coinInputIcon, null);
		guidanceLightsPanel.add(coinOutputIcon, null);
		guidanceLightsPanel.add(billOutputIcon, null);
		guidanceLightsPanel.add(getCoinInputBtn(), null);
		guidanceLightsPanel.add(getCoinOutputBtn(), null);
		guidanceLightsPanel.add(getBillOutputBtn(), null);
	}
	return guidanceLightsPanel;
}

/**
* This method initializes coinHandlerHoppers
* 
* @return javax.swing.JTable
*/
private JTable getCoinHandlerHoppers() 
{
	if (coinHandlerHoppers == null) 
	{
		coinHandlerHoppers = new JTable();
		coinHandlerHoppers.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		coinHandlerHoppers.setShowVerticalLines(false);
		coinHandlerHoppers.setShowHorizontalLines(false);
		coinHandlerHoppers.setAutoscrolls(true);
		// Sorting is done through a row sorter, so view row indexes can differ from model row
		// indexes. Map them with convertRowIndexToModel before reading the model.
		coinHandlerHoppers.setAutoCreateRowSorter(true);
		coinHandlerHoppers.setUpdateSelectionOnSort(true);
		coinHandlerHoppers.setModel(getCoinHandlerHoppersTableModel());
	}
	return coinHandlerHoppers;
}

/**
* This method initializes coinHandlerHoppersPanel
* 
* @return javax.swing.JScrollPane
*/
private JScrollPane getCoinHandlerHoppersPanel() 
{
	if (coinHandlerHoppersPanel == null) 
	{
		coinHandlerHoppersPanel = new JScrollPane();
		coinHandlerHoppersPanel.setBounds(new Rectangle(Math.round(9 * scaleFactor), Math.round(80 * scaleFactor), Math.round(522 * scaleFactor),
						Math.round(160 * scaleFactor)));
		coinHandlerHoppersPanel.setViewportView(getCoinHandlerHoppers());
		// this.getHeight() and this.getWidth() return 0 until the frame is sized, so only the 40
		// pixel thickness takes effect. That thickness does not scale with scaleFactor.
		coinHandlerHoppersPanel.getVerticalScrollBar().setPreferredSize(new Dimension(40, this.getHeight()));
		coinHandlerHoppersPanel.getHorizontalScrollBar().setPreferredSize(new Dimension(this.getWidth(), 40));
	}
	return coinHandlerHoppersPanel;
}

/**
* This method initializes coinHandlerHoppersTableModel
* 
* @return DefaultTableModel
*/
private DefaultTableModel getCoinHandlerHoppersTableModel() 
{
	if (coinHandlerHoppersTableModel == null) 
	{
		coinHandlerHoppersTableModel = new DefaultTableModel();
		coinHandlerHoppersTableModel.addColumn(localeInfo.loadLabel("CoinHandlerTabColumnHeaderHopper"));
		coinHandlerHoppersTableModel.addColumn(localeInfo.loadLabel("CoinHandlerTabColumnHeaderCoin"));
		coinHandlerHoppersTableModel.addColumn(localeInfo.loadLabel("CoinHandlerTabColumnHeaderFirmware"));
		coinHandlerHoppersTableModel.addColumn(localeInfo.loadLabel("CoinHandlerTabColumnHeaderLevel"));
		// The fifth column has an empty header. Any row added to this model must supply five
		// values to fill every column.
		coinHandlerHoppersTableModel.addColumn("");
	}
	return coinHandlerHoppersTableModel;
}

/**
* This method initializes billHandlerStatus
* 
* @return javax.swing.JTree
*/
private JTree getBillHandlerStatus() 
{
	if (billHandlerStatus == null) 
	{
		billHandlerStatus = new JTree();
		// getBillHandlerStatusTreeModel() supplies the data. The root is hidden, so the top-level
		// nodes appear as the visible roots, with handles to expand them.
		billHandlerStatus.setModel(getBillHandlerStatusTreeModel());
		billHandlerStatus.setRootVisible(false);
		billHandlerStatus.setEditable(false);
		billHandlerStatus.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		billHandlerStatus.setShowsRootHandles(true);
		billHandlerStatus.setScrollsOnExpand(true);
		billHandlerStatus.setExpandsSelectedPaths(true);
	}
	return billHandlerStatus;
}
/**
* This method initializes billHandlerStatusPanel
* 
* @return javax.swing.JScrollPane
*/
private JScrollPane getBillHandlerStatusPanel() 
{
	if (billHandlerStatusPanel == null) 
	{
		billHandlerStatusPanel = new JScrollPane();
		billHandlerStatusPanel.setBounds(new Rectangle(Math.round(9 * scaleFactor), Math.round(52 * scaleFactor), Math.round(522 * scaleFactor),
						Math.round(220 * scaleFactor)));
		billHandlerStatusPanel.setViewportView(getBillHandlerStatus());
		// Same as the coin table: the scroll bar thickness is a fixed 40 pixels, and the frame
		// size used here may still be 0 during construction.
		billHandlerStatusPanel.getVerticalScrollBar().setPreferredSize(new Dimension(40, this.getHeight()));
		billHandlerStatusPanel.getHorizontalScrollBar().setPreferredSize(new Dimension(this.getWidth(), 40));
	}
	return billHandlerStatusPanel;
}

}
