package com.ibm.retail.scs.javadiags.util;

/**
 * This class holds one line of the bill handler status tree: the label, its
 * value and whether the line is a root node of the tree.
 * 
 */
public class SCSDiagsBHTreeDef {

	/**
	 * Label of the line
	 */
	private String key;

	/**
	 * Value shown after the label
	 */
	private String value;

	/**
	 * True if the line is a root node of the tree
	 */
	private boolean rootNode;

	/**
	 * rootNode has no setter, so whether a line is a root is fixed once the line is built. Only
	 * key and value can change afterwards.
	 */
	public SCSDiagsBHTreeDef(String key, String value, boolean rootNode) {
		this.key = key;
		this.value = value;
		this.rootNode = rootNode;
	}

	/**
	 * @return - Label of the line
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @param key
	 *            - Label of the line
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * @return - Value shown after the label
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value
	 *            - Value shown after the label
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * @return - True if the line is a root node of the tree
	 */
	public boolean isRootNode() {
		return rootNode;
	}
}
