/*
 * Turns a serializable object into a byte array with Java serialization and back again; the two
 * methods undo each other.
 */
package com.ibm.retail.saf.wata.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectBlocker {
  public static Object convertFromBlock(byte[] data) throws IOException, ClassNotFoundException {
    ByteArrayInputStream bais = new ByteArrayInputStream(data);
    ObjectInputStream ois = new ObjectInputStream(bais);
    Object object = ois.readObject();
    ois.close();

    return object;
  }

  public static byte[] convertToBlock(Object object) throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream(100);
    ObjectOutputStream oos = new ObjectOutputStream(baos);
    oos.writeObject(object);
    // Closing flushes the serializer's buffered data into the byte array before it is copied out.
    // The 100-byte starting size grows as needed.
    oos.close();

    return baos.toByteArray();
  }
}
