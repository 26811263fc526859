/*
 * Runs modulo checks. moduloCheckData validates data against a table definition chosen by a
 * 1-based key. upcEANModuloCheck applies a fixed check to raw label bytes.
 */
package com.ibm.OS4690.jiop;

final class ModuloTableProcessor {
	
	private JIOPBackEnd jiop;
	private ModuloTableImage image;

	ModuloTableProcessor(JIOPBackEnd jiop, ModuloTableImage image) {
		this.jiop = jiop;
		this.image = image;
	}
	
	// modulusKey goes from 1 to image.moduloCheckTableHeader.header.NumDefs.
	boolean moduloCheckData(int modulusKey, String data) {
		boolean rc=false;
		// Any exception, including one from a key outside 1..NumDefs, is traced and reported as
		// false.
		try{
			ModuloCheckDefinition definition =
				image.moduloCheckDefinitions[modulusKey-1];
			ModuloAlgorithmValidator validator = new ModuloAlgorithmValidator(jiop, definition);
			rc=validator.performCalulation(data);
			jiop.debug.println("validator returned: " + rc);
		}
		catch (Exception e){
			jiop.trace.caught(this, "Unexpected modulo data", (short) 0, e);
		}
		jiop.debug.println("processor: " + rc);
		return rc;
	}
	
	/**
	 * Takes each byte as an ASCII digit and weights positions from the right by 1 and 3 in turn.
	 * Example: "17" gives 7*1 + 1*3 = 10, so it passes.
	 */
	static boolean upcEANModuloCheck(JIOPBackEnd jiop, byte[] label) {
		jiop.debug.println("label modulo check: "+ new String(label));
		int Sum = 0, Temp, Position = 0, Length;
		for (int i = label.length - 1; i >= 0; i--) {
			Temp = label[i] - 0x30;
			if ((Position++ & 1) == 1) {
				Temp *= 3;
			}
			Sum += Temp;
		}
		jiop.debug.println("label modulo check sum: " + Sum);
		if ((Sum % 10) != 0) {
			return false;
		} 
		else{
			return true;
		}
	}
}
