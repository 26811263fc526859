package com.ibm.sureview.util;

import static org.junit.Assert.assertTrue;

import com.ibm.sureview.ProgramRun;
import com.ibm.sureview.SAGui;

import org.junit.After;
import org.junit.Test;

/**
 * The POS GUI calls the installation's extension class, named by the setting userFeature.className,
 * at its hooks while it starts: initPropertiesBundles, startUp, updateFactoryTable with the
 * variant's factory table, and appendConfigurableTree once the layout has been read.
 */
public class UserFeatureTest {

	private final SAGui sa = new SAGui();

	@After
	public void tearDown() throws Exception {
		sa.stop();
	}

	@Test(timeout = 180000)
	public void guiCallsTheNamedUserFeatureAtItsHooks() throws Exception {
		ProgramRun gui = sa.start("-DuserFeature.className=" + StoreFeature.class.getName());
		// The last hook; once its line is out, the earlier hooks have printed theirs.
		assertTrue(gui.output(), gui.waitFor("StoreFeature.appendConfigurableTree layout read", 120000));
		String out = gui.output();
		int bundles = out.indexOf("StoreFeature.initPropertiesBundles");
		// The factory table must hold the SA variant's GUI component factory when this hook runs.
		int factories = out.indexOf("StoreFeature.updateFactoryTable com.ibm.sureview.sa.factory.SAGUIComponentFactory");
		int startUp = out.indexOf("StoreFeature.startUp");
		assertTrue(out, bundles >= 0 && factories >= 0 && startUp >= 0);
		// initPropertiesBundles runs before startUp, and startUp before appendConfigurableTree;
		// updateFactoryTable is only checked for being called.
		assertTrue(out, bundles < startUp && startUp < out.indexOf("StoreFeature.appendConfigurableTree"));
	}

	/** A store's extension class with only the last hook. */
	public static class LayoutFeature {
		public static void appendConfigurableTree() {
			System.out.println("LayoutFeature.appendConfigurableTree");
		}
	}

	@Test(timeout = 180000)
	public void guiStartsWithAUserFeatureLackingHooks() throws Exception {
		ProgramRun gui = sa.start("-DuserFeature.className=" + LayoutFeature.class.getName());
		boolean started = gui.waitFor("LayoutFeature.appendConfigurableTree", 120000);
		assertTrue(gui.output(), started);
	}
}
