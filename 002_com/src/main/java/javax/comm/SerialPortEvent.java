package javax.comm;

import java.util.EventObject;

	/**
	  * Events delivered to {@link SerialPortEventListener}s.
	  *
	  *
	  */

	public class SerialPortEvent extends EventObject {
		private int eventtype;
		private boolean oldvalue;
		private boolean newvalue;

		/**
		 * A public copy of eventtype. toString switches on this field while getEventType reads the
		 * private one, so writing to it changes only toString.
		 */
		public int eventType;
		/**
			* Data is available at the serial port.
			*/
		public final static int DATA_AVAILABLE = 1;
		/**
			* Output buffer is empty.
			*/
		public final static int OUTPUT_BUFFER_EMPTY = 2;
		/**
			* Clear to send signal.
			*/
		public final static int CTS = 4;
		/**
			* Data set ready signal (modem control).
			*/
		public final static int DSR = 8;
		/**
			* Ring indicator signal.
			*/
		public final static int RI = 16;
		/**
			* Carrier detect signal (modem control).
			*/
		public final static int CD = 32;
		/**
			* Overrun error on input signal.
			*/
		public final static int OE = 64;
		/**
			* Parity error on incoming data.
			*/
		public final static int PE = 128;
		/**
			* Framing error on incoming data.
			*/
		public final static int FE = 256;
		/**
			* A break is present on the incoming data line.
			*/
		public final static int BI = 512;

		/**
		 * The type and bit values are stored as given, with no validation.
		 */
		public SerialPortEvent(
			SerialPort source,
			int eventtype,
			boolean oldvalue,
			boolean newvalue) {
			super(source);
			this.eventtype = eventtype;
			this.oldvalue = oldvalue;
			this.newvalue = newvalue;
			eventType = eventtype;
		}
		/**
			* Get the event's type.
			* Event types are defined in  {@link SerialPortEvent}.
			*
			* @return The type of this event.                             
			*/
		public int getEventType() {
			return eventtype;
		}
		/**
			* The new value of the bit that changed, in an
			* event that indicates that a single bit changed.
			*
			* @return The new value of the bit that changed. 
			*         Possible values are true and false.                                       
			*/

		public boolean getNewValue() {
			return newvalue;
		}
		/**
			* The old value of the bit that changed, in an
			* event that indicates that a single bit changed.
			*
			* @return The old value of the bit that changed. 
			*         Possible values are true and false.                                       
			*/

		public boolean getOldValue() {
			return oldvalue;
		}

		/**
		 * The format is SerialPortEvent{NAME,old,new}, for example
		 * SerialPortEvent{CTS,false,true}. A code matching no constant, including an OR of
		 * several, prints no name: SerialPortEvent{,false,true}.
		 */
		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append("SerialPortEvent{");
			switch (eventType) {
				case DATA_AVAILABLE :
					buffer.append("DATA_AVAILABLE");
					break;
				case OUTPUT_BUFFER_EMPTY :
					buffer.append("OUTPUT_BUFFER_EMPTY");
					break;
				case CTS :
					buffer.append("CTS");
					break;
				case DSR :
					buffer.append("DSR");
					break;
				case RI :
					buffer.append("RI");
					break;
				case CD :
					buffer.append("CD");
					break;
				case OE :
					buffer.append("OE");
					break;
				case PE :
					buffer.append("PE");
					break;
				case FE :
					buffer.append("FE");
					break;
				case BI :
					buffer.append("BI");
					break;
			}
			buffer.append(
				new StringBuffer(",").append(oldvalue).append(",").append(
					newvalue).append(
					"}").toString());
				return buffer.toString();
		}

}
