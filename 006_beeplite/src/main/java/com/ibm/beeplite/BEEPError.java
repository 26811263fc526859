package com.ibm.beeplite;

/**
 * A BEEP error with its reply code, diagnostic and language, as carried by an ERR message.
 */
public class BEEPError extends BEEPException {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private int _code;
    private String _xmlLang;

    /**
     * The diagnostic becomes the exception message, so getDiagnostic and getMessage return the
     * same text.
     */
    public BEEPError(int code, String diagnostic, String xmlLang) {
        super(diagnostic);
        _code = code;
        _xmlLang = xmlLang;
    }

    public BEEPError(int code, String diagnostic) {
        this(code, diagnostic, null);
    }

    public BEEPError(int code) {
        this(code, null, null);
    }

    public int getCode() {
        return _code;
    }

    public String getDiagnostic() {
        return getMessage();
    }

    public String getXMLLang() {
        return _xmlLang;
    }

    /**
     * The error element sent in an ERR reply, for example
     * <code>&lt;error code='550'&gt;not a bootmsg&lt;/error&gt;</code>.
     */
    public String createErrorMessage() {
        // The code attribute is always written, and xml:lang only when a language was given.
        StringBuffer buf = new StringBuffer("<error code='").append(_code).append('\'');
        if (_xmlLang != null)
            buf.append(" xml:lang='").append(_xmlLang).append('\'');
        // With no diagnostic the element is left empty, for example <error code='550' />, rather
        // than given an empty body.
        if (getMessage() == null)
            buf.append(" />");
        else
            buf.append('>').append(getMessage()).append("</error>");
        return buf.toString();
    }
}
