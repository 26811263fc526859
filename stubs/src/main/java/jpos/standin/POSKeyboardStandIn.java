// Stand-in for a physical POSKeyboard device and its JavaPOS service (not in this project).
package jpos.standin;

import jpos.JposConst;
import jpos.JposException;
import jpos.POSKeyboardConst;
import jpos.services.POSKeyboardService14;

/**
 * Stand-in POS keyboard service: the keyboard the project's keyboard emulator
 * does not feed (it raises no data). One input line is one key press: the
 * key code as a number, reported as POSKeyData with POSKeyEventType
 * KBD_KET_KEYDOWN.
 */
public class POSKeyboardStandIn extends StandInService implements POSKeyboardService14, POSKeyboardConst
{
    private int eventTypes = KBD_ET_DOWN;
    private int posKeyData;

    protected void input(String line)
    {
        try {
            Integer.parseInt(line);
            queueData(line);
        } catch (NumberFormatException e) {
            System.err.println(logicalName + ": input \"" + line + "\" is no key code");
        }
    }

    protected int dataReceived(String line)
    {
        posKeyData = Integer.parseInt(line);
        return posKeyData;
    }

    public boolean getCapKeyUp() throws JposException
    {
        return false;
    }

    public int getEventTypes() throws JposException
    {
        return eventTypes;
    }

    public void setEventTypes(int eventTypes) throws JposException
    {
        if (eventTypes != KBD_ET_DOWN && eventTypes != KBD_ET_DOWN_UP)
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "EventTypes " + eventTypes);
        this.eventTypes = eventTypes;
    }

    public int getPOSKeyData() throws JposException
    {
        return posKeyData;
    }

    public int getPOSKeyEventType() throws JposException
    {
        return KBD_KET_KEYDOWN;
    }
}
