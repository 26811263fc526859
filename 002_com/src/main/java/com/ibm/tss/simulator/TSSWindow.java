/*
 * Builds the simulator's main window: a split pane with a list of terminal numbers on the left and
 * a desktop of session frames on the right. addSession registers each TerminalSessionImpl in
 * sessionMap under its terminal number string and adds that same string to the list, so a list
 * value can be looked up directly. Double-clicking a list entry puts that session's view on the
 * desktop. The File menu actions work on the applications behind every selected entry, loading one
 * chosen script file into each or starting their scripts. Exit and the window close box both ask
 * for confirmation before ending the JVM.
 */
package com.ibm.tss.simulator;

import com.ibm.retail.AEF.util.AEFUtilities;
import com.ibm.tss.OS4690.TerminalSessionImpl;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class TSSWindow extends JFrame implements ActionListener, ListSelectionListener
{
  /**
   * Same object as this; the static nested classes reach it through their window field and use it
   * as the parent of their dialogs.
   */
  protected JFrame _this;

  protected JSplitPane splitPane;
  protected JDesktopPane sessionDesktop;

  //swing components to menu bar
  protected JMenuBar menuBar;
  protected JMenu fileMenu;
  protected AbstractAction exitAction;
  protected AbstractAction loadScriptAction;
  protected AbstractAction startScriptAction;

  //list
  protected JScrollPane sessionList;
  protected JList list;
  protected DefaultListModel listModel;
  /**
   * Keys are String.valueOf of a terminal number, exactly the strings held in listModel.
   */
  protected HashMap sessionMap;

  /**
   * Creates the simulator main window; its title shows the node name.
   * 
   * @param title - not used
   */
  public TSSWindow(String title)
  {
    //call parent constructor
    super("POS Simulator - Node: " + AEFUtilities.getNodeName());
    // set WindowConstant to do nothing so we can pop up confirm window when closing
    //  see WindowListener below
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    setSize(800, 600);
    
    sessionMap = new HashMap();
    
    // layout the main frame
    _this = this;
    // Needed because the default close operation does nothing; without this adapter the close box
    // would never end the simulator.
    addWindowListener(new TSSWindowAdapter(this));
    getContentPane().setLayout(new BorderLayout());

    // create the menu bar for the main window and add menu actions
    createMenu();

    // create the list of sessions and set up listeners
    createSessionList();
    
    
    // set up split pane
    sessionDesktop = new JDesktopPane();
    splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, sessionList, sessionDesktop);
    splitPane.setDividerLocation(200);
    // Replaces the BorderLayout content pane set up earlier, so the split pane fills the whole
    // frame.
    setContentPane(splitPane);
  }
  
  public void createSessionList()
  {
    listModel = new DefaultListModel();
    list = new JList(listModel);
    // Multiple selection lets the load and start menu actions apply to several terminals in one
    // pass.
    list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    list.addListSelectionListener(this);
    list.addMouseListener(new TSSMouseAdapter(this));
    sessionList = new JScrollPane(list);
  }
  public void createMenu()
  {

    menuBar = new JMenuBar();
    //the file menu
    fileMenu = new JMenu("File");
    fileMenu.setEnabled(true);

    exitAction = new ExitAction(this);
    loadScriptAction = new LoadScriptAction(this);
    startScriptAction = new StartScriptAction(this);

    fileMenu.add(loadScriptAction);
    fileMenu.add(startScriptAction);
    fileMenu.add(exitAction);

    setJMenuBar(menuBar);
    menuBar.add(fileMenu);
  }

  public void addMessage(String msg)
  {
    listModel.addElement(msg);
  }

  /**
   * Maps each selected list string through sessionMap. Strings with no session are skipped, so
   * with nothing selected the result is empty and the menu actions do nothing. A session whose
   * application is null still adds a null entry, which is why callers check each element.
   */
  public Vector getSelectedApplications()
  {
    Vector apps = new Vector();
    POSApplication theApp = null;
    TerminalSessionImpl theSession = null;
    //get list of objects corresponding to selected items
    Object[] termNums = list.getSelectedValues();
    for (int i = 0; i < termNums.length; ++i)
    {
      theSession = (TerminalSessionImpl)sessionMap.get(termNums[i].toString());
      if (theSession != null)
      {
        theApp = theSession.getApplication();
        apps.add(theApp);
      }
    }
    return apps;
  }
  public void addSession(TerminalSessionImpl session)
  {
    // The map key and the list entry are built the same way. Adding the same terminal number twice
    // replaces the map entry but shows the number twice in the list.
    sessionMap.put(String.valueOf(session.getTerminalNumber()), session);
    listModel.addElement(String.valueOf(session.getTerminalNumber()));
  }
  
  public void showSessionGUI(String termNum)
  {
    TerminalSessionImpl session = null;

    // A null or unknown terminal number, or a session without an application, leaves the desktop
    // unchanged.
    if (termNum != null)
    {
      session = (TerminalSessionImpl)sessionMap.get(termNum);
      if (session != null)
      {
        POSApplication app = session.getApplication();
        if (app != null)
        {
          SessionFrame gui = app.getView();
          sessionDesktop.add(gui);
          gui.setVisible(true);
          // Selecting and raising the frame brings an already-open session forward instead of
          // leaving it hidden behind others.
          sessionDesktop.setSelectedFrame(gui);
          sessionDesktop.moveToFront(gui);
        }
      }
    }

  }

  public void actionPerformed(ActionEvent e)
  {
    //exit menu item selected, popup dialog
    int option = JOptionPane.showConfirmDialog(_this, "End the simulator?");
    if (option == JOptionPane.OK_OPTION)
    {
      System.exit(0);
    }
  }

  public void valueChanged(ListSelectionEvent e)
  {
    if(!e.getValueIsAdjusting())
    {
    }
  }
  
  static class TSSWindowAdapter extends WindowAdapter
  {
    private final TSSWindow window;
    
    public TSSWindowAdapter(TSSWindow window)
    {
      this.window = window;
    }
    
    public void windowClosing(WindowEvent e)
    {
      int option = JOptionPane.showConfirmDialog(window._this, "End the simulator?");
      if (option == JOptionPane.OK_OPTION)
      {
        window.dispose();
        System.exit(0);
      }
    }
  }

  static class TSSMouseAdapter extends MouseAdapter
  {
    private final TSSWindow window;

    public TSSMouseAdapter(TSSWindow window)
    {
      this.window = window;
    }

    public void mouseClicked(MouseEvent e)
    {
      if (e.getClickCount() == 2)
      {
        // JList.getSelectedValue returns the first selected value, so with several rows selected
        // the lowest-index terminal opens, not necessarily the one clicked.
        window.showSessionGUI((String)window.list.getSelectedValue());
      }
      super.mouseClicked(e);
    }
  }

  static class ExitAction extends AbstractAction
  {
    private final TSSWindow window;
    
    public ExitAction(TSSWindow window)
    {
      super("Exit");
      this.window = window;
    }
    
    public void actionPerformed(ActionEvent e)
    {
      int option = JOptionPane.showConfirmDialog(window._this, "End the simulator?");
      if (option == JOptionPane.OK_OPTION)
      {
        window.dispose();
        System.exit(0);
      }
    }
  }

  static class LoadScriptAction extends AbstractAction
  {
    private final TSSWindow window;
    
    public LoadScriptAction(TSSWindow window)
    {
      super("Load script file...");
      this.window = window;
    }
    
    public void actionPerformed(ActionEvent e)
    {
      FileDialog fileDialog = new FileDialog(window._this, "Select Script File");
      // FileDialog is modal, so this call blocks until the user picks a file or cancels.
      fileDialog.show();
      
      String fname = fileDialog.getFile();
      String dir = fileDialog.getDirectory();
      // if the user cancel's the file dialog, then null will be returned
      if (fname != null)
      {
        // Selection is read after the dialog closes, so it reflects the list at that moment.
        Vector selectedApps = window.getSelectedApplications();
        for (Iterator it = selectedApps.iterator(); it.hasNext();)
        {
          POSApplication theApp = (POSApplication)it.next();
          if (theApp != null)
          {
            // Every selected application loads the same file, built by joining the dialog's
            // directory and file name.
            theApp.loadScript(dir + fname);
          }
        }
      }

      // it may not be necessary to dispose the dialog, but since 'show' is 
      // deprecated, we should call dispose
      fileDialog.dispose();
    }
  }
  
  static class StartScriptAction extends AbstractAction
  {
    private final TSSWindow window;
    
    public StartScriptAction(TSSWindow window)
    {
      super("Start scripts");
      this.window = window;
    }
    
    public void actionPerformed(ActionEvent e)
    {
      //for all selected sessions, start the script at that session
      Vector selectedApps = window.getSelectedApplications();
      // Scripts are started one application after another, in the order of the selected list
      // entries.
      for (Iterator it = selectedApps.iterator(); it.hasNext();)
      {
        POSApplication theApp = (POSApplication)it.next();
        if (theApp != null)
        {
          theApp.startScript();
        }
      }
    }
  }
}
