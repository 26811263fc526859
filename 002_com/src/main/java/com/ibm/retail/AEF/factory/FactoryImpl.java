/*
 * Builds objects by reflection from an id, which is first looked up in the "classes" resource
 * bundle and otherwise used directly as a class name. getFactory, getPOSAutomationProvider and
 * getActionProcessor all go through getObject, which keeps one shared instance per id in the
 * Hashtable it is given. createObject instead builds a new object on every call, caching only the
 * public no-argument or single-String constructor for each id. replenishCache pre-builds "Item"
 * and "SalesTransaction" objects into lists held in cacheTable, and createObject(id) takes from
 * those lists under cacheLock before it falls back to createObjectImpl. All state is static and
 * the bundle is loaded lazily by whichever path runs first.
 */
package com.ibm.retail.AEF.factory;

import com.ibm.retail.AEF.automation.ActionProcessor;
import com.ibm.retail.AEF.automation.POSAutomationProvider;
import com.ibm.retail.si.util.AEFBundle;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.MissingResourceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FactoryImpl implements Factory
{

    private static Log log = LogFactory.getLog( FactoryImpl.class );

   /**
    * Retrieve the copyright string
    */
   static String copyright()
   {
      return("\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n");
   }

   /**
    * AEF resource bundle
    */
   protected static AEFBundle bundle = null;
   
   /**
    * The factory objects
    */
   public static Hashtable factories = new Hashtable();

   /**
    * Point of Sale (POS) automation provider objects
    */
   public static Hashtable automationProviders = new Hashtable();

   /**
    * Action processor objects
    */
   public static Hashtable actionProcessors = new Hashtable();
   
   /**
    * Constructor cache
    */
   public static Hashtable constructors = new Hashtable();

   /**
    * String parameter constructor cache
    */
   public static Hashtable stringParmConstructors = new Hashtable();

   /**
    * Null Constructor Parameters
    */
   public static Class[] parmTypes = new Class[]{};

   /**
    * String Constructor Parameters
    */
   public static Class[] stringParmTypes = new Class[]{ String.class };
   
   /**
    * Hashmap of caches keyed by class name
    */
   protected static HashMap cacheTable = null;

   /**
    * List of cached item objects
    */
   protected static List itemCache = null;
   
   /**
    * Desired size of item cache
    */
   protected static int ITEM_CACHE_SIZE = 10;
   
   /**
    * List of cached sales transaction objects
    */
   protected static List transactionCache = null;
   
   /**
    * Desired size of Sales Transaction cache
    */
   protected static int TRANSACTION_CACHE_SIZE = 10;
   
   /**
    * The lock object for the cache
    */
   protected static Object cacheLock = new Object();
   
   /**
    * Set if any caching of objects should occur
    */
   protected static boolean cacheEnabled = true;

   /**
    * Replenish caches up to their desired size
    */
   public static void replenishCache ()
   {
       // When caching is off nothing is built, and getCachedObject checks the same flag and
       // returns null, so createObject always falls back to createObjectImpl.
       if ( cacheEnabled == false )
       {
           return;
       }
       
       // The three containers are created on the first call and reused afterwards, so later calls
       // only top up the existing lists.
       if ( itemCache == null )
       {
           itemCache = new LinkedList();
       }
       
       if ( transactionCache == null )
       {
           transactionCache = new LinkedList();
       }
       
       if ( cacheTable == null )
       {
           cacheTable = new HashMap();
       }

       // Add to the item and transaction caches
       replenishLocalCache ( itemCache, ITEM_CACHE_SIZE, "Item" );
       // Each list is passed by reference and stored in cacheTable under the same name that
       // createObject is called with. Objects removed by getCachedObject therefore shrink
       // itemCache and transactionCache directly, and the next call here refills just that gap.
       replenishLocalCache ( transactionCache, TRANSACTION_CACHE_SIZE, "SalesTransaction" );
   }
   
   /**
    * Replenish a cache up to the desired size
    */
   protected static void replenishLocalCache ( Collection cache, int cacheSize, String className )
   {
       // The whole fill runs under cacheLock, and getCachedObject takes the same lock before
       // removing entries.
       synchronized ( cacheLock )
       {
           // A null argument gets a fresh list that can afterwards be reached only through
           // cacheTable, because the caller's reference is not updated.
           if ( cache == null )
           {
               cache = new LinkedList();
           }
           
           // numberToCache is the gap to the desired size. With cacheSize 10 and 7 entries left, 3
           // objects are created; a list already at or above size gives zero or less, so nothing
           // is built and the list is not re-registered below.
           int numberToCache = 0;
           
           // Add to the cache
           numberToCache = cacheSize - cache.size();
           Object obj;
           
           if ( numberToCache > 0 )
           {
               while ( numberToCache > 0 )
               {
                   try 
                   {
                       // createObjectImpl resolves the name through the bundle and reuses the
                       // constructor it cached for that name, so every pass after the first skips
                       // the class lookup.
                       obj = createObjectImpl ( className );
                       // If object was created, add it to the cache
                       if ( obj != null )
                       {
                           // A null result is not added but still uses up one of the numberToCache
                           // attempts.
                           cache.add ( obj );
                       }
                   } 
                   catch ( Exception e ) 
                   {
                       log.error ( "Exception occurred creating cache.", e );
                       // The first failure stops the fill and keeps whatever was built so far; the
                       // list is still registered in cacheTable below.
                       break;
                   }

                   numberToCache--;
               }
       
               // cacheTable can still be null when this protected method is called without
               // replenishCache having run first, so it is created here too.
               if ( cacheTable == null )
               {
                   cacheTable = new HashMap ();
               }
               
               // Put the cache in the cache table by name
               cacheTable.put ( className, cache );
           }
       }       
   }
   
   /**
    * Get the cached object
    */
   protected static Object getCachedObject ( String id )
   {
       // With caching off this returns null, which sends createObject straight to
       // createObjectImpl.
       if ( cacheEnabled == false )
       {
           return null;
       }

       Object obj = null;
       
       // Taking the same lock as replenishLocalCache means a removal never runs while a list is
       // being filled.
       synchronized ( cacheLock )
       {
       if ( cacheTable != null )
       {
        // The id must equal the name the list was filled under, for example "Item"; any other id
        // finds no list and yields null.
        List cache = (List) cacheTable.get ( id );
        if ( cache != null && cache.size() > 0 )
        {
            // Removing from the head hands objects out in the order they were built, and each
            // object is handed out only once.
            obj = cache.remove( 0 );
        }
       }
       }
        
       return obj;
   }
   
   /**
    * Retrieve a factory object from class
    */
   public static Factory getFactory(String id)
       throws AEFException
   {

       if ( log.isTraceEnabled() )
       {
           log.trace( "Get factory=" + id );
       }

       Factory fact = null;
       try
       {
           // Factories are shared, so every later call with this id gets the same instance back
           // from the factories table.
           fact = (Factory)getObject(id, factories);
       }
       catch (InstantiationException ie)
       {
           // InstantiationException and IllegalAccessException are only logged, so in those cases
           // the method returns null; the other three failures are rethrown as AEFException.
           log.error( "Error getting factory=" + id, ie );
       }
       catch (IllegalAccessException iae)
       {
           log.error( "Error getting factory=" + id, iae );
       }
       catch (InvocationTargetException ite)
       {
           log.error( "Error getting factory=" + id, ite );
           throw new AEFException(-185, -1889,
                                  "FactoryImpl.getFactory(" + id + ") : InvocationTargetException.", ite);
       }
       catch (ClassNotFoundException cnfe)
       {
           log.error( "Error getting factory=" + id, cnfe );
           throw new AEFException(-185, -1889,
                                  "FactoryImpl.getFactory(" + id + ") : ClassNotFoundException.", cnfe);
       }
       catch (NoSuchMethodException nsme)
       {
           log.error( "Error getting factory=" + id, nsme );
           throw new AEFException(-185, -1889,
                                  "FactoryImpl.getFactory(" + id + ") : Null argument constructor for class.", nsme);
       }
       return(fact);
   }
   
   /**
    * Retrieve a Point of Sale (POS) automation provider object from class
    */
   public static POSAutomationProvider getPOSAutomationProvider(String id)
       throws AEFException
   {

       if ( log.isTraceEnabled() )
       {
           log.trace( "Get automation provider=" + id );
       }

       POSAutomationProvider provider = null;

       try
       {
           provider = (POSAutomationProvider)getObject(id, automationProviders);
       }
       catch (InstantiationException ie)
       {
           log.error( "Error getting POSAutomationProvider=" + id, ie );
       }
       catch (IllegalAccessException iae)
       {
           log.error( "Error getting POSAutomationProvider=" + id, iae );
       }
       catch (InvocationTargetException ite)
       {
           log.error( "Error getting POSAutomationProvider=" + id, ite );
           throw new AEFException(-185, -1889,
                                  "FactoryImpl.getPOSAutomationProvider(" + id + ") : InvocationTargetException.", ite);
       }
       catch (ClassNotFoundException cnfe)
       {
           // Unlike getFactory, an unknown class here is only logged and yields null. Only
           // InvocationTargetException and NoSuchMethodException are rethrown.
           log.error( "Error getting POSAutomationProvider=" + id, cnfe );
       }
       catch (NoSuchMethodException nsme)
       {
           log.error( "Error getting POSAutomationProvider=" + id, nsme );
           throw new AEFException(-185, -1889,
                                  "FactoryImpl.getPOSAutomationProvider(" + id + ") : Null argument constructor for class.", nsme);
       }
       return(provider);
   }

  
   /**
    * Retrieve an action processor object from class
    */
   public static ActionProcessor getActionProcessor(String id)
       throws AEFException
   {
       if ( log.isTraceEnabled() )
       {
           log.trace( "Get action processor=" + id );
       }

       ActionProcessor processor = null;

       try
       {
           // Processors are shared per id in actionProcessors, just as factories are.
           processor = (ActionProcessor)getObject(id, actionProcessors);
       }
       catch (InstantiationException ie)
       {
           log.error( "Error getting ActionProcessor=" + id, ie );
       }
       catch (IllegalAccessException iae)
       {
           log.error( "Error getting ActionProcessor=" + id, iae );
       }
       catch (InvocationTargetException ite)
       {
           log.error( "Error getting ActionProcessor=" + id, ite );
           throw new AEFException(-185, -1889,
                                "FactoryImpl.getActionProcessor(" + id + ") : InvocationTargetException.", ite);
       }
       catch (ClassNotFoundException cnfe)
       {
           // As with automation providers, a missing class yields null rather than an exception.
           log.error( "Error getting ActionProcessor=" + id, cnfe );
       }
       catch (NoSuchMethodException nsme)
       {
           log.error( "Error getting ActionProcessor=" + id, nsme );
           throw new AEFException(-185, -1889,
                                "FactoryImpl.getActionProcessor(" + id + ") : Null argument constructor for class.", nsme);
       }
       return(processor);
   }

   /**
    * Retrieve an object from class
    */
   public static Object getObject(String id, Hashtable table)
         throws InstantiationException, IllegalAccessException, 
                InvocationTargetException, ClassNotFoundException, 
                NoSuchMethodException
   {
       if ( log.isTraceEnabled() )
       {
           log.trace( "Get object=" + id );
       }

       // The bundle is loaded on the first lookup from any creation path. If loading fails it
       // stays null and is tried again on the next call, and ids are meanwhile used as raw class
       // names.
       if ( bundle == null )
       {
           try
           {
               bundle = BundleFactory.getBundle("classes");
           }
           catch (com.ibm.retail.si.util.AEFException aefe)
           {
               log.error("Error: Unable to load properties file classes");
           }
       }
       Object obj = null;
       Constructor objConstructor = null;
       // Locking the table makes the lookup, class loading, construction and put a single step per
       // table, so two threads asking for the same id get the same instance. Different tables do
       // not block each other.
       synchronized (table)
       {
           // First try to get the object from the table, if it's not there, then get and table it
           obj = table.get(id);
           if (obj == null)
           {
               String className = id;
               try
               {
                   if ( bundle != null )
                   {
                        // The bundle maps an id to a class name. A missing key leaves className
                        // equal to the id, so a fully qualified class name also works as an id.
                        className = bundle.getString(id);
                   }
               }
               catch (MissingResourceException mre)
               {
                   // Just use the id instead
               }                
               Class objClass = Class.forName(className);
               // parmTypes is empty, so only a public no-argument constructor is accepted;
               // otherwise NoSuchMethodException propagates to the caller.
               objConstructor = objClass.getConstructor(parmTypes);
               if (objConstructor != null)
               {
                   obj = objConstructor.newInstance();
                   table.put(id, obj);
               }
           }
       }
       if ((obj == null) && (objConstructor != null))
       {
           obj = objConstructor.newInstance();
           table.put(id, obj);
       }
       // Exceptions from forName, getConstructor and newInstance pass out unchanged and leave
       // nothing stored for the id, so a later call tries again.
       return(obj);
   }
    
   /**
    * Returns an instance of the specified class
    *
    * @param id The name of the class to create an object from
    * 
    * @return The instance of the specified class
    * 
    * @exception AEFException
    */
   public static Object createObject(String id)
           throws AEFException
   {
       if ( log.isTraceEnabled() )
       {
           log.trace( "Create object=" + id );
       }

       // A pre-built object from the replenishCache lists is used when one exists for this id;
       // otherwise a new instance is constructed. Unlike getObject, each call therefore returns a
       // distinct object.
       Object obj = getCachedObject ( id );
       
       if ( obj == null )
       {           
           // Taking from the cache does not trigger a refill, so the lists drain until
           // replenishCache is called again.
           obj = createObjectImpl ( id );
       }
       
       return obj;
   }

   /**
    * Returns an instance of the specified class
    *
    * @param id The name of the class to create an object from
    * 
    * @return The instance of the class id
    * 
    * @exception AEFException
    */
   protected static Object createObjectImpl(String id)
           throws AEFException
   {
       if ( log.isTraceEnabled() )
       {
           log.trace( "CreateObjectImpl id=" + id );
       }

       // The bundle is lazily loaded here just as in getObject, because this method can run first,
       // for example during replenishCache.
       if ( bundle == null )
       {
           try
           {
               bundle = BundleFactory.getBundle("classes");
           }
           catch (com.ibm.retail.si.util.AEFException aefe)
           {
               log.error("Unable to load properties file classes");
           }
       }

       Object obj = null;
       Constructor objConstructor = null;

       // Only the Constructor is cached per id, not an instance. The lock covers just the cache
       // lookup and fill, and construction happens after the lock is released, so callers are not
       // held up by one another's constructors.
       synchronized (constructors)
       {
           // First try to get the constructor from the table, if it's not there, then get and add it
           objConstructor = (Constructor) constructors.get(id);
           if (objConstructor == null)
           {
               String className = id;
               try
               {
                   if ( bundle != null )
                   {
                        className = bundle.getString(id);
                   }
               }
               catch (MissingResourceException mre)
               {
                   // Just use the id instead
               }
               try
               {
                   Class objClass = Class.forName(className);
                   // Only a public no-argument constructor qualifies, the same rule getObject
                   // applies.
                   objConstructor = objClass.getConstructor(parmTypes);
                   if (objConstructor != null)
                   {
                       constructors.put(id, objConstructor);
                   }
               }
               catch (ClassNotFoundException cnfe)
               {
                  // Lookup failures are wrapped in AEFException with the same codes as the other
                  // paths. Nothing is cached for the id, so the next call repeats the lookup.
                  throw new AEFException(-185, -1889,
                                  "FactoryImp.createObject(" + id + ") ClassNotFoundException : " + cnfe.getMessage(), cnfe);
               }
               catch (NoSuchMethodException nsme)
               {
                  throw new AEFException(-185, -1889,
                                  "FactoryImp.createObject(" + id + ") NoSuchMethodException : " + nsme.getMessage(), nsme);
               }
           }
       }

       if (objConstructor != null)
       {
           try
           {
               // A fresh instance is built on every call; only the constructor is reused.
               obj = objConstructor.newInstance();
           }
           catch (InstantiationException ie)
           {
               throw new AEFException(-185, -1889,
                     "FactoryImp.createObject(" + id + ") InstantiationException : " + ie.getMessage(), ie);
           }
           catch (IllegalAccessException iae)
           {
               throw new AEFException(-185, -1889,
                     "FactoryImp.createObject(" + id + ") IllegalAccessException : " + iae.getMessage(), iae);
           }
           catch (InvocationTargetException ite)
           {
               // For this case the message carries the exception thrown by the constructor itself,
               // taken from getTargetException, rather than the wrapper's message.
               throw new AEFException(-185, -1889,
                     "FactoryImp.createObject(" + id + ") InvocationTargetException : " + ite.getTargetException(), ite);
           }
       }

       return obj;
   }

   /**
    * Returns an instance of the specified class
    *
    * @param id The name of the class to create an object from
    * @param stringParm a string parameter passed to the object
    * 
    * @return The instance of the class id
    * 
    * @exception AEFException
    */
   public static Object createObject(String id, String stringParm)
           throws AEFException
   {
       if ( log.isTraceEnabled() )
       {
           log.trace( "Create object id=" + id + " string parm=" + stringParm );
       }


      // This overload never consults getCachedObject, so even ids such as "Item" always get a
      // newly built object here.
      if ( bundle == null )
      {
          try
          {
              bundle = BundleFactory.getBundle("classes");
          }
          catch (com.ibm.retail.si.util.AEFException aefe)
          {
              log.error("Unable to load properties file classes");
          }
      }
      Object obj = null;
      Constructor objConstructor = null;
      // This path uses its own constructor cache, separate from constructors, because the same id
      // resolves to a different constructor here. A class that has both constructors can appear in
      // both tables.
      synchronized (stringParmConstructors)
      {
          // First try to get the constructor from the table, if it's not there, then get it and enter it
          objConstructor = (Constructor)stringParmConstructors.get(id);
          if (objConstructor == null)
          {
              String className = id;
              try
              {
                   if ( bundle != null )
                   {
                        className = bundle.getString(id);
                   }
              }
              catch (MissingResourceException mre)
              {
                  // Just use the id instead
              }
              try
              {
                  Class objClass = Class.forName(className);
                  // stringParmTypes asks for a public constructor taking exactly one String. A
                  // class without one fails with NoSuchMethodException, which is wrapped in
                  // AEFException.
                  objConstructor = objClass.getConstructor(stringParmTypes);
                  if (objConstructor != null)
                  {
                      stringParmConstructors.put(id, objConstructor);
                  }
              }
              catch (ClassNotFoundException cnfe)
              {
                  throw new AEFException(-185, -1889,
                                  "FactoryImp.createObject(" + id + ") ClassNotFoundException : " + cnfe.getMessage(), cnfe);
               }
               catch (NoSuchMethodException nsme)
               {
                  throw new AEFException(-185, -1889,
                                  "FactoryImp.createObject(" + id + ") NoSuchMethodException : " + nsme.getMessage(), nsme);
               }
           }
       }
       if (objConstructor != null)
       {
           try
           {
               // stringParm is passed through as the single constructor argument, whatever its
               // value.
               obj = objConstructor.newInstance(stringParm);
           }
           catch (InstantiationException ie)
           {
               throw new AEFException(-185, -1889,
                     "FactoryImp.createObject(" + id + ") InstantiationException : " + ie.getMessage(), ie);
           }
           catch (IllegalAccessException iae)
           {
               throw new AEFException(-185, -1889,
                     "FactoryImp.createObject(" + id + ") IllegalAccessException : " + iae.getMessage(), iae);
           }
           catch (InvocationTargetException ite)
           {
               throw new AEFException(-185, -1889,
                     "FactoryImp.createObject(" + id + ") InvocationTargetException : " + ite.getTargetException(), ite);
           }
       }
       // As in createObjectImpl, every failure is reported as AEFException, and a successful call
       // returns a new instance.
       return(obj);
   }

}
