package com.ibm.jpos.services;

/**
 * The fields the decoding of a card's tracks 1 and 2 fills in.
 */
public interface MSRParsedData
{
   /**
    * Each setter receives one field decoded from the track data; discretionary data stays as raw
    * bytes.
    */
   void setAccountNumber(String accountNumber);
   void setExpirationDate(String expirationDate);
   void setFirstName(String firstName);
   void setMiddleInitial(String middleInitial);
   void setServiceCode(String serviceCode);
   void setSuffix(String suffix);
   void setSurname(String surname);
   void setTitle(String title);
   void setTrack1DiscretionaryData(byte[] data);
   void setTrack2DiscretionaryData(byte[] data);
}
