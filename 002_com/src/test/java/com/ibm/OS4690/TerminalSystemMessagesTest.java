package com.ibm.OS4690;

import static org.junit.Assert.assertEquals;

import os4690.standin.Keystation;

import org.junit.Test;

/**
 * The keystation lights and messages the keyboard-lights monitor shows, read from the
 * ADXTST1: device of the OS stand-in; the raw light bits are translated.
 */
public class TerminalSystemMessagesTest {

    @Test
    public void lightsAndMessagesComeFromTheKeystation() throws Exception {
        // Bit 0 is wait, bit 1 offline, bit 2 message pending: 0x05 is wait plus pending.
        Keystation.setLights(0x05); // wait + message pending
        Keystation.setMessage(1, "WAIT FOR SUPERVISOR");
        assertEquals(true, TerminalKeyboardLights.isWaitLightOn());
        assertEquals(false, TerminalKeyboardLights.isOfflineLightOn());
        assertEquals(true, TerminalKeyboardLights.isMsgPendLightOn());
        assertEquals("WAIT FOR SUPERVISOR", TerminalKeyboardLights.readWaitMessage());
        Keystation.setLights(0x02);
        assertEquals(false, TerminalKeyboardLights.isWaitLightOn());
        assertEquals(true, TerminalKeyboardLights.isOfflineLightOn());
        Keystation.setLights(0);
    }
}
