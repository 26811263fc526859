package com.ibm.OS4690.ui;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;
import com.ibm.OS4690.ui.jstructgen._process;
import com.ibm.javastruct.populator.PopulatorAddress;
import com.ibm.javastruct.populator.impl.ArrayPopulator;

import java.awt.Toolkit;

/**
 * Utility methods for the com.ibm.OS4690.ui.FToolkit class.
 * 
 */
public class FToolkitUtil {
    
    private final static int VS_QUERY_HOOKS = 42;
    
    private final static int NOTHING_HOOKED = 0;
    
    private final static int RENDER_MODE_DETECT = -1;
    
    /**
     * Once the font mode has been set explicitly, later implicit requests are ignored.
     */
    private static boolean explicitFontMode;

    /**
     * Find out if this machine is running in graphics mode or not. The
     * algorithm is:
     * 
     * - if this is not a 4690 system, graphics mode is assumed.
     * - the environment variable ADXUIMD ('gui' or 'text') sets the UI mode;
     * the system property com.ibm.OS4690.ui.mode overrides it. 'text' means no
     * graphics, 'gui' means graphics if the AWT Toolkit can be obtained.
     * - otherwise the console ids of the running process are read and, for
     * console 0, the hooks of its virtual console are queried. If the query
     * succeeds, graphics are used if the AWT Toolkit can be obtained.
     */
    public static boolean useGraphics() {
        if (FToolkitUtil.is4690()) {
            // first, assume that we are in graphics mode
            boolean graphics = true;
                      
            // use ENV variable
            int uiMode = getModeFromEnv();
            // The system property overrides ADXUIMD, because getModeFromEnv applies it last.
            if (uiMode == FToolkit.RENDER_MODE_TEXT) {
                return false;
            } else if (uiMode == FToolkit.RENDER_MODE_GUI){
                // Asking for gui still falls back to text when the AWT Toolkit can't be obtained.
                if (!isGraphicsMode()) {
                    return false;
                }
                return true;
            } 
            
            // Stays -1 if the open never happens, so the close step below is skipped.
            int os4690ConsoleID = RENDER_MODE_DETECT;
            try {
                // get the console and virtual console ids of this process
                int[] cid = new int[1], vcid = new int[1];
                getConsoleID(cid, vcid);
                
                // check result
                if (cid[0] == NOTHING_HOOKED) {
                    // buffers for the hook query
                    byte inBuffer[], outBuffer[];
                    // These variables are only used for the padding; the path that is opened is
                    // built again at the open call.
                    String path = "CONx:VCxxx/CONSOLE\0", vc = String.valueOf(vcid[0]);
                    inBuffer = new byte[1];
                    outBuffer = new byte[1];
                    
                    // pad the virtual console number to three digits
                    if (vcid[0] < 10) {
                        vc = "00" + vc;
                    } else if (vcid[0] < 100) {
                        vc = "0" + vc;
                    }
                    
                    // The mode argument passed here is 0.
                    os4690ConsoleID = Native4690.open("CON"+cid[0]+":VC"+vc+"/CONSOLE", 0);
                    // query for hooking
                    int result = Native4690.special((short) VS_QUERY_HOOKS, os4690ConsoleID, 0, inBuffer, inBuffer.length, outBuffer, outBuffer.length);
                    // if result is anything other than 0, then there are no hooks (a failure in all practical cases)
                    if (result != 0) graphics = false;
                } else {
                    // any other console: no graphics
                    graphics = false;
                }
            } catch (FlexosException e) {
                // Any failure while probing the console selects text mode.
                graphics = false;
            } catch (Exception e) {
                e.printStackTrace();
                graphics = false;
            }
            // close the console handle
            if (os4690ConsoleID > 0) {
                try {
                    Native4690.close(os4690ConsoleID);
                } catch (Exception e) { }
            }
            // console check passed: graphics only if the AWT Toolkit is available
            if (graphics) {
                if (isGraphicsMode()) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }
        // On a system that is not 4690, graphics are assumed without checking AWT.
        return true;
    }
    
    /**
     * Sets the font mode through the "oldfont" define: true sets it to "0",
     * false sets it to "1".
     * @param newFont set to true for the new font, false for the old font
     */
    public static void setNewFontMode(boolean newFont) {
        setNewFontMode(newFont, true);
    }
    
    /**
     * Sets the font mode. A call that is not explicit is ignored once the font
     * mode has been set explicitly.
     */
    private static void setNewFontMode(boolean newFont, boolean userWill) {
        // An explicit call always proceeds; an implicit call is skipped after an explicit one.
        if (explicitFontMode && !userWill) {
            // do nothing, user-controlled this session
            return;
        }
        try {
            if (is4690()) {
                // On a system that is not 4690, the define is skipped, but the explicit flag is
                // still recorded.
                Native4690.define("oldfont", newFont ? "0".getBytes() : "1".getBytes(), 0, 1);
            }
            FToolkitUtil.explicitFontMode = userWill;
        } catch (FlexosException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Tests only for if this is a 4690 system or not, which is a necessary
     * condition for the job of this library to run and gain access to the OS.
     * 
     * @return true if program is being run on a 4690 or compiled versions in a
     *         test mode (the method does not fail), otherwise false if the 4690
     *         Java API methods could not be found.
     */
    public static boolean is4690() {
        try {
            // Creating the object fails on systems without the 4690 classes; Throwable is caught
            // so that linkage errors count as "not 4690".
            new com.ibm.OS4690.Native4690();
            return true;
        } catch (Throwable nsme) {
            return false;
        }
    }
    
    /* 
     * BEGIN: INTERNAL METHODS
     */
    
    /**
     * Gets the UI mode (one of the public ints of FToolkit) based upon the
     * setting of the ADXUIMD, values 'gui' and 'text'. The system property
     * com.ibm.OS4690.ui.mode overrides it. RENDER_MODE_DETECT is returned if
     * neither is set.
     */
    private static int getModeFromEnv() {
        // Five bytes hold "gui" or "text"; unused bytes are cut off by trim at line 2022.
        byte[] val = new byte[5];
        int ret = RENDER_MODE_DETECT;
        try {
            Native4690.define("ADXUIMD", val, 3, val.length);
            // Unrecognised values keep the current default.
            ret = getModeFromString(new String(val).trim().toLowerCase(), ret);
        } catch (FlexosException e) {
        }
        String s = System.getProperty(FToolkit.UI_MODE_SYS_PROP);
        if (s != null) {
            // The property is compared case-sensitively, unlike the environment value, which is
            // lower-cased first.
            ret = getModeFromString(s, ret);
        }
        return ret;
    }
    
    private static int getModeFromString(String in, int defaultValue) {
        int ret = defaultValue;
        if (in.equals(FToolkit.UI_MODE_TEXT_STR)) {
            ret = FToolkit.RENDER_MODE_TEXT;
        } else if (in.equals(FToolkit.UI_MODE_GUI_STR)) {
            ret = FToolkit.RENDER_MODE_GUI;
        }
        return ret;
    }
    
    /**
     * Gets the console id and the virtual console id of the currently running
     * process.
     * 
     * @param cid receives the console id in its first entry
     * @param vcid receives the virtual console id in its first entry
     */
    private static void getConsoleID(int[] cid, int[] vcid) throws Exception {
        _process process = new _process();
        byte firstPassBuffer[] = new byte[process.sizeof()];
        // Fills the buffer with the current process record, sized to the _process structure.
        Native4690.get((short) 0, 0, firstPassBuffer, firstPassBuffer.length);
        ArrayPopulator populator = new ArrayPopulator(firstPassBuffer);
        // Reading starts at offset 0 of the buffer.
        populator.setAddress(new PopulatorAddress(0L));
        populator.readInto(process);
        cid[0] = process.p_cid.getIntValue();
        vcid[0] = process.p_vcid.getIntValue();
    }
    
    /**
     * Finds out if we are really in graphics mode or not--we will try to access
     * the GUI Toolkit, one of the steps in the method useGraphics().
     * 
     * @return true if the default AWT Toolkit can be obtained, otherwise false
     */
    private static boolean isGraphicsMode() {
        // don't create the toolkit again, just call the default.
        try {
            // Throwable is caught because a missing display can raise errors rather than
            // exceptions.
            Toolkit.getDefaultToolkit();
            return true;
        } catch (Throwable canreallyblow) {
            return false;
        }
    }

}
