/*
 * Pairs list items with optional per-item actions so a list's setFValue can replace both at once.
 * Vector constructors copy the elements into new arrays, while array constructors keep the
 * caller's arrays.
 */
package com.ibm.OS4690.ui;

import java.util.Vector;

public class FValueDataAction
{
	private Object[] data;
	private FAction[] actions;

	public FValueDataAction( Vector data )
	{
		this( data, null );
	}

	public FValueDataAction( Vector data, Vector actions )
	{			
		// A null Vector leaves the matching field null.
		if ( data != null )
		{
			this.data = new Object[ data.size() ];
			data.copyInto( this.data );
		}
		if ( actions != null )
		{
			this.actions = new FAction[ actions.size() ];
			actions.copyInto( this.actions );
		}								
	}

	public FValueDataAction( Object[] data )
	{
		this( data, null );
	}

	public FValueDataAction( Object[] data, FAction[] actions )
	{		
		this.data = data;
		this.actions = actions;		
	}
	
	public Object[] getData()
	{
		return data;
	}
	
	public FAction[] getActions()
	{
		return actions;
	}
}
