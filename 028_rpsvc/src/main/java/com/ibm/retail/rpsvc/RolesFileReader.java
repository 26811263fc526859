package com.ibm.retail.rpsvc;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Serves the values of the Roles properties file one per readLine, loading the file lazily on
 * first use.
 */
class RolesFileReader implements IReadLine {

	Properties prop = new Properties();
	boolean isLoaded = false;
	String[] dataBuffer; 	
	int currentReadPosition = 0;

	/**
	 * Returns 0 until the file has been loaded, since dataBuffer is only filled by load.
	 */
	public int size(){
		if(dataBuffer == null){
			return 0;
		}
		else{
			return dataBuffer.length;
		}
	}

	@Override
	public boolean ready() throws IOException
	{
		if(!isLoaded){
			load();
		}
		return currentReadPosition < dataBuffer.length;
	}

	/* Returns the next role value, or throws EOFException when none remain.
	 */
	@Override
	public String readLine() throws IOException {
		if(!isLoaded){
			load();
		}
		if(currentReadPosition < dataBuffer.length){
			return dataBuffer[currentReadPosition++];
		}
		else{
			throw new EOFException();
		}
	}

	private void load() throws IOException{
		// If load throws, isLoaded stays false and the next call tries the file again.
		// -Dcom.ibm.retail.rpsvc.roles names another Roles file (where /var/opt can't be written)
		FileInputStream fis = new FileInputStream(System.getProperty("com.ibm.retail.rpsvc.roles",
				"/var/opt/ibm/retail/config/repository/roles/Roles"));
		prop.load(fis);
		fis.close();
		// Values come out in Properties hash order, so the reading order is not the order of lines
		// in the file.
		dataBuffer = new ArrayList<Object>(prop.values()).toArray(new String[prop.size()]);
		isLoaded = true;
	}

}
