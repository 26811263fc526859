package com.ibm.OS4690.jiop;

import com.ibm.OS4690.DeviceAccessDeniedException;
import com.ibm.OS4690.IOPHandlerException;
import com.ibm.OS4690.jiop.util.Assert;
import com.ibm.OS4690.jiop.util.Debug;
import com.ibm.OS4690.jiop.util.OS4690Accessor;
import com.ibm.OS4690.jiop.util.Trace;
import com.ibm.retail.oscommon.POSPlatform;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public final class JIOPBackEnd
{
	// Singleton mode states
	private static final int SINGLETON_MODE_UNKNOWN = -1;
	private static final int SINGLETON_MODE_ON      =  0;
	private static final int SINGLETON_MODE_OFF     =  1;

	private static JIOPBackEnd singleton     = null;
	private static Throwable   singletonConstruction;
	private static int         singletonMode = SINGLETON_MODE_UNKNOWN;

	private Vector jiops = new Vector();

	private IOPInputQueue			queue;
	private StateTableProcessor		processor;
	private ModuloTableProcessor	moduloProcessor;
	private InputSequenceFormatter	inputSequenceFormatter;
	private LabelFormatter			labelFormatter;
	private ScannerControl			scannerControl1;
	private ScannerControl			scannerControl2;
	private KeyboardControl			keyboardControl;
	private KeyEcho					keyEcho;
	private ToneControl				toneControl;
	private KeyLockControl			keyLockControl;
	private LineDisplayControl      lineDisplayControl;
	private Object dispatchThreadLock;

	private Properties jiopProperties;
	private OS4690Accessor.Interface accessor;

	private InputDispatchThread dispatchThread;
	private InputStateTableImage ISTImage;
	private LabelFormatTableImage LFImage;
	private ModuloTableImage MTImage;
	private boolean priorityMode;
	private Vector listeners;    /* IOPReadyListeners, for ready
											   and status events */
	private Vector promptListeners;
	private Vector busyListeners;
	private Vector shutdownListeners;
	private String prompt;
	private ResourceBundle resourceBundle;
	private boolean systemBusy;

	public Trace.Interface trace;
	public Debug           debug;
	public Assert.Interface assert_;
	public char            quoteSubstitute;

	static private Class backEndClass;

	/**
	 * Return a BackEnd using the given OS4690Accessor.
	 * If a BackEnd already exists then its OS4690Accessor
	 * must be identical to the one requested.
	 */
	static public JIOPBackEnd getBackEnd( OS4690Accessor.Interface accessor )
	{
		// Lazily caches this class object and uses it as the lock, so both getBackEnd variants
		// serialize on the same monitor as a static synchronized method would.
		synchronized ( backEndClass != null ?
			backEndClass :
			(backEndClass = classForName("com.ibm.OS4690.jiop.JIOPBackEnd")) )
		{
			// A multi-terminal accessor always gets a fresh, unshared instance; mixing that with
			// an already-created singleton in one JVM is rejected.
			if ( ! accessor.isSingleTerminalEnvironment() )
			{
				if ( singletonMode == SINGLETON_MODE_ON )
				{
					throw new IllegalStateException("Cannot mix virtual with real JIOP.");
				}

				return new JIOPBackEnd( accessor );
			}
			else if ( singletonMode == SINGLETON_MODE_OFF )
			{
				throw new IllegalStateException("Cannot mix real with virtual JIOP.");
			}
			else if ( singletonMode != SINGLETON_MODE_ON )
			{
				// First single-terminal request fixes the singleton and its accessor for the life
				// of the JVM; later calls must pass the same accessor reference.
				singleton = new JIOPBackEnd( accessor );
				// Records the creation call stack so a later conflicting accessor can print where
				// the singleton was first built.
				singletonConstruction =
					new Exception("Construction of implicit interface");
				singletonMode = SINGLETON_MODE_ON;

				return singleton;
			}
			else if ( accessor != singleton.accessor )
			{
				// Prints the stack saved at singleton construction to show which caller
				// established the accessor now in conflict.
				singletonConstruction.printStackTrace();

				throw new IllegalStateException
				    ("Cannot mix OS4690Accessor references in singleton mode.");
			}

			return singleton;
		}
	}

	/**
	 * Return the current BackEnd, or create one with an implicit
	 * OS4690Accessor if none already exists. (In single terminal
	 * mode only)
	 */
	static public JIOPBackEnd getBackEnd()
	{
		// Same lock as getBackEnd(accessor), so the null check and creation cannot race with an
		// explicit accessor request.
		synchronized ( backEndClass != null ?
			backEndClass :
			(backEndClass = classForName("com.ibm.OS4690.jiop.JIOPBackEnd")) )
		{
			// If no singleton instance for this JVM, then make one
			if ( singleton == null )
			{
				// Delegates to getBackEnd(accessor), which applies the singleton-mode checks;
				// throws if the JVM is already running in multi-terminal mode.
				return getBackEnd( OS4690Accessor.getRealTerminalInterface() );
			}

			return singleton;
		}
	}

	/**
	 * JIOPBackEnd Constructor.
	 * Sets up the utility facilities, registers the IOP handler
	 * and creates the input queue.
	 */
	private JIOPBackEnd( OS4690Accessor.Interface accessor )
	{
		// First save the reference to OS4690Accessor so we can
		// use the proper utility classes
		this.accessor = accessor;
		// Properties must be loaded before Debug is created below, since Debug reads them through
		// getProperties.
		jiopProperties = JIOPProperties.getInstance( accessor );

		trace = new Trace.Impl( this );
		assert_ = accessor.getAssert();		

		dispatchThreadLock = new Object();
 
		listeners = new Vector();
		promptListeners = new Vector();
		busyListeners = new Vector();
		shutdownListeners = new Vector();
		resourceBundle = ResourceBundle.getBundle("com.ibm.OS4690.jiop." +
			"JIOPResourceBundle");
		systemBusy = false;

		// Create debug facility
		debug = new Debug( this, "JIOP.debug", getProperties() );

		debug.println( "Construction Java I/O Processor" );

		/* Register the IOP handler. If another handler has already
		 * been registered we receive a DeviceAccessDeniedException.
		 */
		try
		{
			// The bridge holds this partially built instance; queue is still null until the end of
			// the constructor.
			accessor.setIOPHandler( new OS4690Bridge( this ) );
		}
		catch( DeviceAccessDeniedException e )
		{
			// In the primary JVM this is fatal; otherwise it is ignored.
			if ( POSPlatform.isPrimaryJvm() )
			{
				e.printStackTrace();

				throw new RuntimeException
				 ("Failed to register JIOP with DeviceManager!!! " +
	 			  "See previous DeviceAccessDenied call stack.");
			}
		}

		// Set up the input queue
		queue = new IOPInputQueue( this );
	}

	/**
	 * Return the OS4690Accessor reference provided during construction.
	 */
	public OS4690Accessor.Interface getOS4690Accessor()
	{
		return accessor;
	}

	public Properties getProperties()
	{
		return jiopProperties;
	}

	public Vector getScanCodes(int mappedCode){
		KeyboardControl keyControl = getKeyboardControl();
		Vector scanCodes = null;
		if (keyControl != null){
			scanCodes = keyControl.getScanCodes(mappedCode);
		}
		return scanCodes;
	}

	public boolean isScancodeDoubleKey(int scancode){
		KeyboardControl keyControl = getKeyboardControl();
		boolean b = false;
		if (keyControl != null){
			b = keyControl.detectDoubleKeyScancode(scancode);
		}
		return b;
	}

	/**
	 * Determine if the mapped code corresponds to a double key.
	 */
	public boolean isMappedCodeDoubleKey( int mappedCode )
	{
		KeyboardControl      keyControl;
	
		keyControl = getKeyboardControl();
		
		boolean result = false;
		
	    if ( keyControl != null)
			result =  keyControl.detectDoubleKey(mappedCode);
			
		return ( result );
	};
	
	/**
	 * Only mapped code 2 counts as double zero; the keyboard control result is discarded.
	 */
	public boolean isMappedCodeDoubleZeroKey(int mappedCode)
	{
		getKeyboardControl();
		
		boolean result = false;
		
	    if (mappedCode == 2)
			result =  true;
			
		return ( result );
	};
	
	/**
	 * Only mapped code 3 counts as triple zero; the keyboard control result is discarded.
	 */
	public boolean isMappedCodeTripleZeroKey(int mappedCode)
	{
		getKeyboardControl();
		
		boolean result = false;
		
	    if (mappedCode == 3)
			result =  true;
			
		return ( result );
	};
	/**
	 * Called by each JIOProcessor during its construction.
	 */
	void registerJIOProcessor( JIOProcessor newJIOP )
	{
		// this is used to propagate quoteSubstitute to each JIOP
		jiops.addElement( newJIOP );
		// Pushes the current quoteSubstitute to every registered processor, including the new one.
		this.informJIOPsQuote();
	}

	IOPInputQueue getInputQueue()
	{
		return queue;
	}

	StateTableProcessor getTableProcessor()
	{
		return processor;
	}

	InputSequenceFormatter getInputSequenceFormatter()
	{
		return inputSequenceFormatter;
	}

	/**
	 * Register an event listener to be sent an IOPReadyEvent when the JIOP
	 * has completed initialization.
	 * @param jiop This must be equal to the JIOProcessor passed to the
	 *             IOPReadyListeners.
	 * @param listener IOPReadyListeners who wants an IOPReadyEvent
	 *                 sent to them.
	 */
	void addIOPReadyListener( JIOProcessor jiop,
							  IOPReadyListener listener )
	{
		addListener( jiop, listener, listeners );
	}

	/**
	 * Reverse addIOPReadyListener
	 */
	void removeIOPReadyListener( JIOProcessor jiop,
								 IOPReadyListener listener )
	{
		removeListener( jiop, listener, listeners );
	}

	/**
	 * Register an event listener to be sent an PromptChangeEvent when a
	 * prompt is set.
	 * @param jiop This must be equal to the JIOProcessor passed to the
	 *             PromptChangeListener.
	 * @param listener PromptChangeListener who wants a PromptChangeEvent
	 *                 sent to them.
	 */
	void addPromptChangeListener( JIOProcessor jiop,
								  PromptChangeListener listener )
	{
		addListener( jiop, listener, promptListeners );
	}

	/**
	 * Reverse addPromptChangeListener
	 */
	void removePromptChangeListener( JIOProcessor jiop,
									 PromptChangeListener listener )
	{
		removeListener( jiop, listener, promptListeners );
	}

	/**
	 * Register an event listener to be sent a SystemBusyEvent when the
	 * system becomes busy.
	 * @param jiop This must be equal to the JIOProcessor passed to the
	 *             SystemBusyListener.
	 * @param listener SystemBusyListener who wants a SystemBusyEvent
	 *                 sent to them.
	 */
	void addSystemBusyListener( JIOProcessor jiop,
								SystemBusyListener listener )
	{
		addListener( jiop, listener, busyListeners );
	}

	/**
	 * Reverse addSystemBusyListener
	 */
	void removeSystemBusyListener( JIOProcessor jiop,
								   SystemBusyListener listener )
	{
		removeListener( jiop, listener, busyListeners );
	}

	/**
	 * Register an event listener to be notified when the
	 * JIOP shuts down.
	 * @param jiop This must be equal to the JIOProcessor passed to the
	 *             IOPShutdownListener.
	 * @param listener IOPShutdownListener who wants to be
	 *        notified of the shutdown.
	 */
	void addIOPShutdownListener( JIOProcessor jiop,
								 IOPShutdownListener listener )
	{
		addListener( jiop, listener, shutdownListeners );
	}

	/**
	 * Reverse addIOPShutdownListener
	 */
	void removeIOPShutdownListener( JIOProcessor jiop,
									IOPShutdownListener listener )
	{
		removeListener( jiop, listener, shutdownListeners );
	}

	/**
	 * Load the quoteSubstitute.
	 */
	void loadQuoteSubstitute()
	{
		String str = getProperties().getProperty( "JIOP.quoteSubstitute" );

		// Missing or empty property falls back to a double quote; otherwise only the first
		// character is used.
		if ( str == null || str.length() == 0 ) {
			quoteSubstitute = '"';
		} else {
			quoteSubstitute = str.charAt(0);
		}

		informJIOPsQuote();
	}

	// Inserts a space after the first 20 characters of a longer prompt
	String concatenate2x20Prompt(String l1Prompt)
	{
		String origPrompt = l1Prompt;
		String l2Prompt = "";
		if (l1Prompt.length() > 20)
		{
			String l3Prompt = l1Prompt;
			l1Prompt = l3Prompt.substring(0,20);
			l2Prompt = l3Prompt.substring(20);
			l1Prompt = l1Prompt + " " + l2Prompt;
		}
		debug.println("concatenate2x20Prompt - original string " + ":" +
			origPrompt + 
			":, Concatenated string " + ":" + l1Prompt + ":");
		return l1Prompt;
	}


	String getPrompt()
	{
		return prompt;
	}

	boolean isSystemBusy()
	{
		return systemBusy;
	}

	boolean isReady()
	{
		return ( dispatchThread != null );
	}

	/**
	 * Given a key use the KeyboardControl map to get the mapped code.
	 */
	int getMappedKeyCode( int key )
	{
		KeyboardControl kb = getKeyboardControl();
		int mappedCode = 0;

		if ( kb != null )
		{
			mappedCode = kb.getFunctionCode( key );
		}

		return mappedCode;
	}

	int getScanCode( int functionCode )
	{
		KeyboardControl kb = getKeyboardControl();
		int scanCode = -1;

		if ( kb != null )
		{
			scanCode = kb.getScanCode( functionCode );
		}

		return scanCode;
	}

	/**
	 * Load the input state table and create the processors that use it.
	 * A call will throw an exception if there was an error.
	 */
	void loadInputStateTable(String inputStateTableFile)
	throws IOPHandlerException
	{
		// Status events go to IOPReadyListeners, so listeners registered before loading see each
		// load step.
		fireIOPStatusEvent( resourceBundle.getString( "LOADING_IST" ) );

		try {

			// If loading fails, processor, formatter and key echo keep their previous values; only
			// an IOException is mapped to a table-not-found IOPHandlerException.
			ISTImage =
				InputStateTableLoader.load( this, inputStateTableFile );
			processor = new StateTableProcessor( this, ISTImage );
			inputSequenceFormatter = new InputSequenceFormatter( this,
				processor );
			keyEcho = new KeyEcho( this, processor );

		}
		catch ( IOException e )
		{
			trace.caught( this, "Exception loading Input State Table",
							(short) 0, e );

			debug.println( "Throwing IOP exception: IST not found" );

			IOPHandlerException jiopE =
				new IOPHandlerException( inputStateTableFile );
			jiopE.setTableNotFoundRC();

			throw jiopE;
		}

		// Full-screen tables supply their own quote substitute and skip the property, so
		// informJIOPsQuote is not called on this path.
		if(ISTImage.globalParms.isFullScreenIST()){
			quoteSubstitute = ISTImage.fsAttributes.getQuoteSubstitute();
		}
		else
			loadQuoteSubstitute();
	}

	void loadLabelFormatTable(String labelFormatTableFile)
	throws IOPHandlerException
	{
		fireIOPStatusEvent( resourceBundle.getString( "LOADING_LFT" ) );

		try
		{
			LFImage = LabelFormatTableLoader.load( this, labelFormatTableFile );
		}
		catch ( IOException e )
		{
			trace.caught( this, "Loading LF Table", (short) 0, e );

			debug.println( "Throwing IOP exception: LFT not found" );

			IOPHandlerException jiopE =
				new IOPHandlerException( labelFormatTableFile );
			jiopE.setTableNotFoundRC();

			throw jiopE;
		}
	}

	void loadModuloCheckTable( String modCheckTableFile )
	throws IOPHandlerException
	{
		fireIOPStatusEvent( resourceBundle.getString( "LOADING_MCT" ) );

		try
		{
			// The processor is created only if the table loaded, so a failed load leaves any
			// earlier moduloProcessor in place.
			MTImage =	ModuloTableLoader.load( this, modCheckTableFile );
			moduloProcessor = new ModuloTableProcessor( this, MTImage );
		}
		catch ( IOException e )
		{
			trace.caught( this, "Loading MT Table", (short) 0, e );

			debug.println( "Throwing IOP exception: modulo check table" );

			IOPHandlerException jiopE =
				new IOPHandlerException( modCheckTableFile );
			jiopE.setTableNotFoundRC();

			throw jiopE;
		}
	}

	/**
	 * Open the I/O processor: create all device components,
	 * fire the ready event and start the dispatch thread.
	 */
	void open()
	throws IOPHandlerException
	{
		// Requires loadInputStateTable first; startup and the tone control both depend on the
		// loaded table image.
		if (processor == null)
		{
			debug.println( "Throwing IOP exception: IST not loaded" );
			IOPHandlerException e = new IOPHandlerException();
			e.setInputStateTableNotLoadedRC();

			throw e;
		}

		// Initialize:
		if (dispatchThread != null ) {

			debug.println( "Throwing IOP exception: opened twice" );
			IOPHandlerException e = new IOPHandlerException();
			e.setIOPOpenErrorRC();

			throw e;
		}

		// Initialize all components:
		fireIOPStatusEvent( resourceBundle.getString( "CREATE_SCANNER" ) );
		scannerControl1 = new ScannerControl( this, 0 );
		scannerControl2 = new ScannerControl( this, 1 );
		// LFImage may be null here if no label format table was loaded.
		labelFormatter = new LabelFormatter( this, LFImage );

		fireIOPStatusEvent( resourceBundle.getString( "CREATE_KEYBOARD" ) );
		keyboardControl = new KeyboardControl(this);

		fireIOPStatusEvent( resourceBundle.getString( "CREATE_TONE" ) );
		toneControl = new ToneControl(this,processor.getGlobals());

		fireIOPStatusEvent( resourceBundle.getString( "CREATE_KEYLOCK" ) );
		keyLockControl = new KeyLockControl( this );

		fireIOPStatusEvent( "JIOP: creating line display control" );
		lineDisplayControl = new LineDisplayControl( this );

		// Switch terminal keys and screen to Java:
		try
		{
			// Failure to switch keys or screen is only traced; open still continues to the ready
			// event.
			accessor.setTermJavaKeysToJavaPOS();
			debug.println("setTermJavaKeysToJavaPOS ");
			accessor.switchToJavaScreen();
		}
		catch ( Exception e )
		{
			trace.caught( this, "TerminalApplicationServices exception",
			    (short) 0, e );
		}

		// Officially on but not unlocked yet
		fireIOPStatusEvent( resourceBundle.getString( "FIRE_READY" ) );
		// Ready is fired before the processor is unlocked to state 1 and before the dispatch
		// thread starts, so isReady still returns false during iopReady callbacks.
		fireIOPReadyEvent();
		processor.unlockdev( 1 );

		// Load tests
		loadTest();

		// Start threads
		startup();
	}

	/**
	 * Start the input dispatch thread.
	 */
	void startup()
	{
		fireIOPStatusEvent( resourceBundle.getString( "START_THREAD" ) );
		// Setting dispatchThread here is what makes isReady true.
		dispatchThread = new InputDispatchThread( this, queue );
		dispatchThread.addInputFilter( new SystemBusyInputFilter( this,
								ISTImage.ClearSystemBusyFcode ) );
		dispatchThread.start();
	}

	/**
	 * Load the tests
	 */
	void loadTest()
	{
		String str = getProperties().getProperty( "JIOP.TestCode" );

		if ( str == null )
		{
			return;
		}

		try
		{
			// The test class named by JIOP.TestCode is attached to the most recently registered
			// processor; any failure, including no registered processor, is traced and ignored.
			IOPTestCase tc = (IOPTestCase) Class.forName(str).newInstance();

			tc.startTest( (JIOProcessor) jiops.lastElement() );

			debug.println( "Started testcase:" + str );
		}
		catch ( Throwable e )
		{
			// If cannot open test then give up
			trace.caught( this, "loadTests", (short) 0, e );
		}
	}

	/**
	 * Notify the shutdown listeners, stop the dispatch thread
	 * and release the table images.
	 */
	void shutDown( )
	{
		// First send event to listeners
		fireShutdownEvent();

		// Safe to call before open or twice; the thread is ended only once and then cleared.
		if ( dispatchThread != null )
		{
			dispatchThread.end();

			dispatchThread = null;
		}

		// Clearing LFImage and MTImage makes the isLoaded checks report false afterwards;
		// processors built from them are kept.
		ISTImage = null;
		LFImage = null;
		MTImage = null;
	}


	ModuloTableProcessor getModuloTableProcessor()
	{
		return moduloProcessor;
	}

	KeyEcho getKeyEcho()
	{
		return keyEcho;
	}

	LabelFormatter getLabelFormatter()
	{
		return labelFormatter;
	}

	ToneControl getToneControl()
	{
		return toneControl;
	}

	KeyboardControl getKeyboardControl()
	{
		return keyboardControl;
	}

	ScannerControl getScannerControl1()
	{
		return scannerControl1;
	}

	ScannerControl getScannerControl2()
	{
		return scannerControl2;
	}

	KeyLockControl getKeyLockControl()
	{
		return keyLockControl;
	}

	LineDisplayControl getLineDisplayControl()
	{
		return lineDisplayControl;
	}

	void executeAction( Action a )
	{
		assert_.assert__4( a );

		int nextStateId = a.getNextStateId();

		// Handle special next states:
		if ( nextStateId == 0 ) {
			queue.lockDevice( false );
			return;
		}

		// Next state -1 unlocks back to the current state.
		if ( nextStateId == -1 ) {
			processor.unlockToCurrent();
			return;
		}

		// Otherwise, use next state:
		try {
			// Any other value is a state id; unlock failures are traced, not propagated.
			processor.unlockdev( nextStateId );
		} catch ( IOPHandlerException e ) {
			trace.caught( this, "unlock", (short) 0, e );
		}
	}

	/**
	 * Sets JIOP priority mode
	 */
	void setPriorityMode( boolean priorityMode )
	{
		// Already at right mode?
		if ( priorityMode == this.priorityMode ) {
			return;
		}

		// Set mode and notify all clients:
		debug.println( "Priority changing: " + priorityMode );
		this.priorityMode = priorityMode;
		queue.setPriorityMode( priorityMode );
		// Requires the input state table to be loaded, since inputSequenceFormatter is created
		// there.
		inputSequenceFormatter.setPriorityMode( priorityMode );
	}

	/**
	 * Returns JIOP priority mode
	 */
	boolean isPriorityMode()
	{
		// If queue's locked, then priority is off
		if ( getInputQueue().isLocked() )
		{
			debug.println( "isPriority: Queue locked, priority false." );
			return false;
		}

		return priorityMode;
	}

	/**
	 * Get resources
	 */
	ResourceBundle getResources()
	{
		return resourceBundle;
	}

	/**
	 * Tell interested parties when JIOP is ready to roll.
	 *
	 * We use a saved copy of the Vector as the traversal to prevent
	 * synchronizing on this object while the listeners are called.
	 */
	void fireIOPReadyEvent()
	{
		Vector listenersClone = null;

		// Synchronize only during copy
		synchronized ( this )
		{
			// The copy is taken under this object's monitor, the same one addListener and
			// removeListener hold, so callbacks run without the lock and may add or remove
			// listeners.
			listenersClone = (Vector) listeners.clone();
		}

		Enumeration i = listenersClone.elements();

		// Traverse the copied list
		while ( i.hasMoreElements() )
		{
			JIOPListener jiopListener = (JIOPListener) i.nextElement();
			IOPReadyListener listener =
				(IOPReadyListener) jiopListener.listener;
			listener.iopReady( new IOPReadyEvent(jiopListener.jiop()) );
		}
	}


	void fireIOPStatusEvent( String status )
	{
		Vector listenersClone = null;

		synchronized ( this )
		{
			listenersClone = (Vector) listeners.clone();
		}

		Enumeration i = listenersClone.elements();

		while ( i.hasMoreElements() )
		{
			JIOPListener jiopListener = (JIOPListener) i.nextElement();
			IOPReadyListener listener =
				(IOPReadyListener) jiopListener.listener;
			listener.iopStatus( new IOPInitStatus(jiopListener.jiop(),status) );
		}
	}


	/**
	 * Create PromptChangeEvent and send to interested parties.
	 * @param prompt  The string to be displayed
	 * @param row     The row of the prompt
	 * @param column  The column of the prompt
	 */
	void firePromptChangeEvent( String prompt, int row, int column )
	{
		// The line display is updated before listeners hear about the change; this fails if called
		// before open creates the display control.
		lineDisplayControl.displayTextAt(row, column, prompt);
		Vector listenersClone = null;

		synchronized ( this )
		{
			listenersClone = (Vector) promptListeners.clone();
		}

		Enumeration i = listenersClone.elements();

		while ( i.hasMoreElements() )
		{
			JIOPListener jiopListener = (JIOPListener) i.nextElement();
			PromptChangeListener listener =
				(PromptChangeListener) jiopListener.listener;
			listener.promptChanged( new PromptChangeEvent(jiopListener.jiop(),
				prompt, row, column) );
		}
	}

	void fireSystemBusyEvent( int clearSystemBusyFcode )
	{
		Vector listenersClone = null;

		synchronized ( this )
		{
			listenersClone = (Vector) busyListeners.clone();
		}

		Enumeration i = listenersClone.elements();

		while ( i.hasMoreElements() )
		{
			JIOPListener jiopListener = (JIOPListener) i.nextElement();
			SystemBusyListener listener =
				(SystemBusyListener) jiopListener.listener;
			listener.systemBusy( new SystemBusyEvent(jiopListener.jiop(),
				clearSystemBusyFcode) );
		}
	}

	void fireShutdownEvent()
	{
		Vector listenersClone = null;

		synchronized ( this )
		{
			listenersClone = (Vector) shutdownListeners.clone();
		}

		Enumeration i = listenersClone.elements();

		while ( i.hasMoreElements() )
		{
			JIOPListener jiopListener = (JIOPListener) i.nextElement();
			IOPShutdownListener listener =
				(IOPShutdownListener) jiopListener.listener;
			listener.jiopShutdown();
		}
	}


	void setPrompt( char code, int row, int column ) {
		// Logs the previous prompt value, since the field is assigned after this line.
		debug.println( "NEW PROMPT: " + prompt + "Row: " + row +
			 ",Column: " + column );
		prompt = new Character( code ).toString();

		firePromptChangeEvent( prompt, row, column );
	}

	void setPrompt( String prompt, int row, int column ) {
		debug.println( "NEW PROMPT: " + prompt + "Row: " + row +
			 ", Column: " + column );
		this.prompt = prompt;

		firePromptChangeEvent( this.prompt, row, column );
	}

	void setPrompt( int area, String prompt, int row, int column )
	{
		debug.println( "NEW PROMPT: " + prompt + " Area: " +
			 JIOProcessor.displayArea[ area ] +
			 " " + "Row: " + row + ", Column: " + column );

		// Area 3 and non-full-screen tables use row and column unchanged.
		if(!(area == 3) &&
						getTableProcessor().isFullScreenTableLoaded())
		{
			FullScreenAttributes.VideoParms videoParms=
						getTableProcessor().getFullScreenAttributes().
												getVideoParms(area);

			// For 2x20 areas row and column are offsets into the area; without a border they are
			// 1-based, hence the minus 1, e.g. area at row 5 plus row 1 gives 5.
			if(videoParms.is2x20()){
				if(videoParms.hasBorder())
				{
					row = videoParms.getRow() + row;
					column = videoParms.getColumn() + column;
				}
				else
				{
					row = videoParms.getRow() + row - 1;
					column = videoParms.getColumn() + column - 1;
				}
			}
			else{
				if(prompt.length() > 20)
					prompt = concatenate2x20Prompt(prompt);

				if(videoParms.isCentered()){

					// '2' is subtracted from width if field has borders
					// to leave space to adjust prompt string for borders.
					int width = videoParms.getWidth();
					if( videoParms.hasBorder())
						width -= 2;
					// A prompt wider than the area is not centered and starts at the area's left
					// edge.
					int before = 0;
					if(prompt.length() <= width)
						before = (width - prompt.length()) / 2;

					row = videoParms.getRow();
					column = videoParms.getColumn() + before;

					//Account for border
					if( videoParms.hasBorder())
					{
						column ++;
						row ++;
					}
				}else{
					if(videoParms.hasBorder())
					{
						row = videoParms.getRow() + 1;
						column = videoParms.getColumn() + 1;
					}else{
						row = videoParms.getRow();
						column = videoParms.getColumn();
					}
				}
			}
		}

		this.prompt = prompt;
		firePromptChangeEvent( this.prompt, row, column );
	}

	void setISTPrompt( int area, int num )
	{
		// Just set prompt if there is one
		if ( num <= 0 )
		{
			return;
		}

		setPrompt( ISTImage.messages[ num - 1 ],
			ISTImage.displayParms[ num - 1 ].getRow(),
			ISTImage.displayParms[ num - 1 ].getColumn() );
	}

	boolean isLabelFormatTableLoaded()
	{
		return ( LFImage == null ? false : true );
	}

	boolean isModuloCheckTableLoaded()
	{
		return ( MTImage == null ? false : true );
	}

	Object getDispatchThreadLock()
	{
		return dispatchThreadLock;
	}

	// Called when the system busy state changes
	void setSystemBusy( boolean systemBusy )
	{
		// Ignore duplicate calls:
		if ( systemBusy == this.systemBusy )
		{
			return;
		}

		// Set system busy:
		this.systemBusy = systemBusy;

		// Set prompts and send events:
		if ( this.systemBusy )
		{
			debug.println( "System busy on" );
			// Always sound a bad key tone on SYSTEM BUSY
			toneControl.soundBadKey();
			setISTPrompt(2,
							ISTImage.SystemBusyMessage );
			fireSystemBusyEvent( ISTImage.ClearSystemBusyFcode );
		}
		else
		{
			// Clear the prompt:
			debug.println( "System busy off" );

			getKeyEcho().clear();
		}
	}


	/**
	 * Add a listener, together with the JIOProcessor it was
	 * registered for, to the end of the given list.
	 */
	private synchronized void addListener( JIOProcessor jiop,
										   Object listener, Vector list )
	{
		// Add to end of the list:
		JIOPListener jiopListener = new JIOPListener( jiop, listener );
		list.addElement( jiopListener );
	}

	/**
	 * Remove the first matching listener entry from the given list.
	 */
	private synchronized void removeListener( JIOProcessor jiop,
											  Object listener, Vector list )
	{
		// Find in the list and remove:
		int size = list.size();

		// Matching is by reference on both jiop and listener; only the first matching entry is
		// removed, so duplicate registrations need one remove each.
		for ( int i = 0; i < size; ++ i ) {
			JIOPListener jiopListener = (JIOPListener) list.elementAt(i);

			if ( jiopListener.jiop == jiop && jiopListener.listener == listener )
			{
				list.removeElementAt( i );
				break;
			}
		}
	}

	private void informJIOPsQuote(){

		for (int i = 0; i < jiops.size() ;i++) {
			JIOProcessor temp = ((JIOProcessor)jiops.elementAt(i));
			// Writes the field directly on each processor; called on registration and after the
			// quote substitute is loaded.
			temp.quoteSubstitute = quoteSubstitute;
		}
	}


	/**
	 * Private class to keep track of who asked for what
	 * and for whom. If it was a directed call then jiop
	 * will equal that jiop; otherwise jiop will equal null.
	 */
	private class JIOPListener
	{
		public JIOProcessor jiop;
		public Object listener;

		public JIOPListener( JIOProcessor jiop, Object listener )
		{
			this.jiop = jiop;
			this.listener = listener;
		}

		// Return this JIOP if non-null, otherwise
		// default to last defined JIOProcessor
		public JIOProcessor jiop()
		{
			// Throws NoSuchElementException if no processor has been registered yet.
			return jiop != null ? jiop : (JIOProcessor) jiops.lastElement();
		}
	}


	static Class classForName( String clazzName )
	{
		try
		{
			return Class.forName( clazzName );
		}
		catch ( ClassNotFoundException e )
		{
			// Turns the checked exception into an Error, so static callers need no throws clause.
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}
}
