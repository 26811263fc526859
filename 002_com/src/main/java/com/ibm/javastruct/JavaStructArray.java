package com.ibm.javastruct;

import java.lang.reflect.Constructor;

/**
 * details: takes an arraySize and an object (the object must be a JavaStructObject implementor)
 * and fills the fields array with instances of the object named in the constructor
 *
 */
public class JavaStructArray extends JavaStruct {

	private int numElements;

	private boolean nearObject;
	private boolean nearPointer;
	private int pointerLevel;
	
	/**
	 * @param className is the name of the Object type that implements JavaStructObject
	 * @param arraySize is the number of instances of JavaStructObject
	 * 
	 * creates an array
	 */
	public JavaStructArray( String className, int[] arraySize) throws Exception {

		Class thisclass = Class.forName(className);
		Constructor[] c = thisclass.getConstructors();
		Constructor constructor = getConstructor( c, 0);

		numElements = size(arraySize);	// int because arrays must be int size
		
		fields = new JavaStructObject[numElements];	// array of JavaStructObject
		instantiateArray( fields, constructor, null);
		initFieldNames();


		sizeof = ((JavaStructObject)thisclass.newInstance()).sizeof() * numElements;
	}

	/**
	 * used for instantiating pointer arrays
	 * @param className is the datatype the pointers point to
	 */
	public JavaStructArray(
			String className, int[] arraySize,	// className is name of target
			boolean nearObject,					// thes are only used
			boolean nearPointer,				// if we are creating an array of pointers
			int pointerLevel)	throws Exception {

		// get the JavaStructPointer constructor
		Class jsposClass = Class.forName("com.ibm.javastruct.JavaStructPointer");
		Constructor[] c = jsposClass.getConstructors();
		Constructor constructor = getConstructor( c, 4);

		numElements = size(arraySize);
		fields = new JavaStructObject[numElements];
		Object[] args = {
				className,
				new Boolean(nearObject),
				new Boolean(nearPointer),
				new Integer(pointerLevel)
				};
		instantiateArray( fields, constructor, args);
		sizeof = 4 * numElements;
	}
  
  public String getString() {
	  StringBuffer ret = new StringBuffer();
	  if (fields[0] instanceof JavaStructNumber) {
		  for (int i = 0; i < fields.length; i++) {
			  char c = (char)((JavaStructNumber)fields[i]).getUnsignedShortValue();
			  if (c == '\u0000') {
				  break;
			  }
			  ret.append(c);
		  }
	  }
	  return ret.toString();
  }

	/**
	 * inits field names to "[0]"..."[n-1]" where n is the number of elements in the Array
	 */
	private void initFieldNames() {
		for (int i = 0; i < numElements; i++) {
			fields[i].setName("[" + i + "]");
		}
	}

	/**
	 * @param c an array of constructors
	 * @param numberOfArgs is an int representing the number of args we are looking for... if the numberOfArgs
	 * 	is 0 then the JavaStructObject constructor is chosen because it has no arguments
	 *
	 * getConstructor( Constructor[] c, int numberOfArgs) returns a Constructor that matches
	 */
	private Constructor getConstructor(Constructor[] c, int numberOfArgs) throws Exception {
		for (int i = 0; i < c.length; i++) {
			Class[] t = c[i].getParameterTypes();
			if (t.length == numberOfArgs) {
				return c[i];
			}
		}
		throw new Exception("JavaStructArray was not able to find an appropriate constructor\n");
	}

	/**
	 * @param o array of JavaStructObjects to instantiate (they should be null currently)
	 * @param c is the Constructor to use to instantialte the JavaStructObjects
	 * @param initArgs an Object[] that holds the initArgs to pass to the constructor
	 *
	 */
	private void instantiateArray(Object[] o, Constructor c, Object[] initArgs) throws Exception {
		try {
			for (int i = 0; i < numElements; i++) {
				o[i] = (JavaStructObject) c.newInstance(initArgs);
			}
		} catch (Exception e) {
			throw new Exception("Error in JavaStructArray.instantiateArray()\n" + e);
		}
	}

	/**
	 * converts an arbitrary-dimensional array into a size
	 * @param arraySize the size of the initial array declaration
	 * @returns an int array count of the size of the array
	 */
	private int size(int[] arraySize) {
		int size = 1;
		for (int i = 0; i < arraySize.length; i++) {
			size *= arraySize[i];
		}// each individual size multplied toghether gives the size
		return size;
	}
}
