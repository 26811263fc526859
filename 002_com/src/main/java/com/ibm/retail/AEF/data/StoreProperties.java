package com.ibm.retail.AEF.data;

/**
 * Category and property names for the 'Store' information.
 * This category and its properties contain information about the Store the workstation is located in.
 <p>
 <table border=1 >
   <tr><td><b>Property</b></td><td><b>Type</b></td><td><b>Description</b></td</tr>
   <tr><td>STORE_NAME</td>        <td>java.lang.String</td><td>The name of the store.</td></tr>
   <tr><td>STORE_DIVISION</td>    <td>java.lang.String</td><td>The division code of the store.</td></tr>
   <tr><td>STORE_NUMBER</td>      <td>java.lang.String</td><td>The number of the store.</td></tr>
   <tr><td>STORE_ADDRESS1</td>    <td>java.lang.String</td><td>The address1 of the store.</td></tr>
   <tr><td>STORE_ADDRESS2</td>    <td>java.lang.String</td><td>The address2 of the store.</td></tr>
   <tr><td>STORE_CITY</td>        <td>java.lang.String</td><td>The city of the store.</td></tr>
   <tr><td>STORE_STATE</td>       <td>java.lang.String</td><td>The state of the store.</td></tr>
   <tr><td>STORE_ZIP</td>         <td>java.lang.String</td><td>The zip of the store.</td></tr>
   <tr><td>STORE_PHONE1</td>      <td>java.lang.String</td><td>The primary phone number of the store.</td></tr>
   <tr><td>STORE_PHONE2</td>      <td>java.lang.String</td><td>The secondary phone number of the store.</td></tr>
  </table>
 </p>
 *
 * <br>
 */
public interface StoreProperties  {
    /**
     * Category for all 'store' properties.
     */
    String CATEGORY                      	= "STORE";
    /**
     * Store Name.
     * <pre>Type:java.lang.String</pre>
     */
    String STORE_NAME                    	= "name";
    /**
     * Store division.
     * <pre>Type:java.lang.String</pre>
     */
    String STORE_DIVISION                	= "division";
    /**
     * Store Number
     * <pre>Type:java.lang.String</pre>
     */
    String STORE_NUMBER                  	= "number";
    /**
     * Address 1
     * <pre>Type:java.lang.String</pre>
     */
    String STORE_ADDRESS1                	= "address1";
    /**
     * Address 2
     * <pre>Type:java.lang.String</pre>
     */
    String STORE_ADDRESS2                	= "address2";
    /**
     * Store City
     * <pre>Type:java.lang.String</pre>
     */
    String STORE_CITY                  		= "city";
    /**
     * Store State
     * <pre>Type:java.lang.String</pre>
     */
    String STORE_STATE                  	= "state";
    /**
     * Store Zip
     * <pre>Type:java.lang.String</pre>
     */
    String STORE_ZIP                  		= "zip";
    /**
     * Phone Number 1
     * <pre>Type:java.lang.String</pre>
     */
    String STORE_PHONE1            			= "phone1";
    /**
     * Phone Number 2
     * <pre>Type:java.lang.String</pre>
     */
    String STORE_PHONE2                  	= "phone2";
}
