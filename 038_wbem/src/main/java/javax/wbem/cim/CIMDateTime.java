package javax.wbem.cim;

import com.ibm.retail.si.mgmt.svc.Version;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 *   The CIMDateTime is the Java representation of the CIM datetime data type.
 * Its contents conform to the following format:
 * <pre>
 *yyyyMMddHHmmss.SSSxxx
 *which is the 25-character format: yyyyMMddHHmmss.000000:000
 *</pre>
 * the first four characters (yyyy) represent the year
 * the next two characters (MM) are the month in the year
 * the next two characters (dd) are the day in the month
 * the next two characters (HH) are the hour in the day (0-23)
 * the next two characters (mm) are the minutes in the hour
 * the next two characters (ss) are the seconds in the minute
 * the SSS field the next three characters after (.) are used for milliseconds.
 * When using an interval format the RFC calls for the
 * milliseconds field to contain six 0 characters to match the 25
 * character format.  The SSS characters
 * will be ignored when the object is an interval object.
 * the last 3 characters (xxx) are the UTC offset from GMT if using the
 *<b>Date/Time</b> format or ":000" if using the
 * <b>interval format</b>.
 * <p>
 *
 *   There are two CIM management formats, communicating a
 * <b>date and time</b> or an <b>interval</b> representing a period.
 * When parsing a string of characters, the class needs to determine
 * which format is being used.
 * <p>
 *  This is accomplished by testing to see if the seventh
 * character after the millisecond decimal place is a colon (&#58). If it is, then
 * it is an interval string.  No use of the 3 SSS characters representing
 * the milliseconds will be made in this case.
 * If the string is 25 characters and the 14th character is a
 * period, then it will have passed a simple check that it is a proper
 * CIM date time string, though it is still not gauranteed to be.
 *
 *
 *<p>
 *
 *<b>Date/Time</b> format:
 *<pre>
 *yyyyMMddHHmmss.mmmmmmsutc
 *
 *The characters are defined as follows:
 *
 *  * yyyy is the4-digit year
 *  * MM is the 2-digit month (01-12)
 *  * dd is the 2-digit day of month (01-31)
 *  * HH is the 2-digit hour ofm the day (00-23)
 *  * mm is the 2-digit minutes (00-59)
 *  * ss is the 2-digit seconds (00-59)
 *  * . is the period character
 *  * mmmmmm is the 6-digit number of microseconds in the current second (000000-999999)
 *  * s is a plus or a minus (as represented in ASCII, &#43 or &#45) which precedes the
 *  * 3-digit UTC offset
 *  * utc is the 3-digit UTC offset (around GMT)
 *  * The following are representative examples:
 *  * 199407230000000.000000+000
 * </pre>
 *<p>
 * stands for the 2-digit-century, 2-digit-year,
 * 2-digit-month-in-year, 2-digit-day-in-month at time
 * 00:00:00.000000-000 (UTC 0)
 *<pre>
 *     xxxx23xxxx0000.000000-300 (i.e. EST)
 *xxxx
 *</pre>
 * stands for the 2-digit-century, 2-digit-year,
 * 2-digit-month-in-year, 2-digit-day-inmonth at time 23:45:36.
 * .567489-300 (i.e. EST)
 * Date and time values are formatted according to the following rules:
 *<p>
 *Leading digits of the day-of-month, hour, minute, and seconds component are
 * shown if they are nonzero. Otherwise, they may be set to *.
 * When milliseconds are zero, they may be set to *;
 *otherwise, all six digits of the milliseconds must be set to non*.
 * An <b>interval format</b> of the CIMDateTime type is used to represent an interval
 * value (duration, measure...). The following describes the H:MM:SS.SSSSSS format used
 * 00000023161426.000000&#58000@
 * In this example, the interval expires in 23 days, 16 hours, 14 minutes, 26 seconds
 * &#58 (field denoting hours, minutes,seconds separator) is represented by a regular
 * colon character. @ (field denoting months between interval/date separator) is
 * the at-sign character.
 *
 */
public class CIMDateTime implements Serializable {

	public static final String COPYRIGHT =
			Version.IBM_COPYRIGHT_SHORT;

	static final long serialVersionUID = -6589240688175383593L;

	/**
	 * This is the raw 25-character CIM string. Its character 21 decides whether it is an interval.
	 */
	private String dateString;
	private boolean isInterval;

	/**
	 *   Creates a CIMDateTime for the current date and time.
	 */

	public CIMDateTime() {
		this(new Date());
	}

	/**
	 *   Public constructor that can be used to represent a
	 * Calendar Object
	 *
	 * @param c Calendar containing date and time to convert to the
	 * 25 char CIM String representation
	 */
	public CIMDateTime(Calendar c) {
		this(c.getTime());
	}
	/**
	 *   Public constructor that can be used to represent a
	 * Date Object
	 *
	 * @param d Date containing date and time to convert to the
	 * 25 char CIM String representation
	 */
	public CIMDateTime(Date d) {
		// The calendar uses the default time zone, so the offset written comes from that zone.
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		this.dateString = formatCalendar(c);
		this.isInterval = false;
	}

	/**
	 *   Public constructor that can be used to represent either a date time
	 * format or an interval format.
	 *
	 * @param dt Date or interval string
	 *
	 * @exception IllegalArgumentException if the String contains invalid info
	 */
	public CIMDateTime(String dt) throws IllegalArgumentException {
		// validate the String.  If 25 chars long and
		// the 14th character is a period and the 21st is a colon
		// then it is an interval string, store it.
		if ((dt.length() == 25) && (dt.charAt(14) == '.')) {
			// This could be either an interval or date time format
			if (dt.charAt(21) == ':') {
				// now make sure that the numeric fields of the
				// interval are well formed
				validateInterval(dt);
				// Only interval strings get their fields checked here.
				this.dateString = dt;
				this.isInterval = true;
			}
			else {
				// Date strings are stored after just the length and '.' checks. Malformed fields
				// show up later, when getCalendar parses them.
				this.dateString = dt;
				this.isInterval = false;
			}

		}
		else {
			// A null string never reaches this point; the length call above throws first.
			throw new IllegalArgumentException(
					"Invalid CIMDateTime string: "
					+ dt);
		}
	}

	/**
	 * Compares this CIMDateTime object with the specified CIMDateTime
	 * and returns whether this object is after the specified
	 * CIMDateTime object.
	 *
	 * @param when the specified CIMDateTime object to be used for the
	 * comparison
	 *
	 * @return true if this CIMDateTime object is after the specified
	 * CIMDateTime object; false otherwise
	 *
	 * @exception IllegalArgumentException if one of the two CIMDateTime objects
	 *                                     refers to an interval and the other does not
	 */
	public boolean after(CIMDateTime when) {

		if (this.isInterval != when.isInterval()) {
			throw new IllegalArgumentException("One of the two CIMDateTime"
					+ " objects refers to an"
					+ " interval and the other does not");
		}

		// A plain string comparison orders intervals correctly because every field has a fixed
		// width and the most significant field comes first. For example "00000001…" sorts before
		// "00000002…".
		if (this.isInterval()) {
			// do a string comparison
			return (this.toString().compareTo(when.toString()) > 0);
		}
		else {
			Calendar c = getCalendar();

			Calendar other = when.getCalendar();

			return c.after(other);
		}

	}  // end of after()

	/**
	 * Compares this CIMDateTime object with the specified CIMDateTime
	 * and returns whether this object is before the specified
	 * CIMDateTime object.
	 *
	 * @param when the specified CIMDateTime object to be used for the
	 * comparison
	 *
	 * @return true if this CIMDateTime object is before the specified
	 * CIMDateTime object; false otherwise
	 *
	 * @exception IllegalArgumentException if one of the two CIMDateTime objects
	 *                                     refers to an interval and the other does not
	 */
	public boolean before(CIMDateTime when) {
		// if this is an interval and the other is not.
		// throw an exception
		if (this.isInterval != when.isInterval()) {
			throw new IllegalArgumentException("One of the two CIMDateTime"
					+ " objects refers to an"
					+ " interval and the other does not");
		}

		//for intervals, the < value means "sooner"
		if (this.isInterval() == true) {
			// do a string comparison
			return (this.toString().compareTo(when.toString()) < 0);
		}
		else {
			Calendar c = getCalendar();

			Calendar other = when.getCalendar();

			return c.before(other);
		}

	}  // end of before

	/**
	 * Compares this object against the specified object. The result is true if and
	 * only if the argument is not null and is a CIMDateTime object that represents
	 * the same time as this CIMDateTime object.
	 *
	 * @param obj the object to compare with.
	 *
	 * @return true  if the object is the same as the obj argument;
	 *         false otherwise
	 *
	 * @exception IllegalArgumentException if one of the two CIMDateTime objects
	 *                                     refers to an interval and the other does not
	 */
	public boolean equals(Object obj) {
		// Equality compares the stored strings exactly. The same instant written with a different
		// offset or with '*' placeholders is therefore not equal. Comparing an interval with a
		// date throws instead of returning false.
		if ((obj == null) || !(obj instanceof CIMDateTime)) {
			return false;
		}

		CIMDateTime other = (CIMDateTime)obj;
		//throw an exception if one is interval and the other is not
		if (other.isInterval() != this.isInterval) {
			throw new IllegalArgumentException("One of the two CIMDateTime"
					+ " objects refers to an"
					+ " interval and the other does not");
		}

		return this.toString().equals(other.toString());

	}  // end of equals()

	/**
	 * Returns a hash code consistent with equals.
	 *
	 * @return the hash code of the stored string
	 */
	public int hashCode() {
		return this.toString().hashCode();
	}

	/**
	 * Converts this CIMDateTime object to a Calendar object.  Since the
	 * CIMDateTime class does not hold reference to the java classes
	 * as part of its API, they are used internally to manipulate the
	 * date information.
	 *
	 * @return Calendar object that represents the date and time from this object
	 *
	 * @exception IllegalArgumentException in the case that the CIMDateTime object
	 *                                     refers to an interval.
	 */
	public java.util.Calendar getCalendar() {
		// Only do this if isInterval==false;
		// fail otherwise
		if (this.isInterval) {
			throw new IllegalArgumentException("Cannot produce a Calendar object "
					+ "from CIMDateTime "
					+ "object that refers to an "
					+ "interval");
		}

		// The '*' placeholders allowed in date fields are read as zeros.
		String strToParse = this.dateString.replaceAll("\\*", "0");

		try {

			SimpleDateFormat format =
					new SimpleDateFormat("yyyyMMddHHmmss.SSS");
			// The pattern consumes the date, the time and three fraction digits. The remaining
			// digits and the offset are not read by the parser.
			int gmtOffset = 0;
			// calc gmt offset
			if(strToParse.charAt(21) == '-') {
				gmtOffset = Integer.parseInt(strToParse.substring(21,25));
			}else {
				gmtOffset = Integer.parseInt(strToParse.substring(22,25));
			}

			// Minutes become milliseconds: -300 * 60 * 1000 = -18,000,000.
			TimeZone gmt = TimeZone.getTimeZone("GMT");
			gmt.setRawOffset((gmtOffset * 60) * 1000);
			format.setTimeZone(gmt);
			Date d = format.parse(strToParse.substring(0, 18));

			Calendar c = Calendar.getInstance(gmt);
			c.setTime(d);

			return c;
		}
		catch (ParseException e) {
			throw new IllegalArgumentException(
					"ParseException parsing date string: "
					+ this.dateString + " " + e.getMessage());
		}

	}

	/**
	 * Returns whether this CIMDateTime object refers to an interval.
	 *
	 * @return true if this CIMDateTime object refers to an interval;
	 * false otherwise
	 */

	public boolean isInterval() {
		return isInterval;
	}

	/**
	 * Returns a String representation of this CIM object.
	 *
	 *
	 * @return a String
	 */
	public String toString() {
		return this.dateString;
	}

	/*
	 * Checks that the numeric fields of an interval string are in range
	 */
	private void validateInterval(String interval)
	throws IllegalArgumentException {
		try {
			// The day count is only checked to be numeric, with no range limit.
			Integer.parseInt(interval.substring(0, 8));

			int hours = Integer.parseInt(interval.substring(8, 10));
			if (hours < 0 || hours > 23) {
				throw new IllegalArgumentException(
						"Invalid number of hours: "
						+ hours + " in interval String: "
						+ interval);
			}

			int minutes = Integer.parseInt(interval.substring(10, 12));
			if (minutes < 0 || minutes > 59) {
				throw new IllegalArgumentException(
						"Invalid number of minutes: "
						+ minutes + " in interval String: "
						+ interval);
			}

			int seconds = Integer.parseInt(interval.substring(12, 14));
			if (seconds < 0 || seconds > 59) {
				throw new IllegalArgumentException(
						"Invalid number of seconds: "
						+ seconds + " in interval String: "
						+ interval);
			}

			// The six fraction digits are only checked to be numeric.
			Integer.parseInt(interval.substring(15, 21));

			// The three characters after the colon must be zero for an interval.
			int utc = Integer.parseInt(interval.substring(22, 25));
			if (utc != 0) {
				throw new IllegalArgumentException(
						"Interval strings always end in :000, this string="
						+ interval);

			}
		}
		catch (NumberFormatException e) {
			throw new IllegalArgumentException(
					"NumberFormatException validating interval String: "
					+ interval + " " + e.getMessage());
		}

	}  // end of validateInterval()

	/*
	 * Converts a date to a String
	 *
	 * yyyyMMddHHmmss.SSSxxx
	 */
	private String formatCalendar(Calendar calendar) {
		StringBuffer buf = new StringBuffer();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss.SSS");
		buf.append(format.format(calendar.getTime()));
		// Three zeros extend the milliseconds to the six-digit fraction, so ".123" becomes
		// ".123000".
		buf.append("000");
		int offSet = calendar.getTimeZone().getOffset(calendar.getTimeInMillis());
		// Milliseconds become minutes: -18,000,000 / 60 / 1000 = -300.
		offSet = offSet / 60;
		offSet = offSet / 1000;
		if (offSet < 0) {
			buf.append('-');
			offSet = -offSet;
		}else {
			buf.append('+');
		}
		// The offset is padded toward three digits; for example 60 becomes "060".
		if(offSet <= 10) {
			buf.append("00");
		}else if (offSet <= 100) {
			buf.append('0');
		}

		buf.append(offSet);

		return buf.toString();
	}
	/**
	 * Creates a new CIM DateTime object
	 * @param s the String
	 * @return a new CIMDateTime
	 */
	public static CIMDateTime valueOf(String s ) {
		return new CIMDateTime( s);
	}
}
