package com.ibm.retail.scs.javadiags.util;

/**
 * This class holds the note counts for a single denomination.
 * 
 */
public class SCSDiagsBHNote {

	/**
	 * Denomination of the note
	 */
	private String denom;

	/**
	 * Number of notes in recycler
	 */
	private int inRecycler;
	/**
	 * Number of notes in cash box
	 */
	private int inCashBox;
	/**
	 * Number of notes in recycler
	 */
	private int recycler;
	/**
	 * Number of notes dispensed
	 */
	private int dispensed;

	/**
	 * @return - Denomination of the note
	 */
	public String getDenom() {
		// Returns whatever was last set, null until setDenom is called.
		return denom;
	}

	/**
	 * @param denom
	 *            - Denomination of the note
	 */
	public void setDenom(String denom) {
		this.denom = denom;
	}

	/**
	 * @return - Number of notes currently in recycler
	 */
	public int getInRecycler() {
		return inRecycler;
	}

	/**
	 * @param inRecycler
	 *            - Number of notes currently in recycler
	 */
	public void setInRecycler(int inRecycler) {
		// No range check is made here; negative counts are stored as given.
		this.inRecycler = inRecycler;
	}

	/**
	 * @return - Number of notes in cash box
	 */
	public int getInCashBox() {
		return inCashBox;
	}

	/**
	 * @param inCashBox
	 *            - Number of notes in cash box
	 */
	public void setInCashBox(int inCashBox) {
		this.inCashBox = inCashBox;
	}

	/**
	 * @return - Number of notes in recycler
	 */
	public int getRecycler() {
		return recycler;
	}

	/**
	 * @param recycler
	 *            - Number of notes in recycler
	 */
	public void setRecycler(int recycler) {
		this.recycler = recycler;
	}

	/**
	 * @return - Number of notes dispensed
	 */
	public int getDispensed() {
		return dispensed;
	}

	/**
	 * @param dispensed
	 *            - Number of notes dispensed
	 */
	public void setDispensed(int dispensed) {
		this.dispensed = dispensed;
	}

	/**
	 * Overrides toString
	 * 
	 * @return - returns denomination and the cash box and recycler counts
	 */
	@Override
	public String toString() {
		// The text has no separators between labels and values, so a denomination "5" with 10 in
		// the cash box reads "Denom5In CashBox10In Recycler...". The dispensed count is not
		// included.
		return "Denom" + denom + "In CashBox" + inCashBox + "In Recycler"
				+ inRecycler + "Recycler" + recycler;
	}
}
