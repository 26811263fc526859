/*
 * Declares the RMI remote interface for one line item, covering voiding it, reading and replacing
 * its info, and binding it to a session and an identifier; every method can fail with
 * RemoteException.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.si.util.AEFException;

import java.util.ArrayList;

//
// interface: LineItem
//
// Remote interface for controlling and obtaining
// information about a line item.
//
public interface LineItem extends java.rmi.Remote
{

   /**
    * This is the only method that also declares AEFException, so callers must handle both it and
    * the remote failure.
    */
   public ArrayList voidLineItem() throws AEFException,  java.rmi.RemoteException;

   public LineItemInfo getInfo() throws  java.rmi.RemoteException;

   public void setInfo(LineItemInfo info) throws  java.rmi.RemoteException;

   public void setSession (AEFSession session) throws  java.rmi.RemoteException;

   public AEFSession getSession() throws  java.rmi.RemoteException;
   
   public Identifier getIdentifier() throws java.rmi.RemoteException;

   public void setIdentifier(Identifier id) throws java.rmi.RemoteException;
}
