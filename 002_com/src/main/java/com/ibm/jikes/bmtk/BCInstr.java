/*
 * Holds one decoded bytecode instruction (opcode, pc, total length and operand bytes) and reads or
 * rewrites the constant-pool entries its operands point to. Most getters take the first two
 * operand bytes as a pool index and follow the chain RefInfo to NameAndTypeInfo to Utf8Info.
 * ldc-style lookups instead read a one- or two-byte index straight into a ClassOrStringInfo.
 * Setters walk the same chains and overwrite an index held in a pool entry; the String variants
 * first obtain an index from the pool through addName. toString(ConstantPool) joins these lookups
 * into one readable line per instruction.
 */
package com.ibm.jikes.bmtk;

public class BCInstr {

	/**
	 * JVM opcode number, for example 178 for getstatic, which toString(ConstantPool) switches on.
	 */
	public int opcode;
	public int pc;
	/**
	 * Total length including the opcode byte, so operands holds instlen - 1 bytes; getfield, for
	 * example, has length 3: the opcode plus a two-byte pool index.
	 */
	public int instlen;
	/**
	 * Stays null when instlen is 1 or less, so the operand-reading methods must not be called on
	 * such instructions.
	 */
	public byte[] operands;

	public BCInstr(int opc, int pcv, int ilen, byte[] ops) {
		opcode = opc;
		pc = pcv;
		instlen = ilen;
		// Only the first instlen - 1 bytes of ops are copied and any later bytes are ignored; ops
		// must hold at least that many.
		if (instlen > 1) {
			operands = new byte[instlen - 1];
			for (int i = 0; i < instlen - 1; i++) {
				operands[i] = ops[i];
			}
		}
	}

	public String getClassName(ConstantPool cp) {
		ClassOrStringInfo csi = null;
		// The index can name a Class entry directly (checkcast, instanceof) or a field or method
		// ref, whose classIndex leads on to the Class entry.
		ConstantPoolItem cpi = cp.cp[Bytecode.shortFromBytes(operands, 0)];
		if (cpi instanceof ClassOrStringInfo) {
			csi = (ClassOrStringInfo) cpi;
		} else {
			RefInfo ri = (RefInfo) cpi;
			csi = (ClassOrStringInfo) cp.cp[ri.classIndex];
		}

		// Internal names use slashes, so java/lang/String comes back as java.lang.String.
		return ((Utf8Info) (cp.cp[csi.nameIndex])).getValue().replace('/', '.');
	}

	public String getMethodName(ConstantPool cp) {
		// getFieldName walks the same ref to name-and-type to Utf8 chain, so the two return the
		// same text for a given instruction.
		RefInfo ri = (RefInfo) cp.cp[Bytecode.shortFromBytes(operands, 0)];
		NameAndTypeInfo nt = (NameAndTypeInfo) cp.cp[ri.nameAndTypeIndex];
		return ((Utf8Info) (cp.cp[nt.nameIndex])).getValue();
	}

	public String getFieldName(ConstantPool cp) {
		RefInfo ri = (RefInfo) cp.cp[Bytecode.shortFromBytes(operands, 0)];
		NameAndTypeInfo nt = (NameAndTypeInfo) cp.cp[ri.nameAndTypeIndex];
		return ((Utf8Info) (cp.cp[nt.nameIndex])).getValue();
	}

	public String getDescriptor(ConstantPool cp) {
		RefInfo ri = (RefInfo) cp.cp[Bytecode.shortFromBytes(operands, 0)];
		NameAndTypeInfo nt = (NameAndTypeInfo) cp.cp[ri.nameAndTypeIndex];
		return ((Utf8Info) (cp.cp[nt.descriptorIndex])).getValue();
	}

    public String getString(ConstantPool cp) {
        int idx = 0;
        // A two-byte instruction is ldc with a one-byte index; longer forms carry a two-byte
        // index. The mask turns a stored byte of 0xC8, read as -56, into index 200.
        if (instlen == 2) {
            idx = (Bytecode.byteFromBytes(operands, idx) & 0xff);
        } else {
            idx = Bytecode.shortFromBytes(operands, idx);
        }
	// For a String entry, nameIndex holds the index of the Utf8 entry with the text.
	ClassOrStringInfo csi = (ClassOrStringInfo) (cp.cp[idx]);
	return ((Utf8Info) (cp.cp[csi.nameIndex])).getValue();
    }

	public int getNameAndTypeIndex(ConstantPool cp) {
		RefInfo ri = (RefInfo) cp.cp[Bytecode.shortFromBytes(operands, 0)];
		if (ri == null) {
			System.out.println("null entry at: "
					+ Bytecode.shortFromBytes(operands, 0));
		}
		return ri.nameAndTypeIndex;
	}

    public void setNameAndType(ConstantPool cp, NameAndTypeInfo nt) {
        // Points the ref at the index returned by addNameAndType for nt's name and descriptor
        // indexes, rather than at nt itself.
        setNameAndTypeIndex(cp, cp.addNameAndType(nt.nameIndex, nt.descriptorIndex));
    }

	public int getClassNameIndex(ConstantPool cp) {
		ClassOrStringInfo csi = null;
		ConstantPoolItem cpi = cp.cp[Bytecode.shortFromBytes(operands, 0)];
		if (cpi instanceof ClassOrStringInfo) {
			csi = (ClassOrStringInfo) cpi;
		} else {
			RefInfo ri = (RefInfo) cpi;
			csi = (ClassOrStringInfo) cp.cp[ri.classIndex];
		}

		// Returns the Utf8 index of the class name, not the text.
		return csi.nameIndex;
	}

	public int getMethodNameIndex(ConstantPool cp) {
		RefInfo ri = (RefInfo) cp.cp[Bytecode.shortFromBytes(operands, 0)];
		NameAndTypeInfo nt = (NameAndTypeInfo) cp.cp[ri.nameAndTypeIndex];
		return nt.nameIndex;
	}

	public int getFieldNameIndex(ConstantPool cp) {
		RefInfo ri = (RefInfo) cp.cp[Bytecode.shortFromBytes(operands, 0)];
		NameAndTypeInfo nt = (NameAndTypeInfo) cp.cp[ri.nameAndTypeIndex];
		return nt.nameIndex;
	}

	public int getDescriptorIndex(ConstantPool cp) {
		RefInfo ri = (RefInfo) (cp.cp[Bytecode.shortFromBytes(operands, 0)]);
		NameAndTypeInfo nt = (NameAndTypeInfo) cp.cp[ri.nameAndTypeIndex];
		return nt.descriptorIndex;
	}

	public int getStringIndex(ConstantPool cp) {
		int idx = 0;
		if (instlen == 2) {
			idx = (Bytecode.byteFromBytes(operands, idx) & 0xff);
		} else {
			idx = Bytecode.shortFromBytes(operands, idx);
		}
		ClassOrStringInfo csi = (ClassOrStringInfo) cp.cp[idx];
		return csi.nameIndex;
	}

	public void setNameAndTypeIndex(ConstantPool cp, int nti) {
		RefInfo ri = (RefInfo) (cp.cp[Bytecode.shortFromBytes(operands, 0)]);
		// This changes the shared pool entry itself, so every instruction whose operand names the
		// same ref sees the new name-and-type.
		ri.nameAndTypeIndex = nti;
	}

	public void setClassNameIndex(ConstantPool cp, int ni) {
		ClassOrStringInfo csi = null;
		ConstantPoolItem cpi = cp.cp[Bytecode.shortFromBytes(operands, 0)];
		if (cpi instanceof ClassOrStringInfo) {
			csi = (ClassOrStringInfo) cpi;
		} else {
			RefInfo ri = (RefInfo) cpi;
			csi = (ClassOrStringInfo) cp.cp[ri.classIndex];
		}
		// As with the other setters, the Class entry is shared, so every instruction referring to
		// it is renamed at once.
		csi.nameIndex = ni;
	}

        public void setClassName(ConstantPool cp, String cn) {
            // The index returned by addName becomes the Class entry's name index.
            setClassNameIndex(cp, cp.addName(cn));
        }

        public void setMethodName(ConstantPool cp, String mn) {
            setMethodNameIndex(cp, cp.addName(mn));
        }

        public void setMethodNameIndex(ConstantPool cp, int ni) {
		RefInfo ri = (RefInfo) (cp.cp[Bytecode.shortFromBytes(operands, 0)]);
		NameAndTypeInfo nt = (NameAndTypeInfo) cp.cp[ri.nameAndTypeIndex];
		// setMethodNameIndex and setFieldNameIndex both change nameIndex on the same shared
		// NameAndType entry.
		nt.nameIndex = ni;
	}

        public void setFieldName(ConstantPool cp, String fn) {
            setFieldNameIndex(cp, cp.addName(fn));
        }

        public void setFieldNameIndex(ConstantPool cp, int ni) {
		RefInfo ri = (RefInfo) (cp.cp[Bytecode.shortFromBytes(operands, 0)]);
		NameAndTypeInfo nt = (NameAndTypeInfo) cp.cp[ri.nameAndTypeIndex];
		nt.nameIndex = ni;
	}

	public void setDescriptorIndex(ConstantPool cp, int di) {
		RefInfo ri = (RefInfo) (cp.cp[Bytecode.shortFromBytes(operands, 0)]);
		NameAndTypeInfo nt = (NameAndTypeInfo) cp.cp[ri.nameAndTypeIndex];
		nt.descriptorIndex = di;
	}

        public void setDescriptor(ConstantPool cp, String desc) {
            setDescriptorIndex(cp, cp.addName(desc));
        }

        public void setString(ConstantPool cp, String s) {
            setStringIndex(cp, cp.addName(s));
        }

	public void setStringIndex(ConstantPool cp, int si) {
		ClassOrStringInfo csi = null;
		int i = 0;
		// Same one-byte or two-byte index rule as getString.
		if (instlen == 2) {
			i = (Bytecode.byteFromBytes(operands, 0) & 0xff);
		} else {
			i = Bytecode.shortFromBytes(operands, 0);
		}

		csi = (ClassOrStringInfo) (cp.cp[i]);
		csi.nameIndex = si;
	}

	public String toString(ConstantPool cp) {
		String s = "";
		// The line starts with the mnemonic from Bytecode.getName, then adds an opcode-specific
		// detail.
		s = "" + Bytecode.getName(opcode) + " ";
		switch (opcode) {
		case 18: { // ldc
			// ldc carries a one-byte index, masked to 0 to 255. A String or Class entry is printed
			// in quotes and the break skips the raw operand dump.
			ConstantPoolItem cpi = cp.cp[(Bytecode.byteFromBytes(operands, 0) & 0xff)];
			if (cpi instanceof ClassOrStringInfo) {
				s += "\"" + ((ClassOrStringInfo) cpi).getValue() + "\"";
				break;
			}
		}
		// other ldc constants are shown by their raw operands
		default:
			// Operands print as signed bytes, so 0xC8 shows as -56; bipush 5 gives "bipush [5 ]".
			if ((instlen - 1) > 0) {
				s += "[";
				for (int i = 0; i < (instlen - 1); i++) {
					s += operands[i] + " ";
				}
				s += "]";
			}
			break;
		case 178: // getstatic
		case 179: // putstatic
		case 180: // getfield
		case 181: // putfield
			s += this.getDescriptor(cp) + " " + this.getClassName(cp) + "."
					+ this.getFieldName(cp);
			break;
		case 182: // invokevirtual
		case 183: // invokespecial
		case 184: // invokestatic
		case 185: // invokeinterface
			// Reads as class.method followed by descriptor, for example
			// java.lang.Object.<init>()V.
			s += this.getClassName(cp) + "." + this.getMethodName(cp)
					+ this.getDescriptor(cp);
			break;
		case 192: // checkcast
		case 193: // instanceof
			s += this.getClassName(cp);
			break;
		}
		return s;
	}

        public String toString() {
            // Without a pool no operand can be resolved, so a fixed notice is returned.
            return "BCInstr: use toString(ConstantPool) instead";
        }
        
}
