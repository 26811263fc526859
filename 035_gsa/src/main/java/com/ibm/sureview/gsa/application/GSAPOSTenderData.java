package com.ibm.sureview.gsa.application;

import com.ibm.retail.AEF.event.TenderDefinition;
import com.ibm.sureview.application.POSTenderData;

/**
  <p>This class serves as the Supervisor extension
  of the retail application framework's
  TenderDefinition.</p>
*/
public class GSAPOSTenderData extends POSTenderData
{
  private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
                                                "Restricted Materials of IBM 5799-RQQ, 5639-N74 " +
                                                "(c) Copyright IBM Corp. 1998, 2003  All Rights Reserved. " + 
                                                "US Government Users Restricted Rights - Use, duplication or disclosure " + 
                                                "restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
    Builds an objecct using the specified tender type

    @param functionCode The tender type
  */
  public GSAPOSTenderData(String functionCode)
  {
    super(functionCode);
  }

  /**
    Builds this object using the specified tender type
    and tender description

    @param functionCode The tender type
    @param tenderDesc The tender description
    @param tenderAllowed The alllowable condition
  */
  public GSAPOSTenderData(String functionCode, String tenderDesc, boolean tenderAllowed)
  {
    // tenderAllowed sets whether this tender may be used at first and is passed unchanged to the
    // base class.
    super(functionCode, tenderDesc, tenderAllowed);
  }

  /**
    Builds this object using the specified 
    TenderDefinition

    @param td The TenderDefinition
  */
  public GSAPOSTenderData(TenderDefinition td)
  {
    super(td);
  }

  /**
    A method to return the ID used
    in tender look up

    @return String The tender lookup ID
  */
  public String getLookupID()
  {
    // The lookup ID is the tender function code, so two tenders with the same function code
    // resolve to the same entry.
    return this.tenderFunctionCode();
  }
}
