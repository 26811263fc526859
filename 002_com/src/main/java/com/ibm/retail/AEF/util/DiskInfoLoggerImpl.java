/*
 * Reports drive space to the log. logUsage picks drives by node type, getStats fills the 78-byte
 * buffer through a native query, and toString formats the buffer's name, label, size and free
 * fields into one line. The buffer is per-instance state, so a drive's string must be built right
 * after its query, before the next getStats overwrites it.
 */
package com.ibm.retail.AEF.util;

import com.ibm.OS4690.Native4690;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.si.util.AEFException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Logs disk usage of the local drives.
 */
public class DiskInfoLoggerImpl implements DiskInfoLogger {
	private static Log log = LogFactory.getLog(DiskInfoLoggerImpl.class);

	/**
	 * Created on the first getInstance call through the factory; if creation fails it stays null,
	 * null is returned, and the next call tries again.
	 */
	protected static DiskInfoLogger instance = null;

	private byte[] buffer = new byte[78];

	/**
	 * Returns the copyright statement.
	 */
	static String copyright() {
		return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}

	public static DiskInfoLogger getInstance() {
		if (instance == null) {
			try {
				instance = (DiskInfoLogger)FactoryImpl.createObject("DiskInfoLogger");
			} catch (AEFException ex) {
				log.error("Error: Unable to create DiskInfoLoggerImpl instance.", ex);
			}
		}
		return instance;
	}

	/**
	 * DiskInfo constructor.
	 */
	public DiskInfoLoggerImpl() {
		super();
	}

	public void logUsage() {
		String msg = null;
		StringBuffer buf = new StringBuffer();

		// Terminals report two drives joined by a newline and tagged with the node name;
		// controllers log one drive's line as is; other nodes log nothing.
		if (AEFUtilities.is4690Terminal()) {
		    String usage1 = getStats("x:/");
		    String usage2 = getStats("y:/");
		    if ((usage1 == null) && (usage2 == null)) {
		        return;
		    }
		    StringBuffer s = new StringBuffer();
		    if (usage1 != null) {
		        s.append(usage1);
		    }
		    if (usage1 != null && usage2 != null) {
		        s.append("\n");
		    }
		    if (usage2 != null) {
		        s.append(usage2);
		    }
		    if (log.isInfoEnabled()) {
		        log.info(new AEFMessage(AEFUtilities.getNodeName(), new String(s)));
		    }
		} else if (AEFUtilities.is4690Controller()){
		    String usage = getStats("c:/");
		    if (usage != null) {
		        if (log.isInfoEnabled()) {
		            log.info(usage);
		        }
		    }
		}
	}

    protected String getStats(String drive) {

        String result = null;

        try {

            int fh = Native4690.open(drive, 16, (short) 0);
            Native4690.get((short) 33, fh, buffer, buffer.length, 0);
            Native4690.close(fh);
            // toString reads the buffer just filled, so it must follow get; any failure in open,
            // get, close or formatting lands in the catch and yields null.
            result = this.toString();

        } catch (Throwable t) {
            // stats unavailable; null is returned
        }

        return result;
    }

	/**
	 * The name is the bytes at offsets 0 to 9, cut at the first zero byte; the label uses offsets
	 * 64 to 77 the same way.
	 */
	protected String getName() {
		int length;
		for (length = 0; length < 10; length++)
		if (buffer[length] == 0)
			break;
		return new String(buffer, 0, length);
	}
	protected String getLabel() {
		int length;
		for (length = 0; length < 14; length++)
		if (buffer[64 + length] == 0)
			break;
		return new String(buffer, 64, length);
	}
	protected long getFree() {
		return getULong(24);
	}

	protected long getSize() {
		return getULong(28);
	}

	private long getULong(int off) {
		// Assembles four bytes little-endian, so bytes 0x00,0x10,0x00,0x00 give 4096. The
		// 0xFFFFFFFFL mask keeps values of 2^31 and above positive, so four 0xFF bytes give
		// 4294967295 instead of -1.
		int i = (buffer[off] & 0xff)
			| ((buffer[(off+1)] & 0xff) << 8)
			| ((buffer[(off+2)] & 0xff) << 16)
			| ((buffer[(off+3)] & 0xff) << 24);
		return i & 0xFFFFFFFFL;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("DiskInfo(name=").append(getName());
		buf.append(",label=").append(getLabel());
		buf.append(",size=").append(getSize());
		buf.append(",free=").append(getFree());
		buf.append(")");
		return buf.toString();
	}

}
