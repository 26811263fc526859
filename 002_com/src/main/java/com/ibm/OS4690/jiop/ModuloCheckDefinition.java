/*
 * Holds one modulo-check scheme read from the table: algorithm type, modulus, and NumWeights
 * weights, which the validator applies to the digits in turn.
 */
package com.ibm.OS4690.jiop;

final class ModuloCheckDefinition {
			short AlgorithmType;
	static final int 	PrdAdd=1;
	static final int 	PrdDigitAdd=2;
	static final int	Price_EAN=3;
	static final int	Price_UPC=4;
			short Modulos;
			short NumWeights;
			Weight[] weights;
			
		@Override
		public String toString(){
			return new String("Modulo Definition:," +
				"AlgorithType: " + AlgorithmType + 
				", Modulos: " + Modulos + 
				", NumWeights " + NumWeights);
		}		
}
