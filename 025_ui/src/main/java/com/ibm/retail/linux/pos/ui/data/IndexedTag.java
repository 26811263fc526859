/*
 * Holds a tag name together with an index, an indexed flag and a key, through plain getters and
 * setters with no checks.
 */
package com.ibm.retail.linux.pos.ui.data;

public class IndexedTag {
    private int index;
    private boolean indexed;
    private String key;
    private String tagName;
    
    /**
     * Only the tag name is set here; index starts at 0, indexed at false and key at null.
     */
    public IndexedTag(String name) {
        this.tagName = name;
    }
    
    public int getIndex() {
        return index;
    }
    
    public String getKey() {
        return key;
    }
    
    public String getTagName() {
        return tagName;
    }
    
    public boolean isIndexed() {
        return indexed;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIndexed(boolean indexed) {
        this.indexed = indexed;
    }
    
    public void setKey(String key) {
        this.key = key;
    }
    
    public void setTagName(String name) {
        this.tagName = name;
    }
}
