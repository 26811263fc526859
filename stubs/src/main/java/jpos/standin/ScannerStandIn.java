// Stand-in for a physical Scanner device and its JavaPOS service (not in this project).
package jpos.standin;

import java.nio.charset.StandardCharsets;

import jpos.JposException;
import jpos.ScannerConst;
import jpos.services.ScannerService14;

/**
 * Stand-in scanner service: the scanner the project's scanner emulator does
 * not feed (it raises no data). One input line is one scan: the label, or
 * "type:label" with the ScanDataType number (for example 104:4006381333931
 * for EAN-13); without a type it is SCAN_SDT_UNKNOWN.
 */
public class ScannerStandIn extends StandInService implements ScannerService14, ScannerConst
{
    private boolean decodeData;
    private byte[] scanData = new byte[0];
    private byte[] scanDataLabel = new byte[0];
    private int scanDataType = SCAN_SDT_UNKNOWN;

    protected void input(String line)
    {
        queueData(line);
    }

    protected int dataReceived(String line)
    {
        int type = SCAN_SDT_UNKNOWN;
        String label = line;
        int colon = line.indexOf(':');
        if (colon > 0 && line.substring(0, colon).matches("\\d+")) {
            type = Integer.parseInt(line.substring(0, colon));
            label = line.substring(colon + 1);
        }
        scanData = label.getBytes(StandardCharsets.ISO_8859_1);
        scanDataLabel = decodeData ? scanData : new byte[0];
        scanDataType = decodeData ? type : SCAN_SDT_UNKNOWN;
        return 0;
    }

    public boolean getDecodeData() throws JposException
    {
        return decodeData;
    }

    public void setDecodeData(boolean decodeData) throws JposException
    {
        this.decodeData = decodeData;
    }

    public byte[] getScanData() throws JposException
    {
        return scanData;
    }

    public byte[] getScanDataLabel() throws JposException
    {
        return scanDataLabel;
    }

    public int getScanDataType() throws JposException
    {
        return scanDataType;
    }
}
