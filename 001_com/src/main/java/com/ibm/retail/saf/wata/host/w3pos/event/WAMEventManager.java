/*
 * Delivers queued events to browser JavaScript. dispatchEvent turns an EventMaker into the call
 * fireEvent('device', 'class', eval("expr")), escaping each string with quote, and runs it through
 * the page window that getWindow looks up once and caches. Only a true Boolean result counts as
 * delivered. A missing window or an inactive applet throws W3POSTerminalException, which ends
 * EventQueue's thread.
 */
package com.ibm.retail.saf.wata.host.w3pos.event;

import com.ibm.retail.saf.wata.host.w3pos.W3POSTerminalException;
import com.ibm.retail.saf.wata.util.LoggingInterface;
import com.ibm.retail.saf.wata.util.LoggingManager;

import java.applet.Applet;

import netscape.javascript.JSObject;

/**
 * <P>This class implements the methods required to call back into the Web Browser
 * Javascript space; in particular, the code in this class obtains a reference
 * into the Web Browser object space that is kept and used for later calls.
 */
public class WAMEventManager extends EventManager {
    /**
     * Cached page window, set by the first successful lookup and reused afterwards.
     */
    private JSObject window = null;
    protected LoggingInterface log = null;
    private Applet	host = null;
    
    public WAMEventManager( Applet host ) {
        this.host = host;
        setLoggingInterface( LoggingManager.getLoggingInterface( "WAMEventManager", this ) );
    }
    
    protected void setLoggingInterface( LoggingInterface log ) {
        this.log = log;
    }
    
    /**
     * A failed lookup leaves the cache null and throws, so the next call tries again; the applet
     * must still be active on every call, even when the window is cached.
     */
    private JSObject getWindow() throws W3POSTerminalException {
        if ( window == null) {
            try {
                // JSObject.getWindow(Applet) exists only inside a browser's Java plug-in.
                window = (JSObject) JSObject.class.getMethod( "getWindow", Applet.class ).invoke( null, host );
            } catch( Exception ex ) {}

            if ( window == null ) {
                throw new W3POSTerminalException( "Unable to obtain a reference to the LiveConnect window" );
            }
        }

        if ( host.isActive() ) {
        } else {
            throw new W3POSTerminalException( "Applet object is marked inactive" );
        }

        if ( log.isDebug() )
            log.debug( ":: getWindow() : JSObject window = " + window );

        return window;
    }

	private Object eval( String e ) throws W3POSTerminalException {
        if ( log.isDebug() )
            log.debug( ":: eval( e ) : e = " + e );

        return getWindow().eval( e );
    }

    /**
     * Builds the text name( params ); params go in as they stand, so string arguments must already
     * be quoted.
     */
    private Object evalFunction( String name, String params ) throws W3POSTerminalException {
        return eval( name + "( " + params + " ) " );
    }
    
    private Object evalFunction( String name, String p1, String p2 ) throws W3POSTerminalException {
        return evalFunction( name, p1 + ", " + p2 );
    }
    
    private Object evalFunction( String name, String p1, String p2, String p3 ) throws W3POSTerminalException {
        return evalFunction( name, p1 + ", " + p2 + ", " + p3 );
    }

    private static String quote( String s, char q ) {
        String v = String.valueOf( s );
        StringBuffer sb = new StringBuffer( v.length() + 2 ).append( q );
        for ( int i = 0; i < v.length(); i++ ) {
            char c = v.charAt( i );
            if ( c == '\\' || c == '\'' || c == '"' ) {
                sb.append( '\\' ).append( c );
            } else if ( c < 0x20 || c == 0x2028 || c == 0x2029 || c == '<' || c == '>' ) {
                String hex = Integer.toHexString( c );
                sb.append( "\\u" );
                for ( int j = hex.length(); j < 4; j++ )
                    sb.append( '0' );
                sb.append( hex );
            } else {
                sb.append( c );
            }
        }
        return sb.append( q ).toString();
    }

    public boolean dispatchEvent( EventMaker em ) throws W3POSTerminalException {


        // The eval text is double-quoted and wrapped in eval(...), so the page evaluates it before
        // passing the result to fireEvent.
        Object ret = evalFunction( "fireEvent", quote( em.getDeviceId(), '\'' ), quote( em.getEventClass(), '\'' ), "eval(" + quote( em.getEval(), '"' ) + ")" );

        if ( log.isDebug() )
            log.debug( ":: dispatchEvent( em ) :  evalFunction ret = " + ret );

        // A null result, for example when fireEvent returns nothing, counts as not dispatched, so
        // EventQueue gives back its working lock.
        if ( ret != null ) {
            Boolean retb = (Boolean) ret;
            if ( retb != null ) {
                if ( log.isDebug() )
                    log.debug( ":: dispatchEvent( em ) :  returning " + retb.booleanValue() );
                return retb.booleanValue();
            }
        }

        if ( log.isDebug() )
            log.debug( ":: dispatchEvent( em ) :  returning false" );
        return false;
    }
}
