/*
 * Runs the StructToClass command line on a header list kept in a fresh temporary directory and
 * reads back the Java source it writes. Each typedef struct becomes a class named by its struct
 * tag, in the -pkg package's subdirectory under the -v output directory. The expected field
 * holders follow the member types: short becomes JavaStructShort, long and float become
 * JavaStructInt, a char array becomes JavaStructArray and a struct pointer becomes
 * JavaStructPointer naming the tag.
 */
package com.ibm.javastruct.parser;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Test;

/**
 * A C header listed in a header list becomes a JavaStruct class with one field per member.
 */
public class StructToClassTest {

    @Test(timeout = 30000)
    public void headerBecomesJavaStructClass() throws Exception {
        File list = headerList("point.h", "typedef struct _POINT {\n  short x;\n  short y;\n  long id;\n  char name[8];\n} POINT;\n");
        File out = new File(list.getParentFile(), "out");

        // -pkg gives the package and its directory, -v the output root, and the list file comes
        // last.
        StructToClass.main(new String[] { "-pkg", "demo", "-v", out.getPath(), list.getPath() });

        String src = new String(Files.readAllBytes(new File(out, "demo/_POINT.java").toPath()));
        assertTrue(src.contains("package demo;"));
        assertTrue(src.contains("public class _POINT extends JavaStruct"));
        // (?s) lets .* cross line breaks, so the field may sit anywhere in the generated source.
        assertTrue(src.matches("(?s).*JavaStructShort\\s+x;.*"));
        assertTrue(src.matches("(?s).*JavaStructInt\\s+id;.*"));
        assertTrue(src.matches("(?s).*JavaStructArray\\s+name;.*"));
    }

    @Test(timeout = 30000)
    public void floatTakesFourBytes() throws Exception {
        File list = headerList("scale.h", "typedef struct _SCALE {\n  float weight;\n  short unit;\n} SCALE;\n");
        File out = new File(list.getParentFile(), "out");

        StructToClass.main(new String[] { "-pkg", "demo", "-v", out.getPath(), list.getPath() });

        String src = new String(Files.readAllBytes(new File(out, "demo/_SCALE.java").toPath()));
        // A four-byte float gets the same holder as the four-byte long id in the first test.
        assertTrue(src, src.matches("(?s).*JavaStructInt\\s+weight;.*"));
    }

    @Test(timeout = 30000)
    public void structPointerWithoutPackageAndUnnamedBitField() throws Exception {
        File list = headerList("node.h", "typedef struct _A {\n  short a;\n} A;\ntypedef struct _B {\n  A *next;\n} B;\n"
                + "typedef struct _C {\n  unsigned :5;\n} C;\n");
        File out = new File(list.getParentFile(), "out");

        // no package: the same as leaving out the switch
        StructToClass.main(new String[] { "-pkg", "", "-v", out.getPath(), list.getPath() });

        // With an empty package, classes land directly in the output root.
        String src = new String(Files.readAllBytes(new File(out, "_B.java").toPath()));
        assertTrue(src, src.contains("new JavaStructPointer( \"_A\""));
        // Only existence is checked: a struct whose sole member is an unnamed bit field still
        // yields a class.
        assertTrue(new File(out, "_C.java").exists());
    }

    /** Writes the header into a new directory, and beside it the list file naming it. */
    private static File headerList(String name, String text) throws Exception {
        // Each call gets its own directory, so the out directories of different tests never mix.
        File dir = Files.createTempDirectory("s2c").toFile();
        File header = new File(dir, name);
        FileWriter w = new FileWriter(header);
        w.write(text);
        w.close();
        File list = new File(dir, "headers.txt");
        w = new FileWriter(list);
        w.write(header.getPath() + "\n");
        w.close();
        return list;
    }
}
