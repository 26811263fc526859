// Stand-in for the JavaPOS ToneIndicator device control (jpos.ToneIndicator, not served).
package jpos;

import jpos.events.DirectIOListener;
import jpos.events.ErrorListener;
import jpos.events.OutputCompleteListener;
import jpos.events.StatusUpdateListener;
import jpos.services.ToneIndicatorService12;
import jpos.services.ToneIndicatorService13;

/**
 * Stand-in for the JavaPOS ToneIndicator device control: opens its logical name through
 * jpos.loader.JposServiceLoader (see BaseJposControl) and forwards each tone indicator
 * call to the device service of the entry.
 */
public class ToneIndicator extends BaseJposControl implements ToneIndicatorControl14
{
    public ToneIndicator()
    {
        deviceControlDescription = "ToneIndicator JavaPOS control (stand-in)";
        deviceControlVersion = 1004000;
    }

    public boolean getCapPitch() throws JposException
    {
        return ((ToneIndicatorService12)getService(ToneIndicatorService12.class)).getCapPitch();
    }

    public boolean getCapVolume() throws JposException
    {
        return ((ToneIndicatorService12)getService(ToneIndicatorService12.class)).getCapVolume();
    }

    public boolean getAsyncMode() throws JposException
    {
        return ((ToneIndicatorService12)getService(ToneIndicatorService12.class)).getAsyncMode();
    }

    public void setAsyncMode(boolean asyncMode) throws JposException
    {
        ((ToneIndicatorService12)getService(ToneIndicatorService12.class)).setAsyncMode(asyncMode);
    }

    public int getInterToneWait() throws JposException
    {
        return ((ToneIndicatorService12)getService(ToneIndicatorService12.class)).getInterToneWait();
    }

    public void setInterToneWait(int interToneWait) throws JposException
    {
        ((ToneIndicatorService12)getService(ToneIndicatorService12.class)).setInterToneWait(interToneWait);
    }

    public int getOutputID() throws JposException
    {
        return ((ToneIndicatorService12)getService(ToneIndicatorService12.class)).getOutputID();
    }

    public int getTone1Duration() throws JposException
    {
        return ((ToneIndicatorService12)getService(ToneIndicatorService12.class)).getTone1Duration();
    }

    public void setTone1Duration(int tone1Duration) throws JposException
    {
        ((ToneIndicatorService12)getService(ToneIndicatorService12.class)).setTone1Duration(tone1Duration);
    }

    public int getTone1Pitch() throws JposException
    {
        return ((ToneIndicatorService12)getService(ToneIndicatorService12.class)).getTone1Pitch();
    }

    public void setTone1Pitch(int tone1Pitch) throws JposException
    {
        ((ToneIndicatorService12)getService(ToneIndicatorService12.class)).setTone1Pitch(tone1Pitch);
    }

    public int getTone1Volume() throws JposException
    {
        return ((ToneIndicatorService12)getService(ToneIndicatorService12.class)).getTone1Volume();
    }

    public void setTone1Volume(int tone1Volume) throws JposException
    {
        ((ToneIndicatorService12)getService(ToneIndicatorService12.class)).setTone1Volume(tone1Volume);
    }

    public int getTone2Duration() throws JposException
    {
        return ((ToneIndicatorService12)getService(ToneIndicatorService12.class)).getTone2Duration();
    }

    public void setTone2Duration(int tone2Duration) throws JposException
    {
        ((ToneIndicatorService12)getService(ToneIndicatorService12.class)).setTone2Duration(tone2Duration);
    }

    public int getTone2Pitch() throws JposException
    {
        return ((ToneIndicatorService12)getService(ToneIndicatorService12.class)).getTone2Pitch();
    }

    public void setTone2Pitch(int tone2Pitch) throws JposException
    {
        ((ToneIndicatorService12)getService(ToneIndicatorService12.class)).setTone2Pitch(tone2Pitch);
    }

    public int getTone2Volume() throws JposException
    {
        return ((ToneIndicatorService12)getService(ToneIndicatorService12.class)).getTone2Volume();
    }

    public void setTone2Volume(int tone2Volume) throws JposException
    {
        ((ToneIndicatorService12)getService(ToneIndicatorService12.class)).setTone2Volume(tone2Volume);
    }

    public void clearOutput() throws JposException
    {
        ((ToneIndicatorService12)getService(ToneIndicatorService12.class)).clearOutput();
    }

    public void sound(int numberOfCycles, int interSoundWait) throws JposException
    {
        ((ToneIndicatorService12)getService(ToneIndicatorService12.class)).sound(numberOfCycles, interSoundWait);
    }

    public void soundImmediate() throws JposException
    {
        ((ToneIndicatorService12)getService(ToneIndicatorService12.class)).soundImmediate();
    }

    public void addDirectIOListener(DirectIOListener l)
    {
        directIOListeners.addElement(l);
    }

    public void removeDirectIOListener(DirectIOListener l)
    {
        directIOListeners.removeElement(l);
    }

    public void addErrorListener(ErrorListener l)
    {
        errorListeners.addElement(l);
    }

    public void removeErrorListener(ErrorListener l)
    {
        errorListeners.removeElement(l);
    }

    public void addOutputCompleteListener(OutputCompleteListener l)
    {
        outputCompleteListeners.addElement(l);
    }

    public void removeOutputCompleteListener(OutputCompleteListener l)
    {
        outputCompleteListeners.removeElement(l);
    }

    public int getCapPowerReporting() throws JposException
    {
        return ((ToneIndicatorService13)getService(ToneIndicatorService13.class)).getCapPowerReporting();
    }

    public int getPowerNotify() throws JposException
    {
        return ((ToneIndicatorService13)getService(ToneIndicatorService13.class)).getPowerNotify();
    }

    public void setPowerNotify(int powerNotify) throws JposException
    {
        ((ToneIndicatorService13)getService(ToneIndicatorService13.class)).setPowerNotify(powerNotify);
    }

    public int getPowerState() throws JposException
    {
        return ((ToneIndicatorService13)getService(ToneIndicatorService13.class)).getPowerState();
    }

    public void addStatusUpdateListener(StatusUpdateListener l)
    {
        statusUpdateListeners.addElement(l);
    }

    public void removeStatusUpdateListener(StatusUpdateListener l)
    {
        statusUpdateListeners.removeElement(l);
    }
}
