/*
 * Key codes compared against the int built by Console.getKeypress, where the first byte read sits
 * in the lowest byte; so keys that arrive as an escape sequence end in 0x1b, the same value as
 * KEY_ESC.
 */
package com.ibm.OS4690.ui.text;

public interface KeyDefs {
		/**
		 * F1 to F5 and F6 to F8 each use consecutive second bytes, which TextEventThread relies on
		 * when it turns a code into a function-key number by subtracting the first key of its run.
		 */
		public final static int KEY_F1 = 0x531b;	
		public final static int KEY_F2 = 0x541b;
		public final static int KEY_F3 = 0x551b;
		public final static int KEY_F4 = 0x561b;
		public final static int KEY_F5 = 0x571b;
		public final static int KEY_F6 = 0x501b;
		public final static int KEY_F7 = 0x511b;
		public final static int KEY_F8 = 0x521b;
		// keys to lay out, paint and dump the root
		public final static int KEY_LAYOUT_ROOT = 0x8a;
		public final static int KEY_PAINT_ROOT = 0x8b;
		public final static int KEY_DUMP_TREE = 0x8c;		
		
		public final static int KEY_ESC = 0x1b;
		
		public final static int KEY_BACKSPACE = 0x08;
		public final static int KEY_TAB = 0x09;
		public final static int KEY_ENTER = 0x0d;
		public final static int KEY_REVERSE_TAB  = 0x2d1b;
		
		public final static int KEY_INSERT	= 0x773f1b;
		public final static int KEY_HOME	= 0x481b;
		public final static int KEY_PAGE_UP = 0x621b;
		public final static int KEY_DELETE  = 0x7f;
		public final static int KEY_END		= 0x6b1b;
		public final static int KEY_PAGE_DOWN = 0x4a1b;

		public final static int KEY_UP = 0x411b;
		public final static int KEY_DOWN  = 0x421b;
		public final static int KEY_RIGHT  = 0x431b;
		public final static int KEY_LEFT = 0x441b;
}
