/*
 * Decides whether a digit string passes one modulo-check definition. performCalulation picks a
 * scheme by the definition's algorithm type. Each scheme turns the digits into products using the
 * definition's weights and folds them into a sum. moduloTest accepts the sum when the modulus
 * divides it evenly. The two product helpers differ only in which end of the string gets the first
 * weight.
 */
package com.ibm.OS4690.jiop;

final class ModuloAlgorithmValidator {
	private JIOPBackEnd jiop;
	private ModuloCheckDefinition definition;
	
	ModuloAlgorithmValidator(JIOPBackEnd jiop, ModuloCheckDefinition definition){
		this.jiop=jiop;
		this.definition = definition;
	}
	
	/**
	 * An empty string passes without any arithmetic, and an algorithm type matching no case leaves
	 * the result false. A non-digit character makes Integer.decode throw NumberFormatException,
	 * which is traced here and also yields false; other runtime exceptions propagate.
	 */
	boolean performCalulation(String data) {
		boolean rc=false;
		if(data.length()==0){
			rc = true;
		}
		else{
			try {
				switch (definition.AlgorithmType){
				case ModuloCheckDefinition.PrdAdd:
					rc=performProductAddCalculation(data);
					break;
				case ModuloCheckDefinition.PrdDigitAdd:
					rc=performProductDigitAddCalculation(data);
					break;
				case ModuloCheckDefinition.Price_EAN:
				case ModuloCheckDefinition.Price_UPC:
					rc=performUPCEANCalculation(data);
					break;
					}
			} catch (NumberFormatException e) {
				jiop.trace.caught(this, "Modulo number format exception", (short) 0, e);
			}
		}
		return rc;
	}
				
	/**
	 * Weights start at the rightmost digit and wrap after NumWeights. Example: data "123", weights
	 * 1,2 and modulus 4 give 3*1 + 2*2 + 1*1 = 8, and 8 % 4 is 0, so it passes.
	 */
	boolean performProductAddCalculation(String data) {
		jiop.debug.println("Product Add");
		int sum=0;
		int wtIndex = 0;
		for (int i=data.length()-1; i >=0 ; i--){
			int intval;
			String digit = data.substring(i,i+1);
			jiop.debug.println("digit: " + digit + ",weight:" + definition.weights[wtIndex].Weight );
			intval = Integer.decode(digit).intValue()*definition.weights[wtIndex++].Weight;
			sum += intval;
			if(wtIndex==definition.NumWeights){
				wtIndex=0;
			}
		}
		return moduloTest(sum, definition.Modulos);
	}
	
	/**
	 * Sums the decimal digits of each product rather than the products. Example: "59" with weights
	 * 2,1 from the right gives 18 and 5, so the sum is 1+8+5 = 14.
	 */
	boolean performProductDigitAddCalculation(String data){
		jiop.debug.println("Product Digit Add");
		int sum=0;
		int[] products=calculateProductsStartingWithLeastSignificantDigit(data);
		for (int i=0; i<products.length;i++){
			int prd = products[i];
			String prdstr = new Integer(prd).toString();
			for (int j = 0; j<prdstr.length();j++){
				String digit = prdstr.substring(j,j+1);
				jiop.debug.println("Product DigitAdd digit: " + digit);
				sum += (Integer.decode(digit)).intValue();
			}
		}
		jiop.debug.println("Product Add sum: " + sum);
			
		return moduloTest(sum, definition.Modulos);
	}
	
	boolean performUPCEANCalculation(String data){
		int sum=0;
		jiop.debug.println("UPCEAN");
		// The transform loop indexes weights[i] directly, so longer data is rejected here; as a
		// result the weights never wrap in this scheme.
		if(data.length()>definition.NumWeights){
			return false;
		}
		int[] products=calculateProductsStartingWithMostSignificantDigit( data);
		for (int i = 0; i < products.length; i++){
			// For a product of 10 or more with Transform 1, the tens digit is added, and with
			// Transform -1 it is subtracted; any other nonzero Transform leaves the product as is.
			// Example: 14 becomes 15 or 13.
			if(products[i] >= 10){
				if(definition.weights[i].Transform!=0){
					String prdstr = new Integer(products[i]).toString();
					String digit = "0";
					if(prdstr.length() >=2){
						int len = prdstr.length();
						// len-2 is the position of the tens digit.
						int offset = len-1-1;
						digit = prdstr.substring(offset,offset+1);
						jiop.debug.println("UPC/EAN transforming: " + products[i]);
						if(definition.weights[i].Transform==1){
							products[i]+=(Integer.decode(digit)).intValue();
						}
						else if (definition.weights[i].Transform==-1){
							products[i]-=(Integer.decode(digit)).intValue();							
						}
						jiop.debug.println("transformed product" + products[i]); 
					}
				}
			}
		}
		// Only the units digit of each product enters the sum. Example: 15 contributes 5.
		for (int i=0; i<products.length;i++){
			if (products[i] != 0){
				jiop.debug.println("UPC/EAN product: " + products[i]);
				String prdstr = (new Integer(products[i])).toString();
				int offset=0;
				if(products[i] >= 10){
					offset = prdstr.length()-1;
				}
				String unitValue = prdstr.substring(offset,offset+1);
				jiop.debug.println("UPC/EAN unitValue: " + unitValue);
				sum += (Integer.decode(unitValue)).intValue();
			}
		}
		jiop.debug.println("UPC/EAN checkValue: " + sum);
		return moduloTest(sum, definition.Modulos);		
	}
	
	int[] calculateProductsStartingWithMostSignificantDigit(String data){
		int[] products = new int[data.length()];
		int wtIndex=0;
		
		for (int i=0; i < data.length();i++){
			String digit = data.substring(i,i+1);
			jiop.debug.println("digit: " + digit + ",weight:" + definition.weights[wtIndex].Weight );
			products[i] = (((Integer.decode(digit)).intValue()*definition.weights[wtIndex++].Weight));
			if(wtIndex==definition.NumWeights){
				wtIndex=0;
			}
		}
		return products;
	}
	
		/**
		 * Gives the first weight to the last character, but stores the products in string order.
		 */
		int[] calculateProductsStartingWithLeastSignificantDigit(String data){
		int[] products = new int[data.length()];
		int wtIndex=0;
		for(int i=data.length()-1; i >= 0;i--){
			String digit = data.substring(i,i+1);
			jiop.debug.println("digit: " + digit + ",weight:" + definition.weights[wtIndex].Weight );
			products[i] = (((Integer.decode(digit)).intValue()*definition.weights[wtIndex++].Weight));
			if(wtIndex==definition.NumWeights){
				wtIndex=0;
			}
		}
		return products;
	}
	
	/**
	 * A zero modulus makes % throw ArithmeticException, which performCalulation does not catch.
	 */
	boolean moduloTest(int checkSum,int modulos){
		boolean rc=false;
		if(checkSum%modulos ==0){
			rc = true;
		}
		return rc;
	}
}
