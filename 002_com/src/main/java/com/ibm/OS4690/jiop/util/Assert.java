/*
 * Static assertion entry points that forward each check to the Assert.Interface held in the
 * backend's assert_ field, fetched again on every call, so the platform subclass decides what fail
 * does.
 */
package com.ibm.OS4690.jiop.util;

import com.ibm.OS4690.jiop.JIOPBackEnd;

public class Assert {
	
	//	Interface defining assert behaviour.
	//	There will be a single abstraction of behaviour for real terminal environment & simulator etc.
	
	public static abstract class Interface {
		
		abstract public void fail();

		/**
		 * The four checks fail on false, a zero long, a zero double and a null reference
		 * respectively.
		 */
		final public void assert_(boolean b) { if (!b) fail(); }
		final public void assert__2(long l) { if (l == 0) fail(); }
		final public void assert__3(double d) { if (d == 0.0) fail(); }
		final public void assert__4(Object o) { if (o == null) fail(); }
	}
	
	public static void fail() { singleton().fail(); }
	private static synchronized com.ibm.OS4690.jiop.util.Assert.Interface singleton() { return JIOPBackEnd.getBackEnd().assert_; }
	public static void assert_(boolean b) { singleton().assert_(b); }
	public static void assert__2(long l) { singleton().assert__2(l); }
	public static void assert__3(double d) { singleton().assert__3(d); }
	public static void assert__4(Object o) { singleton().assert__4(o); }
	
}
