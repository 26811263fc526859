package msg.s;

import msg.d.DataEvent;

/**
 * The scanner has just successfully decoded a label (data).
 */

public class ScanDataEvent extends DataEvent {

	// The serialized form keeps the id it had when the two constructors were declared as methods.
	private static final long serialVersionUID = -1870561789765455850L;

	// symbology ID.
	private int symbology = 0;

	// The payload data.
	private byte[] data = null;

	// A label for the data.
	private byte[] label = null;


	public ScanDataEvent() {
	}

	public ScanDataEvent( int symbology, byte[] data ) {
		this.symbology = symbology;
		this.data = data;
	}


	/////////////////////////////////////////////////


	public int getSymbology() {
		// Zero until a value is set through setSymbology or the two-argument constructor.
		return symbology;
	}

	public byte[] getData() {
		// Returns the stored array itself, not a copy, so caller changes show up in this event.
		return data;
	}

	public byte[] getLabel() {
		// Null unless setLabel was called; the two-argument constructor leaves it unset.
		return label;
	}


	/////////////////////////////////////////////////


	public void setSymbology( int symbology ) {
		this.symbology = symbology;
	}

	public void setData( byte[] data ) {
		this.data = data;
	}

	public void setLabel( byte[] label ) {
		this.label = label;
	}


	/////////////////////////////////////////////////


	public String toString() {
		// Output order is superclass text, data, label, then symbology.
		StringBuffer sb = new StringBuffer( "[ ScanDataEvent ");

		sb.append( super.toString() );

		sb.append( " ( data=" );
		sb.append( encodeArray( this.data ) );
		sb.append( ")" );

		sb.append( " ( label=" );
		sb.append( encodeArray( this.label ) );
		sb.append( ")" );

		sb.append( " ( symbology=" );
		sb.append( this.symbology );
		sb.append( ")" );

		sb.append( " ]" );

		return ( sb.toString() );
	}


	/////////////////////////////////////////////////


}
