// Stand-in for a physical MSR device and its JavaPOS service (not in this project).
package jpos.standin;

import java.nio.charset.StandardCharsets;

import jpos.JposConst;
import jpos.JposException;
import jpos.MSRConst;
import jpos.services.MSRService15;

/**
 * Stand-in MSR service: the card reader the project's MSR emulator does not
 * feed (it raises no data). One input line is one swipe, the tracks separated
 * by '|' ("track1|track2|track3|track4", sentinels optional). With
 * ParseDecodeData set, the ISO 7813 fields of track 1 (B account ^ surname
 * [suffix]/first [middle][.title] ^ YYMM service code ...) or track 2
 * (account = YYMM service code ...) are set.
 */
public class MSRStandIn extends StandInService implements MSRService15, MSRConst
{
    private static final byte[] NONE = new byte[0];

    private boolean decodeData = true;
    private boolean parseDecodeData;
    private boolean transmitSentinels;
    private int tracksToRead = MSR_TR_1_2_3;
    private int errorReportingType = MSR_ERT_CARD;

    private byte[][] tracks = { NONE, NONE, NONE, NONE };
    private byte[] track1Discretionary = NONE;
    private byte[] track2Discretionary = NONE;
    private String accountNumber = "";
    private String expirationDate = "";
    private String serviceCode = "";
    private String surname = "";
    private String suffix = "";
    private String firstName = "";
    private String middleInitial = "";
    private String title = "";

    protected void input(String line)
    {
        queueData(line);
    }

    protected int dataReceived(String line)
    {
        String[] in = line.split("\\|", -1);
        String[] t = new String[4];
        for (int i = 0; i < 4; i++) {
            String s = i < in.length ? in[i].trim() : "";
            if (s.length() > 0 && "%;".indexOf(s.charAt(0)) >= 0)
                s = s.substring(1);
            if (s.endsWith("?"))
                s = s.substring(0, s.length() - 1);
            t[i] = (tracksToRead & (1 << i)) != 0 ? s : "";
            // Each track is kept as its plain ISO 8859-1 text, with sentinels only if
            // TransmitSentinels is set, whatever DecodeData says. The UPOS MSR specification
            // instead gives raw, undecoded track data when DecodeData is false.
            tracks[i] = t[i].length() == 0 ? NONE : bytes(transmitSentinels ? (i == 0 ? "%" : ";") + t[i] + "?" : t[i]);
        }
        accountNumber = expirationDate = serviceCode = "";
        surname = suffix = firstName = middleInitial = title = "";
        track1Discretionary = track2Discretionary = NONE;
        String[] f1 = t[0].split("\\^", -1);
        if (f1.length == 3) {
            String rest = f1[2];
            track1Discretionary = bytes(rest.length() > 7 ? rest.substring(7) : "");
            if (parseDecodeData) {
                accountNumber = f1[0].startsWith("B") ? f1[0].substring(1) : f1[0];
                parseName(f1[1]);
                parseDateAndServiceCode(rest);
            }
        }
        int eq = t[1].indexOf('=');
        if (eq >= 0) {
            String rest = t[1].substring(eq + 1);
            track2Discretionary = bytes(rest.length() > 7 ? rest.substring(7) : "");
            if (parseDecodeData && accountNumber.length() == 0) {
                accountNumber = t[1].substring(0, eq);
                parseDateAndServiceCode(rest);
            }
        }
        return (tracks[0].length) | (tracks[1].length << 8) | (tracks[2].length << 16);
    }

    private void parseDateAndServiceCode(String s)
    {
        expirationDate = s.length() >= 4 ? s.substring(0, 4) : "";
        serviceCode = s.length() >= 7 ? s.substring(4, 7) : "";
    }

    /** "SURNAME [SUFFIX]/FIRST [M][.TITLE]" */
    private void parseName(String name)
    {
        int slash = name.indexOf('/');
        String last = (slash < 0 ? name : name.substring(0, slash)).trim();
        String first = slash < 0 ? "" : name.substring(slash + 1).trim();
        int sp = last.indexOf(' ');
        surname = sp < 0 ? last : last.substring(0, sp);
        suffix = sp < 0 ? "" : last.substring(sp + 1).trim();
        int dot = first.indexOf('.');
        title = dot < 0 ? "" : first.substring(dot + 1).trim();
        first = (dot < 0 ? first : first.substring(0, dot)).trim();
        sp = first.indexOf(' ');
        firstName = sp < 0 ? first : first.substring(0, sp);
        middleInitial = sp < 0 ? "" : first.substring(sp + 1).trim();
    }

    private static byte[] bytes(String s)
    {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    public boolean getCapISO() throws JposException
    {
        return true;
    }

    public boolean getCapJISOne() throws JposException
    {
        return false;
    }

    public boolean getCapJISTwo() throws JposException
    {
        return false;
    }

    public boolean getCapTransmitSentinels() throws JposException
    {
        return true;
    }

    public String getAccountNumber() throws JposException
    {
        return accountNumber;
    }

    public boolean getDecodeData() throws JposException
    {
        return decodeData;
    }

    public void setDecodeData(boolean decodeData) throws JposException
    {
        this.decodeData = decodeData;
        if (!decodeData)
            parseDecodeData = false;
    }

    public int getErrorReportingType() throws JposException
    {
        return errorReportingType;
    }

    public void setErrorReportingType(int errorReportingType) throws JposException
    {
        if (errorReportingType != MSR_ERT_CARD && errorReportingType != MSR_ERT_TRACK)
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "ErrorReportingType " + errorReportingType);
        this.errorReportingType = errorReportingType;
    }

    public String getExpirationDate() throws JposException
    {
        return expirationDate;
    }

    public String getFirstName() throws JposException
    {
        return firstName;
    }

    public String getMiddleInitial() throws JposException
    {
        return middleInitial;
    }

    public boolean getParseDecodeData() throws JposException
    {
        return parseDecodeData;
    }

    public void setParseDecodeData(boolean parseDecodeData) throws JposException
    {
        this.parseDecodeData = parseDecodeData;
        if (parseDecodeData)
            decodeData = true;
    }

    public String getServiceCode() throws JposException
    {
        return serviceCode;
    }

    public String getSuffix() throws JposException
    {
        return suffix;
    }

    public String getSurname() throws JposException
    {
        return surname;
    }

    public String getTitle() throws JposException
    {
        return title;
    }

    public byte[] getTrack1Data() throws JposException
    {
        return tracks[0];
    }

    public byte[] getTrack1DiscretionaryData() throws JposException
    {
        return track1Discretionary;
    }

    public byte[] getTrack2Data() throws JposException
    {
        return tracks[1];
    }

    public byte[] getTrack2DiscretionaryData() throws JposException
    {
        return track2Discretionary;
    }

    public byte[] getTrack3Data() throws JposException
    {
        return tracks[2];
    }

    public byte[] getTrack4Data() throws JposException
    {
        return tracks[3];
    }

    public int getTracksToRead() throws JposException
    {
        return tracksToRead;
    }

    public void setTracksToRead(int tracksToRead) throws JposException
    {
        if (tracksToRead < MSR_TR_NONE || tracksToRead > MSR_TR_1_2_3_4)
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "TracksToRead " + tracksToRead);
        this.tracksToRead = tracksToRead;
    }

    public boolean getTransmitSentinels() throws JposException
    {
        return transmitSentinels;
    }

    public void setTransmitSentinels(boolean transmitSentinels) throws JposException
    {
        this.transmitSentinels = transmitSentinels;
    }
}
