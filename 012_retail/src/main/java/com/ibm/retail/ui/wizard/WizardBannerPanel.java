/*
 * Fixed-size banner for the top of a wizard: a title on the left, two images on the right and a
 * strip of link buttons below. The title and each link paint with the shared rendering hints map.
 * addLink turns a WizardAction into a flat link button with a hand cursor that ENTER activates
 * just like SPACE. All three size methods return the same 550 by 78 dimension, so layouts neither
 * stretch nor shrink it.
 */
package com.ibm.retail.ui.wizard;

import com.ibm.retail.linux.stnj.ui.LookAndFeelConstants;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class WizardBannerPanel extends JPanel {

    /**
     * Banner height in pixels, used in the fixed dimension returned by every size method.
     */
    private static final int _HEIGHT = 78;
    
    private String title;

    private Dimension defaultSize;
    
    protected JPanel linkPanel;

    /**
     * Quality-rendering and antialiasing hints that the title label and each link button add to
     * their Graphics before painting.
     */
    protected Map hints;
    
    public WizardBannerPanel(String title) {
        super(true);
        this.setLayout(new BorderLayout());
        this.setBackground(LookAndFeelConstants.BANNER_BACKGROUND_COLOR);
        this.setForeground(LookAndFeelConstants.BANNER_TITLE_COLOR);
        this.setFont(LookAndFeelConstants.BANNER_TITLE_FONT);
        this.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, LookAndFeelConstants.BANNER_BACKGROUND_COLOR));
        hints = new HashMap(3);
        hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        this.title = title;
        this.defaultSize = new Dimension(550, _HEIGHT);
        // Anonymous subclass, so the hints apply to this label's painting; a Graphics that is not
        // a Graphics2D is painted without them.
        JLabel titleLabel = new JLabel(this.title) {
            public void paint(Graphics g) {
                if (g instanceof Graphics2D) {
                    ((Graphics2D)g).addRenderingHints(hints);
                }
                super.paint(g);
            }
        };
        titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        titleLabel.setOpaque(false);
        titleLabel.setFont(this.getFont());
        titleLabel.setBackground(this.getBackground());
        titleLabel.setForeground(this.getForeground());
        this.add(titleLabel, BorderLayout.WEST);
        
        // Both images are resolved through the system class loader, so these paths must exist on
        // the class path.
        URL logoURL = ClassLoader.getSystemResource("com/ibm/retail/linux/stnj/images/ibm-logo.gif");
        ImageIcon logo = new ImageIcon(logoURL);
        JLabel logoLabel = new JLabel(logo);
        logoLabel.setOpaque(false);
        logoLabel.setFont(this.getFont());
        logoLabel.setBackground(this.getBackground());
        logoLabel.setForeground(this.getForeground());

        URL mosaicURL = ClassLoader.getSystemResource("com/ibm/retail/linux/stnj/images/mosaic.gif");
        ImageIcon mosaic = new ImageIcon(mosaicURL);
        JLabel mosaicLabel = new JLabel(mosaic);
        mosaicLabel.setOpaque(false);
        mosaicLabel.setFont(this.getFont());
        mosaicLabel.setBackground(this.getBackground());
        mosaicLabel.setForeground(this.getForeground());
       
        // Right-aligned with zero gaps, so the mosaic sits directly left of the logo at the
        // banner's right edge.
        JPanel imgPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
        imgPanel.setBackground(this.getBackground());
        imgPanel.add(mosaicLabel);
        imgPanel.add(logoLabel);
        this.add(imgPanel, BorderLayout.EAST);
        
        // Link strip in the selection colours, 25 pixels tall along the bottom. Its top border in
        // the banner colour separates it from the title row.
        linkPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,5,0));
        linkPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, LookAndFeelConstants.BANNER_BACKGROUND_COLOR));
        linkPanel.setBackground(LookAndFeelConstants.SELECTION_COLOR);
        linkPanel.setForeground(LookAndFeelConstants.SELECTION_TEXT_COLOR);
        linkPanel.setPreferredSize(new Dimension(550, 25));
        this.add(linkPanel, BorderLayout.SOUTH);
    }

    /**
     * The button takes its label and enabled state from the action. Each link's mnemonic is then
     * set to H, and the button is restyled as a borderless, transparent link in the strip's
     * colours.
     */
    public void addLink(WizardAction action) {
        JButton btn = new JButton(action) {
            public void paint(Graphics g) {
                if (g instanceof Graphics2D) {
                    ((Graphics2D)g).addRenderingHints(hints);
                }
                super.paint(g);
            }
        };
        // let ENTER press and release the button the same way SPACE does
        Object spaceKey = btn.getInputMap().get(KeyStroke.getKeyStroke("SPACE"));
        Object spaceAction = btn.getActionMap().get(spaceKey);
        String key = "button_enter";
        btn.getInputMap().put(KeyStroke.getKeyStroke("ENTER"), key);
        btn.getActionMap().put(key, (Action)spaceAction);
        
        // The release binding is copied too: the look and feel's pressed action arms the button
        // and its released action fires it, so ENTER needs both.
        Object releaseSpaceKey = btn.getInputMap().get(KeyStroke.getKeyStroke("released SPACE"));
        Object releaseSpaceAction = btn.getActionMap().get(releaseSpaceKey);
        String releaseKey = "release_button_enter";
        btn.getInputMap().put(KeyStroke.getKeyStroke("released ENTER"), releaseKey);
        btn.getActionMap().put(releaseKey, (Action)releaseSpaceAction);
        
        btn.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        btn.setMnemonic(KeyEvent.VK_H);
        btn.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        btn.setOpaque(false);
        btn.setBackground(linkPanel.getBackground());
        btn.setForeground(linkPanel.getForeground());
        btn.setFont(LookAndFeelConstants.BANNER_FONT);
        linkPanel.add(btn);
    }
    
    /**
     * The same Dimension instance is returned each time, so a caller that changes it changes the
     * banner's size.
     */
    public Dimension getPreferredSize() {
        return this.defaultSize;
    }
    
    public Dimension getMaximumSize() {
        return this.defaultSize;
    }
    
    public Dimension getMinimumSize() {
        return this.defaultSize;
    }

}
