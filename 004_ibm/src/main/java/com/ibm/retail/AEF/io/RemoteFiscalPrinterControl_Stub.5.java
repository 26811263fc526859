package com.ibm.retail.AEF.io;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteStub;

import jpos.JposException;

/**
 * Client-side RMI proxy for the remote fiscal printer control. Each method forwards one property
 * read or call to the server object and returns what the server sends back. The static flag picks
 * which of two wire protocols carries the call.
 */
public final class RemoteFiscalPrinterControl_Stub extends RemoteStub implements RemoteFiscalPrinterControl14, RemoteDeviceControl, Remote
{
    /**
     * When true, calls go through RemoteRef.invoke with a Method object and a per-method hash.
     * When false, they use the operation-number path (newCall, invoke, done), which relies on the
     * operation indexes and the interface hash matching the server side.
     */
    private static boolean	useNewInvoke;
	/**
	 * Each field's numeric suffix equals the operation number its method passes to newCall, for
	 * example 53 here and in getCapSetStoreFiscalID. Keep the two in step when adding or
	 * reordering methods. These fields are only read on the useNewInvoke path, so they must be set
	 * before that path is taken.
	 */
	private static Method $method_getCapSetStoreFiscalID_53;
	private static Method $method_getCapSetTrailer_54;
	private static Method $method_getCapSetVatTable_55;
	private static Method $method_getCapSlpEmptySensor_56;
	private static Method $method_getCapSlpFiscalDocument_57;
	private static Method $method_getCapSlpFullSlip_58;
	private static Method $method_getCapSlpNearEndSensor_59;
	private static Method $method_getCapSlpPresent_60;
	private static Method $method_getCapSlpValidation_61;
	private static Method $method_getCapSubAmountAdjustment_62;
	private static Method $method_getCapSubPercentAdjustment_63;
	private static Method $method_getCapSubtotal_64;
	private static Method $method_getCapTrainingMode_65;
	private static Method $method_getCapValidateJournal_66;
	private static Method $method_getCapXReport_67;
	private static Method $method_getCheckHealthText_68;
	private static Method $method_getCheckTotal_69;
	private static Method $method_getClaimed_70;
	private static Method $method_getCountryCode_71;
	private static Method $method_getCoverOpen_72;
	private static Method $method_getData_73;
	private static Method $method_getDate_74;
	private static Method $method_getDayOpened_75;
	private static Method $method_getDescriptionLength_76;
	private static Method $method_getDeviceEnabled_77;

	
	public boolean getCapSetStoreFiscalID() throws RemoteException, JposException
	{
	  try
	    {
	      if (useNewInvoke)
	        {
		  // The long is the RMI method hash. The server uses it to find the method to run, so it
		  // must match the server's view of this exact signature. A changed signature needs a new
		  // hash. The reply comes back boxed and is unboxed here.
		  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapSetStoreFiscalID_53, null, -117573281311209317L);
		  return result.booleanValue();
		}

	      // The operation number, 53, selects the method on the server. The constant long is the
	      // interface hash. Every method in this class passes the same value, and it must match
	      // what the server expects or the call is rejected.
	      RemoteCall	call	= ref.newCall(this, operations, 53, 1229751339119313513L);
	      // Sends the request and waits for the reply. Remote failures and declared exceptions
	      // thrown by the server come out of this call before any result is read.
	      ref.invoke(call);
	      boolean	result;

	      try
	        {
		  ObjectInput	input	= call.getInputStream();
		  // The read must match the primitive type the server writes. Reading the wrong width
		  // would misalign the stream and produce a wrong value or an unmarshal failure.
		  result = input.readBoolean();
		}
	      catch (IOException ioexception)
	        {
		  // Read failures are reported as UnmarshalException, a RemoteException, so they pass
		  // through the outer handler unwrapped.
		  throw new UnmarshalException("error unmarshalling return", ioexception);
		}
	      finally
	        {
		  // In finally, so the call is released whether or not the result could be read.
		  ref.done(call);
		}

	      return result;
	    }
	  catch (RuntimeException runtimeexception)
	    {
	      // Runtime exceptions are rethrown unchanged. This clause must stay first so the general
	      // Exception clause below does not wrap them.
	      throw runtimeexception;
	    }
	  catch (RemoteException remoteexception)
	    {
	      // Covers MarshalException and UnmarshalException raised in this method as well as
	      // transport errors. All of them reach the caller as declared.
	      throw remoteexception;
	    }
	  catch (JposException jposexception)
	    {
	      // Device errors reported by the server keep their type, so callers can inspect them as
	      // they would a local control.
	      throw jposexception;
	    }
	  catch (Exception exception)
	    {
	      // Any checked exception outside the throws clause is wrapped, because it cannot be
	      // rethrown as is. Keeping this clause last makes sure only undeclared types land here.
	      throw new UnexpectedException("undeclared checked exception", exception);
	    }
	}


	/**
	 * Same pattern as getCapSetStoreFiscalID, with operation 54 and its own method hash.
	 */
	public boolean getCapSetTrailer() throws RemoteException, JposException
	{
	  try
	    {
	      if (useNewInvoke)
	        {
		  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapSetTrailer_54, null, -9014332795409716257L);
		  return result.booleanValue();
		}

	      RemoteCall	call	= ref.newCall(this, operations, 54, 1229751339119313513L);
	      ref.invoke(call);
	      boolean	result;

	      try
	        {
		  ObjectInput	input	= call.getInputStream();
		  result = input.readBoolean();
		}
	      catch (IOException ioexception)
	        {
		  throw new UnmarshalException("error unmarshalling return", ioexception);
		}
	      finally
	        {
		  ref.done(call);
		}

	      return result;
	    }
	  catch (RuntimeException runtimeexception)
	    {
	      throw runtimeexception;
	    }
	  catch (RemoteException remoteexception)
	    {
	      throw remoteexception;
	    }
	  catch (JposException jposexception)
	    {
	      throw jposexception;
	    }
	  catch (Exception exception)
	    {
	      throw new UnexpectedException("undeclared checked exception", exception);
	    }
	}


		/**
		 * Operation 57 is declared here, ahead of 55 and 56. What ties a method to its server
		 * entry is the number, not the source order.
		 */
		public boolean getCapSlpFiscalDocument() throws RemoteException, JposException
          	{
          	  try
          	    {
          	      if (useNewInvoke)
          	        {
          		  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapSlpFiscalDocument_57, null, 8596955800304280674L);
          		  return result.booleanValue();
          		}

          	      RemoteCall	call	= ref.newCall(this, operations, 57, 1229751339119313513L);
          	      ref.invoke(call);
          	      boolean	result;

          	      try
          	        {
          		  ObjectInput	input	= call.getInputStream();
          		  result = input.readBoolean();
          		}
          	      catch (IOException ioexception)
          	        {
          		  throw new UnmarshalException("error unmarshalling return", ioexception);
          		}
          	      finally
          	        {
          		  ref.done(call);
          		}

          	      return result;
          	    }
          	  catch (RuntimeException runtimeexception)
          	    {
          	      throw runtimeexception;
          	    }
          	  catch (RemoteException remoteexception)
          	    {
          	      throw remoteexception;
          	    }
          	  catch (JposException jposexception)
          	    {
          	      throw jposexception;
          	    }
          	  catch (Exception exception)
          	    {
          	      throw new UnexpectedException("undeclared checked exception", exception);
          	    }
        	}
        	
		/**
		 * Operation 55. The method hash and operation number must both refer to getCapSetVatTable.
		 */
		public boolean getCapSetVatTable() throws RemoteException, JposException
          	{
          	  try
          	    {
          	      if (useNewInvoke)
          	        {
          		  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapSetVatTable_55, null, 3442381955039412163L);
          		  return result.booleanValue();
          		}

          	      RemoteCall	call	= ref.newCall(this, operations, 55, 1229751339119313513L);
          	      ref.invoke(call);
          	      boolean	result;

          	      try
          	        {
          		  ObjectInput	input	= call.getInputStream();
          		  result = input.readBoolean();
          		}
          	      catch (IOException ioexception)
          	        {
          		  throw new UnmarshalException("error unmarshalling return", ioexception);
          		}
          	      finally
          	        {
          		  ref.done(call);
          		}

          	      return result;
          	    }
          	  catch (RuntimeException runtimeexception)
          	    {
          	      throw runtimeexception;
          	    }
          	  catch (RemoteException remoteexception)
          	    {
          	      throw remoteexception;
          	    }
          	  catch (JposException jposexception)
          	    {
          	      throw jposexception;
          	    }
          	  catch (Exception exception)
          	    {
          	      throw new UnexpectedException("undeclared checked exception", exception);
          	    }
        	}
        	
        	/**
        	 * Operation 56, a boolean reply read with readBoolean.
        	 */
        	public boolean getCapSlpEmptySensor() throws RemoteException, JposException
          	{
          	  try
          	    {
          	      if (useNewInvoke)
          	        {
          		  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapSlpEmptySensor_56, null, 8103760026741343150L);
          		  return result.booleanValue();
          		}

          	      RemoteCall	call	= ref.newCall(this, operations, 56, 1229751339119313513L);
          	      ref.invoke(call);
          	      boolean	result;

          	      try
          	        {
          		  ObjectInput	input	= call.getInputStream();
          		  result = input.readBoolean();
          		}
          	      catch (IOException ioexception)
          	        {
          		  throw new UnmarshalException("error unmarshalling return", ioexception);
          		}
          	      finally
          	        {
          		  ref.done(call);
          		}

          	      return result;
          	    }
          	  catch (RuntimeException runtimeexception)
          	    {
          	      throw runtimeexception;
          	    }
          	  catch (RemoteException remoteexception)
          	    {
          	      throw remoteexception;
          	    }
          	  catch (JposException jposexception)
          	    {
          	      throw jposexception;
          	    }
          	  catch (Exception exception)
          	    {
          	      throw new UnexpectedException("undeclared checked exception", exception);
          	    }
			}

        	
	/**
	 * Operation 58, same boolean protocol as the other capability getters.
	 */
	public boolean getCapSlpFullSlip() throws RemoteException, JposException
		{
		  try
		    {
		      if (useNewInvoke)
		        {
			  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapSlpFullSlip_58, null, -9024654612283419995L);
			  return result.booleanValue();
			}

		      RemoteCall	call	= ref.newCall(this, operations, 58, 1229751339119313513L);
		      ref.invoke(call);
		      boolean	result;

		      try
		        {
			  ObjectInput	input	= call.getInputStream();
			  result = input.readBoolean();
			}
		      catch (IOException ioexception)
		        {
			  throw new UnmarshalException("error unmarshalling return", ioexception);
			}
		      finally
		        {
			  ref.done(call);
			}

		      return result;
		    }
		  catch (RuntimeException runtimeexception)
		    {
		      throw runtimeexception;
		    }
		  catch (RemoteException remoteexception)
		    {
		      throw remoteexception;
		    }
		  catch (JposException jposexception)
		    {
		      throw jposexception;
		    }
		  catch (Exception exception)
		    {
		      throw new UnexpectedException("undeclared checked exception", exception);
		    }
	}



	/**
	 * Operation 59.
	 */
	public boolean getCapSlpNearEndSensor() throws RemoteException, JposException
		{
		  try
		    {
		      if (useNewInvoke)
		        {
			  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapSlpNearEndSensor_59, null, 4166010269864307054L);
			  return result.booleanValue();
			}

		      RemoteCall	call	= ref.newCall(this, operations, 59, 1229751339119313513L);
		      ref.invoke(call);
		      boolean	result;

		      try
		        {
			  ObjectInput	input	= call.getInputStream();
			  result = input.readBoolean();
			}
		      catch (IOException ioexception)
		        {
			  throw new UnmarshalException("error unmarshalling return", ioexception);
			}
		      finally
		        {
			  ref.done(call);
			}

		      return result;
		    }
		  catch (RuntimeException runtimeexception)
		    {
		      throw runtimeexception;
		    }
		  catch (RemoteException remoteexception)
		    {
		      throw remoteexception;
		    }
		  catch (JposException jposexception)
		    {
		      throw jposexception;
		    }
		  catch (Exception exception)
		    {
		      throw new UnexpectedException("undeclared checked exception", exception);
		    }
	}
	
		/**
		 * Operation 60.
		 */
		public boolean getCapSlpPresent() throws RemoteException, JposException
		{
		  try
		    {
		      if (useNewInvoke)
		        {
			  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapSlpPresent_60, null, -2560374143283880011L);
			  return result.booleanValue();
			}

		      RemoteCall	call	= ref.newCall(this, operations, 60, 1229751339119313513L);
		      ref.invoke(call);
		      boolean	result;

		      try
		        {
			  ObjectInput	input	= call.getInputStream();
			  result = input.readBoolean();
			}
		      catch (IOException ioexception)
		        {
			  throw new UnmarshalException("error unmarshalling return", ioexception);
			}
		      finally
		        {
			  ref.done(call);
			}

		      return result;
		    }
		  catch (RuntimeException runtimeexception)
		    {
		      throw runtimeexception;
		    }
		  catch (RemoteException remoteexception)
		    {
		      throw remoteexception;
		    }
		  catch (JposException jposexception)
		    {
		      throw jposexception;
		    }
		  catch (Exception exception)
		    {
		      throw new UnexpectedException("undeclared checked exception", exception);
		    }
		}


		/**
		 * Operation 61.
		 */
		public boolean getCapSlpValidation() throws RemoteException, JposException
		{
		  try
		    {
		      if (useNewInvoke)
		        {
			  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapSlpValidation_61, null, -6116421292291042082L);
			  return result.booleanValue();
			}

		      RemoteCall	call	= ref.newCall(this, operations, 61, 1229751339119313513L);
		      ref.invoke(call);
		      boolean	result;

		      try
		        {
			  ObjectInput	input	= call.getInputStream();
			  result = input.readBoolean();
			}
		      catch (IOException ioexception)
		        {
			  throw new UnmarshalException("error unmarshalling return", ioexception);
			}
		      finally
		        {
			  ref.done(call);
			}

		      return result;
		    }
		  catch (RuntimeException runtimeexception)
		    {
		      throw runtimeexception;
		    }
		  catch (RemoteException remoteexception)
		    {
		      throw remoteexception;
		    }
		  catch (JposException jposexception)
		    {
		      throw jposexception;
		    }
		  catch (Exception exception)
		    {
		      throw new UnexpectedException("undeclared checked exception", exception);
		    }
		}


		/**
		 * Operation 62.
		 */
		public boolean getCapSubAmountAdjustment() throws RemoteException, JposException
		{
		  try
		    {
		      if (useNewInvoke)
		        {
			  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapSubAmountAdjustment_62, null, -4011427358193419714L);
			  return result.booleanValue();
			}

		      RemoteCall	call	= ref.newCall(this, operations, 62, 1229751339119313513L);
		      ref.invoke(call);
		      boolean	result;

		      try
		        {
			  ObjectInput	input	= call.getInputStream();
			  result = input.readBoolean();
			}
		      catch (IOException ioexception)
		        {
			  throw new UnmarshalException("error unmarshalling return", ioexception);
			}
		      finally
		        {
			  ref.done(call);
			}

		      return result;
		    }
		  catch (RuntimeException runtimeexception)
		    {
		      throw runtimeexception;
		    }
		  catch (RemoteException remoteexception)
		    {
		      throw remoteexception;
		    }
		  catch (JposException jposexception)
		    {
		      throw jposexception;
		    }
		  catch (Exception exception)
		    {
		      throw new UnexpectedException("undeclared checked exception", exception);
		    }
		}
		
				/**
				 * Operation 63.
				 */
				public boolean getCapSubPercentAdjustment() throws RemoteException, JposException
				{
				  try
				    {
				      if (useNewInvoke)
				        {
					  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapSubPercentAdjustment_63, null, 2948991120854986075L);
					  return result.booleanValue();
					}

				      RemoteCall	call	= ref.newCall(this, operations, 63, 1229751339119313513L);
				      ref.invoke(call);
				      boolean	result;

				      try
				        {
					  ObjectInput	input	= call.getInputStream();
					  result = input.readBoolean();
					}
				      catch (IOException ioexception)
				        {
					  throw new UnmarshalException("error unmarshalling return", ioexception);
					}
				      finally
				        {
					  ref.done(call);
					}

				      return result;
				    }
				  catch (RuntimeException runtimeexception)
				    {
				      throw runtimeexception;
				    }
				  catch (RemoteException remoteexception)
				    {
				      throw remoteexception;
				    }
				  catch (JposException jposexception)
				    {
				      throw jposexception;
				    }
				  catch (Exception exception)
				    {
				      throw new UnexpectedException("undeclared checked exception", exception);
				    }
				}
		
				/**
				 * Operation 64.
				 */
				public boolean getCapSubtotal() throws RemoteException, JposException
				{
				  try
				    {
				      if (useNewInvoke)
				        {
					  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapSubtotal_64, null, 4291863237101822857L);
					  return result.booleanValue();
					}

				      RemoteCall	call	= ref.newCall(this, operations, 64, 1229751339119313513L);
				      ref.invoke(call);
				      boolean	result;

				      try
				        {
					  ObjectInput	input	= call.getInputStream();
					  result = input.readBoolean();
					}
				      catch (IOException ioexception)
				        {
					  throw new UnmarshalException("error unmarshalling return", ioexception);
					}
				      finally
				        {
					  ref.done(call);
					}

				      return result;
				    }
				  catch (RuntimeException runtimeexception)
				    {
				      throw runtimeexception;
				    }
				  catch (RemoteException remoteexception)
				    {
				      throw remoteexception;
				    }
				  catch (JposException jposexception)
				    {
				      throw jposexception;
				    }
				  catch (Exception exception)
				    {
				      throw new UnexpectedException("undeclared checked exception", exception);
				    }
				}

	
				/**
				 * Operation 65.
				 */
				public boolean getCapTrainingMode() throws RemoteException, JposException
				{
				  try
				    {
				      if (useNewInvoke)
				        {
					  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapTrainingMode_65, null, -4109380057788402150L);
					  return result.booleanValue();
					}

				      RemoteCall	call	= ref.newCall(this, operations, 65, 1229751339119313513L);
				      ref.invoke(call);
				      boolean	result;

				      try
				        {
					  ObjectInput	input	= call.getInputStream();
					  result = input.readBoolean();
					}
				      catch (IOException ioexception)
				        {
					  throw new UnmarshalException("error unmarshalling return", ioexception);
					}
				      finally
				        {
					  ref.done(call);
					}

				      return result;
				    }
				  catch (RuntimeException runtimeexception)
				    {
				      throw runtimeexception;
				    }
				  catch (RemoteException remoteexception)
				    {
				      throw remoteexception;
				    }
				  catch (JposException jposexception)
				    {
				      throw jposexception;
				    }
				  catch (Exception exception)
				    {
				      throw new UnexpectedException("undeclared checked exception", exception);
				    }
				}
				
			/**
			 * Operation 66.
			 */
			public boolean getCapValidateJournal() throws RemoteException, JposException
			{
			  try
			    {
			      if (useNewInvoke)
			        {
				  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapValidateJournal_66, null, 178607809780091526L);
				  return result.booleanValue();
				}

			      RemoteCall	call	= ref.newCall(this, operations, 66, 1229751339119313513L);
			      ref.invoke(call);
			      boolean	result;

			      try
			        {
				  ObjectInput	input	= call.getInputStream();
				  result = input.readBoolean();
				}
			      catch (IOException ioexception)
			        {
				  throw new UnmarshalException("error unmarshalling return", ioexception);
				}
			      finally
			        {
				  ref.done(call);
				}

			      return result;
			    }
			  catch (RuntimeException runtimeexception)
			    {
			      throw runtimeexception;
			    }
			  catch (RemoteException remoteexception)
			    {
			      throw remoteexception;
			    }
			  catch (JposException jposexception)
			    {
			      throw jposexception;
			    }
			  catch (Exception exception)
			    {
			      throw new UnexpectedException("undeclared checked exception", exception);
			    }
			}
			
	/**
	 * Operation 67.
	 */
	public boolean getCapXReport() throws RemoteException, JposException
			{
			  try
			    {
			      if (useNewInvoke)
			        {
				  Boolean	result	= (Boolean) ref.invoke(this, $method_getCapXReport_67, null, -8935449877957267523L);
				  return result.booleanValue();
				}

			      RemoteCall	call	= ref.newCall(this, operations, 67, 1229751339119313513L);
			      ref.invoke(call);
			      boolean	result;

			      try
			        {
				  ObjectInput	input	= call.getInputStream();
				  result = input.readBoolean();
				}
			      catch (IOException ioexception)
			        {
				  throw new UnmarshalException("error unmarshalling return", ioexception);
				}
			      finally
			        {
				  ref.done(call);
				}

			      return result;
			    }
			  catch (RuntimeException runtimeexception)
			    {
			      throw runtimeexception;
			    }
			  catch (RemoteException remoteexception)
			    {
			      throw remoteexception;
			    }
			  catch (JposException jposexception)
			    {
			      throw jposexception;
			    }
			  catch (Exception exception)
			    {
			      throw new UnexpectedException("undeclared checked exception", exception);
			    }
			}

			
			
	/**
	 * Returns an object rather than a primitive, so the value may be null, and deserialising it
	 * can also fail on class lookup.
	 */
	public String getCheckHealthText() throws RemoteException, JposException
			{
			  try
			    {
			      if (useNewInvoke)
			        {
				  // The cast needs no unboxing here, so a null reply is passed straight to the
				  // caller.
				  return (String) ref.invoke(this, $method_getCheckHealthText_68, null, -1008507534864314892L);
				}

			      RemoteCall	call	= ref.newCall(this, operations, 68, 1229751339119313513L);
			      ref.invoke(call);
			      String	result;

			      try
			        {
				  ObjectInput	input	= call.getInputStream();
				  // Uses readObject, which unlike the primitive reads can throw
				  // ClassNotFoundException, handled below.
				  result = (String) input.readObject();
				}
			      catch (IOException ioexception)
			        {
				  throw new UnmarshalException("error unmarshalling return", ioexception);
				}
			      catch (ClassNotFoundException classnotfoundexception)
			        {
				  // Class lookup failures are reported like I/O failures, as an UnmarshalException
				  // wrapping the cause.
				  throw new UnmarshalException("error unmarshalling return", classnotfoundexception);
				}
			      finally
			        {
				  ref.done(call);
				}

			      return result;
			    }
			  catch (RuntimeException runtimeexception)
			    {
			      throw runtimeexception;
			    }
			  catch (RemoteException remoteexception)
			    {
			      throw remoteexception;
			    }
			  catch (JposException jposexception)
			    {
			      throw jposexception;
			    }
			  catch (Exception exception)
			    {
			      throw new UnexpectedException("undeclared checked exception", exception);
			    }
			}

			
	/**
	 * Operation 69, a boolean reply.
	 */
	public boolean getCheckTotal() throws RemoteException, JposException
			{
			  try
			    {
			      if (useNewInvoke)
			        {
				  Boolean	result	= (Boolean) ref.invoke(this, $method_getCheckTotal_69, null, -104522378277848935L);
				  return result.booleanValue();
				}

			      RemoteCall	call	= ref.newCall(this, operations, 69, 1229751339119313513L);
			      ref.invoke(call);
			      boolean	result;

			      try
			        {
				  ObjectInput	input	= call.getInputStream();
				  result = input.readBoolean();
				}
			      catch (IOException ioexception)
			        {
				  throw new UnmarshalException("error unmarshalling return", ioexception);
				}
			      finally
			        {
				  ref.done(call);
				}

			      return result;
			    }
			  catch (RuntimeException runtimeexception)
			    {
			      throw runtimeexception;
			    }
			  catch (RemoteException remoteexception)
			    {
			      throw remoteexception;
			    }
			  catch (JposException jposexception)
			    {
			      throw jposexception;
			    }
			  catch (Exception exception)
			    {
			      throw new UnexpectedException("undeclared checked exception", exception);
			    }
			}
			
	/**
	 * Operation 70, a boolean reply.
	 */
	public boolean getClaimed() throws RemoteException, JposException
			{
			  try
			    {
			      if (useNewInvoke)
			        {
				  Boolean	result	= (Boolean) ref.invoke(this, $method_getClaimed_70, null, 3830579513443942783L);
				  return result.booleanValue();
				}

			      RemoteCall	call	= ref.newCall(this, operations, 70, 1229751339119313513L);
			      ref.invoke(call);
			      boolean	result;

			      try
			        {
				  ObjectInput	input	= call.getInputStream();
				  result = input.readBoolean();
				}
			      catch (IOException ioexception)
			        {
				  throw new UnmarshalException("error unmarshalling return", ioexception);
				}
			      finally
			        {
				  ref.done(call);
				}

			      return result;
			    }
			  catch (RuntimeException runtimeexception)
			    {
			      throw runtimeexception;
			    }
			  catch (RemoteException remoteexception)
			    {
			      throw remoteexception;
			    }
			  catch (JposException jposexception)
			    {
			      throw jposexception;
			    }
			  catch (Exception exception)
			    {
			      throw new UnexpectedException("undeclared checked exception", exception);
			    }
			}

			
	/**
	 * Operation 71, an int reply. The wire format carries a 4-byte int, matched by readInt below.
	 */
	public int getCountryCode() throws RemoteException, JposException
			{
			  try
			    {
			      if (useNewInvoke)
			        {
				  // The reply arrives as an Integer and is unboxed to the primitive return type.
				  Integer	result	= (Integer) ref.invoke(this, $method_getCountryCode_71, null, 4373820135394523973L);
				  return result.intValue();
				}

			      RemoteCall	call	= ref.newCall(this, operations, 71, 1229751339119313513L);
			      ref.invoke(call);
			      int	result;

			      try
			        {
				  ObjectInput	input	= call.getInputStream();
				  result = input.readInt();
				}
			      catch (IOException ioexception)
			        {
				  throw new UnmarshalException("error unmarshalling return", ioexception);
				}
			      finally
			        {
				  ref.done(call);
				}

			      return result;
			    }
			  catch (RuntimeException runtimeexception)
			    {
			      throw runtimeexception;
			    }
			  catch (RemoteException remoteexception)
			    {
			      throw remoteexception;
			    }
			  catch (JposException jposexception)
			    {
			      throw jposexception;
			    }
			  catch (Exception exception)
			    {
			      throw new UnexpectedException("undeclared checked exception", exception);
			    }
			}

			
	/**
	 * Operation 72, a boolean reply.
	 */
	public boolean getCoverOpen() throws RemoteException, JposException
			{
			  try
			    {
			      if (useNewInvoke)
			        {
				  Boolean	result	= (Boolean) ref.invoke(this, $method_getCoverOpen_72, null, 2813011608737916020L);
				  return result.booleanValue();
				}

			      RemoteCall	call	= ref.newCall(this, operations, 72, 1229751339119313513L);
			      ref.invoke(call);
			      boolean	result;

			      try
			        {
				  ObjectInput	input	= call.getInputStream();
				  result = input.readBoolean();
				}
			      catch (IOException ioexception)
			        {
				  throw new UnmarshalException("error unmarshalling return", ioexception);
				}
			      finally
			        {
				  ref.done(call);
				}

			      return result;
			    }
			  catch (RuntimeException runtimeexception)
			    {
			      throw runtimeexception;
			    }
			  catch (RemoteException remoteexception)
			    {
			      throw remoteexception;
			    }
			  catch (JposException jposexception)
			    {
			      throw jposexception;
			    }
			  catch (Exception exception)
			    {
			      throw new UnexpectedException("undeclared checked exception", exception);
			    }
			}

			
	/**
	 * A void call with arguments. The arguments go out by serialization and no result is read
	 * back.
	 */
	public void getData(int dataItem, int optArgs[], String data[]) throws RemoteException, JposException
			{
			  try
			    {
			      if (useNewInvoke)
			        {
				  // Arguments are packed in signature order, with the int boxed because the array
				  // holds objects.
				  Object	args[] =
				    {
				      new Integer(dataItem), optArgs, data
				    };
				  ref.invoke(this, $method_getData_73, args, 3413749192110768525L);
				}
			  else
			    {
			      // On this path the arguments are written to the call's stream before invoke. The
			      // write order must match the order the server reads them: the int, then the int
			      // array, then the String array.
			      RemoteCall	call	= ref.newCall(this, operations, 73, 1229751339119313513L);
			      try
			        {
				  ObjectOutput	output	= call.getOutputStream();
				  output.writeInt(dataItem);
				  output.writeObject(optArgs);
				  output.writeObject(data);
				}
			      catch (IOException ioexception)
			        {
				  // Failures while writing the arguments become MarshalException, which the outer
				  // handler rethrows as a RemoteException.
				  throw new MarshalException("error marshalling arguments", ioexception);
				}
			      // The request goes out only after all arguments have been written.
			      ref.invoke(call);
			      // With no return value to read, the call is released right after invoke. If
			      // invoke throws, this line is not reached.
			      ref.done(call);
			    }
			  }
			  catch (RuntimeException runtimeexception)
			    {
			      throw runtimeexception;
			    }
			  catch (RemoteException remoteexception)
			    {
			      throw remoteexception;
			    }
			  catch (JposException jposexception)
			    {
			      throw jposexception;
			    }
			  catch (Exception exception)
			    {
			      throw new UnexpectedException("undeclared checked exception", exception);
			    }
			}

			
	/**
	 * A void call with a single String array argument, sent by serialization.
	 */
	public void getDate(String date[]) throws RemoteException, JposException
			{
			  try
			    {
			      if (useNewInvoke)
			        {
				  Object	args[] =
				    {
				      date
				    };
				  ref.invoke(this, $method_getDate_74, args, 1578668602397758200L);
				}
			      else
			        {
				  // Operation 74. The argument is written before invoke, mirroring getData.
				  RemoteCall	call	= ref.newCall(this, operations, 74, 1229751339119313513L);
				  try
				    {
				      ObjectOutput	output	= call.getOutputStream();
				      output.writeObject(date);
				    }
				  catch (IOException ioexception)
				    {
				      throw new MarshalException("error marshalling arguments", ioexception);
				    }
				  ref.invoke(call);
				  // With nothing to read back, done follows directly after a successful invoke.
				  ref.done(call);
				}
			    }
			  catch (RuntimeException runtimeexception)
			    {
			      throw runtimeexception;
			    }
			  catch (RemoteException remoteexception)
			    {
			      throw remoteexception;
			    }
			  catch (JposException jposexception)
			    {
			      throw jposexception;
			    }
			  catch (Exception exception)
			    {
			      throw new UnexpectedException("undeclared checked exception", exception);
			    }
			}

			
				/**
				 * Operation 75, a boolean reply.
				 */
				public boolean getDayOpened() throws RemoteException, JposException
				{
				  try
				    {
				      if (useNewInvoke)
				        {
					  Boolean	result	= (Boolean) ref.invoke(this, $method_getDayOpened_75, null, -7625046753421997337L);
					  return result.booleanValue();
					}

				      RemoteCall	call	= ref.newCall(this, operations, 75, 1229751339119313513L);
				      ref.invoke(call);
				      boolean	result;

				      try
				        {
					  ObjectInput	input	= call.getInputStream();
					  result = input.readBoolean();
					}
				      catch (IOException ioexception)
				        {
					  throw new UnmarshalException("error unmarshalling return", ioexception);
					}
				      finally
				        {
					  ref.done(call);
					}

				      return result;
				    }
				  catch (RuntimeException runtimeexception)
				    {
				      throw runtimeexception;
				    }
				  catch (RemoteException remoteexception)
				    {
				      throw remoteexception;
				    }
				  catch (JposException jposexception)
				    {
				      throw jposexception;
				    }
				  catch (Exception exception)
				    {
				      throw new UnexpectedException("undeclared checked exception", exception);
				    }
				}

			
	/**
	 * Operation 76, an int reply read with readInt on the operation-number path.
	 */
	public int getDescriptionLength() throws RemoteException, JposException
					{
					  try
					    {
					      if (useNewInvoke)
					        {
						  // The reply arrives as an Integer and is unboxed to the primitive return
						  // type.
						  Integer	result	= (Integer) ref.invoke(this, $method_getDescriptionLength_76, null, -5040662110416038219L);
						  return result.intValue();
						}

					      RemoteCall	call	= ref.newCall(this, operations, 76, 1229751339119313513L);
					      ref.invoke(call);
					      int	result;

					      try
					        {
						  ObjectInput	input	= call.getInputStream();
						  result = input.readInt();
						}
					      catch (IOException ioexception)
					        {
						  throw new UnmarshalException("error unmarshalling return", ioexception);
						}
					      finally
					        {
						  ref.done(call);
						}

					      return result;
					    }
					  catch (RuntimeException runtimeexception)
					    {
					      throw runtimeexception;
					    }
					  catch (RemoteException remoteexception)
					    {
					      throw remoteexception;
					    }
					  catch (JposException jposexception)
					    {
					      throw jposexception;
					    }
					  catch (Exception exception)
					    {
					      throw new UnexpectedException("undeclared checked exception", exception);
					    }
					}

		 			
	/**
	 * Operation 77, a boolean reply, using the same protocol choice and exception mapping as the
	 * other getters.
	 */
	public boolean getDeviceEnabled() throws RemoteException, JposException
					{
					  try
					    {
					      if (useNewInvoke)
					        {
						  Boolean	result	= (Boolean) ref.invoke(this, $method_getDeviceEnabled_77, null, 7884264897127946545L);
						  return result.booleanValue();
						}

					      RemoteCall	call	= ref.newCall(this, operations, 77, 1229751339119313513L);
					      ref.invoke(call);
					      boolean	result;

					      try
					        {
						  ObjectInput	input	= call.getInputStream();
						  result = input.readBoolean();
						}
					      catch (IOException ioexception)
					        {
						  throw new UnmarshalException("error unmarshalling return", ioexception);
						}
					      finally
					        {
						  ref.done(call);
						}

					      return result;
					    }
					  catch (RuntimeException runtimeexception)
					    {
					      throw runtimeexception;
					    }
					  catch (RemoteException remoteexception)
					    {
					      throw remoteexception;
					    }
					  catch (JposException jposexception)
					    {
					      throw jposexception;
					    }
					  catch (Exception exception)
					    {
					      throw new UnexpectedException("undeclared checked exception", exception);
					    }
					}
}
