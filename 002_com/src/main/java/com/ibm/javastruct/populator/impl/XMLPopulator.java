/*
 * Writes an XML document describing a struct tree to a Writer, and discards any bytes passed to
 * the read and write methods. initialWriteAction opens a root element named by the constructor's
 * localname and sets the indentation. Each nested struct or union then opens an element and
 * indents two more spaces, and each number becomes a single field element holding its hex value.
 * finalWriteValueJavaStructAction closes each element, and finalWriteAction closes the root and
 * flushes. Union callbacks simply delegate to the struct callbacks.
 */
package com.ibm.javastruct.populator.impl;

import com.ibm.javastruct.JavaStruct;
import com.ibm.javastruct.JavaStructNumber;
import com.ibm.javastruct.JavaStructUnion;
import com.ibm.javastruct.populator.InvalidAddressException;
import com.ibm.javastruct.populator.PopulatorIOException;
import com.ibm.javastruct.util.IntegerFunctions;

import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;

/**
 *
 * This Populator generates an XML representation of the structure and discards
 * data read in through the writeFrom() method.
 *
 */
public class XMLPopulator extends AbstractPopulator
{
   private Reader in;
   private PrintWriter out;

   private String indentation;

   private String docname;

   public XMLPopulator( Reader in, Writer out, String localname )
   {
      this.in = in;

      // The Writer is wrapped only when it is not already a PrintWriter, which lets the class use
      // print and println throughout.
      if( !(out instanceof PrintWriter )) out = new PrintWriter( out );

      this.out = (PrintWriter)out;

      this.docname = localname;
   }

   private String stripPackageInfo( String className )
   {
      if( className.indexOf( '.' ) > -1 )
         className = className.substring(className.lastIndexOf( '.' )+1,className.length());

      return className;
   }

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
      out.println("<"+docname+">");

      // Starts at two spaces so that every element nests visibly inside the root.
      indentation = "  ";
   }

   public void finalWriteAction( JavaStruct struct )
   throws PopulatorIOException,
          InvalidAddressException
   {
      out.println("</"+docname+">");
      // Flushing here makes the whole document reach the underlying Writer once the root is
      // closed.
      out.flush();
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
      // An unnamed struct uses its short class name as the tag, as in <Header>. A named struct
      // becomes <field type="Header" name="hdr">.
      if( struct.getName() == null )

         out.println(indentation+"<"+stripPackageInfo(struct.getClass().getName())+">");

      else

         out.println(indentation+"<field type=\""+stripPackageInfo(struct.getClass().getName())+"\" name=\""+struct.getName()+"\">");

      indentation = indentation + "  ";
   }

   public void writeValueJavaStructNumberAction( JavaStructNumber number )
   throws PopulatorIOException,
          InvalidAddressException
   {
      // The type, name and hex value are written on a single line, with one space padding each
      // side of the value.
      out.print( indentation + "<field type=\""+stripPackageInfo(number.getClass().getName())+"\" name=\""+number.getName()+"\"> " );

      out.print( IntegerFunctions.toHexString( number ));

      out.println(" </field>");
   }

   public void finalWriteValueJavaStructAction( JavaStruct struct )
   throws PopulatorIOException,
          InvalidAddressException
   {
      // The closing tag repeats the null-name test from the opening call, so it matches the
      // opening form only if the name is unchanged in between.
      indentation = indentation.substring( 0, indentation.length()-2 );

      if( struct.getName() == null )

         out.println(indentation+"</"+stripPackageInfo(struct.getClass().getName())+">");

      else

         out.println(indentation+"</field>");

      System.out.println();
   }
}
