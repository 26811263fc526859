/*
 * Keeps a per-currency tally of cash activity in an INI-style file under the APPDIR install
 * directory. Every operation reads the whole file into a shared line list, edits that list in
 * memory, and then has updateFile rewrite the file from it. The constructor creates the file if
 * missing and zeroes every value, so counts start fresh for each new instance. The integer
 * logCashActivity adds to a currency-prefixed key, the string overload replaces a plain key's
 * value, and both reset the shared scan fields first, so calls on one instance must not overlap.
 */
package com.ibm.retail.scs.javadiags.util;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class is used to log cash activity in DiagsCashActivityLog.ini.
 */
public class SCSLogCashActivity
{
    /**
     * file input stream
     */
    private FileInputStream input;

    /**
     * file output stream
     */
    private FileOutputStream output;

    /**
     * Installation location
     */
    private String installBase = System.getenv("APPDIR");

    /**Resource directory
     */
    private String dirName = "IBMSelfCheckout" + File.separator + "Recovery";

    /**
     * Configuration file
     */
    private String configFile = installBase + File.separator + dirName + File.separator + "DiagsCashActivityLog.ini";

    /**
     * file object
     */
    private File file = new File(configFile);
    
    /**
     * list that reads line by line from the config file
     */
    private List<String> list = new ArrayList<String>();
    
    /**
     * number of lines in the ini file
     */
    private int lineCount = 0;
    
    /**
     * flag to check if the key is not found
     */
    private boolean keyNotFound = false;
    
    /**
     * line number of the entry to change or insert before
     */
    private int lineToChange = 0;
    
    /**
     * flag to check if section in ini does not exist
     */
    private boolean sectionNotFound = true;
    
    /**
     * hashmap to store currency codes
     */
    private HashMap<Byte, String> currencyMap = new HashMap<Byte, String>();
    
    /**
     * currency name
     */
    private String currencyName = "";

    /**
     * logger
     */
    private Logger log = Logger.getLogger(this.getClass().getName());

    /**
     * default constructor creates the DiagsCashActivityLog.ini file and resets its values
     */
    public SCSLogCashActivity()
    {
        // Maps the currency code byte from the configuration to the three-letter prefix used in
        // keys, for example 2 gives "EUR".
        currencyMap.put((byte) -1, "N/A");
        currencyMap.put((byte) 0, "USD");
        currencyMap.put((byte) 1, "GBP");
        currencyMap.put((byte) 2, "EUR");
        currencyMap.put((byte) 3, "CAD");
        currencyMap.put((byte) 4, "AUD");
        currencyMap.put((byte) 5, "HRK");
        currencyMap.put((byte) 6, "RSD");
        currencyMap.put((byte) 7, "PLN");
        currencyMap.put((byte) 8, "SEK");
        currencyMap.put((byte) 9, "BGN");
        currencyMap.put((byte) 10, "HUF");
        currencyMap.put((byte) 11, "ARS");
        currencyMap.put((byte) 12, "CLP");
        currencyMap.put((byte) 13, "CHF");
        currencyMap.put((byte) 14, "TRY");
        currencyMap.put((byte) 15, "UAH");
        currencyMap.put((byte) 16, "RUB");
        currencyMap.put((byte) 17, "SAR");

        // A code missing from the map yields null, which string concatenation later writes as
        // "null", giving keys such as "null_5".
        currencyName = currencyMap.get(SCSDiagsConfigLoader.getCurrency());

        try
        {
            // createNewFile does nothing when the file already exists; an IOException, such as
            // from a missing Recovery directory, is only logged, and later calls then throw
            // FileNotFoundException when opening the file.
            file.createNewFile();
            // Existing entries are zeroed here, so totals from a previous run do not carry over.
            resetFileContents();
        }
        catch (IOException ioe)
        {
            log.error("SCSLogCashActivity() : Error Opening DiagsCashActivityLog.ini");
        }
    }

    /**
     * this method logs cash activity for integer values in DiagsCashActivityLog.ini
     * 
     * @param section
     * @param key
     * @param denom
     * @throws FileNotFoundException
     * @throws IOException
     */
    public void logCashActivity(String section, int key, int denom) throws FileNotFoundException, IOException
    {
        // These scan fields are shared with the string overload and resetFileContents, so each
        // call resets them before scanning.
        lineCount = 0;
        lineToChange = 0;
        keyNotFound = false;
        sectionNotFound = true;
        
        list.clear();
        input = new FileInputStream(configFile);
        DataInputStream in = new DataInputStream(input);
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        String line = "";
        // For currency USD and key 5 the entry is named "USD_5".
        String Key = currencyName + "_" + Integer.toString(key);
        String Section = "[" + section + "]";

        while ((line = br.readLine()) != null)
        {
            list.add(line);
            lineCount++;
            // Section headers match case-insensitively, while keys inside a section match
            // case-sensitively.
            if (line.equalsIgnoreCase(Section))
            {
                sectionNotFound = false;
                // The inner loop keeps adding lines to list and stops at the next header or at the
                // key; the outer loop then copies the remaining lines, so list always ends up
                // holding the whole file.
                while ((line = br.readLine()) != null)
                {
                    list.add(line);
                    lineCount++;
                    if (line.startsWith("["))
                    {
                        // lineToChange is 1-based, so the header sits at list index lineToChange -
                        // 1 and a key inserted there lands just before it, at the end of the found
                        // section.
                        lineToChange = lineCount;
                        keyNotFound = true;
                        break;
                    }

                    // The trailing '=' keeps "USD_5" from matching a line such as "USD_50=4".
                    if (line.startsWith(Key + "="))
                    {
                        lineToChange = lineCount;
                        break;
                    }
                }

            }

        }

        // A missing section is appended with its key at the end of the file; lineCount equals the
        // list size at this point.
        if (sectionNotFound)
        {
            list.add(lineCount, Section);
            String newLine = Key + "=" + denom;
            list.add(lineCount + 1, newLine);
        }
        else if (!keyNotFound && lineToChange != 0)
        {
            int counter = 0;
            String[] data = list.get(lineToChange - 1).split("=");
            // The stored value must parse as an int or NumberFormatException escapes before the
            // file is rewritten; a negative denom lowers the count.
            counter = Integer.parseInt(data[1]) + denom;
            String newLine = data[0] + "=" + counter;

            list.remove(lineToChange - 1);
            list.add(lineToChange - 1, newLine);

        }
        else
        {
            // lineToChange stays 0 when the found section is the last in the file and lacks the
            // key, so the entry is appended at the end.
            if (0 == lineToChange)
            {
                String newLine = Key + "=" + denom;
                list.add(lineCount, newLine);
            }
            else
            {
                String newLine = Key + "=" + denom;
                list.add(lineToChange - 1, newLine);
            }
        }

        // The input streams are closed before updateFile reopens the same path for writing.
        br.close();
        in.close();
        input.close();
        updateFile();
    }

    /**
     * this method logs cash activity for String values in DiagsCashActivityLog.ini
     * 
     * @param section
     * @param key
     * @param value
     * @throws FileNotFoundException
     * @throws IOException
     */
    public void logCashActivity(String section, String key, String value) throws FileNotFoundException, IOException
    {
        lineCount = 0;
        lineToChange = 0;
        keyNotFound = false;
        sectionNotFound = true;
        
        list.clear();
        input = new FileInputStream(configFile);
        DataInputStream in = new DataInputStream(input);
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        String line = "";
        // Unlike the integer overload, the key carries no currency prefix and an existing value is
        // replaced rather than added to.
        String Section = "[" + section + "]";

        while ((line = br.readLine()) != null)
        {
            list.add(line);
            lineCount++;
            if (line.equalsIgnoreCase(Section))
            {
                sectionNotFound = false;
                while ((line = br.readLine()) != null)
                {
                    list.add(line);
                    lineCount++;
                    if (line.startsWith("["))
                    {
                        lineToChange = lineCount;
                        keyNotFound = true;
                        break;
                    }

                    if (line.startsWith(key + "="))
                    {
                        lineToChange = lineCount;
                        break;
                    }
                }

            }

        }

        if (sectionNotFound)
        {
            list.add(lineCount, Section);
            String newLine = key + "=" + value;
            list.add(lineCount + 1, newLine);
        }
        else if (!keyNotFound && lineToChange != 0)
        {
            String[] data = list.get(lineToChange - 1).split("=");
            String newLine = data[0] + "=" + value;

            list.remove(lineToChange - 1);
            list.add(lineToChange - 1, newLine);

        }
        else
        {
            if (0 == lineToChange)
            {
                String newLine = key + "=" + value;
                list.add(lineCount, newLine);
            }
            else
            {
                String newLine = key + "=" + value;
                list.add(lineToChange - 1, newLine);
            }
        }
        br.close();
        in.close();
        input.close();
        updateFile();
    }

    /**
     * this method resets all values in the file to 0
     * @throws FileNotFoundException
     * @throws IOException
     */
    public void resetFileContents() throws FileNotFoundException, IOException
    {
        list.clear();
        lineCount = 0;
        input = new FileInputStream(configFile);
        DataInputStream in = new DataInputStream(input);
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        String line = "";
        while ((line = br.readLine()) != null)
        {
            list.add(line);
            lineCount++;
        }

        for (int count = 0; count < lineCount; count++)
        {
            // Any line containing '=' becomes its text before the first '=' followed by "=0", so
            // "USD_5=3" becomes "USD_5=0"; headers and lines without '=' are kept unchanged.
            if (list.get(count).contains("="))
            {
                String[] data = list.get(count).split("=");
                String newLine = data[0] + "=" + 0;
                list.remove(count);
                list.add(count, newLine);
            }
        }

        br.close();
        in.close();
        input.close();
        updateFile();
    }

    /**
     * this method updates the ini file
     * @throws FileNotFoundException
     * @throws IOException
     */
    public void updateFile() throws FileNotFoundException, IOException
    {

        // FileOutputStream truncates the file, so list must already hold every line that should
        // remain; each entry is written with println's platform line separator.
        output = new FileOutputStream(configFile);
        PrintStream stream = new PrintStream(output);
        stream.flush();
        for (String lineExist : list)
        {
            stream.println(lineExist);
        }
        stream.close();
        output.close();
    }
}
