package com.ibm.sureview.util;

import static org.junit.Assert.assertEquals;

import javax.swing.text.Segment;

import org.junit.Test;

/**
 * A date field shows the digits of the text it is given as MM/DD/YY, whatever the place of that
 * text in the document's buffer.
 */
public class DateFormatTest {

    @Test
    public void digitsAreTakenFromTheSegmentOffset() {
        // a document hands its text at an offset, e.g. after the first digit was deleted
        Segment text = new Segment("9123126".toCharArray(), 1, 6);
        // format reads only the 6 characters from offset 1 and writes MM/DD/YY back into the
        // segment.
        new DateFormat().format(text);
        assertEquals("12/31/26", text.toString());
    }
}
