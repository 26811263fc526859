/*
 * Runs the setup, IVT and MqeState command-line tools in child JVMs and checks their console
 * output and the files they write. run() starts each one in the test's temporary directory and
 * returns its merged output as text. The first test chains three steps in one directory: Setup
 * rewrites files, then a DiskQueue is created for IVT to find, then an MqeActor run leaves state
 * for MqeState to dump. The other tests each use a fresh directory.
 */
package setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.retail.di.net.service.interactive.InteractiveListener;
import com.ibm.retail.di.service.mom.mqe.MqeForwardAndRetrieveTest;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * java setup.Setup runs the difsetup profiles on a store controller (FileSubstitutionSetup puts
 * the store number into a file, XmogrifySetup runs xmogrify.xsl over an XML file named with it);
 * java setup.IVT finds the DIF libraries and the DiskQ file; java ...mqe.MqeState dumps the
 * assurance state an MqeActor left. Each runs as users run it: its own JVM in its working directory.
 */
public class SetupTest {

    /** java [args] in dir, with the test's class path plus the directory (for the difsetup bundle). */
    private static String run(File dir, String... args) throws Exception {
        // os4690.root points the OS layer at dir, and the library path passes native libraries on
        // to the child.
        List<String> cmd = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path") + File.pathSeparator + ".",
            "-Djava.library.path=" + System.getProperty("java.library.path"), "-Dos4690.root=" + dir));
        // args follow the JVM options, so -D entries in args still precede the main class, which
        // must come last.
        cmd.addAll(Arrays.asList(args));
        File out = new File(dir, "out.txt");
        // stdout and stderr go to one file, read back once the process has ended.
        Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).redirectOutput(out).start();
        try {
            // Fails the test if the tool runs longer than 60 seconds; the finally kills it in that
            // case.
            assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        } finally {
            p.destroyForcibly();
        }
        // The text is returned so the assertions can print it as their failure message.
        return new String(Files.readAllBytes(out.toPath()));
    }

    private static void write(File f, String text) throws Exception {
        Files.write(f.toPath(), text.getBytes());
    }

    @Test(timeout = 180000)
    public void setupIvtAndStateDump() throws Exception {
        File dir = Files.createTempDirectory("difsetup").toFile();
        // Setup runs the profiles named in setup.profiles. Each profile's keys are prefixed with
        // its name, and %store% marks where the store number goes.
        write(new File(dir, "difsetup.properties"), "setup.profiles=subst xmogrify\n"
            + "subst.class=setup.FileSubstitutionSetup\nsubst.files=" + dir + "/store.cfg\n"
            + "xmogrify.class=setup.XmogrifySetup\nxmogrify.inFile=" + dir + "/in%store%.xml\n"
            + "xmogrify.outFile=" + dir + "/out%store%.xml\n");
        // With os4690.store=0042, %store% becomes 0042, giving queue=M:/mqe/0042/Queues.
        write(new File(dir, "store.cfg"), "queue=M:/mqe/%store%/Queues\n");
        write(new File(dir, "in0042.xml"), "<cfg><q>TLOG</q></cfg>");
        InputStream xsl = SetupTest.class.getResourceAsStream("/xmogrify.xsl");
        Files.copy(xsl, new File(dir, "xmogrify.xsl").toPath());
        xsl.close();

        // os.name and os4690.node make Setup run as on a store controller.
        String out = run(dir, "-Dos.name=4690 OS", "-Dos4690.node=controller", "-Dos4690.store=0042",
            "-Dlog4j.configuration=dif-log4j.properties", "setup.Setup");
        assertTrue(out, out.contains("Setup: SUCCEEDED"));
        assertEquals("queue=M:/mqe/0042/Queues\n", new String(Files.readAllBytes(new File(dir, "store.cfg").toPath())));
        // Only the end is checked, so whatever the transform writes before the copied element does
        // not matter.
        assertTrue(new String(Files.readAllBytes(new File(dir, "out0042.xml").toPath())).endsWith("<cfg><q>TLOG</q></cfg>"));

        // The queue is created first because IVT reports the DiskQ data file.
        run(dir, "os4690.dq.DiskQueue", "create", "-q", "DIFQUEUE", "-s", "128", "-n", "10");
        out = run(dir, "setup.IVT");
        assertTrue(out, out.contains("DIF Director: ok") && out.contains("DIF Parser/Transformer: ok")
            && out.contains("XML SAX Interfaces: ok") && out.contains("IBM WMQe Examples: ok"));
        assertTrue(out, out.contains("DiskQ Data File: ok"));

        // The actor keeps its state in dir/MQE.mqe, the file MqeState is then given by a path
        // relative to dir.
        InteractiveListener actor = MqeForwardAndRetrieveTest.mqeActor(MqeForwardAndRetrieveTest.storeQM(dir, new Properties()));
        try {
            MqeForwardAndRetrieveTest.send(actor, "7", "T7 SALE 1.25\n");
        } finally {
            actor.close();
        }
        out = run(dir, "com.ibm.retail.di.service.mom.mqe.MqeState", "MQE.mqe");
        // "Phase: 2" and the assurance id 7 are expected in the dump of the one message put.
        assertTrue(out, out.contains("Phase: 2") && out.contains("[assuranceId: 7, confirmId: "));
        assertEquals("T7 SALE 1.25\n", new String(Files.readAllBytes(new File(dir, "mqemsg.bin").toPath())));
    }

    @Test(timeout = 120000)
    public void tlogTrickleSetupWritesTheConfiguredRegistryPinAndPassword() throws Exception {
        File dir = Files.createTempDirectory("difsetup").toFile();
        // M: is made under dir, and TlogTrickleSetup writes its ini below it at
        // M:/mqe/StoreQM.ini.
        new File(dir, "M:").mkdirs();
        write(new File(dir, "dqcreate.286"), "");
        write(new File(dir, "DIFQUEUE"), "");
        write(new File(dir, "difsetup.properties"), "setup.profiles=tlog\ntlog.class=setup.TlogTrickleSetup\n"
            + "tlog.gateway.qmgr=GWQM\ntlog.gateway.ip=127.0.0.1\ntlog.mq.qmgr=MQQM\ntlog.mq.queue=TLOGQ\n"
            + "tlog.mqe.registry.pin=7654321\ntlog.mqe.registry.keyring.password=StoreOnly\n");
        String out = run(dir, "-Dos.name=4690 OS", "-Dos4690.node=controller",
            "-Dlog4j.configuration=dif-log4j.properties", "setup.Setup");
        assertTrue(out, out.contains("Setup: SUCCEEDED"));
        String ini = new String(Files.readAllBytes(new File(dir, "M:/mqe/StoreQM.ini").toPath()));
        assertTrue(ini, ini.contains("PIN=7654321") && ini.contains("KeyRingPassword=StoreOnly"));
    }

    @Test(timeout = 60000)
    public void failedSetupEndsWithAnErrorStatus() throws Exception {
        File dir = Files.createTempDirectory("difsetup").toFile();
        // The subst profile is listed without its subst.class entry.
        write(new File(dir, "difsetup.properties"), "setup.profiles=subst\n");
        // Started directly rather than through run(), because the exit status is needed and run()
        // returns only the output.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
            System.getProperty("java.class.path") + File.pathSeparator + ".", "setup.Setup").directory(dir)
            .redirectErrorStream(true).redirectOutput(new File(dir, "out.txt")).start();
        try {
            assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        } finally {
            p.destroyForcibly();
        }
        // Only a nonzero status is required, not a particular code.
        assertTrue(p.exitValue() != 0);
    }
}
