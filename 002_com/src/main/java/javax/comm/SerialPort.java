/*
 * Adds RS-232 specifics to CommPort. Line parameters are set together in one call and read back
 * one by one. The DTR and RTS lines can be set and read, while CTS, DSR, RI and CD can only be
 * read. Events go to one listener, switched on and off per event kind by the notifyOn calls.
 */
package javax.comm;

import java.util.TooManyListenersException;

/**
 * An RS-232 serial port: line settings, modem control lines and event notification.
 */
public abstract class SerialPort extends CommPort {

	/**
	 * Data-bit codes equal the bit count, so DATABITS_7 is 7.
	 */
	public static final int DATABITS_5 = 5;
	public static final int DATABITS_6 = 6;
	public static final int DATABITS_7 = 7;
	public static final int DATABITS_8 = 8;

	public static final int STOPBITS_1 = 1;
	public static final int STOPBITS_2 = 2;
	/**
	 * One and a half stop bits is coded as 3, so a stop-bit code is not a number of bits.
	 */
	public static final int STOPBITS_1_5 = 3;

	public static final int PARITY_NONE = 0;
	public static final int PARITY_ODD = 1;
	public static final int PARITY_EVEN = 2;
	public static final int PARITY_MARK = 3;
	public static final int PARITY_SPACE = 4;

	/**
	 * Flow-control codes are distinct bits, so an input and an output mode combine with |; for
	 * example, RTSCTS_IN | RTSCTS_OUT gives 3, and NONE is 0.
	 */
	public static final int FLOWCONTROL_NONE = 0;
	public static final int FLOWCONTROL_RTSCTS_IN = 1;
	public static final int FLOWCONTROL_RTSCTS_OUT = 2;
	public static final int FLOWCONTROL_XONXOFF_IN = 4;
	public static final int FLOWCONTROL_XONXOFF_OUT = 8;

	public abstract int getBaudRate();

	public abstract int getDataBits();

	public abstract int getStopBits();

	public abstract int getParity();

	public abstract void sendBreak(int millis);

	public abstract void setFlowControlMode(int flowcontrol) throws UnsupportedCommOperationException;

	public abstract int getFlowControlMode();

	public abstract void setRcvFifoTrigger(int trigger);

	/**
	 * All four line parameters go in one call, so changing only the baud rate means passing the
	 * current data bits, stop bits and parity taken from the getters.
	 */
	public abstract void setSerialPortParams(int baudrate, int dataBits, int stopBits, int parity)
		throws UnsupportedCommOperationException;

	public abstract void setDTR(boolean dtr);

	public abstract boolean isDTR();

	public abstract void setRTS(boolean rts);

	public abstract boolean isRTS();

	public abstract boolean isCTS();

	public abstract boolean isDSR();

	public abstract boolean isRI();

	public abstract boolean isCD();

	public abstract void addEventListener(SerialPortEventListener lsnr) throws TooManyListenersException;

	public abstract void removeEventListener();

	public abstract void notifyOnDataAvailable(boolean enable);

	public abstract void notifyOnOutputEmpty(boolean enable);

	public abstract void notifyOnCTS(boolean enable);

	public abstract void notifyOnDSR(boolean enable);

	public abstract void notifyOnRingIndicator(boolean enable);

	public abstract void notifyOnCarrierDetect(boolean enable);

	public abstract void notifyOnOverrunError(boolean enable);

	public abstract void notifyOnParityError(boolean enable);

	public abstract void notifyOnFramingError(boolean enable);

	public abstract void notifyOnBreakInterrupt(boolean enable);
}
