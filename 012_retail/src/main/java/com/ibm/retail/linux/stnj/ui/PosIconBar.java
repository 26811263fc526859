/*
 * Shows a row of status icons for a POS keyboard, three line displays and the remote server
 * connection, each drawn as one of two images with a translucency level. The constructor builds
 * the icons and registers a listener on the connection manager, so server state changes reach the
 * server icon on the event dispatch thread. The keyboard and line display icons change only when
 * other code calls their setters. Each setter swaps the image and sets a tooltip from a resource
 * key built from the device name and its state.
 */
package com.ibm.retail.linux.stnj.ui;

import com.ibm.retail.linux.stnj.ResourceBundleManager;
import com.ibm.retail.linux.stnj.SetTerminalName;
import com.ibm.retail.linux.stnj.jpos.PosKeyboardManager;
import com.ibm.retail.linux.stnj.net.IRESDConnectionManager;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Displays the online status of POS related jpos devices using small icons.
 */
public class PosIconBar extends JPanel
{
    private static final Log LOG = LogFactory.getLog(PosIconBar.class);
    
    private PosIconLabel posKeyboardlbl;
    private PosIconLabel lineDisplay1lbl;
    private PosIconLabel lineDisplay2lbl;
    private PosIconLabel lineDisplay3lbl;
    private PosIconLabel serverlbl;
    /**
     * Maps the logical names LineDisplay1 to LineDisplay3 to their labels, so setLineDisplayOnline
     * can find a label by the name a caller passes.
     */
    private HashMap lineDisplayLbls;

    public PosIconBar()
    {
        setLayout(new BorderLayout ());
        setBackground(LookAndFeelConstants.BACKGROUND_COLOR);

        lineDisplayLbls = new HashMap<String, PosIconLabel>(3);
         
        JPanel pos = new JPanel(true);
        pos.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 5)); // no horizontal gap, 5 pixel vertical gap.
        pos.setBackground(getBackground());
         
        // Icons are found on the classpath through the system class loader; each pair gives the
        // off and on image for one kind of device.
        URL imgUrl = ClassLoader.getSystemResource("com/ibm/retail/linux/stnj/images/poskeyboardoff.gif");
        ImageIcon posKeyboardOff = new ImageIcon(imgUrl);
         
        imgUrl = ClassLoader.getSystemResource("com/ibm/retail/linux/stnj/images/poskeyboardon.gif");
        ImageIcon posKeyboardOn = new ImageIcon(imgUrl);
         
        imgUrl = ClassLoader.getSystemResource("com/ibm/retail/linux/stnj/images/linedisplayon.gif");
        ImageIcon lineDisplayOn = new ImageIcon(imgUrl);
         
        imgUrl = ClassLoader.getSystemResource("com/ibm/retail/linux/stnj/images/linedisplayoff.gif");
        ImageIcon lineDisplayOff = new ImageIcon(imgUrl);
         
        imgUrl = ClassLoader.getSystemResource("com/ibm/retail/linux/stnj/images/serveroff.gif");
        ImageIcon serverOff = new ImageIcon(imgUrl);
         
        imgUrl = ClassLoader.getSystemResource("com/ibm/retail/linux/stnj/images/serveron.gif");
        ImageIcon serverOn = new ImageIcon(imgUrl);

        // Each label starts with its offline image; only the server label is then set from a live
        // state.
        posKeyboardlbl = new PosIconLabel(this, posKeyboardOff, posKeyboardOn);
        pos.add(posKeyboardlbl);
         
        lineDisplay1lbl = new PosIconLabel(this, lineDisplayOff, lineDisplayOn);
        pos.add(lineDisplay1lbl);
        lineDisplayLbls.put("LineDisplay1",lineDisplay1lbl);
         
        lineDisplay2lbl =  new PosIconLabel(this, lineDisplayOff, lineDisplayOn);
        pos.add(lineDisplay2lbl);
        lineDisplayLbls.put("LineDisplay2",lineDisplay2lbl);
         
        lineDisplay3lbl =  new PosIconLabel(this, lineDisplayOff, lineDisplayOn);
        pos.add(lineDisplay3lbl);
        lineDisplayLbls.put("LineDisplay3",lineDisplay3lbl);
		
        add(pos,BorderLayout.WEST);

        serverlbl = new PosIconLabel(this, serverOff, serverOn);
        // Seeds the server icon from the manager's current state, because the listener reacts only
        // to later events. This calls the label directly, so it skips the frame override and the
        // tooltip that setServerOnline applies.
        serverlbl.setOnline(IRESDConnectionManager.getInstance().isOnline());
        add(serverlbl,BorderLayout.EAST);
        
        IRESDConnectionManager.getInstance().addActionListener(
            new ActionListener()
            {
                public void actionPerformed(final ActionEvent e)
                {
                    // Regeneration events are dropped before any state is read from the command.
                    if(IRESDConnectionManager.isRegenerationEvent(e)) return;
                    
                    final String cmd = e.getActionCommand();
                    // Any command other than the exact string online counts as offline, so an
                    // unexpected command turns the icon off.
                    final boolean online = "online".equals(cmd);
                    // Only a real state change updates the icon; the check and the change are made on
                    // the event dispatch thread because listeners may fire on another thread.
                    {
                        if(LOG.isTraceEnabled())
                        {
                            LOG.trace("Updating Server Online icon: " + cmd);
                        }
                        SwingUtilities.invokeLater(new Runnable()
                            {
                                public void run()
                                {
                                    // When an event repeats the current state, the tooltip lookup
                                    // and the parent repaint are skipped.
                                    if(PosIconBar.this.isServerOnline() != online)
                                    {
                                        PosIconBar.this.setServerOnline(online);
                                    }
                                }
                            });
                    }
                }
            });
    }
    
    public boolean isServerOnline()
    {
        return this.serverlbl.isOnline();
    }
    
    public void setServerOnline(final boolean online)
    {
		// When SetTerminalName.isFrame() is true the icon always shows online, whatever was
		// passed; tmp, not online, also picks the tooltip key.
		final boolean tmp = SetTerminalName.isFrame() ? true : online;

        serverlbl.setOnline(tmp);
         
        final String key = tmp ? "server.online" : "server.offline";
        serverlbl.setToolTipText(ResourceBundleManager.getMessage(key));
		
		// Repaints the whole parent container, not only this bar; before the bar is added to a
		// container there is no parent and nothing is repainted.
		if(this.getParent() != null)
		{
			getParent().repaint();
		}
    }
     
    public void setKeyboardOnline(final boolean online)
    {
        // Online uses the keyboard's name as the resource key, so a name such as POS Keyboard
        // becomes POS_Keyboard after the space swap; a null name falls back to the key unknown.
        String key = online ? PosKeyboardManager.getInstance().getName() : "POSKeyboard1.offline";
        key = key == null ? "unknown" : key.replace(' ', '_');
        posKeyboardlbl.setOnline(online);
        posKeyboardlbl.setToolTipText(ResourceBundleManager.getMessage(key));
    }
     
    public void setLineDisplayOnline(final String logicalName, final boolean online)
    {
        // logicalName must be LineDisplay1, LineDisplay2 or LineDisplay3; the map holds no label
        // for any other name.
        final PosIconLabel lbl = (PosIconLabel)lineDisplayLbls.get(logicalName);
        lbl.setOnline(online);
        // For example, LineDisplay2 going online looks up LineDisplay2.online.
        final String key = online ? (logicalName + ".online") : (logicalName + ".offline");
        lbl.setToolTipText(ResourceBundleManager.getMessage(key));
    }

    /**
     * Pairs an offline and an online icon with an alpha that setOnline sets to 0.9 when online and
     * 0.5 when offline.
     */
    static class PosIconLabel extends JLabel
    {
        private boolean isOnline;
        final private PosIconBar iconBar;
        private ImageIcon online;
        private ImageIcon offline;
        private float alpha;

        public PosIconLabel(final PosIconBar iconBar, final ImageIcon offline, final ImageIcon online)
        {
            super(offline);

            this.iconBar = iconBar;

            this.offline = offline;
            this.online = online;

            alpha = (float).9;
        }
        
        public void setOnline(final boolean b)
        {
            setIcon(b ? online : offline);
            alpha = (float)(b ? .9 : .5);
            isOnline = b;
        }
        
        public boolean isOnline()
        {
            return this.isOnline;
        }
        
        public void paint(final Graphics g)
        {
            final Graphics2D g2 = (Graphics2D)g;
            // Installing an SRC_OVER composite before the normal paint makes everything the label
            // draws blend with what lies behind it at the current alpha.
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
            super.paint(g);
        }

    } // class PosIconLabel

}
