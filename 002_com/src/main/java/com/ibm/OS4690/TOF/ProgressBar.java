/*
 * Draws a boxed text progress bar on standard output. show prints the frame and an empty tick row,
 * then each setProgress call prints more '=' ticks in place over the '-' row. Progress may only
 * rise, so ticks are only appended and never erased. Nothing is printed until show has been
 * called.
 */
package com.ibm.OS4690.TOF;

import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * Console text-based progress bar dialog
 */
public class ProgressBar
{
    /**
     * Total bar width including the one-character border on each side, leaving 58 columns inside.
     */
    private static final int WIDTH = 60;
    private static final int WIDTH_BORDER = 1;
    private static final String NEWLINE = "\n\r";
    /**
     * Backspace character, printed to move the cursor left without erasing.
     */
    private static final char BACKSPACE = 8;
    private static final char BORDER_NW = '*';
    private static final char BORDER_N = '*';
    private static final char BORDER_NE = '*';
    private static final char BORDER_W = '*';
    private static final char BORDER_E = '*';
    private static final char BORDER_SW = '*';
    private static final char BORDER_S = '*';
    private static final char BORDER_SE = '*';
    private static final char BORDER_JOINT_W = '*';
    private static final char BORDER_JOINT_E = '*';
    private static final char TICK_EMPTY = '-';
    private static final char TICK_FULL = '=';

    private String title;
    private int min;
    private int max;
    private int val;
    private boolean showing;
    private boolean rendered;
    /**
     * Count of '=' characters already printed on the tick row.
     */
    private int tickPos;

    public ProgressBar(String title, int min, int max)
    {
        this.title = title;
        // Titles longer than the 58 inner columns are cut to fit.
        if (title.length() > WIDTH - (WIDTH_BORDER * 2))
        {
            this.title = title.substring(0, WIDTH - (WIDTH_BORDER * 2));
        }
        if (max <= min)
        {
            throw new IllegalArgumentException(
                "min >= max (" + min + " >= " + max + ")");
        }
        this.min = min;
        this.max = max;
    }

    /**
     * Rejects a value below the previous one or above max, then redraws.
     */
    public void setProgress(int val)
    {
        if (val < this.val)
        {
            throw new RuntimeException("Decrease in val not supported");
        }
        if (val > max)
        {
            throw new IllegalArgumentException(
                "val > max (" + val + " > " + max + ")");
        }
        this.val = val;
        render();
    }

    public void show()
    {
        showing = true;
        render();
    }

    /**
     * Prints only the ticks beyond tickPos. Example: min 0, max 10, val 1 gives 0.1 × 57 = 5.7,
     * truncated to 5, and the loop prints ticks 0 to 5, six in all; val 10 gives 57 and brings the
     * total to 58, filling the row.
     */
    private synchronized void render()
    {
        if (!showing)
        {
            return;
        }

        if (!rendered)
        {
            renderInitial();
            rendered = true;
        }

        double percentCompleteInDecimal = 
            ((double)(val - min)) / ((max - min));
        int numberOfTicks = 
            (int)(percentCompleteInDecimal * 
                  (WIDTH - (WIDTH_BORDER * 2) - 1));

        if (numberOfTicks > tickPos)
        {
            for (; tickPos <= numberOfTicks; tickPos++)
            {
                System.out.print(TICK_FULL);
            }
        }
    }

    /**
     * Builds the frame: the top border, a centred title, a separator line and the '-' tick row.
     * For a 13-character title the left padding is (58 − 13) / 2 = 22 and the right padding
     * becomes 22 + 1 = 23, so the odd column goes to the right.
     */
    private void renderInitial()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(BORDER_NW);
        charFill(sb, WIDTH- (WIDTH_BORDER * 2), BORDER_N);
        sb.append(BORDER_NE);
        sb.append(NEWLINE);

        sb.append(BORDER_W);
        int titleFillLen = ((WIDTH - (WIDTH_BORDER * 2)) - title.length()) / 2;
        charFill(sb, titleFillLen, ' ');
        sb.append(title);
        titleFillLen += (WIDTH - (title.length() + ((WIDTH_BORDER * 2) + (titleFillLen * 2))));
        charFill(sb, titleFillLen, ' ');
        sb.append(BORDER_E);
        sb.append(NEWLINE);

        sb.append(BORDER_W);
        charFill(sb, WIDTH - (WIDTH_BORDER * 2), BORDER_S);
        sb.append(BORDER_E);
        sb.append(NEWLINE);

        sb.append(BORDER_W);
        charFill(sb, WIDTH - (WIDTH_BORDER * 2), TICK_EMPTY);
        sb.append(BORDER_E);

        System.out.print(sb.toString());
        System.out.flush();

        // Move the cursor back to the start of the tick row
        sb.setLength(0);
        // The tick row ends after the east border, so 59 backspaces land on the first '-' after
        // the west border.
        charFill(sb,WIDTH-1,BACKSPACE);
        System.out.print(sb);
        System.out.flush();
    }

    private void charFill(StringBuffer sb, int numberOfChars, char charToFill)
    {
        int k = 0;
        for (; k < numberOfChars; k++)
        {
            sb.append(charToFill);
        }
    }

    /**
     * Demo that redirects standard error to err.txt and steps a bar from 0 to 10, half a second
     * per step.
     */
    private static void main(String[] argv) throws Exception
    {
        System.setErr(new PrintStream(new FileOutputStream("err.txt")));
        int min = 0;
        int max = 10;
        int stepsize = 1;
        ProgressBar pg;
        pg = new ProgressBar("This is a Test", min, max);
        pg.show();
        for (int k = min; k <= max; k += stepsize)
        {
            Thread thread = Thread.currentThread();
            // Just to demonstrate how rendering works
            thread.sleep(500);
            pg.setProgress(k);
        }

    }
}
