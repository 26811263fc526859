// Stand-in for the JavaPOS POSPrinter device control (jpos.POSPrinter, not served).
package jpos;

import jpos.services.POSPrinterService12;

/**
 * Stand-in for the JavaPOS POSPrinter device control: opens its logical name through
 * jpos.loader.JposServiceLoader (see BaseJposControl) and forwards each printer
 * call to the device service of the entry.
 */
public class POSPrinter extends BaseJposControl
{
    public POSPrinter()
    {
        deviceControlDescription = "POSPrinter JavaPOS control (stand-in)";
        deviceControlVersion = 1004000;
    }

    /**
     * Only printNormal; the JavaPOS POSPrinter has many more.
     */
    public void printNormal(int station, String data) throws JposException
    {
        ((POSPrinterService12)getService(POSPrinterService12.class)).printNormal(station, data);
    }
}
