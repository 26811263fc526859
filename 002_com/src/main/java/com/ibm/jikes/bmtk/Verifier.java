package com.ibm.jikes.bmtk;

import java.util.Enumeration;

/**
 * does verification of classfiles
 */
public class Verifier implements ClassConstants
{

    /**
     * verifies that the classes in the environment meet all the requirements
     */
    public static void verify(Environment pEnvironment)
    {
        ClassInfoVector classes = pEnvironment.getClasses();
        // Listing only. When verbose is false nothing is printed.
        if (verbose)
        {
            System.out.print("Environment: ");
            Enumeration e = classes.elements();
            while (e.hasMoreElements())
            {
                ClassInfo test = (ClassInfo) e.nextElement();
                System.out.print(test.getName() + " ");
            }
            System.out.println("");
        }
        Enumeration e = classes.elements();
        while (e.hasMoreElements())
        {
            ClassInfo c = (ClassInfo) e.nextElement();
            // Each class is fully verified before its declared interfaces are checked. A
            // VerifyError there has already ended the process.
            verify(c, pEnvironment);
            // check whether class actually implements a given interface
            StringVector si = c.getInterfaceNamesDirectly(pEnvironment);
            for (int i = 0; i < si.size(); i++)
            {
                // Names are looked up in the environment's own classes first, then among system
                // classes.
                ClassInfo maybeInterface = pEnvironment.findClass(si
                        .elementAt(i));
                if (maybeInterface == null)
                    maybeInterface = pEnvironment.findSystemClass(si
                            .elementAt(i));
                // Only concrete classes must implement every interface method. Abstract classes
                // and interfaces are skipped.
                if (c.isClass() && !c.isAbstract())
                {
                    checkClassImplements(c, maybeInterface, pEnvironment);
                }
            }
        }
    }

    /**
     * verify a class, handling the checks so that a failure is reported
     * and terminates the program rather than being ignored.
     */
    public static void verify(ClassInfo c, Environment pEnvironment)
    {
        // Checking stops at the first VerifyError: its stack trace is printed and the process
        // exits with status 1. Other exceptions propagate to the caller.
        try
        {
            //
            // check to be sure that all indices to the constant pool
            // are consistent with the expected type of the entry at the index.
            // 
            if (verbose) System.out.println("verifying "+c.getName());
            ConstantPool pool = c.getConstantPool();

            // References inside the pool are checked before the indexes held by the class, method
            // and field structures.
            checkPool(c, pool);

            checkIndex(pool, "name index", CONSTANT_Class, c.nameIndex);
            // checkIndex rejects 0, so a superclass index of 0 fails here.
            checkIndex(pool, "superclass index", CONSTANT_Class, c
                    .superClass);

            // validate the classfile attributes
            checkAttributes(pool, c.attributeSection);
            // Validate that the interfaces build off real live names
            // and that all nameindexes for them are valid
            InterfaceVector iv = c.interfaceSection.interfaces;
            for (int i = 0; i < iv.size(); i++)
            {
                checkIndex(pool, "implemented interface name "
                        + c.getName(), CONSTANT_Class, iv.elementAt(i)
                        .nameIndex); 
            }
            // for each method on the method vector
            MethodVector mv = c.getMethods();
            for (int i = 0; i < mv.size(); i++)
            {
                Method m = mv.elementAt(i);
                checkIndex(pool, "method name for " + c.getName() + "."
                        + m.getName(), CONSTANT_Utf8, m.nameIndex);
                checkIndex(pool, "method descriptor for " + c.getName() + "."
                        + m.getName(), CONSTANT_Utf8, m.descriptorIndex);
                checkAttributes(pool, m.attributeSection);
                // A method's name, descriptor and attributes are checked before its body is
                // verified.
                verify(m, pEnvironment);
            }
            // for each field on the fields vector
            FieldVector fv = c.getFields();
            for (int i = 0; i < fv.size(); i++)
            {
                Field f = fv.elementAt(i);
                checkIndex(pool, "field name for " + c.getName() + "."
                        + f.getName(), CONSTANT_Utf8, f.nameIndex);
                checkIndex(pool, "field descriptor for " + c.getName() + "."
                        + f.getName(), CONSTANT_Utf8, f.descriptorIndex);
                checkAttributes(pool, f.attributeSection);
            }
        }
        catch (VerifyError e)
        {
            e.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * Verifies a method: it must not be both final and abstract, an abstract
     * method must not have a body, and any code it has is verified against
     * the environment.
     */
    public static void verify(Method m, Environment pEnvironment) throws VerifyError
    {
        if (verbose)
            System.out.println("\t\tmethod " + m.getClassInfo().getName()
                    + "." + m.getName() + m.getDescription());

        // This check comes first, so it applies whether or not the method has code.
        if (m.isAbstract() && m.isFinal())
        {
            throw new VerifyError("\tclass "
                    + m.getClassInfo().getName()
                    + " specified as final AND abstract, an illegal combination.");
        }
        // An abstract method passes only if it has no code.
        if (m.getCode() != null) // native abstract and empty methods have no
                                 // code
        {
            if (m.isAbstract())
            {
                throw new VerifyError("\tclass "
                        + m.getClassInfo().getName()
                        + " declares method "
                        + m.getName()
                        + "\n"
                        + "\tThe method is declared abstract, but it has a body!");
            }
            // VerifyErrors from code verification reach the catch in verify(ClassInfo,
            // Environment).
            m.getCode().verify(pEnvironment);
        }
    }

    /**
     * Determine, by walking up the superclass chain inspecting each class's
     * methods, if this class, or any of its superclasses implement the
     * specified method.
     */
    public static boolean isImplementedBy(ClassInfo c, Method m,
            Environment pEnvironment)
    {
        boolean r = false;
        ClassInfo sci = c;
        // java.lang.Object's own methods are never searched. The walk also ends when a superclass
        // name resolves in neither the environment nor the system classes.
        while (sci != null && !(sci.getName().equals("java.lang.Object")))
        {
            MethodVector mv = sci.getMethods();
            for (int j = 0; j < mv.size(); j++)
            {
                Method test = mv.elementAt(j);
                // A match needs an equal name and descriptor. Access and static flags are not
                // compared.
                if (m.getName().equals(test.getName())
                        && m.getDescription().equals(test.getDescription()))
                {
                    r = true;
                    // This leaves only the inner loop. The walk still continues to the top of the
                    // chain, but r stays true.
                    break;
                }
            }
            String superClassName = sci.getSuperClassName();
            // Same lookup order as in verify(Environment): environment first, then system classes.
            sci = pEnvironment.findClass(superClassName);
            if (sci == null)
                sci = pEnvironment.findSystemClass(superClassName);
        }
        return r;
    }

    /**
     * checks classes which declare that they implement the given interfaces by
     * finding each instance method that is directly declared or inherited by
     * any of its superclasses, and verifying that for every method declared for
     * that interface, the class either directly declares it, or inherits it
     * from it's superclass (or any of it's superclass's superclass...)
     */
    public static void checkClassImplements(ClassInfo c, ClassInfo i,
            Environment pEnvironment)
    {
        if (verbose)
            System.out.println("\tclass " + c.getName() + " implements "
                    + i.getName());
        String nameofc = c.getName(); // label for error purposes 

        // check that every method declared for iface is either directly inherited 
        // or is directly declared
        ClassInfo sci = c;
        boolean r = false;
        try
        {
            MethodVector mv = i.getMethods();
            for (int j = 0; j < mv.size(); j++)
            {
                Method m = mv.elementAt(j);
                // Methods for which isInstanceMethod is false are not required of the class.
                if (m.isInstanceMethod())
                {
                    if (!isImplementedBy(c, m, pEnvironment))
                    {
                        System.out.println("methods for class " + nameofc
                                + ":");
                        MethodVector mvsci = sci.getMethods();
                        for (int k = 0; k < mvsci.size(); k++)
                        {
                            System.out.println("\t" + mvsci.elementAt(k));
                        }
                        System.out.println("methods for " + i.getName() + ":");
                        MethodVector mvi = i.getMethods();
                        for (int k = 0; k < mvi.size(); k++)
                        {
                            System.out.println("\t" + mvi.elementAt(k));
                        }
                        throw new VerifyError("\tclass " + nameofc
                                + " implements interface " + i.getName() + "\n"
                                + "\tbut does not implement method "
                                + m.getName() + m.getDescription());
                    }
                }
            }
        }
        catch (Exception e)
        {
            // VerifyError is an Error, not an Exception, so it passes this catch to the caller.
            // Only Exceptions end the process here.
            e.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * a utility function to check to see that for each indexing request, the
     * constant pool entry exists at a given index and that this entry is of the
     * correct type
     * 
     * @param cp
     *            the constant pool to check
     * @param aDesc
     *            a description of why the index was needed
     * @param pCorrectType
     *            the expected tag of the entry
     * @param i
     *            the index
     */
    public static void checkIndex(ConstantPool cp, String aDesc,
            int pCorrectType, int i) throws VerifyError
    {

        // Valid indexes are 1 to length-1, and slot 0 never is. For example, with a pool of length
        // 10, indexes 1 to 9 pass this test.
        if (i < 1 || i >= cp.cp.length)
            throw new VerifyError("In " + cp.cls.getName()
                    + ".class, for " + "\n\t" + aDesc
                    + "\n\tinvalid index: " + i + "\n\tLength of Constant Pool is " + cp.cp.length );
        else if (cp.cp[i] == null)
        {
            // An index inside the range can still point to a null slot, and such a reference is
            // rejected.
            throw new VerifyError("In " + cp.cls.getName()
                    + ".class, for " + "\n\t" + aDesc
                    + "\n\tinvalid index: " + i + "\n\tConstant Pool entry is nulll");
        }
        else if (cp.cp[i].tag != pCorrectType)
            throw new VerifyError("In classfile, for " + aDesc
                    + "\n\tfound reference to pool entry " + i
                    + "\n\twhich contains a "
                    + ClassInfo.getSimpleName(cp.cp[i].getClass().getName())
                    + "\n\tand not the expected "
                    + ConstantPool.ConstantPoolEntryTypeNames[pCorrectType]);
    }

    /**
     * used to check the given Attributes to make sure that if they
     * index into the constant pool, it is via the correct type of index
     */
    public static void checkAttributes(ConstantPool pool,
            AttributeSection aSect)
    {
        AttributeVector av = aSect.attributes;
        for (int i = 0; i < av.size(); i++)
        {
            Attribute a = av.elementAt(i);
            // Every attribute name index must point to a Utf8 entry, whatever the attribute's
            // type.
            checkIndex(pool, "attribute name index "
                    + a.getClass().getName(), CONSTANT_Utf8, a
                    .nameIndex);
            // check attributes which contain indexes into the pool
            if (a instanceof ExceptionsAttribute)
            {
                ExceptionsAttribute ea = (ExceptionsAttribute) a;
                for (int j = 0; j < ea.nameIndices.length; j++)
                {
                    checkIndex(pool, "exception type " + j + " for "
                            + a.containedIn.getName(), CONSTANT_Class, ea
                            .nameIndices[j]);
                }
            }
            if (a instanceof CodeAttribute)
            {
                CodeAttribute ca = (CodeAttribute) a;
                for (int j = 0; j < ca.exceptionTable.length; j++)
                {
                    if (ca.exceptionTable[j][3] != 0) // 0 == index is not used
                    {
                        checkIndex(pool, "code type " + j + " for "
                                + a.containedIn.getName(), CONSTANT_Class,
                                ca.exceptionTable[j][3]);
                    }
                }
            }
            if (a instanceof SourceFileAttribute)
            {
                SourceFileAttribute sf = (SourceFileAttribute) a;
                checkIndex(pool, "source file attribute for "
                        + a.containedIn.getName(), CONSTANT_Utf8, sf
                        .sourceNameIndex);

            }
            if (a instanceof ConstantValueAttribute)
            {
                ConstantValueAttribute cv = (ConstantValueAttribute) a;
                // constant value attributes are not checked yet
            }
        }
    }

    /**
     * checks entries within a constantpool to make sure index constraints
     * within the pool itself are fullfilled.
     */
    public static void checkPool(ClassInfo c, ConstantPool cp)
    {
        ConstantPoolItem[] cpe = cp.cp;
        // Runs from the highest index down to 1, so the highest failing entry is reported first.
        // Null slots and slot 0 are skipped.
        for (int i = cpe.length - 1; i > 0; i--)
        {
            if (cpe[i] != null)
            {
                if (cpe[i] instanceof RefInfo)
                {
                    RefInfo rpe = (RefInfo) cpe[i];
                    checkIndex(cp, "className referenced from pool entry "
                            + i, CONSTANT_Class, rpe.classIndex);
                    checkIndex(cp,
                            "NameAndTypeInfo referenced from pool entry " + i,
                            CONSTANT_NameAndType, rpe.nameAndTypeIndex);
                }
                else if (cpe[i] instanceof NameAndTypeInfo)
                {
                    NameAndTypeInfo ntie = (NameAndTypeInfo) cpe[i];
                    checkIndex(cp, "descriptor referenced from pool entry " + i,
                            CONSTANT_Utf8, ntie.descriptorIndex);
                    checkIndex(cp, "name referenced from pool entry " + i,
                            CONSTANT_Utf8, ntie.nameIndex);
                }
                else if (cpe[i] instanceof ConstantClassInfo)
                {
                    // Only ConstantClassInfo matches this branch. StringInfo entries, though also
                    // ClassOrStringInfo, get no check here.
                    ClassOrStringInfo cci = (ConstantClassInfo) cpe[i];
                    checkIndex(cp, "name referenced from pool entry " + i,
                            CONSTANT_Utf8, cci.nameIndex);
                }
            }
        }
    }

    /**
     * Package-visible switch. When true, progress is printed to System.out.
     */
    static boolean verbose = false;

}
