/*
 * Builds a private copy of the repository and the files the master agent needs under a temporary
 * folder, then starts the agent and any terminal tool in a user and mount namespace where that
 * folder stands in for /var/opt and /etc/opt. The @BeforeClass method starts one agent for the
 * whole class and waits for its RMI connector and its ConfigurationRepository MBean, so all three
 * tests share it and see each other's edits. Every repository operation goes through invoke;
 * activate also tolerates a failed rebuild step where /usr/bin can't be overlaid.
 */
package com.ibm.retail.linux.pos.repository;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.retail.linux.stnj.RolesReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The configuration repository as the store master agent creates it from the sample
 * AgentStartupConfig_1.xml, with the shipped repository-config.properties (its /var/opt and /etc/opt
 * folders are folders of the test in a private mount namespace, the rebuild script the
 * stand-in), driven over the agent's RMI connector: records are created, listed, set, renamed,
 * deleted and saved, then activated into the role files and roles index that the terminal tools
 * (TerminalNameUtilities -combo, the wizard's RolesReader) read; a failed activation puts the
 * role files back from their .delete copies; activating an archive brings its records back.
 */
public class RepositoryAgentTest {

	private static final String DIR = "/var/opt/ibm/retail/config/repository/";
	private static final String SAMPLE = "com/ibm/retail/linux/pos/repository/sample/";
	private static final String[] FILES = {"TerminalRoles.xml", "DeviceCharacteristics.xml",
		"DisplayCharacteristics.xml", "FileSystemCharacteristics.xml"};

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static File root;
	private static File repository;
	private static Process agent;
	private static JMXConnector connector;
	private static MBeanServerConnection mbs;
	private static ObjectName repo;
	private static boolean rebuildScript;

	@BeforeClass
	public static void startMasterAgent() throws Exception {
		Assume.assumeTrue("needs unshare -rm", new ProcessBuilder("unshare", "-rm", "true").start().waitFor() == 0);
		root = tmp.getRoot();
		// DIR minus "/var/opt" is "/ibm/retail/config/repository/", so this is
		// root/var/ibm/retail/config/repository, which appears as DIR once root/var is
		// bind-mounted on /var/opt.
		repository = new File(root, "var" + DIR.substring("/var/opt".length()));
		for (String d : new String[] {"inactive", "active", "roles", "archive"}) {
			assertTrue(new File(repository, d).mkdirs());
		}
		for (String f : FILES) {
			copy(SAMPLE + f, new File(repository, "inactive/" + f));
			copy(SAMPLE + f, new File(repository, "active/" + f));
		}
		assertTrue(new File(root, "etc/ibm/retail").mkdirs() && new File(root, "config/startup").mkdirs()
			&& new File(root, "bin").mkdirs() && new File(root, "var/ibm/retail/stn").mkdirs());
		Files.write(new File(root, "var/ibm/retail/stn/posIBM_global").toPath(), "StoreNumber=42\n".getBytes());
		Files.copy(new File("030_mgmt/src/main/config/simgmt.pro").toPath(), new File(root, "simgmt.pro").toPath());
		Files.copy(new File("030_mgmt/src/main/config/config/startup/AgentStartupConfig_1.xml").toPath(),
			new File(root, "config/startup/AgentStartupConfig_1.xml").toPath());
		File rebuild = new File(root, "bin/posIBM_rebuildPosConfiguration");
		Files.copy(new File("stubs/scripts/posIBM_rebuildPosConfiguration").toPath(), rebuild.toPath());
		rebuild.setExecutable(true);
		// Tries the same /usr/bin overlay that namespaced attempts; namespaced ignores a failed
		// overlay, so this flag records whether the rebuild script will really be found and lets
		// activate tell that case apart.
		rebuildScript = new ProcessBuilder("unshare", "-rm", "sh", "-c", "mount -t overlay overlay -o lowerdir=\"$0\":/usr/bin"
			+ " /usr/bin && test -x /usr/bin/posIBM_rebuildPosConfiguration", rebuild.getParent()).start().waitFor() == 0;

		// The test folder is put ahead of the build classpath, so the copied simgmt.pro and
		// config/startup files sit at its top; the agent's output goes to agent.log so failures
		// can quote it.
		agent = namespaced(root.getPath() + File.pathSeparator + System.getProperty("java.class.path"),
			"com.ibm.retail.si.mgmt.svc.MasterAgentService", "-Dcom.ibm.retail.si.mgmt.device.type=2")
			.redirectOutput(new File(root, "agent.log")).start();
		// One 90 second deadline covers both waits below, the connector and the MBean.
		long end = System.currentTimeMillis() + 90000;
		while (connector == null) {
			try {
				connector = JMXConnectorFactory.connect(
					new JMXServiceURL("service:jmx:rmi:///jndi/rmi://127.0.0.1:10150/ma"));
			}
			catch (IOException e) {
				// Fails at once if the agent process has died, instead of retrying until the
				// deadline.
				if (System.currentTimeMillis() > end || !agent.isAlive()) {
					fail("master agent did not come up: " + read(new File(root, "agent.log")));
				}
				Thread.sleep(500);
			}
		}
		mbs = connector.getMBeanServerConnection();
		// The connector can answer before the repository MBean is registered, so the query is
		// repeated every half second until it matches.
		while (repo == null) {
			Set names = mbs.queryNames(
				new ObjectName("masteragent:Id=ConfigurationRepository,SIFMBean=true,SIFComponent=IRES,*"), null);
			if (!names.isEmpty()) {
				repo = (ObjectName) names.iterator().next();
			}
			else if (System.currentTimeMillis() > end) {
				fail("no repository in the agent: " + read(new File(root, "agent.log")));
			}
			else {
				Thread.sleep(500);
			}
		}
	}

	@AfterClass
	public static void stopMasterAgent() throws Exception {
		if (connector != null) {
			connector.close();
		}
		if (agent != null) {
			agent.destroy();
			if (!agent.waitFor(30, TimeUnit.SECONDS)) {
				agent.destroyForcibly().waitFor();
			}
		}
	}

	@Test(timeout = 180000)
	public void recordsEditedAndActivatedBecomeRoleFilesTheTerminalToolsRead() throws Exception {
		invoke("create", "admin", "TerminalRolesFile", "Kiosk", "Self-service kiosk", "Lane");
		// The null argument is sent with a String type; see invoke.
		invoke("set", "admin", "TerminalRolesFile", "Kiosk", null, "deviceCharacteristics", "OfficeDevices");
		invoke("set", "admin", "DeviceCharacteristicsFile", "LaneDevices", "Devices.POSPrinter#1",
			new String[] {"logicalName"}, new String[] {"POSPrinter2"});
		invoke("rename", "admin", "TerminalRolesFile", "Office", "BackOffice", "Back office PC");
		invoke("delete", "admin", "TerminalRolesFile", "Lane");
		invoke("serialize", "admin", "DeviceCharacteristicsFile");
		String[][] roles = (String[][]) invoke("list", "inactive", "TerminalRolesFile");
		// Lane is gone, Office is renamed and Kiosk was created, so exactly these two roles
		// remain.
		assertEquals("[[BackOffice, Back office PC], [Kiosk, Self-service kiosk]]", Arrays.deepToString(roles));
		assertTrue(((String) invoke("getXML", "admin", "inactive", "DeviceCharacteristicsFile", "LaneDevices"))
			.contains("<POSPrinter number=\"1\" logicalName=\"POSPrinter2\" default=\"1\"/>"));

		activate("");

		assertEquals("[[BackOffice, Back office PC], [Kiosk, Self-service kiosk]]",
			Arrays.deepToString((Object[]) invoke("list", "active", "TerminalRolesFile")));
		assertTrue(read(new File(repository, "active/TerminalRoles.xml")).contains("name=\"Kiosk\""));
		assertTrue(((String[]) mbs.getAttribute(repo, "ArchiveList")).length > 0);
		// The roles index numbers the roles Role001, Role002, ..., and each number is also the
		// name of that role's own file.
		Properties index = load(new File(repository, "roles/Roles"));
		assertEquals("BackOffice", index.getProperty("Role001"));
		assertEquals("Kiosk", index.getProperty("Role002"));
		Properties kiosk = load(new File(repository, "roles/Role002"));
		assertEquals("Self-service kiosk", kiosk.getProperty("TerminalRole.description"));
		assertEquals("MICR1", kiosk.getProperty("Devices.MICR.1.logicalName"));
		assertEquals("/data", kiosk.getProperty("HardDrive.Partition.2.mountPoint"));

		// the wizard's reader (012) and the terminal-name tool's role choice
		String wizard = run(null, getClass().getName());
		assertTrue(wizard, wizard.contains("Kiosk - Self-service kiosk") && wizard.contains("BackOffice - Back office PC"));
		// Answers "0" to the tool's role prompt; the role it then writes to posIBM_configuration
		// must be the one it reports.
		String combo = run("0\n", "com.ibm.retail.rpsvc.TerminalNameUtilities", "-combo");
		assertTrue(combo, combo.contains("Role chosen : "));
		String chosen = load(new File(root, "etc/ibm/retail/posIBM_configuration")).getProperty("TerminalRole.name");
		assertTrue(combo, combo.contains("Role chosen : " + chosen));
	}

	@Test(timeout = 180000)
	public void aFailedActivationPutsTheRoleFilesBackFromTheirDeleteCopies() throws Exception {
		activate("");
		File roles = new File(repository, "roles");
		String[] before = roles.list();
		Arrays.sort(before);
		String index = read(new File(roles, "Roles"));
		String first = ((String[][]) invoke("list", "inactive", "TerminalRolesFile"))[0][0];
		// A display record that doesn't exist makes the activation fail after it has started on
		// the role files.
		invoke("set", "admin", "TerminalRolesFile", first, null, "displayCharacteristics", "NoSuchDisplays");
		try {
			invoke("activate", "admin", "");
			fail("activated a role naming a missing display record");
		}
		catch (MBeanException e) {
			assertEquals("record.does.not.exist", e.getCause().getMessage());
		}
		finally {
			// Runs whether or not the activation failed, because the agent and its repository are
			// shared with the other tests, which activate too.
			invoke("set", "admin", "TerminalRolesFile", first, null, "displayCharacteristics", "LaneDisplays");
		}
		String[] after = roles.list();
		Arrays.sort(after);
		// The role files and index must match what was there before the failed activation, file
		// for file.
		assertArrayEquals(before, after);
		assertEquals(index, read(new File(roles, "Roles")));
	}

	@Test(timeout = 180000)
	public void activatingAnArchiveBringsBackItsRecords() throws Exception {
		activate("");
		String[][] records = (String[][]) invoke("list", "active", "TerminalRolesFile");
		// Waits so the archive made by the next activation can't share a stamp with one made by
		// the previous activation.
		nextSecond();
		invoke("create", "admin", "TerminalRolesFile", "Spare", "Spare lane", records[0][0]);
		// archives the active records (those listed above), then activates Spare
		activate("");
		assertEquals(records.length + 1, ((String[][]) invoke("list", "active", "TerminalRolesFile")).length);
		String[] archives = (String[]) mbs.getAttribute(repo, "ArchiveList");
		Arrays.sort(archives);
		// The last stamp after sorting is taken to be the newest archive, made by the activation
		// just above.
		String archive = archives[archives.length - 1];
		// That archive holds the records that were active before Spare was created, so it must not
		// contain Spare.
		assertFalse(read(new File(repository, "archive/TerminalRoles" + archive + ".xml")).contains("Spare"));
		// Waits again so the archive made while activating the old archive gets a stamp of its
		// own.
		nextSecond();

		activate(archive);

		// Activating the archive must restore the records listed before Spare existed, both active
		// and inactive.
		assertEquals(Arrays.deepToString(records), Arrays.deepToString((Object[]) invoke("list", "active", "TerminalRolesFile")));
		assertEquals(Arrays.deepToString(records), Arrays.deepToString((Object[]) invoke("list", "inactive", "TerminalRolesFile")));
		assertFalse(read(new File(repository, "inactive/TerminalRoles.xml")).contains("Spare"));
	}

	/** Waits for the next second, so that the next archive gets a date stamp of its own. */
	private static void nextSecond() throws InterruptedException {
		// Example: at 12.345 s the second is 12; the loop sleeps until the clock reaches 13.000 s.
		long second = System.currentTimeMillis() / 1000;
		while (System.currentTimeMillis() / 1000 == second) {
			Thread.sleep(50);
		}
	}

	/** Prints the roles the wizard's reader finds (run in the test's mount namespace). */
	public static void main(String[] args) throws Exception {
		RolesReader reader = RolesReader.getInstance();
		reader.readRoleFiles();
		Object[] roles = reader.getDefinedRoles();
		for (int i = 0; i < roles.length; i++) {
			System.out.println(roles[i]);
		}
	}

	/**
	 * Activates; where /usr/bin can't have the rebuild script laid over it, only activation's last
	 * step (running that script, after the role files are written) fails.
	 */
	private static void activate(String archive) throws Exception {
		try {
			invoke("activate", "admin", archive);
		}
		catch (MBeanException e) {
			// Swallows only the rebuild step's failure, and only when the script couldn't be laid
			// over /usr/bin; any other failure is rethrown.
			if (rebuildScript || !"rebuild.pos.failed".equals(e.getCause().getMessage())) {
				throw e;
			}
		}
	}

	private static Object invoke(String op, Object... args) throws Exception {
		String[] sig = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			// The signature is built from the runtime type of each argument: String[] for arrays,
			// String for everything else, including null.
			sig[i] = args[i] instanceof String[] ? String[].class.getName() : String.class.getName();
		}
		return mbs.invoke(repo, op, args, sig);
	}

	/** java in a mount namespace where /var/opt, /etc/opt are the test's folders and /usr/bin has the rebuild script. */
	private static ProcessBuilder namespaced(String classPath, String main, String... args) {
		// Inside sh -c, "$0" is the test folder and "$@" is the java command line; the overlay may
		// fail, so it is allowed to fail, but either bind mount failing stops the command.
		List<String> cmd = new ArrayList<String>(Arrays.asList("unshare", "-rm", "sh", "-c",
			"mount --bind \"$0/var\" /var/opt && mount --bind \"$0/etc\" /etc/opt"
				+ " && { mount -t overlay overlay -o lowerdir=\"$0/bin\":/usr/bin /usr/bin || true; } && exec \"$@\"",
			root.getPath(), System.getProperty("java.home") + "/bin/java", "-cp", classPath,
			"-Dorg.apache.commons.logging.Log=org.apache.commons.logging.impl.SimpleLog"));
		// A leading -D argument is a JVM option and must come before the main class. Example:
		// MasterAgentService with -D...device.type=2 runs as java -cp ... -Dorg...SimpleLog
		// -D...device.type=2 ...MasterAgentService.
		if (args.length > 0 && args[0].startsWith("-D")) {
			cmd.add(args[0]);
			args = Arrays.copyOfRange(args, 1, args.length);
		}
		cmd.add(main);
		cmd.addAll(Arrays.asList(args));
		return new ProcessBuilder(cmd).directory(root).redirectErrorStream(true);
	}

	private static String run(String input, String main, String... args) throws Exception {
		// Tools get the build classpath only, without the test folder.
		Process p = namespaced(System.getProperty("java.class.path"), main, args).start();
		if (input != null) {
			p.getOutputStream().write(input.getBytes());
		}
		// Stdin is closed even without input, so a program that reads it sees end of input instead
		// of waiting.
		p.getOutputStream().close();
		// Output is read to the end before waiting; stderr is merged into it, so the process can't
		// stall on a full pipe.
		String out = new String(p.getInputStream().readAllBytes());
		assertTrue(out, p.waitFor(60, TimeUnit.SECONDS));
		return out;
	}

	private static void copy(String resource, File to) throws IOException {
		InputStream in = RepositoryAgentTest.class.getClassLoader().getResourceAsStream(resource);
		Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		in.close();
	}

	private static Properties load(File f) throws IOException {
		Properties p = new Properties();
		FileInputStream in = new FileInputStream(f);
		p.load(in);
		in.close();
		return p;
	}

	private static String read(File f) throws IOException {
		// A missing file reads as "", so failure messages can quote agent.log before it exists.
		return f.exists() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : "";
	}
}
