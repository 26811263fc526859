package com.ibm.jikes.bmtk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * InterfaceSection
 * This class represents the interfaces section of a Java class file: a count
 * followed by the constant pool indexes of the implemented interfaces.
 */
public final class InterfaceSection extends Section {

	public InterfaceVector interfaces;

	/**
	 * Creates an Interface Section without interfaces.
	 */
	InterfaceSection(ClassInfo cls) {
		this.cls = cls;
		this.interfaces = new InterfaceVector(0);
	}

	/**
	 * Initialize the Interface Section from the passed input stream.
	 */
	synchronized void init(int startingOffset, ClassInfo cls,
				DataInputStream in) throws ClassFileException {
		int offset;
		this.startingOffset = startingOffset;
		this.cls = cls;
		offset = startingOffset;
		try {
			// offset counts the bytes read, 2 for the count and 2 per index, so an I/O error
			// reports where reading stopped.
			int count = in.readUnsignedShort();
			offset += 2;
			interfaces = new InterfaceVector(count);
			for (int j = 0; j < count; j++) {
				int classIndex = in.readUnsignedShort();
				offset += 2;
				interfaces.addElement(newInterface(classIndex));
			}
			// empty is only cleared here; a count of 0 leaves it as it was.
			if (count > 0)
				empty = false;
		} catch (IOException e) {
			throw new ClassFileException(
							Messages.msg("cff.IOERR",
								e.getMessage()),
							cls.filename, offset);
		}
	}

	private Item newInterface(int classIndex) {
		Item item = new Item();
		// classIndex must name a ClassOrStringInfo in the pool; an index past the pool or to
		// another kind of entry throws.
		item.setName(((ClassOrStringInfo) cls.getConstantPool().cp[classIndex]).getValue(), classIndex);
		item.cls = cls;
		return item;
	}

	public int getCurrentLength() {
		// Two bytes of count plus two per index, e.g. three interfaces take 2 + 6 = 8 bytes.
		return 2 + 2 * interfaces.size();
	}

	/**
	 * Adds the interface, and its class entry to the constant pool when
	 * the pool has none; an interface already listed is not added again.
	 */
	public void addInterface(String typeName) {
		// Names are compared with equals, so adding a listed interface a second time changes
		// nothing.
		for (int i = 0; i < interfaces.size(); i++)
			if (interfaces.elementAt(i).name.equals(typeName))
				return;
		ConstantPool pool = cls.getConstantPool();
		int classIndex = -1;
		// Pool index 0 is unused in a class file, so the search starts at 1.
		for (int i = 1; i < pool.cp.length && classIndex < 0; i++)
			if (pool.cp[i] instanceof ConstantClassInfo
					&& ((ConstantClassInfo) pool.cp[i]).getValue().equals(typeName))
				classIndex = i;
		if (classIndex < 0) {
			// The name is added in slash form, e.g. java.lang.Runnable as java/lang/Runnable.
			ConstantClassInfo entry = new ConstantClassInfo(0,
					pool.addName(typeName.replace('.', '/')), ClassConstants.CONSTANT_Class);
			// The pool grows by one, so the new entry's index is the old length; the larger array
			// is swapped in under the pool's lock.
			ConstantPoolItem[] np = new ConstantPoolItem[pool.cp.length + 1];
			System.arraycopy(pool.cp, 0, np, 0, pool.cp.length);
			classIndex = np.length - 1;
			np[classIndex] = entry;
			synchronized (pool) {
				pool.cp = np;
				pool.empty = false;
			}
			entry.cps = pool;
		}
		interfaces.addElement(newInterface(classIndex));
		empty = false;
	}

	public void addInterface(ClassInfo interfaceClazz) {
		addInterface(interfaceClazz.getName());
	}

	/**
	 * Removes the interface from the list; its constant pool entry stays.
	 */
	public void removeInterface(String typeName) {
		for (int i = 0; i < interfaces.size(); i++) {
			if (interfaces.elementAt(i).name.equals(typeName)) {
				// Only the first matching interface is removed.
				interfaces.removeElementAt(i);
				break;
			}
		}
		if (interfaces.size() == 0)
			empty = true;
	}

	public void removeInterface(ClassInfo interfaceClazz) {
		removeInterface(interfaceClazz.getName());
	}

	//
	// The constant pool for the class file must be
	// written separately.
	//
	public void write(DataOutputStream out) throws IOException {
		// Same layout init reads: the count, then one two-byte pool index per interface.
		out.writeShort(interfaces.size());
		for (int i = 0; i < interfaces.size(); i++)
			out.writeShort(interfaces.elementAt(i).nameIndex);
	}

	public void dump(PrintStream fp, int nestlev) {
		String s = "";
		for (int i = 0; i < nestlev; ++i)
			s += "  ";
		for (int j = 0; j < interfaces.size(); j++)
			fp.println(s + "  " + interfaces.elementAt(j).name);
	}
}
