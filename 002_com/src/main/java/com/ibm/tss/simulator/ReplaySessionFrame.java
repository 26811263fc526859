package com.ibm.tss.simulator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;

/**
 * Internal frame that replays a script of text commands against the POS application, one list row
 * per command, with run, step, rewind and stop controls and per-row breakpoints.
 */
public class ReplaySessionFrame extends SessionFrame implements ActionListener
{
   //swing components to display last two lines of display
   protected JTextField prompt1;
   protected JTextField prompt2;
   protected JTextField stateField;
   protected JTextField subStateField;
   //need this panel to layout display fields
   protected JPanel displayPanel;

   //list of commands to execute
   protected JScrollPane scrollPane;
   protected JList list;
   protected DefaultListModel listModel;

   // gui interface buttons
   protected JPanel buttonPanel;
   protected JButton playButton;
   protected JButton stepButton;
   protected JButton rewindButton;
   protected JButton stopButton;

   // current index in script
   protected int scriptIndex;

   // Player Thread
   protected Thread player;
   
   // popup menu
   protected JPopupMenu popupMenu;
   // items in the menu
   protected JMenuItem addBreakItem;
   protected JMenuItem deleteBreakItem;

   /** interval, in milliseconds, between issuing consecutive key sequences */
   protected int replaySleepInterval = 10;
   // replay mode 
   protected String replayMode = ReplayApplicationImpl.AUTOMATION_MODE;

   /**
    * constructor for ReplaySessionFrame
    */
   public ReplaySessionFrame(POSApplication app, String title)
   {
      // Resizable, closable and maximizable, but not iconifiable, because the four-argument parent
      // constructor is used.
      super(app, title, true, true, true);

      setSize(500, 500);

      //create main panel to add display components
      displayPanel = new JPanel();
      // Four rows in display order: prompt row 0, prompt row 1, state, sub-state.
      displayPanel.setLayout(new GridLayout(4, 1));
      //create text fields to display customer prompts
      prompt1 = new JTextField();
      prompt1.setBackground(Color.BLACK);
      prompt1.setForeground(Color.GREEN);
      prompt2 = new JTextField();
      prompt2.setBackground(Color.BLACK);
      prompt2.setForeground(Color.GREEN);
      //create text fields to display current package state and sub-state
      stateField = new JTextField();
      stateField.setBackground(Color.BLACK);
      stateField.setForeground(Color.WHITE);
      subStateField = new JTextField();
      subStateField.setBackground(Color.BLACK);
      subStateField.setForeground(Color.YELLOW);
      displayPanel.add(prompt1);
      displayPanel.add(prompt2);
      displayPanel.add(stateField);
      displayPanel.add(subStateField);

      // create a list of commands to display in a scrollable fields
      listModel = new DefaultListModel();
      list = new JList(listModel);
      //use custom render for list items
      list.setCellRenderer(new ScriptRenderer(this));
      scrollPane = new JScrollPane(list);

      // create button panel and add gui controls
      buttonPanel = new JPanel();
      // Buttons start disabled and are only enabled once loadScriptData has filled the list, so
      // Run or Step never act on an empty script.
      buttonPanel.setLayout(new GridLayout(1, 4));
      playButton = new JButton("Run"); //automatically process all the script commands
      stepButton = new JButton("Step"); //process current command then step to next
      rewindButton = new JButton("Rewind"); //rewind get ready to process first command
      stopButton = new JButton("Stop"); //stop processing 
      playButton.addActionListener(this);
      stepButton.addActionListener(this);
      rewindButton.addActionListener(this);
      stopButton.addActionListener(this);
      buttonPanel.add(playButton);
      buttonPanel.add(stepButton);
      buttonPanel.add(rewindButton);
      buttonPanel.add(stopButton);
      // disable some of the buttons so they aren't initially pressable
      playButton.setEnabled(false);
      stopButton.setEnabled(false);
      stepButton.setEnabled(false);
      rewindButton.setEnabled(false);

      // create popup menu for the script list
      popupMenu = new JPopupMenu();
      addBreakItem = new JMenuItem("add breakpoint");
      addBreakItem.addActionListener(this);
      deleteBreakItem = new JMenuItem("delete breakpoint");
      deleteBreakItem.addActionListener(this);
      popupMenu.add(addBreakItem);
      popupMenu.add(deleteBreakItem);
      // add listener for popup menus
      list.addMouseListener(new PopupListener(this));

      // add the various panels
      getContentPane().add(displayPanel, BorderLayout.NORTH);
      getContentPane().add(buttonPanel, BorderLayout.SOUTH);
      getContentPane().add(scrollPane, BorderLayout.CENTER);
   }

   /**
    * setReplayMode - set the replay mode
    * @param mode
    */
   public void setReplayMode(String mode)
   {
      replayMode = mode;
   }

   /**
    * setReplaySleepInterval - set the interval in milliseconds between consecutive replays
    * 
    * @param interval
    */
   public void setReplaySleepInterval(int interval)
   {
      replaySleepInterval = interval;
   }

   /**
    * displayLine - update the prompt fields on the top of the main frame
    *             - the frame has four fields:  two prompts, state and sub-state fields
    */
   public void displayLine(String msg, int row)
   {
      // Any row other than 0, including negative values or values above 1, is written to the
      // second prompt field.
      if (row == 0)
      {
         prompt1.setText(msg);
      }
      else
      {
         prompt2.setText(msg);
      }
   }

   /**
    * loadScriptData - load data into the script list
    */
   public void loadScriptData(Vector scriptData)
   {
      // rewind the script and reset data
      listModel.removeAllElements();
      // Every element must be a String; any other type throws ClassCastException part way through,
      // leaving the list partly filled.
      Iterator it = scriptData.iterator();
      while (it.hasNext())
      {
         String command = (String) it.next();
         listModel.addElement(new ScriptElement(command));
      }
      // reset the index to 0 and set the list selection
      scriptIndex = 0;
      // With an empty script, index 0 does not exist, so no row gets selected, yet Run, Step and
      // Rewind are still enabled.
      list.setSelectedIndex(0);
      list.ensureIndexIsVisible(0);

      // enable buttons for play, step, rewind
      playButton.setEnabled(true);
      stopButton.setEnabled(false);
      stepButton.setEnabled(true);
      rewindButton.setEnabled(true);

   }

   /**
    * postString - notification to post strings
    */
   public void postString(String s)
   {
      System.out.println("POSTSTRING FROM APP: " + s);
   }

   /**
    * postCommand - notification to post commands
    */
   public void postCommand(int cmd)
   {
      System.out.println("POSTCOMMAND FROM APP: " + cmd);
   }

   /**
    * Receipt data is ignored in replay mode.
    */
   public void receiptData(String data)
   {
      return;
   }

   /**
    * actionPerformed - event handler for button controls 
    */
   public void actionPerformed(ActionEvent e)
   {
      // The frame is the listener for both the buttons and the popup items, so the event source
      // decides the action.
      if (e.getSource() == playButton)
      {
         // play the script
         playScript();
      }
      else if (e.getSource() == stepButton)
      {
         // process the current command, then increment the index to the next command
         processNextCommand();
      }
      else if (e.getSource() == rewindButton)
      {
         // rewind the script
         rewindScript();
      }
      else if (e.getSource() == stopButton)
      {
         // interrupt the player
         if (player != null && player.isAlive())
         {
            // Stop only sets the interrupt flag. The player sees it only while sleeping between
            // commands, so a command already running finishes first.
            player.interrupt();
         }
      }
      else if (e.getSource() == addBreakItem)
      {
         // Breakpoints apply to the selected row. A right-click does not change the selection, so
         // the row must be selected first.
         ScriptElement se = (ScriptElement)list.getSelectedValue();
         if (se != null)
         {
            se.setBreakpoint(true);
         }
      }
      else if (e.getSource() == deleteBreakItem)
      {
         ScriptElement se = (ScriptElement)list.getSelectedValue();
         if (se != null)
         {
            se.setBreakpoint(false);
         }
      }

   }

   /**
    * Starts a replay thread unless one is still running. A finished Thread cannot be restarted, so
    * a new Player is created each time.
    */
   public void playScript()
   {
      if (player == null)
      {
         System.err.println("**** create a new player ****");
         player = new Player(this);
      }
      if (!player.isAlive())
      {
         System.err.println("**** not alive -- start a new player ****");
         player = new Player(this);
         player.start();
      }
      else
      {
         System.err.println("**** Player already active ****");
         try
         {
            // Gives a player that is just finishing a short chance to end, so a second Run press
            // can start a new one instead of being ignored.
            Thread.sleep(10);
         }
         catch(InterruptedException ignored)
         {
            ignored.printStackTrace();
         }
         if (!player.isAlive())
         {
            System.err.println("**** hmmm, really isn't alive -- start a new player ****");
            player = new Player(this);
            player.start();
         }
      }
   }

   /**
    * rewindScript - set the current index to 0
    * 
    */
   public void rewindScript()
   {
      scriptIndex = 0;

      // set the list selection
      list.setSelectedIndex(scriptIndex);
      list.ensureIndexIsVisible(scriptIndex);
   }

   /**
    * processNextCommand - process the script command specified by the current index
    *                    - increment the index and set the list selection
    *                    - return true if there are additional commands to process
    *                            false when the list of script commands is exhausted
    */
   protected boolean processNextCommand()
   {
      // Stepping past the end does nothing and returns false.
      boolean more = true;
      boolean processed = false;
      if (scriptIndex < listModel.size())
      {
         // Runs the command at the current index and then advances. With the default list
         // selection mode, selecting an index equal to the size selects nothing.
         processed = posapp.processScriptCommand(listModel.getElementAt(scriptIndex).toString());

         // increment the scriptIndex to the next position
         scriptIndex++;

         // set the list selection and make the selection visible
         list.setSelectedIndex(scriptIndex);
         list.ensureIndexIsVisible(scriptIndex);
      }

      // return whether or not more commands need to be processed
      return (scriptIndex < listModel.size()) && processed;
   }


   /**
    * Player - Process the script until the last command is reached or until the thread is interrupted
    *        - the after each command is processed, the thread will sleep unless it is the last command
    *        - set the playButton enable/disable status accordingly
    */
   static class Player extends Thread
   {
      /**
       * Runs commands until the end of the script, a failed command, a breakpoint or an interrupt.
       * It touches Swing components from its own thread.
       */
      private final ReplaySessionFrame frame;

      public Player(ReplaySessionFrame frame)
      {
         super("replay-player-thread-" + frame.posapp.getTerminalNumber());
         this.frame = frame;
      }
      
      public void run()
      {
         frame.playButton.setEnabled(false);
         frame.stepButton.setEnabled(false);
         frame.rewindButton.setEnabled(false);
         frame.stopButton.setEnabled(true);
   
         //play until you hit the last command or until you are interrupted
         boolean interrupted = false;
         // The first command runs without a breakpoint check, so a Run started on a breakpoint row
         // moves past it.
         boolean playMore = frame.processNextCommand();
         int index = 1;
         while (playMore && !interrupted)
         {
            ScriptElement element = (ScriptElement)frame.listModel.getElementAt(frame.scriptIndex);
            // Stops before running the breakpoint row, leaving scriptIndex on it so the next Run
            // or Step begins there. The index counts commands already run, including the first.
            if (element.isBreakpoint() && index > 0)
            {
               interrupted = true;
            }
            else
            {
               // if still playing sleep for some period of time
               playMore = frame.processNextCommand();
               index++;
               if (playMore)
               {
                  try
                  {
                     // Sleeps only between commands, and only when the interval is positive; with
                     // an interval of 0, Stop cannot interrupt the loop.
                     if(frame.replaySleepInterval > 0)
                     {
                        sleep(frame.replaySleepInterval);
                     }
                  }
                  catch(InterruptedException e)
                  {
                     interrupted = true;
                  }
               }
            }
         }
         // Play is enabled again however the loop ended, even when the script is exhausted.
         frame.playButton.setEnabled(true);
         frame.stepButton.setEnabled(true);
         frame.rewindButton.setEnabled(true);
         frame.stopButton.setEnabled(false);
      }
   }
   
   public void setState(String state)
   {
      stateField.setText(state);
   }

   public void setSubState(String state)
   {
      subStateField.setText(state);
   }

   static class PopupListener extends MouseAdapter
   {
      private final ReplaySessionFrame frame;
      
      PopupListener(ReplaySessionFrame frame)
      {
         this.frame = frame; 
      }
      
      public void mousePressed(MouseEvent e)
      {
         maybeShowPopup(e);
      }

      public void mouseReleased(MouseEvent e)
      {
         maybeShowPopup(e);
      }

      /**
       * Checked on both press and release because platforms differ in which event is the popup
       * trigger.
       */
      private void maybeShowPopup(MouseEvent e)
      {
         if (e.isPopupTrigger())
         {
            frame.popupMenu.show(e.getComponent(), e.getX(), e.getY());
         }
      }
   }   

   class ScriptElement
   {
      private String command;
      private boolean breakpoint;
      private boolean automationCmd;
      private boolean keySequence;
      
      public ScriptElement(String command)
      {
         this.command = command;
         // Type is decided once from the text. A "+Enter" command counts as automation even if it
         // also contains a key sequence.
         if (command.indexOf("+Enter") != -1)
         {
            automationCmd = true;
         }
         else if (command.indexOf("Key Sequence={") != -1)
         {
            keySequence = true;
         }
      }
      
      public void setBreakpoint(boolean value)
      {
         if (value)
         {
            breakpoint = true;
         }
         else
            breakpoint = false;
      }
      
      public boolean isBreakpoint()
      {
         return breakpoint;
      }
      
      public boolean isAutomationCommand()
      {
         return automationCmd;
      }
      
      public boolean isKeySequence()
      {
         return keySequence;
      }
      
      public String toString()
      {
         return command;
      }
   }
   
   static class ScriptRenderer extends JLabel implements ListCellRenderer
   {
      private final ReplaySessionFrame frame;
      
      public ScriptRenderer(ReplaySessionFrame frame)
      {
         this.frame = frame;
         setOpaque(true);
      }
      
      public Component getListCellRendererComponent(
                                                    JList list,
                                                    Object value,            // value to display
                                                    int index,               // cell index
                                                    boolean isSelected,      // is the cell selected
                                                    boolean cellHasFocus)    // the list and the cell have the focus
      {
         ScriptElement element = (ScriptElement)value;
         setText(element.toString());

         if (isSelected)
         {
            setBackground(Color.LIGHT_GRAY);
         }
         else
         {
            setBackground(Color.WHITE);
         }
         // set the forecolor based on whether or not the command is a key sequence
         // this is very crude at the moment -- probably should use regular expressions
         if (element.isBreakpoint())
         {
            setForeground(Color.RED);
         }
         else if(element.isAutomationCommand())
         {
            setForeground(Color.CYAN);
         }
         else if(element.isKeySequence())
         {
            setForeground(Color.GREEN);
         }
         else
         {
            setForeground(Color.BLACK);
         }
         return this;
      }
   }   
}
