/**
 * Makes com.ibm.OS4690.TOF.TOFStartApp reachable from the default package, adding no members of
 * its own.
 */
public class TOFStartApp extends com.ibm.OS4690.TOF.TOFStartApp {

}
