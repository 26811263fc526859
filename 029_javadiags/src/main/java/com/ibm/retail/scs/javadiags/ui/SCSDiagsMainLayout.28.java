package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.helper.SCSCashDevice;
import com.ibm.retail.scs.javadiags.helper.SCSCashFrameworkDeviceAccess;
import com.ibm.retail.scs.javadiags.helper.SCSCurtain;
import com.ibm.retail.scs.javadiags.helper.SCSEASTest;
import com.ibm.retail.scs.javadiags.helper.SCSScannerScale;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityController;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityScale;
import com.ibm.retail.scs.javadiags.util.SCSDiagsBHTreeDef;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Logger;

/**
 * Diagnostics main window; device helpers push updates into it through callBack, keyed by a type
 * string, and it routes each one to the matching panel, list or label.
 */
public class SCSDiagsMainLayout extends JFrame implements ISocketListener <String>{

    private JLabel billOutputLbl = null;
    private JPanel billAcceptorPanel = null;
    private JTextField controllerAcceptorFWTxt = null;
    private JTextField coinAcceptorStatusTxt = null;
    private JTextField billAcceptorStatusTxt = null;
    private JButton transferBillsBtn = null;
    private JButton parkRecyclerBtn = null; 
    private JButton billOutputBtn = null;
    private JLabel billOutputIcon = null;
    private JCheckBox purgeCoinCarouselRadioBtn = null;
    private DefaultMutableTreeNode billHandlerRootNode = null;
    
    private JTextField ssStatusTxt = null;
    private JTextField ssWeightTxt = null;
    private JLabel sensorsProximityIcon = null;
    private JLabel sensorsBaggingIcon = null;
    private JPanel secModLaneTestControlsPanel = null;
    private JLabel cashCA = null;
    private JLabel cashBAStatus = null;
    private JButton cashBACalibrate = null;
    private JLabel cashCDStatus = null;
    private JLabel cashCDVersion = null;
    private JLabel cashBDStatus = null;
    private JTextField cashBDCassatte1Txt = null;
    private JTextField cashBDCassatte2Txt = null;
    private JTextField cashBDCassatte3Txt = null;
    private String secScaleMaxWeightData;
    
    private String curtainDetNoStr; 
    private String curtainWIRStr;
    private String curtainNoIRStr;
    private String curtainDiffStr;
    private String curtainStatusStr;
    private String flatPackSensorEnableStr ;
    private String flatPackSensorDisableStr ;

    private Logger log = Logger.getLogger(this.getClass().getName());
    private JLabel cashAcceptedVal = null;
    private JList mainListBox = null;
    private JList couponListBox = null;
    private JLabel cashBACRCStatus = null;
    private JLabel cashBAModelStatus = null;
    private JLabel cashBARevisionStatus = null;
    private JLabel cashBACurrencyStatus = null;
    private JLabel cashBAFWLevelStatus = null;
    private JList cashMessageBox = null;
    private JList secModMessageBox = null;
    private JTextArea ssScanTxt = null;
    public DefaultListModel mainMessagesBox;
    public DefaultListModel secScaleMessagesBox;
    public DefaultListModel cashMessagesBox;
    public DefaultListModel couponMessagesBox;
    public DefaultListModel easMessageBox;
    private SCSDiagsLocaleInfo localeInfo = null;
    private JTextField couponTopRowTxt = null;
    private JTextField couponBottomRowTxt = null;
    private JTextField secScaleMaxWeightTxt = null;
    private JList EASMessageBox = null;
    private JTextField EASEPSTimeText = null;
    private JButton curtainFlatPackSensorBtn = null;

    private JLabel fCurtHeaderLbl = null;
    private JLabel rCurtHeaderLbl = null;

    // Curtain device components
    private JLabel FEdit[] = new JLabel[ 26 ];
    private JLabel FWIR[] = new JLabel[ 26 ];
    private JLabel FNOIR[] = new JLabel[ 26 ];
    private JLabel FDIFF[] = new JLabel[ 26 ];
    private JLabel FSTATUS[] = new JLabel[ 26 ];
    private JLabel REdit[] = new JLabel[ 26 ];
    private JLabel RWIR[] = new JLabel[ 26 ];
    private JLabel RNOIR[] = new JLabel[ 26 ];
    private JLabel RDIFF[] = new JLabel[ 26 ];
    private JLabel RSTATUS[] = new JLabel[ 26 ];
    
    private JLabel fCurtColHeaders[] = new JLabel[ 5 ];
    private JLabel rCurtColHeaders[] = new JLabel[ 5 ];
    private JButton cashAdjustThicknessBtn = null;
    private static Frame mainFrame;
    private SCSDiagsSplashScreen splashScreen = SCSDiagsSplashScreen.getInstance(obj, true);
    private SCSCashDevice cashDevice;
    private SCSSecurityScale securityScale;
    private SCSEASTest easTest;
    private SCSCurtain curtainDevice;
    private SCSCashFrameworkDeviceAccess cashFramework = null;
    private SCSScannerScale scannerScale = null;
    private HashMap <Byte, String> BDCStatus = new HashMap<Byte, String>(); 
	private static boolean initFailed = false;
	private static boolean purgeCoinCarouselEnabled = false;
	private boolean legacyController = false;
	private boolean scanningUnitController = false;
	private static boolean conveyorUnitController = false;
	Hashtable<String, Integer> countMsg = new Hashtable<String, Integer>();	

	private JFormattedTextField secScaleSpin1Txt = null;
	private JFormattedTextField secScaleSpin2Txt = null;
	private static boolean clearFlag = false;
	private static float scaleFactor = 1.0f;
	


	//update data from Socket Listeners, callback method
public void callBack(String type, String data, boolean flag){
      
        // This check is not part of the else-if chain below, so a SECSCALETYPE call also runs
        // through the later tests, which will not match it.
        if("SECSCALETYPE".equals(type)){
        
            secScaleMaxWeightData=data;
            secScaleMaxWeightTxt.setText(secScaleMaxWeightData);
            
        }
        

        if("SECSCALE".equals(type)) {

        	// A false flag copies the message to both the main list and the security-scale list.
        	// While a lane test runs, messages go only to the scale list, and the test controls
        	// are hidden once the test reports finished.
        	if(!flag){
		    	
		    	updateListMsg(mainMessagesBox, mainListBox, data, "MainMsg");
		    	updateListMsg(secScaleMessagesBox, secModMessageBox, data, "SecMsg");
		    	
		    }
		    else if(securityScale.isLaneTestOn()) {

		    	updateListMsg(secScaleMessagesBox, secModMessageBox, data, "SecMsg");
		    	if(securityScale.isLaneTestFinished()) {

		    		secModLaneTestControlsPanel.setVisible(false);

		    		// The finished flag is reset after the panel is hidden, so the panel is hidden
		    		// once per finished lane test.
		    		securityScale.setLaneTestFinished(false);
		    	}
		    }
		    else {
		    	// clearFlag is static and is consumed here: the first message after it was set
		    	// clears the scale list and its counter before being added.
		    	if(clearFlag) {
		    		secScaleMessagesBox.clear();
		    		countMsg.put("SecMsg", 0);
		    		
		    		clearFlag = false;
		    		setAlwaysOnTop(true);
		    	}
		    	updateListMsg(secScaleMessagesBox, secModMessageBox, data, "SecMsg");		
		    }
		  } 
		  else if("PROXSNSR".equals(type)){
			  
			  updateListMsg(mainMessagesBox, mainListBox, data, "MainMsg");
			  if(flag){
				  sensorsProximityIcon.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/whiteOn.png")));	  
			  }
			  else{
				  sensorsProximityIcon.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/whiteOff.png")));	  
			  }

		  }
		  else if("BAGSNSR".equals(type)){

			  updateListMsg(mainMessagesBox, mainListBox, data, "MainMsg");
			  if(flag){
				  sensorsBaggingIcon.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/whiteOn.png")));	  
			  }
			  else{
				  sensorsBaggingIcon.setIcon(new ImageIcon(getClass().getResource("/resources/bitmaps/whiteOff.png")));	  
			  }
		  }
		  else if ("COUPONBOX".equals(type)) {

			  // Coupon messages are the only list update here that is queued onto the Swing event
			  // thread; the other branches change components directly on the caller's thread.
			  SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					updateListMsg(couponMessagesBox, couponListBox, data, "CouponMsg");
				}
			});

		  }
		  else if ("COUPONBOX_TOP".equals(type)) {

			  couponTopRowTxt.setText(data);
		  }
		  else if ("COUPONBOX_BOTTOM".equals(type)) {
		      couponBottomRowTxt.setText(data);
		  }
		  else if( "SCANNERSCALE".equals(type) ) {

			  if(SCSSecurityController.isColumbiaModel()) {

				  // scanData is read by position as status, barcode, weight and weight status, so
				  // it needs at least four entries. A null list ends the callback, and empty or
				  // null fields leave their display unchanged.
				  ArrayList <String> scanData = scannerScale.getScannerData();

				  if(scanData == null)
					  return;

				  String status = scanData.get(0);
				  String barcode = scanData.get(1);
				  String weight = scanData.get(2);
				  String weightStatus = scanData.get(3);

				  if(!(status == null || "".equals(status))) {

					  status =  status.trim();
					  updateListMsg(mainMessagesBox, mainListBox, status, "MainMsg");
				  }
				  if(!(barcode == null || "".equals(barcode))) {

					  barcode =  barcode.trim();
					  ssScanTxt.setText(barcode);
				  }
				  if(!(weight == null || "".equals(weight))) {

					  weight =  weight.trim();
					  ssWeightTxt.setText(weight);
				  }
				  if(!(weightStatus == null || "".equals(weightStatus))) {

					  weightStatus =  weightStatus.trim();
					  ssStatusTxt.setText(weightStatus);
				  }
			  }
			  else {

				  if( !flag){
					  ssScanTxt.setText(data);
				  }
				  else if(flag){
					  // The data arrives as "status_weight": the text before the first underscore
					  // is the status and the text after the last underscore is the weight. A
					  // value without an underscore makes indexOf return -1, and substring(0, -1)
					  // throws.
					  ssStatusTxt.setText( data.substring(0, data.indexOf('_')));
					  ssWeightTxt.setText( data.substring(data.lastIndexOf("_")+1, data.length()));
				  }
			  }
		  }
		  else if (("CALWEIGHT").equals(type)){
		       
		      String tempWeight = data;
		      int dot = tempWeight.toString().indexOf(".");
		      // Keep only the two digits before the decimal point
		      if(dot >2){
		          // With a dot past index 2, only the two characters just before it are kept. For
		          // "123.4" the dot is at 3, so the whole part becomes "23" and the leading "1" is
		          // dropped.
		          tempWeight = new String(data.getBytes(), (dot-2), 2);
		          if(tempWeight.trim().length() < 2) {
		              tempWeight = "0"+tempWeight;
		              secScaleSpin1Txt.setText(tempWeight);
		          }
		          else
		              secScaleSpin1Txt.setText(tempWeight);
		          // The fraction is everything after the dot. A single digit such as "4" gets "00"
		          // appended and becomes "400", not "40".
		          tempWeight = new String(data.getBytes(), (dot+1), (data.length() - (dot+1)));
		          if(tempWeight.trim().length() < 2) {
		              tempWeight = tempWeight+"00";
		              secScaleSpin2Txt.setText(tempWeight);
		          }
		          else
		              secScaleSpin2Txt.setText(tempWeight);
		      }
		      else{
		          // With the dot at index 0 to 2, the whole part is everything before it, padded
		          // to two characters: "5.25" gives "05" and "25". If no dot is present, dot is -1
		          // and this constructor throws.
		          tempWeight = new String(data.getBytes(), (0), (dot));
		          if(tempWeight.trim().length() < 2) {
		              tempWeight = "0"+tempWeight;
		              secScaleSpin1Txt.setText(tempWeight);
		          }
		          else
		              secScaleSpin1Txt.setText(tempWeight);
		          tempWeight = new String(data.getBytes(), (dot+1), (data.length() - (dot+1)));
		          if(tempWeight.trim().length() < 2) {
		              tempWeight = tempWeight+"00";
		              secScaleSpin2Txt.setText(tempWeight);
		          }
		          else
		              secScaleSpin2Txt.setText(tempWeight);
		      }

		  }

		  else if(("CASHDEVICE").equals(type)){

		  	  if(SCSSecurityController.isColumbiaModel()) {

		  		  // On this model the data is logged only if it is non-empty, while the other cash
		  		  // branch logs it unconditionally. A null data value throws here.
		  		  if(!data.isEmpty()){

		  			  updateListMsg(cashMessagesBox, cashMessageBox, data, "CashMsg");
		  		  }

		        	
		  		  // The status map is replaced on every update. An empty map returns early and
		  		  // leaves all cash widgets as they were.
		  		  BDCStatus = cashFramework.updateCashMachineStatus();
		  		  
		  		if(BDCStatus.isEmpty())
		  				return ;

		  		// Key 23 holds the coin log result. It is removed after the dialog is shown so
		  		// that a repeated callback with the same map object does not show it again.
		  		String coinLogStatus = BDCStatus.get((byte)23);
		  		if(coinLogStatus != null && coinLogStatus.equals("SUCCESS")) {
		  			// The splash screen is disposed and the frame made visible so the alert is not
		  			// left behind the splash screen.
		  			splashScreen.dispose();
		  			SCSDiagsErrorHandler.showInfoMsg(localeInfo.loadDisplayString("SCSAlert"),							
		  					localeInfo.loadLabel("generateCoinLogSuccessMsg"));
		  			setVisible(true);
		  			//remove the Coinlog status from the hash map for not displaying again and again
		  			BDCStatus.remove((byte)23);
		  		} else if (coinLogStatus != null && coinLogStatus.equals("FAILED")) {
		  			splashScreen.dispose();
		  			SCSDiagsErrorHandler.showInfoMsg(localeInfo.loadDisplayString("SCSAlert"),							
		  					localeInfo.loadLabel("generateCoinLogFailureMsg"));
		  			setVisible(true);
		  			//remove the Coinlog status from the hash map for not displaying again and again						
		  			BDCStatus.remove((byte)23);
		  		}
		  		
		  		// BDCStatus.get returns null for a missing key, and setText(null) clears the
		  		// field.
		  		controllerAcceptorFWTxt.setText( BDCStatus.get((byte)14) );
		    	
        		// Bill Acceptor OK Flag:

        		if(cashFramework.isBillAcceptorOK()){
        			cashBAStatus.setForeground(Color.black); 
        		}
        		else {
        			cashBAStatus.setForeground(Color.red) ;

        		}

        		if(cashFramework.isBillDispenserOK()){

        			cashBDStatus.setForeground(Color.black) ;
        		}
        		else {
        			cashBDStatus.setForeground(Color.red) ;

        		}
        		if(cashFramework.isCoinHandlerOK()){

        			coinAcceptorStatusTxt.setForeground(Color.black) ;
        		}
        		else {
        			coinAcceptorStatusTxt.setForeground(Color.red) ;

        		}

		  		    // BA Status	  		  
		  		    cashBAStatus.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));  
		            cashBAStatus.setText(BDCStatus.get((byte)8 ));
		            
		            // BA CRC
		            cashBACRCStatus.setText(BDCStatus.get((byte)5));
		            
		            // BA FW Level
		            cashBAFWLevelStatus.setText(BDCStatus.get((byte)7 ));
		            
		            // BA Model
		            cashBAModelStatus.setText(BDCStatus.get((byte)6));
		            
		            // BA Currency
		            cashBACurrencyStatus.setText(BDCStatus.get((byte)15));
		            
		            // BA Revision
		            cashBARevisionStatus.setText(BDCStatus.get((byte)16));
		          		     		         
		            //BD Cassettes
		            cashBDCassatte1Txt.setText(BDCStatus.get((byte)1));
		            cashBDCassatte2Txt.setText(BDCStatus.get((byte)2));
		            cashBDCassatte3Txt.setText(BDCStatus.get((byte)3));
		            
		            // BD Status
		            cashBDStatus.setText(BDCStatus.get((byte)0));
		         
		            // CA Status
		            coinAcceptorStatusTxt.setText(BDCStatus.get((byte)9));   
		            
		            cashAcceptedVal.setText(BDCStatus.get((byte)4));
		            		            
		            // These status flags only ever make controls visible. A later "false" does not
		            // hide anything shown earlier.
		            if("true".equals(BDCStatus.get((byte)12))) {
		            	purgeCoinCarouselRadioBtn.setVisible(true);
		            }
		    
		            if("false".equals(BDCStatus.get((byte)17))) {
		            	billOutputLbl.setVisible(true);
		            	billOutputIcon.setVisible(true);
		            	billOutputBtn.setVisible(true);
		            }

		            // When key 17 is "true", the framework panel replaces the BA and BD panels.
		            // The tree is built only the first time, while billAcceptorPanel is still
		            // null, so later updates do not add duplicate nodes.
		            if("true".equals(BDCStatus.get((byte)17))) {
		            	//add bill acceptor panel
		            	if (billAcceptorPanel == null) {
		 
		            		getCashBAPanel().setVisible(false);
		                    getCashBDPanel().setVisible(false);
		                    //add framework panel
		                    getCashTabFramework().add(getBillAcceptorPanel(),null);
		                    getBillAcceptorPanel().setVisible(true);
		                    getBillAcceptorPanel().repaint() ;
		                    billAcceptorStatusTxt.setEditable(false) ;

		                    if(cashFramework.isBillAcceptorOK()){

		                    				billAcceptorStatusTxt.setForeground(Color.black) ;
		                    	}
		                    else {
		                    				billAcceptorStatusTxt.setForeground(Color.red) ;

		                    	 }
		                    
		                    billAcceptorStatusTxt.setText(BDCStatus.get((byte)21));
		                  
		                    // Construct the tree structure for the devices within the bill handler
		                    DefaultMutableTreeNode rootNode = null;
		             	
		                    Map<String, SCSDiagsBHTreeDef> bhTreeListMap;
		             
		                    bhTreeListMap = cashFramework.getBhTreeListMap() ;
		                    //convert map to list 
		                    List<SCSDiagsBHTreeDef> bhTreeList = new ArrayList<SCSDiagsBHTreeDef>(bhTreeListMap.values());   
		                    // Values are read in the order the map returns them, and each non-root
		                    // entry is added under the most recent root. If a child comes before
		                    // any root, it is passed a null parent.
		                    for(SCSDiagsBHTreeDef bhTree : bhTreeList)  { 
		                    	// First set the root node  for each TreeList
		                    		if (bhTree.isRootNode()==true) {
		                    			    //set the rootnode
		                    				rootNode  = addBillAcceptorDevice(billHandlerRootNode, bhTree.getKey()+bhTree.getValue(),true);
		                    				continue;
		                    		}
		                    		// add the rootnode  as the parentnode to addBillAcceptorDevice(tree node)
		                    		//then add all the child nodes for that rootnode
		                    		addBillAcceptorDevice(rootNode,bhTree.getKey()+bhTree.getValue(),false);  
		                    		
		                    }
		            }

		            		// This runs on every update, not only the first, so the status colour,
		            		// text and button states stay current. It assumes the panel fields
		            		// were already created.
		            		if (cashFramework.isBillAcceptorOK()) {
                    				billAcceptorStatusTxt.setForeground(Color.black) ;
		            		}
		            		else {
		                    				billAcceptorStatusTxt.setForeground(Color.red) ;
		            		}
		            			
		            		
		                    billAcceptorStatusTxt.setText(BDCStatus.get((byte)21));

		                    transferBillsBtn.setEnabled(cashFramework.isEnableBHButtons()); 
		                    parkRecyclerBtn.setEnabled(cashFramework.isEnableBHButtons()); 
            	
            	}
		            		            	
		            //Updating the Bill Handler Tree Status messages
		            if("true".equals(BDCStatus.get((byte)22))) {

		            	Map<String, SCSDiagsBHTreeDef> bhTreeListMap;
		                
		            	bhTreeListMap = cashFramework.getBhTreeListMap();
		             	
		            	//convert map to list 
		            	List<SCSDiagsBHTreeDef> bhTreeList = new ArrayList<SCSDiagsBHTreeDef>(bhTreeListMap.values());   
		            	
		            	DefaultMutableTreeNode rootNode = null;
		            	
		            	DefaultMutableTreeNode childNode = null;
		            	
		            	int rootCount = 0;
		            	int childCount = 0;
		            	
		            	for(SCSDiagsBHTreeDef bhTree : bhTreeList)  { 
		            		
		            		// First set the root node  for each TreeList
		            		if (bhTree.isRootNode()==true) {
		            			
		            			rootNode = (DefaultMutableTreeNode) billHandlerRootNode.getChildAt(rootCount);
		            			
		            			//set the rootnode messages
		                        	rootNode.setUserObject(bhTree.getKey()+bhTree.getValue());
		            				
		                        rootCount++;
		                        // The child index restarts at each root because children are
		                        // looked up relative to their own root.
		                        childCount=0;
		                        
		            				// reload is called per node so the tree view picks up the
		            				// changed user object.
		            				getBillHandlerStatusTreeModel().reload(rootNode);
		                        continue;
		                	}
		            		
		            		childNode = (DefaultMutableTreeNode) rootNode.getChildAt(childCount);
		            		
		            		childNode.setUserObject(bhTree.getKey()+bhTree.getValue());
		            		
		            		getBillHandlerStatusTreeModel().reload(childNode);	
                			
		            		childCount++;
                		
		            	}
		            }
		                            
                 if ("true".equals(BDCStatus.get((byte)18))) {
                	 
                     cashAdjustThicknessBtn.setVisible(true);
                 }
                 
                 // Hoppers are numbered 1..n, where n is the COINSET list size. COINSET must be
                 // present, because its size is read before the null check below. A hopper with no
                 // data is drawn with empty fields.
                 if("true".equals(BDCStatus.get((byte)13))) {
                	
                	 HashMap <String, List> hopperData = new HashMap<String, List>();
                	 
                	 hopperData = cashFramework.getCoinHopperUpdate();
                	 
                	 List <String>coinSetDataList = null;
                	 coinSetDataList = (List <String>)hopperData.get("COINSET");
                	
                	 List <String>hopList = null;
                	 
                	 for (int i = 1; i<=coinSetDataList.size(); i++){
                		 
                	  hopList =  hopperData.get("Hopper-"+i);
                	  
                	    if(hopList != null && !hopList.isEmpty()){
                	      if(coinSetDataList!=null && !coinSetDataList.isEmpty()) {
                	    	  if(hopList != null) {
                	    		  // The i-1 index maps hopper number i to its zero-based entry in
                	    		  // the coin set list.
                	    		  addCoinHandlerHopperDevice(i,hopList.get(0), hopList.get(1), hopList.get(2), coinSetDataList.get(i-1), coinSetDataList.size());
                	    	  }
                	      }
                	      else
                	    	  addCoinHandlerHopperDevice(i,hopList.get(0), hopList.get(1), hopList.get(2),null, coinSetDataList.size());
                	    }
                	    else 
                	    	addCoinHandlerHopperDevice(i,"", "", "",coinSetDataList.get(i-1), coinSetDataList.size());
                	 }
                 }
            }
		    else {
						  
				updateListMsg(cashMessagesBox, cashMessageBox, data, "CashMsg");
		  		  		
		  		// This is the non-framework cash path. The same numeric keys are read here, but
		  		// several map to different fields than above; for example, 7 is the revision here
		  		// and the FW level in the framework path.
		  		BDCStatus = cashDevice.updateCashMachineStatus();
		  		
		  		if(BDCStatus.isEmpty()){
					return;
		  		}
            
		  		// The colour is reset to black before the dispenser check, so a red state clears
		  		// as soon as the dispenser reports OK.
		  		cashBDStatus.setForeground( new Color(0x000000)); //set color to black
		        cashBDStatus.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		          
		        cashAcceptedVal.setText(BDCStatus.get((byte)4));

		        
		        cashBACRCStatus.setText(BDCStatus.get((byte)5));
		        
		        cashBAModelStatus.setText(BDCStatus.get((byte)6));
		        		
		        cashBARevisionStatus.setText(BDCStatus.get((byte)7));
		        
		        cashCDVersion.setText(BDCStatus.get((byte)11));
		        
		        cashBAFWLevelStatus.setText(BDCStatus.get((byte)20));
		        
		        if ("true".equals(BDCStatus.get((byte)19))) {
		        	
		              cashBACalibrate.setVisible(true);
		        }

		        if(!cashDevice.isBillDispenserOK()) {
		        	
		        	cashBDStatus.setForeground(new Color(0xFF0000));
		        	cashBDStatus.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		        }
		       		        		        	

		        cashBDStatus.setText(BDCStatus.get((byte)0));
		        
		        // Cassette indexes 0..2 correspond to status keys 1..3.
		        if(cashDevice.getBDCassetteStatus(0)){
		        	cashBDCassatte1Txt.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		        	cashBDCassatte1Txt.setForeground( new Color(0x000000) );
		        }
		        else {
		        	cashBDCassatte1Txt.setForeground(new Color(0xFF0000));
		        	cashBDCassatte1Txt.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		        }
		        cashBDCassatte1Txt.setText(BDCStatus.get((byte)1));
		            
		        if(cashDevice.getBDCassetteStatus(1)){
		        	cashBDCassatte2Txt.setForeground( new Color(0x000000) );
		        	cashBDCassatte2Txt.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		        }
		        else {
		        	cashBDCassatte2Txt.setForeground(new Color(0xFF0000));
		        	cashBDCassatte2Txt.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		        }
		        cashBDCassatte2Txt.setText(BDCStatus.get((byte)2));
		
		        if(cashDevice.getBDCassetteStatus(2)){
		        	cashBDCassatte3Txt.setForeground( new Color(0x000000) );
		        	cashBDCassatte3Txt.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		        }
		        else {
		        	cashBDCassatte3Txt.setForeground(new Color(0xFF0000));
		        	cashBDCassatte3Txt.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		        }
		            
		 		cashBDCassatte3Txt.setText(BDCStatus.get((byte)3));    

		       
				// Bill Acceptor OK Flag:
		        if(cashDevice.isBillAcceptorOK()){
		        	cashBAStatus.setForeground( new Color(0x000000) );
		        	
		        	cashBAStatus.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor))); 
		        }
		        else {
		        	
		        	cashBAStatus.setForeground(new Color(0xFF0000));
		        	cashBAStatus.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor))); 
		        }
		        cashBAStatus.setText(BDCStatus.get((byte)8 ));
		
		        // Coin Acceptor OK Flag:
		        if(cashDevice.isCoinAcceptorOK()){
		        	cashCA.setForeground( new Color(0x000000) );  
		        	cashCA.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		        }
		        else {
		        	cashCA.setForeground(new Color(0xFF0000));
		        	cashCA.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		        }
		 		cashCA.setText(BDCStatus.get((byte)9));
		            
		        // Coin Dispenser OK Flag:
		        if(cashDevice.isCoinDispenserOK()){
		            cashCDStatus.setForeground( new Color(0x000000) );
		            cashCDStatus.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		        }
		        else {
		            cashCDStatus.setFont(new Font("Dialog", Font.BOLD, Math.round(14 * scaleFactor)));
		            cashCDStatus.setForeground(new Color(0xFF0000));
		        }
		        cashCDStatus.setText(BDCStatus.get((byte)10));
            	
          }
        }
        
        else if("CASH_UNKNOWN".equals(type)){
            updateListMsg(cashMessagesBox, cashMessageBox, data, "CashMsg");
        }
        else if("CURTAIN".equals(type)){
        
            HashMap < String, String[] > msg = new HashMap<String, String[]>();
            // Colour arrays are sized 5 by 43, but only the first 26 columns are applied, matching
            // the 26 labels per curtain column.
            Color frontCurtainColors[][] = new Color [ 5 ][ 43 ];
            Color rearCurtainColors[][] = new Color [ 5 ][ 43 ];

            
            //Get the screen msgs and colors from the curtain device
            
            if (data.equals("FCURT")) {
                 // For a curtain update, a true flag applies colours and a false flag applies
                 // text. The message arrays are assumed to hold at most 26 entries; more would
                 // overrun the label arrays.
                 if (flag) {
                        //Get the colors to display
                        frontCurtainColors = curtainDevice.getColorUpdates("FCURT");
                        // Update the curtain display with the latest screen colors

                        for (int i=0; i < 26; i++) {
                             FEdit[ i ].setForeground( frontCurtainColors[ 0 ][ i ] );
                        }

                        for (int i=0; i < 26; i++) {
                             FWIR[ i ].setForeground( frontCurtainColors[ 1 ][ i ] );
                       }

                       for (int i=0; i < 26; i++) {
                             FNOIR[ i ].setForeground( frontCurtainColors[ 2 ][ i ] );
                       }

                       for (int i=0; i < 26; i++) {
                             FDIFF[ i ].setForeground( frontCurtainColors[ 3 ][ i ] );
                        }

                        for (int i=0; i < 26; i++) {
                             FSTATUS[ i ].setForeground( frontCurtainColors[ 4 ][ i ] );
                       }
                  }
                  else {
                       
                       msg = curtainDevice.getDeviceMsgs("FCURT");
                       String tmp[] = msg.get("FEDIT");
                       for (int i=0; i < tmp.length; i++)
                            FEdit[ i ].setText(tmp[ i ]);

                       tmp = msg.get("FWIR");
                       for (int i=0; i < tmp.length; i++)
                                FWIR[ i ].setText(tmp[ i ]);

                       // The message key is "FNIR", while the component-state map below uses
                       // "FNOIR" for the same column.
                       tmp = msg.get("FNIR");
                       for (int i=0; i < tmp.length; i++)
                            FNOIR[ i ].setText(tmp[ i ]);

                       tmp = msg.get("FDIFF");
                       for (int i=0; i < tmp.length; i++)
                            FDIFF[ i ].setText(tmp[ i ]);

                       tmp = msg.get("FSTS");
                       for (int i=0; i < tmp.length; i++)
                            FSTATUS[ i ].setText(tmp[ i ]);
                 }
             }
             else if (data.equals("RCURT")) {
                  if (flag) {
                        //Get the colors to display
                        rearCurtainColors = curtainDevice.getColorUpdates("RCURT");
                        // Update the curtain display with the latest screen colors
                   
                        for (int i=0; i < 26; i++) {
                              REdit[ i ].setForeground( rearCurtainColors[ 0 ][ i ] );
                        }

                        for (int i=0; i < 26; i++) {
                              RWIR[ i ].setForeground( rearCurtainColors[ 1 ][ i ] );
                        }

                        for (int i=0; i < 26; i++) {
                              RNOIR[ i ].setForeground( rearCurtainColors[ 2 ][ i ] );
                        }

                        for (int i=0; i < 26; i++) {
                              RDIFF[ i ].setForeground( rearCurtainColors[ 3 ][ i ] );
                        }

                        for (int i=0; i < 26; i++) {
                              RSTATUS[ i ].setForeground( rearCurtainColors[ 4 ][ i ] );
                        }
                  }
                  else {
                        
                        msg = curtainDevice.getDeviceMsgs("RCURT");
                        String tmp[] = msg.get("REDIT");
                        for (int i=0; i < tmp.length; i++)
                                REdit[ i ].setText(tmp[ i ]);

                        tmp = msg.get("RWIR");
                        for (int i=0; i < tmp.length; i++)
                                RWIR[ i ].setText(tmp[ i ]);

                        tmp = msg.get("RNIR");
                        for (int i=0; i < tmp.length; i++)
                                RNOIR[ i ].setText(tmp[ i ]);

                        tmp = msg.get("RDIFF");
                        for (int i=0; i < tmp.length; i++)
                                RDIFF[ i ].setText(tmp[ i ]);

                        tmp = msg.get("RSTS");
                        for (int i=0; i < tmp.length; i++)
                                RSTATUS[ i ].setText(tmp[ i ]);
                 }
              }
              else if(data.equals("FLATPACKENABLED")){
                
            	    curtainFlatPackSensorBtn.setEnabled(true);
            	    curtainFlatPackSensorBtn.setText(flatPackSensorDisableStr);
              }
              else if(data.equals("FLATPACKDISABLED")){
                
            	    curtainFlatPackSensorBtn.setEnabled(true);
                  curtainFlatPackSensorBtn.setText(flatPackSensorEnableStr);

              }

              else
                          log.error("callback() unknown curtain message");
        }
        else if ("CURTAIN_COMP_STATE_CHANGE".equals(type)){
        
        
            // The component-state map is reset after every change callback, even when it was null.
            // Each notification therefore covers only the changes since the previous one.
            HashMap <String, List<Integer>>compState = curtainDevice.getComponentState();
            List <Integer> tmp = new ArrayList<Integer>();
                              
            //Repaint any changed components for the curtain display
            if(compState != null) {
                //Update the component data
                if (data.equals("FCURT")) {
                    if (flag) {
                          tmp = (List<Integer>)compState.get("FEDIT");
                          if(tmp != null) {
                              for (int i=0; i < tmp.size(); i++) {
                                     // Indexes from the device must lie in 0..25 to address a
                                     // label.
                                     FEdit[ tmp.get(i) ].invalidate();
                              }
                          }

                          tmp = (List<Integer>)compState.get("FWIR");
                          if(tmp != null) {
                              for (int i=0; i < tmp.size(); i++) {
                                         FWIR[ tmp.get(i) ].invalidate();
                              }
                          }

                          tmp = (List<Integer>)compState.get("FNOIR");
                          if(tmp != null) {
                              for (int i=0; i < tmp.size(); i++) {
                                      FNOIR[ tmp.get(i) ].invalidate();
                              }
                          }

                          tmp = (List<Integer>)compState.get("FDIFF");
                          if(tmp != null) {
                              for (int i=0; i < tmp.size(); i++) {
                                      FDIFF[ tmp.get(i) ].invalidate();
                              }
                          }

                          tmp = (List<Integer>)compState.get("FSTS");
                          if(tmp != null) {
                              for (int i=0; i < tmp.size(); i++) {
                                      FSTATUS[ tmp.get(i) ].invalidate();
                              }
                          }
                    }
              }
              else if (data.equals("RCURT")) {
                    if (flag) {
                          tmp = (List<Integer>)compState.get("REDIT");
                          if(tmp != null) {
                                for (int i=0; i < tmp.size(); i++) {
                                      REdit[ tmp.get(i) ].invalidate();
                                }
                          }

                          tmp = (List<Integer>)compState.get("RWIR");
                          if(tmp != null) {
                              for (int i=0; i < tmp.size(); i++) {
                                     RWIR[ tmp.get(i) ].invalidate();
                              }
                          }

                          tmp = (List<Integer>)compState.get("RNOIR");
                          if(tmp != null) {
                              for (int i=0; i < tmp.size(); i++) {
                                     RNOIR[ tmp.get(i) ].invalidate();
                              }
                          }

                          tmp = (List<Integer>)compState.get("RDIFF");
                          if(tmp != null) {
                              for (int i=0; i < tmp.size(); i++) {
                                     RDIFF[ tmp.get(i) ].invalidate();
                              }
                          }

                          tmp = (List<Integer>)compState.get("RSTS");
                          if(tmp != null) {
                              for (int i=0; i < tmp.size(); i++) {
                                     RSTATUS[ tmp.get(i) ].invalidate();
                              }
                          }
                    }
                    else {
                          if (flag) {
                                tmp = (List<Integer>)compState.get("REDIT");
                                for (int i=0; i < tmp.size(); i++) {
                                        REdit[ tmp.get(i) ].setVisible(false);
                                }

                                tmp = (List<Integer>)compState.get("RWIR");
                                for (int i=0; i < tmp.size(); i++) {
                                       RWIR[ tmp.get(i) ].setVisible(false);
                                }

                                tmp = (List<Integer>)compState.get("RNOIR");
                                for (int i=0; i < tmp.size(); i++) {
                                       RNOIR[ tmp.get(i) ].setVisible(false);
                                }

                                tmp = (List<Integer>)compState.get("RDIFF");
                                for (int i=0; i < tmp.size(); i++) {
                                      RDIFF[ tmp.get(i) ].setVisible(false);
                                }

                                tmp = (List<Integer>)compState.get("RSTS");
                                for (int i=0; i < tmp.size(); i++) {
                                     RSTATUS[ tmp.get(i) ].setVisible(false);
                                }
                          }
                    }
                }
            }
            curtainDevice.resetComponentStateMap();
        }
        else if ("EASTEST".equals(type)){
            log.info("callBack() : EAS callback received - "+ data + ", flag :" +flag);
            // A true flag starts a fresh EAS run: the list and its counter are cleared before the
            // message is added.
            if(flag) {
                easMessageBox.clear();
                countMsg.put("EASMsg", 0);  
                  
            }
            
            // The EAS time is shown only when the static update flag is set, and the flag is then
            // cleared so the field is written once per new value.
            if(SCSEASTest.isUpdateDataFlag()) {
                log.info("Inside callback: for EAS, the value of EASTime: " + 
                        String.valueOf(easTest.getEASTime()));
                
                EASEPSTimeText.setText(String.valueOf(easTest.getEASTime()));
                SCSEASTest.setUpdateDataFlag(false);
            }
            updateListMsg(easMessageBox, EASMessageBox, data, "EASMsg");
        }
    }
   
   
	/**
	 * This is a static flag, so it is shared by every instance of the window.
	 */
	public static void setInitFailed(boolean flag) {
		initFailed = flag;
	}
	
    public static Frame getMainFrame(){
        return mainFrame;
    }
    
    /**
     * Column headers come from the curtain label strings, which must already be loaded. The
     * section titles depend on the controller model, and the devices are loaded only after the
     * labels are set.
     */
    private void initCurtain() throws Exception{

        
        fCurtColHeaders[0].setText(curtainDetNoStr);
        fCurtColHeaders[1].setText(curtainWIRStr);
        fCurtColHeaders[2].setText(curtainNoIRStr);
        fCurtColHeaders[3].setText(curtainDiffStr);
        fCurtColHeaders[4].setText(curtainStatusStr);
        rCurtColHeaders[0].setText(curtainDetNoStr);
        rCurtColHeaders[1].setText(curtainWIRStr);
        rCurtColHeaders[2].setText(curtainNoIRStr);
        rCurtColHeaders[3].setText(curtainDiffStr);
        rCurtColHeaders[4].setText(curtainStatusStr);

        if(SCSSecurityController.isBaltimoreModel() || SCSSecurityController.isColumbiaModel()) {

            fCurtHeaderLbl.setText(localeInfo.loadLabel("Curtain"));
            rCurtHeaderLbl.setText(localeInfo.loadLabel("Sensors"));
        }
        else {

            fCurtHeaderLbl.setText(localeInfo.loadLabel("FrontCurtain"));
            rCurtHeaderLbl.setText(localeInfo.loadLabel("RearCurtain"));
        }

        curtainDevice.loadCurtainDevices();

    }

    	 public boolean isLegacyController() {
        		return legacyController;
        }

        public boolean isScanningUnitController() {
        		return scanningUnitController;
        }
        
        public static boolean isConveyorUnitController() {
    		return conveyorUnitController;
    }

        public static boolean isPurgeCoinCarouselEnabled() {
        		return purgeCoinCarouselEnabled;
        }

}
