/*
 * Wraps a javax.comm serial port so that registered hooks can intercept, rewrite or answer its
 * operations before the wrapped port sees them. Most overridden SerialPort and CommPort methods
 * put their arguments in an Object array and run the hooks in the order they were added, either
 * through invokeHookers or through an inline copy of that loop. When no hook marks the call
 * consumed, they fall through to the wrapped port, reading the arguments back from the array so
 * that a hook's rewrites take effect. Each constructor caches reflective Method handles that name
 * the intercepted operation for the hooks. It then registers the manager as the wrapped port's
 * event listener, so serialEvent passes each event through the hooks before the client's own
 * listener sees it. The device-name constructor first maps a logical name, through a device map
 * file, to a physical COM port or to an emulator.
 */
package com.ibm.retail.AEF.io;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.TooManyListenersException;

import javax.comm.CommPortIdentifier;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;

import org.apache.commons.logging.Log;

/**
 * Provides a class that can "hook" serial port capabilities.
 * Construct with an existing SerialPort.
 *
 * Extends SerialPort
 * "Coupled" to SerialPortEmulator and SerialPortHook
 *
 * When a SerialPortHook is added, this class's
 * javax.comm.SerialPort interface functions are subsumed by the hook.
 * This can be used to intercept I/O to and from a serial port.
 */
public class SerialPortManager extends SerialPort implements SerialPortEventListener, SerialPortAccessor {

    public static final String COPYRIGHT =
      "\n\nLicensed Materials - Property of Acme\n" +
      "5639-P49 \n" +
      "(C) Copyright Acme 2004. All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme.\n\n";

    /**
     * The wrapped port that receives each call no hook consumes. It is a real SerialPort or an
     * emulator. The private constructor leaves it null when it can neither open nor create one.
     */
    private javax.comm.SerialPort
            serialPort = null;

    /**
     * Hooks in the order they were added, which is also the order they are consulted; the first
     * one that sets the consumed flag stops the walk. The list object itself is the lock for
     * iteration, add and remove, so another thread adding or removing a hook blocks until the
     * current walk finishes.
     */
    private ArrayList
            serialPortHookers = new ArrayList();

    private OutputStream
            outputStream,
            realOutputStream;

    private InputStream
            inputStream,
            realInputStream;

    /**
     * The client's single event listener. It is stored here rather than on the wrapped port,
     * because the wrapped port's one listener slot is taken by this manager; serialEvent forwards
     * events to it.
     */
    private SerialPortEventListener
            serialPortEventListener = null;

    /**
     * Record what the client last requested through this manager's notifyOn methods. They start
     * false even though each constructor enables all ten event types on the wrapped port directly,
     * so no event reaches the client listener until the client turns at least one type on here.
     */
    private boolean
            wantsNotifyOnDataAvailable = false,
            wantsNotifyOnOutputEmpty = false,
            wantsNotifyOnCTS = false,
            wantsNotifyOnDSR = false,
            wantsNotifyOnRingIndicator = false,
            wantsNotifyOnCarrierDetect = false,
            wantsNotifyOnOverrunError = false,
            wantsNotifyOnParityError = false,
            wantsNotifyOnFramingError = false,
            wantsNotifyOnBreakInterrupt = false;

    /**
     * Reflective handles for the intercepted operations, resolved per instance in the
     * constructors. Each is passed to the hooks together with the argument array, so a hook can
     * tell which operation it is seeing. If a lookup fails, that handle and every later one in the
     * mapping block stay null.
     */
    private Method
         serialEventMethod,
         getBaudRateMethod,
         getDataBitsMethod,
         getStopBitsMethod,
         getParityMethod,
         sendBreakMethod,
         setFlowControlModeMethod,
         getFlowControlModeMethod,
         setSerialPortParamsMethod,
         setDTRMethod,
         isDTRMethod,
         setRTSMethod,
         isRTSMethod,
         isCTSMethod,
         isDSRMethod,
         isRIMethod,
         isCDMethod,
         addEventListenerMethod,
         removeEventListenerMethod,
         notifyOnDataAvailableMethod,
         notifyOnOutputEmptyMethod,
         notifyOnCTSMethod,
         notifyOnDSRMethod,
         notifyOnRingIndicatorMethod,
         notifyOnCarrierDetectMethod,
         notifyOnOverrunErrorMethod,
         notifyOnParityErrorMethod,
         notifyOnFramingErrorMethod,
         notifyOnBreakInterruptMethod,
         getNameMethod,
         toStringMethod,
         getInputStreamMethod,
         getOutputStreamMethod,
         closeMethod,
         enableReceiveThresholdMethod,
         disableReceiveThresholdMethod,
         isReceiveThresholdEnabledMethod,
         getReceiveThresholdMethod,
         enableReceiveTimeoutMethod,
         disableReceiveTimeoutMethod,
         isReceiveTimeoutEnabledMethod,
         getReceiveTimeoutMethod,
         enableReceiveFramingMethod,
         disableReceiveFramingMethod,
         isReceiveFramingEnabledMethod,
         getReceiveFramingByteMethod,
         setInputBufferSizeMethod,
         getInputBufferSizeMethod,
         setOutputBufferSizeMethod,
         getOutputBufferSizeMethod;

    /**
     * When true, mapDeviceName prints the lookup result to standard output.
     */
    private boolean debug = false;

    protected static final Log log = LogManager.getLog();
    /**
     * Construct with an existing SerialPort or SerialPortEmulator.
     * All functions will be sent to the systemSerialPort unless
     * a SerialPortHook claims the function.
     *
     * @param systemSerialPort An existing SerialPort or SerialPortEmulator
     */
    public SerialPortManager(SerialPort systemSerialPort) {

        // Stored first because the listener registration below and every forwarding method
        // dereference it.
        serialPort = systemSerialPort;

        // map methods
        try {
            // Each lookup resolves its declaring class through classForName once and caches it in
            // a static field, so later lookups in this and later instances reuse it. serialEvent
            // is the only handle resolved against this class, because it is a listener method and
            // not a SerialPort method.
            serialEventMethod =
               (serialPortManagerClass != null ? serialPortManagerClass : (serialPortManagerClass = classForName("com.ibm.retail.AEF.io.SerialPortManager")))
                  .getMethod("serialEvent",
                             new Class[] {
                               serialPortEventClass != null ? serialPortEventClass : (serialPortEventClass = classForName("javax.comm.SerialPortEvent"))
                             });

            // Looked up on javax.comm.SerialPort rather than on this subclass, so the handle names
            // the SerialPort declaration of the operation.
            getBaudRateMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                  .getMethod("getBaudRate",
                              new Class[] { });

            getDataBitsMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                  .getMethod("getDataBits",
                             new Class[] { });

            getStopBitsMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                  .getMethod("getStopBits",
                             new Class[] { });

            getParityMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                  .getMethod("getParity",
                             new Class[] { });

            // Parameter lists use Integer.TYPE and Boolean.TYPE because getMethod matches
            // primitive parameters only by their primitive class objects; passing Integer.class
            // here would raise NoSuchMethodException.
            sendBreakMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                  .getMethod("sendBreak",
                             new Class[] {
                                Integer.TYPE
                             });

            setFlowControlModeMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                  .getMethod("setFlowControlMode",
                             new Class[] {
                                 Integer.TYPE
                             });

            getFlowControlModeMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                  .getMethod("getFlowControlMode",
                             new Class[] { });

            // The four int parameter types must appear in declaration order (baud rate, data bits,
            // stop bits, parity) for getMethod to find the four-argument overload.
            setSerialPortParamsMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                   .getMethod("setSerialPortParams",
                              new Class[] {
                                Integer.TYPE,
                                Integer.TYPE,
                                Integer.TYPE,
                                Integer.TYPE
                              });

            setDTRMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("setDTR",
                                 new Class[] {
                                    Boolean.TYPE
                                 });

            isDTRMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("isDTR",
                                 new Class[] { });

            setRTSMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                 .getMethod("setRTS",
                            new Class[] {
                              Boolean.TYPE
                            });

            isRTSMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("isRTS",
                                 new Class[] { });

            isCTSMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("isCTS",
                                 new Class[] { });

            isDSRMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("isDSR",
                                 new Class[] { });

            isRIMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("isRI",
                                 new Class[] { });

            isCDMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("isCD",
                                 new Class[] { });

            // The parameter type is the listener interface, matching the addEventListener
            // signature that this class overrides.
            addEventListenerMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                 .getMethod("addEventListener",
                            new Class[] {
                              serialPortEventListenerClass != null ? serialPortEventListenerClass : (serialPortEventListenerClass = classForName("javax.comm.SerialPortEventListener"))
                            });

            removeEventListenerMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("removeEventListener",
                                 new Class[] { });

            notifyOnDataAvailableMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("notifyOnDataAvailable",
                                 new Class[] {
                                    Boolean.TYPE
                                 });

            notifyOnOutputEmptyMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
             .getMethod("notifyOnOutputEmpty",
                        new Class[] {
                          Boolean.TYPE
                        });

            notifyOnCTSMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("notifyOnCTS",
                                 new Class[] {
                                    Boolean.TYPE
                                 });

            notifyOnDSRMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
             .getMethod("notifyOnDSR",
                        new Class[] {
                          Boolean.TYPE
                        });

            notifyOnRingIndicatorMethod =
              (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("notifyOnRingIndicator",
                                 new Class[] {
                                     Boolean.TYPE
                                 });

            notifyOnCarrierDetectMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("notifyOnCarrierDetect",
                                 new Class[] {
                                    Boolean.TYPE
                                 });

            notifyOnOverrunErrorMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("notifyOnOverrunError",
                                 new Class[] {
                                    Boolean.TYPE
                                 });

            notifyOnParityErrorMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("notifyOnParityError",
                                 new Class[] {
                                    Boolean.TYPE
                                 });

            notifyOnFramingErrorMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
              .getMethod("notifyOnFramingError",
                         new Class[] {
                           Boolean.TYPE
                         });

            notifyOnBreakInterruptMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
              .getMethod("notifyOnBreakInterrupt",
                         new Class[] {
                           Boolean.TYPE
                         });


            // The remaining operations are declared on javax.comm.CommPort, the superclass of
            // SerialPort, so they are looked up there.
            getNameMethod =
              (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                .getMethod("getName",
                           new Class[] { });

            toStringMethod =
              (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                .getMethod("toString",
                           new Class[] { });

            getInputStreamMethod =
                 (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                   .getMethod("getInputStream",
                              new Class[] { });

            getOutputStreamMethod =
                 (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                   .getMethod("getOutputStream",
                              new Class[] { });

            closeMethod =
                 (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                   .getMethod("close",
                              new Class[] { });

            enableReceiveThresholdMethod =
                (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                  .getMethod("enableReceiveThreshold",
                             new Class[] {
                                Integer.TYPE
                             });

            disableReceiveThresholdMethod =
                 (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                   .getMethod("disableReceiveThreshold",
                              new Class[] { });

            isReceiveThresholdEnabledMethod =
                 (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                   .getMethod("isReceiveThresholdEnabled",
                              new Class[] { });

            getReceiveThresholdMethod =
                (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                  .getMethod("getReceiveThreshold",
                             new Class[] { });

            enableReceiveTimeoutMethod =
                 (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                   .getMethod("enableReceiveTimeout",
                              new Class[] {
                                 Integer.TYPE
                              });

            disableReceiveTimeoutMethod =
                (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                  .getMethod("disableReceiveTimeout",
                             new Class[] { });

            isReceiveTimeoutEnabledMethod =
              (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                .getMethod("isReceiveTimeoutEnabled",
                           new Class[] { });

            getReceiveTimeoutMethod =
               (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                 .getMethod("getReceiveTimeout",
                            new Class[] { });

            enableReceiveFramingMethod =
                 (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                   .getMethod("enableReceiveFraming",
                              new Class[] {
                                 Integer.TYPE
                              });

            disableReceiveFramingMethod =
                 (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                   .getMethod("disableReceiveFraming",
                              new Class[] { });

            isReceiveFramingEnabledMethod =
               (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                 .getMethod("isReceiveFramingEnabled",
                            new Class[] { });

            getReceiveFramingByteMethod =
                (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                  .getMethod("getReceiveFramingByte",
                             new Class[] { });

            setInputBufferSizeMethod =
                 (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                   .getMethod("setInputBufferSize",
                              new Class[] {
                                 Integer.TYPE
                              });

            getInputBufferSizeMethod =
                 (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                   .getMethod("getInputBufferSize",
                              new Class[] { });

            setOutputBufferSizeMethod =
                (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                  .getMethod("setOutputBufferSize",
                             new Class[] {
                                Integer.TYPE
                             });

            getOutputBufferSizeMethod =
                 (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                   .getMethod("getOutputBufferSize",
                              new Class[] { });

        } catch (NoSuchMethodException nsme) {
            // A failed lookup is only logged and construction continues; a hook then receives a
            // null Method for any operation whose handle was never set.
            if(log.isWarnEnabled()) {
                log.trace("NoSuchMethodException while mapping methods.");
            }
        }

        // The listener registration comes first in this try. If the wrapped port already has a
        // listener, the exception skips every notifyOn call below, and the wrapped port keeps its
        // earlier event settings.
        try {
            // Makes this manager the wrapped port's listener, so each hardware event passes
            // through serialEvent and the hooks before the client listener sees it.
            serialPort.addEventListener(this);
            // All ten event types are enabled on the wrapped port up front, so hooks can see every
            // event. Whether the client listener also gets them depends only on the wantsNotifyOn
            // flags.
            serialPort.notifyOnDataAvailable(true);
            serialPort.notifyOnOutputEmpty(true);
            serialPort.notifyOnCTS(true);
            serialPort.notifyOnDSR(true);
            serialPort.notifyOnRingIndicator(true);
            serialPort.notifyOnCarrierDetect(true);
            serialPort.notifyOnOverrunError(true);
            serialPort.notifyOnParityError(true);
            serialPort.notifyOnFramingError(true);
            serialPort.notifyOnBreakInterrupt(true);
        } catch (TooManyListenersException tmlx) {
            if(log.isWarnEnabled()) {
                log.trace("TooManyListenersException during notifyOn.");
            }
        }
    } // constructor

    /**
     * Construct with the name of device.
     * If the mapped device name starts with "COM" open it through CommPortIdentifier.
     * If the mapped device name is "EMULATOR", use a SerialPortEmulator as the serialPort
     * @param deviceName Name of the device to open
     */
    private SerialPortManager(String deviceName) {

        // Resolves the logical name through the device map. An empty result, from a missing file
        // or an unlisted device, matches neither branch below and is logged as an unknown mapping.
        String mappedDeviceName = mapDeviceName(deviceName);

        // Mapped names come back upper-cased, so this prefix test and the EMULATOR test do not
        // depend on the case used in the map file.
        if (mappedDeviceName.startsWith("COM")) {
            Enumeration portList = null;
            CommPortIdentifier portId = null, portIdentifier = null;

            // Get a listing of all ports as we search for this one
            portIdentifier = null;
            // Enumerates every port the javax.comm driver knows about; only serial ports are
            // compared by name in the loop.
            portList = CommPortIdentifier.getPortIdentifiers();

            // walk thru each port
            while ((portList.hasMoreElements()) && (portIdentifier == null)) {
                portId = (CommPortIdentifier) portList.nextElement();

                // We only care about serial
                if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL) {
                    // Is this our port?
                    if (portId.getName().equals(mappedDeviceName)) {
                        // The name comparison is exact and case-sensitive, so the driver's port
                        // name must equal the upper-cased mapped name, for example COM1. The first
                        // serial port that matches is used.
                        portIdentifier = portId;

                        // Break out of loop
                        break;
                    } // name matches
                }
           } // while

            // Did we find the port?
            if (portIdentifier == null) {
                if(log.isWarnEnabled()) {
                    log.trace("Device not found: " + mappedDeviceName);
                }
            } else {
                // Port found, try to open it
                try {
                    // Opens the port under the owner name SerialPortManager and blocks up to 2000
                    // milliseconds for it to become available. If it stays in use, the exception
                    // is logged and serialPort remains null.
                    serialPort = (javax.comm.SerialPort) portIdentifier.open("SerialPortManager", 2000);
                } catch(PortInUseException puix) {
                    if(log.isWarnEnabled()) {
                        log.trace("PortInUseException during open.");
                    }
                }
            } // portIdentifier != null

        } else if(mappedDeviceName.equals("EMULATOR")) {
            // EMULATOR selects a software SerialPortEmulator in place of hardware; it is used
            // through the same SerialPort interface.
            serialPort = new SerialPortEmulator();
        } else if(log.isWarnEnabled()) {
          log.trace("Unknown mapping device: " + mappedDeviceName);
        }

        // Construction does not stop when no port was obtained; this step only logs.
        if(serialPort == null) {
            if(log.isWarnEnabled()) {
                log.trace("Unable to create serial port instance");
            }
        }

        // map methods
        try {
            // This block mirrors the public constructor's mapping one for one. A change to the set
            // of intercepted operations has to be made in both constructors, or instances built by
            // name will hand hooks different handles.
            serialEventMethod =
               (serialPortManagerClass != null ? serialPortManagerClass : (serialPortManagerClass = classForName("com.ibm.retail.AEF.io.SerialPortManager")))
                 .getMethod("serialEvent",
                            new Class[] {
                              serialPortEventClass != null ? serialPortEventClass : (serialPortEventClass = classForName("javax.comm.SerialPortEvent"))
                            });

            getBaudRateMethod =
                (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                  .getMethod("getBaudRate",
                             new Class[] { });

            getDataBitsMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                  .getMethod("getDataBits",
                             new Class[] { });

            getStopBitsMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                  .getMethod("getStopBits",
                             new Class[] { });

            getParityMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                  .getMethod("getParity",
                             new Class[] { });

            sendBreakMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                  .getMethod("sendBreak",
                             new Class[] {
                                Integer.TYPE
                             });

            setFlowControlModeMethod =
                (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                  .getMethod("setFlowControlMode",
                             new Class[] {
                                 Integer.TYPE
                             });

            getFlowControlModeMethod =
                (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                  .getMethod("getFlowControlMode",
                             new Class[] { });

            setSerialPortParamsMethod =
                (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                  .getMethod("setSerialPortParams",
                             new Class[] {
                               Integer.TYPE,
                               Integer.TYPE,
                               Integer.TYPE,
                               Integer.TYPE
                             });

            setDTRMethod =
                (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("setDTR",
                                 new Class[] {
                                    Boolean.TYPE
                                 });

            isDTRMethod =
                (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("isDTR",
                                 new Class[] { });

            setRTSMethod =
                (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("setRTS",
                                 new Class[] {
                                    Boolean.TYPE
                                 });

            isRTSMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("isRTS",
                                 new Class[] { });

            isCTSMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("isCTS",
                                 new Class[] { });

            isDSRMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("isDSR",
                                 new Class[] { });

            isRIMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("isRI",
                                 new Class[] { });

            isCDMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("isCD",
                                 new Class[] { });

            addEventListenerMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                 .getMethod("addEventListener",
                            new Class[] {
                              serialPortEventListenerClass != null ? serialPortEventListenerClass : (serialPortEventListenerClass = classForName("javax.comm.SerialPortEventListener"))
                            });

            removeEventListenerMethod =
                (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("removeEventListener",
                                 new Class[] { });

            notifyOnDataAvailableMethod =
                (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("notifyOnDataAvailable",
                                 new Class[] {
                                    Boolean.TYPE
                                 });

            notifyOnOutputEmptyMethod =
                (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                  .getMethod("notifyOnOutputEmpty",
                             new Class[] {
                               Boolean.TYPE
                             });

            notifyOnCTSMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("notifyOnCTS",
                                 new Class[] {
                                    Boolean.TYPE
                                 });

            notifyOnDSRMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                  .getMethod("notifyOnDSR",
                             new Class[] {
                               Boolean.TYPE
                             });

            notifyOnRingIndicatorMethod =
                  (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("notifyOnRingIndicator",
                                 new Class[] {
                                     Boolean.TYPE
                                 });

            notifyOnCarrierDetectMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("notifyOnCarrierDetect",
                                 new Class[] {
                                    Boolean.TYPE
                                 });

            notifyOnOverrunErrorMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("notifyOnOverrunError",
                                 new Class[] {
                                    Boolean.TYPE
                                 });

            notifyOnParityErrorMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                      .getMethod("notifyOnParityError",
                                 new Class[] {
                                    Boolean.TYPE
                                 });

            notifyOnFramingErrorMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                  .getMethod("notifyOnFramingError",
                             new Class[] {
                               Boolean.TYPE
                             });

            notifyOnBreakInterruptMethod =
               (serialPortClass != null ? serialPortClass : (serialPortClass = classForName("javax.comm.SerialPort")))
                  .getMethod("notifyOnBreakInterrupt",
                             new Class[] {
                               Boolean.TYPE
                             });


            getNameMethod =
              (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                .getMethod("getName",
                           new Class[] { });

            toStringMethod =
              (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                .getMethod("toString",
                           new Class[] { });

            getInputStreamMethod =
                  (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                   .getMethod("getInputStream",
                              new Class[] { });

            getOutputStreamMethod =
               (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                   .getMethod("getOutputStream",
                              new Class[] { });

            closeMethod =
               (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                   .getMethod("close",
                              new Class[] { });

            enableReceiveThresholdMethod =
                (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                  .getMethod("enableReceiveThreshold",
                             new Class[] {
                                Integer.TYPE
                             });

            disableReceiveThresholdMethod =
                 (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                   .getMethod("disableReceiveThreshold",
                              new Class[] { });

            isReceiveThresholdEnabledMethod =
                 (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                   .getMethod("isReceiveThresholdEnabled",
                              new Class[] { });

            getReceiveThresholdMethod =
                (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                  .getMethod("getReceiveThreshold",
                             new Class[] { });

            enableReceiveTimeoutMethod =
                 (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                   .getMethod("enableReceiveTimeout",
                              new Class[] {
                                 Integer.TYPE
                              });

            disableReceiveTimeoutMethod =
                (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                  .getMethod("disableReceiveTimeout",
                             new Class[] { });

            isReceiveTimeoutEnabledMethod =
              (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                .getMethod("isReceiveTimeoutEnabled",
                           new Class[] { });

            getReceiveTimeoutMethod =
               (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                 .getMethod("getReceiveTimeout",
                            new Class[] { });

            enableReceiveFramingMethod =
                 (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                   .getMethod("enableReceiveFraming",
                              new Class[] {
                                 Integer.TYPE
                              });

            disableReceiveFramingMethod =
                 (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                   .getMethod("disableReceiveFraming",
                              new Class[] { });

            isReceiveFramingEnabledMethod =
               (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                 .getMethod("isReceiveFramingEnabled",
                            new Class[] { });

            getReceiveFramingByteMethod =
                (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                  .getMethod("getReceiveFramingByte",
                             new Class[] { });

            setInputBufferSizeMethod =
                 (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                   .getMethod("setInputBufferSize",
                              new Class[] {
                                 Integer.TYPE
                              });

            getInputBufferSizeMethod =
                 (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                   .getMethod("getInputBufferSize",
                              new Class[] { });

            setOutputBufferSizeMethod =
                (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                  .getMethod("setOutputBufferSize",
                             new Class[] {
                                Integer.TYPE
                             });

            getOutputBufferSizeMethod =
                 (commPortClass != null ? commPortClass : (commPortClass = classForName("javax.comm.CommPort")))
                   .getMethod("getOutputBufferSize",
                              new Class[] { });

        } catch (NoSuchMethodException nsme) {
            if(log.isWarnEnabled()) {
                log.trace("NoSuchMethodException while mapping methods.");
            }
        }

        // Registers this manager on whichever port was obtained above, with the same all-types
        // event setup as the public constructor.
        try {
            serialPort.addEventListener(this);
            serialPort.notifyOnDataAvailable(true);
            serialPort.notifyOnOutputEmpty(true);
            serialPort.notifyOnCTS(true);
            serialPort.notifyOnDSR(true);
            serialPort.notifyOnRingIndicator(true);
            serialPort.notifyOnCarrierDetect(true);
            serialPort.notifyOnOverrunError(true);
            serialPort.notifyOnParityError(true);
            serialPort.notifyOnFramingError(true);
            serialPort.notifyOnBreakInterrupt(true);
        } catch (TooManyListenersException tmlx) {
            if(log.isWarnEnabled()) {
                log.trace("TooManyListenersException during notifyOn.");
            }
        }

    } // constructor

    /**
     * This function will find the mapping specified in devmap.dat
     * @param deviceName - Device
     * @return mapped device name
     */
    public String mapDeviceName(String deviceName) {
		FileReader devMap = null;
		String mappedDeviceName;
		// The map is read with a single read call into this buffer, so at most the first 100
		// characters of the file are considered. Slots the read does not fill keep their default
		// NUL character.
		char [] inBuf = new char[100];
		int nextDev = 0;

		try {
			// The map file is opened from a fixed absolute path. If it cannot be opened, the
			// method returns an empty string at once, and the caller treats the device as unknown.
			devMap = new FileReader("c:\\devmap.dat");
		} catch (Exception ex) { 
            // no or bad devmap.dat file
            return("");
        }

        // Both the device name and the buffer are upper-cased, so the lookup ignores case.
        deviceName = deviceName.toUpperCase();

		try {
			devMap.read(inBuf);
			String sBuff = new String(inBuf);
			// trim strips every character at or below the space character, so it removes the
			// trailing NUL padding left in the buffer as well as whitespace.
			sBuff = sBuff.trim().toUpperCase();
			// Each pass examines the text from the start of one line. Example map text: SCANNER
			// COM1, newline, PRINTER EMULATOR, with deviceName printer. The first pass fails; the
			// newline is at index 12, so nextDev becomes 13, and the second pass matches PRINTER.
			while (true) {
				String line = sBuff.substring(nextDev);
				// Matching is by prefix, and the first matching line wins. A name that is the
				// start of a longer listed name, such as SCAN for SCANNER, therefore matches that
				// line.
				if (line.startsWith(deviceName)) {
					// The mapped name starts after the first space and runs to the end of the
					// whole buffer. If the matching line has no space, the first space of a later
					// line is used; if no space remains at all, indexOf returns -1 and the whole
					// remaining text is taken.
					int dev = line.indexOf(' ');
					mappedDeviceName = line.substring(dev+1);
					break;
				}	
				// Moves to the character after the next newline. When no newline remains, every
				// line has been tried and the device is not listed.
				int nextLine = sBuff.indexOf("\n",nextDev);
				if (nextLine < 0) {
					// device not listed
					mappedDeviceName = "";
					break;
				}
				nextDev = nextLine + 1;
			} // end while
		} catch (Exception ex) {
			// Any read or parse failure also yields an empty name, which callers handle the same
			// way as an unlisted device.
			mappedDeviceName= "";
		}
		// if there is a newline at the end		
		if (mappedDeviceName.indexOf("\n") > 0) {
			// Keeps only the first line of the match. For SCANNER above, COM1 followed by the rest
			// of the file becomes COM1. A carriage return left by CRLF line endings is removed by
			// the final trim.
			mappedDeviceName = mappedDeviceName.substring(0,mappedDeviceName.indexOf("\n"));
		}
		if (debug) System.out.println("SPM: Mapped device name from: " + deviceName + " to: " + mappedDeviceName);
		// Trimmed and upper-cased again, so callers can compare the result directly against the
		// COM prefix and EMULATOR.
		return mappedDeviceName.trim().toUpperCase();		

	} /* mapDeviceName */



    /**
     * Invoke all the hookers.
     * Iterate through ArrayList of SerialPortHook's.
     * Invoke the specified functionality.
     *
     * @param retVal Function from the hooker will deposit boolean here
     * reflecting whether or not this function should be consumed entirely
     * (i.e., if the real serial port should not be touched).
     *
     * @return Something or nothing from the hooker, after invoke is called.
     */
   public Object invokeHookers(boolean retVal[], Method method, Object[] args) {

        // Holds the result of the last hook that ran, whether or not it consumed the call. Callers
        // use it only when the consumed flag is set.
        Object
          realRetVal = null;

        SerialPortHook
          sph = null;

        // The walk runs under the list's lock. Hook invocations are therefore serialized across
        // threads and across all intercepted operations, and a hook that blocks delays every other
        // intercepted call.
        synchronized(serialPortHookers) {

            // walk thru each hooker
            for(int hook = 0; hook < serialPortHookers.size(); hook++) {

                sph = (SerialPortHook) serialPortHookers.get(hook);

                try {
                     // Every hook shares the same flag array and the same argument array. A hook
                     // can therefore rewrite arguments for later hooks and for the wrapped port,
                     // and callers read them back from args after this returns.
                     realRetVal = sph.invoke(retVal, method, args);
                } catch(Throwable t) {
                    // Any Throwable from a hook is logged and dropped, so a failing hook neither
                    // stops the walk nor reaches the caller. Methods that must surface a checked
                    // exception run their own loop instead of this one.
                    if(log.isWarnEnabled()) {
                        log.trace("Throwable occured from invoke.");
                    }
                }

                // The first hook that sets the flag ends the walk; later hooks are not consulted
                // for this call.
                if(retVal[0]) {
                    break;
                }
            } // hook
        } // synchronized

        // With no hooks registered this is null and the flag stays false, so every caller falls
        // through to the wrapped port.
        return realRetVal;
    } // invoke hookers

    //
    // SerialPortEventListener methods
    //

    /**
     * Serial event.  This is the callback interface for serial port listener.
     * invoke all the hookers of serialEvent.
     * If none of them set the value to true, then call the
     * serialPortEventListener, that is if the listener is not null
     * and the user asked for at least one kind of notification.
     */

    public void serialEvent(SerialPortEvent spe) {

        // Events from the wrapped port arrive here because the constructors registered this
        // manager as its listener.
        boolean[] retVal = { false };
        Object[] args = {spe};
        // A hook can swallow the event by consuming it. It can also put a different
        // SerialPortEvent in args[0], which is then what the client listener receives.
        invokeHookers(retVal, serialEventMethod, args);
        if (!retVal[0] && serialPortEventListener != null ) {
            spe = (SerialPortEvent) args[0];
            spe.getEventType();
            // Forwarding is all-or-nothing. If the client enabled any one type through this
            // manager, every event the wrapped port delivers is passed on, not only events of the
            // enabled types.
            if (wantsNotifyOnBreakInterrupt
            ||  wantsNotifyOnCarrierDetect
            ||  wantsNotifyOnCTS
            ||  wantsNotifyOnDataAvailable
            ||  wantsNotifyOnDSR
            ||  wantsNotifyOnFramingError
            ||  wantsNotifyOnOverrunError
            ||  wantsNotifyOnOutputEmpty
            ||  wantsNotifyOnParityError
            ||  wantsNotifyOnRingIndicator) {
                serialPortEventListener.serialEvent(spe);
            }
        }

    }

    public SerialPortEventListener getSerialPortEventListener() {
        return serialPortEventListener;
    }

    public SerialPort getSerialPort() {
        // Returns the wrapped port itself, so calls made on it bypass every hook and leave the
        // wantsNotifyOn flags unchanged.
        return serialPort;
    }

    /**
     * Adds this serial port hook to the list.
     */
    public void addSerialPortHook(SerialPortHook serialPortHook) {
        synchronized(serialPortHookers) {
            // Appends, so a newly added hook is consulted after all earlier ones. Adding the same
            // hook twice makes it run twice per call.
            serialPortHookers.add(serialPortHook);
        }
    }

    /**
     * Removes this serial port hook from the list.
     */
    public void removeSerialPortHook(SerialPortHook serialPortHook) {
        synchronized(serialPortHookers) {
            // ArrayList.remove drops only the first occurrence, matched with equals. Removing a
            // hook that is not in the list does nothing.
            serialPortHookers.remove(serialPortHook);
        }
    }

    //
    // SerialPort methods
    //

    public int getBaudRate() {
        int retVal = 0;
        boolean[] consumed = { false };
        // Hooks receive null for args here. A consuming hook must return an Integer, because the
        // result is cast and unboxed without a null check. For example, a hook that sets the flag
        // and returns 9600 makes this method return 9600 without asking the port.
        Integer iTemp = (Integer) invokeHookers(consumed, getBaudRateMethod, null);
        if(consumed[0]) {
            retVal = iTemp.intValue();
        } else {
            // Reached when no hook consumed the call; any value a non-consuming hook returned is
            // ignored.
            retVal = serialPort.getBaudRate();
        }
        return retVal;
    } // getBaudRate

    public int getDataBits() {
        int retVal = 0;
        boolean[] consumed = { false };
        // Same consume-or-forward pattern as getBaudRate. A consuming hook's Integer replaces the
        // wrapped port's data-bits value.
        Integer iTemp = (Integer) invokeHookers(consumed, getDataBitsMethod, null);
        if(consumed[0]) {
            retVal = iTemp.intValue();
        } else {
            retVal = serialPort.getDataBits();
        }
        return retVal;
    } // getDataBits

    public int getStopBits() {
        int retVal = 0;
        boolean[] consumed = { false };
        // A consuming hook must return a non-null Integer here too, or the unboxing above throws.
        Integer iTemp = (Integer) invokeHookers(consumed, getStopBitsMethod, null);
        if(consumed[0]) {
            retVal = iTemp.intValue();
        } else {
            retVal = serialPort.getStopBits();
        }
        return retVal;
    } // getStopBits

    public int getParity() {
        int retVal = 0;
        boolean[] consumed = { false };
        // Lets a hook report a parity setting different from the one the wrapped port holds.
        Integer iTemp = (Integer) invokeHookers(consumed, getParityMethod, null);
        if(consumed[0]) {
            retVal = iTemp.intValue();
        } else {
            retVal = serialPort.getParity();
        }
        return retVal;
    } // getParity

    public void sendBreak(int millis) {
        boolean[] consumed = { false };
        // The duration is boxed so a hook can replace it. For example, a hook that stores Integer
        // 250 in args[0] without consuming makes the wrapped port break for 250 instead of the
        // caller's value.
        Object[] args = {new Integer(millis)};
        invokeHookers(consumed, sendBreakMethod, args);
        if(!consumed[0]) {
            // Read back from args rather than taken from the parameter, so rewrites by hooks take
            // effect. The element must still be an Integer, or the cast fails.
            millis = ((Integer) args[0]).intValue();
            serialPort.sendBreak(millis);
        }
    } // sendBreak

    public void setFlowControlMode(int flowControl) throws javax.comm.UnsupportedCommOperationException {
        boolean[] consumed = { false };
        Object[] args = {new Integer(flowControl)};
        // Walks the hooks inline rather than through invokeHookers, which swallows every
        // Throwable. Here an UnsupportedCommOperationException from a hook propagates to the
        // caller and stops the walk, while any other Throwable is logged at debug level and the
        // next hook runs.
        synchronized(serialPortHookers) {
            for(int hook = 0; hook < serialPortHookers.size(); hook++) {
                SerialPortHook sph = (SerialPortHook) serialPortHookers.get(hook);
                try {
                    // The hook's return value is discarded: a consuming hook simply absorbs the
                    // call, and nothing reaches the wrapped port.
                    sph.invoke(consumed,setFlowControlModeMethod,args);
                } catch (javax.comm.UnsupportedCommOperationException ucox) {
                    throw ucox;
                } catch (Throwable t){
                    if (log.isDebugEnabled()) log.debug("unexpected Throwable from SerialPortHook",t);
                }
                if (consumed[0]) break;
            } //for
        } //synchronized
        if(!consumed[0]) {
            flowControl = ((Integer) args[0]).intValue();
            // The wrapped port may itself throw UnsupportedCommOperationException for a mode it
            // cannot apply, and that exception passes straight to the caller.
            serialPort.setFlowControlMode(flowControl);
        }
    } // setFlowControlMode

    public int getFlowControlMode() {
        int retVal = 0;
        boolean[] consumed = { false };
        // The mode a consuming hook returns is reported to the caller, whatever mode the wrapped
        // port is actually in.
        Integer iTemp = (Integer) invokeHookers(consumed, getFlowControlModeMethod, null);
        if(consumed[0]) {
            retVal = iTemp.intValue();
        } else {
            retVal = serialPort.getFlowControlMode();
        }
        return retVal;
    } // getFlowControlMode

    public void setRcvFifoTrigger(int trigger) {
        // Not routed through the hooks: this request goes directly to the wrapped port in every
        // case.
        serialPort.setRcvFifoTrigger(trigger);
    } // setRcvFifoTrigger

    public void setSerialPortParams(int baudrate, int dataBits, int stopBits, int parity)
            throws javax.comm.UnsupportedCommOperationException {
        boolean[] consumed = { false };
        // All four settings travel in one array, in parameter order. A hook can rewrite any of
        // them, for example by putting Integer 19200 in args[0] to change only the baud rate.
        Object[] args = {new Integer(baudrate), new Integer(dataBits),
                         new Integer(stopBits), new Integer(parity)};
        // Inline loop for the same reason as in setFlowControlMode, so that a hook's
        // UnsupportedCommOperationException reaches the caller.
        synchronized(serialPortHookers) {
            for(int hook = 0; hook < serialPortHookers.size(); hook++) {
                SerialPortHook sph = (SerialPortHook) serialPortHookers.get(hook);
                try {
                    sph.invoke(consumed,setSerialPortParamsMethod,args);
                } catch (javax.comm.UnsupportedCommOperationException ucox) {
                    throw ucox;
                } catch (Throwable t){
                    if (log.isDebugEnabled()) log.debug("unexpected Throwable from SerialPortHook",t);
                }
                if (consumed[0]) break;
            } //for
        } //synchronized
        if(!consumed[0]) {
            baudrate = ((Integer) args[0]).intValue();
            dataBits = ((Integer) args[1]).intValue();
            stopBits = ((Integer) args[2]).intValue();
            parity = ((Integer) args[3]).intValue();
            // Receives the possibly rewritten values. Each of the four elements must still be an
            // Integer, or the casts above fail before the port is touched.
            serialPort.setSerialPortParams(baudrate, dataBits, stopBits, parity);
        }
    } // setSerialPortParams

    public void setDTR(boolean dtr) {
        boolean[] consumed = { false };
        // The level is boxed so hooks can flip it; the wrapped port receives whatever Boolean is
        // in args[0] afterwards.
        Object[] args = {new Boolean(dtr)};
        invokeHookers(consumed, setDTRMethod, args);
        if(!consumed[0]) {
            dtr = ((Boolean) args[0]).booleanValue();
            serialPort.setDTR(dtr);
        }
    } // setDTR

    public boolean isDTR() {
        boolean retVal = false;
        boolean[] consumed = { false };
        // A consuming hook must return a Boolean; a null return would fail at the unboxing below.
        Boolean bTemp = (Boolean) invokeHookers(consumed, isDTRMethod, null);
        if(consumed[0]) {
            retVal = bTemp.booleanValue();
        } else {
            retVal = serialPort.isDTR();
        }
        return retVal;
    } // isDTR

    public void setRTS(boolean rts) {
        boolean[] consumed = { false };
        Object[] args = {new Boolean(rts)};
        // Same rewrite-then-forward pattern as setDTR, applied to the RTS line.
        invokeHookers(consumed, setRTSMethod, args);
        if(!consumed[0]) {
            rts = ((Boolean) args[0]).booleanValue();
            serialPort.setRTS(rts);
        }
    } // setRTS

    public boolean isRTS() {
        boolean retVal = false;
        boolean[] consumed = { false };
        Boolean bTemp = (Boolean) invokeHookers(consumed, isRTSMethod, null);
        if(consumed[0]) {
            retVal = bTemp.booleanValue();
        } else {
            retVal = serialPort.isRTS();
        }
        return retVal;
    } // isRTS

    public boolean isCTS() {
        boolean retVal = false;
        boolean[] consumed = { false };
        // Input line states can be overridden by a consuming hook, so the caller may see a state
        // the hardware does not report.
        Boolean bTemp = (Boolean) invokeHookers(consumed, isCTSMethod, null);
        if(consumed[0]) {
            retVal = bTemp.booleanValue();
        } else {
            retVal = serialPort.isCTS();
        }
        return retVal;
    } // isCTS

    public boolean isDSR() {
        boolean retVal = false;
        boolean[] consumed = { false };
        Boolean bTemp = (Boolean) invokeHookers(consumed, isDSRMethod, null);
        if(consumed[0]) {
            retVal = bTemp.booleanValue();
        } else {
            retVal = serialPort.isDSR();
        }
        return retVal;
    } // isDSR

    public boolean isRI() {
        boolean retVal = false;
        boolean[] consumed = { false };
        // Same consume-or-forward pattern for the ring indicator; the hook's Boolean replaces the
        // port's value.
        Boolean bTemp = (Boolean) invokeHookers(consumed, isRIMethod, null);
        if(consumed[0]) {
            retVal = bTemp.booleanValue();
        } else {
            retVal = serialPort.isRI();
        }
        return retVal;
    } // isRI

    public boolean isCD() {
        boolean retVal = false;
        boolean[] consumed = { false };
        Boolean bTemp = (Boolean) invokeHookers(consumed, isCDMethod, null);
        if(consumed[0]) {
            retVal = bTemp.booleanValue();
        } else {
            retVal = serialPort.isCD();
        }
        return retVal;
    } // isCD

    public void addEventListener(SerialPortEventListener lsnr) throws java.util.TooManyListenersException {
        boolean[] consumed = { false };
        Object[] args = {lsnr};
        // Inline loop so that a TooManyListenersException thrown by a hook reaches the caller; any
        // other Throwable is logged at debug level and skipped.
        synchronized(serialPortHookers) {
            for(int hook = 0; hook < serialPortHookers.size(); hook++) {
                SerialPortHook sph = (SerialPortHook) serialPortHookers.get(hook);
                try {
                    sph.invoke(consumed,addEventListenerMethod,args);
                } catch (java.util.TooManyListenersException tmlx) {
                    throw tmlx;
                } catch (Throwable t){
                    if (log.isDebugEnabled()) log.debug("unexpected Throwable from SerialPortHook",t);
                }
                if (consumed[0]) break;
            } //for
        } //synchronized
        if(!consumed[0]) {
            // Only one client listener is allowed. removeEventListener must clear the current one
            // before another can be added.
            if (serialPortEventListener != null)
                throw new java.util.TooManyListenersException();
            // Taken back from args, so a hook may substitute a different listener. It is stored
            // here and not handed to the wrapped port, whose listener remains this manager.
            lsnr = (SerialPortEventListener) args[0];
            serialPortEventListener = lsnr;
        }
    } // addEventListener

    public void removeEventListener() {
        boolean[] consumed = { false };
        invokeHookers(consumed, removeEventListenerMethod, null);
        // Clears only the local reference. The manager stays registered on the wrapped port, so
        // hooks keep seeing events after the client listener is gone.
        if(!consumed[0]) {
                  serialPortEventListener = null;
        }
    } // removeEventListener

    public void notifyOnDataAvailable(boolean enable) {
        boolean[] consumed = { false };
        Object[] args = {new Boolean(enable)};
        invokeHookers(consumed, notifyOnDataAvailableMethod, args);
        // The wrapped port and the wants flag are updated only when no hook consumed the call. A
        // consuming hook leaves both as they were, so the client may still get no events.
        if(!consumed[0]) {
            enable = ((Boolean) args[0]).booleanValue();
            // Passing false here also turns the type off on the wrapped port, so hooks stop seeing
            // those events too, not only the client.
            serialPort.notifyOnDataAvailable(enable);
            wantsNotifyOnDataAvailable = enable;
        }
    } // notifyOnDataAvailable

    public void notifyOnOutputEmpty(boolean enable) {
        boolean[] consumed = { false };
        Object[] args = {new Boolean(enable)};
        invokeHookers(consumed, notifyOnOutputEmptyMethod, args);
        if(!consumed[0]) {
            enable = ((Boolean) args[0]).booleanValue();
            serialPort.notifyOnOutputEmpty(enable);
            // Recording the request is what lets serialEvent forward events to the client; any
            // true flag opens forwarding.
            wantsNotifyOnOutputEmpty = enable;
        }
    } // notifyOnOutputEmpty

    public void notifyOnCTS(boolean enable) {
        boolean[] consumed = { false };
        Object[] args = {new Boolean(enable)};
        invokeHookers(consumed, notifyOnCTSMethod, args);
        if(!consumed[0]) {
            enable = ((Boolean) args[0]).booleanValue();
            serialPort.notifyOnCTS(enable);
            // Same pattern: possibly rewritten by a hook, then applied to the wrapped port and
            // recorded in the matching flag.
            wantsNotifyOnCTS = enable;
        }
    } // notifyOnCTS

    public void notifyOnDSR(boolean enable) {
        boolean[] consumed = { false };
        Object[] args = {new Boolean(enable)};
        invokeHookers(consumed, notifyOnDSRMethod, args);
        if(!consumed[0]) {
            enable = ((Boolean) args[0]).booleanValue();
            serialPort.notifyOnDSR(enable);
            wantsNotifyOnDSR = enable;
        }
    } // notifyOnDSR

    public void notifyOnRingIndicator(boolean enable) {
        boolean[] consumed = { false };
        Object[] args = {new Boolean(enable)};
        invokeHookers(consumed, notifyOnRingIndicatorMethod, args);
        if(!consumed[0]) {
            enable = ((Boolean) args[0]).booleanValue();
            serialPort.notifyOnRingIndicator(enable);
            // Same as the other notifyOn methods, for the ring indicator event.
            wantsNotifyOnRingIndicator = enable;
        }
    } // notifyOnRingIndicator

    public void notifyOnCarrierDetect(boolean enable) {
        boolean[] consumed = { false };
        Object[] args = {new Boolean(enable)};
        invokeHookers(consumed, notifyOnCarrierDetectMethod, args);
        if(!consumed[0]) {
            enable = ((Boolean) args[0]).booleanValue();
            serialPort.notifyOnCarrierDetect(enable);
            wantsNotifyOnCarrierDetect = enable;
        }
    } // notifyOnCarrierDetect

    public void notifyOnOverrunError(boolean enable) {
        boolean[] consumed = { false };
        Object[] args = {new Boolean(enable)};
        invokeHookers(consumed, notifyOnOverrunErrorMethod, args);
        if(!consumed[0]) {
            enable = ((Boolean) args[0]).booleanValue();
            serialPort.notifyOnOverrunError(enable);
            // Error event types follow the same pattern; disabling one here stops it at the
            // wrapped port for hooks as well.
            wantsNotifyOnOverrunError = enable;
        }
    } // notifyOnOverrunError

    public void notifyOnParityError(boolean enable) {
        boolean[] consumed = { false };
        Object[] args = {new Boolean(enable)};
        invokeHookers(consumed, notifyOnParityErrorMethod, args);
        if(!consumed[0]) {
            enable = ((Boolean) args[0]).booleanValue();
            serialPort.notifyOnParityError(enable);
            wantsNotifyOnParityError = enable;
        }
    } // notifyOnParityError

    public void notifyOnFramingError(boolean enable) {
        boolean[] consumed = { false };
        Object[] args = {new Boolean(enable)};
        invokeHookers(consumed, notifyOnFramingErrorMethod, args);
        if(!consumed[0]) {
            enable = ((Boolean) args[0]).booleanValue();
            serialPort.notifyOnFramingError(enable);
            wantsNotifyOnFramingError = enable;
        }
    } // notifyOnFramingError

    public void notifyOnBreakInterrupt(boolean enable) {
        boolean[] consumed = { false };
        Object[] args = {new Boolean(enable)};
        invokeHookers(consumed, notifyOnBreakInterruptMethod, args);
        if(!consumed[0]) {
            enable = ((Boolean) args[0]).booleanValue();
            serialPort.notifyOnBreakInterrupt(enable);
            // Last of the notifyOn group; together the ten flags gate forwarding in serialEvent.
            wantsNotifyOnBreakInterrupt = enable;
        }
    } // notifyOnBreakInterrupt

    //
    // CommPort
    //

    public String getName() {
        boolean[] consumed = { false };
        // Unlike the numeric getters, this involves no unboxing, so a consuming hook may return
        // null and the caller then receives null.
        String retVal = (String) invokeHookers(consumed, getNameMethod, null);

        if(!consumed[0]) {
            retVal = serialPort.getName();
        }

        return retVal;
    } // getName

    public String toString() {
        boolean[] consumed = { false };
        // Because toString goes through the hooks, string concatenation of this manager can show a
        // description supplied by a hook.
        String retVal = (String) invokeHookers(consumed, toStringMethod, null);

        if(!consumed[0]) {
            retVal = serialPort.toString();
        }

        return retVal;
    } // toString

    public InputStream getInputStream() throws IOException {
        InputStream retVal = null;
        boolean[] consumed = { false };
        // Inline loop: an IOException from a hook propagates unchanged, and any other Throwable is
        // rethrown as an IOException carrying only its message. Unlike the other inline loops, a
        // hook failure here is never skipped.
        synchronized(serialPortHookers) {
            for(int hook = 0; hook < serialPortHookers.size(); hook++) {
                SerialPortHook sph = (SerialPortHook) serialPortHookers.get(hook);
                try {
                    // A consuming hook supplies the stream the caller will read, in place of the
                    // wrapped port's stream.
                    retVal = (InputStream) sph.invoke(consumed,getInputStreamMethod,null);
                } catch (IOException iox) {
                    throw iox;
                } catch (Throwable t) {
                    throw new IOException(t.getMessage());
                }
                if (consumed[0]) break;
            }
        }
        if(!consumed[0]) {
            // With no consuming hook, the caller gets the wrapped port's own stream, so later
            // reads bypass every hook.
            retVal = serialPort.getInputStream();
        }
        return retVal;
    }

    public OutputStream getOutputStream() throws IOException {
        OutputStream retVal = null;
        boolean[] consumed = { false };
        // Same exception handling as getInputStream: an IOException passes through, and any other
        // Throwable becomes an IOException with its message.
        synchronized(serialPortHookers) {
            for(int hook = 0; hook < serialPortHookers.size(); hook++) {
                SerialPortHook sph = (SerialPortHook) serialPortHookers.get(hook);
                try {
                    retVal = (OutputStream) sph.invoke(consumed,getOutputStreamMethod,null);
                } catch (IOException iox) {
                    throw iox;
                } catch (Throwable t) {
                    throw new IOException(t.getMessage());
                }
                if (consumed[0]) break;
          } //for
        } //synchronized
        if(!consumed[0]) {
            // With no consuming hook, writes go to the wrapped port's own stream and are not seen
            // by any hook.
            retVal = serialPort.getOutputStream();
        }
        return retVal;
    }

    public void close() {
        if(log.isDebugEnabled()) {
             // Logs the wrapped port's own toString, not this manager's hook-routed one.
             log.debug("invoke..."+ serialPort);
        }
        boolean[] consumed = { false };
        // Hooks see the close request. Neither branch calls the wrapped port's close, so this
        // manager stays registered as its listener and continues to receive its events.
        invokeHookers(consumed, closeMethod, null);
        if(!consumed[0]) {
            // the underlying serial port is left open
        }
        if(log.isDebugEnabled()) {
            log.debug("returning");
        }
    }

    public void enableReceiveThreshold(int thresh) throws javax.comm.UnsupportedCommOperationException {
        boolean[] consumed = { false };
        Object[] args = {new Integer(thresh)};
        // Inline loop so that an UnsupportedCommOperationException from a hook propagates; other
        // Throwables are logged at debug level and the next hook runs.
        synchronized(serialPortHookers) {
            for (int hook = 0; hook < serialPortHookers.size(); hook++) {
                SerialPortHook sph = (SerialPortHook) serialPortHookers.get(hook);
                try {
                    sph.invoke(consumed,enableReceiveThresholdMethod,args);
                } catch (javax.comm.UnsupportedCommOperationException ucox) {
                    throw ucox;
                } catch (Throwable t){
                    if (log.isDebugEnabled()) log.debug("unexpected Throwable from SerialPortHook",t);
                }
                if (consumed[0]) break;
            } //for
        } //synchronized
        if (!consumed[0]) {
          thresh = ((Integer) args[0]).intValue();
          // Gets the threshold as left in args[0] by the hooks, and may throw
          // UnsupportedCommOperationException itself.
          serialPort.enableReceiveThreshold(thresh);
        }
    }

    public void disableReceiveThreshold() {
        boolean[] consumed = { false };
        // Takes no arguments, so the hooks receive null for args.
        invokeHookers(consumed, disableReceiveThresholdMethod, null);
        if (!consumed[0]) {
            serialPort.disableReceiveThreshold();
        }
    }

    public boolean isReceiveThresholdEnabled() {
        boolean[] consumed = { false };
        boolean retVal = false;
        // A consuming hook's Boolean answers for the wrapped port; it must be non-null.
        Boolean bTemp = (Boolean) invokeHookers(consumed, isReceiveThresholdEnabledMethod, null);
        if(consumed[0]) {
            retVal = bTemp.booleanValue();
        } else {
            retVal = serialPort.isReceiveThresholdEnabled();
        }
        return retVal;
    }

    public int getReceiveThreshold() {
        boolean[] consumed = { false };
        int retVal = 0;
        // A consuming hook must return an Integer threshold; otherwise the wrapped port's value is
        // used.
        Integer iTemp = (Integer) invokeHookers(consumed, getReceiveThresholdMethod, null);
        if(consumed[0]) {
            retVal = iTemp.intValue();
        } else {
            retVal = serialPort.getReceiveThreshold();
        }
        return retVal;
    }

    public void enableReceiveTimeout(int rcvTimeout) throws javax.comm.UnsupportedCommOperationException {
        boolean[] consumed = { false };
        // The timeout sits in args[0] for hooks to rewrite; whatever Integer is there afterwards
        // is what the wrapped port is given.
        Object[] args = {new Integer(rcvTimeout)};
        synchronized(serialPortHookers) {
            for(int hook = 0; hook < serialPortHookers.size(); hook++) {
                SerialPortHook sph = (SerialPortHook) serialPortHookers.get(hook);
                try {
                    // The hook's return value is ignored; only the flag and any change to args
                    // matter.
                    sph.invoke(consumed,enableReceiveTimeoutMethod,args);
                } catch (javax.comm.UnsupportedCommOperationException ucox) {
                    throw ucox;
                } catch (Throwable t){
                    if (log.isDebugEnabled()) log.debug("unexpected Throwable from SerialPortHook",t);
                }
                if (consumed[0]) break;
            } //for
        } //synchronized
        if (!consumed[0]) {
            rcvTimeout = ((Integer) args[0]).intValue();
            serialPort.enableReceiveTimeout(rcvTimeout);
        }
    }

    public void disableReceiveTimeout() {
        boolean[] consumed = { false };
        // No arguments, so the hooks receive null for args; the wrapped port is called only when
        // no hook consumed.
        invokeHookers(consumed, disableReceiveTimeoutMethod, null);
        if (!consumed[0]) {
            serialPort.disableReceiveTimeout();
        }
    }

    public boolean isReceiveTimeoutEnabled() {
        boolean[] consumed = { false };
        boolean retVal = false;
        Boolean bTemp = (Boolean) invokeHookers(consumed, isReceiveTimeoutEnabledMethod, null);
        if(consumed[0]) {
            retVal = bTemp.booleanValue();
        } else {
            retVal = serialPort.isReceiveTimeoutEnabled();
        }
        return retVal;
    }

    public int getReceiveTimeout() {
        boolean[] consumed = { false };
        int retVal = 0;
        // Same consume-or-forward pattern as the other numeric getters; the Integer must be
        // non-null when consumed.
        Integer iTemp = (Integer) invokeHookers(consumed, getReceiveTimeoutMethod, null);
        if(consumed[0]) {
            retVal = iTemp.intValue();
        } else {
            retVal = serialPort.getReceiveTimeout();
        }
        return retVal;
    }

    public void enableReceiveFraming(int framingByte) throws javax.comm.UnsupportedCommOperationException {
        boolean[] consumed = { false };
        // The framing byte is carried as an int, as in the CommPort signature, so a hook rewrites
        // it as an Integer.
        Object[] args = {new Integer(framingByte)};
        synchronized(serialPortHookers) {
            for(int hook = 0; hook < serialPortHookers.size(); hook++) {
                SerialPortHook sph = (SerialPortHook) serialPortHookers.get(hook);
                try {
                    // Inline loop so that a hook's UnsupportedCommOperationException reaches the
                    // caller instead of being swallowed.
                    sph.invoke(consumed,enableReceiveFramingMethod,args);
                } catch (javax.comm.UnsupportedCommOperationException ucox) {
                    throw ucox;
                } catch (Throwable t){
                    if (log.isDebugEnabled()) log.debug("unexpected Throwable from SerialPortHook",t);
                }
                if (consumed[0]) break;
            } //for
        } //synchronized
        if (!consumed[0]) {
            framingByte = ((Integer) args[0]).intValue();
            // Receives the possibly rewritten framing byte; the port may reject it with the
            // checked exception.
            serialPort.enableReceiveFraming(framingByte);
        }
    }

    public void disableReceiveFraming() {
        boolean[] consumed = { false };
        invokeHookers(consumed, disableReceiveFramingMethod, null);
        if (!consumed[0]) {
            serialPort.disableReceiveFraming();
        }
    }

    public boolean isReceiveFramingEnabled() {
        boolean[] consumed = { false };
        boolean retVal = false;
        // A consuming hook can report framing as enabled or disabled independently of the wrapped
        // port.
        Boolean bTemp = (Boolean) invokeHookers(consumed, isReceiveFramingEnabledMethod, null);
        if(consumed[0]) {
            retVal = bTemp.booleanValue();
        } else {
            retVal = serialPort.isReceiveFramingEnabled();
        }
        return retVal;
    }

    public int getReceiveFramingByte() {
        boolean[] consumed = { false };
        int retVal = 0;
        // Same unboxing rule as the other numeric getters: a consuming hook must return a non-null
        // Integer.
        Integer iTemp = (Integer) invokeHookers(consumed, getReceiveFramingByteMethod, null);
        if(consumed[0]) {
            retVal = iTemp.intValue();
        } else {
            retVal = serialPort.getReceiveFramingByte();
        }
        return retVal;
    }

    public void setInputBufferSize(int size) {
        boolean[] consumed = { false };
        // No checked exception is declared, so the swallow-and-log handling of invokeHookers is
        // enough here.
        Object[] args = {new Integer(size)};
        invokeHookers(consumed, setInputBufferSizeMethod, args);
        if(!consumed[0]) {
            size = ((Integer) args[0]).intValue();
            // Receives the size as rewritten by the hooks; the element must remain an Integer.
            serialPort.setInputBufferSize(size);
        }
    }

    public int getInputBufferSize() {
        boolean[] consumed = { false };
        int retVal = 0;
        // Reports a consuming hook's size in place of the wrapped port's buffer size.
        Integer iTemp = (Integer) invokeHookers(consumed, getInputBufferSizeMethod, null);
        if(consumed[0]) {
            retVal = iTemp.intValue();
        } else {
            retVal = serialPort.getInputBufferSize();
        }
        return retVal;
    }

    public void setOutputBufferSize(int size) {
        boolean[] consumed = { false };
        Object[] args = {new Integer(size)};
        // Same rewrite-then-forward pattern as setInputBufferSize, for the output buffer.
        invokeHookers(consumed, setOutputBufferSizeMethod, args);
        if(!consumed[0]) {
            size = ((Integer) args[0]).intValue();
            serialPort.setOutputBufferSize(size);
        }
    }
  
    public int getOutputBufferSize() {
        boolean[] consumed = { false };
        int retVal = 0;
    // A consuming hook must return a non-null Integer; otherwise the wrapped port's output buffer
    // size is returned.
    Integer iTemp = (Integer) invokeHookers(consumed, getOutputBufferSizeMethod, null);
        if(consumed[0]) {
            retVal = iTemp.intValue();
        } else {
            retVal = serialPort.getOutputBufferSize();
        }
        return retVal;
    }


    /**
     * Class objects cached on first use by the mapping code in the constructors. As static fields
     * they are shared by all instances, so later instances skip the class lookups.
     */
    static Class
        serialPortManagerClass,
        serialPortEventClass,
        serialPortClass,
        serialPortEventListenerClass,
        commPortClass;

    /**
     * Resolves a class through Class.forName and turns ClassNotFoundException into
     * NoClassDefFoundError. Being an Error, it is not caught by the NoSuchMethodException handlers
     * in the constructors, so it aborts construction.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
