package com.ibm.retail.AEF.event;

import com.ibm.retail.si.util.AEFException;

import java.util.Collection;

/** 
 * A POSAppEvent representing a Points event. This class represents
 * the event details for a Points event. It is a subclass of the 
 * LineItemEvent interface.
 */

public interface PointsEvent extends LineItemEvent
{
	/**
	 * This method is used to retrieve the points type for the item purchased.
	 * @return String value of pointes type.
	 */
	public String getType();
	
	/**
	 * This method is used to retrieve the points for the item purchased.
	 * @return String points value.
	 */
	public String getPoints();
	
	/**
	 * This method is used to retrieve the id for the item purchased.
	 * @return String id value.
	 */
	public String getID();

	/**
	 * This method is used to retrieve the idQualifier for the item purchased.
	 * @return String id qualifier value.
	 */
	public String getIDQualifier();

	/**
	 * This method is used to retrieve the quantity for the item purchased.
	 * @return int quantity.
	 */
	public int getQuantity() throws AEFException;

	/**
	 * Returns whether or not the points were redeemed for this item
	 * @return boolean value indicating redeem (true) or award (false)
	 */
	public boolean isRedeemed() throws AEFException;
		
	/**
	 * Returns whether or not the points were awarded for this item
	 * @return boolean value indicating award (true) or redeem (false)
	 */
	public boolean isAwarded() throws AEFException;

	/**
	 * This method is used to retrieve any additional points totals.
	 * @return Collection of PointsTotal objects.
	 */
	public Collection getAdditionalPointsTotals();
}
