package com.ibm.retail.AEF.automation;

/**
 * CustomerInfo is the container of data elements which define a Customer.
 * <p> 
 * The information herein defines the role of the CustomerInfo.
 *
 * @see BaseInfo
 */
public interface CustomerInfo extends com.ibm.retail.AEF.automation.BaseInfo
{
   /**
    * Name under which the factory looks up the implementation class, matching
    * createObject("CustomerInfo") in CustomerImpl.
    */
   public static final String CLASS_KEY = "CustomerInfo";

   /**
    * Returns the String ID which identifies the Customer
    * @return String ID
    */
   public String getID();
   public void setID(String ID);
   
   /**
    * Returns the Customer's name
    * @return String name
    */
   public String getName();
   public void setName(String name);
   
   /**
    * Returns the Customer's e-mail
    * @return String e-mail
    */
   public String getEmail();
   public void setEmail(String email);

   /**
    * Returns the String which identifies the Customers Points
    * @return String Points
    */
   public void setPoints(String points);
   public String getPoints( );

   /**
    * Returns the String Loyalty Messages for the customer.
    * @return Collection messages
    */
   public java.util.Collection getLoyaltyMessages( );
   
   /**
    * Returns the targeted coupon IDs
    * @return Collection coupon IDs
    */
   public java.util.Collection getTargetedCouponIDs();
   
   /**
    * Returns the list of points totals for various point categories.
    * @return Collection points totals
    */
   public java.util.Collection getPointsTotals( );
   
   /**
    * Returns the list of points balances for various point categories.
    * @return Collection points balances
    */
   public java.util.Collection getPointsBalances( );

   /**
    * Gets the points balance for a the specified points type
    * @param pointsType the points type
    * @return String the balance
    */
   public String getPointsBalance(String pointsType);

   /**
    * Gets the points total for a the specified points type
    * @param pointsType the points type
    * @return String the total
    */
   public String getPointsTotal(String pointsType);

}
