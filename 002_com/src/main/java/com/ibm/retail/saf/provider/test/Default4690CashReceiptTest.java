/*
 * Tests that Default4690CashReceipt hands back its print lines in the order they were added, both
 * as display text and as raw text. setUp builds a fresh six-line receipt for every test, pairing
 * each rawPrintLines entry with the printLines entry at the same index, and checks the count. Each
 * ordering test walks the iterator and compares line i against array entry i.
 */
package com.ibm.retail.saf.provider.test;

import com.ibm.retail.saf.provider.Default4690CashReceipt;
import com.ibm.retail.saf.provider.Default4690PrintLine;
import com.ibm.retail.saf.provider.PrintLine;

import java.util.Iterator;

import junit.framework.Assert;
import junit.framework.TestCase;

public class Default4690CashReceiptTest extends TestCase {

	Default4690CashReceipt receipt = null;
	String printLines[] = {"First Line", "Second Line", "Third Line", "Fourth Line", "Fifth Line", "Sixth Line"};
	/**
	 * Raw counterpart of each printLines entry at the same index; the tests compare these strings
	 * exactly as written.
	 */
	String rawPrintLines[] = {"[\\x1B][\\x21][\\x00]First Line", "[\\x1B][\\x21][\\x01]Second Line","[\\x1B][\\x21][\\x02]Third Line","[\\x1B][\\x21][\\x03]Fourth Line","[\\x1B][\\x21][\\x04]Fifth Line","[\\x1B][\\x21][\\x05]Sixth Line"};
	
	
	public Default4690CashReceiptTest(String arg0) {
		super(arg0);
	}
	
	@Override
	protected void setUp() throws Exception {
	  super.setUp();
	  receipt = new Default4690CashReceipt();
      // The third argument runs 0 to 5 along with the array index, while the boolean and 0x01 are
      // the same for every line.
      receipt.addPrintLine( new Default4690PrintLine( rawPrintLines[ 0], printLines[ 0], 0, false, 0x01));
      receipt.addPrintLine( new Default4690PrintLine( rawPrintLines[ 1], printLines[ 1], 1, false, 0x01));
      receipt.addPrintLine( new Default4690PrintLine( rawPrintLines[2], printLines[2], 2, false, 0x01));
      receipt.addPrintLine( new Default4690PrintLine( rawPrintLines[3], printLines[3], 3, false, 0x01));
      receipt.addPrintLine( new Default4690PrintLine( rawPrintLines[4], printLines[4], 4, false, 0x01));
      receipt.addPrintLine( new Default4690PrintLine( rawPrintLines[5], printLines[5], 5, false, 0x01));
      // A receipt that dropped or duplicated a line fails here, which fails every test before it
      // runs.
      Assert.assertEquals("Wrong # of PrintLines",6, receipt.getNumberOfPrintLines());
	  return;
	}

	@Override
	protected void tearDown() throws Exception {
	  super.tearDown();
	}
		
	
	public void testPrintLinesOrdering() {
		Iterator rIter = receipt.getPrintLines();
		int i = 0;
		while (rIter.hasNext()) {
			String aString = ((PrintLine)rIter.next()).getText();
			// More than six lines from the iterator would make printLines[i++] throw
			// ArrayIndexOutOfBoundsException; fewer lines are caught only by the count check in
			// setUp.
			Assert.assertEquals("", this.printLines[i++], aString);
		}
		return;
	}

	public void testPrintLinesRawOrdering() {
		Iterator rIter = receipt.getPrintLines();
		int i = 0;
		while (rIter.hasNext()) {
			String aString = ((PrintLine)rIter.next()).getRawText();
			Assert.assertEquals("", this.rawPrintLines[i++], aString);
		}
		return;
	}

	public void testExtractingAttributes() {
	    Assert.fail("TO BE DONE");
	}
	
}
