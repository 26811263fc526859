/*
 * Prints "TOFDemoApp started:" followed by each argument after a space, going through a nested
 * class so that the archive must hold two classes.
 */
package com.ibm.OS4690.TOF;

/**
 * The small application TOFCreateTest packs and starts.
 */
public class TOFDemoApp {
    public static void main(String[] args) {
        new Helper().help(args);
    }

    static class Helper {
        void help(String[] args) {
            StringBuffer sb = new StringBuffer("TOFDemoApp started:");
            for (int i = 0; i < args.length; i++)
                sb.append(' ').append(args[i]);
            System.out.println(sb);
        }
    }
}
