package javax.wbem.cim;

/**
 * Represents a CIM Qualifier.
 */

public class CIMQualifier extends CIMElement implements 
	java.io.Serializable, Cloneable 
{

static final long serialVersionUID = -7071979451510260727L;

/** Copyright notice */
public static final String COPYRIGHT = com.ibm.retail.si.mgmt.svc.Version.IBM_COPYRIGHT_SHORT;



/**
 * No-argument form; the name stays unset until one is assigned.
 */
public CIMQualifier() {
}



/**
 * Construct a Qualifier
 *
 * Constructs a CIMQualifier with the given Qualifier's name.
 * @param name  name value
 */
public CIMQualifier(String name) {
	// The name is held by CIMElement; this class adds no state of its own.
	super(name);
}



}
