/*
 * Routes each entry name to one of several TOFOutput targets through an ordered list of filters,
 * with the first filter that accepts a name deciding the target. Each filter maps to its output in
 * filter2output, and a logical name such as "boot" or "user" maps to the same output for direct
 * lookup. Callers register outputs with addOutput, route names with getOutput(String), find an
 * existing output by destination file with getOutput(File), and finish with closeStreams.
 */
package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class TOFOutputSelector
{
	public static class AnyFileFilter implements FileFilter
	{
		public boolean canHandle(String filename)
		{
			return true;
		}
	}

	/**
	 * Accepts a name only if the class path finds it as a resource; a lookup IOException counts as
	 * a rejection.
	 */
	public static class ClassPathFileFilter implements FileFilter
	{
		private ClassPath classpath;

		public
		ClassPathFileFilter(ClassPath classpath)
		{
			this.classpath = classpath;
		}

		public boolean canHandle(String filename)
		{
			try
			{
				return (classpath.getResource(filename) != null);
			}
			catch(IOException ioe)
			{
				return false;
			}
		}
	}

	public interface FileFilter
	{
		public boolean canHandle(String filename);
	}


	private Hashtable filter2output;
	private Hashtable logicalName2output;
	private Vector outFilters;

	public TOFOutputSelector()
	{
		filter2output = new Hashtable();
		logicalName2output = new Hashtable();
		this.outFilters = new Vector();
	}

	public void addOutput(String logicalName, FileFilter filter, TOFOutput output)
	{
		// Appending keeps registration order as matching order.
		addOutput(logicalName, filter, output, outFilters.size());
	}

	public void addOutput(String logicalName, FileFilter filter, TOFOutput output, int where)
	{
		// Inserting at where lets a caller give a filter priority over those already added.
		outFilters.insertElementAt(filter, where);
		filter2output.put(filter, output);
		logicalName2output.put(logicalName, output);
	}

	public TOFOutput getOutput(String filename)
	{
		TOFOutput output = null;
		// Returns null if no filter accepts the name.
		for(int i = 0; i < outFilters.size(); i++)
		{
			final FileFilter filter = (FileFilter) outFilters.elementAt(i);
			if(filter.canHandle(filename))
			{
				output = (TOFOutput) filter2output.get(filter);
				break;
			}
		}
		return output;
	}

	public TOFOutput getOutputByLogicalName(String logicalName)
	{
		return (TOFOutput) logicalName2output.get(logicalName);
	}

	/**
	 * If nothing matches, this returns null.
	 */
	public TOFOutput getOutput(File out)
	{
		TOFOutput output = null;
		for(Enumeration outs = filter2output.elements(); outs.hasMoreElements(); )
		{
			final TOFOutput candidate = (TOFOutput) outs.nextElement();
			// Outputs whose getFile returns null, as the null and file outputs do, never match
			// here.
			if(out.equals(candidate.getFile()))
			{
				output = candidate;
				break;
			}
		}
		return output;
	}

	public void closeStreams()
	throws IOException
	{
		// Closes every output registered under a filter; outputs reachable only by logical name
		// are not in this table.
		for(Enumeration outs = filter2output.elements(); outs.hasMoreElements(); )
		{
			((TOFOutput) outs.nextElement()).close();
		}
	}
}
