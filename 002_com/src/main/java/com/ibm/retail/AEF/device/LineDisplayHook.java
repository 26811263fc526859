package com.ibm.retail.AEF.device;

import com.ibm.OS4690.jiop.util.OS4690Accessor;
import com.ibm.retail.AEF.data.POSDataProviderImpl;
import com.ibm.retail.AEF.io.DeviceAccessor;
import com.ibm.retail.AEF.io.DeviceHook;
import com.ibm.retail.AEF.io.DeviceRegistry;
import com.ibm.retail.AEF.session.AEFSessionImpl;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.HashMap;

import jpos.JposException;
import jpos.services.EventCallbacks;
import jpos.services.LineDisplayService14;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class hooks the calls to the LineDisplay at a very low level, keeps a
 * copy of the displayed text and publishes every changed row as a POS_DEVICE
 * property of the POSDataProvider.
 */
public class LineDisplayHook implements DeviceHook {
	private static Log log = LogFactory.getLog(LineDisplayHook.class);
	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

	/**
	 * Only the returned text matters; it is built inside the method each time it is called.
	 */
	static String copyright() {
		final String copyright = "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
		return copyright;
	}

	protected POSDataProviderImpl dataProvider;
	protected String terminalNumber;
	protected String logicalName;
	protected String promptName;
	protected boolean ignorePrompt;
	protected AEFSessionImpl session;
	protected DeviceRegistry deviceRegistry;
	protected HashMap hookedMethodHandlers;
	protected DeviceAccessor deviceAccessor;
	protected StringBuffer lineBuffer;

	protected int totalRows;

	protected int totalColumns;

	protected int totalCapacity;

	protected int cursorRow;

	protected int cursorColumn;

	protected OS4690Accessor.Interface terminalAccessor;
	protected LineDisplayService14 deviceService;
	protected EventCallbacks eventCallbacks;

	public LineDisplayHook(POSDataProviderImpl dataProvider, String logicalName)
			throws AEFException {
		try {
			this.dataProvider = dataProvider;
			this.logicalName = logicalName;
			this.promptName = null;
			this.ignorePrompt = false;

			session = (AEFSessionImpl) dataProvider.getAEFSession();
			terminalNumber = session.getTerminalNumber();
			terminalAccessor = session.getTerminalAccessor();

			deviceRegistry = session.getDeviceRegistry();
			// The handler table must exist before the hook is registered, because invoke reads it.
			buildMethodTable();

			deviceAccessor = deviceRegistry.newDeviceAccessor(logicalName);
			deviceService = (LineDisplayService14) deviceAccessor
					.getDeviceService();
			totalRows = deviceService.getDeviceRows();
			totalColumns = deviceService.getDeviceColumns();
			totalCapacity = totalRows * totalColumns;

			lineBuffer = new StringBuffer(totalCapacity);
			// setLength fills the buffer with NUL characters. clearBuffer then replaces them with
			// spaces, so every later substring and comparison works on exactly totalCapacity
			// characters.
			lineBuffer.setLength(totalCapacity);
			clearBuffer();

			eventCallbacks = deviceAccessor.getEventCallbacks();

			// The hook is registered last, so no device call is dispatched here before the buffer
			// and sizes are set.
			deviceAccessor.addDeviceHook(this);
			if (log.isDebugEnabled())
				log.debug(new AEFMessage(terminalNumber, "LineDisplayHook created ROWS="
						+ totalRows + " COLS=" + totalColumns));
		} catch (JposException jpex) {
			// 109: no device exists for the logical name
			if (jpex.getErrorCode() == 109) {
				// -311 reports a missing device. Every other failure is reported as -254.
				throw new AEFException(-311,
						"No device defined for " + logicalName);
			} else {
				log.warn("Error installing LineDisplayHook for " + logicalName
						+ ":  Exception=" + jpex.getMessage());
				throw new AEFException(-254,
						"Error installing LineDisplayHook");
			}
		} catch (Exception t) {
			log
					.warn("Error installing " + logicalName + ":  Exception="
							+ t);
			throw new AEFException(-254,
					"Error installing " + logicalName);
		}
	}

	protected void clearBuffer() {
		cursorRow = 0;
		cursorColumn = 0;

		for (int i = 0; i < totalCapacity; i++)
			lineBuffer.setCharAt(i, ' ');

		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(terminalNumber, logicalName
					+ " -- cleared linebuffer "));
		}
	}

	protected void updateBuffer(String data) {
		// This matches only when data equals the whole buffer, for example a full screen resent
		// unchanged. Shorter writes always go on to the row comparison below.
		if (data.equals(lineBuffer.toString())) {
			if (log.isTraceEnabled()) {
				log
						.trace(new AEFMessage(terminalNumber, logicalName
								+ " -- *** -- data same as current buffer: data="
								+ data));
			}
			return;
		}

		// The cursor is advanced to the end of each write, so consecutive displayText calls
		// continue where the previous one ended. For example, with 2 rows of 20 columns, cursor
		// row 1 and column 5 give start 25, and 10 characters of data give end 35.
		int startPosition = cursorRow * totalColumns + cursorColumn;
		int endPosition = startPosition + data.length();
		cursorRow = endPosition / totalColumns;
		cursorColumn = endPosition % totalColumns;

		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(terminalNumber, logicalName
					+ " -- updating buffer. " + "startPosition="
					+ startPosition + " endPosition=" + endPosition));
		}

		// A write that starts past the last cell changes nothing and publishes nothing.
		if (startPosition >= totalCapacity) {
			return;
		}

		String oldBuffer = lineBuffer.toString();
		// StringBuffer.replace limits the end to the current length, so text running past the last
		// cell lengthens the buffer. The row loop only reads the first totalRows rows, so that
		// overflow is never published.
		lineBuffer.replace(startPosition, endPosition, data);

		int startCol = 0;
		int endCol = startCol + totalColumns;
		for (int i = 0; i < totalRows; i++) {
			// A row is checked if the written range touches it. Because of the <=, a write
			// starting exactly at a row boundary also checks the row before it. The old/new
			// comparison then skips any row whose text did not actually change.
			if ((startPosition <= endCol) && (endPosition > startCol)) {
				String rowData = lineBuffer.substring(startCol, endCol);
				if (!oldBuffer.substring(startCol, endCol).equals(rowData))
					notifyPOSDataProvider(rowData, i);
			}

			startCol = endCol;
			endCol = startCol + totalColumns;
		}
	}

	protected void notifyPOSDataProvider(String rowData, int row) {
		if (log.isTraceEnabled()) {
			log
					.trace(new AEFMessage(terminalNumber, logicalName
							+ " -- notify POSDataProvider: data=[" + rowData
							+ "] row=" + row));
		}

		// The published row numbers are 1-based. For example, logical name "LD1" and row 0 give
		// the property "LD1_Row_1".
		String genericPropertyName = logicalName + "_Row_"
				+ String.valueOf(row + 1);
		try {
			dataProvider.setPropertyValue("POS_DEVICE", genericPropertyName,
					rowData);

			// The prompt name is resolved lazily, on the first changed row, and retried on later
			// rows until it is found or ignorePrompt is set.
			if (promptName == null && !ignorePrompt) {
				setPromptName();
			}
			
			if (promptName != null) {
				String promptPropertyName = promptName + String.valueOf(row + 1);
				dataProvider.setPropertyValue("POS_DEVICE", promptPropertyName,
						rowData);
			} else {
				if (log.isDebugEnabled())
					log.debug(new AEFMessage(terminalNumber, "MISSED PROMPT = [" + rowData
							+ "]"));
			}
		} catch (RemoteException re) {
			log.error(new AEFMessage(terminalNumber, "Unexpected remote exception."));
		}
	}

	protected void setPromptName() {
		try {
			if (promptName == null) {
				Object opDisplay = null;
				Object custDisplay = null;
				opDisplay = dataProvider.getPropertyValue("POS_DEVICE",
						"OPERATOR_DISPLAY");
				if (opDisplay != null) {
					// The operator display name is passed to the terminal accessor on every
					// resolution attempt, whether or not it matches this device.
					terminalAccessor.setOperatorDisplayName(opDisplay
							.toString());
					if (opDisplay.toString().equalsIgnoreCase(logicalName)) {
						promptName = "ANPROMPT_LINE";
					}
				}
				if (promptName == null) {
					custDisplay = dataProvider.getPropertyValue("POS_DEVICE",
							"CUSTOMER_DISPLAY");
					if (custDisplay != null
							&& custDisplay.toString()
									.equalsIgnoreCase(logicalName)) {
						promptName = "CUST_PROMPT_LINE";
					}
				}
				// The prompt is given up only when both display properties exist and neither one
				// names this device. If either property is still missing, the lookup is tried
				// again next time.
				if (promptName == null && opDisplay != null
						&& custDisplay != null) {
					ignorePrompt = true;
				}
			}
		} catch (RemoteException re) {
			log.error(new AEFMessage(terminalNumber, "Unexpected remote exception."));
		}
	}

	protected void buildMethodTable() throws ClassNotFoundException {
		hookedMethodHandlers = new HashMap();

		Method[][] hookableMethods = {
				Class.forName("jpos.services.EventCallbacks").getMethods(),
				Class.forName("jpos.services.LineDisplayService14")
						.getMethods() };

		Class myClass = this.getClass();

		for (int i = 0; i < hookableMethods.length; i++) {
			for (int j = 0; j < hookableMethods[i].length; j++) {
				try {
					// getDeclaredMethod looks only at the runtime class itself. A handler that a
					// subclass inherits without redeclaring is therefore not found and is not
					// hooked. Interface methods that have no handler here are simply left
					// unmapped.
					Method hookedMethodHandler = myClass.getDeclaredMethod(
							hookableMethods[i][j].getName(),
							hookableMethods[i][j].getParameterTypes());

					hookedMethodHandlers.put(hookableMethods[i][j],
							hookedMethodHandler);
				} catch (NoSuchMethodException nsmx) {
				}
			}
		}
	}

	/**
	 * Dispatches a hooked device call to the handler method of this class with
	 * the same signature, if there is one.
	 */
	public synchronized Object invoke(boolean[] consumed, Method m,
			Object args[]) throws Throwable {
		// The key is the interface Method itself, as collected in buildMethodTable.
		Method hookedMethodHandler = (Method) hookedMethodHandlers.get(m);

		if (hookedMethodHandler != null) {
			try {
				// Calls are serialized by this synchronized method, so buffer and cursor updates
				// never interleave.
				return hookedMethodHandler.invoke(this, args);
			} catch (InvocationTargetException itx) {
				// The handler's own exception is unwrapped so that the device caller sees the
				// original JposException.
				throw itx.getTargetException();
			}
		}

		// When there is no handler, null is returned and consumed is left untouched.
		return null;
	}

	// BEGIN hooked device method handlers

	/**
	 * Handler for the hooked displayText call. Places the data in the internal
	 * buffer for the device and notifies POSDataProviderImpl of the rows that
	 * changed.
	 *
	 * @param data
	 *            a String that will be output to the line display device
	 * @param attributes
	 *            the attribute of the message, not used here
	 * @exception JposException
	 *                that is thrown from the device.
	 */
	public void displayText(String data, int attributes) throws JposException {
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(terminalNumber, logicalName
					+ " -- displayText data=[" + data + "] "));
		}
		updateBuffer(data);
	}

	/**
	 * Handler for the hooked displayTextAt call. Moves the cursor, places the
	 * data in the internal buffer for the device and notifies
	 * POSDataProviderImpl of the rows that changed.
	 *
	 * @param row
	 *            an int value of the screen coordinate of where this message
	 *            will be printed
	 * @param column
	 *            an int value of the screen coordinate of where this message
	 *            will be printed
	 * @param data
	 *            a String that will be output to the line display device
	 * @param attributes
	 *            the attribute of the message, not used here
	 * @exception JposException
	 *                that is thrown from the device.
	 */
	public void displayTextAt(int row, int column, String data, int attributes)
			throws JposException {
		cursorRow = row;
		cursorColumn = column;

		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(terminalNumber, logicalName
					+ " -- displayTextAt data=[" + data + "] row=" + row
					+ " col=" + column));
		}
		updateBuffer(data);
	}

	/**
	 * Handler for the hooked clearText call. Wipes the internal buffer and
	 * notifies POSDataProviderImpl of the rows that changed.
	 *
	 * @exception JposException
	 *                that is thrown from the device.
	 */
	public void clearText() throws JposException {
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(terminalNumber, logicalName + " -- clearText "));
		}

		// The old contents are saved before clearing, so that only rows that were not already
		// blank are published.
		String oldBuffer = lineBuffer.toString();
		clearBuffer();

		int startCol = 0;
		int endCol = startCol + totalColumns;
		for (int i = 0; i < totalRows; i++) {
			String rowData = lineBuffer.substring(startCol, endCol);
			if (!oldBuffer.substring(startCol, endCol).equals(rowData))
				notifyPOSDataProvider(rowData, i);

			startCol = endCol;
			endCol = startCol + totalColumns;
		}
	}

	public void setCursorRow(int row) throws JposException {
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(terminalNumber, logicalName
					+ " -- setCursorRow row=" + row));
		}
		cursorRow = row;
	}

	public void setCursorColumn(int col) throws JposException {
		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(terminalNumber, logicalName
					+ " -- setCursorColumn col=" + col));
		}
		cursorColumn = col;
	}

	// END hooked device method handlers
	/**
	 * setLineDisplayText(String text, int row, int column, boolean
	 * clear) displays text on the LineDisplay at a position... row is 1 based
	 * column is 1 based if clear is true, the screen will first be cleared out
	 */
	public void setLineDisplayText(String text, int row, int col, boolean clear)
			throws AEFException {

		if (log.isTraceEnabled()) {
			log
					.trace(new AEFMessage(terminalNumber, logicalName
							+ " -- setLineDisplayText text: " + text + ", row: "
							+ row + ", col: " + col + ", clear: " + clear));
		}

		try {
			// Row and col are 1-based here. Only the upper bound is checked.
			if (row > this.totalRows || col > this.totalColumns) {
				throw new AEFException(-111,
						"Invalid value for row and/or column");
			}

			// The text must fit between the start cell and the end of the display. For example,
			// with 2 rows of 20 columns, row 2 and col 15 start at cell 34, so at most 6
			// characters are accepted.
			if (text.length() + ((row - 1) * totalColumns + (col - 1)) > (totalRows * totalColumns)) {
				throw new AEFException(-111,
						"Invalid value for text/row/column combination");
			}

			// When the caller asks for a clear, both the physical device and the mirrored buffer
			// are cleared before the new text is written.
			if (clear) {
				deviceService.clearText();
				this.clearText();
			}

			// The device takes 0-based coordinates. The same call is then applied to the buffer so
			// that it stays in step with the device.
			deviceService.displayTextAt(row - 1, col - 1, text, 0);
			
			this.displayTextAt(row - 1, col - 1, text, 0);
			
		} catch (JposException jpe) {
			throw new AEFException(-259,
					0,
					"ERROR: LineDisplayHook.setLineDisplayText() caught javaPOS exception: "
							+ jpe.toString());
		}
	}

	/**
	 * clearLineDisplay() will clear the LineDisplay
	 */
	public void clearLineDisplay() throws AEFException {

		if (log.isTraceEnabled()) {
			log.trace(new AEFMessage(terminalNumber, logicalName + " -- clearLineDisplay"));
		}

		try {
			deviceService.clearText();
			// The buffer is cleared after the device, so that a JposException from the device
			// leaves the buffer unchanged.
			this.clearText();
		} catch (JposException jpe) {
			throw new AEFException(-259,
					0,
					"ERROR: LineDisplayHook.clearLineDisplay() caught javaPOS exception: "
							+ jpe.toString());
		}

	}
}
