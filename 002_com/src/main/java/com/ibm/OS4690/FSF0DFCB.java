/*
 * Describes one fixed record as a JavaStruct, built from typed field objects: two chain pointers,
 * counts and sizes, byte arrays for a name and dates, a block of int counters, pointers to other
 * struct types and a few trailing flag values. Each field is a public object made by its
 * initializer, and the constructor then calls createFields, so a caller builds one instance and
 * reaches values through the named fields. The two chain pointers name this same struct type, so
 * instances can point to one another both forward and backward.
 */
package com.ibm.OS4690;

import com.ibm.javastruct.JavaStruct;
import com.ibm.javastruct.JavaStructArray;
import com.ibm.javastruct.JavaStructInt;
import com.ibm.javastruct.JavaStructPointer;
import com.ibm.javastruct.JavaStructShort;
import com.ibm.javastruct.JavaStructUnsignedByte;
import com.ibm.javastruct.JavaStructUnsignedShort;

public class FSF0DFCB extends JavaStruct
{
  /**
   * Both chain pointers give their target type as a class-name string, with the same three
   * trailing arguments that every pointer field here uses.
   */
  public JavaStructPointer      FORWARD_CHAIN           = new JavaStructPointer("com.ibm.javastruct.FSF0DFCB"                 , false, false, 1);
  public JavaStructPointer      BACKWARD_CHAIN          = new JavaStructPointer("com.ibm.javastruct.FSF0DFCB"                 , false, false, 1);
  public JavaStructShort        USE_COUNT               = new JavaStructShort();
  public JavaStructUnsignedShort        ATTRIBUTES              = new JavaStructUnsignedShort();
  /**
   * Each fixed-size byte array gives its size as a one-element dimension array: 18 here, 10 for
   * each of the two date fields and 9 for VERIFY.
   */
  public JavaStructArray        FILE_NAME               = new JavaStructArray("com.ibm.javastruct.JavaStructByte"                               , new int[] {18 });
  public JavaStructArray        CREATION_DATE           = new JavaStructArray("com.ibm.javastruct.JavaStructByte"                               , new int[] {10 });
  public JavaStructShort        BLOCK_SIZE              = new JavaStructShort();
  public JavaStructInt          NUM_BLOCKS              = new JavaStructInt();
  public JavaStructShort        KEYED_RECORD_SIZE       = new JavaStructShort();
  public JavaStructInt          RANDOMIZING_DIVISOR     = new JavaStructInt();
  public JavaStructShort        KEY_OFFSET              = new JavaStructShort();
  public JavaStructShort        KEY_LENGTH              = new JavaStructShort();
  public JavaStructInt          CHAIN_THRESHOLD         = new JavaStructInt();
  public JavaStructInt          LONGEST_CHAIN           = new JavaStructInt();

  /**
   * TOT_FAILED_OPERATIONS stands apart from the per-kind totals below it, and every counter in
   * this block is a signed int.
   */
  public JavaStructInt          TOT_FAILED_OPERATIONS   = new JavaStructInt();

  public JavaStructInt          TOT_NOLOCK_READ         = new JavaStructInt();
  public JavaStructInt          TOT_LOCK_READ           = new JavaStructInt();
  public JavaStructInt          TOT_WR_NOLOCK           = new JavaStructInt();
  public JavaStructInt          TOT_WR_LOCKS            = new JavaStructInt();
  public JavaStructInt          TOT_RELEASES            = new JavaStructInt();
  public JavaStructInt          TOT_DELETES             = new JavaStructInt();
  /**
   * The four chain-depth totals split by the depths their names give: 1, 2, 3 and more than 3.
   */
  public JavaStructInt          TOT_1DEEP_RW_CHAINS     = new JavaStructInt();
  public JavaStructInt          TOT_2DEEP_RW_CHAINS     = new JavaStructInt();
  public JavaStructInt          TOT_3DEEP_RW_CHAINS     = new JavaStructInt();
  public JavaStructInt          TOT_GT_3DEEP_RW_CHAINS  = new JavaStructInt();

  /**
   * Open and close totals, with closes that come with a release kept apart from plain closes.
   */
  public JavaStructInt          TOT_OPENS               = new JavaStructInt();
  public JavaStructInt          TOT_CLOSES              = new JavaStructInt();
  public JavaStructInt          TOT_CLS_W_RELEASE       = new JavaStructInt();

  public JavaStructArray        DATE_STATS_CLEARED      = new JavaStructArray("com.ibm.javastruct.JavaStructByte"                               , new int[] {10 });

  /**
   * MTXPB targets raw bytes rather than a named struct type.
   */
  public JavaStructPointer      MTXPB                   = new JavaStructPointer("com.ibm.javastruct.JavaStructByte"           , false, false, 1);
  public JavaStructShort        NUM_HBC_ENTRIES         = new JavaStructShort();
  /**
   * Head and foot pointers come in pairs of one target type: FSF0DHBE for the HBC pair and
   * FSF0DACB for the PACB pair, with the HBC entry count just before them.
   */
  public JavaStructPointer      HBC_HEAD_POINTER        = new JavaStructPointer("com.ibm.javastruct.FSF0DHBE"                 , false, false, 1);
  public JavaStructPointer      HBC_FOOT_POINTER        = new JavaStructPointer("com.ibm.javastruct.FSF0DHBE"                 , false, false, 1);
  public JavaStructPointer      PACB_HEAD_POINTER       = new JavaStructPointer("com.ibm.javastruct.FSF0DACB"                 , false, false, 1);
  public JavaStructPointer      PACB_FOOT_POINTER       = new JavaStructPointer("com.ibm.javastruct.FSF0DACB"                 , false, false, 1);
  public JavaStructInt          CACHE_ID                = new JavaStructInt();
  /**
   * CACHE_BUFFER targets FSF0DBLK and follows the int CACHE_ID.
   */
  public JavaStructPointer      CACHE_BUFFER            = new JavaStructPointer("com.ibm.javastruct.FSF0DBLK"                 , false, false, 1);

  public JavaStructArray        VERIFY                  = new JavaStructArray("com.ibm.javastruct.JavaStructByte"                               , new int[] {9  });
  /**
   * exlocks targets the same FSF0DHBE type as the HBC head and foot pointers.
   */
  public JavaStructPointer      exlocks                 = new JavaStructPointer("com.ibm.javastruct.FSF0DHBE"                 , false, false, 1);
  public JavaStructShort        state                   = new JavaStructShort();
  public JavaStructInt          synowner                = new JavaStructInt();
  /**
   * HASH_METHOD is the only unsigned byte field in the record.
   */
  public JavaStructUnsignedByte HASH_METHOD             = new JavaStructUnsignedByte();		/* Hashing Method.. */
  public JavaStructUnsignedShort        REL_POINTERS            = new JavaStructUnsignedShort();      /* How do we release pointers?      */
  public JavaStructUnsignedShort        PLD_DISALLOW            = new JavaStructUnsignedShort();      /* Should we disallow the PLD==TRUE */
  public JavaStructShort        PLD_FLAG                = new JavaStructShort();              /* Flag for builtin info */
  public JavaStructUnsignedShort        TOO_FULL                = new JavaStructUnsignedShort();      /* Number of duplicate keyed blks*/

  /**
   * Java runs every field initializer before this body, so all field objects exist when
   * createFields is called, and any Exception it raises passes to the caller, who must catch or
   * declare it.
   */
  public FSF0DFCB() 
  throws Exception
  {
    createFields();
  }

}
