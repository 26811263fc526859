/*
 * Stand-in for the com.ibm.mqe kit: keeps each MQeFields object (a message) in its own file
 * in the directory named by the descriptor ("MsgLog:./queues/QM/Q/").
 */
package com.ibm.mqe.adapters;

import com.ibm.mqe.MQeAdapter;
import com.ibm.mqe.MQeException;
import com.ibm.mqe.MQeFields;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;

public class MQeDiskFieldsAdapter extends MQeAdapter {

    protected String filter = "";
    protected String fileName = "";
    protected String filePath = "";
    protected boolean reading = false;
    protected boolean writing = false;

    public void activate(String fileDesc, Object param, Object options, int lrecl, int noRec) throws Exception {
        super.activate(fileDesc, param, options, lrecl, noRec);
        String path = fileDesc;
        int colon = path.indexOf(':');
        // "Alias:path"; a one-letter prefix is a drive letter, not an alias
        if (colon > 1) {
            path = path.substring(colon + 1);
        }
        if (!path.endsWith("/") && !path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        filePath = path;
        new File(filePath).mkdirs();
        open(null);
    }

    public void open(Object opt) throws Exception {
        fileName = (opt instanceof String) ? (String) opt : null;
        reading = checkOption("<READ>") || checkOption("<UPDATE>");
        writing = checkOption("<WRITE>") || checkOption("<UPDATE>");
    }

    public void close(Object opt) throws Exception {
        reading = false;
        writing = false;
    }

    public Object control(Object opt, Object cntlOpt) throws Exception {
        if (checkOption(opt, "<LIST>")) {
            return listMatchingFiles();
        } else if (checkOption(opt, "<FILTER>")) {
            filter = (String) cntlOpt;
            return null;
        } else if (checkOption(opt, "<EXISTS>")) {
            return Boolean.valueOf(new File(filePath + cntlOpt).exists());
        }
        return super.control(opt, cntlOpt);
    }

    public String status(Object opt) throws Exception {
        if (checkOption(opt, "<FILTER>")) {
            return filter;
        } else if (checkOption(opt, "<FILENAME>")) {
            return fileName;
        }
        return super.status(opt);
    }

    public void erase(Object opt) throws Exception {
        if (!(opt instanceof String)) {
            throw new MQeException(2, "Not supported");
        }
        File f = new File(filePath + opt);
        if (f.exists() && !f.delete()) {
            throw new MQeException(3, "Cannot erase " + f);
        }
    }

    /** Names of the files in the directory that end with the filter. */
    public String[] listMatchingFiles() {
        String[] all = new File(filePath).list();
        if (all == null) {
            return new String[0];
        }
        Vector v = new Vector();
        for (int i = 0; i < all.length; i++) {
            if (filter == null || all[i].endsWith(filter)) {
                v.addElement(all[i]);
            }
        }
        String[] result = new String[v.size()];
        v.copyInto(result);
        return result;
    }

    public synchronized Object readObject(Object opt) throws Exception {
        if (!reading) {
            throw new MQeException(2, "Not supported");
        }
        File f = new File(filePath + fileName);
        byte[] data = new byte[(int) f.length()];
        FileInputStream in = new FileInputStream(f);
        try {
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
        } finally {
            in.close();
        }
        qosIncrement("BytesRead", data.length);
        MQeFields fields = MQeFields.reMake(attributeDecode(data), null);
        if (opt instanceof MQeFields && !fields.matches((MQeFields) opt)) {
            return null;
        }
        return fields;
    }

    public synchronized void writeObject(Object opt, Object object) throws Exception {
        if (!writing || !(object instanceof MQeFields)) {
            throw new MQeException(2, "Not supported");
        }
        byte[] dump = attributeEncode(((MQeFields) object).dump());
        qos.putInt("Size", dump.length);
        // written under a temporary name and renamed, so a reader never sees half a message
        File tmp = new File(filePath + fileName + ".tmp");
        FileOutputStream out = new FileOutputStream(tmp);
        try {
            out.write(dump);
            out.getFD().sync();
        } finally {
            out.close();
        }
        File f = new File(filePath + fileName);
        f.delete();
        if (!tmp.renameTo(f)) {
            throw new MQeException(3, "Cannot write " + f);
        }
        qosIncrement("BytesWritten", dump.length);
    }
}
