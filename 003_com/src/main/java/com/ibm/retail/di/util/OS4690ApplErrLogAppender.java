package com.ibm.retail.di.util;

import com.ibm.OS4690.ControllerApplicationServices;
import com.ibm.mqe.MQeException;
import com.ibm.retail.RetailException;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

public class OS4690ApplErrLogAppender extends AppenderSkeleton {

private char msgGroup='Z'; //'Z' marks a message group that has not been configured
private ApplErrLogMsg lastMsg = null; //primitive means to detect repeated messages

public static Logger logger = Logger.getLogger(OS4690ApplErrLogAppender.class);

protected void append(LoggingEvent anEvent) {

  Level level = anEvent.getLevel();

  // Only ERROR and FATAL reach the application error log, however low the threshold is set.
  if (isAsSevereAsThreshold(level) && shouldLogLevel(level)) {
    //important to catch any errors here so that a bad log entry
    //does not prevent logging of other entries.
    try {
      char msgGroup=getMsgGroup();
      int msgNum=getMsgNum(anEvent);
      int severity=getSeverity(anEvent);
      int event=getEvent(anEvent);
      byte[] msgBytes = getMsgBytes(anEvent);
      ApplErrLogMsg msg = new ApplErrLogMsg(msgGroup,msgNum,severity,event,msgBytes);
      if (shouldLogMsg(msg)) {
        logMsg(msg);
      }
    } catch (Exception e) {
    }
  }

}

protected void logMsg(ApplErrLogMsg aMsg) throws Exception {
  ControllerApplicationServices.logError(aMsg.msgGroup,aMsg.msgNum,aMsg.severity,aMsg.event,aMsg.msgBytes);
}

protected boolean shouldLogMsg(ApplErrLogMsg aMsg) {
  // Only an identical message immediately following the last one is dropped; any different message
  // in between lets a repeat through.
  if (lastMsg != null && aMsg.equals(lastMsg)) return false;
  lastMsg = aMsg;
  return true;
}

protected boolean shouldLogLevel(Level aLevel) {
  if (aLevel.equals(Level.ERROR) ||
       aLevel.equals(Level.FATAL)) {
    return true;
  }
  return false;
}

public boolean requiresLayout() { return false; }
public void close() { }
public void activateOptions() {
  // 'Z' lies outside the valid range J to S, so it can only mean no group was configured, and the
  // default J is applied.
  if (getMsgGroup() == 'Z') {
    //if a message group hasn't been explicitly configured, set it to "J", which handles general apps
    setMsgGroup('J');
  }
}

public int getMsgNum(LoggingEvent anEvent) {
  return getSeverity(anEvent);
}

/**
 * Returns the message segment of the application error log entry.  For errors and
 * fatal errors this is a short source identifier (MQe code, exception class, or logger
 * name with line number); otherwise it is the rendered message.
 */
public byte[] getMsgBytes(LoggingEvent anEvent) {
  // Severity below 3 means ERROR (2) or FATAL (1); those entries carry a short source tag instead
  // of the message text.
  if (getSeverity(anEvent) < 3) {
    String loggerName=null;
    //Show message code in the message
    Throwable t=null;
    if (anEvent.getThrowableInformation() != null) {
      t=anEvent.getThrowableInformation().getThrowable();
    }
    if (t != null) {
      if (t instanceof com.ibm.mqe.MQeException) {
        com.ibm.mqe.MQeException mqeE = (com.ibm.mqe.MQeException)t;
        String msg="MQe:" + mqeE.code();
        return msg.getBytes();  //this is the only message we support
      }
      else if (!(t instanceof com.ibm.retail.RetailException)) {
        loggerName=t.getClass().getName();
      }
      else {
        String lineNum = anEvent.getLocationInformation().getLineNumber().trim();
        int len=lineNum.length();
        // Fits "Name:line" into ten characters: for line "123", avail is 10-3-1=6 and logger
        // a.b.LongLoggerName gives "LongLo:123".
        if (len < 10) {
          int avail = 10-len-1;
          String source=anEvent.getLoggerName();
          int idx=source.lastIndexOf(".");
          if (idx > -1) {
            source=source.substring(idx+1);
          }
          loggerName = source.substring(0,Math.min(avail,source.length())) + ":" + lineNum;
        }
      }
    }
    if (null == loggerName) {
      loggerName = anEvent.getLoggerName();
    }
    // Only the last dotted part is kept, so a class name like java.io.IOException becomes
    // "IOException".
    int idx=loggerName.lastIndexOf(".");
    if (idx > -1) {
      loggerName=loggerName.substring(idx+1);
    }
    return loggerName.getBytes();
  }
  else {
    return anEvent.getRenderedMessage().getBytes();
  }
}

public int getSeverity(LoggingEvent anEvent) {

  int level = anEvent.getLevel().toInt();

  switch (level) {
    case Level.DEBUG_INT: return 4;
    case Level.INFO_INT: return 3;
    case Level.ERROR_INT: return 2;
    case Level.FATAL_INT: return 1;
    default: return 5;
  }
}

public char getMsgGroup() { return msgGroup; }

protected void setMsgGroup(char anX) {
  setMsgGroup(anX + "");
}

public void setMsgGroup(String aGroup) {
  // Empty or blank input passes this check and then fails at charAt(0); the upper-casing lets
  // lowercase letters j to s through.
  if ((null == aGroup) || (aGroup.trim().length() > 1)) {
    throw new IllegalArgumentException("A message group must be a single letter between J and S.");
  }

  char groupChar = aGroup.toUpperCase().charAt(0);

  if ((groupChar < 'J') || (groupChar > 'S')) {
    throw new IllegalArgumentException("A message group must be a single letter between J and S.");
  }
  msgGroup = groupChar;
}

//Event number of the log entry; always 0
public int getEvent(LoggingEvent anEvent) {
  return 0;
}

public class ApplErrLogMsg {

public char msgGroup;
public int msgNum;
public int severity;
public int event;
public byte[] msgBytes;

public ApplErrLogMsg(char msgGroup,int msgNum, int severity, int event, byte[] msgBytes) {
  this.msgGroup=msgGroup;
  this.msgNum=msgNum;
  this.severity=severity;
  this.event=event;
  this.msgBytes=msgBytes;
}

/**
 * An overload, not an override of Object.equals; it is used only through shouldLogMsg with a
 * non-null argument.
 */
public boolean equals(ApplErrLogMsg aMsg) {
  boolean equal=true;
  equal = aMsg.msgGroup == msgGroup;
  equal = equal && aMsg.msgNum == msgNum;
  equal = equal && aMsg.severity == severity;
  equal = equal && aMsg.event == event;
  equal = equal && aMsg.msgBytes.length == msgBytes.length;
  for (int i=0;equal && i<this.msgBytes.length;i++) {
    equal = equal && aMsg.msgBytes[i] == msgBytes[i];
  }
  return equal;
}

}

public static void main(String[] args) throws Exception {
  logger.fatal("This is a fatal message.");
  logger.error("This is an error message.");
  logger.info("This is an info message.");
  logger.debug("This is a debug message.");
}

static Class class$(String className) {
  try {
    return Class.forName(className);
  } catch (ClassNotFoundException e) {
    throw new NoClassDefFoundError(e.getMessage());
  }
}

}
