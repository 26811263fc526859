/*
 * The tests drive PromptData through an anonymous subclass whose propertyChange does nothing, so
 * each test hands lines straight to processLine with a row number. In setUp, two listeners copy
 * every event into shown and unfiltered. The assertions then read those vectors and the getters to
 * check four behaviours: padding to the 20-character width, whole-line and partial substitutions,
 * ignored and disabled prompts, and which line display trigger runs. JUnit builds a new test
 * instance per method, so the vectors and promptData start empty in every test.
 */
package com.ibm.sureview.guiComponent;

import static org.junit.Assert.*;

import com.ibm.sureview.application.LineDisplayTrigger;
import com.ibm.sureview.application.LineDisplayTriggerHandler;
import com.ibm.sureview.resource.Bundle;

import java.beans.PropertyChangeEvent;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules of the 2x20 prompt data: how a line is written on a row, how substitutions change the
 * lines, and which listeners see a prompt skipped by ignoreNextPrompt.
 */
public class PromptDataTest {

    /**
     * Rebuilt by setUp before each test.
     */
    private PromptData promptData;
    /**
     * Filled only by events that reach the ordinary listeners; unfiltered gets events from
     * addUnfilteredListener, including ignored prompts.
     */
    private final Vector shown = new Vector();
    private final Vector unfiltered = new Vector();

    @Before
    public void setUp() {
        // The subclasses only differ in which POS data lines they pass to processLine.
        promptData = new PromptData() {
            // Left empty because the tests feed lines through processLine instead of property
            // changes.
            public void propertyChange(PropertyChangeEvent evt) {
            }
        };
        promptData.addPromptDataAvailableListener(new PromptDataAvailableListener() {
            public void promptDataAvailable(PromptDataAvailableEvent event) {
                shown.addElement(event);
            }
        });
        promptData.addUnfilteredListener(new PromptDataAvailableListener() {
            public void promptDataAvailable(PromptDataAvailableEvent event) {
                unfiltered.addElement(event);
            }
        });
    }

    /**
     * Vector.lastElement throws NoSuchElementException when no event has been shown yet.
     */
    private PromptDataAvailableEvent lastShown() {
        return (PromptDataAvailableEvent) shown.lastElement();
    }

    @Test
    public void linesArePaddedToTheDisplayWidthAndJoined() {
        promptData.processLine("ENTER ITEM", 1);
        promptData.processLine("  QTY 2", 2);
        // Row 3 is beyond the two rows: getString has two lines and shown gets only two events.
        promptData.processLine("NOT SHOWN", 3);

        // Each row is padded with spaces to 20 characters; getDisplayableMessage trims each line
        // ("  QTY 2" becomes "QTY 2") and getInfoString joins the trimmed lines with a space.
        assertEquals("ENTER ITEM          \n  QTY 2             ", promptData.getString());
        assertEquals("ENTER ITEM\nQTY 2", promptData.getDisplayableMessage());
        assertEquals("ENTER ITEM QTY 2", promptData.getInfoString());
        assertEquals(2, shown.size());
        assertEquals(2, lastShown().getRow());
        assertEquals("ENTER ITEM          ", lastShown().getLine(0));
        // "  QTY 2" is 7 characters, so 13 spaces make it 20.
        assertEquals(20, lastShown().getLineBuffer()[1].length());

        promptData.clear();
        assertEquals("", promptData.getDisplayableMessage());
    }

    @Test
    public void substitutionsReplaceWholeLinesOrParts() {
        promptData.processLine("ENTER AMOUNT        ", 1);
        // The line shown is substituted as soon as the substitution is added.
        promptData.addSubstitution("ENTER AMOUNT", "Key the cash total");
        assertEquals("Key the cash total", promptData.getDisplayableMessage());
        // The 18-character substitute gets two padding spaces in the event line.
        assertEquals("Key the cash total  ", lastShown().getLine(0));

        promptData.addPartialSubstitution("BAL", "Balance");
        promptData.processLine("BAL DUE 12.00", 2);
        // Only "BAL" inside the line is replaced: "Balance DUE 12.00" is 17 characters plus 3
        // spaces.
        assertEquals("Balance DUE 12.00   ", lastShown().getLine(1));

        // A whole-line substitution is only for a line equal to its old text.
        promptData.processLine("ENTER AMOUNT AGAIN", 1);
        // Writing row 1 leaves row 2 as it was, with its partial substitution still applied.
        assertEquals("ENTER AMOUNT AGAIN\nBalance DUE 12.00", promptData.getDisplayableMessage());

        // A bundle key equal to the line gives the text shown.
        promptData.addSubstitution(new Bundle("com.ibm.sureview.resource.LabelText"));
        promptData.processLine("selectOption", 1);
        // Relies on the LabelText bundle mapping the key selectOption to "Select an option".
        assertEquals("Select an option", promptData.getDisplayableMessage().split("\n")[0]);
    }

    @Test
    public void ignoredPromptReachesOnlyTheUnfilteredListeners() {
        promptData.processLine("READY", 1);
        promptData.ignoreNextPrompt();
        // A blank line does not use up the ignore.
        promptData.processLine("", 2);
        // Counted after the blank line so the comparison covers only the ignored prompt.
        int shownBefore = shown.size();

        promptData.processLine("TOTALS RESET", 1);

        assertEquals(shownBefore, shown.size());
        PromptDataAvailableEvent ignored = (PromptDataAvailableEvent) unfiltered.lastElement();
        assertTrue(ignored.isPromptIgnored());
        assertEquals("TOTALS RESET        ", ignored.getLine(0));
        // The ignored line does not replace row 1 in what is displayed.
        assertEquals("READY", promptData.getDisplayableMessage());

        promptData.processLine("NEXT", 1);
        // The ignore covers one non-blank prompt only; the next line is reported normally.
        assertFalse(((PromptDataAvailableEvent) unfiltered.lastElement()).isPromptIgnored());
        assertEquals("NEXT", promptData.getDisplayableMessage());
    }

    @Test
    public void disabledPromptKeepsItsLines() {
        promptData.processLine("WEB ORDER", 1);
        promptData.setPromptDisabled(true);
        promptData.processLine("ENTER ITEM", 1);
        // While disabled, processLine leaves the shown lines untouched.
        assertEquals("WEB ORDER", promptData.getDisplayableMessage());

        promptData.setPromptDisabled(false);
        // The line sent while disabled is not kept, so it has to be processed again after
        // re-enabling.
        promptData.processLine("ENTER ITEM", 1);
        assertEquals("ENTER ITEM", promptData.getDisplayableMessage());
    }

    @Test
    public void lineDisplayTriggersSeeOnlyTheLinesOfTheirDisplay() {
        final Vector evaluated = new Vector();
        LineDisplayTriggerHandler handler = new LineDisplayTriggerHandler();
        // One trigger for each secondaryGUI value, both bound to the same handler.
        for (String secondaryGUI : new String[] { "true", "false" }) {
            Hashtable attrs = new Hashtable();
            attrs.put("secondaryGUI", secondaryGUI);
            handler.bindTrigger(new LineDisplayTrigger(secondaryGUI, attrs) {
                public boolean evaluate(StringBuffer[] lineBuffer, int lineNumber) {
                    evaluated.addElement(isSecondaryDisplay() ? "customer" : "operator");
                    // Returns false because only which trigger was evaluated matters here.
                    return false;
                }
            });
        }
        // the prompt data of this test is an operator display
        promptData.addUnfilteredListener(handler);

        promptData.processLine("THANK YOU", 1);

        // Exactly one evaluation, by the trigger that is not for the secondary display.
        assertEquals("[operator]", evaluated.toString());
    }
}
