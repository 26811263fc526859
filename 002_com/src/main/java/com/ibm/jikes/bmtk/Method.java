package com.ibm.jikes.bmtk;

import java.io.PrintStream;
import java.util.Enumeration;

/**
 * Models a Java method defined in a class being inspected. A method consists of
 * a descriptor (the signature of the method with parameter types), code, and
 * other information.
 */
public class Method extends Item implements Cloneable {

    /**
     * These flags must be set accordingly for a valid class file.
     */
    public int accessFlags;

    /**
     * This method's signature.
     */
    public MethodDescriptor descriptor;

    /**
     * The attributes of this method, e.g. its code.
     */
    public AttributeSection attributeSection;

    public ParameterSection parmSection;

    /**
     * Index into the constant pool for the signature, i.e. a description of the
     * method and return type.
     */
    public int descriptorIndex;

    /**
     * Cached Code attribute of this method.
     */
    CodeAttribute code_attribute;

    // for use to compute update time only
    private long lastAccessToEnvironment;

    private MethodVector descendantOverridingMethods;

    /**
     * Cache of the instance methods with the same name and descriptor in all
     * ancestor classes.
     */
    private MethodVector ancestorsOverriddenMethods;

    /**
     * Cache of the instance methods with the same name and descriptor in the
     * ancestors of the descendants of this method's class.
     */
    private MethodVector descendantSameInterfaceMethods;

    /**
     * @return the access flags
     */
    public int getAccessFlags() {
        return accessFlags;
    }

    /**
     * Sets the access flags. Use with care! These flags must be set accordingly
     * for a valid class file.
     * 
     * @param accessFlags
     *            the accessFlags to set
     */
    public void setAccessFlags(int accessFlags) {
        this.accessFlags = accessFlags;
    }

    /**
     * @return a string sufficient for a simple output
     */
    public String getString() {
        return getName() + " " + getDescription();
    }

    /**
     * @return the method signature consisting of the parameters in one string
     *         (separated by ";") followed by the return value
     */
    public String getDescription() {
        return descriptor.toString();
    }

    /**
     * Sets the description of this method. Use with care! No check is made for
     * legality, be sure to know what you do!
     * 
     * @param description
     *            a String containing the new description
     * @param descriptorIndex
     *            the new index to the constant pool
     */
    public void setDescription(String description, int descriptorIndex) {
        // The descriptor is updated first. ParameterSection is then rebuilt from it, so the
        // parameters match the new signature.
        descriptor.set(description, descriptorIndex);
        // use new index
        this.descriptorIndex = descriptorIndex;
        // recalculate parms array of descriptor
        this.parmSection = new ParameterSection(this);
    }

    /**
     * Creates a new Method object without parsing the class. There are two
     * methods to do this: The one with this argument is the usual one when
     * initializing an empty class, and the equivalent constructor taking a
     * constant pool of type bytes and several integers describing the method is
     * used by the ClassFile constructor when loading a class.
     * 
     * @param cls
     *            the ClassInfo object being created, for use by the convenience
     *            methods
     * @param accessFlags
     *            the access flags of this method
     * @param returnType
     *            the method's return type
     * @param name
     *            the method's name
     * @param description
     *            the method's descriptor
     * @param code
     *            the code of this method (body), or null (abstract method)
     */
    public Method(ClassInfo cls, int accessFlags, String returnType, String name, String description, Code code) {
        // The return type is appended after the parameter part to form a full method descriptor.
        this(cls, accessFlags, name, description + returnType, code);
    }

    /**
     * Creates a new Method object without parsing the class. There are two
     * methods to do this: The one with this argument is the usual one when
     * initializing an empty class, and the equivalent constructor taking a
     * constant pool of type bytes and several integers describing the method is
     * used by the ClassFile constructor when loading a class.
     * 
     * @param cls
     *            the ClassInfo object being created, for use by the convenience
     *            methods
     * @param accessFlags
     *            the access flags of this method
     * @param name
     *            the method's name
     * @param description
     *            the method's descriptor and return value in one string
     * @param code
     *            the code of this method (body), or null (abstract method)
     */
    public Method(ClassInfo cls, int accessFlags, String name, String description, Code code) {
        ConstantPool cp = cls.getConstantPool();

        this.name = name;
        nameIndex = cp.addName(name);

        this.cls = cls;
        this.accessFlags = accessFlags;

        this.attributeSection = new AttributeSection();
        if (code != null) {
            attributeSection.addAttribute(code.getCodeAttribute());
        }
        // Every attribute is told it belongs to this method before the descriptor and parameters
        // are built.
        for (int i = 0; i < attributeSection.attributes.size(); i++) {
            attributeSection.attributes.elementAt(i).setContainedIn(this);
        }

        this.descriptorIndex = cp.addName(description);
        // The descriptor is read back from the pool entry at descriptorIndex instead of the
        // argument, so descriptor and index always agree.
        descriptor = new MethodDescriptor(this, ((Utf8Info) cls.getConstantPool().cp[descriptorIndex]).getValue(),
                descriptorIndex);
        parmSection = new ParameterSection(this);
    }

    /**
     * Only to be used by the constructor when parsing an existing class file.
     * 
     * @param as
     *            the AttributeSection object for this method
     * @param cls
     *            the ClassInfo object being created, for use by the convenience
     *            methods
     * @param accessFlags
     *            the access flags of this method
     * @param nameIndex
     *            index into the constant pool that stores the name of the
     *            method
     * @param descriptorIndex
     *            index into the constant pool that stores the signature of the
     *            method
     */
    Method(ClassInfo cls, int accessFlags, int nameIndex, int descriptorIndex, AttributeSection as) {
        name = ((Utf8Info) cls.getConstantPool().cp[nameIndex]).getValue();
        this.nameIndex = nameIndex;
        this.cls = cls;
        this.accessFlags = accessFlags;
        this.descriptorIndex = descriptorIndex;
        attributeSection = as;
        for (int i = 0; i < attributeSection.attributes.size(); i++) {
            attributeSection.attributes.elementAt(i).setContainedIn(this);
        }
        descriptor = new MethodDescriptor(this, ((Utf8Info) cls.getConstantPool().cp[descriptorIndex]).getValue(),
                descriptorIndex);
        parmSection = new ParameterSection(this);
    }

    /**
     * Returns the maximal stack size required by this method. This is only
     * interesting if this method is not abstract, as no stack needed in an
     * abstract method.
     * 
     * @return the maximal stack size required by this method
     * @see #setMaxStack
     * @see #getMaxLocals
     */
    public int getMaxStack() {
        // The Code attribute is looked up once and cached. A method without code reports 0 here,
        // and the setters silently do nothing.
        if (code_attribute == null)
            code_attribute = (CodeAttribute) resolveItemByName("Code");
        if (code_attribute == null)
            return 0;

        return code_attribute.getMaxStack();
    }

    /**
     * Sets the maximal stack size required by this method to a new value. Does
     * not check validity if you should make it smaller then before!
     * 
     * @param maxStack
     *            the new value of the maximal stack size
     * @see #getMaxStack
     * @see #setMaxLocals
     */
    public void setMaxStack(int maxStack) {
        if (code_attribute == null)
            code_attribute = (CodeAttribute) resolveItemByName("Code");
        if (code_attribute == null)
            return;

        code_attribute.setMaxStack(maxStack);
    }

    /**
     * Returns the maximal number of local variables required by this method.
     * This is only interesting if this method is not abstract, as no local
     * variables needed in an abstract method.
     * 
     * @return the maximal number of local variables required by this method
     * @see #setMaxLocals
     * @see #getMaxStack
     */
    public int getMaxLocals() {
        if (code_attribute == null)
            code_attribute = (CodeAttribute) resolveItemByName("Code");
        if (code_attribute == null)
            return 0;

        return code_attribute.getMaxLocals();
    }

    /**
     * Set the maximal number of local variables required by this method to a
     * new value. Does no check for correct values; if you have to modify this,
     * then be sure to know what you do!
     * 
     * @param maxLocals
     *            the new maximal number of local variables required
     * @see #getMaxLocals
     * @see #setMaxStack
     */
    public void setMaxLocals(int maxLocals) {
        if (code_attribute == null)
            code_attribute = (CodeAttribute) resolveItemByName("Code");
        if (code_attribute == null)
            return;

        code_attribute.setMaxLocals(maxLocals);
    }

    /**
     * Two methods are considered equal if they have the same name and the same
     * descriptor.
     */
    public boolean equals(Object m) {
        // Equality ignores the owning class and the access flags. Methods with the same name and
        // descriptor in different classes are equal, which is what the override searches rely on.
        if (m == null)
            return false;
        if (!(m instanceof Method))
            return false;
        Method meth = (Method) m;

        if (!name.equals(meth.name))
            return false;
        if (!descriptor.toString().equals(meth.descriptor.toString()))
            return false;

        return true;
    }

    /**
     * This returns null if cloning fails. Fields such as descriptor and attributeSection are
     * shared with the original.
     */
    Method shallowCopy() {
        Method copy = null;
        try {
            copy = (Method) clone();
        }
        catch (CloneNotSupportedException ex) {
        }
        return copy;
    }

    /**
     * @return the return type of this method
     * @see MethodDescriptor#getReturnType
     */
    public String getReturnType() {
        return descriptor.getReturnType();
    }

    /**
     * Set the return type of this method. Use with care! No check for validity
     * is done, so if you make a mistake, you may have a class that does not
     * work any longer!
     * 
     * @param rt
     *            the new return type
     */
    public void setReturnType(String rt) {
        descriptor.setReturnType(rt);
    }

    /**
     * @return true if this method has the name &quot;&lt;clinit&gt;&quot;
     * @see #isConstructor
     * @see #isClassMethod
     * @see #isInstanceMethod
     */
    public boolean isStaticInitializer() {
        if (name.equals("<clinit>"))
            return true;
        return false;
    }

    /**
     * @return true if this method has the name &quot;&lt;init&gt;&quot;
     * @see #isStaticInitializer
     * @see #isClassMethod
     * @see #isInstanceMethod
     */
    public boolean isConstructor() {
        if (name.equals("<init>"))
            return true;
        return false;
    }

    /**
     * @return true if this method is not a static initializer or a constructor
     *         AND is defined as static
     * @see #isStaticInitializer
     * @see #isConstructor
     * @see #isInstanceMethod
     */
    public boolean isClassMethod() {
        // Static initializers and constructors count as neither class nor instance methods, even
        // when flagged static.
        if (!isStaticInitializer() && !isConstructor() && ((accessFlags & J_STATIC) > 0))
            return true;
        return false;
    }

    /**
     * @return true if this method is not a static initializer or a constructor AND is
     *         <b>not</b> defined as static
     * @see #isStaticInitializer
     * @see #isConstructor  
     * @see #isClassMethod
     */
    public boolean isInstanceMethod() {
        if (!isStaticInitializer() && !isConstructor() && !((accessFlags & J_STATIC) > 0)) {
            return true;
        }
        return false;
    }

    /**
     * @return true if this method is private.
     * @see #becomePrivate
     */
    public boolean isPrivate() {
        if ((accessFlags & J_PRIVATE) == 0)
            return false;
        return true;
    }

    /**
     * @return true if this method is final.
     * @see #becomeFinal
     */
    public boolean isFinal() {
        if ((accessFlags & J_FINAL) == 0)
            return false;
        return true;
    }

    /**
     * @return true if this method is protected.
     * @see #becomeProtected
     * @see #hasPublicAccess
     * @see #hasPrivateAccess
     * @see #hasDefaultAccess
     */
    public boolean isProtected() {
        if ((accessFlags & J_PROTECTED) == 0)
            return false;
        return true;
    }

    /**
     * @return true if this method is declared native, i.e. implemented by
     *         something non-Java like C or assembler). Does not check if the
     *         implementation is indeed non-Java!
     * @see #hasJavaImplementation
     * @see #becomeNative
     */
    public boolean isNative() {
        if ((accessFlags & J_NATIVE) == 0)
            return false;
        return true;
    }

    /**
     * @return true if this method is declared static and is <b>not</b> a static
     *         initializer, <b>not</b> a constructor
     * @see #becomeStatic
     */
    public boolean isStatic() {
        if (!isStaticInitializer() && !isConstructor() && ((accessFlags & J_STATIC) > 0))
            return true;
        return false;
    }

    /**
     * @return true if this method has a J_ABSTRACT modifier
     * @see #becomeAbstract
     */
    public boolean isAbstract() {
        if ((accessFlags & J_ABSTRACT) <= 0)
            return false;
        return true;
    }

    /**
     * @return true if this method is synchronized
     * @see #becomeSynchronized
     */
    public boolean isSynchronized() {
        if ((accessFlags & J_SYNCHRONIZED) <= 0)
            return false;
        return true;
    }

    /**
     * @return true if this method is public.
     * @see #becomePublic
     * @see #hasProtectedAccess
     * @see #hasPrivateAccess
     * @see #hasDefaultAccess
     */
    public boolean isPublic() {
        if ((accessFlags & J_PUBLIC) <= 0)
            return false;
        return true;
    }

    /**
     * Make this method private. Makes sure that no other modifier (i.e.
     * protected or public) is set.
     * 
     * @see #isPrivate
     */
    public void becomePrivate() {
        // Each flag is subtracted only when it is set, so the subtraction cannot disturb other
        // bits.
        if ((accessFlags & J_PROTECTED) > 0)
            accessFlags -= J_PROTECTED;
        if ((accessFlags & J_PUBLIC) > 0)
            accessFlags -= J_PUBLIC;
        accessFlags |= J_PRIVATE;
    }

    /**
     * Make this method final.
     * 
     * @see #isFinal
     */
    public void becomeFinal() {
        accessFlags |= J_FINAL;
    }

    /**
     * Make this method protected. All other modifiers that exclusive (i.e. all
     * others) are removed.
     * 
     * @see #isProtected
     */
    public void becomeProtected() {
        if ((accessFlags & J_PRIVATE) > 0)
            accessFlags -= J_PRIVATE;
        if ((accessFlags & J_PUBLIC) > 0)
            accessFlags -= J_PUBLIC;
        accessFlags |= J_PROTECTED;
    }

    /**
     * Make this method a native, so no need to add code later to this one.
     * 
     * @see #isNative
     */
    public void becomeNative() {
        accessFlags |= J_NATIVE;
    }

    /**
     * Makes this method a static one.
     * 
     * @see #isStatic
     */
    public void becomeStatic() {
        accessFlags |= J_STATIC;
    }

    /**
     * Make this method abstract and delete any method's code. ATTENTION: This
     * will delete the code (if there was one)!
     * 
     * @see #isAbstract
     */
    public void becomeAbstract() {
        accessFlags |= J_ABSTRACT;

        //delete method's code since it no longer has one
        removeCode();
    }

    /**
     * Make this method synchronized.
     * 
     * @see #isSynchronized
     */
    public void becomeSynchronized() {
        accessFlags |= J_SYNCHRONIZED;
    }

    /**
     * Make this method public. All modifiers that have an exclusive access
     * property (i.e. all others) are removed.
     * 
     * @see #isPublic
     */
    public void becomePublic() {
        if ((accessFlags & J_PRIVATE) > 0) {
            accessFlags -= J_PRIVATE;
        }
        if ((accessFlags & J_PROTECTED) > 0) {
            accessFlags -= J_PROTECTED;
        }
        accessFlags |= J_PUBLIC;
    }

    /**
     * Determine if this method has some Java implementation. This means that
     * the method is neither abstract (i.e., the bytecode is missing) nor native
     * (i.e. maybe there is some bytecode, but it just throws an exception, as
     * it would have to be implemented in a non-Java environment).
     * 
     * @return true if this method is implemented in Java bytecode, i.e. can be
     *         executed in the VM
     * @see #getCode
     */
    public boolean hasJavaImplementation() {
        if (resolveItemByName("Code") == null) {
            return false;
        }
        return true;
    }

    /**
     * @return the code of this method, or null (abstract method)
     * @see #setCode
     * @see #setCodeAttribute
     * @see #getCodeAttribute
     */
    public Code getCode() {
        // This refreshes the cache from the attribute section when it is empty. A null result
        // means an abstract or native method with no Code attribute.
        code_attribute = getCodeAttribute();
        if (code_attribute == null)
            return null;
        return code_attribute.getCode();
    }

    /**
     * Only the cache is replaced here; the attribute section is left as it was. getCode and
     * getMaxStack will then use this attribute even if the section holds another one.
     */
    public void setCodeAttribute(CodeAttribute codeAttribute) {
        code_attribute = codeAttribute;
    }

    /**
     * Set the code of this method. Usually, that will be a new one.
     * 
     * @param code
     *            the new code for this method
     * @see #getCode
     * @see #getCodeAttribute
     */
    public void setCode(Code code) {
        // This replaces any existing Code attribute and the cached code_attribute.
        attributeSection.removeAttributeByName("Code");
        code_attribute = code.getCodeAttribute();
        code_attribute.setContainedIn(this);
        attributeSection.addAttribute(code_attribute);
    }

    /**
     * @return the CodeAttribute of this method or null if none available.
     * @see #getCode
     * @see #setCode
     */
    public CodeAttribute getCodeAttribute() {
        if (code_attribute == null) {
            code_attribute = (CodeAttribute) resolveItemByName("Code");
        }

        return code_attribute;
    }

    /**
     * @return true if this method has default access
     * @see #isProtected
     * @see #isPrivate
     * @see #isPublic
     */
    public boolean hasDefaultAccess() {
        if ((accessFlags & (J_PRIVATE | J_PROTECTED | J_PUBLIC)) == 0) {
            return true;
        }
        return false;
    }

    /**
     * @return the true if this method is private.
     * @see #isPrivate
     */
    public boolean hasPrivateButNotProtectedAccess() {
        if (((accessFlags & J_PRIVATE) > 0) && ((accessFlags & J_PROTECTED) == 0)) {
            return true;
        }
        return false;
    }

    /**
     * @return the true if this method is private protected.
     * @see #isPrivate
     */
    public boolean hasPrivateProtectedAccess() {
        if (((accessFlags & J_PRIVATE) > 0) && ((accessFlags & J_PROTECTED) > 0)) {
            return true;
        }
        return false;
    }

    /**
     * @return the true if this method is private.
     * @see #isPrivate
     */
    public boolean hasPrivateAccess() {
        if ((accessFlags & J_PRIVATE) > 0)
            return true;
        return false;
    }

    /**
     * @return true if this method is public.
     * @see #isPublic
     * @see #becomePublic
     */
    public boolean hasPublicAccess() {
        if ((accessFlags & J_PUBLIC) > 0)
            return true;
        return false;
    }

    /**
     * @return true if this method is protected.
     * @see #isProtected
     * @see #becomeProtected
     */
    public boolean hasProtectedAccess() {
        if ((accessFlags & J_PROTECTED) > 0)
            return true;
        return false;
    }

    /**
     * Get the method declaration. Example: static public void main(String
     * args[]).
     * 
     * @param addClass
     *            if true, use the fully qualified name of the method including
     *            the containing class name
     * @param useParameterNames
     *            if true, use the parameter names as found in the local
     *            variable table (or agruments in case of interface methods)
     * @param resolveTypes
     *            if true, don't use the FQCN of a type, but rather search the
     *            (referenced) class environment for a short name if possible.
     *            If yes, use the short form.
     * @param withThrows
     *            include a throws clause, if this method has one
     * @return the method declaration. Example: static public void main(String
     *         args[]).
     */
    public String getDeclaration(
            boolean addClass,
            boolean useParameterNames,
            boolean resolveTypes,
            boolean withThrows) {
        String dcl = "";

        if (addClass) {
            dcl = dcl + cls.getName() + ">>> ";
        }

        dcl += getAccessKeywords();

        String formalname = descriptor.toJavaSourceForm(useParameterNames, resolveTypes, withThrows);
        dcl += formalname;
        return dcl;
    }

    /**
     * @return the exception names of this method as used in the throws clause
     * @see ParameterSection
     */
    public String[] getExceptionNames(boolean resolveTypes) {
        // This returns an empty array, never null, when there is no Exceptions attribute.
        String exns[] = new String[0];

        int desize = 0;
        if (!attributeSection.empty) {
            desize = attributeSection.attributes.size();
        }

        for (int i = 0; i < desize; i++) {
            if (attributeSection.attributes.elementAt(i).tag == ATTRIBUTE_Exceptions) {
                return ((ExceptionsAttribute) (attributeSection.attributes.elementAt(i))).getExceptionNames(resolveTypes);
            }
        }
        return exns;
    }

    /**
     * Set the name of this method. This is an included convenience method which
     * adds the initially required UTF8 entry into the constant pool. This
     * method should be used with care, as it does not perform any check whether
     * the resulting class operates correctly!
     * 
     * @param name
     *            the new value of the name
     * @see #setName
     */
    public void setName(String name) {
        setName(name, cls.getConstantPool().addName(name));
    }

    /**
     * @return a Vector of Method objects, consisting of all methods that will
     *         override this method (i.e. this is an instance method because
     *         there <i>is</i> an object to differentiate between), directly or
     *         deeply overriding, except all static methods this method has
     *         overriden.
     * @see #getAncestorOverriddenMethods
     */
    public MethodVector getDescendantOverridingMethods(Environment env) {

        // test if we shall update the cache, first
        if (descendantOverridingMethods == null ||
                Environment.lastChange > lastAccessToEnvironment) {
            descendantOverridingMethods = new MethodVector();

            ClassInfoVector subs = cls.getDescendantClassInfos(env);
            for (int i = 0; i < subs.size(); i++) {
                ClassInfo ci = subs.elementAt(i);
                MethodVector mvc = ci.getMethods();
                for (int j = 0; j < mvc.size(); j++) {
                    Method meth = mvc.elementAt(j);
                    if (meth.isInstanceMethod()) {
                        if (meth.equals(this)) {
                            descendantOverridingMethods.addElement(meth);
                        }
                    }
                }
            }            
            // The rebuild is stamped with wall-clock time, which is then compared against
            // Environment.lastChange.
            lastAccessToEnvironment = System.currentTimeMillis();
        }

        return descendantOverridingMethods;
    }

    /**
     * @return a Vector of Method objects, consisting of all methods that this
     *         method overrides directly or deeply. This method is an instance
     *         instance method, because there <i>is</i> an object to
     *         differentiate between. This is the set of its <i>super</i>class
     *         and <i>super</i>interface methods this method is implementing
     * @see #getDescendantOverridingMethods
     */
    public MethodVector getAncestorOverriddenMethods(Environment env) {
        //test if we shall update the cache, first
        if (ancestorsOverriddenMethods == null ||
                Environment.lastChange > lastAccessToEnvironment) {
            ancestorsOverriddenMethods = new MethodVector();

            // just walk through all classes and see if they have an
            // equal method
            ClassInfoVector superclasses = this.cls.getAncestorClassInfos(env);
            for (int i = 0; i < superclasses.size(); i++) {
                ClassInfo superclass = superclasses.elementAt(i);
                MethodVector mvc = superclass.getMethods();
                for (int j = 0; j < mvc.size(); j++) {
                    Method meth = mvc.elementAt(j);
                    if (meth.isInstanceMethod()) {
                        if (meth.equals(this)) {
                            ancestorsOverriddenMethods.addElement(meth);
                        }
                    }
                }
            }
            lastAccessToEnvironment = System.currentTimeMillis();
        }

        return ancestorsOverriddenMethods;
    }

    /**
     * Deprecated since this method has been replaced with
     * getSameMethodsInClassesThatShareDescendants.
     * 
     * @see #getSameMethodsInClassesThatShareDescendants
     * @deprecated
     */
    public MethodVector getSameMethodsInInterfacesOfDescendants(Environment env) {
        System.out.println("WARNING: getSameMethodsInInterfacesOfDescendants has been");
        System.out.println("         replaced by getSameMethodsInClassesThatShareDescendants");
        System.out.println("         PLEASE UPDATE YOUR CODE!!!");
        return getSameMethodsInClassesThatShareDescendants(env);
    }

    /**
     * @return a Vector of Method objects, consisting of all instance methods
     *         with the same name and descriptor found in the ancestors of the
     *         descendant classes of this method's class, as far as these
     *         ancestors are known to the environment.
     * @see #getDescendantOverridingMethods
     */
    public MethodVector getSameMethodsInClassesThatShareDescendants(Environment env) {
        //test if we shall update the cache, first
        if (descendantSameInterfaceMethods == null ||
                Environment.lastChange > lastAccessToEnvironment) {
            descendantSameInterfaceMethods = new MethodVector();

            // Walk through all ancestors of all descendants and see
            // if they hold a method that matches
            ClassInfoVector descendants = cls.getDescendantClassInfos(env);
            for (int i = 0; i < descendants.size(); i++) {
                ClassInfoVector superinterfaces = descendants.elementAt(i).getAncestorClassInfos(env);
                for (int j = 0; j < superinterfaces.size(); j++) {
                    ClassInfo superinterface = superinterfaces.elementAt(j);
                    // Only ancestors that the environment can find by name are searched.
                    if (env.findClass(superinterface.getName()) != null) {
                        MethodVector mvc = superinterface.getMethods();
                        for (int k = 0; k < mvc.size(); k++) {
                            Method meth = mvc.elementAt(k);
                            if (meth.isInstanceMethod()) {
                                if (meth.equals(this)) {
                                    descendantSameInterfaceMethods.addElement(meth);
                                }
                            }
                        }
                    }
                }
            }
            lastAccessToEnvironment = System.currentTimeMillis();
        }

        return descendantSameInterfaceMethods;
    }

    /**
     * Copy this method to another class. Also copies the body and the
     * exceptions thrown by it, but does not ensure a correct working
     * condition, e.g. regarding super and private access methods.
     * 
     * @param ci
     *            the class this method will be copied to
     * @return Returns the new method
     */
    public Method copyToOtherClass(ClassInfo ci) {
        ConstantPool cpsorce = this.cls.getConstantPool();
        ConstantPool cptarget = ci.getConstantPool();
        Code code = null;
        // The body is copied only when the method has code. Otherwise code stays null, and the new
        // method is created without a Code attribute.
        if (this.getCode() != null) {
            //create a new CodeAttribute and fill in its attributes
            CodeAttribute codeAtt = new CodeAttribute();
            codeAtt.setName("Code", cptarget.addName("Code"));
            codeAtt.setMaxLocals(this.getMaxLocals());
            codeAtt.setMaxStack(this.getMaxStack());
            CodeAttribute t = this.getCodeAttribute();
            if (t != null) {
                // Catch types are rewritten in a copy of each row, so this method's own table
                // keeps its source pool indices.
                codeAtt.setExceptionTable(t.getExceptionTable());
                if (codeAtt.exceptionTable != null) {
                    codeAtt.exceptionTable = (int[][]) codeAtt.exceptionTable.clone();
                    // calculate new constant pool positions for catch types
                    for (int i = 0; i < codeAtt.exceptionTable.length; ++i) {
                        codeAtt.exceptionTable[i] = (int[]) codeAtt.exceptionTable[i].clone();
                        // Column 3 of an exception table row is the catch type. Zero means
                        // catch-all, so it has no pool entry to remap.
                        int catchtypeindex = codeAtt.exceptionTable[i][3];
                        if (catchtypeindex != 0) {
                            String typename =
                                    ((ConstantClassInfo) cpsorce.cp[catchtypeindex]).getValue();
                            codeAtt.exceptionTable[i][3] = cptarget.addClass(typename);
                        }
                    }
                }
            }
            else {
                codeAtt.exceptionTable = null;
            }

            // create the new code
            code = new Code(codeAtt);
            // adjusting the bytecode according to constant pool entries (that
            // will be different maybe)
            code.setBytecodes(getCode().getBytecodes());
            fixConstantPools(code, cpsorce, cptarget);
        }
        // remap the declared exceptions of the method to the target constant pool, in a new
        // Exceptions attribute for the copy; this method's own attribute is left as it is
        ExceptionsAttribute newExa = null;
        ExceptionsAttribute exa = (ExceptionsAttribute) (this.resolveItemByName("Exceptions"));
        if (exa != null) {
            newExa = new ExceptionsAttribute();
            newExa.setName("Exceptions", cptarget.addName("Exceptions"));
            newExa.tag = ATTRIBUTE_Exceptions;
            newExa.nameIndices = new int[0];
            if (exa.nameIndices != null) {
                newExa.nameIndices = new int[exa.nameIndices.length];
                for (int i = 0; i < exa.nameIndices.length; ++i) {
                    String nameclass =
                            ((ConstantClassInfo) cpsorce.cp[exa.nameIndices[i]]).getValue();
                    newExa.nameIndices[i] = cptarget.addClass(nameclass);
                }
            }
        }
        // The target constant pool receives the name and descriptor through the public
        // constructor. The new method is also appended to ci's method list.
        Method meth = new Method(ci, getAccessFlags(),
                this.getName(), this.getDescription(), code);
        if (newExa != null) {
            newExa.cls = ci;
            newExa.cp = cptarget.cp;
            newExa.setContainedIn(meth);
            meth.attributeSection.addAttribute(newExa);
        }

        // copy properties, as well
        if (properties != null) {
            // Keys and values are read from two parallel enumerations of properties. This relies
            // on both enumerating in the same order.
            Enumeration keys = properties.keys();
            Enumeration elements = properties.elements();
            while (keys.hasMoreElements()) {
                meth.putProperty((String) keys.nextElement(), elements.nextElement());
            }
        }
        ci.getMethods().addElement(meth);
        return meth;
    }

    /**
     * This rewrites the constant pool operands in code so they point into cptarget, based on
     * entries looked up in cpsource. The byte array is patched in place.
     */
    void fixConstantPools(Code code, ConstantPool cpsource, ConstantPool cptarget) {
        // check for LDC commands using a constant pool index
        byte b[] = code.getBytecodes();
        BCInstrVector bcv = code.getInstructions();
        b = code.getBytecodes();
        // Instructions are walked from the last to the first. An LDC widened by insertBytesAt
        // shifts only the bytes after it, so the pc values of instructions not yet visited stay
        // valid.
        for (int i = bcv.size() - 1; i >= 0; --i) {
            BCInstr bc = bcv.elementAt(i);
            switch (bc.opcode) {
                case Bytecode.LDC:
                    // The LDC operand is an unsigned byte. Masking with 0xFF makes a stored byte
                    // of -1 read as index 255 rather than a negative array index.
                    int idx = (Bytecode.byteFromBytes(b, bc.pc + 1)) & 0xFF;
                    ConstantPoolItem cpi = cpsource.cp[idx];
                    switch (cpi.tag) {
                        case ConstantPoolItem.INTEGER:
                            idx = cptarget.addInteger(((IntegerInfo) cpi).getValue());
                            break;
                        case ConstantPoolItem.FLOAT:
                            idx = cptarget.addFloat(((FloatInfo) cpi).getValue());
                            break;
                        case ConstantPoolItem.STRING:
                            idx = cptarget.addString(((StringInfo) cpi).getValue());
                            break;
                        // Any other tag leaves idx as the source index. The instruction is then
                        // rewritten with an index into the source pool, not the target.
                        default:
                            System.out.println("unexpected constantpool item constant expected, found " +
                                    cpi);
                            break;
                    }
                    // index too big?
                    if (idx > 255) {
                        b[bc.pc] = 0;
                        b[bc.pc + 1] = 0;
                        byte[] insert = {Bytecode.LDC_W,
                                         // parms:
                                         (byte) (idx >> 8), (byte) idx, 0};
                        try {
                            code.insertBytesAt(insert, bc.pc);
                        }
                        catch (ClassFileException ex) {
                        }
                        b = code.getBytecodes();
                    }
                    else {
                        b[bc.pc + 1] = (byte) idx;
                    }
                    break;

                case Bytecode.LDC_W:
                    // The 16-bit index is written back as two big-endian bytes. An operand of 256,
                    // for example, becomes 0x01 then 0x00. The source index is read as it stands,
                    // with no masking of the sign bit.
                    idx = Bytecode.shortFromBytes(b, bc.pc + 1);
                    cpi = cpsource.cp[idx];
                    switch (cpi.tag) {
                        case ConstantPoolItem.INTEGER:
                            idx = cptarget.addInteger(((IntegerInfo) cpi).getValue());
                            break;
                        case ConstantPoolItem.FLOAT:
                            idx = cptarget.addFloat(((FloatInfo) cpi).getValue());
                            break;
                        case ConstantPoolItem.STRING:
                            idx = cptarget.addString(((StringInfo) cpi).getValue());
                            break;
                        default:
                            break;
                    }
                    // Both bytes are overwritten in place. Any index up to 65535 fits, and higher
                    // bits are dropped by the casts.
                    b[bc.pc + 1] = (byte) (idx >> 8);
                    b[bc.pc + 2] = (byte) idx;
                    break;

                case Bytecode.LDC2_W:
                    idx = Bytecode.shortFromBytes(b, bc.pc + 1);
                    cpi = cpsource.cp[idx];
                    switch (cpi.tag) {
                        case ConstantPoolItem.LONG:
                            idx = cptarget.addLong(((LongInfo) cpi).getValue());
                            break;
                        case ConstantPoolItem.DOUBLE:
                            idx = cptarget.addDouble(((DoubleInfo) cpi).getValue());
                            break;
                        default:
                            break;
                    }
                    b[bc.pc + 1] = (byte) (idx >> 8);
                    b[bc.pc + 2] = (byte) idx;
                    break;

                // Field, method and class references are resolved through the source pool by name
                // and re-added to the target pool. The class name is converted from dotted to
                // slash form before it is added.
                case Bytecode.GETSTATIC:
                case Bytecode.GETFIELD:
                case Bytecode.PUTFIELD:
                case Bytecode.PUTSTATIC:
                    idx =
                            cptarget.addFieldRef(
                                    bc.getClassName(cpsource).replace('.', '/'),
                                    bc.getFieldName(cpsource),
                                    bc.getDescriptor(cpsource));
                    b[bc.pc + 1] = (byte) (idx >> 8);
                    b[bc.pc + 2] = (byte) idx;
                    break;

                case Bytecode.INVOKEVIRTUAL:
                case 183: // invokespecial
                case 184: // invokestatic
                    idx =
                            cptarget.addMethodRef(
                                    bc.getClassName(cpsource).replace('.', '/'),
                                    bc.getMethodName(cpsource),
                                    bc.getDescriptor(cpsource));
                    b[bc.pc + 1] = (byte) (idx >> 8);
                    b[bc.pc + 2] = (byte) idx;
                    break;

                case Bytecode.INVOKEINTERFACE:
                    idx =
                            cptarget.addInterfaceMethodRef(
                                    bc.getClassName(cpsource).replace('.', '/'),
                                    bc.getMethodName(cpsource),
                                    bc.getDescriptor(cpsource));
                    b[bc.pc + 1] = (byte) (idx >> 8);
                    b[bc.pc + 2] = (byte) idx;
                    break;

                case Bytecode.NEW:
                case Bytecode.ANEWARRAY:
                case Bytecode.CHECKCAST:
                case Bytecode.INSTANCEOF:
                case Bytecode.MULTIANEWARRAY:
                    idx = cptarget.addClass(bc.getClassName(cpsource).replace('.', '/'));
                    b[bc.pc + 1] = (byte) (idx >> 8);
                    b[bc.pc + 2] = (byte) idx;
                    break;
            } // end switch
        }
    }

    /**
     * @return the access modifiers of this method as Java keywords
     * @see #getAccessKeywords
     */

    public String getAccessKeywords() {
        return getAccessKeywords(accessFlags);
    }

    public String getAccessKeywords(int accf) {
        String dcl = "";
        if ((accf & J_PUBLIC) > 0)
            dcl += "public ";

        if ((accf & J_PRIVATE) > 0)
            dcl += "private ";

        if ((accf & J_PROTECTED) > 0)
            dcl += "protected ";

        if ((accf & J_STATIC) > 0)
            dcl += "static ";

        if ((accf & J_FINAL) > 0)
            dcl += "final ";

        if ((accf & J_SYNCHRONIZED) > 0)
            dcl += "synchronized ";

        if ((accf & J_NATIVE) > 0)
            dcl += "native ";

        if ((accf & J_ABSTRACT) > 0)
            dcl += "abstract ";

        int len = dcl.length();
        // When len is above 1, substring(0, len) returns the whole string. The trailing space
        // after the last keyword is therefore kept.
        return ((len > 1) ? dcl.substring(0, len) : dcl);
    }

    /**
     * remove this method's code, if present. remove any of the exception table
     * for this method's code or the exception table attributes.
     * 
     * @see #removeExceptionTable
     */
    public void removeCode() {
        // delete the Code itself
        attributeSection.removeAttributeByName("Code");

        // delete any of the exception table for this method's code
        // or the exception table attributes.
        removeExceptionTable();
        code_attribute = null;
    }

    /**
     * remove any of the exception table for this method's code or the exception
     * table attributes
     * 
     * @see #removeCode
     */
    public void removeExceptionTable() {
        // delete the attribute
        attributeSection.removeAttributeByName("Exceptions");

        // remove the code's exception table, if present
        if (getCodeAttribute() != null)
            code_attribute.removeExceptionTable();
    }

    Item resolveItemByName(String nm) {
        // to resolve the name of a method is easy
        if (nm.equals(""))
            return this;
        return attributeSection.resolveItemByName(nm);
    }

    public void dump(java.io.PrintStream p, int level) {
        String pre = "";
        // Each level indents the output by two spaces.
        for (int i = 0; i < level; i++) {
            pre += "  ";
        }
        p.println();
        p.println(pre + Messages.msg("cff.METHMSG", name));
        p.println(pre + "  " + Messages.msg("cff.FINXMSG", nameIndex));
        p.println(pre + "  " + Messages.msg("cff.DSC2MSG", descriptor.toString()));
        p.println(pre + "  " + Messages.msg("cff.DIX2MSG", descriptorIndex));
        p.println(
                pre + "  " +
                        Messages.msg("cff.ACF2MSG", accessFlags == 0 ? Messages.msg("cff.NONEMSG")
                                                                    : getAccessKeywords()));
        p.println(pre + "  " + "Max locals: " + getMaxLocals());
        p.println(pre + "  " + "Max stack: " + getMaxStack());
        int desize = 0;
        if (!attributeSection.empty) {
            desize = attributeSection.attributes.size();
        }

        for (int i = 0; i < desize; i++) {
            attributeSection.attributes.elementAt(i).dump(p, level + 1);
        }
        parmSection.dump(p, level + 1);
    }

    /**
     * Convert the method to a String.
     * 
     * @return declaration of this method if used in Java source
     */
    public String toString() {
        return getDeclaration(false, true, false, true);
    }
}
