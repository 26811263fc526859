/*
 * Stores each MQeFields message in its own file under filePath, written and read through POSFile
 * handles. writeObject encodes the dump, and writeFile stores it behind a 4-byte length.
 * readObject uses readFile to take the length back out and rebuild the message. Selective reads,
 * activation and erase are passed to MQeDiskFieldsAdapter, while listMatchingFiles lists the
 * directory itself.
 */
package com.ibm.OS4690.mqe;

import com.ibm.OS4690.POSFile;
import com.ibm.OS4690.util.EnhancedPOSFile;
import com.ibm.mqe.MQeException;
import com.ibm.mqe.MQeFields;
import com.ibm.mqe.adapters.MQeDiskFieldsAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MQeMirroredDiskFieldsAdapter extends MQeDiskFieldsAdapter {
	static Log logger = LogFactory.getLog(MQeMirroredDiskFieldsAdapter.class);

	public synchronized void writeObject(Object opt, Object object) throws Exception {
		if (!writing)
			throw new MQeException(2,"Not supported");
		if (object instanceof MQeFields) {
			byte[] dump = ((MQeFields)object).dump();
			if (logger.isDebugEnabled()) {
				logger.debug("adapter: writeObject starting [" + fileName + ", " + dump.length + " bytes]");
			}
			dump = attributeEncode(dump);
			super.qos.putInt("Size", dump.length);
			if (logger.isDebugEnabled()) {
				if (dump != null) {
					logger.debug("adapter: write: attribute encoding applied; data is now " + dump.length + " bytes");
				} else {
					logger.debug("adapter: read: attribute encoding applied; data is now null");
				}
			}
			writeFile(fileName, dump);
			qosIncrement("BytesWritten", dump.length);
			if (logger.isDebugEnabled()) {
				logger.debug("adapter: writeObject complete [" + fileName + "]");
			}
		} else
			throw new MQeException(2, "Not supported");
	}

	// The file holds a 4-byte length prefix followed by the encoded data.
	protected void writeFile(String fileName, byte[] dump) throws Exception {
		// filePath and fileName are joined as plain text, with no separator added between them.
		File diskFile = new File(filePath + fileName);
		if (logger.isDebugEnabled()) {
			logger.debug("adapter: write: creating [" + diskFile.getAbsolutePath().replace('\\','/') + "]");
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream dOut = new DataOutputStream(out);
		// A 100-byte dump becomes a 104-byte buffer, which is also the size a new file is created
		// with.
		dOut.writeInt(dump.length);
		dOut.write(dump);
		byte[] buffer = out.toByteArray();
		POSFile posFile = getPOSFile(diskFile, buffer.length);
		if (logger.isDebugEnabled()) {
			logger.debug("adapter: write: " + dump.length + " bytes to file " + fileName);
		}
		posFile.write(buffer, 0, 0, (short)1, buffer.length);
		// Each write opens the file and fully closes it, so no handle is held between calls.
		posFile.closeFull();
	}

    // A negative initial size means the file must already exist.
    private POSFile getPOSFile(File aFile, int theInitialSize) throws Exception {
        POSFile OutputFile = null;
        // An existing file is opened as it is and the size is ignored; only a new file is created
        // with it.
        if (aFile.exists()) {
            OutputFile = new EnhancedPOSFile(aFile, "rw", 0);
        } else {
            if (theInitialSize < 0) {
                throw new FileNotFoundException(aFile.getAbsolutePath());
            }
            OutputFile = new EnhancedPOSFile(aFile, "rw", 0, theInitialSize, (short)16,
                    (byte)1);
        }
        return OutputFile;
    }

	public String[] listMatchingFiles() {
		File f = new File(filePath);
		String[] fileArray = f.list();
		// A path that can't be listed gives an empty array, and an empty or null filter returns
		// every name.
		if (fileArray == null) {
			return new String[0];
		}

		if (filter == null || filter.length() == 0) {
			return fileArray;
		}
		Vector vector = new Vector();
		for (int i = 0; i < fileArray.length; i++) {
			String file = fileArray[i];
			// Suffix matching ignores case on both sides.
			if (file.toLowerCase().endsWith(filter.toLowerCase())) {
				vector.addElement(file);
				if (logger.isDebugEnabled()) {
					logger.debug("adapter: file match [" + file + "]");
				}
			}
		}
		String[] matchList = new String[vector.size()];
		vector.copyInto(matchList);
		return (matchList);
	}

	public void activate(
		String fileDesc,
		Object param,
		Object options,
		int lrecl,
		int noRec)
		throws Exception {
		if (logger.isDebugEnabled()) {
			logger.debug("adapter: activating [fileDesc=" + fileDesc + ", param=" + param + "]");
		}
		super.activate(fileDesc, param, options, lrecl, noRec);
	}

	public void erase(Object opt) throws Exception {
		if (logger.isDebugEnabled()) {
			if (opt instanceof String) {
				logger.debug("adapter: erasing [" + ((String) opt) + "]");
			}
		}
		super.erase(opt);
	}

	protected byte[] readFile(String fileName) throws Exception {
		File file = new File(filePath + fileName);
        // Passing -1 makes getPOSFile refuse to create a missing file, so reading an absent
        // message throws FileNotFoundException.
        POSFile posFile = getPOSFile(file, -1);
		posFile.seek(0);
		byte[] lenBuff = new byte[4];
		posFile.read(lenBuff, 0, 0, 0, lenBuff.length);
		DataInputStream dataIn = new DataInputStream(new ByteArrayInputStream(lenBuff));
		// The stored length decides how many bytes are read back as the encoded message.
		int dataSize = dataIn.readInt();
		byte[] data = new byte[dataSize];
		posFile.read(data, 0, 256, 0, dataSize);
		posFile.closeFull();
		return data;
	}

	public synchronized Object readObject(Object obj) throws Exception {
		if (logger.isDebugEnabled()) {
			logger.debug("adapter: readObject starting [" + fileName + "]");
		}
		if (!reading) {
			throw new MQeException(2, "Not supported");
		}
		// Field-based reads are left to the parent adapter; plain reads use the length-prefixed
		// file.
		if (obj instanceof MQeFields) {
			return super.readObject(obj);
		} else {
			byte[] data = readFile(fileName);
			// BytesRead counts the encoded bytes, taken before decoding.
			qosIncrement("BytesRead", data.length);
			data = attributeDecode(data);
			MQeFields dataFields = MQeFields.reMake(data, null);
			if (logger.isDebugEnabled()) {
				logger.debug("adapter: readObject complete [" + fileName + "]");
			}
			return dataFields;
		}
	}
}
