/*
 * Runs an XSLT transformation with the Xalan command-line processor as a setup step. doSetup reads
 * the required inFile and outFile settings from the Context under the section name and applies
 * token substitution to both. It refuses to run when the input file is absent, logs the Xalan
 * version, and then passes both paths with the fixed stylesheet xmogrify.xsl to Process.main.
 */
package setup;

import com.ibm.retail.RetailException;
import com.ibm.retail.di.naming.Context;

import java.io.File;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xalan.Version;

/**
 * Transforms an XML file with the xmogrify.xsl stylesheet using XALAN. The input and output file paths are looked
 * up in the Context as section.inFile and section.outFile, with the DefaultTokenMap values substituted into them.
 */
public class XmogrifySetup implements SetupHelper {
    static String COPYRIGHT = "\n\n(C) Copyright IBM Corp. 2002.\n\n";
    static Log logger = LogFactory.getLog(XmogrifySetup.fileSubstitutionSetupClass == null ? (fileSubstitutionSetupClass = loadClass("setup.FileSubstitutionSetup")) : XmogrifySetup.fileSubstitutionSetupClass);
    /**
     * Unlike the static map in TlogTrickleSetup, each instance holds its own map, created when the
     * instance is constructed.
     */
    private TokenMap TOKEN_MAP = new DefaultTokenMap();
    private Vector TOKENS = DefaultTokenMap.getDefaultTokens();
    private static final String REQUIRED = "\n\t";

    /**
     * Only the REQUIRED constant itself, compared by reference, selects lookupRequired. For name
     * "xmogrify" and key "inFile" the key that is read is "xmogrify.inFile".
     */
    private String lookupOrDefault(String name, Context context, String key, String def) throws Exception {
        String value = null;
        if(def != REQUIRED) {
            value = (String)context.lookup(name + "." + key);
        } else {
            value = (String)context.lookupRequired(name + "." + key);
        }
        if(null == value) { value = def; }

        value = doSubst(value);
        return value;
    }

    public void doSetup(String name, Context context) throws Exception {
        // get the input file to be transmogrified
        String inFile = lookupOrDefault(name, context, "inFile", REQUIRED);
        logger.info("XmogrifySetup: In file is [" + inFile + "]");

        // get the output file to write
        String outFile = lookupOrDefault(name, context, "outFile", REQUIRED);
        logger.info("XmogrifySetup: Out file is [" + outFile + "]");

        // the input file must already exist
        File vfsDir = new File(inFile);
        // Checked before Xalan runs, so a missing input produces a RetailException that names the
        // path.
        if(!vfsDir.exists()) {
            throw new RetailException("xmogrify.inFile [" + inFile + "] not found");
        }

        String xalanVersion = Version.getVersion();
        logger.info("XmogrifySetup: XALAN version [" + xalanVersion + "]");

        // do it, XALAN
        logger.info("XmogrifySetup: Running transmogrify: input file = " + inFile + " output file = " + outFile);
        // The stylesheet name is fixed; only the input and output paths come from the Context.
        org.apache.xalan.xslt.Process.main(new String[]{"-IN",inFile , "-XSL", "xmogrify.xsl", "-OUT", outFile});
    }

    private String doSubst(String value) {
        if(value != null) {
            Vector tokens = DefaultTokenMap.getDefaultTokens();
            value = SetupTools.replaceTokens(value, tokens, TOKEN_MAP);
        }
        return value;
    }

    /**
     * This accessor and getTokens below both ignore the file argument and return the same
     * per-instance map and token list for every file.
     */
    protected TokenMap getTokenMap(File file) {
        return TOKEN_MAP;
    }

    protected Vector getTokens(File file) {
        return TOKENS;
    }

    public void close() throws Exception {
        // no-op
    }

	static Class fileSubstitutionSetupClass;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
