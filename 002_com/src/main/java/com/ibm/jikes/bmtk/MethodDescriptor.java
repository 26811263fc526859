/*
 * Models a method's type descriptor text such as "(ILjava/lang/String;)V": desc keeps the whole
 * text, while the superclass Descriptor holds only the return part, or "" for a constructor.
 * Return and parameter descriptors are parsed from desc on first request and cached, and set
 * clears those caches. updateDescription rebuilds desc from the cached parameters and the
 * superclass text, then stores it in the constant pool entry at the method's descriptor index.
 * Parameter names come from the method's Code.LocalVariableTable when it has one, otherwise from a
 * numbered message.
 */
package com.ibm.jikes.bmtk;

import java.io.PrintStream;

/**
 * MethodDescriptor
 *
 * Subclasses Descriptor and represents the descriptor of a method or
 * constructor.
 */
public class
MethodDescriptor extends Descriptor
{
    // The textual description "(II)Ljava/lang/Object;", etc.
    private String desc;
    /**
     * Supplies the constructor and static flags, the class, the local variable table and the
     * descriptor index that updateDescription writes to.
     */
    private Method method;
    private Descriptor resultType;
    /**
     * -1 means not yet counted; any other value is the cached count.
     */
    private short parmCount = -1;
    private Descriptor[] parmDescriptors;

    MethodDescriptor(Method m, String desc, int defaults)
    {
        // For "(IJ)V" the superclass receives "V".
        super(m.cls, m.isConstructor() ? "" : desc.substring(desc.indexOf(')') + 1), defaults, "");
        this.desc = desc;
        method = m;

        // The display name is built from the full descriptor text, not from the return part.
        name = Messages.msg("cff.MDNMMSG", desc);
    }

    /**
     * Replaces the whole textual descriptor, passes the return type text to the superclass and
     * clears the cached parts.
     */
    void set(String desc, int defaults)
    {
        super.set(method.isConstructor() ? "" : desc.substring(desc.indexOf(')') + 1), defaults);
        this.desc = desc;
        resultType = null;
        parmCount = -1;
        parmDescriptors = null;
    }

    /**
     * Built lazily from the text after ')' on first call and cached; only set clears it.
     */
    public Descriptor getReturnDescriptor()
    {
        if (resultType != null) {
            return resultType;
        }
        else {
            // For "(I[J)Ljava/lang/String;" this parses "Ljava/lang/String;".
            resultType = new Descriptor(cls, desc.substring(desc.indexOf(')') + 1), 0, "");
            return resultType;
        }
    }

    public String getReturnType()
    {
        return getReturnDescriptor().toString();
    }


    public void setReturnType(String className)
    {
        // Only the superclass part changes here; updateDescription then rebuilds desc and the
        // constant pool text from it.
        super.set(className, 0);
        updateDescription();
    }

    public short getParameterCount()
    {
        if (parmCount != -1) {
            return parmCount;
        }

        parmCount = 0;

        // Array dimensions belong to the following element type and are not counted.
        for (int i = 1; i < desc.length() && desc.charAt(i) != ')'; i++)
        {
            if (desc.charAt(i) != '[')
            {
                if (desc.charAt(i) == 'L') {
                    // indexOf on the substring is relative to i, so adding it puts i on the ';';
                    // the loop's i++ then steps past it.
                    i += desc.substring(i).indexOf(';');
                }
                parmCount++;
            }
        }
        return parmCount;
    }

    public Descriptor[] getParameterDescriptors()
    {
        if (parmDescriptors != null)
        {
            return parmDescriptors;
        }
        else
        {
            parmDescriptors = new Descriptor[this.getParameterCount()];

            if (parmDescriptors.length > 0)
            {
                int firstCharOfDesc = 1;
                boolean endOfParmsOrEofFound = firstCharOfDesc >= desc.length() || desc.charAt(firstCharOfDesc) == ')';
                int i = firstCharOfDesc;
                int parmNumber = 0;
                int startOfParm = 0;

                while (!endOfParmsOrEofFound)
                {
                    boolean dimensionsFlag = true;
                    // The parameter's text starts before its '[' marks, so array dimensions stay
                    // part of it.
                    startOfParm = i;

                    while (dimensionsFlag)
                    {
                        if (desc.charAt(i) == '[') {
                            i++;
                        }
                        else {
                            dimensionsFlag = false;
                        }
                    }

                    if (desc.charAt(i) == 'L') {
                        i += desc.substring(i).indexOf(';');
                    }
                    // i now points at the next parameter or ')'; for "[[I" starting at index 1, i
                    // passes both '[' to 'I' and ends at 4, giving substring "[[I".
                    i++;
                    String parmName = null;
                    LocalVariableTableAttribute lvt = (LocalVariableTableAttribute)method.resolveItemByName("Code.LocalVariableTable");
                    if (lvt != null)
                    {
                        // Instance methods keep "this" in local variable slot 0.
                        int local_var_index = method.isClassMethod() ? parmNumber : (parmNumber + 1);
                        if (local_var_index >= lvt.localVariableTable.length) {
                            System.err.println(
                                "Warning! " + method.getClassInfo().getName() +
                                "." + method.getName() +
                                ", local variable table too short... not fatal.");
                        }
                        else {
                            // Column 2 of the row holds the constant pool index of the variable's
                            // name.
                            parmName = ((Utf8Info)cls.constantPool.cp[lvt.localVariableTable[local_var_index][2]]).getValue();
                        }
                    }
                    if (parmName == null || parmName.length() == 0) {
                        // Numbers start at 1, so the third parameter gets 3.
                        parmName = Messages.msg("cff.PNAMMSG", parmNumber + 1);
                    }
                    parmDescriptors[parmNumber++] = new Descriptor(cls,
                                                   desc.substring(startOfParm, i), 0, parmName);

                    // Also stops at the end of the text, so a descriptor with no ')' ends the
                    // loop.
                    endOfParmsOrEofFound = i >= desc.length() || desc.charAt(i) == ')';
                }
            }
        }
        return parmDescriptors;
    }

    /**
     * updateDescription: Updates textual description
     */
    public void updateDescription()
    {
        // Fills parmDescriptors from the current desc before it is replaced; edits made through
        // Parameter.setType live in these cached objects.
        getParameterDescriptors();

        StringBuffer sb = new StringBuffer("(");

        for (int i = 0; i < parmDescriptors.length; i++) {
            sb.append(parmDescriptors[i].toString());
        }
        sb.append(")");
        // Appends the superclass text, which setReturnType changes.
        sb.append(super.toString());
        desc = sb.toString();
        // Updating the Utf8 entry makes the written class file carry the new descriptor.
        int ix = method.descriptorIndex;
        ((Utf8Info) method.cls.getConstantPool().cp[ix]).setValue(desc);
    }

    /**
     * Convert to java source form.
     *
     * On a constructor, the result is name (paramlist).
     * On a method, the result is returntype name (paramlist).
     * The entries of the parameter list are separated by ", ".
     */
    public String toJavaSourceForm(boolean trace, boolean splitQualifiedNames, boolean leaveTypeVar)
    {
        Object unused = null;
        int startParam = desc.indexOf(')') + 1;

        String rc;
        if (method.isConstructor())
        {
            rc = trace ? ClassInfo.getSimpleName(method.cls.name)
                         : method.cls.name;
        }
        else
        {
            rc = getReturnDescriptor().toJavaSourceForm(trace, false, true) + " " +
                 method.name;
        }

        rc += " (";
        // Parameters come from the method's parmSection, not from desc, and each one is rendered
        // with trace set to true.
        for (int x = 0; x < method.parmSection.parameter.length; x++)
        {
            rc += method.parmSection.parameter[x].descriptor.toJavaSourceForm(true, splitQualifiedNames, leaveTypeVar);

            if (x != method.parmSection.parameter.length - 1) {
                rc += ", ";
            }
        }
        rc += ")";

        return rc;
    }

    /**
     * Debugging facility.
     */
    public void dump(PrintStream out, int level)
    {
        String indent = "";
        for (int i = 0; i < level; i++) {
            indent += "  ";
        }

        out.println();
        out.println(indent + name);
    }

    /**
     * Return the textual descriptor of this method.
     */
    public String toString()
    {
        // Returns the full text with parameters, unlike the superclass, which holds only the
        // return part.
        return desc;
    }
}
