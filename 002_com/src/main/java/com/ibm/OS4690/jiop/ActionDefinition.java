package com.ibm.OS4690.jiop;

final class ActionDefinition {
		/**
		 * Both are shorts, so ids above 32767 cannot be held. The Action accessors widen them to
		 * int unchanged, so a -1 stays -1.
		 */
		short ResponseMessageIdentifier,
					NextStateIdentifier; // -1 means we stay in the same state

		public String toString() {
			return new String("ResponseMessageIdentifier: "+ResponseMessageIdentifier+", NextStateIdentifier:"+NextStateIdentifier);
		}
}
