package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.helper.SCSCashFrameworkDeviceAccess;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityController;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String>{

	private JPanel cashTab = null;

	private JButton transferBillsBtn = null;

	private JButton showVersionInfoBtn = null;

	private JButton parkRecyclerBtn = null;

	private JCheckBox purgeCoinCarouselRadioBtn = null;

	private JTable coinHandlerHoppers = null;

	private JPanel couponTab = null;

	private JPanel curtainTab = null;

	private JPanel EASTab = null;

	private JLabel couponMessage = null;

	private String cashAttentionMsg;

	private String cashFrameworkAttentionMsg;

	private String cashTransferBillsBtnStr;
	private String cashShowVersionInfoBtnStr;
	private String cashParkRecyclerBtnStr;
	private String cashPurgeCoinCarouselStr;

	
	private Logger log = Logger.getLogger(this.getClass().getName());

	public DefaultListModel easMessageBox;

	private SCSDiagsLocaleInfo localeInfo = null;

	private JScrollPane EASMessageBoxScroll = null;

	private JList EASMessageBox = null;

	private JLabel EASMessageLbl = null;

	private JButton EASClearMessageBtn = null;

	private JPanel EASPanel = null;

	private JLabel EASEPSTimeLbl = null;

	private SCSCashFrameworkDeviceAccess cashFramework = null;

	private SCSDiagsLogUpdateDlg logUpdate = null;

	public static boolean exceptionFlag = false;

	private static boolean purgeCoinCarouselEnabled = false;

	/**
	 * This counts displayed messages per tab key. The EAS clear button resets the "EASMsg" entry
	 * to 0.
	 */
	Hashtable<String, Integer> countMsg = new Hashtable<>();

	private JLabel cashAttentionLbl = null;

	/**
	 * This is the multiplier applied to every design-pixel bound and font size in this frame. The
	 * default of 1.0 keeps the layout at design size.
	 */
	private static float scaleFactor = 1.0F;

	/*
	 * This method builds the cash tab
	 */
	private JPanel getCashTab() {
		// The tabs use absolute positioning with a null layout, so every child must have its
		// bounds set before it is added.
		if (cashTab == null) {
			cashTab = new JPanel();
			cashTab.setLayout(null);
			cashTab.add(getCashMachinePanel(), null);
			cashTab.add(getCashClearMsgs(), null);
			cashTab.add(getCashMessagesLbl(), null);
			cashTab.add(getCashReset(), null);
			cashTab.add(getCashDispense(), null);
			cashTab.add(getCashAcceptedPanel(), null);
			cashTab.add(getCashMessageScroll(), null);
			cashTab.add(getCashAttentionLbl(), null);
		}
		return cashTab;
	}

	private JButton getTransferBillsBtn() {
		if (transferBillsBtn == null) {
			transferBillsBtn = new JButton();
			// All positions and sizes are design pixels multiplied by scaleFactor and rounded. For
			// example, at scale 1.5 this button sits at 14,413 and measures 321 by 60.
			transferBillsBtn.setBounds(new Rectangle(Math
					.round(9 * scaleFactor), Math.round(275 * scaleFactor),
					Math.round(214 * scaleFactor), Math.round(40
							* scaleFactor)));
			transferBillsBtn.setFont(new java.awt.Font("Dialog", Font.BOLD, Math
					.round(12 * scaleFactor)));
			transferBillsBtn.setText(cashTransferBillsBtnStr);
			// The button's enabled state is read once when it is built. A later change in
			// cashFramework does not enable or disable it again. cashFramework must be set before
			// this getter is first called.
			transferBillsBtn.setEnabled(this.cashFramework.isEnableBHButtons());
			transferBillsBtn.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(
						java.awt.event.ActionEvent e) {
					try{
						int input = SCSDiagsErrorHandler.showConfirmMsg(localeInfo.loadDisplayString("SCSAlert"), 
								localeInfo.loadLabel("CashTransferBillsConfirmMsg"));
						// The command is sent only if the user confirms. Cancelling or closing the
						// dialog sends nothing.
						if(input == JOptionPane.OK_OPTION){
							cashFramework.sendTransferBillToCashBoxCommand();
							log.info("getTransferBillsBtn() : command sent to transfer all the bills to cash box");
						}
					}

					catch(java.net.UnknownHostException uhe){
						log.error("UnknownHost Exception Trace ", uhe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), 
								localeInfo.loadDisplayString("SCSUnknownHostError") + 
								"\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch(java.net.ConnectException ce){
						log.error("Connect Exception Trace ", ce);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), 
								localeInfo.loadDisplayString("SCSConnectError") + 
								"\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch(java.io.IOException ioe){
						log.error("IO Exception Trace ", ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), 
								localeInfo.loadDisplayString("SCSIOError") + 
								"\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch (Exception exception) {
						log.error("General Exception Trace ", exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"),
								localeInfo.loadDisplayString("SCSGeneralError") + 
								"\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}
		return transferBillsBtn;
	}

	private JButton getShowVersionInfoBtn() {
		if (showVersionInfoBtn == null) {
			showVersionInfoBtn = new JButton();
			showVersionInfoBtn.setBounds(new Rectangle(Math
					.round(225 * scaleFactor), Math.round(275 * scaleFactor),
					Math.round(152 * scaleFactor), Math.round(40
							* scaleFactor)));
			showVersionInfoBtn.setFont(new java.awt.Font("Dialog", Font.BOLD, Math
					.round(12 * scaleFactor)));
			showVersionInfoBtn.setText(cashShowVersionInfoBtnStr);

			showVersionInfoBtn.addActionListener(new java.awt.event.ActionListener() { 
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// If LANE_HOME is not set, getenv returns null and the path starts with the
					// text "null". The dialog is then asked to show a file that does not exist.
					String logDirPath = System.getenv("LANE_HOME");
					logDirPath = logDirPath + File.separator + "Bin" + 
					File.separator + "Flash-BankNoteRecycler" + 
					File.separator + "BnrVersion.log";	

					// One dialog is created and reused. Later clicks only reset its title before
					// loading the version log again.
					if(logUpdate == null){
						logUpdate = SCSDiagsLogUpdateDlg.getInstance(SCSDiagsMainLayout.this, 
								localeInfo.loadLabel("SCSBillHandlerVersion"));
					}
					else{
						logUpdate.setTitle(localeInfo.loadLabel("SCSBillHandlerVersion"));
					}
					log.info("Showing Bill Handler Version:" + logDirPath);
					// The task name has to be set before viewFileContent, because the dialog is
					// static-configured and shared with other log views.
					SCSDiagsLogUpdateDlg.setCurrentTask("SHOW_BD_LOG");
					logUpdate.viewFileContent(logDirPath);
					logUpdate.setVisible(true);
				}
			});

		}
		return showVersionInfoBtn;
	}

	private JButton getParkRecyclerBtn() {
		if (parkRecyclerBtn == null) {
			parkRecyclerBtn = new JButton();
			parkRecyclerBtn.setBounds(new Rectangle(Math
					.round(381 * scaleFactor), Math.round(275 * scaleFactor),
					Math.round(150 * scaleFactor), Math.round(40
							* scaleFactor)));
			parkRecyclerBtn.setFont(new java.awt.Font("Dialog", Font.BOLD, Math
					.round(12 * scaleFactor)));
			parkRecyclerBtn.setText(cashParkRecyclerBtnStr);
			// As with the transfer button, the enabled state is fixed when the button is created.
			parkRecyclerBtn.setEnabled(this.cashFramework.isEnableBHButtons());
			parkRecyclerBtn.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(
						java.awt.event.ActionEvent e) {
					try{
						int input = SCSDiagsErrorHandler.showConfirmMsg(localeInfo.loadDisplayString("SCSAlert"), 
								localeInfo.loadLabel("CashParkRecyclerConfirmMsg"));
						if(input == JOptionPane.OK_OPTION){
							cashFramework.sendParkRecyclerCommand();
							log.info("getParkRecyclerBtn() : command sent to disable note acceptor and park the recycler");
						}
					}

					catch(java.net.UnknownHostException uhe){
						log.error("UnknownHost Exception Trace ", uhe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), 
								localeInfo.loadDisplayString("SCSUnknownHostError") + 
								"\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch(java.net.ConnectException ce){
						log.error("Connect Exception Trace ", ce);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), 
								localeInfo.loadDisplayString("SCSConnectError") + 
								"\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch(java.io.IOException ioe){
						log.error("IO Exception Trace ", ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), 
								localeInfo.loadDisplayString("SCSIOError") + 
								"\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					}
					catch (Exception exception) {
						log.error("General Exception Trace ", exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"),
								localeInfo.loadDisplayString("SCSGeneralError") + 
								"\n" + localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}
		return parkRecyclerBtn;
	}

	private JCheckBox getPurgeCoinCarouselRadioBtn() {
		if (purgeCoinCarouselRadioBtn == null) {
			purgeCoinCarouselRadioBtn = new JCheckBox();
			purgeCoinCarouselRadioBtn.setBounds(new Rectangle(Math
					.round(5 * scaleFactor), Math.round(35 * scaleFactor),
					Math.round(280 * scaleFactor), Math.round(25
							* scaleFactor)));
			purgeCoinCarouselRadioBtn.setFont(new java.awt.Font("Dialog", Font.BOLD, Math
					.round(12 * scaleFactor)));
			purgeCoinCarouselRadioBtn.setText(cashPurgeCoinCarouselStr);
			purgeCoinCarouselRadioBtn.addActionListener(new java.awt.event.ActionListener() {
				@Override
				public void actionPerformed(
						java.awt.event.ActionEvent e) {

					// The selection is stored in a static field, so it is shared by every instance
					// of this frame and keeps its value as long as the class is loaded.
					if(purgeCoinCarouselRadioBtn.isSelected()){
						purgeCoinCarouselEnabled = true;
					}
					else{
						purgeCoinCarouselEnabled = false;
					}
				}
			});
		}
		return purgeCoinCarouselRadioBtn;
	}

	private JLabel getCashAttentionLbl() {
		if (cashAttentionLbl == null) {
			cashAttentionLbl = new JLabel();
			// The Columbia model gets a smaller label on the right side with the framework
			// message. Other models get a wide label across the lower part of the tab with the
			// standard cash message.
			if (SCSSecurityController.isColumbiaModel()) {
				cashAttentionLbl.setBounds(new Rectangle(Math
						.round(550 * scaleFactor), Math.round(595 * scaleFactor),
						Math.round(465 * scaleFactor), Math.round(70
								* scaleFactor)));
				cashAttentionLbl.setText(cashFrameworkAttentionMsg);
			}
			else{
				cashAttentionLbl.setBounds(new Rectangle(Math
						.round(40 * scaleFactor), Math.round(572 * scaleFactor),
						Math.round(773 * scaleFactor), Math.round(90
								* scaleFactor)));
				cashAttentionLbl.setText(cashAttentionMsg);
			}
			cashAttentionLbl.setHorizontalTextPosition(SwingConstants.CENTER);
			cashAttentionLbl.setHorizontalAlignment(SwingConstants.CENTER);
			cashAttentionLbl.setForeground(new Color(255, 0, 0));
			cashAttentionLbl.setFont(new java.awt.Font("Dialog", Font.BOLD, Math
					.round(13 * scaleFactor)));
		}
		return cashAttentionLbl;
	}

	/**
	 * This appends child as the last child of parentNode and returns the new node. Synchronized so
	 * that concurrent status updates do not insert into the tree model at the same time.
	 */
	private synchronized DefaultMutableTreeNode addBillAcceptorDevice(DefaultMutableTreeNode parentNode,
			Object child, boolean shouldBeVisible) {
		DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(child);
		getBillHandlerStatusTreeModel().insertNodeInto(childNode, parentNode, parentNode.getChildCount());
		// Make sure the user can see the newly-added node.

		getBillHandlerStatusTreeModel().reload(childNode);
		// Scrolling and repainting happen only when the caller asks, so bulk inserts can skip them
		// and still have the node in the model.
		if (shouldBeVisible) {
			getBillHandlerStatus().scrollPathToVisible(new TreePath(childNode.getPath()));
			getBillAcceptorPanel().repaint();
		}
		return childNode;
	}

	private void addCoinHandlerHopperDevice(int hopperNo, String denomination, String firmwareVer, String level, String coinSet, int sizeOfList) {
		Vector<String> newRow = new Vector<String>();
		// Only hopper numbers up to 8 get a number in the first column; any higher number leaves
		// that cell blank while the rest of the row is still filled in.
		if(hopperNo <= 8){
			newRow.add(Integer.toString(hopperNo));
		}
		else{
			newRow.add("");
		}
		newRow.add(denomination);
		newRow.add(firmwareVer);
		newRow.add(level);
		// This empty cell fills column index 4, which is pinned to 8 pixels wide below, so it
		// shows as a narrow separator. The coin set value always comes after it.
		newRow.add(""); 
		// The shared table model is checked, cleared and appended under this lock so that two
		// updates cannot interleave a reset with an add.
		synchronized (this) {
			if ((coinSet != null) && (!coinSet.equals(""))) {
				newRow.add(coinSet);
				// The coin set column is added only the first time a non-empty coin set arrives,
				// and findColumn keeps it from being added twice. Rows built before that point
				// have no value for it.
				if (getCoinHandlerHoppersTableModel().findColumn(localeInfo.loadLabel("CoinHandlerTabColumnHeaderCoinSet")) == -1 ) {
					getCoinHandlerHoppersTableModel().addColumn(localeInfo.loadLabel("CoinHandlerTabColumnHeaderCoinSet"));
				}
			}
			// Start over once the table already holds a full list
			if (getCoinHandlerHoppersTableModel().getRowCount() >= sizeOfList) {
				getCoinHandlerHoppersTableModel().setRowCount(0);
			}

			getCoinHandlerHoppersTableModel().addRow(newRow);
		}
		// Column 4 is the blank separator added above. It must exist before this call, which holds
		// as long as every row keeps at least five cells.
		TableColumn columnOfTable = coinHandlerHoppers.getColumnModel().getColumn(4);
		columnOfTable.setMinWidth(8);
		columnOfTable.setMaxWidth(8);
		columnOfTable.setPreferredWidth(8);


	}


	private JPanel getCouponTab() {
		if (couponTab == null) {
			// couponMessage is created only inside the couponTab null check, so it stays null
			// until the coupon tab has been built.
			couponMessage = new JLabel();
			couponMessage.setBounds(new Rectangle(Math
					.round(738 * scaleFactor), Math.round(11 * scaleFactor),
					Math.round(213 * scaleFactor), Math
					.round(25 * scaleFactor)));
			couponMessage.setFont(new java.awt.Font("Dialog", Font.BOLD, Math
					.round(14 * scaleFactor)));
			couponMessage.setHorizontalAlignment(SwingConstants.CENTER);
			couponTab = new JPanel();
			couponTab.setLayout(null);
			couponTab.add(getCouponPanel(), null);
			couponTab.add(couponMessage, null);
			couponTab.add(getCouponClearMsgs(), null);
			couponTab.add(getCouponListScroll(), null);

		}
		return couponTab;
	}

	private JPanel getCurtainTab() {
		if (curtainTab == null) {
			curtainTab = new JPanel();
			curtainTab.setLayout(null);
			curtainTab.add(getRearCurtainPanel(), null);
			curtainTab.add(getFrontCutainPanel(), null);
			curtainTab.add(getNormalTestPanel(), null);
			curtainTab.add(getMinMaxTestPanel(), null);
			curtainTab.add(getFrontConveyorPanel(), null);
			curtainTab.add(getRearConveyorPanel(), null);
			curtainTab.add(getCurtainFlatPackSensorBtn(),null);
		}
		return curtainTab;
	}




	private JPanel getEASTab() {
		if (EASTab == null) {
			// Likewise, EASMessageLbl is created only when the EAS tab is first built.
			EASMessageLbl = new JLabel();
			EASMessageLbl.setBounds(new Rectangle(Math
					.round(700 * scaleFactor), Math.round(11 * scaleFactor),
					Math.round(213 * scaleFactor), Math
					.round(25 * scaleFactor)));
			EASMessageLbl.setFont(new java.awt.Font("Dialog", Font.BOLD, Math
					.round(14 * scaleFactor)));
			EASMessageLbl.setHorizontalAlignment(SwingConstants.CENTER);
			EASMessageLbl.setText("Messages");
			EASTab = new JPanel();
			EASTab.setLayout(null);
			EASTab.add(getEASPanel(), null);
			EASTab.add(EASMessageLbl, null);
			EASTab.add(getEASClearMessageBtn(), null);
			EASTab.add(getEASMessageBoxScroll(), null);

		}
		return EASTab;
	}


	private JScrollPane getEASMessageBoxScroll() {

		if (EASMessageBoxScroll == null) {
			EASMessageBoxScroll = new JScrollPane();
			EASMessageBoxScroll.setBounds(new Rectangle(Math
					.round(620 * scaleFactor), Math.round(40 * scaleFactor),
					Math.round(385 * scaleFactor), Math.round(520 * scaleFactor)));
			EASMessageBoxScroll.setViewportView(getEASMessageBox());

			// These run when the scroll pane is first built, so they use the frame's width and
			// height at that moment. The 40 pixel scroll bars are not scaled by scaleFactor.
			EASMessageBoxScroll.getVerticalScrollBar().setPreferredSize(new Dimension(40,getHeight()));
			EASMessageBoxScroll.getHorizontalScrollBar().setPreferredSize(new Dimension(getWidth(),40));
		} 


		return EASMessageBoxScroll;
	}

	private JList getEASMessageBox() {
		if (EASMessageBox == null) {
			// The list shows the easMessageBox model, which must be assigned before this getter
			// first runs. Items added to or cleared from that model appear in the list directly.
			EASMessageBox = new JList(easMessageBox);
			EASMessageBox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			EASMessageBox.setFont(new java.awt.Font("Dialog", Font.BOLD, Math
					.round(12 * scaleFactor)));
		}
		return EASMessageBox;
	}


	private JButton getEASClearMessageBtn() {
		if (EASClearMessageBtn == null) {
			EASClearMessageBtn = new JButton();
			EASClearMessageBtn.setBounds(new Rectangle(Math
					.round(725 * scaleFactor), Math.round(580 * scaleFactor),
					Math.round(185 * scaleFactor), Math.round(50
							* scaleFactor)));
			EASClearMessageBtn.setFont(new java.awt.Font("Dialog", Font.BOLD, Math
					.round(12 * scaleFactor)));
			EASClearMessageBtn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {

					// The counter is reset together with the list so that later message counts for
					// the EAS tab start from zero again.
					easMessageBox.clear();
					countMsg.put("EASMsg",0);

				}
			});


		}
		return EASClearMessageBtn;
	}


	/**
	 * This method initializes the EAS panel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getEASPanel() {
		if (EASPanel == null) {
			EASPanel = new JPanel();
			EASPanel.setLayout(null);
			EASPanel.setBounds(new Rectangle(Math
					.round(10 * scaleFactor), Math.round(10 * scaleFactor),
					Math.round(600 * scaleFactor), Math.round(620
							* scaleFactor)));
			EASPanel.setBorder(BorderFactory
					.createTitledBorder(
							null,
							null,
							TitledBorder.CENTER,
							TitledBorder.DEFAULT_JUSTIFICATION,
							new java.awt.Font("Dialog", Font.BOLD, 16),
							java.awt.Color.black));
			// EASEPSTimeLbl is created here inside the panel builder and has no text set at this
			// point.
			EASEPSTimeLbl = new JLabel();
			EASEPSTimeLbl.setBounds(new Rectangle(Math
					.round(85 * scaleFactor), Math.round(29 * scaleFactor),
					Math.round(150 * scaleFactor), Math.round(32
							* scaleFactor)));
			EASEPSTimeLbl.setFont(new java.awt.Font("Dialog", Font.BOLD, Math
					.round(14 * scaleFactor)));
			EASEPSTimeLbl.setHorizontalAlignment(SwingConstants.LEFT);

			EASPanel.add(EASEPSTimeLbl, null);
			EASPanel.add(getEASEPSTimeText(), null);
			EASPanel.add(getEASButtonPanel(), null);
			EASPanel.add(getEASControlBtnPanel(), null);
		}
		return EASPanel;
	}

}
