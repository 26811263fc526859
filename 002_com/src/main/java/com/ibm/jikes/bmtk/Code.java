package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Code - does not map exactly to any defined file quantity
 * rather it is a container for the different components of a
 * java method. The data field code_attribute is
 * exactly the CodeAttribute associated with this method.
 * The attributes of the container (Method,Code,CodeAttribute, etc)
 * are given below :
 * <pre>
 *     Method
 *        |
 *        |
 *     Code
 *        |
 *        |
 *     Code Attribute
 *     |     |      \
 *     |     |       \
 *buf where the bytecodes     LineNumberTableAttribute
 *are kept                    LocalVariableTableAttribute
 *
 *<br>
 *
 * The buffer referred to above is set exactly like a CodeAttribute
 * </pre>
 */
public class Code extends Item implements ClassConstants {
   
   /**
    * table used in pretty printing bytecodes
    */
   private static final char[] hexTable =
   { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
   };
   /**
    * maximum number of characters allowed in printing out the operand
    */
   private static final int maxOperandSize = 1024;
   /**
    * maximum number of characters allowed in printing out the comment
    * field
    */
   private static final int maxCommentSize = 1024;
   /**
    * The CodeAttribute used in this code.
    * The line number tables, the local variable table and other
    * such tables are kept in this structure, and should be
    * as accessible with the Code structure as with the CodeAttribute
    * structure.
    */
   private CodeAttribute code_attribute;
   
   /**
    * whether LineNumberTable attributes are kept up to date and written out
    */
   public static boolean useLineNumberTables;
   /**
    * whether LocalVariableTable attributes are kept up to date and written out
    */
   public static boolean useLocalVariableTables;
   
   /**
    * Set once the bytecodes of this method have been modified.
    */
   private boolean invalidated = false;
   
   // Cache for getInstructions
   private byte[] cachedBytecodes;
   private BCInstrVector cachedInstructions;
   
   // contained in method is gotten by
   // method code_attribute.getContainingItem
   
   /**
    * getCodeAttribute is needed since some fields like
    * its length / name index etc should be put down
    */
   public CodeAttribute getCodeAttribute() {
      return code_attribute;
   }
   
   public byte[] getBytecodes() {
      return code_attribute.getBytecodes();
   }
   
   public void setBytecodes(byte[] newByte){code_attribute.setBytecodes(newByte);}
   
   /**
    * Clears the cached list before decoding, for callers that edited the bytecode array in place.
    */
   public BCInstrVector getInstructionsFresh() {
      cachedInstructions = null;
      return getInstructions();
   }
   
   /**
    * essentially set the instructions field from the buffer field
    */
   public BCInstrVector getInstructions() {
      // The instruction list is cached against the identity of the bytecode array, so code that
      // swaps in a new array through setBytecodes gets a fresh decode. Code that edits the same
      // array in place needs getInstructionsFresh.
      byte[] buffer = getBytecodes();
      
      /* Avoids regenerating ops when the code is unchanged
             */
      if (cachedBytecodes == buffer && cachedInstructions != null) {
         return cachedInstructions;
      }
      
      BCInstrVector result = new BCInstrVector();
      int optLen;
      // The i++ in the body plus optLen - 1 here moves i forward by exactly optLen bytes per
      // instruction.
      for (int i = 0; i < buffer.length; i += optLen - 1) { // i is also advanced
         // past the opcode in the body
         int opcode = buffer[i] & 0xff;
         optLen = Bytecode.getLength(buffer, i);
         i++;
         
         // Note the off-by-one correction
         byte[] operand = new byte[optLen];
         for (int j = 0; j < optLen - 1; j++)
            operand[j] = buffer[i + j];
         
         // i - 1 undoes the i++ above, so the recorded pc is the opcode's offset.
         result.addElement(new BCInstr(opcode, i - 1, optLen, operand));
      }
      
      // The result is returned without being stored in the cache fields.
      return result;
   }
   
   /**
    * dump out the instructions in human-readable form
    */
   public String toString(ConstantPool cp) {
      StringBuffer result = new StringBuffer("");
      
      BCInstrVector instr = getInstructions();
      for (int i = 0; i < instr.size(); i++) {
         result.append("\n    ");
         BCInstr b = instr.elementAt(i);
         result.append(b.toString(cp));
      }
      
      return result.toString();
   }
   
   /**
    * verifyMethod - check to make sure that all the bytecodes are
    * valid if a byte code is invalid it raises a verifyError
    * which it throws
    */
   public void verify(Environment environment) throws VerifyError {
      // Jump targets are checked before constant pool indices, then method resolution, so the
      // first failure is the one reported.
      checkJumps();
      checkIndices();
      checkMethodCalls(environment);
   }
   
   /**
    * Resolves every invoke against environment and throws VerifyError if no target exists or the
    * call kind does not match. Classes that environment cannot find are skipped. Before throwing,
    * it prints the target class's methods to standard output.
    */
   public void checkMethodCalls(Environment environment) throws VerifyError {
      // If an unchanged method has been constant-folded away
      // then patches could be required in methods that reference that
      // method.
      
      BCInstrVector instr = getInstructions();
      getBytecodes();
      
      Method m = (Method) code_attribute.getContainingItem();
      ClassInfo contClassInfo = m.getClassInfo();
      ConstantPool cp = contClassInfo.getConstantPool();
      
      for (int i = instr.size() - 1; i >= 0; i--) {
         BCInstr b = instr.elementAt(i);
         switch (b.opcode) {
         case 182: // invokevirtual
         case 183: // invokespecial
         case 184: // invokestatic
         case 185: // invokeinterface
            String className = b.getClassName(cp);
            ClassInfo targetClass = environment.findClass(className);
            if (targetClass != null) {
               String methodName = b.getMethodName(cp);
               String descriptor = b.getDescriptor(cp);
               Method target =
                  environment.findMethodInClassInheritance(
                     className,
                     methodName,
                     descriptor);
               if (target == null) {
                  System.out.println("");
                  targetClass = environment.findClass(className);
                  if (targetClass == null) {
                     targetClass = environment.findSystemClass(className);
                  }
                  System.out.println(
                     "class: " + targetClass.getName() + "\n" + "methods:");
                  MethodVector mv = targetClass.getMethods();
                  for (int j = 0; j < mv.size(); j++) {
                     Method j_m = mv.elementAt(j);
                     System.out.println("    " + j_m);
                  }
                  System.out.println("");
                  throw new VerifyError(
                     "NoSuchMethodError \n"
                        + "target = "
                        + className
                        + " "
                        + methodName
                        + " "
                        + descriptor
                        + "\n"
                        + Bytecode.getName(b.opcode)
                        + " at bytecode "
                        + b.pc
                        + "\n"
                        + "inside method "
                        + m
                        + "\n"
                        + "inside class "
                        + contClassInfo.getName());
               } else {
                  // A static target may be reached only by invokestatic (184).
                  if (target.isStatic() && b.opcode != 184) {
                     System.out.println("");
                     targetClass = environment.findClass(className);
                     if (targetClass == null) {
                        targetClass = environment.findSystemClass(className);
                     }
                     System.out.println(
                        "class: " + targetClass.getName() + "\n" + "methods:");
                     MethodVector mv = targetClass.getMethods();
                     for (int j = 0; j < mv.size(); j++) {
                        Method j_m = mv.elementAt(j);
                        System.out.println("    " + j_m);
                     }
                     System.out.println("");
                     throw new VerifyError(
                        "Making non-static call to a static method \n"
                           + "target = "
                           + className
                           + " "
                           + methodName
                           + " "
                           + descriptor
                           + "\n"
                           + Bytecode.getName(b.opcode)
                           + " at bytecode "
                           + b.pc
                           + "\n"
                           + "inside method "
                           + m
                           + "\n"
                           + "inside class "
                           + contClassInfo.getName());
                  }
                  // invokestatic may not name an instance method.
                  if (!target.isStatic() && b.opcode == 184) {
                     System.out.println("");
                     targetClass = environment.findClass(className);
                     if (targetClass == null) {
                        targetClass = environment.findSystemClass(className);
                     }
                     System.out.println(
                        "class: " + targetClass.getName() + "\n" + "methods:");
                     MethodVector mv = targetClass.getMethods();
                     for (int j = 0; j < mv.size(); j++) {
                        Method j_m = mv.elementAt(j);
                        System.out.println("    " + j_m);
                     }
                     System.out.println("");
                     throw new VerifyError(
                        "Making static call to a non-static method \n"
                           + "target = "
                           + className
                           + " "
                           + methodName
                           + " "
                           + descriptor
                           + "\n"
                           + Bytecode.getName(b.opcode)
                           + " at bytecode "
                           + b.pc
                           + "\n"
                           + "inside method "
                           + m
                           + "\n"
                           + "inside class "
                           + contClassInfo.getName());
                  }
                  // invokespecial on a non-private method other than a constructor is accepted
                  // only when the calling class derives from the named class.
                  if (b.opcode == 183
                     && (!target.isPrivate())
                     && (!methodName.equals("<init>"))) {
                     targetClass = environment.findClass(className);
                     if (targetClass == null) {
                        targetClass = environment.findSystemClass(className);
                     }
                     ClassInfo containingClass = m.getClassInfo();
                     if (!containingClass.isDerivedFrom(
                        targetClass,
                        environment)) {
                        System.out.println("");
                        System.out.println(
                           "class: " + targetClass.getName() + "\n" + "methods:");
                        MethodVector mv = targetClass.getMethods();
                        for (int j = 0; j < mv.size(); j++) {
                           Method j_m = mv.elementAt(j);
                           System.out.println("    " + j_m);
                        }
                        System.out.println("");
                        throw new VerifyError(
                           "Making special call to a non-private/inherited method \n"
                              + "target = "
                              + className
                              + " "
                              + methodName
                              + " "
                              + descriptor
                              + "\n"
                              + Bytecode.getName(b.opcode)
                              + " at bytecode "
                              + b.pc
                              + "\n"
                              + "inside method "
                              + m
                              + "\n"
                              + "inside class "
                              + contClassInfo.getName());
                     }
                  }
               }
               break;
            }
            default :
               // Do nothing
         }
      }
   }
   
   public void checkJumps() throws VerifyError {
      byte[] opcode = getBytecodes();
      
      // Table of 'valid' BC locations 
      boolean[] ok = new boolean[opcode.length];
      
      for (int i = 0; i < opcode.length; i++) {
         ok[i] = false;
      }
      // This walk trusts Bytecode.getLength to step over switch padding and tables correctly.
      for (int i = 0; i < opcode.length; i += Bytecode.getLength(opcode, i)) {
         ok[i] = true;
      }
      
      for (int i = 0; i < opcode.length;) {
         int op = opcode[i] & 0xff;
         switch (op) {
         case 153 : // ifeq
         case 154 : // ifne
         case 155 : // iflt
         case 156 : // ifge
         case 157 : // ifgt
         case 158 : // ifle
         case 159 : // if_icmpeq
         case 160 : // if_icmpne
         case 161 : // if_icmplt
         case 162 : // if_icmpge
         case 163 : // if_icmpgt
         case 164 : // if_icmple
         case 165 : // if_acmpeq
         case 166 : // if_acmpne
         case 199 : // ifnonnull
         case 198 : // ifnull
         case 167 : // goto
         case 168 : // jsr
            // Branch offsets are signed and counted from the branch opcode itself, not from the
            // next instruction.
            int target = i + Bytecode.shortFromBytes(opcode, i + 1);
            if (target < 0 || target >= opcode.length || (!ok[target]))
               throw new VerifyError(
                  "invalid " + Bytecode.getName(op) + " jump at " + i + " target=" + target);
            i += Bytecode.getLength(opcode, i);
            break;

         case 200 : // goto_w
         case 201 : // jsr_w
            target = i + Bytecode.intFromBytes(opcode, i + 1);
            if (target < 0 || target >= opcode.length || (!ok[target]))
               throw new VerifyError(
                  "invalid " + Bytecode.getName(op) + " jump at " + i + " target=" + target);
            i += Bytecode.getLength(opcode, i);
            break;

         case 170 : // tableswitch
            int j = i + 1;
            // Padding is measured from offset 0 of this code array, which is how the class file
            // format aligns switch operands.
            if ((j & 0xfffffffc) != j) // if not on word boundary
               { j = ((j & 0xfffffffc) + 4); }
            j += 4;
            int low = getint(opcode, j);
            j += 4;
            int high = getint(opcode, j);
            j += 4;
            // Same layout as in addressFixup: the 12 bytes before j hold default, low and high.
            int len = (j - i) + (high - low + 1) * 4;

            target = i + Bytecode.intFromBytes(opcode, j - 12);
            if (target < 0 || target >= opcode.length || (!ok[target]))
               throw new VerifyError(
                  "invalid tableswitch default jump at " + i + " default=" + target);
            for (int k = low; k <= high; k++) {
               target = i + Bytecode.intFromBytes(opcode, j + (k - low) * 4);
               if (target < 0 || target >= opcode.length || (!ok[target]))
                  throw new VerifyError("invalid tableswitch jump #" + (k - low) + " at " + i);
            }
            i += len;
            break;

         case 171 : // lookupswitch
            int jidx = i + 1;
            if ((jidx & 0xfffffffc) != jidx) // if not on word boundary
               { jidx = ((jidx & 0xfffffffc) + 4); }
            jidx += 4;
            int lnpairs = getint(opcode, jidx);
            jidx += 4;
            int llen = ((jidx - i) + 8 * (lnpairs));

            target = i + Bytecode.intFromBytes(opcode, jidx - 8);
            if (target < 0 || target >= opcode.length || (!ok[target]))
               throw new VerifyError(
                  "invalid lookupswitch default at " + i + " default=" + target);
            for (int k = 0; k < lnpairs; k++) {
               target = i + Bytecode.intFromBytes(opcode, jidx + 4 + k * 8);
               if (target < 0 || target >= opcode.length || (!ok[target]))
                  throw new VerifyError("invalid lookupswitch jump #" + k + " at " + i);
            }
            i += llen;
            break;

         default :
            i += Bytecode.getLength(opcode, i);
            break;

         }
      }
   }
   
   /**
    * Checks that every field, method, and class operand names a constant pool entry of the
    * expected tag, and for refs also checks the entries they point to. Each checkIndex runs before
    * the matching cast, so a wrong tag throws VerifyError rather than ClassCastException.
    */
   public void checkIndices() throws VerifyError {
      byte[] opcode = getBytecodes();
      ConstantPool cp = code_attribute.getContainingItem().getClassInfo().getConstantPool();
      ConstantPoolItem[] cpItem = cp.cp;

      for (int i = 0; i < opcode.length; i += Bytecode.getLength(opcode, i)) {
         switch (opcode[i] & 0xff) {
         case 197 : // multianewarray
         case 189 : // anewarray
         case 192 : // checkcast
         case 193 : // instanceof
         case 187 : // new
            checkIndex(
               cp,
               i,
               CONSTANT_Class,
               Bytecode.shortFromBytes(opcode, i + 1));
            break;

         case 180 : // getfield
         case 178 : // getstatic
         case 181 : // putfield
         case 179 : // putstatic
            checkIndex(
               cp,
               i,
               CONSTANT_Fieldref,
               Bytecode.shortFromBytes(opcode, i + 1));
            RefInfo rI = (RefInfo) cpItem[Bytecode.shortFromBytes(opcode, i + 1)];
            checkIndex(cp, i, CONSTANT_NameAndType, rI.nameAndTypeIndex);
            checkIndex(cp, i, CONSTANT_Class, rI.classIndex);
            NameAndTypeInfo name = (NameAndTypeInfo) cpItem[rI.nameAndTypeIndex];
            checkIndex(cp, i, CONSTANT_Utf8, name.nameIndex);
            checkIndex(cp, i, CONSTANT_Utf8, name.descriptorIndex);
            break;
         case 182 : // invokevirtual
         case 184 : // invokestatic
         case 183 : // invokespecial
            // Two indices, because of the short.
            checkIndex(
               cp,
               i,
               CONSTANT_Methodref,
               Bytecode.shortFromBytes(opcode, i + 1));
            rI = (RefInfo) cpItem[Bytecode.shortFromBytes(opcode, i + 1)];
            checkIndex(cp, i, CONSTANT_NameAndType, rI.nameAndTypeIndex);
            checkIndex(cp, i, CONSTANT_Class, rI.classIndex);
            name = (NameAndTypeInfo) cpItem[rI.nameAndTypeIndex];
            checkIndex(cp, i, CONSTANT_Utf8, name.nameIndex);
            checkIndex(cp, i, CONSTANT_Utf8, name.descriptorIndex);
            break;
         case 185 : // invokeinterface
            // Two indices, because of the short.
            checkIndex(
               cp,
               i,
               CONSTANT_InterfaceMethodref,
               Bytecode.shortFromBytes(opcode, i + 1));
            rI = (RefInfo) cpItem[Bytecode.shortFromBytes(opcode, i + 1)];
            checkIndex(cp, i, CONSTANT_NameAndType, rI.nameAndTypeIndex);
            checkIndex(cp, i, CONSTANT_Class, rI.classIndex);
            name = (NameAndTypeInfo) cpItem[rI.nameAndTypeIndex];
            checkIndex(cp, i, CONSTANT_Utf8, name.nameIndex);
            checkIndex(cp, i, CONSTANT_Utf8, name.descriptorIndex);
            break;

         default :
            break;

         }
      }
   }
   
   /**
    * Throws VerifyError when entry index of the pool does not carry tag type. type also indexes
    * ConstantPoolEntryTypeNames, the table used for the message.
    */
   public void checkIndex(ConstantPool cp, int pc, int type, int index)
      throws VerifyError {
      if (cp.cp[index].tag != type) {
         throw new VerifyError("in method "
            + code_attribute.containedIn.getName()
            + " at bytecode "
            + pc
            + "\n"
            + "\tfound reference to pool entry "
            + index
            + "\n"
            + "\twhich contains a "
            + cp.cp[index].getClass().getName()
            + "\n"
            + "\tand not the expected "
            + ConstantPool.ConstantPoolEntryTypeNames[type]);
      }
      return;
   }
   
   /**
    * Construct a Code of CA and register it with CA.
    */
   public Code(CodeAttribute CA) {
      code_attribute = CA;
      CA.setCode(this);
   }
   
   /**
    * Builds a new code attribute around opCodes for class ci. The Code name is added to ci's pool,
    * and the attribute is initialised from 12 zero bytes; any ClassFileException from that step is
    * ignored.
    */
   public Code(byte[] opCodes, ClassInfo ci) {
      code_attribute = new CodeAttribute();
      try {
         int codeStringIndex = ci.getConstantPool().addName("Code");
         byte[] dummyCATag = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
         code_attribute.init(ci, 0, codeStringIndex, dummyCATag);
      } catch (ClassFileException e) {
         // ignored
      }
      setBytecodes(opCodes);
      code_attribute.setCode(this);
      updateCodeAttribute(code_attribute, opCodes.length);
   }
   
   /**
    * resolveCPIndex
    * Appends a readable form of the Constant Pool item at index
    * to buff.
    * @return           <code>boolean</code> always true.
    * @param            <code>ClassInfo</code> ci in order to get
    *                   Constant Pool information from.
    * @param            <code>int</code> index is the index in the
    *                   Constant Pool that we are interested in.
    * @param            <code>StringBuffer</code> buff is a Buffer
    *                   that will contain the resolved index field
    *                  at the return of the method.
    * @exception        <code>ClassFileException</code> if index is
    *                   out of bounds.
    */
   public boolean resolveCPIndex(ClassInfo ci, int index, StringBuffer buff)
      throws ClassFileException {
      boolean result = true;
      if (index >= ci.constantPool.cp.length)
         throw new ClassFileException(
            "index  out of bounds in method " + "resolveCPIndex",
            "Code.java");
      switch (ci.constantPool.cp[index].tag) {
         case 3 : // Integer
            buff.append("Integer ");
            buff.append(((IntegerInfo) ci.constantPool.cp[index]).value);
            break;
         case 4 : // Float
            buff.append("Float ");
            buff.append(((FloatInfo) ci.constantPool.cp[index]).value);
            break;
         case 5 : // Long
            buff.append("Long ");
            buff.append(((LongInfo) ci.constantPool.cp[index]).value);
            break;
         case 6 : // Double
            buff.append("Double ");
            buff.append(((DoubleInfo) ci.constantPool.cp[index]).value);
            break;
         case 7 : // Class
            resolveCPIndex(
               ci,
               ((ConstantClassInfo) ci.constantPool.cp[index]).nameIndex,
               buff);
            break;
         case 1 : // Utf8
            buff.append(((Utf8Info) ci.constantPool.cp[index]).getValue());
            break;
         case 8 : // String
            buff.append(" < String \"");
            resolveCPIndex(
               ci,
               ((StringInfo) ci.constantPool.cp[index]).nameIndex,
               buff);
            buff.append("\" >");
            break;
         case 9 : // Fieldref
            buff.append(" < Field ");
            resolveCPIndex(ci, ((RefInfo) ci.constantPool.cp[index]).classIndex, buff);
            resolveCPIndex(
               ci,
               ((RefInfo) ci.constantPool.cp[index]).nameAndTypeIndex,
               buff);
            // For ref entries the '/' to '.' replacement covers the whole buffer, including text
            // appended before this call.
            String tmpstr = buff.toString().replace('/', '.');
            buff.setLength(0);
            buff.append(tmpstr);
            buff.append(" >");
            break;
         case 10 : // Methodref
            buff.append(" < Method ");
            resolveCPIndex(ci, ((RefInfo) ci.constantPool.cp[index]).classIndex, buff);
            resolveCPIndex(
               ci,
               ((RefInfo) ci.constantPool.cp[index]).nameAndTypeIndex,
               buff);
            tmpstr = buff.toString().replace('/', '.');
            buff.setLength(0);
            buff.append(tmpstr);
            buff.append(" >");
            break;
         case 11 : // InterfaceMethodref
            buff.append(" < Interface ");
            resolveCPIndex(ci, ((RefInfo) ci.constantPool.cp[index]).classIndex, buff);
            resolveCPIndex(
               ci,
               ((RefInfo) ci.constantPool.cp[index]).nameAndTypeIndex,
               buff);
            tmpstr = buff.toString().replace('/', '.');
            buff.setLength(0);
            buff.append(tmpstr);
            buff.append(" >");
            break;
         case 12 : // NameAndType
            resolveCPIndex(
               ci,
               ((NameAndTypeInfo) ci.constantPool.cp[index]).nameIndex,
               buff);
            resolveCPIndex(
               ci,
               ((NameAndTypeInfo) ci.constantPool.cp[index]).descriptorIndex,
               buff);
            break;
         default :
            buff.append(" Invalid tag for ConstantPoolItem ");
            break;
      }
      return result;
   }
   
   /** <pre>
    * insertBytesAt - this logically insert bytes at a given point.
    *                 Note: insert is different from just replace since
    *         bytes after the bytes_written offset have to be moved
    *         by code_length bytes
    * </pre>
    */
   public void insertBytesAt(byte[] code_array, int bytes_written)
      throws ClassFileException {
      byte[] label = getBytecodes();
      int temp_code_length = code_array.length;
      int numberOfBytesInCodeArray = label.length;
      // Despite its name, this is the length after insertion.
      int old_code_length = temp_code_length + numberOfBytesInCodeArray;
      if ((code_array.length % 4) != 0)
         throw new ClassFileException(
            Messages.msg("cff.MDInsMulFour", bytes_written));
      // Inserting at the very end (bytes_written == length) is rejected, so an empty method cannot
      // be extended this way.
      if (!(bytes_written >= 0) | !(bytes_written < numberOfBytesInCodeArray))
         throw new ClassFileException(
            Messages.msg("cff.MDInsOfs", bytes_written));
      if (old_code_length > 65535)
         throw new ClassFileException(Messages.msg("cff.MDCdLimit"));
      
      byte[] newlabel = new byte[old_code_length];
      for (int i = 0; i < bytes_written; i++) {
         newlabel[i] = label[i];
      }
      for (int j = 0, i = bytes_written; i < bytes_written + temp_code_length; i++) {
         newlabel[i] = code_array[j];
         j++;
      }
      for (int k = bytes_written, i = bytes_written + temp_code_length;
         i < old_code_length;
         i++) {
         newlabel[i] = label[k];
         k++;
      }
      
      /* Get this method's CodeAttribute */
      setBytecodes(newlabel);
      CodeAttribute ca = getCodeAttribute();
      // Branch fixup must read the new buffer, so it follows setBytecodes.
      addressFixup(ca, bytes_written, temp_code_length);
      modifyExceptionTable(ca, bytes_written, temp_code_length);
      
      int numberOfAttributes = ca.attributeSection.attributes.size();
      for (int i = 0; i < numberOfAttributes; i++) {
         if (ca
            .attributeSection
            .attributes
            .elementAt(i)
            .tag
            == 5 // LineNumberTable
            && Code.useLineNumberTables) {
            modifyLineNumberTable(
               (LineNumberTableAttribute) ca.attributeSection.attributes.elementAt(i),
               bytes_written,
               temp_code_length);
         }
         if (ca
            .attributeSection
            .attributes
            .elementAt(i)
            .tag
            == 6 // LocalVariableTable
            && Code.useLocalVariableTables) {
            modifyLocalVariableTable(
               (LocalVariableTableAttribute) ca.attributeSection.attributes.elementAt(
                  i),
               bytes_written,
               temp_code_length);
         }
      }
      updateCodeAttribute(ca, temp_code_length);
   } /* end insertBytesAt */
   
   /** <pre>
    * insertNBytesAt - Obstinately specify how many zero-bytes to insert
    *                  Simply add temp_code_length number of zero bytes
    *                  for searchability Note: insert is different from
    *           just replace since bytes after the bytes_written offset
    *           have to be moved by code_length bytes
    * </pre>
    */
   public void insertNBytesAt(int temp_code_length, int bytes_written)
      throws ClassFileException {
      byte[] label = getBytecodes();
      int old_code_length = label.length;
      int int_old_code_length = old_code_length;
      int new_code_length = temp_code_length + old_code_length;
      // Inserted lengths stay a multiple of 4, which keeps tableswitch and lookupswitch padding
      // after the insertion point valid.
      if ((temp_code_length % 4) != 0)
         throw new ClassFileException(
            Messages.msg("cff.MDInsMulFour", bytes_written));
      if (!(bytes_written >= 0) | !(bytes_written < int_old_code_length))
         throw new ClassFileException(
            Messages.msg("cff.MDInsOfs", bytes_written));
      if (new_code_length > 65535)
         throw new ClassFileException(Messages.msg("cff.MDCdLimit"));
      
      byte[] tmpLabel = new byte[new_code_length];
      for (int i = 0; i < bytes_written; i++) {
         tmpLabel[i] = label[i];
      }
      for (int j = 0, i = bytes_written; i < bytes_written + temp_code_length; i++) {
         tmpLabel[i] = 0;
         j++;
      }
      for (int k = bytes_written, i = bytes_written + temp_code_length;
         i < new_code_length;
         i++) {
         tmpLabel[i] = label[k];
         k++;
      }
      
      /* Get this method's CodeAttribute */
      setBytecodes(tmpLabel);
      CodeAttribute ca = getCodeAttribute();
      addressFixup(ca, bytes_written, temp_code_length);
      modifyExceptionTable(ca, bytes_written, temp_code_length);
      int numberOfAttributes = ca.attributeSection.attributes.size();
      for (int i = 0; i < numberOfAttributes; i++) {
         if (ca
            .attributeSection
            .attributes
            .elementAt(i)
            .tag
            == 5) { // LineNumberTable
            modifyLineNumberTable(
               (LineNumberTableAttribute) ca.attributeSection.attributes.elementAt(i),
               bytes_written,
               temp_code_length);
         }
         if (ca
            .attributeSection
            .attributes
            .elementAt(i)
            .tag
            == 6) { // LocalVariableTable
            modifyLocalVariableTable(
               (LocalVariableTableAttribute) ca.attributeSection.attributes.elementAt(
                  i),
               bytes_written,
               temp_code_length);
         }
      }
      updateCodeAttribute(ca, temp_code_length);
   } /* end insertNBytesAt */
   
   /** <pre>
    * insertJavaExpressionAt - insert an expression expressed in Java,
    * rather than Jasmin.
    *  Only a static call of the form
    * S1(string1,string2..string,n)
    *  is supported, with the things coming out as single tokens
    * </pre>
    */
   public int insertJavaExpressionAt(
      String expr,
      ClassInfo ci,
      int code_length)
      throws ClassFileException {
      ConstantPool cp = ci.constantPool;
      byte[] code_array = getBytecodes();
      StringTokenizer st = new StringTokenizer(expr, ".(,)", false);
      int intNoOfTokens = st.countTokens();
      String s1 = st.nextToken();
      String op = st.nextToken();
      if (op.equals(".")) {
         throw new Error("Not yet implemented " + op);
      }
      if (op.equals("=")) {
         throw new Error("Not yet implemented " + op);
      }
      // At this point you have to have a method call
      String fn = s1;
      String out_string = st.nextToken();
      StringBuffer sb = new StringBuffer();
      sb.append("(");
      // Tokens from the fourth on are string literals, and each becomes one 4-byte ldc_w plus a
      // padding byte. The literal is cut with length - 1, so only its surrounding quotes are
      // dropped.
      for (int i = 3; i < intNoOfTokens; i++) {
         String nth = st.nextToken();
         if (nth.charAt(0) != '"')
            throw new Error("Not yet implemented");
         int strIndex =
            cp.addString(nth.substring(1, nth.length() - 1));
         insertNBytesAt(4, code_length);
         // The buffer is reloaded after every insert because insertNBytesAt swaps in a new array.
         code_array = getBytecodes();
         code_array[code_length++] = 19; // ldc_w
         code_array[code_length++] = (byte) (strIndex >> 8);
         code_array[code_length++] = (byte) strIndex;
         // The fourth byte is a zero (nop) that keeps the insert a multiple of 4.
         code_array[code_length++] = 0;
         sb.append("Ljava/lang/String;");
      }
      sb.append(")V");
      String descriptor = sb.toString();
      int methodRef = cp.addMethodRef(fn, out_string, descriptor);
      
      insertNBytesAt(4, code_length);
      code_array = getBytecodes();
      code_array[code_length++] = (byte) 184; // invokestatic
      code_array[code_length++] = (byte) (methodRef >> 8);
      code_array[code_length++] = (byte) methodRef;
      code_array[code_length++] = 0;
      return code_length;
   }
   
   /**
    * insertPushStringAt - Push a string to the stack
    * @param <code>string</code> the string to push.
    * @param <code>ci</code> the class whose constant pool receives the string
    * @param <code>code_length</code> the point at which to insert.
    */
   public int insertPushStringAt(String string, ClassInfo ci, int code_length)
      throws ClassFileException {
      // Inserts ldc_w of string plus one zero byte at code_length and returns the offset just past
      // them.
      byte[] code_array = getBytecodes();
      int strIndex = ci.constantPool.addString(string);
      insertNBytesAt(4, code_length);
      code_array = getBytecodes();
      code_array[code_length++] = 19; // ldc_w
      code_array[code_length++] = (byte) (strIndex >> 8);
      code_array[code_length++] = (byte) strIndex;
      code_array[code_length++] = 0;
      return code_length;
   }
   
   /** <pre>
    *      typeInfo        is the return type part of the descriptor
    *      methodClassName is the class that you would like to run a method from
    *      methodName      is the name of the method of the class
    *      jvmFormattedString is the argument part of the descriptor
    *      ClassInfo       is the classInfo of the method you are inserting into
    *      code_length     is the point at which you want to insert the method
    *              into your code
    * </pre>
    */
   public int insertStaticMethodCallAt(
      String typeInfo,
      String methodClassName,
      String methodName,
      String jvmFormattedString,
      ClassInfo ci,
      int code_length)
      throws ClassFileException {
      return insertStaticMethodCallAt(
         methodClassName,
         methodName,
         jvmFormattedString + typeInfo,
         ci,
         code_length);
   }
   
   /** <pre>
    *      methodClassName is the class that you would like to run a method from
    *      methodName      is the name of the method of the class
    *      descriptor      is the method descriptor
    *      ClassInfo       is the classInfo of the method you are inserting into
    *      code_length     is the point at which you want to insert the method
    *              into your code
    * </pre>
    */
   public int insertStaticMethodCallAt(
      String methodClassName,
      String methodName,
      String descriptor,
      ClassInfo ci,
      int code_length)
      throws ClassFileException {
      // Adds the method ref to ci's pool, inserts invokestatic plus a zero byte at code_length,
      // and returns the offset after them.
      byte[] code_array = getBytecodes();
      int methodRef =
         ci.constantPool.addMethodRef(methodClassName, methodName, descriptor);
      insertNBytesAt(4, code_length);
      code_array = getBytecodes();
      code_array[code_length++] = (byte) 184; // invokestatic
      code_array[code_length++] = (byte) (methodRef >> 8);
      code_array[code_length++] = (byte) methodRef;
      code_array[code_length++] = 0;
      return code_length;
   }
   
   /** <pre>
    *      typeInfo        is the return type part of the descriptor
    *      methodClassName is the class that u would like to invoke special a method from
    *      methodName      is the name of the method of the class
    *      jvmFormattedString is the argument part of the descriptor
    *      ClassInfo       is the classInfo of the method you are inserting into
    *      code_length     is the point at which you want to insert the method
    *              into your code
    * </pre>
    */
   public int insertSpecialMethodCallAt(
      String typeInfo,
      String methodClassName,
      String methodName,
      String jvmFormattedString,
      ClassInfo ci,
      int code_length)
      throws ClassFileException {
      return insertSpecialMethodCallAt(
         methodClassName,
         methodName,
         jvmFormattedString + typeInfo,
         ci,
         code_length);
   }
   
   /** <pre>
    *      methodClassName is the class that u would like to process a method from
    *      methodName      is the name of the method of the class
    *      descriptor      is the method descriptor
    *      ClassInfo       is the classInfo of the method you are inserting into
    *      code_length     is the point at which you want to insert the method into
    *              your code
    * </pre>
    */
   public int insertSpecialMethodCallAt(
      String methodClassName,
      String methodName,
      String descriptor,
      ClassInfo ci,
      int code_length)
      throws ClassFileException {
      // Same as the static form, but emits invokespecial.
      byte[] code_array = getBytecodes();
      int methodRef =
         ci.constantPool.addMethodRef(methodClassName, methodName, descriptor);
      insertNBytesAt(4, code_length);
      code_array = getBytecodes();
      code_array[code_length++] = (byte) 183; // invokespecial
      code_array[code_length++] = (byte) (methodRef >> 8);
      code_array[code_length++] = (byte) methodRef;
      code_array[code_length++] = 0;
      return code_length;
   }
   
   /**
    * modifyExceptionTable
    */
   public void modifyExceptionTable(
      CodeAttribute CA,
      int bytes_written,
      int temp_code_length) {
      // Columns 0 to 2 are start, end and handler pc; column 3, the catch type, is left alone.
      // Each one moves when it lies at or after the insertion point.
      for (int i = 0; i < CA.exceptionTable.length; i++) {
         if (CA.exceptionTable[i][0] >= bytes_written)
            CA.exceptionTable[i][0] += temp_code_length;
         if (CA.exceptionTable[i][1] >= bytes_written)
            CA.exceptionTable[i][1] += temp_code_length;
         if (CA.exceptionTable[i][2] >= bytes_written)
            CA.exceptionTable[i][2] += temp_code_length;
      }
   }
   
   /** <pre>
    * Update the start_pc of each &lt;start_pc&gt;, &lt;line_number&gt; pair
    * </pre>
    */
   void modifyLineNumberTable(
      LineNumberTableAttribute LATA,
      int bytes_written,
      int temp_code_length) {
      if (LATA == null) {
         return;
      } else if (LATA.lineNumberTable == null)
         return;
      else {
         int len = LATA.lineNumberTable.length;
         for (int i = 0; i < len; i++) {
            // Entries starting at the insertion point move with the code, so inserted code counts
            // as part of the line before it.
            if (LATA.lineNumberTable[i][0] >= bytes_written) {
               LATA.lineNumberTable[i][0] += temp_code_length;
            }
         }
      }
   }
   
   /** <pre>
    * Update the &lt;start_pc&gt;, &lt;length&gt; pair of each local variable
    * </pre>
    */
   void modifyLocalVariableTable(
      LocalVariableTableAttribute LVTA,
      int bytes_written,
      int temp_code_length) {
      // Unlike modifyLineNumberTable, this has no null check on the attribute or its table.
      int len = LVTA.localVariableTable.length;
      int ofs, bound;
      /* Each specifies the variable's:
       *      scope (start_pc,length pair)
       *      name/descriptor
       *      index
       */
      for (int i = 0; i < len; i++) {
         ofs = LVTA.localVariableTable[i][0];
         bound = LVTA.localVariableTable[i][1];
         if (ofs >= bytes_written) {
            LVTA.localVariableTable[i][0] += temp_code_length;
         } else if ((ofs + bound) >= bytes_written) {
            LVTA.localVariableTable[i][1] += temp_code_length;
         }
      }
      return;
   } // end modifyLocalVariableTable
   
   /**
    * updateCodeAttribute - marks this code as modified after an insert.
    * The lengths are computed when the code is written.
    * @param <code>ca</code>         CodeAttribute, the container.
    */
   public void updateCodeAttribute(CodeAttribute ca, int temp_code_length) {
      // Only the modified flag is recorded; lengths come from length() when writing.
      invalidated = true;
   }
   
   /**
    * gets the correct code length
    */
   public int length() {
      CodeAttribute ca = getCodeAttribute();
      int result = 0;
      result += 4; // for the length
      result += 4; // for the max stack and max locals
      result += ca.getBytecodes().length;
      result += 2; // for the usable size of the exception table
      result += ca.exceptionTable.length * 8;
      int numberOfAttributes = ca.attributeSection.attributes.size();
      result += 2; // for num_attributes
      for (int i = 0; i < numberOfAttributes; i++) {
         Attribute attrib = ca.attributeSection.attributes.elementAt(i);
         switch (attrib.tag) {
            case 5 : // LineNumberTable
               if (!useLineNumberTables) {
                  break;
               } else {
                  result += 2; // for the attribute_name_index
                  result += attrib.length();
                  break;
               }
            case 6 : // LocalVariableTable
               if (!useLocalVariableTables) {
                  break;
               } else {
                  result += 2; // for the attribute_name_index
                  result += attrib.length();
                  break;
               }
            default :
               result += 2; // for the attribute_name_index
               result += attrib.length();
         }
      }
      return result;
   }
   
   /**
    * write out into a given data Output stream
    */
   public void write(DataOutputStream out) throws IOException {
      CodeAttribute ca = getCodeAttribute();
      int length = length();
      out.writeInt(length);
      // Now we write the actual set up
      out.writeShort(ca.getMaxStack() + 20);
      out.writeShort(ca.getMaxLocals());
      byte[] bytecodes = ca.getBytecodes();
      int bytecode_length = bytecodes.length;
      out.writeInt(bytecode_length);
      for (int i = 0; i < bytecode_length; i++) {
         out.writeByte(bytecodes[i]);
      }
      // Write out the number of entries in the exception table
      out.writeShort(ca.exceptionTable.length);
      for (int i = 0; i < ca.exceptionTable.length; i++) {
         for (int j = 0; j < 4; j++) {
            out.writeShort(ca.exceptionTable[i][j]);
         }
      }
      // The count must skip the same disabled tables that the loop below skips, or the attribute
      // count will not match the attributes written.
      int num_attrbs = 0;
      for (int j = 0;
         j < ca.attributeSection.attributes.size();
         j++) {
         switch (ca
            .attributeSection
            .attributes
            .elementAt(j)
            .tag) {
            case 5 : // LineNumberTable
               if (!useLineNumberTables) {
                  break;
               } else
                  num_attrbs++;
               break;
            case 6 : // LocalVariableTable
               if (!useLocalVariableTables) {
                  break;
               } else
                  num_attrbs++;
               break;
            default :
               num_attrbs++;
         }
      }
      out.writeShort(num_attrbs);
      
      for (int i = 0; i < ca.attributeSection.attributes.size(); i++) {
         Attribute attrib = ca.attributeSection.attributes.elementAt(i);
         switch (attrib.tag) {
            case 5 : // LineNumberTable
               if (!useLineNumberTables) {
                  break;
               } else {
                  out.writeShort(attrib.nameIndex);
                  attrib.write(out);
               }
               break;
               
            case 6 : // LocalVariableTable
               if (!useLocalVariableTables) {
                  break;
               } else {
                  out.writeShort(attrib.nameIndex);
                  attrib.write(out);
               }
               break;
            default :
               out.writeShort(attrib.nameIndex);
               attrib.write(out);
         }
      }
   } // end write
   
   /**
    * Re-points one 2-byte signed branch offset after bytes were inserted at bytes_written. pc is
    * the branch opcode's offset in the already grown buffer; operandIndex is where the offset
    * bytes sit.
    */
   void fixRelAddr16(
      CodeAttribute ca,
      int pc,
      int bytes_written,
      int temp_code_length,
      int operandIndex) {
      byte[] bytecodes = ca.getBytecodes();
      int target = pc + getshort(bytecodes, operandIndex);
      // A forward branch from before the insertion point to a target past it must grow by the
      // inserted length. Example: pc 10, target 30, insert 4 bytes at 20, so the new target is 34
      // and the stored offset becomes 24.
      if (target > pc) {
         if ((pc < bytes_written) && (target > bytes_written))
            target += temp_code_length;
      } else {
         // A backward branch from code that now lies past the inserted block keeps its stored
         // offset only if its target moved too; targets at or before the block's end are pulled
         // back by the inserted length.
         if ((pc >= bytes_written)
            && (pc >= bytes_written + temp_code_length)
            && (target <= bytes_written + temp_code_length))
            target -= temp_code_length;
      }
      int relAddr = target - pc;
      bytecodes[operandIndex] = (byte) ((relAddr >> 8) & 0xff);
      bytecodes[operandIndex + 1] = (byte) (relAddr & 0xff);
   }
   
   /**
    * Re-points one 4-byte signed branch offset after an insertion; same rules as fixRelAddr16,
    * used for goto_w, jsr_w and switch tables.
    */
   void fixRelAddr32(
      CodeAttribute ca,
      int pc,
      int bytes_written,
      int temp_code_length,
      int operandIndex) {
      byte[] bytecodes = ca.getBytecodes();
      int target = pc + getint(bytecodes, operandIndex);
      if (target > pc) {
         if ((pc < bytes_written) && (target > bytes_written))
            target += temp_code_length;
      } else {
         if ((pc >= bytes_written)
            && (pc >= bytes_written + temp_code_length)
            && (target <= bytes_written + temp_code_length))
            target -= temp_code_length;
      }
      int relAddr = target - pc;
      bytecodes[operandIndex] = (byte) ((relAddr >> 24) & 0xff);
      bytecodes[operandIndex + 1] = (byte) ((relAddr >> 16) & 0xff);
      bytecodes[operandIndex + 2] = (byte) ((relAddr >> 8) & 0xff);
      bytecodes[operandIndex + 3] = (byte) (relAddr & 0xff);
   }
   
   /**
    * Walks the grown bytecode buffer one instruction at a time and re-points every branch and
    * switch offset for an insertion of temp_code_length bytes at bytes_written. Must run after
    * setBytecodes, because pc values are positions in the new buffer.
    */
   public void addressFixup(
      CodeAttribute ca,
      int bytes_written,
      int temp_code_length) {
      int pc = 0;
      int len;
      byte[] bytecodes = ca.getBytecodes();
      int max = bytecodes.length;
      while (pc < max) {
         int op = bytecodes[pc] & 0xff;
         // pc now points at the first operand byte, so each len below counts the opcode too and
         // the advance at the bottom adds len - 1.
         pc++;
         switch (op) {
            // loads and stores with a one-byte index, ldc, bipush,
            // newarray, ret
            case 16 : case 18 :
            case 21 : case 22 : case 23 : case 24 : case 25 :
            case 54 : case 55 : case 56 : case 57 : case 58 :
            case 169 : case 188 :
               len = 2;
               break;
            // instructions with a two-byte operand
            case 17 : case 19 : case 20 : case 132 :
            case 178 : case 179 : case 180 : case 181 :
            case 182 : case 183 : case 184 :
            case 187 : case 189 : case 192 : case 193 :
            case 209 :
               len = 3;
               break;
            case 197 : // multianewarray
               len = 4;
               break;
            case 196 : // wide
               len = 4;
               // wide iinc carries a 2-byte index and a 2-byte constant (6 bytes in all); every
               // other wide form carries only a 2-byte index (4 bytes).
               if (bytecodes[pc] == (byte) 132) // iinc
                  len = 6;
               break;
            case 185 : // invokeinterface
               len = 5;
               break;
               
            case 168 : // jsr
            case 199 : // ifnonnull
            case 167 : // goto
            case 153 : // ifeq
            case 154 : // ifne
            case 155 : // iflt
            case 156 : // ifge
            case 157 : // ifgt
            case 158 : // ifle
            case 159 : // if_icmpeq
            case 160 : // if_icmpne
            case 161 : // if_icmplt
            case 162 : // if_icmpge
            case 163 : // if_icmpgt
            case 164 : // if_icmple
            case 165 : // if_acmpeq
            case 166 : // if_acmpne
            case 198 : // ifnull
               // here we want to patch up all the relative addresses
               len = 3;
               fixRelAddr16(
                  ca,
                  pc - 1,
                  bytes_written,
                  temp_code_length,
                  pc);
               break;

            case 201 : // jsr_w
            case 200 : // goto_w
               // here we want to patch up all the relative addresses
               len = 5;
               fixRelAddr32(
                  ca,
                  pc - 1,
                  bytes_written,
                  temp_code_length,
                  pc);
               break;

            // single-byte instructions
            case 0 : case 1 : case 2 : case 3 : case 4 : case 5 : case 6 : case 7 :
            case 8 : case 9 : case 10 : case 11 : case 12 : case 13 : case 14 : case 15 :
            case 26 : case 27 : case 28 : case 29 : case 30 : case 31 : case 32 : case 33 :
            case 34 : case 35 : case 36 : case 37 : case 38 : case 39 : case 40 : case 41 :
            case 42 : case 43 : case 44 : case 45 : case 46 : case 47 : case 48 : case 49 :
            case 50 : case 51 : case 52 : case 53 :
            case 59 : case 60 : case 61 : case 62 : case 63 : case 64 : case 65 : case 66 :
            case 67 : case 68 : case 69 : case 70 : case 71 : case 72 : case 73 : case 74 :
            case 75 : case 76 : case 77 : case 78 : case 79 : case 80 : case 81 : case 82 :
            case 83 : case 84 : case 85 : case 86 : case 87 : case 88 : case 89 : case 90 :
            case 91 : case 92 : case 93 : case 94 : case 95 : case 96 : case 97 : case 98 :
            case 99 : case 100 : case 101 : case 102 : case 103 : case 104 : case 105 : case 106 :
            case 107 : case 108 : case 109 : case 110 : case 111 : case 112 : case 113 : case 114 :
            case 115 : case 116 : case 117 : case 118 : case 119 : case 120 : case 121 : case 122 :
            case 123 : case 124 : case 125 : case 126 : case 127 : case 128 : case 129 : case 130 :
            case 131 :
            case 133 : case 134 : case 135 : case 136 : case 137 : case 138 : case 139 : case 140 :
            case 141 : case 142 : case 143 : case 144 : case 145 : case 146 : case 147 : case 148 :
            case 149 : case 150 : case 151 : case 152 :
            case 172 : case 173 : case 174 : case 175 : case 176 : case 177 :
            case 190 : case 191 : case 194 : case 195 : case 202 :
               len = 1;
               break;
            case 170 : // tableswitch
               len = 1;
               // Switch operands start at the next multiple of 4 counted from the method start.
               // Example: opcode at 9, pc 10, so padding runs to 12, the default is at 12, low at
               // 16, high at 20 and the jump table at 24.
               int k = pc;
               if ((k & 0xfffffffc) != k) // if not on word boundary
                  { k = ((k & 0xfffffffc) + 4); }
               k += 4;
               int low = getint(bytecodes, k);
               k += 4;
               int high = getint(bytecodes, k);
               k += 4;
               // len covers the opcode, the padding, default, low and high, and one 4-byte offset
               // per value from low to high inclusive.
               len += ((k - pc) + (high - low + 1) * 4);

               // the default offset
               fixRelAddr32(
                  ca,
                  pc - 1,
                  bytes_written,
                  temp_code_length,
                  k - 12);
               for (int i = low; i <= high; i++) {
                  fixRelAddr32(
                     ca,
                     pc - 1,
                     bytes_written,
                     temp_code_length,
                     k + (i - low) * 4);
               }
               break;

            case 171 : // lookupswitch
               len = 1;
               k = pc;
               if ((k & 0xfffffffc) != k) // if not on word boundary
                  { k = ((k & 0xfffffffc) + 4); }
               k += 4;
               int lnpairs = getint(bytecodes, k);
               k += 4;
               len += ((k - pc) + 8 * (lnpairs));

               // treat the default as just another case.
               fixRelAddr32(
                  ca,
                  pc - 1,
                  bytes_written,
                  temp_code_length,
                  k - 8);
               for (int i = 0; i < lnpairs; i++) {
                  // k + 4: skip the match value
                  fixRelAddr32(
                     ca,
                     pc - 1,
                     bytes_written,
                     temp_code_length,
                     k + 4 + i * 8);
               }
               break;

            default :
               len = 0;
               System.out.println(
                  Messages.msg("cff.MDBadOpCd", op, pc - 1));
               // Unknown opcodes abort the walk, since their length cannot be known and every
               // later offset would be misread.
               throw new Error("Invalid OPCODE encountered in addressFixup");
         }
         
         // Instructions with len 1 have no operands, so pc has already been advanced past them.
         if (len > 1)
            pc += len - 1;
      }
   }
   
   /**
    * Reads a big-endian signed 32-bit value.
    */
   int getint(byte[] opcode, int offset) {
      int result = (opcode[offset] & 0xff) << 8 | (opcode[offset + 1] & 0xff);
      result = result << 8 | (opcode[offset + 2] & 0xff);
      return result << 8 | (opcode[offset + 3] & 0xff);
   }
   
   int getushort(byte[] opcode, int offset) {
      int result = 0;
      result |= (opcode[offset] & 0xff) << 8 | +(opcode[offset + 1] & 0xff);
      return result;
   }
   
   /**
    * Reads a big-endian 16-bit value and sign-extends it through short, as branch offsets need.
    */
   short getshort(byte[] opcode, int offset) {
      int result = 0;
      result |= (opcode[offset] & 0xff) << 8 | (opcode[offset + 1] & 0xff);
      return (short) result;
   }
   
   int getubyte(byte[] opcode, int offset) {
      return opcode[offset] & 0xff;
   }
   
   static String hexByte(short b) {
      char[] result = new char[2];
      result[0] = hexTable[(b & 0xff) >> 4];
      result[1] = hexTable[b & 0xf];
      return new String(result);
   }
   
   static String hexInt(int i) {
      // >>> keeps the top byte from sign-extending, so it always stays within 0 to 255.
      return hexByte((short) ((i & 0xff000000) >>> 24))
         + hexByte((short) ((i & 0x00ff0000) >> 16))
         + hexByte((short) ((i & 0x0000ff00) >> 8))
         + hexByte((short) (i & 0x000000ff));
   }
   
   static String hexShort(int s) {
      return hexByte((short) ((s & 0x0000ff00) >> 8)) + hexByte((short) (s & 0x000000ff));
   }
   
}
