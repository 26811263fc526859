package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.PropertySource;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Represents a command to executed on a remote system.
 */
public class ExecutionStep implements XMLFormattable
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    private static Log log = LogFactory.getLog(ExecutionStep.class);

    public static final int EXEC_CHAR_BUFFER_LIMIT = 256;

    private String executable = "";

    private String execType = "Normal";

    private String expectedRC = "";

    private String rcFile = "";

    private String failureLog = "";

    private List arguments = null;

    /**
     * @return location of executable
     */
    public String getExecutable()
    {
        return executable;
    }

    /**
     * Sets the name (and location) of the executable to be run on the remote
     * system.
     * 
     * @param exec executable
     */
    public void setExecutable(String exec)
    {
        if (exec == null)
        {
            throw new IllegalArgumentException("Executable cannot be null");
        }

        executable = exec;
    }

    /**
     * Sets the type of this execution step.
     * <p>
     * The allowed values are "Normal" to perform the action defined by this
     * ExecutionStep or "Reboot" 
     * <p>
     * The default is "Normal"
     */
    public void setExecType(String exType)
    {
        execType = exType;
    }

    /**
     * @return type of executable
     */
    public String getExecType()
    {
        return execType;
    }

    /**
     * @return expected return code from execution of executable
     */
    public String getExpectedRC()
    {
        return expectedRC;
    }

    /**
     * @param rCode expected return code of executable
     */
    public void setExpectedRC(String rCode)
    {
        if (rCode == null)
        {
            throw new IllegalArgumentException("Expected return code cannot be null");
        }

        expectedRC = rCode;
    }

    /**
     * @return return code file location
     */
    public String getRcFile()
    {
        return rcFile;
    }

    /**
     * @param rCodeFile location of return code file
     */
    public void setRcFile(String rCodeFile)
    {
        rcFile = rCodeFile;
    }

    /**
     * @return location of failure log
     */
    public String getFailureLog()
    {
        return failureLog;
    }

    /**
     * @param failureLog sets the location of the failure log
     */
    public void setFailureLog(String failureLog)
    {
        this.failureLog = failureLog;
    }

    /**
     * Adds an argument to the executable's execution statement.
     * 
     * @param argVal an argument value
     * @throws IOException if combined length of command and arguments is exceeds char buffer limit.
     */
    public void appendArgument(String argVal) throws IOException
    {
        if (argVal == null)
        {
            throw new IllegalArgumentException("Argument value cannot be null");
        }

        // Each argument is checked alone: executable length, one separating space, then the
        // argument, with earlier arguments not counted. With a 200-character executable, a
        // 55-character argument gives 256 and passes; 56 gives 257 and throws.
        if ((argVal.length() + executable.length() + 1) > EXEC_CHAR_BUFFER_LIMIT)
        {
            StringBuffer errorCommand = new StringBuffer();
            errorCommand.append(executable).append(" ").append(argVal);
            
            StringBuffer msg = new StringBuffer();
            msg.append("Command path too exceeds ").append(EXEC_CHAR_BUFFER_LIMIT);
            msg.append(" limit: ");
            msg.append(errorCommand.toString());
            
            throw new IOException(msg.toString());
        }

        // The list is created lazily. Every reader treats null as no arguments.
        if (arguments == null)
        {
            arguments = new LinkedList();
        }

        // Duplicate values are dropped, so the same argument can appear only once, at its first
        // position.
        if (arguments.contains(argVal) == false)
        {
            arguments.add(argVal);
        }
    }

    /**
     * Returns a string array representing the system command to be executed remotely.
     * <p>
     * The first element in the returned string array is the executable to be launched. Each
     * additional element is an argument to the executable.
     * 
     * @param propSource PropertySource used to format executable location and arguments
     * @return command array represents this ExecutionStep
     */
    public String[] getCommandArray(PropertySource propSource)
    {
        String retCommand[] = null;

        if (executable != null && "".equals(executable) == false)
        {
            // substitute in executable variables
            String formattedExecutable = StringUtils.substituteVariable(executable, propSource);

            if (log.isDebugEnabled())
            {
                log.debug("Formatted executable: " + formattedExecutable);
            }

            List retList = new LinkedList();

            // parse out any tokens (arguments) in the executable
            StringTokenizer cmdTokens = new StringTokenizer(formattedExecutable);
            String nextToken = null;

            while (cmdTokens.hasMoreTokens())
            {
                nextToken = cmdTokens.nextToken();

                if (log.isTraceEnabled())
                {
                    log.trace("Next executable token: " + nextToken);
                }

                retList.add(nextToken);
            }

            if (arguments != null)
            {
                // parse out arguments in an argument, if format properties
                StringTokenizer argTokens = null;
                String nextArg = null;
                String nextArgToken = null;

                // Locks the list itself, which excludes only other code that synchronizes on the
                // same list.
                synchronized (arguments)
                {
                    Iterator iter = arguments.iterator();

                    while (iter.hasNext())
                    {
                        nextArg = (String) iter.next();
                        nextArg = StringUtils.substituteVariable(nextArg, propSource);

                        if (log.isTraceEnabled())
                        {
                            log.trace("Formatted argument: " + nextArg);
                        }

                        argTokens = new StringTokenizer(nextArg);

                        if (log.isTraceEnabled())
                        {
                            log.trace("Arg token count: " + argTokens.countTokens());
                        }

                        while (argTokens.hasMoreTokens())
                        {
                            nextArgToken = argTokens.nextToken();

                            if (log.isTraceEnabled())
                            {
                                log.trace("Next argument token: " + nextArgToken);
                            }

                            retList.add(nextArgToken);
                        }
                    }
                }
            }

            retCommand = (String[]) retList.toArray(new String[0]);
        }

        else
        {
            if (log.isDebugEnabled())
            {
                log.debug("Command is null or empty");
            }

            retCommand = new String[0];
        }

        return (retCommand);
    }

    /**
     * @return an array of the arguments to the executable.
     */
    public String[] getArguments()
    {
        if (arguments == null)
        {
            return new String[0];
        }

        return (String[]) arguments.toArray(new String[0]);
    }

    public String toString()
    {
        return (this.toXML(0, "SoftwarePolicy"));
    }

    /**
     * A "Reboot" step emits only its attribute values. Any other execType yields Exec, which
     * always writes executable and expectedRC even when they are empty. Only executable, rcFile
     * and argument values pass through formatXMLString.
     */
    public String toXML(int numberOfTabs, String namespace)
    {
        String startNamespaceStr = new StringBuffer().append('<').append(namespace).append(':').toString();
        String endNamespaceStr = new StringBuffer().append("</").append(namespace).append(':').toString();

        StringBuffer retStr = new StringBuffer();
        
        StringUtils.appendChar(numberOfTabs, '\t', retStr);

        if ("Reboot".equals(execType))
        {
            retStr.append(startNamespaceStr).append("Reboot");
            
            if (expectedRC != null && "".equals(expectedRC) == false)
            {
                retStr.append(" expectedRC=\"").append(expectedRC).append('"');
            }
            if (rcFile != null && "".equals(rcFile) == false)
            {
                retStr.append(" rcFile=\"").append(StringUtils.formatXMLString(getRcFile())).append('"');
            }
            if (failureLog != null && "".equals(failureLog) == false)
            {
                retStr.append(" failureLog=\"").append(failureLog).append('"');
            }
            
            // no arguments so close the tag
            retStr.append("/>");
        }
        else
        {
            retStr.append(startNamespaceStr).append("Exec");
            
            retStr.append(" executable=").append("\"" + StringUtils.formatXMLString(getExecutable()) + "\"");
            
            retStr.append(" expectedRC=").append("\"" + getExpectedRC() + "\"");
            
            if (execType.length() > 0)
            {
                retStr.append(" execType=").append("\"" + execType + '"');
            }

            if (rcFile != null && rcFile.length() > 0)
            {
                retStr.append(" rcFile=").append("\"" + StringUtils.formatXMLString(getRcFile()) + '"');
            }

            if (failureLog != null && "".equals(failureLog) == false)
            {
                retStr.append(" failureLog=\"").append(failureLog).append('"');
            }
            
            if (arguments != null && arguments.size() > 0)
            {
                // With arguments, the tag stays open and each ExecArg goes on its own line, one
                // tab deeper. The closing tag follows the last ExecArg on the same line.
                retStr.append('>');

                String arg = null;

                synchronized (arguments)
                {
                    Iterator iter = arguments.iterator();

                    while (iter.hasNext())
                    {
                        arg = (String) iter.next();

                        // append ExecArgs
                        retStr.append('\n');
                        StringUtils.appendChar(numberOfTabs + 1, '\t', retStr);
                        retStr.append(startNamespaceStr).append("ExecArg value=\"");
                        retStr.append(StringUtils.formatXMLString(arg)).append("\"/>");
                    }
                }
                
                // close Exec tag
                retStr.append(endNamespaceStr).append("Exec>");
            }
            else
            {
                // no arguments so close the tag
                retStr.append("/>");
            }
        }
        
        return (retStr.toString());
    }

    /**
     * Arguments are compared in order through getArguments, so a null list equals an empty one.
     * execType is compared without a null guard.
     */
    public boolean equals(Object o)
    {
        if (o == null || o instanceof ExecutionStep == false)
        {
            return false;
        }

        ExecutionStep other = (ExecutionStep) o;

        boolean rc = (getExecutable() == null ? other.getExecutable() == null : getExecutable().equals(
                other.getExecutable()))
                && (getExpectedRC() == null ? other.getExpectedRC() == null : getExpectedRC().equals(
                        other.getExpectedRC())) && getExecType().equals(other.getExecType())
                && (getFailureLog() == null ? other.getFailureLog() == null : getFailureLog().equals(
                        other.getFailureLog()))
                && (getRcFile() == null ? other.getRcFile() == null : getRcFile().equals(other.getRcFile()));

        if (rc)
        {
            rc = Arrays.equals(getArguments(), other.getArguments());
        }

        return (rc);
    }

    /**
     * Uses the same fields as equals, with argument order mattering, so equal steps hash alike.
     */
    public int hashCode()
    {
        int hash = 1;

        hash = (hash * 37) + (executable == null ? 0 : executable.hashCode());
        hash = (hash * 37) + (execType == null ? 0 : execType.hashCode());
        hash = (hash * 37) + (expectedRC == null ? 0 : expectedRC.hashCode());
        hash = (hash * 37) + (failureLog == null ? 0 : failureLog.hashCode());
        hash = (hash * 37) + (rcFile == null ? 0 : rcFile.hashCode());

        String args[] = getArguments();
        for (int i = 0; i < args.length; i++)
        {
            hash = (hash * 37) + (args[i] == null ? 0 : args[i].hashCode());
        }

        return (hash);
    }
}
