// MAIN CLASS FOR "DEFAULT" IBM SUPPORT FOR JAVA. THIS CLASS ISSUES A MESSAGE TO
// STDOUT WITH THE VALUE OF THE JAVA PROPERTY "java.version".
public class IBMDefault
{
    // MAIN FUNCTION OF "DEFAULT" IBM SUPPORT CLASS
    public static void main (String [] aArgs)
    {
	String strJavaVersion = System.getProperty ("java.version");
	// System.getProperty returns null when the property is not set, so a fixed placeholder keeps
	// the printed label from reading "null".
	if (null == strJavaVersion)
	{
	    strJavaVersion = "unknown";
	}

	String strVersionLabel = "Java - 4690 OS V3 - java.version(" +
	    strJavaVersion + ')';
	
	System.out.println (strVersionLabel);

	return;

    }	  
}
