package com.ibm.OS4690.multiapp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Starts several terminal applications in one JVM. The list is the file named by the
 * com.ibm.OS4690.multiapp property, or by the first argument (which then also sets the
 * property); each non-empty line not starting with '#' is a main class followed by its
 * arguments. The first application is the parent. Each main runs in its own thread group, and
 * this method returns when all of them have ended.
 */
public class MultiAppStartup
{
    public static void main(String[] args) throws Exception
    {
        String listFile = System.getProperty(ApplicationManager.MULTIAPP_PROPERTY);
        if (args.length > 0) {
            listFile = args[0];
            // Setting the property lets isMultiAppEnabled() report true once applications are
            // added.
            System.setProperty(ApplicationManager.MULTIAPP_PROPERTY, listFile);
        }
        if (listFile == null || listFile.length() == 0) {
            System.err.println("usage: MultiStart <application list>  (or -D"
                    + ApplicationManager.MULTIAPP_PROPERTY + "=<application list>)");
            return;
        }

        Vector lines = new Vector();
        BufferedReader in = new BufferedReader(new FileReader(listFile));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                // Lines are trimmed first, so blank lines made of spaces and indented '#' lines
                // are skipped too.
                if (line.length() > 0 && !line.startsWith("#"))
                    lines.addElement(line);
            }
        } finally {
            in.close();
        }

        Vector threads = new Vector();
        for (int i = 0; i < lines.size(); i++) {
            StringTokenizer st = new StringTokenizer((String)lines.elementAt(i));
            // Tokens split on whitespace, so no argument can contain a space.
            final String className = st.nextToken();
            final String[] appArgs = new String[st.countTokens()];
            for (int j = 0; j < appArgs.length; j++)
                appArgs[j] = st.nextToken();

            ThreadGroup group = new ThreadGroup("app" + (i + 1) + " " + className);
            // The group is registered before its thread starts, so getJvmID() from the new main
            // already finds it. It also happens before the class is looked up. A missing class or
            // main(String[]) throws out of this method with the group still registered, and
            // applications already started keep running.
            int id = ApplicationManager.addApplication(group);
            final Method main = Class.forName(className).getMethod("main", new Class[] { String[].class });
            Thread t = new Thread(group, new Runnable() {
                public void run() {
                    try {
                        main.invoke(null, new Object[] { appArgs });
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        // Prints the exception thrown by the application's own main, not the
                        // reflection wrapper.
                        e.getTargetException().printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, "main-" + id);
            threads.addElement(t);
            t.start();
        }
        // Only each application's main thread is joined, not other threads it starts.
        for (int i = 0; i < threads.size(); i++)
            ((Thread)threads.elementAt(i)).join();
    }
}
