/*
 * Gathers helpers for the diagnostics code: building a length-prefixed key=value request message,
 * setting a locale's currency symbol from a classpath properties file, mapping a locale string or
 * numeric ID to a Locale, and pulling a tagged message out of a text file. The methods share no
 * state beyond the logger, and each opens and closes its own streams. Failed lookups are logged
 * rather than thrown, so callers see false or null instead of an exception.
 */
package com.ibm.retail.scs.javadiags.util;

import com.ibm.retail.scs.javadiags.helper.SCSSecurityModuleDefs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * This class provides utility functionalities like validating currency symbols
 * for locale and creating the FDA message.
 * 
 */
public class SCSDiagsUtil implements SCSSecurityModuleDefs
{

    /**
     * logger handler
     */
    private Logger log = Logger.getLogger(this.getClass().getName());

    /** scs.currency.symbol */
    private static final String SCS_CURRENCY_PREPEND = "scs.currency.symbol";

    /** scs.currencySymbol file name */
    private static final String SCS_CURRENCY_FILE = "SCSSymbols.properties";

    /** resource directory */
    private static final String SCS_RESOURCE_DIR = "/com/ibm/retail/scs/currency";

    /** Supported locale properties file mapping */
    private static final String SCS_LOCALE_ID_FILE = "SCSLocaleID.properties";

    /**
     * This method will construct a length-prefixed message of comma separated
     * key=value pairs
     * 
     * @param cmd
     *            the request parameters
     * @return message as byte array
     */
    public byte[] createFDAMsg(HashMap<String, String> cmd)
    {

        // Entries are joined as key=value with commas in HashMap iteration order, which is
        // unspecified, so the order of pairs in the message can vary between maps.
        String msg = "";

        if (cmd != null && cmd.isEmpty() == false)
        {
            for (Map.Entry<String, String> all : cmd.entrySet())
            {
                msg += all.getKey() + "=" + all.getValue();
                msg += ",";
            }
        }

        // Drops the trailing comma left after the last pair.
        msg = msg.replaceAll(",$", "");

        // Example: {a=1, b=2} gives "a=1,b=2", 7 characters, so the message is "0007a=1,b=2"; a
        // null or empty map gives "0000" alone. The prefix counts characters of the string, and
        // getBytes then encodes with the platform default charset.
        int size = msg.length();
        msg = padLeadingZeros(String.valueOf(size), 4) + msg;

        return msg.getBytes();

    }

    /**
     * Left-pads with zeros up to maxByteLen characters, "7" becoming "0007"; longer input is
     * returned unchanged rather than truncated, and null or blank input becomes "0000" whatever
     * maxByteLen is.
     */
    private String padLeadingZeros(String input, int maxByteLen)
    {
        if (input == null || "".equals(input.trim()))
            input = "0000";
        else
        {
            while (input.length() < maxByteLen)
                input = "0" + input;

        }

        return input;
    }

    /**
     * This method will update the currency symbol for the locale id passed from
     * currency symbol properties file.
     * 
     * @param currentLocale
     *            Locale whose currency symbol is looked up
     * @param symbolFormatter
     *            object holding currency {@link DecimalFormatSymbols}
     * @return <code>true</code> if the symbol is updated
     *         <code>false</code> if the symbol is not updated successfully.
     */
    public boolean validateCurrencySymbol(Locale currentLocale, DecimalFormatSymbols symbolFormatter)
    {
        String currentSymbol = null;
        String val = null;
        String path = null;
        InputStream input = null;
        BufferedReader currenyReader = null;
        boolean updateSymbol = false;
        try
        {
            // For Locale("en", "US") the lookup key becomes "scs.currency.symbol.en_US".
            currentSymbol = currentLocale.getLanguage() + "_" + currentLocale.getCountry();
            log.info("checkCurrenySymbol() validating symbol for locale - " + currentSymbol);

            val = SCS_CURRENCY_PREPEND + "." + currentSymbol;
            // A classpath resource name needs "/" as its separator on every platform.
            path = SCS_RESOURCE_DIR + "/" + SCS_CURRENCY_FILE;
            // With a leading slash, Class.getResourceAsStream resolves the name from the classpath
            // root rather than relative to this class's package.
            input = this.getClass().getResourceAsStream(path);
            currenyReader = new BufferedReader(new InputStreamReader(input));
            String str = null;
            while ((str = currenyReader.readLine()) != null)
            {
                // Lines starting with #, [ or ; are treated as comments or section headers and
                // skipped.
                if (str.startsWith("#") || str.startsWith("[") || str.startsWith(";"))
                {
                    continue;
                }
                else
                {
                    // A line must split into exactly two parts on '=', so a line without '=' or a
                    // value that itself contains '=' never matches.
                    String[] data = str.split("[=]");

                    if (null != data && data.length == 2)
                    {
                        if (data[0].equals(val))
                        {
                            // prepare the correct currency symbol
                            System.out.println("data1" + data[1]);
                            // The first matching line wins; its value is decoded by getSymbol and
                            // set on the caller's DecimalFormatSymbols, which is how the result
                            // reaches the caller.
                            val = getSymbol(data[1]);
                            symbolFormatter.setCurrencySymbol(val);
                            updateSymbol = true;
                            break;
                        }

                    }

                }

            }

        }
        catch (IOException ioe)
        {
            log.error("checkCurrenySymbol() : IOException has occurred");
            log.error("checkCurrenySymbol() : Exception stack :", ioe);
        }
        catch (Exception ex)
        {
            log.error("checkCurrenySymbol() : General Exception has occurred");
            log.error("checkCurrenySymbol() : Exception stack :", ex);
        }
        finally
        {
            try
            {
                input.close();
                currenyReader.close();
            }
            catch (Exception e)
            {
                log.error("checkCurrenySymbol() : Exception has occurred while closing streams");
                log.error("checkCurrenySymbol() : Exception stack :", e);
            }
        }

        // False when no line matched or when any exception was caught; in both cases
        // symbolFormatter is left unchanged.
        return updateSymbol;
    }

    /**
     * Converts \\uXXXX escape sequences in the given value into characters.
     * 
     * @param input
     *            symbol as read from the properties file
     * @return the decoded currency symbol
     */
    private String getSymbol(String input)
    {
        int charIndx = 0;
        int len = 0;
        // Values without a backslash are used exactly as stored.
        if (!input.contains("\\"))
            return input;

        StringBuffer sb = new StringBuffer(len);
        StringTokenizer strTok = new StringTokenizer(input, "\\");
        while (strTok.hasMoreTokens())
        {
            charIndx = 0;
            String tmp = strTok.nextToken();
            len = tmp.length();
            char ch = tmp.charAt(charIndx++);
            if (ch == 'u')
            {
                // If fewer than four characters follow the u, substring throws, and non-hex digits
                // make parseInt throw; neither is caught here, so validateCurrencySymbol's catch
                // logs it and returns false.
                ch = (char) Integer.parseInt(tmp.substring(charIndx, charIndx + 4), 16);
                charIndx += 4;
            }
            sb.append(ch);
        }

        log.info("getSymbol() : corrected currency symbol");
        return sb.toString();

    }

    /**
     * This method will return the default locale for the given locale id
     * 
     * @param defaultLocaleID
     *            locale string or numeric locale id
     * @return default locale
     */
    public Locale getDefaultLocale(String defaultLocaleID)
    {
        Locale selCurrencyLocale = null;
        boolean isdefaultLocaleIDNumeric = false;
        String[] tmp = new String[2];
        InputStream inputStream = null;
        try
        {

            // A single digit anywhere, as in "12" or "en_US1", makes the whole ID be treated as a
            // key into SCSLocaleID.properties.
            for (int index = 0; index < defaultLocaleID.length(); index++)
            {
                if (Character.isDigit(defaultLocaleID.charAt(index)))
                {
                    isdefaultLocaleIDNumeric = true;
                    break;
                }
            }

            // if Locale ID number not specified
            if (!isdefaultLocaleIDNumeric)
            {
                // "en_US" gives language and country, "ja_JP_JP" adds a variant; any other number
                // of parts, such as "en" alone, leaves the result null.
                tmp = defaultLocaleID.split("_");
                if (tmp.length == 2)
                {
                    selCurrencyLocale = new Locale(tmp[0], tmp[1]);
                }
                else if (tmp.length == 3)
                {
                    selCurrencyLocale = new Locale(tmp[0], tmp[1], tmp[2]);
                }
            }
            else
            {
                // Look up the locale mapped to the numeric id in SCSLocaleID.properties
                Properties prop = new Properties();
                // ClassLoader resource names take no leading slash, unlike the Class-relative path
                // used for the currency file.
                String dir = "com/ibm/retail/scs/currency";
                String path = dir + "/" + SCS_LOCALE_ID_FILE;
                inputStream = this.getClass().getClassLoader().getResourceAsStream(path);
                // If the resource is absent the stream is null, Properties.load throws, and the
                // general catch below logs it so the method returns null.
                prop.load(inputStream);

                // A known ID maps to a locale string split the same way as a non-numeric ID; an
                // unknown ID falls back to en_US.
                String locale_str = prop.getProperty(defaultLocaleID);

                if (locale_str != null)
                {
                    tmp = locale_str.split("_");
                    if (tmp.length == 2)
                    {
                        selCurrencyLocale = new Locale(tmp[0], tmp[1]);
                    }
                    else if (tmp.length == 3)
                    {
                        selCurrencyLocale = new Locale(tmp[0], tmp[1], tmp[2]);
                    }
                }
                else
                {
                    // take default
                    log.info("Could not find supported locale, taking the default locale en_US");
                    selCurrencyLocale = new Locale("en", "US");
                }

            }

        }
        catch (FileNotFoundException e)
        {
            // Every failure, including a null defaultLocaleID, is only logged, so the method
            // returns null unless a locale was built before the failure.
            log.error("SCSLocaleID.properties file not found" + e);
        }
        catch (IOException e)
        {
            log.error("Error occurred in accessing SCSLocaleID.properties file" + e);
        }
        catch (Exception e)
        {
            log.error("Error occurred in accessing SCSLocaleID.properties file" + e);
        }
        finally
        {
            try
            {
                if (inputStream != null)
                {
                    inputStream.close();
                }
            }
            catch (IOException e)
            {
                log.error("Error in closing stream for file SCSLocaleID.properties file ");
            }
        }
        log.info("getDefaultLocale() - selCurrencyLocale"+selCurrencyLocale);
        return selCurrencyLocale;
    }

    /**
     * Reads a text file line by line and returns the text cut from the last line that contains
     * findString, or null when no line contains it or the file cannot be opened or read.
     */
    public String findErrorMessageInFile(String filePath, String findString)
    {
        File file = null;
        FileInputStream fis = null;
        InputStreamReader isr = null;
        String line = null;
        BufferedReader br = null;
        String message = null;
        try
        {
            file = new File(filePath);

            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis);
            br = new BufferedReader(isr);
            while ((line = br.readLine()) != null)
            {
                if (line.contains(findString))
                {
                    // The cut starts 23 characters past the position where "<findString>" begins
                    // and ends where "</findString>" begins; a matching line lacking either tag
                    // makes indexOf return -1, the exception is logged, and the value from any
                    // earlier line is returned.
                    message = line.substring(line.indexOf("<" + findString + ">") + 23, line.indexOf("</" + findString + ">"));
                }
            }
        }
        catch (Exception e)
        {
            log.error("findErrorMessageInFile() - Error occurred in accessing" + filePath + " file" + e);
        }
        finally
        {
            try
            {
                if (fis != null)
                {
                    fis.close();
                }
                if (isr != null)
                {
                    isr.close();
                }
                if (br != null)
                {
                    br.close();
                }
            }
            catch (IOException e)
            {
                log.error("findErrorMessageInFile() - Error in closing stream for file" + filePath + " file ");
            }
        }
        log.info("findErrorMessageInFile() - returned message"+message);
        return message;
    }
}
