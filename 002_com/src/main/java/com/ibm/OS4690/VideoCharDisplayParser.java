/*
 * Adapts display parsing to video character handlers by casting each handler to
 * VideoCharDisplayHandler to get or set display state.
 */
package com.ibm.OS4690;

public class VideoCharDisplayParser extends DisplayParser {

	public static final VideoCharDisplayParser DEFAULT = new VideoCharDisplayParser();
	
	public int get(DMHandler handler) throws HandlerException {
		return ((VideoCharDisplayHandler)handler).get();
	}

	public void set(DMHandler handler, int mode) throws HandlerException {
		((VideoCharDisplayHandler)handler).set(mode);
	}

	public int getDeviceDefaultRetCode() {
		return -2136901769;
	}

}
