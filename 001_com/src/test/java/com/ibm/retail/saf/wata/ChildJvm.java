package com.ibm.retail.saf.wata;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test helper: runs a program's main in its own JVM (java -cp <this class path> Main args) in a
 * fresh working directory, where the JavaPOS stand-ins of jposEntries.properties find their input
 * files (MSR1.in, Scanner1.in, MotionSensor1.in).
 */
public class ChildJvm {

    public final File dir;
    private final Process process;

    public ChildJvm( String mainClass, String... args ) throws IOException {
        dir = Files.createTempDirectory( "wata" ).toFile();
        for ( String device : new String[] { "MSR1", "Scanner1", "MotionSensor1" } )
            new File( dir, device + ".in" ).createNewFile();
        List<String> cmd = new ArrayList<String>( Arrays.asList(
            System.getProperty( "java.home" ) + "/bin/java", "-cp", System.getProperty( "java.class.path" ), mainClass ) );
        cmd.addAll( Arrays.asList( args ) );
        // Output goes to a file so a full pipe never blocks the child; stderr is merged into it.
        process = new ProcessBuilder( cmd ).directory( dir ).redirectErrorStream( true )
            .redirectOutput( new File( dir, "out.txt" ) ).start();
    }

    /** Appends one line of device input, as the device would deliver it. */
    public void input( String device, String line ) throws IOException {
        FileWriter w = new FileWriter( new File( dir, device + ".in" ), true );
        w.write( line + "\n" );
        w.close();
    }

    public void stop() throws InterruptedException {
        process.destroy();
        // Waits for exit so the child is gone before the caller continues.
        process.waitFor();
    }
}
