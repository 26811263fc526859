/*
 * Reads the whole stream into one string at once, then splits it into fields by fixed separators.
 * The start method strips the sentinels and the track 1 format letter, splits off the account
 * (and, on track 1, the name), and cuts what remains into a four-digit expiry, a three-digit
 * service code and the discretionary bytes. Malformed input never throws; it only leaves data
 * partly filled or untouched.
 */
package com.ibm.jpos.services.poss;

import com.ibm.jpos.services.MSRParsedData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Parses the data of a bank card track into an MSRParsedData (ISO 7813). Track 1:
 * [%B]account^SURNAME/FIRST MIDDLE.TITLE^YYMM service-code discretionary[?], track 2:
 * [;]account=YYMM service-code discretionary[?]; sentinels may be present or not.
 */
public class POSSMSRDataParser
{
   private String track;

   public POSSMSRDataParser(InputStream in)
   {
      ReInit(in);
   }

   public void ReInit(InputStream in)
   {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      try {
         // Read errors are swallowed, so any bytes read before a failure become the track, and an
         // empty stream gives an empty track.
         for (int c; (c = in.read()) >= 0;)
            out.write(c);
      } catch (IOException e) {
      }
      track = new String(out.toByteArray());
   }

   /** Fills data from the track read at construction or ReInit; trackNumber is 1 or 2. */
   public void start(int trackNumber, MSRParsedData data)
   {
      String t = track;
      // Either sentinel is accepted for either track number. For example, ";4111=2512101?" becomes
      // "4111=2512101".
      if (t.length() > 0 && (t.charAt(0) == '%' || t.charAt(0) == ';'))
         t = t.substring(1);
      if (t.endsWith("?"))
         t = t.substring(0, t.length() - 1);
      String rest;
      if (trackNumber == 1) {
         if (t.length() > 0 && Character.isLetter(t.charAt(0)))
            t = t.substring(1); // format code
         // The limit of 3 keeps any later ^ inside f[2]. Fewer than three fields returns with
         // nothing set.
         String[] f = t.split("\\^", 3);
         if (f.length < 3)
            return;
         data.setAccountNumber(f[0].trim());
         parseName(f[1].trim(), data);
         rest = f[2];
      } else {
         int sep = t.indexOf('=');
         if (sep < 0)
            return;
         data.setAccountNumber(t.substring(0, sep));
         rest = t.substring(sep + 1);
      }
      // For example, the rest "2512101" gives expiry 2512, service code 101 and empty
      // discretionary data. A shorter rest returns with the account (and the name) already set.
      if (rest.length() < 7)
         return;
      data.setExpirationDate(rest.substring(0, 4));
      data.setServiceCode(rest.substring(4, 7));
      byte[] discretionary = rest.substring(7).getBytes();
      if (trackNumber == 1)
         data.setTrack1DiscretionaryData(discretionary);
      else
         data.setTrack2DiscretionaryData(discretionary);
   }

   /** SURNAME[ SUFFIX]/FIRST[ MIDDLE][.TITLE] */
   private static void parseName(String name, MSRParsedData data)
   {
      // For example, "DOE JR/JOHN A.MR" gives surname DOE, suffix JR, title MR, first name JOHN
      // and middle initial A. With no slash, the whole name becomes the surname and the first name
      // is empty.
      int slash = name.indexOf('/');
      String surname = slash < 0 ? name : name.substring(0, slash);
      String given = slash < 0 ? "" : name.substring(slash + 1);
      int space = surname.indexOf(' ');
      if (space > 0) {
         data.setSuffix(surname.substring(space + 1).trim());
         surname = surname.substring(0, space);
      }
      data.setSurname(surname);
      int dot = given.indexOf('.');
      if (dot >= 0) {
         data.setTitle(given.substring(dot + 1).trim());
         given = given.substring(0, dot);
      }
      given = given.trim();
      space = given.indexOf(' ');
      if (space > 0) {
         data.setMiddleInitial(given.substring(space + 1).trim());
         given = given.substring(0, space);
      }
      data.setFirstName(given);
   }
}
