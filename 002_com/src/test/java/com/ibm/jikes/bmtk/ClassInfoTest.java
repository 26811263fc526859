/*
 * Reads class files of two nested sample classes, loaded from the classpath as raw bytes, with the
 * ClassInfo reader. It checks the class name, direct interfaces, imported names and the
 * instruction decoding of run(). It also checks method edits: making a method abstract, dropping
 * its exception table, replacing its code and copying it into another ClassInfo. Sample supplies a
 * switch, string concatenation and a StringBuffer reference. Thrower supplies a throws clause and
 * a catch block, so each edit has an attribute to act on.
 */
package com.ibm.jikes.bmtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.junit.Test;

/**
 * The class file reader TOFCreate's dependency walk rests on: a class compiled by this JDK
 * (with invokedynamic constant pool entries, a switch table and interfaces) is read, its
 * interfaces and referenced classes listed and its bytecode walked instruction by instruction.
 */
public class ClassInfoTest {

    static class Sample implements Runnable, java.io.Serializable {
        int x;

        public void run() {
            String s = "count " + x;
            switch (x) {
            // The only mention of StringBuffer, which readsAClassOfThisJdk expects among the
            // imported names.
            case 0: s = s + new StringBuffer("zero"); break;
            case 1: s = s + 1; break;
            case 2: s = s + 2; break;
            case 3: s = s + 3; break;
            default: s = null;
            }
            x = s == null ? 0 : s.length();
        }
    }

    static class Thrower {
        int x;

        void open() throws java.io.IOException {
            // The try/catch gives open() an exception-table entry, and the throws clause gives it
            // an Exceptions attribute; both are checked after copying.
            try {
                x = Integer.parseInt("1");
            } catch (NumberFormatException e) {
                throw new java.io.IOException(e);
            }
        }
    }

    /**
     * Linear search by name where the first match wins; a missing method fails the test.
     */
    static Method method(ClassInfo ci, String name) {
        MethodVector methods = ci.getMethods();
        for (int i = 0; i < methods.size(); i++)
            if (methods.elementAt(i).getName().equals(name))
                return methods.elementAt(i);
        throw new AssertionError(name + "() not found");
    }

    @Test
    public void copyingAMethodKeepsItsThrowsAndCatchTypes() throws Exception {
        ClassInfo source = new ClassInfo(bytes(Thrower.class));
        Method open = method(source, "open");
        // Read before copying, so the assertion after it shows the source method's exception table
        // is left as it was.
        int catchType = open.getCodeAttribute().getExceptionTable()[0][3];
        ClassInfo target = new ClassInfo(bytes(Sample.class));
        // The source must keep its throws and catch type, and the target must gain an open() whose
        // Exceptions attribute names the same class.
        open.copyToOtherClass(target);

        assertEquals("java.io.IOException", open.getExceptionNames(false)[0]);
        assertEquals(catchType, open.getCodeAttribute().getExceptionTable()[0][3]);
        ExceptionsAttribute copied = (ExceptionsAttribute) method(target, "open").resolveItemByName("Exceptions");
        assertEquals("java.io.IOException", copied.getExceptionNames(false)[0]);
    }

    @Test
    public void codeReadOnceIsRemovedAndReplaced() throws Exception {
        Method run = method(new ClassInfo(bytes(Sample.class)), "run");
        assertTrue(run.getMaxStack() > 0);
        // After becomeAbstract, the code is gone and the max stack reads 0.
        run.becomeAbstract();
        assertNull(run.getCode());
        assertEquals(0, run.getMaxStack());

        Method open = method(new ClassInfo(bytes(Thrower.class)), "open");
        open.removeExceptionTable();
        assertEquals(0, open.getCodeAttribute().getExceptionTable().length);

        ClassInfo ci = new ClassInfo(bytes(Sample.class));
        run = method(ci, "run");
        // The code is parsed first, so setCode below replaces a Code that was already read rather
        // than one still unread.
        run.getCode();
        // One byte long, which the bytecode length check below relies on.
        Code code = new Code(new byte[] { (byte) 0xb1 }, ci); // return
        run.setCode(code);
        // Both lookups must yield the new attribute, not the one cached by the earlier getCode.
        assertSame(code.getCodeAttribute(), run.resolveItemByName("Code"));
        assertSame(code.getCodeAttribute(), run.getCodeAttribute());
        assertEquals(1, run.getCode().getBytecodes().length);
        code.checkIndices();
    }

    static byte[] bytes(Class c) throws Exception {
        // Uses the part of the binary name after the last dot, e.g. ClassInfoTest$Sample.class,
        // resolved relative to the class's own package.
        InputStream in = c.getResourceAsStream(c.getName().substring(c.getName().lastIndexOf('.') + 1) + ".class");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // read returns -1 at end of stream; the > 0 test also stops on a zero-length read.
        for (int n; (n = in.read(b)) > 0;)
            out.write(b, 0, n);
        in.close();
        return out.toByteArray();
    }

    @Test
    public void readsAClassOfThisJdk() throws Exception {
        ClassInfo ci = new ClassInfo(bytes(Sample.class));
        assertEquals(Sample.class.getName(), ci.getName());
        // Only directly declared interfaces are expected, two in all.
        StringVector interfaces = ci.getInterfaceNamesDirectly(new Environment());
        assertEquals(2, interfaces.size());
        assertTrue(interfaces.contains("java.lang.Runnable"));
        assertTrue(interfaces.contains("java.io.Serializable"));
        assertTrue(ci.getImportedNames().contains("java.lang.StringBuffer"));

        MethodVector methods = ci.getMethods();
        for (int i = 0; i < methods.size(); i++) {
            Method m = methods.elementAt(i);
            if (!m.getName().equals("run"))
                continue;
            byte[] code = m.getCode().getBytecodes();
            BCInstrVector instr = m.getCode().getInstructions();
            int end = 0;
            // Each instruction's pc plus its length is where the next one starts. The last end
            // must equal the bytecode length, so no byte, switch padding included, is skipped or
            // overrun.
            for (int j = 0; j < instr.size(); j++)
                end = ((BCInstr) instr.elementAt(j)).pc + ((BCInstr) instr.elementAt(j)).instlen;
            assertEquals(code.length, end);
            // Returns after the first run(); the error below is reached only if no method has that
            // name.
            return;
        }
        throw new AssertionError("run() not found");
    }
}
