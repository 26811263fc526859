/*
 * Builds the program's single factory table with ACE factories in place of the defaults. The build
 * happens once, on the first call to init, and later calls return the same table.
 */
package com.ibm.sureview.ace.factory;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.sa.factory.SAFactoryTable;
import com.ibm.sureview.sa.factory.SAViewControllerFactory;
import com.ibm.sureview.sa.factory.SAWindowFactory;

/**
 * ACE Factory Table
 *
 */
public class ACEFactoryTable extends SAFactoryTable {

  public static FactoryTable init() {
    // The whole setup runs only while FactoryTable.instance is null. If anything else has already
    // set it, ACE registration is skipped and the existing table is returned, so this init must
    // run before any other table init.
    if ( FactoryTable.instance == null ) {
      // The base init creates the table first, and the puts that follow are written after anything
      // the base init stores.
      FactoryTable.instance = FactoryTable.init();

  	  // Input Sequences Factory
  	  FactoryTable.instance.put(FactoryTable.INPUT_SEQUENCES_FACTORY,
    	new ACEInputSequencesFactory() );

      // Object factories
  	  FactoryTable.instance.put(FactoryTable.I18N_FACTORY,
    	new ACEI18NFactory() );

  	  FactoryTable.instance.put(FactoryTable.GUICOMPONENT_FACTORY,
    	  new ACEGUIComponentFactory() );
      
  	  FactoryTable.instance.put(FactoryTable.ACTION_FACTORY,
    	  new ACEActionFactory() );

      FactoryTable.instance.put(FactoryTable.APPLICATION_FACTORY,
    	  new ACEApplicationFactory() );
    	  
  	  // The window and view controller entries use the SA factories, because ACE registers no
  	  // subclass for them.
  	  FactoryTable.instance.put(FactoryTable.WINDOW_FACTORY,
      new SAWindowFactory() );
  	  
  	  FactoryTable.instance.put(FactoryTable.VIEW_CONTROLLER_FACTORY,
      new SAViewControllerFactory() );
  	  
  	  // update user feature
  	  FactoryTable.updateUserFeatureFactoryTable();
      
    }

    return FactoryTable.instance;
  }

  /*
   * To protect the constructor
   */
  protected ACEFactoryTable() {
    // The constructor is protected, so only subclasses and this package can construct the class.
    // init is static and needs no instance.
    super();
  }

	private static final String copyrightNotice = 
    "Licensed Materials - Property of Acme " +
    "Restricted Materials of Acme " +
    "5799-RQQ, 5639-N74 " +
    "(c) Copyright Acme Corp. 1998, 2003 " +
    " All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Acme Corp.";
}
