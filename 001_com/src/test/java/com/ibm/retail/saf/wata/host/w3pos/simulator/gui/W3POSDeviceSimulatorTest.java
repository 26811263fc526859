/*
 * Drives the device simulator GUI end to end and is skipped when there is no display. It starts
 * the simulator on the event thread, waits for its frame, and activates a scanner and an MSR
 * through the Activate wizard. It submits canned data from each device panel and expects each bus
 * probe to receive the obtainable event and then the data event. Finally it saves the device and
 * master logs and checks whose entries they hold. The helpers find components by type or action
 * command by walking the component tree, including menu contents. onEdt runs work on the event
 * thread and rethrows its failure, and waitFor polls until a probe returns non-null.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.gui;

import static org.junit.Assert.*;

import com.ibm.retail.saf.wata.BusProbe;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.msr.data.MSRData;

import msg.m.MSRDataEvent;
import msg.m.MSRObtainable;
import msg.s.ScanDataEvent;
import msg.s.ScannerObtainable;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

/**
 * The device simulator GUI (under Xvfb in CI). Devices are added through Device > Activate...
 * and its wizard; a scan and a swipe are fired from the panels' canned data with Submit, and a bus
 * client of each device's service receives them.
 */
public class W3POSDeviceSimulatorTest {

    /**
     * One broker serves the whole class; the simulator's devices and both probes connect to it.
     */
    @ClassRule
    public static final BusProbe.Broker broker = new BusProbe.Broker();

    @BeforeClass
    public static void start() {
        // Assume marks the test skipped rather than failed when the environment is headless.
        Assume.assumeFalse( "the simulator needs a display (CI runs under xvfb-run)", GraphicsEnvironment.isHeadless() );
    }

    @Test(timeout = 120000)
    public void addedDevicesFireAScanAndASwipeOntoTheBus() throws Exception {
        // Both probes are created before any device is activated, so they are already on the bus
        // when the obtainable events are sent.
        BusProbe scanPage = new BusProbe( "SimScanner", "page" );
        BusProbe msrPage = new BusProbe( "SimMSR", "page" );
        try {
            // main runs on the event thread, but the frame may not be showing when it returns, so
            // the frame is found by polling Frame.getFrames.
            SwingUtilities.invokeAndWait( () -> W3POSDeviceSimulator.main( new String[0] ) );
            final W3POSDeviceSimulator frame = (W3POSDeviceSimulator) waitFor( () -> {
                for ( Frame f : Frame.getFrames() )
                    if ( f instanceof W3POSDeviceSimulator && f.isShowing() )
                        return f;
                return null;
            });

            final Container scannerPanel = activate( frame, "Scanner", "SimScanner" );
            assertNotNull( "a page already on the bus learns the scanner can be obtained", scanPage.next( ScannerObtainable.class, 10000 ) );
            // Selects the first sample, clicks Submit, then reads the scanData combo in the same
            // event-thread task; the event's data must equal that text.
            String scanData = (String) onEdt( () -> {
                combo( scannerPanel, "dataSample" ).setSelectedIndex( 0 );
                button( scannerPanel, "Submit" ).doClick();
                return combo( scannerPanel, "scanData" ).getSelectedItem().toString();
            });
            ScanDataEvent scan = scanPage.next( ScanDataEvent.class, 10000 );
            assertNotNull( "the scan reaches the bus", scan );
            assertEquals( scanData, new String( scan.getData() ) );

            Container msrPanel = activate( frame, "MSR", "SimMSR" );
            assertNotNull( "likewise the MSR", msrPage.next( MSRObtainable.class, 10000 ) );
            // The MSR sample combo is found by its items being MSRData instead of by action
            // command.
            onEdt( () -> {
                ((JComboBox) find( msrPanel, c -> c instanceof JComboBox && ((JComboBox) c).getItemCount() > 0
                    && ((JComboBox) c).getItemAt( 0 ) instanceof MSRData ).get( 0 )).setSelectedIndex( 0 );
                button( msrPanel, "Submit" ).doClick();
                return null;
            });
            MSRDataEvent swipe = msrPage.next( MSRDataEvent.class, 10000 );
            assertNotNull( "the swipe reaches the bus", swipe );
            // Only checks that track 2 contains "=".
            assertTrue( new String( swipe.getTrack2Data() ).contains( "=" ) );

            // The logs are saved into a fresh temp directory before the frame is disposed. The
            // device log must name SimMSR and not SimScanner, while the master log must hold both
            // the MSR and the scan event.
            File dir = Files.createTempDirectory( "simlog" ).toFile();
            onEdt( () -> {
                frame.saveLog( "msr.log", dir.getPath(), W3POSDeviceSimulator.DEVICE_LOG );
                frame.saveLog( "master.log", dir.getPath(), W3POSDeviceSimulator.MASTER_LOG );
                frame.dispose();
                return null;
            });
            String msrLog = new String( Files.readAllBytes( new File( dir, "msr.log" ).toPath() ) );
            String masterLog = new String( Files.readAllBytes( new File( dir, "master.log" ).toPath() ) );
            assertTrue( msrLog, msrLog.contains( "\"SimMSR\"" ) && !msrLog.contains( "\"SimScanner\"" ) );
            assertTrue( masterLog, masterLog.contains( "\"SimMSR\"" ) && masterLog.contains( "DataEvent::ScanDataEvent" ) );
        } finally {
            scanPage.close();
            msrPage.close();
        }
    }

    /** Device > Activate..., choose the category, OK, enter the device id, OK; returns the new tab. */
    private static Container activate( final W3POSDeviceSimulator frame, final String category, final String id ) throws Exception {
        // The menu item is looked up on the event thread. It is clicked with invokeLater so this
        // thread does not wait for the click to return, and the wizard window is then found by
        // polling.
        final JMenuItem item = (JMenuItem) onEdt( () -> find( frame.getJMenuBar(), c -> c instanceof JMenuItem && "Activate...".equals( ((JMenuItem) c).getText() ) ).get( 0 ) );
        SwingUtilities.invokeLater( () -> item.doClick() );
        final Window wizard = (Window) waitFor( () -> {
            for ( Window w : Window.getWindows() )
                if ( w instanceof AddDeviceWizard && w.isShowing() )
                    return w;
            return null;
        });
        onEdt( () -> {
            ((JComboBox) find( wizard, c -> c instanceof JComboBox && ((JComboBox) c).getItemCount() == 3 ).get( 0 )).setSelectedItem( category );
            button( wizard, "DeviceConfig" ).doClick();
            List<Component> fields = find( wizard, c -> c instanceof JTextField );
            ((JTextField) fields.get( 0 )).setText( id );
            ((JTextField) fields.get( 1 )).setText( "127.0.0.1" );
            return null;
        });
        final AbstractButton ok = (AbstractButton) onEdt( () -> button( wizard, "Activate" ) );
        // Clicked with invokeLater for the same reason as the menu item. The new panel is then
        // found by polling, on the event thread, for a tab whose title ends with ":" plus the id.
        SwingUtilities.invokeLater( () -> ok.doClick() );
        return (Container) waitFor( () -> onEdt( () -> {
            JTabbedPane tabs = (JTabbedPane) find( frame.getContentPane(), c -> c instanceof JTabbedPane ).get( 0 );
            for ( int i = 0; i < tabs.getTabCount(); i++ )
                if ( tabs.getTitleAt( i ).endsWith( ":" + id ) )
                    return tabs.getComponentAt( i );
            return null;
        }));
    }

    /**
     * Returns the first match in depth-first order; no match throws IndexOutOfBoundsException from
     * get(0).
     */
    static JComboBox combo( Container in, String actionCommand ) {
        return (JComboBox) find( in, c -> c instanceof JComboBox && actionCommand.equals( ((JComboBox) c).getActionCommand() ) ).get( 0 );
    }

    /**
     * Same lookup as combo, for buttons and menu items by action command.
     */
    static AbstractButton button( Container in, String actionCommand ) {
        return (AbstractButton) find( in, c -> c instanceof AbstractButton && actionCommand.equals( ((AbstractButton) c).getActionCommand() ) ).get( 0 );
    }

    interface Match {
        boolean test( Component c );
    }

    /**
     * Depth-first search returning every match in visit order. A JMenu's items are not among its
     * getComponents, so for a menu item with sub-elements the JMenu's menu components are tested
     * too. Each container is then searched recursively.
     */
    static List<Component> find( Container in, Match m ) {
        List<Component> found = new ArrayList<Component>();
        for ( Component c : in.getComponents() ) {
            if ( m.test( c ) )
                found.add( c );
            if ( c instanceof JMenuItem && ((JMenuItem) c).getSubElements().length > 0 )
                for ( Component s : ((javax.swing.JMenu) c).getMenuComponents() )
                    if ( m.test( s ) )
                        found.add( s );
            if ( c instanceof Container )
                found.addAll( find( (Container) c, m ) );
        }
        return found;
    }

    /**
     * Runs the task on the event thread and waits for it. Any Exception it throws is carried back
     * and rethrown on the calling thread, so assertions fail in the test thread; otherwise the
     * task's result is returned.
     */
    static Object onEdt( final Callable<Object> task ) throws Exception {
        final AtomicReference<Object> result = new AtomicReference<Object>();
        final AtomicReference<Exception> failure = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait( () -> {
            try {
                result.set( task.call() );
            } catch ( Exception e ) {
                failure.set( e );
            }
        });
        if ( failure.get() != null )
            throw failure.get();
        return result.get();
    }

    /**
     * Polls up to 300 times at 100 ms, about 30 s, before failing. fail throws AssertionError, so
     * the final return is never reached.
     */
    static Object waitFor( Callable<Object> probe ) throws Exception {
        for ( int i = 0; i < 300; i++ ) {
            Object o = probe.call();
            if ( o != null )
                return o;
            Thread.sleep( 100 );
        }
        fail( "timed out waiting" );
        return null;
    }
}
