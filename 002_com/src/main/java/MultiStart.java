/*
 * Entry point that passes its command-line arguments unchanged to MultiAppStartup.main, letting
 * any exception propagate.
 */
import com.ibm.OS4690.multiapp.MultiAppStartup;

public class MultiStart {
    public static void main(String[] args) throws Exception {
        MultiAppStartup.main(args);
    }
}
