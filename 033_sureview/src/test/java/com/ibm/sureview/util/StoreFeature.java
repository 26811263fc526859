package com.ibm.sureview.util;

import com.ibm.sureview.factory.BundleFactory;
import com.ibm.sureview.factory.FactoryTable;

/**
 * A store's extension class for the GUI tests: reports each hook the GUI calls.
 */
public class StoreFeature extends UserFeature {

	public static BundleFactory initPropertiesBundles() {
		// Each hook prints its name, so the test reads the order of the calls from the GUI output.
		System.out.println("StoreFeature.initPropertiesBundles");
		return null;
	}

	public static void startUp() {
		System.out.println("StoreFeature.startUp");
	}

	public static void updateFactoryTable(FactoryTable factoryTable) {
		// the variant has put its factories into the table by now
		System.out.println("StoreFeature.updateFactoryTable " + FactoryTable.getGUIComponentFactory().getClass().getName());
	}

	public static void appendConfigurableTree() {
		// A non-null parser shows the layout has been read by the time this hook runs.
		boolean read = FactoryTable.getGUIComponentFactory().getSureviewParser() != null;
		System.out.println("StoreFeature.appendConfigurableTree " + (read ? "layout read" : "no layout"));
	}
}
