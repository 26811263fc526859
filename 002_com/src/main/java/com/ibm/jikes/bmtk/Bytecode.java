/*
 * Describes JVM instructions held in a raw code array. NAMES maps an opcode to its mnemonic,
 * LENGTHS gives the size of each fixed-length instruction, and getLength decodes the
 * variable-length switch and wide forms by reading their operands. Operand reads and writes are
 * big-endian, as in class files, and getLength relies on intFromBytes to read switch bounds and
 * pair counts. All members are static, and the only state is the two tables, which are built once
 * when the class loads.
 */
package com.ibm.jikes.bmtk;

/**
 * Bytecode
 *
 * The JVM instruction set as this toolkit needs it: the opcodes it rewrites, the mnemonic and
 * length of each instruction, and big-endian reads and writes of operands in a code array.
 */
public final class Bytecode {

    public static final int LDC = 18;
    public static final int LDC_W = 19;
    public static final int LDC2_W = 20;
    public static final int GETSTATIC = 178;
    public static final int PUTSTATIC = 179;
    public static final int GETFIELD = 180;
    public static final int PUTFIELD = 181;
    public static final int INVOKEVIRTUAL = 182;
    public static final int INVOKESPECIAL = 183;
    public static final int INVOKESTATIC = 184;
    public static final int INVOKEINTERFACE = 185;
    public static final int NEW = 187;
    public static final int ANEWARRAY = 189;
    public static final int CHECKCAST = 192;
    public static final int INSTANCEOF = 193;
    public static final int WIDE = 196;
    public static final int MULTIANEWARRAY = 197;
    public static final int TABLESWITCH = 170;
    public static final int LOOKUPSWITCH = 171;
    public static final int IINC = 132;

    /**
     * Indexed by opcode from 0 to 201; getName falls back to a generated name for opcodes past the
     * end.
     */
    private static final String[] NAMES = {
        "nop", "aconst_null", "iconst_m1", "iconst_0", "iconst_1", "iconst_2", "iconst_3",
        "iconst_4", "iconst_5", "lconst_0", "lconst_1", "fconst_0", "fconst_1", "fconst_2",
        "dconst_0", "dconst_1", "bipush", "sipush", "ldc", "ldc_w", "ldc2_w", "iload", "lload",
        "fload", "dload", "aload", "iload_0", "iload_1", "iload_2", "iload_3", "lload_0",
        "lload_1", "lload_2", "lload_3", "fload_0", "fload_1", "fload_2", "fload_3", "dload_0",
        "dload_1", "dload_2", "dload_3", "aload_0", "aload_1", "aload_2", "aload_3", "iaload",
        "laload", "faload", "daload", "aaload", "baload", "caload", "saload", "istore", "lstore",
        "fstore", "dstore", "astore", "istore_0", "istore_1", "istore_2", "istore_3", "lstore_0",
        "lstore_1", "lstore_2", "lstore_3", "fstore_0", "fstore_1", "fstore_2", "fstore_3",
        "dstore_0", "dstore_1", "dstore_2", "dstore_3", "astore_0", "astore_1", "astore_2",
        "astore_3", "iastore", "lastore", "fastore", "dastore", "aastore", "bastore", "castore",
        "sastore", "pop", "pop2", "dup", "dup_x1", "dup_x2", "dup2", "dup2_x1", "dup2_x2", "swap",
        "iadd", "ladd", "fadd", "dadd", "isub", "lsub", "fsub", "dsub", "imul", "lmul", "fmul",
        "dmul", "idiv", "ldiv", "fdiv", "ddiv", "irem", "lrem", "frem", "drem", "ineg", "lneg",
        "fneg", "dneg", "ishl", "lshl", "ishr", "lshr", "iushr", "lushr", "iand", "land", "ior",
        "lor", "ixor", "lxor", "iinc", "i2l", "i2f", "i2d", "l2i", "l2f", "l2d", "f2i", "f2l",
        "f2d", "d2i", "d2l", "d2f", "i2b", "i2c", "i2s", "lcmp", "fcmpl", "fcmpg", "dcmpl",
        "dcmpg", "ifeq", "ifne", "iflt", "ifge", "ifgt", "ifle", "if_icmpeq", "if_icmpne",
        "if_icmplt", "if_icmpge", "if_icmpgt", "if_icmple", "if_acmpeq", "if_acmpne", "goto",
        "jsr", "ret", "tableswitch", "lookupswitch", "ireturn", "lreturn", "freturn", "dreturn",
        "areturn", "return", "getstatic", "putstatic", "getfield", "putfield", "invokevirtual",
        "invokespecial", "invokestatic", "invokeinterface", "invokedynamic", "new", "newarray",
        "anewarray", "arraylength", "athrow", "checkcast", "instanceof", "monitorenter",
        "monitorexit", "wide", "multianewarray", "ifnull", "ifnonnull", "goto_w", "jsr_w"
    };

    /** Length of each fixed-size instruction, opcode included; 0 for the variable ones. */
    private static final byte[] LENGTHS = new byte[202];

    static {
        // Every opcode starts as a one-byte instruction, so any opcode not listed below counts as
        // the opcode byte alone.
        for (int i = 0; i < LENGTHS.length; i++)
            LENGTHS[i] = 1;
        // These opcodes take one operand byte; the next list holds those with two operand bytes,
        // such as constant pool indexes and 16-bit branch offsets.
        int[] two = { 16, 18, 21, 22, 23, 24, 25, 54, 55, 56, 57, 58, 169, 188 };
        int[] three = { 17, 19, 20, 132, 153, 154, 155, 156, 157, 158, 159, 160, 161, 162, 163,
            164, 165, 166, 167, 168, 178, 179, 180, 181, 182, 183, 184, 187, 189, 192, 193, 198, 199 };
        for (int i = 0; i < two.length; i++)
            LENGTHS[two[i]] = 2;
        for (int i = 0; i < three.length; i++)
            LENGTHS[three[i]] = 3;
        // multianewarray carries a two-byte index plus a dimension count byte; the five-byte
        // instructions carry four operand bytes.
        LENGTHS[MULTIANEWARRAY] = 4;
        LENGTHS[INVOKEINTERFACE] = 5;
        LENGTHS[186] = 5;  // invokedynamic
        LENGTHS[200] = 5;  // goto_w
        LENGTHS[201] = 5;  // jsr_w
        // Zero marks lengths that depend on operands; getLength handles these opcodes in its
        // switch before it looks at the table, so a zero is never returned.
        LENGTHS[TABLESWITCH] = 0;
        LENGTHS[LOOKUPSWITCH] = 0;
        LENGTHS[WIDE] = 0;
    }

    /**
     * Only static members, so no instances are made.
     */
    private Bytecode() {
    }

    /** The mnemonic of an opcode, e.g. 18 gives "ldc". */
    public static String getName(int opcode) {
        // Masking accepts a signed byte read straight from a code array, e.g. -68 becomes 188.
        opcode &= 0xff;
        return opcode < NAMES.length ? NAMES[opcode] : "opcode_" + opcode;
    }

    /**
     * The length in bytes of the instruction at pc, opcode and operands included. The switch
     * instructions are padded so that their operands start at a multiple of 4 from the start of
     * the code.
     */
    public static int getLength(byte[] code, int pc) {
        int opcode = code[pc] & 0xff;
        switch (opcode) {
        case TABLESWITCH: {
            // Rounds pc + 1 up to a multiple of 4, because the first operand follows the opcode
            // and 0 to 3 padding bytes. For pc = 5 the base is 8; with low 0 and high 2 the length
            // is 3 + 12 + 3 * 4 = 27.
            int base = (pc + 4) & ~3;
            int low = intFromBytes(code, base + 4);
            int high = intFromBytes(code, base + 8);
            return base - pc + 12 + 4 * (high - low + 1);
        }
        case LOOKUPSWITCH: {
            // Same alignment; after the default offset and npairs come npairs match-offset pairs
            // of 8 bytes each, so at pc = 0 with one pair the length is 4 + 8 + 8 = 20.
            int base = (pc + 4) & ~3;
            int npairs = intFromBytes(code, base + 4);
            return base - pc + 8 + 8 * npairs;
        }
        case WIDE:
            // wide widens the local index to two bytes, and for iinc it also widens the increment,
            // giving 6 bytes rather than 4.
            return (code[pc + 1] & 0xff) == IINC ? 6 : 4;
        default:
            // Opcodes beyond the table count as one byte.
            return opcode < LENGTHS.length ? LENGTHS[opcode] : 1;
        }
    }

    public static byte byteFromBytes(byte[] b, int index) {
        return b[index];
    }

    public static short shortFromBytes(byte[] b, int index) {
        // Big-endian and signed: bytes 0xFF 0xFE give -2.
        return (short) (((b[index] & 0xff) << 8) | (b[index + 1] & 0xff));
    }

    public static int intFromBytes(byte[] b, int index) {
        return ((b[index] & 0xff) << 24) | ((b[index + 1] & 0xff) << 16)
            | ((b[index + 2] & 0xff) << 8) | (b[index + 3] & 0xff);
    }

    public static void shortToBytes(byte[] b, int index, short value) {
        // Stores the high byte first, matching shortFromBytes.
        b[index] = (byte) (value >> 8);
        b[index + 1] = (byte) value;
    }
}
