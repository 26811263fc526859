package com.ibm.sureview.guiComponent;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class FixedBufferOutputStream extends OutputStream {
	
	private static final String copyrightNotice = 
    	"Licensed Materials - Property of Northwind "
        + "Restricted Materials of Northwind "
        + "5799-RQQ, 5639-N74 "
        + "(c) Copyright Northwind Ltd. 2002, 2003  All Rights Reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by GSA ADP "
        + "Schedule Contract with Northwind Ltd.";

    public byte[] cbuf = null;
    public byte[] tempB = new byte[4];    
    public static int minSize = 1024;
    public static int lengthLocation;
    public static int offsetLocation;    
    public static int dataStartLocation;
    private int myLengthLocation;
    private int myOffsetLocation;
    private int myDataStartLocation;
   
    public int offset = 0;
    public FixedBufferOutputStream(String close, String open, int bufSizeKB) {
        super();
        cbuf = new byte[Math.max((bufSizeKB*1024 + open.length() + close.length() + 8),(minSize + open.length() + close.length() + 8)) ];
       
        initializeBuffer(close, open); 
    }    
    public FixedBufferOutputStream() {
        super();
    
        // create buffer of minSize
        cbuf = new byte[minSize];
    
        initializeBuffer(new String("UFFER:"), new String("FIXEDB")); 
    }
    public void initializeBuffer(String close, String open) {

        myLengthLocation = open.length() + close.length();
        myOffsetLocation = myLengthLocation + 4;
        myDataStartLocation = myOffsetLocation + 4;
        lengthLocation = myLengthLocation;
        offsetLocation = myOffsetLocation;
        dataStartLocation = myDataStartLocation;
        
        // fill in open and close strings; set offset to start (immediately after tags, length & offset);
    	int idx = 0;
        for (int i = 0; i < open.length(); i++) {
            cbuf[idx++] = (byte) (open.charAt(i)&0xff);
        }
        for (int i = 0; i < close.length(); i++) {
            cbuf[idx++] = (byte) (close.charAt(i)&0xff);
        }
        
        // set the length
        cbuf[myLengthLocation] = (byte) ((cbuf.length & 0xff000000) >> 24);
        cbuf[myLengthLocation+1] = (byte) ((cbuf.length & 0xff0000) >> 16);
        cbuf[myLengthLocation+2] = (byte) ((cbuf.length & 0xff00) >> 8);
        cbuf[myLengthLocation+3] = (byte) (cbuf.length & 0xff);
        
        setOffset(myDataStartLocation);
         
    }
    
    public void write(int b) throws IOException
    {
        // if full, loop back to beginning
        if (offset == cbuf.length)
        {
        	setOffset(myDataStartLocation);
        }      
        cbuf[offset] = (byte) b;
        setOffset(offset + 1);
    }
    
    public void setOffset(int offset) {
    	
        cbuf[myOffsetLocation] = (byte) ((offset & 0xff000000) >> 24);
        cbuf[myOffsetLocation+1] = (byte) ((offset & 0xff0000) >> 16);
        cbuf[myOffsetLocation+2] = (byte) ((offset & 0xff00) >> 8);
        cbuf[myOffsetLocation+3] = (byte) (offset & 0xff);
        
		// set the current offset
        this.offset = offset;
    }

    public int getOffset()
    {
    	return this.offset;
    }    
    /**
     * This returns the buffered text, oldest first, as a Vector of Strings;
     * newline characters become the separators
     */
    public Vector getBufferAsVectorOfStrings() {
       	Vector vectorOfStrings = new Vector();
       	
        int buffLength = 0;
        int buffOffset = 0;
        DataInputStream din = new DataInputStream(new ByteArrayInputStream(cbuf));
        try {
            // skip past open and close headers
            for (int i = 0; i < myLengthLocation; i++) {
                din.readByte();
            }
            
            buffLength = din.readInt();
            buffOffset = din.readInt();
            byte[] firstPart = new byte[buffOffset - (myLengthLocation+8)];
            
            //read from dataStartLocation until offset (the end)
            for (int i = 0; i < firstPart.length; i++) {
                firstPart[i] = din.readByte();
            }
            // read from the offset to the end
            byte[] secondPart = new byte[buffLength - buffOffset]; 
            
            StringBuffer stringBuff = new StringBuffer();
            for (int i = 0; i < secondPart.length; i++) {
            		byte c = din.readByte();
            		if (c == '\u0000')
            		{
            			continue;
            		}
            		
                if ( c == '\n' )
                {
					stringBuff.append(" ");
					vectorOfStrings.addElement(stringBuff.toString());
					stringBuff = new StringBuffer();
				}				
                else if ( c == '\r' )
                    stringBuff.append(" ");
                else
                    stringBuff.append((char)c);
            }            
            for (int i = 0; i < firstPart.length; i++) {
                if ( firstPart[i] == '\n' )
                {
					stringBuff.append(" ");
					vectorOfStrings.addElement(stringBuff.toString());
					stringBuff = new StringBuffer();
				}				
                else if ( firstPart[i] == '\r' )
                    stringBuff.append(" ");
                else
                    stringBuff.append((char)firstPart[i]);
            }            
        } catch (EOFException e) {
            System.err.println("FixedBufferOutputStream EOFException e = "+e);
        } catch (IOException e) {
            System.err.println("FixedBufferOutputStream IOException e = "+e);
        }	
        return vectorOfStrings;
    }
}
