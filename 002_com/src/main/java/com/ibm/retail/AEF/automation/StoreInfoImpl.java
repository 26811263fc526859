package com.ibm.retail.AEF.automation;

/**
*	Implementation of the interface StoreInfo.
*/
public class StoreInfoImpl extends BaseInfoImpl implements StoreInfo
{

	
	static String copyright(){
   			return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}

	
	public StoreInfoImpl()
	{
	}


	/**
	*	Return the name property.
	*/
	public String getName()
	{
		// Each getter casts the stored value to String, so a non-String placed under the same key
		// by other code fails here with ClassCastException; an unset key returns null.
		return (String)properties.get("name");
	}

	/**
	*	Set the name property.
	*/
	public void setName(String value)
	{
		// Setting a key again replaces its previous value; the key names here are the contract
		// shared with every other reader of the properties map.
		properties.put("name", value);
	}

	/**
	*	Return the division property.
	*/
	public String getDivision()
	{
		return (String)properties.get("division");
	}

	/**
	*	Set the division property.
	*/
	public void setDivision(String value)
	{
		properties.put("division", value);
	}

	/**
	*	Return the store number property.
	*/
	public String getStoreNumber()
	{
		// The store number is kept under the key "number", not "storeNumber"; any other code
		// reading the properties map directly must use this key.
		return (String)properties.get("number");
	}

	/**
	*	Set the store number property.
	*/
	public void setStoreNumber(String value)
	{
		properties.put("number", value);
	}

	/**
	*	Return the Address1 property.
	*/
	public String getAddress1()
	{
		return (String)properties.get("address1");
	}

	/**
	*	Set the Address1 property.
	*/
	public void setAddress1(String value)
	{
		properties.put("address1", value);
	}

	/**
	*	Return the Address2 property.
	*/
	public String getAddress2()
	{
		return (String)properties.get("address2");
	}

	/**
	*	Set the Address2 property.
	*/
	public void setAddress2(String value)
	{
		properties.put("address2", value);
	}

	/**
	*	Return the City property.
	*/
	public String getCity()
	{
		return (String)properties.get("city");
	}

	/**
	*	Set the City property.
	*/
	public void setCity(String value)
	{
		properties.put("city", value);
	}

	/**
	*	Return the State property.
	*/
	public String getState()
	{
		return (String)properties.get("state");
	}

	/**
	*	Set the State property.
	*/
	public void setState(String value)
	{
		properties.put("state", value);
	}

	/**
	*	Return the ZIP property.
	*/
	public String getZip()
	{
		return (String)properties.get("zip");
	}

	/**
	*	Set the ZIP property.
	*/
	public void setZip(String value)
	{
		properties.put("zip", value);
	}

	/**
	*	Return the Phone1 property.
	*/
	public String getPhone1()
	{
		return (String)properties.get("phone1");
	}

	/**
	*	Set the Phone1 property.
	*/
	public void setPhone1(String value)
	{
		properties.put("phone1", value);
	}

	/**
	*	Return the Phone2 property.
	*/
	public String getPhone2()
	{
		return (String)properties.get("phone2");
	}

	/**
	*	Set the Phone2 property.
	*/
	public void setPhone2(String value)
	{
		properties.put("phone2", value);
	}

}
