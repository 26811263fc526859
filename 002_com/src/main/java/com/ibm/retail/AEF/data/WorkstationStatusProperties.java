package com.ibm.retail.AEF.data;

/**
 * This category contains the current status of the workstation.
 <p> 
 <table border=1 >
 <tr><td><b>Property</b></td><td><b>Type</b></td><td><b>Description</b></td></tr>
	<tr><td>TERMINAL_STATUS</td><td>com.ibm.retail.AEF.data.TerminalStatus</td><td>This is the current status of the terminal.</td></tr>
 <tr><td>TERMINAL_NUMBER</td><td>java.lang.String</td><td>This is the current terminal number.</td></tr>
 <tr><td>TRANSACTION_NUMBER</td><td>java.math.BigDecimal</td><td>This is the current terminal transaction number.</td></tr>
 <tr><td>SALES_TRANSACTION_IN_PROGRESS</td><td>java.lang.Boolean</td><td>Report whether the terminal is currently in
 a sales transaction.  in the terminal.</td></tr>
 <tr><td>NONSALES_TRANSACTION_IN_PROGRESS (Read-only)</td><td>java.lang.Boolean</td><td>True if a  non-sales
transaction is in progress.</td></tr>
 <tr><td>TRANSACTION_IN_PROGRESS</td><td>java.lang.Boolean</td><td>True when a transaction is open.</td></tr>
 <tr><td>REENTRY_OFFLINE_TRANSACTION</td><td>java.lang.Boolean</td><td>The system is offline and re-entry is
 in progress.</td></tr>
 <tr><td>TRAINING_MODE</td><td>java.lang.Boolean</td><td>The terminal is in training mode.</td></tr>
 <tr><td>OFFLINE_MODE</td><td>java.lang.Boolean</td><td>The terminal is offline.</td></tr>
 <tr><td>MESSAGE_PENDING</td><td>java.lang.Boolean</td><td>A message is pending regarding this terminal.</td></tr>
 <tr><td>QUEUE_LOCKED</td><td>java.lang.Boolean</td><td>The queue on which this terminal is receiving
messages, is locked.</td></tr>
 <tr><td>UNIT_OF_WORK (Read-only)</td><td>java.lang.String</td><td>A call to this transaction is in progress</td></tr>
 <tr><td>OPTIONS_LOADING_IN_PROGRESS (Read-Only)</td><td>java.lang.Boolean</td><td>A call to get store options is in progress</td></tr>
 <tr><td>SIGNON_STATUS</td><td>com.ibm.retail.AEF.data.OperatorStatus</td><td>This is the current status of the operator</td></tr>
 <tr><td>TERMINAL_DISABLED</td><td>java.lang.Boolean</td><td>This is the current status of main window (terminal). true if the terminal is disabled.</td></tr>
  </table>
 </p>
 * <br><br><b>Example:</b><pre>
        Boolean offlineMode;
        String terminalNumber;
        BigDecimal transactionNumber;

 * POSDataProvider posdp; // Assume posdp already exists and initialized properly.
 * posdp.setType (POSDataProvider.workstationStatus);
 * offlineMode = (Boolean) posdp.getPropertyValue (POSDataProvider.offlineMode);
 * terminalNumber = (String) posdp.getPropertyValue (POSDataProvider.terminalNumber);
 * transactionNumber = (BigDecimal) posdp.getPropertyValue (POSDataProvider.transactionNumber);
 * </pre>
 *
 */
public interface WorkstationStatusProperties {
	/** Category for all 'workstationStatus' properties */
	public static final  String CATEGORY                    = "WORKSTATION_STATUS";
	/** This is the current status of the terminal.
	 * <pre>Type:com.ibm.retail.AEF.data.TerminalStatus</pre>type */
	public static final  String TERMINAL_STATUS             = "terminalStatus";
	/** 
	 * This is the current terminal number.
	 * @type java.lang.String */
	public static final  String TERMINAL_NUMBER             = "TERMINAL_NUMBER";
	/** 
	 * This is the current terminal transaction number.
	 * <pre>Type:java.lang.String</pre>type */
	public static final  String TRANSACTION_NUMBER          = "TRANSACTION_NUMBER";
	/** 
	 * <DETAIL>
	 * Report whether the terminal is currently in a sales transaction.
	 * <DETAIL>
	 * <pre>Type:java.lang.Boolean</pre>type */
	public static final  String SALES_TRANSACTION_IN_PROGRESS="SALES_TRANSACTION_IN_PROGRESS";
	/** 
	 * Report whether the terminal is currently in a non-sales transaction.
	 * <pre>Type:java.lang.Boolean</pre>type */
	public static final  String NONSALES_TRANSACTION_IN_PROGRESS="NONSALES_TRANSACTION_IN_PROGRESS";
	/** 
	 * <DETAIL>
	 * Report whether the terminal is currently in a any transaction.
	 * <DETAIL>
	 * <pre>Type:java.lang.Boolean</pre>type */
	public static final  String TRANSACTION_IN_PROGRESS="TRANSACTION_IN_PROGRESS";
	/** 
	 * <DETAIL>
	 * The terminal is in re-entry mode.
	 * <DETAIL>
	 * <pre>Type:java.lang.Boolean</pre>type */
	public static final  String REENTRY_OFFLINE_TRANSACTION= "REENTRY_MODE";
	/**
	 * <DETAIL>
	 * The terminal is in training mode.
	 * <DETAIL>
	 * <pre>Type:java.lang.Boolean</pre>type */
	public static final  String TRAINING_MODE               = "TRAINING_MODE";
	/**
	 * <DETAIL>
	 * The terminal is offline.
	 * <DETAIL>
	 * <pre>Type:java.lang.Boolean</pre>type */
	public static final  String OFFLINE_MODE                = "OFFLINE_MODE";
	/**
	 * <DETAIL>
	 * A message is pending regarding this terminal.
	 * <DETAIL>
	 * <pre>Type:java.lang.Boolean</pre>type */
	public static final  String MESSAGE_PENDING       = "MESSAGE_PENDING";
	/** 
	 * <DETAIL>
	 * The queue on which this terminal is receiving messages, is locked.
	 * <DETAIL>
	 * <pre>Type:java.lang.Boolean</pre>type */
	public static final  String QUEUE_LOCKED       = "QUEUE_LOCKED";
	/** 
	 * <DETAIL>
	 * A call to this transaction is in progress.
	 * <DETAIL>
	 * <pre>Type:java.lang.String</pre>type */
    public final static String UNIT_OF_WORK = "unitOfWork";

    /**
	 * <DETAIL>
	 * The store options are currently being loaded.
	 * <DETAIL>
	 * <pre>Type:java.lang.Boolean</pre>type */
	public static final  String OPTIONS_LOADING_IN_PROGRESS = "OPTIONS_LOADING_IN_PROGRESS";
	
	/**
	 * <DETAIL>
	 * The current status of the operator.
	 * <DETAIL>
	 * <pre>Type:com.ibm.retail.AEF.data.OperatorStatus</pre>type */
	public static final  String SIGNON_STATUS               = "signonStatus";
        
	/** 
	 * <DETAIL>
	 * This is the current status of main window (terminal).
	 * True if the terminal is disabled.
	 * <DETAIL>
	 * <pre>Type:java.lang.Boolean</pre>type */
    public final static String TERMINAL_DISABLED = "terminalDisabled";
}
