package com.ibm.retail.AEF.automation;

/**
*	A tender is a type of LineItem that is added
* to the list of LineItems in the transaction
* when a certain tender operation occurs.
*/
public interface Tender extends LineItem
{
}
