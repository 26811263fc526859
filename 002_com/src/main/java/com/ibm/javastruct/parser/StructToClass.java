package com.ibm.javastruct.parser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StreamTokenizer;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

	public class StructToClass
	{

	  /***************************************************************************************************
	   * This character replaces every '/' in the header files before they are parsed, so that it can be *
	   * used as a division operator in array dimensions.                                                *
	   * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
	  public static final char DIVISION_CHAR = '@';

	  private static Hashtable wordDefines;
	  private static Hashtable pointerAndArrayDefinitions;
	  private static Hashtable type2wrapper;

	  private static boolean oldJdumpTool = false;

	  private static Vector javaKeywords = new Vector();

	  static
	  {
	    // TO DO: Complete this list of java keywords
	    javaKeywords.addElement("interface");
	    javaKeywords.addElement("class");
	    javaKeywords.addElement("implements");
	    javaKeywords.addElement("public");
	    javaKeywords.addElement("package");
	    javaKeywords.addElement("import");
	    javaKeywords.addElement("final");
	  }

	  private FileReader reader;
	  private StructToClassStreamTokenizer stream;
	  private String filename;

	  private static final String[] javastructClasses =
	    {"JavaStructByte", "JavaStructUnsignedByte", "JavaStructShort", "JavaStructUnsignedShort",
	      "JavaStructInt", "JavaStructUnsignedInt", "JavaStruct", "JavaStructArray", "JavaStructUnion"};

	  private static final String packageJavaStruct = "com.ibm.javastruct";

	  private static String version = "classes";
	  private static String packageGenerated = "";
	  private static boolean is16bit = true; // 16bit or 32bit
	  private static boolean showStackTrace = false;
	  private static BufferedReader headerListReader;

	  public static final String spaces =
	    "                                                                                                                                 ";

	  private static class StructRepresentation
	  {
	    String name;
	    StringBuffer source;
	    StringBuffer constructorCode;
	    Vector children;
	    StructRepresentation parent;
	    Hashtable toString2structRep; // maps placeholder data type names to the specific StructRep
	    int structCount = 0;
	    int unionCount = 0;

	    boolean isUnion;
	    boolean isDefinition; // true for anything OTHER than declaration

	    /**
	     * This constructor creates a class with a given name.
	     */
	    public StructRepresentation(String name)
	    {
	      this.name = name;
	      isDefinition = false;
	    }

	    /**
	     * This constructor creates the class with a declared type of 'union' or 'struct', and with the provided name.
	     * A null or zero-length name indicates it is unnamed.
	     */
	    public StructRepresentation(StructRepresentation parent, String name, boolean isUnion)
	    {
	      isDefinition = true;
	      source = new StringBuffer();
	      constructorCode = new StringBuffer();
	      children = new Vector();

	      if ((name == null) || (name.length() == 0))
	        this.name = null;
	      else
	        this.name = name;

	      if (parent == null)
	        toString2structRep = new Hashtable();
	      else
	      {
	        this.parent = parent;
	        // Nested structs share the root's placeholder map, so a placeholder can be resolved
	        // from any level of the tree.
	        toString2structRep = parent.toString2structRep;

	        parent.children.addElement(this);
	      }

	      this.isUnion = isUnion;
	    }

	    /**
	     * Sets the name provided that the name is null.  If the name is not null, an exception will be thrown.
	     * This method does not write out the class definition -- that must be done explicitly by calling the
	     * method writeToFile().
	     */
	    public void setName(String name) throws Exception
	    {
	      // A name can only be set once, on an unnamed struct or union.
	      if (this.name != null)
	        throw new Exception("Cannot redefine " + this.name + " to be " + name + " (Parser Error)");
	      this.name = name;
	    }

	    /**
	     * get an interpretation of the a Class representing this structure/union.  If this structure/union has no name
	     * (a declared name), then it will have a special name that is merely a string representation of something
	     * that will substituted to the correct name later.
	     */
	    public String getDataType()
	    {
	      if (name != null)
	        return name;

	      // An unnamed struct or union is given a placeholder such as "%Rep@1b6d3586%", built from
	      // the identity string of this object, and is registered in the map shared by the whole
	      // tree. replaceToStringWithStructName later swaps it for the generated name. The
	      // placeholder is rebuilt and re-registered on every call.
	      String className = "%" + super.toString() + "%";
	      toString2structRep.put(className, this);

	      return className;
	    }

	    /**
	     * write the file able to generate the structure/union this class represents, together with the files
	     * of its children.  writeToFile() will have the following responsibilities:
	     *
	     * 1) ensure that each class contains a public variable (read-write-accessible in Java by default) for each
	     *    field in the struct/union, which is a java class of an appropriate name and type
	     * 2) ensure that each class contains a void constructor that initializes each of its variables
	     *
	     */
	    public void writeToFile() throws Exception
	    {
	      if (!isDefinition)
	        return;
	      if (name == null)
	        throw new Exception("writeToFile() cannot be called if no name is defined for struct.");

	      // Names must be assigned to the whole tree before any file is written, because a child's
	      // placeholder may appear in the parent's source and the reverse.
	      setNameIfNeeded();
	      writeToFile_private();
	    }

	    private void writeToFile_private() throws Exception
	    {
	      // write out children of this struct
	      for (int i = 0; i < children.size(); i++)
	        ((StructRepresentation) children.elementAt(i)).writeToFile_private();

	      PrintWriter writer = createHeaderAndGetPrintWriter(name);

	      String baseIndent = "";

	      writer.print("public class " + name + " extends JavaStruct");
	      if (isUnion)
	        writer.print("Union");
	      writer.println();
	      writer.println(baseIndent + "{");

	      String memberIndent = baseIndent + "  ";

	      // indent source
	      indent(memberIndent, source);
	      replaceToStringWithStructName(source);
	      writer.println(source);

	      // write out constructor code
	      writer.println();
	      writer.println(memberIndent + "public " + name + "() throws Exception");
	      writer.println(memberIndent + "{");

	      String bodyIndent = memberIndent + "  ";

	      writer.println(bodyIndent + "super();");

	      // write out variables used in all fields
	      writer.println();
	      // Declared once here because each array field's generated constructor code reassigns it.
	      writer.println(bodyIndent + "int[] dimension;");

	      writer.println();

	      // write out constructor code
	      indent(bodyIndent, constructorCode);
	      replaceToStringWithStructName(constructorCode);

	      writer.println(constructorCode);

	      // create algorithm to calculate offset of all fields
	      writer.println();
	      writer.println(bodyIndent + "this.createFields();");

	      // Each closing brace drops one two-space level: body, then member, then class.
	      String closeIndent = bodyIndent.substring(0, bodyIndent.length() - 2);
	      writer.println(closeIndent + "}");

	      String classCloseIndent = closeIndent.substring(0, closeIndent.length() - 2);
	      writer.println(classCloseIndent + "}");

	      writer.close();
	    }

	    /**
	     * set all names in this struct and all children that need automatic assignment of names
	     * (actually, just the unnamed children)
	     */
	    private void setNameIfNeeded()
	    {
	      // if no name defined then set new, automatically generated name for this struct
	      if (name == null)
	      {
	        if (isUnion)
	          name = parent.name + "_union" + (parent.unionCount++);
	        else
	          name = parent.name + "_struct" + (parent.structCount++);
	      }

	      // set names in all children
	      for (int i = 0; i < children.size(); i++)
	        ((StructRepresentation) children.elementAt(i)).setNameIfNeeded();
	    }

	    private PrintWriter createHeaderAndGetPrintWriter(String className) throws Exception
	    {
	      // create path referenced by version and generated package
	      File dir = new File(version.toString() + '/' + packageGenerated.replace('.', '/') + '/');
	      if (!dir.exists()) dir.mkdirs();

	      PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, className + ".java")));

	      writer.println(
	        "/*************************************************************************");
	      writer.println(
	        " *                                                                       *");
	      writer.println(
	        " * THIS CLASS WAS GENERATED BY com.ibm.javastruct.parser.StructToClass   *");
	      writer.println(
	        " *                                                                       *");
	      writer.println(
	        " * Created: " + leftJustify(new Date().toString(), 61) + "*");
	      writer.println(
	        " *                                                                       *");
	      writer.println(
	        " * Product Classification:                                               *");
	      writer.println(
	        " *    XYZ Confidential                                                   *");
	      writer.println(
	        " *    OCO Source Materials                                               *");
	      writer.println(
	        " *    5639-F53                                                           *");
	      writer.println(
	        " *    (C) Copyright Acme Ltd 2000                                        *");
	      writer.println(
	        " *                                                                       *");
	      writer.println(
	        " *    The source code for this program is not published or otherwise     *");
	      writer.println(
	        " *    divested of its trade secrets, irrespective of what has been       *");
	      writer.println(
	        " *    deposited with the U.S. Copyright Office.                          *");
	      writer.println(
	        " *                                                                       *");
	      writer.println(
	        " *************************************************************************/");
	      writer.println();

	      if (packageGenerated.length() > 0)
	        writer.println("package " + packageGenerated + ";");
	      // When the generated classes share the JavaStruct package, the wildcard import is left
	      // out.
	      if (!packageJavaStruct.equals(packageGenerated))
	        writer.println("import " + packageJavaStruct + ".*;");
	      writer.println();

	      return writer;
	    }

	    private void indent(String pad, StringBuffer buffer)
	    {
	      buffer.insert(0, pad);

	      int i = pad.length();
	      // Inserts the pad after every newline except a final trailing one. For example, with pad
	      // "  ", "a;\nb;\n" becomes "  a;\n  b;\n".
	      while ((i + 1) < buffer.length())
	      {
	        if (buffer.charAt(i) == '\n')
	        {
	          buffer.insert(i + 1, pad);
	          // Skips past the pad just inserted, so it is not scanned again.
	          i += pad.length();
	        }
	        i++;
	      }
	    }

	    private void replaceToStringWithStructName(StringBuffer buffer)
	    {
	      int from = -1;
	      int at = from;

	      // Each %...% pair in the buffer is looked up in the shared map and replaced with the
	      // final name. Scanning resumes after the inserted name, so a name is never rescanned. A
	      // placeholder with no closing '%' or no map entry makes this step throw.
	      while ((at = indexOf(buffer, from + 1, '%')) >= 0)
	      {
	        int end = indexOf(buffer, at + 1, '%');
	        String key = buffer.substring(at, end + 1);
	        StructRepresentation structRep = (StructRepresentation) toString2structRep.get(key);
	        String structName = structRep.name;

	        // prefix with package if string
	        if ((at > 0) && (buffer.charAt(at - 1) == '\"') && (packageGenerated.length() > 0))
	          structName = packageGenerated + '.' + structName;

	        buffer.replace(at, end + 1, structName);
	        from = at + structName.length();
	      }
	    }
	  }

	  private static class PointerRepresentation implements Serializable
	  {
	    public Field field;
	    public String constructorCode;

	    public PointerRepresentation(Field field)
	    {
	      this.field = field;
	    }

	    public String toString(String fieldName)
	    {
	      String datatype = field.datatype;
	      String classname = null;

	      // prepend "com.ibm.javastruct." if class is one of the javastruct classes
	      if (isJavaStructClass(datatype))
	        classname = "com.ibm.javastruct." + datatype;
	      else
	        classname = (packageGenerated.length() > 0) ? packageGenerated + "." + datatype : datatype;

	      String resolvedClass = resolve2wrapper(classname);
	      String source = "public JavaStructPointer" + spaces.substring(0, 20) + fieldName + ";\n";

	      // Here the padding is 30 minus the name length with no minimum, so a field name longer
	      // than 30 characters makes substring throw.
	      constructorCode =
	        fieldName + spaces.substring(0, 30 - fieldName.length()) +
	        " = new JavaStructPointer( " + "\"" + resolvedClass + "\" , " + field.nearObject + " , " +
	        field.nearPointer + " , " + field.pointerLevel + " );\n";

	      return source;
	    }
	  }

	  private static class ArrayRepresentation implements Serializable
	  {
	    public Field field;
	    public String constructorCode;

	    public ArrayRepresentation(Field field)
	    {
	      this.field = field;
	    }

	    public String toString(String fieldName)
	    {
	      String datatype = field.datatype;

	      String source = "public JavaStructArray" + spaces.substring(0, 22) + fieldName + ";\n";

	      String classname = null;

	      // prepend "com.ibm.javastruct." if class is one of the javastruct classes
	      if (isJavaStructClass(datatype))
	        classname = "com.ibm.javastruct." + datatype;
	      else
	        classname = (packageGenerated.length() > 0) ? packageGenerated + "." + datatype : datatype;

	      String resolvedClass = resolve2wrapper(classname);

	      constructorCode = "\ndimension = new int[ " + field.dimension.length + " ];\n";

	      for (int i = 0; i < field.dimension.length; i++)
	        constructorCode += "dimension[ " + i + " ] = " + field.dimension[i] + ";\n";

	      if (field.isPointer)
	        constructorCode +=
	          fieldName + spaces.substring(0, 30 - fieldName.length()) +
	          " = new JavaStructArray( \"" + resolvedClass + "\" , dimension , " + field.nearObject +
	          " , " + field.nearPointer + " , " + field.pointerLevel +" );\n\n";
	      else
	        constructorCode +=
	          fieldName + spaces.substring(0, 30 - fieldName.length()) +
	          " = new JavaStructArray( \"" + resolvedClass + "\" , dimension );\n\n";

	      return source;
	    }

	    /**
	     * get the brackets with the size of the array within
	     */
	    protected String bracketsWithSize()
	    {
	      StringBuffer sb = new StringBuffer();
	      for (int i = 0; i < field.dimension.length; i++)
	        sb.append("[ " + field.dimension[i] + " ]");
	      return new String(sb);
	    }

	    /**
	     * get the brackets to be used with the datatype
	     */
	    protected String bracketsWithoutSize()
	    {
	      StringBuffer sb = new StringBuffer();
	      for (int i = 0; i < field.dimension.length; i++)
	        sb.append("[]");
	      return new String(sb);
	    }
	  } // end class ArrayRepresentation

	  private static class Field implements Serializable
	  {
	    public String datatype;
	    public String fieldname;

	    public boolean isPointer = false;
	    public boolean nearObject = false;
	    public boolean nearPointer = false;
	    public int pointerLevel = 0;

	    public boolean isArray = false;
	    public int[] dimension = null;

	    public boolean isStruct = false;

	    private transient StructToClassStreamTokenizer stream;
	    private StructRepresentation
	      structRepContext; // represents context of where this field goes (null is top level)

	    private StructRepresentation
	      structRep; // if this field is another struct, then this contains the representation

	    public Field(String dataType, int arraySize) throws Exception
	    {
	      this.datatype = resolveStringInWordDefines(dataType);
	      this.isArray = true;
	      this.dimension = new int[1];
	      this.dimension[0] = arraySize;
	      return;
	    }

	    public Field(StructToClass context, StructRepresentation structRep) throws Exception
	    {
	      this.structRepContext = structRep;
	      Field_helper(context, null);
	    }

	    public Field(StructToClass context, StructRepresentation structRep, Field field)
	      throws Exception
	    {
	      this.structRepContext = structRep;
	      Field_helper(context, field);
	    }

	    private void Field_helper(StructToClass context, Field field) throws Exception
	    {
	      this.stream = context.stream;

	      if (field == null)
	      {
	        // With no prior field, the type is read from the stream. A prior field in a comma list
	        // supplies the type instead, and only its near-object flag is carried over. Each
	        // declarator counts its own '*' levels: in "int a, *b;" only b is a pointer.
	        datatype = stream.sval;
	        datatype = resolveStringInWordDefines(datatype);

	        if (datatype.equals("_near"))
	        {
	          isPointer = true;
	          nearObject = true;
	          stream.nextToken();
	          datatype = resolveStringInWordDefines(stream.sval);
	        }
	        else if (datatype.equals("_far"))
	        {
	          isPointer = true;
	          nearObject = false;
	          stream.nextToken();
	          datatype = resolveStringInWordDefines(stream.sval);
	        }

	        // allow for unsigned char, long int, etc.
	        if ((datatype.equals("unsigned")) || (datatype.equals("signed")))
	        {
	          stream.nextToken();

	          String type = stream.sval;

	          // "signed" is dropped and "unsigned" is joined to the next word before lookup. For
	          // example, "unsigned long" maps to "JavaStructUnsignedInt".
	          if (type != null && (type.equals("char") ||
	                               type.equals("short") ||
	                               type.equals("int") ||
	                               type.equals("long")))
	          {
	            // TO DO: In the case of values like "unsigned short", the word chain 'unsigned short' should be
	            // looked up as one block, not as the two words 'unsigned' and 'short'
	            if (datatype.equals("unsigned"))
	              datatype += " " + type;
	            else
	              datatype = type;

	            datatype = resolveStringInWordDefines(datatype);
	          }
	          else
	          {
	            if (datatype.equals("unsigned"))
	              datatype = resolveStringInWordDefines("unsigned int");
	            else
	              datatype = resolveStringInWordDefines("int");

	            stream.pushBack();
	          }
	        }
	        else if (datatype.equals("enum"))
	        {
	          // An enum body is skipped and its field is treated as int.
	          consumeBlock(stream);
	          datatype = resolveStringInWordDefines("int");
	        }
	        else if (datatype.equals("struct"))
	        {
	          this.isStruct = true;
	          stream.nextToken();
	          structRep = context.parseStructure(structRepContext, false);
	          datatype = structRep.getDataType();
	        }
	        else if (datatype.equals("union"))
	        {
	          this.isStruct = true;
	          stream.nextToken();
	          structRep = context.parseStructure(structRepContext, true);
	          datatype = structRep.getDataType();
	        }

	        stream.nextToken();
	        datatype = resolveStringInWordDefines(datatype);
	      }
	      else
	      {
	        datatype = field.datatype;
	        isStruct = field.isStruct;
	        nearObject = field.nearObject; // get in the case that prior field was near
	      }
	      // Now look for a pointer (and array) for this field
	      pointerLevel += getPointerLevel(stream);

	      // Parentheses around the declarator, as in (*fp), are skipped. Stars may appear before
	      // the '(', after it, and after a near or far qualifier, and all of them add to
	      // pointerLevel.
	      consume(stream, '(');

	      // Get pointer after '('
	      pointerLevel += getPointerLevel(stream);

	      // Check if field is near or far -- if far, do nothing since it is already set
	      // An unnamed bit field has no name, so its ':' is already the current token.
	      fieldname = (stream.ttype == ':') ? "" : resolveStringInWordDefines(stream.sval);

	      if (fieldname.equals("_near"))
	      {
	        isPointer = true;
	        nearPointer = true;
	        stream.nextToken();
	      }
	      else if (fieldname.equals("_far"))
	      {
	        isPointer = true;
	        nearPointer = false;
	        stream.nextToken();
	      }

	      // Get pointer after 'near' or 'far'
	      pointerLevel += getPointerLevel(stream);

	      fieldname = (stream.ttype == ':') ? "" : resolveStringInWordDefines(stream.sval);

	      if (stream.ttype != ':')
	        stream.nextToken();

	      consume(stream, ')');

	      if (stream.ttype == '[')
	      {
	        this.isArray = true;

	        this.dimension = context.getArrayDimensions();

	        // Pushing back and re-reading leaves the token after the last ']' current for the
	        // checks that follow.
	        stream.pushBack();
	        stream.nextToken();
	      }

	      // If field is a pointer to a function, then all properties of this field are ignored!
	      if (stream.ttype == '(')
	      {
	        int matchParen = 1;
	        isPointer = true;
	        pointerLevel = 1;
	        datatype = "JavaStructInt";

	        do
	        {
	          stream.nextToken();
	          if (stream.ttype == '(')
	            matchParen++;
	          else if (stream.ttype == ')')
	            matchParen--;
	        }
	        while (matchParen > 0);

	        stream.nextToken();
	      }

	      if (pointerLevel > 0)
	        isPointer = true;

	    } // end Field()

	    private static int getPointerLevel(StreamTokenizer stream) throws Exception
	    {
	      int count = 0;
	      while (stream.ttype == '*')
	      {
	        count++;
	        stream.nextToken();
	      }
	      return count;
	    }

	  } // End class Field

	  private int[] getArrayDimensions() throws Exception
	  {
	    int i = 0;
	    // At most ten dimensions are stored. The parentheses are made whitespace while dimensions
	    // are read, and they are turned back into ordinary characters at the end.
	    int[] storage = new int[10]; // use a statically sized array, then transfer
	                                 // to right sized array at end
	    char operator = ' ';
	    boolean operatorFound = false;
	    boolean readyToUse = false;

	    int value = 0;

	    // Treat the parens as whitespace while the dimensions are read, so that they are skipped
	    stream.whitespaceChars('(', ')');

	    // Every loop iteration adds another dimension
	    s: while (true)
	    {
	      boolean firsttoken = true;

	      // Dimensions are read until the token after a ']' is ';', ',' or a word.
	      if (stream.ttype == ';' ||
	          stream.ttype == StreamTokenizer.TT_WORD ||
	          stream.ttype == ',')
	        break s;

	      while (stream.ttype != ']')
	      {
	        stream.nextToken();

	        if (stream.ttype == StreamTokenizer.TT_WORD)
	          throw new Exception("Expecting numeric value for array dimension");

	        if (stream.ttype == StreamTokenizer.TT_NUMBER)
	        {
	          if (operatorFound)
	            readyToUse = true;

	          // if a value was not found, check for hexidecimal value
	          if (stream.nval == 0)
	          {
	            stream.nextToken();
	            if (stream.ttype == StreamTokenizer.TT_WORD &&
	                stream.sval.toLowerCase().charAt(0) == 'x')
	              value = Integer.parseInt(stream.sval.substring(1, stream.sval.length()), 16);
	            else
	            {
	              stream.pushBack();
	              value = 0;
	            }
	          }
	          else
	            value = (int) stream.nval;

	        }
	        else if (stream.ttype == '+' ||
	                 stream.ttype == '-' ||
	                 stream.ttype == '*' ||
	                 stream.ttype == DIVISION_CHAR)
	        {
	          operator = (char) stream.ttype;
	          operatorFound = true;
	        }
	        else if (stream.ttype != ']')
	        {
	          throw new Exception("Error in StructToClass$Field.getArrayInfo(), " + "found " +
	          (char) stream.ttype + ":" + stream.ttype);
	        }

	        // Set the first time (in case the value is retrieved and can be changed by operators found later)
	        if (firsttoken)
	        {
	          storage[i] = value;
	          firsttoken = false;
	        }

	        // if the operator and the new value was found, then evaluate the full expression
	        if (readyToUse)
	        {
	          readyToUse = false;
	          operatorFound = false;
	          if (operator == '+')
	            storage[i] += value;
	          else if (operator == '-')
	            storage[i] -= value;
	          else if (operator == '*')
	            storage[i] *= value;
	          else if (operator == DIVISION_CHAR)
	            storage[i] /= value;
	        }
	      } // end: while ttype is not ']'

	      if (stream.ttype != ']')
	        throw new Exception("Error in StructToClass$Field.getArrayInfo(), " +
	                            "expecting ] in array ");
	      i++;
	      stream.nextToken();

	    } // end while

	    // Transfer the statically sized array to a right sized array
	    int[] info = new int[i];
	    for (i = 0; i < info.length; i++)
	      info[i] = storage[i];

	    // Set the parens to be ordinary characters again
	    stream.ordinaryChar('(');
	    stream.ordinaryChar(')');

	    return info;
	  } // end getArrayDimensions method

	  private StructToClass(String filename) throws Exception
	  {
	    @java.lang.SuppressWarnings("unused")
		File file = new File(filename);

	    this.filename = filename;

	    // The tokenizer reads a temporary copy in which every '/' has become DIVISION_CHAR.
	    // StreamTokenizer treats '/' as a comment character by default, so a division inside an
	    // array size would otherwise swallow the rest of the line.
	    reader = new FileReader(replaceDivisionChar(filename));

	    stream = new StructToClassStreamTokenizer(new BufferedReader(reader));
	    // '_' and '#' count as word characters, so identifiers like _near and directives like
	    // #define come through as single words. '$' is treated as whitespace.
	    stream.wordChars('_', '_');
	    stream.wordChars('#', '#');
	    stream.whitespaceChars('$', '$');
	  }

	  private void defineStruct() throws Exception
	  {
	    parseStructure(null, false).writeToFile();
	  }

	  private void defineUnion() throws Exception
	  {
	    parseStructure(null, true).writeToFile();
	  }

	  private void handleKeywords() throws Exception
	  {
	    String word = null;

	    while (stream.nextToken() != StreamTokenizer.TT_EOF)
	    {
	      if (stream.ttype == StreamTokenizer.TT_WORD)
	      {
	        word = resolveStringInWordDefines(stream.sval);

	        if (word.equals("typedef"))
	        {
	          typedef();
	        }
	        else if (word.equals("struct"))
	        {
	          stream.nextToken();
	          defineStruct();
	        }
	        else if (word.equals("union"))
	        {
	          stream.nextToken();
	          defineUnion();
	        }
	        else if (stream.ttype == StreamTokenizer.TT_WORD && stream.sval.charAt(0) == '#')
	        {
	          // ignore for now -- but we should consider processing '#' at higher level
	          stream.eolIsSignificant(true);
	          // Newlines are made significant only while a '#' directive is skipped, so the
	          // directive ends at the end of its line.
	          while (stream.ttype != StreamTokenizer.TT_EOL && stream.ttype != StreamTokenizer.TT_EOF)
	            stream.nextToken();
	          stream.eolIsSignificant(false);
	        }
	        else
	        {
	          // ignore everything else
	          while (stream.ttype != ';' && stream.ttype != StreamTokenizer.TT_EOF)
	            stream.nextToken();
	        }
	      }
	    }
	    reader.close();
	  }

	  private static String[] handleSwitches(String[] args) throws Exception
	  {
	    if (args.length < 1)
	      showUsage();

	    Vector otherArgs = new Vector();
	    for (int i = 0; i < args.length; i++)
	    {
	      // process switches
	      String arg = args[i].toLowerCase();
	      // Switches are matched in lower case. Their arguments are taken from args in their
	      // original case.
	      if (arg.charAt(0) == '-')
	      {
	        String switchName = arg.substring(1, arg.length());

	        if (switchName.equals("v"))
	        {
	          if (i + 1 >= args.length)
	            throw new Exception("Must provide argument for switch 'v'");
	          version = args[++i];
	        }
	        else if (switchName.equals("?"))
	        {
	          showUsage();
	        }
	        else if (switchName.equals("i32"))
	        {
	          is16bit = false;
	        }
	        else if (switchName.equals("st"))
	        {
	          showStackTrace = true;
	        }
	        else if (switchName.equals("pkg"))
	        {
	          packageGenerated = args[++i];
	        }
	       else if (switchName.equals("w"))
	       {
	         readWrappers(args[++i]);
	       }
	       else if (switchName.equals("oldjdump"))
	       {
	         oldJdumpTool = true;
	       }
	       else
	       {
	         throw new Exception("Unknown switch '" + switchName + "'");
	       }
	      }
	      else
	        otherArgs.addElement(args[i]);
	    }

	    String[] tmpString = new String[otherArgs.size()];
	    otherArgs.copyInto(tmpString);

	    return tmpString;
	  }

	  private static void init()
	  {
	    wordDefines = new Hashtable();
	    wordDefines.put("byte", "JavaStructByte");
	    wordDefines.put("unsigned byte", "JavaStructUnsignedByte");
	    wordDefines.put("short", "JavaStructShort");
	    wordDefines.put("unsigned short", "JavaStructUnsignedShort");
	    wordDefines.put("long", "JavaStructInt");
	    wordDefines.put("unsigned long", "JavaStructUnsignedInt");
	    // The -i32 switch changes the meaning of int. This is why init() must run after
	    // handleSwitches has set is16bit.
	    if (is16bit)
	    {
	      wordDefines.put("int", "short");
	      wordDefines.put("unsigned int", "unsigned short");
	    }
	    else
	    {
	      wordDefines.put("int", "long");
	      wordDefines.put("unsigned int", "unsigned long");
	    }
	    wordDefines.put("char", "byte");
	    wordDefines.put("unsigned char", "unsigned byte");

	    // Put mappings that map to the mappings above
	    wordDefines.put("float", "long");
	    wordDefines.put("double", "long");
	    wordDefines.put("void", "long");
	    wordDefines.put("__far", "_far");  // in case of XL C compiler
	    wordDefines.put("_Far", "_far");
	    wordDefines.put("__near", "_near");
	    wordDefines.put("_Near", "_near");
	    wordDefines.put("NEAR", "_near");
	    wordDefines.put("FAR", "_far");

	    pointerAndArrayDefinitions = new Hashtable();
	  }

	  private static void showUsage()
	  {
	    System.out.print("\n\n");
	    System.out.println(
	      "  java StructToClass [-pkg package][-st][-i32][-v versionDir] headerList");
	    System.out.println();
	    System.out.println("    flag   argument    description");
	    System.out.println("    ==============================");
	    System.out.println(
	      "\n    st     <none>       show stack trace when an exception occurs");
	    System.out.println(
	      "\n    i32    <none>       assume int's are 4 bytes rather than the default of 2");
	    System.out.println(
	      "\n    pkg    package      specify package to which generated classes should belong");
	    System.out.println(
	      "\n    v      versionDir   directory in which to place generated java source files(defaults to 'classes')");
	    System.out.println(
	      "\n           headerList   file containing list of headers to be parsed");
	    System.exit(0);
	  }

	  public static void main(String[] args) throws Exception
	  {
	    parse(args);
	  }

	  public static void parse(String[] args) throws Exception
	  {
	    StructToClass parser = null;

	    try
	    {
	      String[] headerList = handleSwitches(args);

	      // Exactly one header-list file is required. showUsage exits the JVM.
	      if (headerList.length != 1)
	      {
	        if (headerList.length == 0)
	          System.err.println("Must provide headerList file");

	        showUsage();
	      }

	      headerListReader = new BufferedReader(new FileReader(headerList[0]));

	      init();

	      String str;
	      // Each non-blank line of the list names a header, and each header gets a fresh parser.
	      while ((str = headerListReader.readLine()) != null)
	      {
	        str = str.trim();
	        if (str.length() > 0)
	        {
	          parser = new StructToClass(str);
	          parser.handleKeywords();
	        }
	      }
	    }
	    catch (Exception e)
	    {
	      // The report uses the tokenizer of the header being parsed when the error happened, if
	      // any parser exists yet.
	      if (parser != null)
	      {
	        System.err.println(
	          "[" + parser.filename + " " + parser.stream.lineno() + "] Error!");
	        System.err.println("        error message= " + e.getMessage());
	        System.err.println("   current token type= (" + parser.stream.ttype + ") " +
	          ((char) parser.stream.ttype));
	        System.err.println("                 sval= " + parser.stream.sval);
	        System.err.println("                 nval= " + parser.stream.nval);
	        if (showStackTrace)
	          e.printStackTrace();
	      }
	      else
	        e.printStackTrace();
	    }

	  }

	  protected StructRepresentation parseStructure(StructRepresentation parent,
	                                                boolean isUnion) throws Exception
	  {
	    String structname = "";
	    int start = 0;

	    // Look for the structure name
	    if (stream.ttype == StreamTokenizer.TT_WORD)
	    {
	      structname = resolveStringInWordDefines(stream.sval).trim();
	      stream.nextToken();
	      if (stream.ttype == StreamTokenizer.TT_WORD)
	      {
	        stream.pushBack();
	        return new StructRepresentation(structname);
	      }
	    }

	    // Now look for '{'
	    if (stream.ttype != '{')
	    {
	      // A bare "struct foo;" gives an empty declaration.
	      if (stream.ttype == ';')
	        return new StructRepresentation("");

	      stream.pushBack();
	      return new StructRepresentation(structname);
	    }

	    StructRepresentation struct = new StructRepresentation(parent, structname, isUnion);

	    stream.nextToken();

	    while (stream.ttype != '}')
	    {
	      if (stream.ttype != StreamTokenizer.TT_WORD)
	      {
	        throw new Exception("Parser confused, expecting TT_WORD, instead found (" +
	                            stream.ttype + ") '" + (char) stream.ttype + "'");
	      }

	      // Look for new Fields
	      Field field = new Field(this, struct);

	      // Look for ',' field ',' field,
	      while (true)
	      {
	        String datatype = field.datatype;
	        datatype = resolveStringInWordDefines(datatype);
	        String fieldname = field.fieldname;

	        // If the field name equals its data type, then append a digit to the field name
	        if (fieldname.equals(datatype))
	          fieldname += (char) (start++ + '0');

	        // If fieldname is also a Java keyword, then make fieldname not a keyword
	        if (javaKeywords.contains(fieldname))
	          fieldname += "_";

	        Object classRepresentation = null;

	        // The type was defined by a typedef as a pointer or array, so this field's own pointer
	        // and array details are merged into a copy of that stored definition.
	        if (pointerAndArrayDefinitions.containsKey(datatype))
	        {
	          classRepresentation = pointerAndArrayDefinitions.get(datatype);
	          if (classRepresentation instanceof ArrayRepresentation)
	            classRepresentation =
	              new ArrayRepresentation(copyField(((ArrayRepresentation) classRepresentation).field));
	          else
	            classRepresentation =
	              new PointerRepresentation(copyField(((PointerRepresentation) classRepresentation).field));

	          if (field.isPointer && (classRepresentation instanceof ArrayRepresentation))
	          {
	            ((ArrayRepresentation) classRepresentation).field.isPointer = true;
	            ((ArrayRepresentation) classRepresentation).field.nearPointer = field.nearPointer;
	            ((ArrayRepresentation) classRepresentation).field.nearObject = field.nearObject;
	            ((ArrayRepresentation) classRepresentation).field.pointerLevel = field.pointerLevel;
	          }
	          else if (field.isPointer && (classRepresentation instanceof PointerRepresentation))
	          {
	            ((PointerRepresentation) classRepresentation).field.pointerLevel += field.pointerLevel;
	            if (field.nearPointer)
	              ((PointerRepresentation) classRepresentation).field.nearPointer = true;
	            if (field.nearObject)
	              ((PointerRepresentation) classRepresentation).field.nearObject = true;
	          }

	          if (field.isArray && (classRepresentation instanceof ArrayRepresentation))
	          {
	            // Combine both arrays!
	            int[] dimension =
	              new int[((ArrayRepresentation) classRepresentation).field.dimension.length +
	                      field.dimension.length];
	            for (int i = 0; i < field.dimension.length; i++)
	              dimension[i] = field.dimension[i];
	            for (int i = field.dimension.length; i < dimension.length; i++)
	              dimension[i] =
	                ((ArrayRepresentation) classRepresentation).field.dimension[i - field.dimension.length];
	            ((ArrayRepresentation) classRepresentation).field.dimension = dimension;
	          }
	          else if (field.isArray && (classRepresentation instanceof PointerRepresentation))
	          {
	            classRepresentation =
	              new ArrayRepresentation(((PointerRepresentation) classRepresentation).field);
	            ((ArrayRepresentation) classRepresentation).field.dimension = field.dimension;
	          }

	        }
	        else
	        {
	          if (field.isArray)
	            classRepresentation = new ArrayRepresentation(field);
	          else if (field.isPointer)
	            classRepresentation = new PointerRepresentation(field);
	        }

	        if (classRepresentation != null)
	        {
	          if (classRepresentation instanceof PointerRepresentation)
	          {
	            PointerRepresentation pointer = (PointerRepresentation) classRepresentation;

	            struct.source.append(pointer.toString(fieldname));
	            struct.constructorCode.append(pointer.constructorCode);

	            if (pointer.field.isArray)
	              new ArrayRepresentation(pointer.field);
	          }
	          else
	          {
	            ArrayRepresentation array = (ArrayRepresentation) classRepresentation;

	            struct.source.append(array.toString(fieldname));
	            struct.constructorCode.append(array.constructorCode);
	          }
	        }
	        else
	        { // JavaStruct
	          // Pads so the field name starts at column 45 of the declaration. For example, a
	          // 12-character type gets max(22,45)-20 = 25 spaces; longer types get two spaces.
	          struct.source.append("public " + resolve2wrapper(datatype) +
	            spaces.substring(0,
	                             Math.max(8 + datatype.length() + 2 /* datatype + spaces */,
	                                      45) - (8 /* public */ + datatype.length())) +
	            fieldname + ";\n");

	          // Pads the constructor assignment so the '=' lines up after column 30, with at least
	          // two spaces.
	          struct.constructorCode.append(fieldname +
	            spaces.substring(0, Math.max(fieldname.length() + 2, 30) - fieldname.length()) +
	            " = new " + datatype + "();\n");
	        }

	        if (stream.ttype != ';' && stream.ttype != ',' && stream.ttype != ':')
	          throw new Exception(
	            "Parser confused, expecting ';' , ':' or ',' in structure, instead found (" +
	                              stream.ttype + ") '" + (char) stream.ttype + "'");

	        // if ';' --- exit this loop now ... no more fields
	        if (stream.ttype == ';')
	          break;

	        // if bit fields ....
	        if (stream.ttype == ':')
	        {
	          // Bitfields are packed into 2- or 4-byte units, and no field crosses a unit
	          // boundary. For example, in 16-bit mode a:4, b:8, c:8 gives 4+8 = 12 bits, c does
	          // not fit, so 2 units in total.
	          int bytesPerUnit = is16bit ? 2 : 4;
	          int unitTotal = 0; // total units required so far
	          int unitUsed = 0; // number of bits used in the current unit
	          int remaining = 0;
	          boolean getNextWord = false;
	          Vector field_names = new Vector();
	          Vector sizes = new Vector();
	          String tmpName = fieldname;

	          // Reads everything up to the struct's '}'. A word or number that follows ':' is
	          // taken as a width, and the token before each ':' is recorded as a field name.
	          while (stream.ttype != '}')
	          {
	            if (stream.ttype == ':')
	            {
	              getNextWord = true;
	              field_names.addElement(tmpName);
	            }
	            else if (stream.ttype == StreamTokenizer.TT_WORD && getNextWord)
	            {
	              getNextWord = false;
	              try
	              {
	                remaining = Integer.decode(stream.sval).intValue();
	              }
	              catch (Throwable e)
	              {
	                throw new Exception("Bad numeric value: " + stream.sval);
	              }
	            }
	            else if (stream.ttype == StreamTokenizer.TT_NUMBER && getNextWord)
	            {
	              getNextWord = false;
	              remaining = (int) stream.nval;
	            }
	            else
	              remaining = 0;

	            // if got a number remaining > 0
	            if (remaining > 0)
	            {
	              // store remaining for this bit field
	              sizes.addElement(new Integer(remaining));

	              // if adding don't fit into unit, flush out unit
	              if (remaining + unitUsed > (bytesPerUnit * 8))
	              {
	                unitTotal++;
	                unitUsed = 0;
	              }

	              // account for the bits of this field in the current unit
	              unitUsed += remaining;
	              remaining = 0;
	            }

	            tmpName = stream.sval;
	            stream.nextToken();
	          }

	          // if any items not yet accounted for the count unit increment the total
	          if (unitUsed > 0)
	            unitTotal++;

	          // Create a single array fields for the bitfields
	          Field bitfieldField = new Field("int", unitTotal);
	          ArrayRepresentation bitfield = new ArrayRepresentation(bitfieldField);

	          // replace old source with our new comment
	          struct.source.setLength(0);
	          struct.constructorCode.setLength(0);

	          struct.source.append("\n");
	          struct.source.append("// This struct is actually a bitfield, but there is currently no bitfield class.\n");
	          struct.source.append("// The size of the array was calculated assuming that fields should not cross\n");
	          struct.source.append("// " + (is16bit ? "WORD" : "DWORD") +
	                               " boundaries.\n\n\n");
	          struct.source.append("// FIELD                  SIZE\n");
	          struct.source.append("// ---------------------------\n");

	          for (int i = 0; i < field_names.size(); i++)
	          {
	            struct.source.append("// " + leftJustify(
	              (String) field_names.elementAt(i), 20) + " : ");
	            struct.source.append(sizes.elementAt(i) + "\n");
	          }
	          struct.source.append("\n");
	          struct.source.append(bitfield.toString("bitfields"));
	          struct.constructorCode.append(bitfield.constructorCode);

	          // The closing '}' is pushed back so the outer nextToken reads it and ends the struct
	          // loop.
	          stream.pushBack();
	          break;
	        }

	        stream.nextToken();
	        field = new Field(this, struct, field);
	      }
	      stream.nextToken();
	    }

	    return struct;
	  }

	  private static void readWrappers(String filename) throws Exception
	  {
	    Properties p = new Properties();
	    p.load(new FileInputStream(filename));

	    type2wrapper = p;
	  }

	  private static String resolve2wrapper(String type)
	  {
	    // Wrapper lookup uses the fully qualified class name as its key. Without a -w file the
	    // name is returned unchanged.
	    if ((type2wrapper != null) && type2wrapper.containsKey(type))
	      return type2wrapper.get(type).toString();

	    return type;
	  }

	  protected static String resolveStringInWordDefines(String s)
	  {
	    String t = s;
	    String lastString;

	    // follow the chain of definitions until it ends or maps onto itself
	    do
	    {
	      if (!wordDefines.containsKey(t))
	        return t;

	      lastString = t;
	      t = (String) wordDefines.get(t);
	    }
	    while (!t.equals(lastString));

	    return t;
	  }

	  private static void consumeBlock(StructToClassStreamTokenizer stream) throws Exception
	  {
	    int count = 0;
	    boolean firsttime = true;

	    // Skips through the brace block that matches the first '{', and any tokens before that
	    // brace. A '}' seen before any '{' throws.
	    while (count > 0 || firsttime)
	    {
	      stream.nextToken();
	      if (stream.ttype == '{')
	      {
	        count++;
	        firsttime = false;
	      }
	      else if (stream.ttype == '}')
	      {
	        if (count == 0)
	          throw new Exception("Not expecting '}'");
	        count--;
	      }
	    }
	  }

	  private void typedef() throws Exception
	  {
	    int deep = 0;
	    stream.nextToken();

	    Field field = new Field(this, null);
	    while (true)
	    {
	      if (field.datatype != null)
	      {
	        if (field.isPointer)
	        {
	          // Pointer and array typedefs are kept whole, so fields of that type later reuse and
	          // extend their details.
	          pointerAndArrayDefinitions.put(field.fieldname, new PointerRepresentation(field));
	        }
	        else if (field.isArray)
	        {
	          ArrayRepresentation array = new ArrayRepresentation(field);
	          pointerAndArrayDefinitions.put(field.fieldname, array);
	        }
	        else
	        {
	          String datatype = field.datatype;
	          // A typedef of a named struct, or of anything that isn't a struct, becomes an alias
	          // in wordDefines. A typedef of an unnamed struct gives that struct the typedef name.
	          // In both struct cases the class file is written.
	          if (!field.isStruct || deep != 0)
	          { // if not declared structure, add to wordDefines
	            wordDefines.put(field.fieldname, datatype);
	          }
	          else
	          {
	            if (field.structRep.name == null)
	              field.structRep.setName(field.fieldname);
	            else
	              wordDefines.put(field.fieldname, datatype);

	            field.structRep.writeToFile();
	          }
	        }
	      }
	      if (stream.ttype == ',')
	      { // check for multiple fields on same line
	        stream.nextToken();
	        field = new Field(this, null, field);
	      }
	      else
	        break;
	    }
	  }

	  /**
	   * leftJustify a String with spaces.  If string is larger that size, no justification is done.
	   */
	  private static String leftJustify(String s, int size)
	  {
	    // Strings already at or beyond the size are returned unchanged.
	    if (s.length() >= size)
	      return s;

	    return s + spaces.substring(0, size - s.length());
	  }

	  private static String padding(int count)
	  {
	    return spaces.substring(0, count);
	  }

	  private static Field copyField(Field source) throws Exception
	  {
	    Field copy = new Field(source.datatype, 0);
	    copy.datatype = source.datatype;
	    copy.fieldname = source.fieldname;
	    copy.isPointer = source.isPointer;
	    copy.nearObject = source.nearObject;
	    copy.nearPointer = source.nearPointer;
	    copy.pointerLevel = source.pointerLevel;
	    copy.isArray = source.isArray;
	    copy.dimension = source.dimension;
	    copy.isStruct = source.isStruct;
	    copy.structRepContext = source.structRepContext;
	    copy.structRep = source.structRep;
	    return copy;
	  }

	  private static int indexOf(StringBuffer buffer, int start, char c)
	  {
	    for (int i = start; i < buffer.length(); i++)
	      if (buffer.charAt(i) == c)
	        return i;
	    return -1;
	  }

	  private static boolean isJavaStructClass(String classname)
	  {
	    for (int i = 0; i < javastructClasses.length; i++)
	    {
	      if (classname.equals(javastructClasses[i]))
	        return true;
	    }
	    return false;
	  }

	  /**
	   * Skips any run of the given character.
	   */
	  private static void consume(StreamTokenizer st, char c) throws Exception
	  {
	    while (st.ttype == c)
	      st.nextToken();
	  }

	  private static File replaceDivisionChar(String filename) throws Exception
	  {
	    BufferedReader reader = new BufferedReader(new FileReader(filename));

	    File f = new File(filename + ".tmp");
	    // The copy ends with '\n' line endings and is removed when the JVM exits.
	    f.deleteOnExit();

	    BufferedWriter writer = new BufferedWriter(new FileWriter(f));

	    String line;
	    while ((line = reader.readLine()) != null)
	    {
	      line = line.replace('/', DIVISION_CHAR);
	      writer.write(line + "\n");
	    }

	    reader.close();
	    writer.close();

	    return f;
	  }

	}
