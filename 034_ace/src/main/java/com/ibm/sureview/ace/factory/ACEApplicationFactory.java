/*
 * Supplies the ACE versions of the application-level services: the database connector, POS data,
 * store options, SI adapter and SI property mapper. The connector, adapter and mapper are created
 * on first request and then cached, so repeated calls on one factory return the same object. POS
 * data and store options are built new on every call.
 */
package com.ibm.sureview.ace.factory;

import com.ibm.sureview.ace.application.ACEDBConnector;
import com.ibm.sureview.ace.application.ACEPOSData;
import com.ibm.sureview.ace.application.ACESIAdapter;
import com.ibm.sureview.ace.application.ACESIPropertyMapper;
import com.ibm.sureview.ace.application.ACEStoreOptions;
import com.ibm.sureview.application.DBConnector;
import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.SIAdapter;
import com.ibm.sureview.application.SIPropertyMapper;
import com.ibm.sureview.application.StoreOptions;
import com.ibm.sureview.sa.factory.SAApplicationFactory;

public class ACEApplicationFactory extends SAApplicationFactory {

  /**
   * Cache for getDBConnector, which stays null until the first call.
   */
  protected ACEDBConnector aceDBConnector;

  public DBConnector getDBConnector() {
    if (aceDBConnector == null) {
      aceDBConnector = new ACEDBConnector();
    }
    return aceDBConnector;
  }

  public POSData makePOSData() {
    return new ACEPOSData();
  }

  public StoreOptions makeStoreOptions() {
    return new ACEStoreOptions();
  }

  public SIAdapter makeSIAdapter() {
    // aSIAdapter and siMapper are inherited fields, so the ACE object stored here is also what
    // base-class code reading those fields sees.
    if (aSIAdapter == null) {
      aSIAdapter = new ACESIAdapter();
    }
    return aSIAdapter;
  }

  public SIPropertyMapper makeSIPropertyMapper() {
    if (siMapper == null) {
      siMapper = new ACESIPropertyMapper();
    }
    return siMapper;
  }

  private static final String copyrightNotice =
    "Licensed Materials - Property of Acme " +
    "Restricted Materials of Acme " +
    "5639-M79, 5799-RQQ, 5639-N74 " +
    "(c) Copyright Acme Corp. 1999, 2003 " +
    " All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Acme Corp.";
}
