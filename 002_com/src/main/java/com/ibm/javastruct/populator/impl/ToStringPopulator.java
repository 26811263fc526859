/*
 * Renders a struct tree as indented text appended to the caller's StringBuffer. initialWriteAction
 * must run first, because it sets the indentation that every later line is prefixed with; a null
 * indentation would print as "null". Each nested struct or union opens a brace block and deepens
 * the indentation by two spaces, each number field adds one line, and the matching final action
 * closes the block. The byte transfer methods do nothing and readInto always throws, so this
 * populator can only produce text output.
 */
package com.ibm.javastruct.populator.impl;

import com.ibm.javastruct.JavaStruct;
import com.ibm.javastruct.JavaStructByte;
import com.ibm.javastruct.JavaStructNumber;
import com.ibm.javastruct.JavaStructUnion;
import com.ibm.javastruct.populator.InvalidAddressException;
import com.ibm.javastruct.populator.PopulatorIOException;
import com.ibm.javastruct.util.IntegerFunctions;

/**
 * This Populator appends an indented text representation of the structure
 * to a StringBuffer.
 */
public class ToStringPopulator extends AbstractPopulator
{
   private StringBuffer out;
   private String indentation;

   public ToStringPopulator( StringBuffer out )
   {
      this.out = out;
   }

   /**
    * Keeps only the text after the last dot, so "a.b.Header" becomes "Header"; a name with no dot
    * is returned unchanged.
    */
   private String stripPackageInfo( String className )
   {
      if( className.indexOf( '.' ) > -1 )
         className = className.substring(className.lastIndexOf( '.' )+1,className.length());

      return className;
   }

   public void readInto( JavaStruct struct )
   throws PopulatorIOException,
          InvalidAddressException
   {
      throw new PopulatorIOException( "writeFrom() not supported by ToStringPopulator" );
   }

   /**
    * Deliberately empty: no bytes are moved, since only the text is wanted.
    */
   public void read( byte[] buffer, int start, int length )
   throws PopulatorIOException,
          InvalidAddressException
   {
   }

   public void write( byte[] buffer, int start, int length )
   throws PopulatorIOException,
          InvalidAddressException
   {
   }

   public void initialWriteAction( JavaStruct struct )
   throws PopulatorIOException,
          InvalidAddressException
   {
      indentation = "";
   }

   public void finalWriteAction( JavaStruct struct )
   throws PopulatorIOException,
          InvalidAddressException
   {
   }

   public void initialWriteValueJavaStructUnionAction( JavaStructUnion struct )
   throws PopulatorIOException,
          InvalidAddressException
   {
      initialWriteValueJavaStructAction( struct );
   }

   public void writeValueJavaStructUnionAction( JavaStructUnion struct )
   throws PopulatorIOException,
          InvalidAddressException
   {
      writeValueJavaStructAction( struct );
   }

   public void finalWriteValueJavaStructUnionAction( JavaStructUnion struct )
   throws PopulatorIOException,
          InvalidAddressException
   {
      finalWriteValueJavaStructAction( struct );
   }

   public void initialWriteValueJavaStructAction( JavaStruct struct )
   throws PopulatorIOException,
          InvalidAddressException
   {
      // The header line is "(Header  hdr)" for a named struct and "(Header)" when getName returns
      // null.
      out.append(indentation+"("+stripPackageInfo(struct.getClass().getName()));

      if( struct.getName() != null )

         out.append( "  " + struct.getName() );

      out.append(")\n");
      out.append(indentation+"{\n");

      // Each level adds exactly two spaces, and finalWriteValueJavaStructAction removes exactly
      // two, so the calls must come in matching pairs.
      indentation += "  ";
   }

   public void finalWriteValueJavaStructAction( JavaStruct struct )
   throws PopulatorIOException,
          InvalidAddressException
   {
      // Without a preceding initial call, fewer than two characters remain and substring throws
      // StringIndexOutOfBoundsException.
      indentation = indentation.substring( 0, indentation.length()-2 );
      out.append( indentation + "}\n" );
   }

   public void writeValueJavaStructNumberAction( JavaStructNumber number )
   throws PopulatorIOException,
          InvalidAddressException
   {
      out.append( indentation + stripPackageInfo( number.getClass().getName())+"  "+number.getName()+" = " );

      out.append( IntegerFunctions.toHexString( number ));

      // A byte whose unsigned value is above 32 also shows its character; for example 0x41 adds "
      // (A)". The space character and control codes are left out.
      if(( number instanceof JavaStructByte )&&( number.getUnsignedByteValue() > 32 ))

         out.append( " ("+((char)number.getByteValue())+")" );

      out.append( '\n' );
   }
}
