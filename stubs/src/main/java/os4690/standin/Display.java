package os4690.standin;

/**
 * Part of the stand-in for the terminal operating system (see OS4690): the alphanumeric displays,
 * drivers ADXPIAn: and ADXPIEn:. A write with option (timeout) 4 puts the bytes at the position
 * (row * columns + column), option 8 blanks the display; other options (the guide lights) are
 * accepted. text() shows what the display shows; after each write the file display-NAME.txt under
 * the stand-in's root (e.g. display-ADXPIA2.txt) holds the first 40 cells as the two 20-character lines of the 2x20 display.
 */
public class Display extends Device {
    private final byte[] cells = new byte[80];
    private final String name;

    private Display(String name) {
        this.name = name;
    }

    static Display driver(String name) {
        return (Display) driver(name, Display::new);
    }

    /** The characters of the display of driver name (e.g. "ADXPIA2:"), first columns cells a row. */
    public static String text(String name, int rows, int columns) {
        Display d = driver(name);
        StringBuffer s = new StringBuffer();
        synchronized (d) {
            for (int r = 0; r < rows; r++) {
                if (r > 0)
                    s.append('\n');
                for (int c = 0; c < columns; c++)
                    s.append(d.cells[r * columns + c] == 0 ? ' ' : (char) (d.cells[r * columns + c] & 0xFF));
            }
        }
        return s.toString();
    }

    synchronized int write(int access, byte[] b, int size, int position, short timeout) throws OSException {
        if (timeout == 8)
            java.util.Arrays.fill(cells, (byte) ' ');
        else if (timeout == 4) {
            if (position < 0 || position + size > cells.length)
                throw new OSException(OS4690.RC_BUFFSIZE_INVALID);
            System.arraycopy(b, 0, cells, position, size);
        }
        try (java.io.FileWriter w = new java.io.FileWriter(new java.io.File(OS4690.root(), "display-" + name.replace(":", "") + ".txt"))) {
            w.write(new String(cells, 0, 20, "ISO-8859-1") + "\n" + new String(cells, 20, 20, "ISO-8859-1") + "\n");
        } catch (java.io.IOException e) {
            throw new OSException(OS4690.RC_FAILURE);
        }
        return size;
    }
}
