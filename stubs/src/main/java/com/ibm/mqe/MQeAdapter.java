/*
 * Stand-in for the com.ibm.mqe kit: base of the storage adapters a queue uses to keep its
 * messages. activate() takes the descriptor ("Alias:path"), an attribute for encoding the
 * stored bytes, and options such as "<UPDATE>", "<READ>" or "<WRITE>".
 */
package com.ibm.mqe;

public class MQeAdapter extends MQe {

    protected String fileDesc;
    protected Object param;
    protected Object options;
    protected MQeAttribute attribute;
    /** Quality-of-service counters (Size, BytesRead, BytesWritten). */
    protected MQeFields qos = new MQeFields();

    public void activate(String fileDesc, Object param, Object options, int lrecl, int noRec) throws Exception {
        this.fileDesc = fileDesc;
        this.param = param;
        this.options = options;
        if (param instanceof MQeAttribute) {
            this.attribute = (MQeAttribute) param;
        }
    }

    public void close(Object opt) throws Exception {
    }

    public void open(Object opt) throws Exception {
    }

    public Object control(Object opt, Object cntlOpt) throws Exception {
        throw new MQeException(2, "Not supported: " + opt);
    }

    public String status(Object opt) throws Exception {
        if (checkOption(opt, "<QOS>")) {
            return qos.dumpToString("#1=#2 ");
        }
        throw new MQeException(2, "Not supported: " + opt);
    }

    public void erase(Object opt) throws Exception {
        throw new MQeException(2, "Not supported");
    }

    public Object readObject(Object opt) throws Exception {
        throw new MQeException(2, "Not supported");
    }

    public void writeObject(Object opt, Object object) throws Exception {
        throw new MQeException(2, "Not supported");
    }

    /** True if the activation options name the option. */
    protected boolean checkOption(String option) {
        return checkOption(options, option);
    }

    /** True if opt is, or (as a string or string array) contains, the option. */
    protected boolean checkOption(Object opt, String option) {
        if (opt instanceof String) {
            return ((String) opt).indexOf(option) >= 0;
        }
        if (opt instanceof String[]) {
            String[] a = (String[]) opt;
            for (int i = 0; i < a.length; i++) {
                if (option.equals(a[i])) return true;
            }
        }
        return false;
    }

    protected void qosIncrement(String name, int amount) throws Exception {
        int now = qos.contains(name) ? qos.getInt(name) : 0;
        qos.putInt(name, now + amount);
    }

    protected byte[] attributeEncode(byte[] data) throws Exception {
        return (attribute == null) ? data : attribute.encodeData(data);
    }

    protected byte[] attributeDecode(byte[] data) throws Exception {
        return (attribute == null) ? data : attribute.decodeData(data);
    }
}
