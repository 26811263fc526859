package com.ibm.tss;

/**
 * The ApplicationLoaderHandler is responsible for providing the interface into the Application Loader functionality
 * that is supported by the platform that this handler is running on.
 * 
 */
public interface ApplicationLoaderHandler {

    /**
     * Add an {@link ApplicationLoaderDataListener} to this 
     * handler.   The handler dispatches events received to any 
     * listener that is registered to receive them.   The only 
     * limitation is the application may only register itself 
     * once to each listener event type.
     * 
     * In the terminal environment the return code set will be
     * cleared upon indication that the first listener is added.
     * The value associated to the return code identifiers on the
     * return code is unknown.<br>
     * <p>
     * <h3>Terminal notes:</h3>
     * <p>
     * A return code is returned when an application loader problem is 
     * encountered, this code will be meaningful or not depending on how
     * the Transaction Services Subsystem was installed.
     * 
     * @param client The ApplicationLoaderDataListener to add.
     * @param listener Event identifier for which data is being requested.
     *   
     * @exception TSSException Data not available for the request reported.
     */
    void addApplicationLoaderDataListener(ApplicationLoaderDataListener client, int listener) throws TSSException;

    /**
     * Remove the specified ApplicationLoaderDataListener from all events it 
     * is registered to receive.
     * 
     * @param client The ApplicationLoaderDataListener to remove.
     */
    void removeApplicationLoaderDataListener(ApplicationLoaderDataListener client);

    /**
     * Provide a return code to the application loader for the platform.   The 
     * return code for the application loader is provided to the operating system
     * by the Application Loader as when THIS call returns.   It is left up to 
     * the application to determine what the correct return code is and when the
     * Application Loader needs to be notified.
     * 
     * @param command Application loader command for which the return code is being registerd.
     * @param returnCode Return code for the specified command.
     * @param reason Reason code associated to the return code.
     *   Additional interface specific values should be located within the
     *   interface using the return code.
     */
    void ApplicationLoaderReturnCode(int command, int returnCode, int reason);

}
