/*
 * A DiskQException subtype that callers can catch to wait and retry.
 */
package com.ibm.retail.di.service.diskq;

public class DiskQFullException extends DiskQException {

 /**
  * Creates exception.
  *
  */
 public DiskQFullException(String exceptionText) {
  super(exceptionText);
 }
}
