/*
 * A single weight value held as text.
 */
package com.ibm.retail.AEF.automation;

public interface Weight {

    public void setWeight(String weight);

    public String getWeight();
}
