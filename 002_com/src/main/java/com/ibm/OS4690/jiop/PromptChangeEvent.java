package com.ibm.OS4690.jiop;

import java.util.EventObject;

/** Prompt field changed event */
public final class PromptChangeEvent extends EventObject {
	/**
	 * Fields are set only by the package-private constructor and never change afterwards.
	 */
	private String prompt;
	private int row;
	private int column;
	
	PromptChangeEvent(Object source, String prompt, int row, int column) {
		super(source);
		this.prompt = prompt;
		this.row = row;
		this.column = column;
	}
	
	/** Get the prompt field after it was changed.
	 *  @return the new prompt field.
	 */
	public String getPrompt() {
		return prompt;
	}
	
	/** Get the row of the prompt field */
	public int getRow() {
		return row;
	}
	
	/** Get the column of the prompt field */
	public int getColumn() {
		return column;
	}
}
