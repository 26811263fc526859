/*
 * Modal, undecorated dialog of fixed 450x200 size, centred on the screen, that shows a message
 * with a close button kept hidden until showCloseButton. While the button is shown, a global key
 * post-processor clicks it when 5 or keypad 5 is pressed. hideCloseButton hides the button again
 * and unregisters the processor, so the two calls are meant to pair.
 */
package com.ibm.retail.linux.stnj.ui;

import com.ibm.retail.ui.wizard.MultiLineLabel;
import com.ibm.retail.ui.wizard.WizardAction;
import com.ibm.retail.ui.wizard.WizardButton;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** The configuration finished dialog */
public class FinishDialog extends JDialog {

  // logger
  private static final Log LOG = LogFactory.getLog(FinishDialog.class);
  //close button
  private WizardButton close;
  //description
  private MultiLineLabel label;
  //Keyboard listener that clicks the close button on the 5 keys
  private KeyEventPostProcessor ckp;
  //hints
  private HashMap hints;
  private JTextArea area;

  /**
   * DO_NOTHING_ON_CLOSE leaves the close action behind the button as the way to dismiss the
   * dialog; the key processor is only created here and not registered.
   */
  public FinishDialog(Frame owner, WizardAction closeAction) {
    super(owner, true);
    setDefaultLookAndFeelDecorated(false);
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    setUndecorated(true);
    setResizable(false);
    hints = new HashMap(3);
    hints.put(RenderingHints.KEY_RENDERING,
        RenderingHints.VALUE_RENDER_QUALITY);
    hints.put(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);
    Dimension size = new Dimension(450, 200);
    setSize(size);
    JPanel content = (JPanel) getContentPane();
    content.setBackground(LookAndFeelConstants.BODY_BACKGROUND_COLOR);
    content.setBorder(BorderFactory.createLineBorder(LookAndFeelConstants.BUTTON_BORDER_COLOR));
    JPanel panel = new JPanel(new BorderLayout());
    panel.setBackground(content.getBackground());
    panel.setBorder(BorderFactory.createEmptyBorder(10, 15, 10, 15));
    label = new MultiLineLabel("",
        LookAndFeelConstants.ERROR_FONT);
    panel.add(label);
    JPanel bpanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
    bpanel.setOpaque(false);
    close = new WizardButton(closeAction);
    close.setVisible(false);
    bpanel.add(close);
    panel.add(bpanel, BorderLayout.SOUTH);
    content.add(panel);
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres the dialog: on a 1024x768 screen the corner is ((1024-450)/2, (768-200)/2) = (287,
    // 284).
    setLocation((screen.width - size.width) / 2, (screen.height - size.height) / 2);
    ckp = new KeyEventPostProcessor() {
      public boolean postProcessKeyEvent(KeyEvent e) {
        if (LOG.isTraceEnabled()) {
          LOG.trace("FinishDialog keyevent=" + e.getKeyChar());
        }
        // Returning false leaves the event unconsumed, so later post-processors and normal
        // handling still see it.
        if (e.getKeyCode() == KeyEvent.VK_5 || e.getKeyCode() == KeyEvent.VK_NUMPAD5) {
          close.doClick();
        }
        return false;
      }
    };
  }

  /**
   * Packing computes a preferred size, so the fixed 450x200 size is set again afterwards.
   */
  public void pack() {
    super.pack();
    setSize(new Dimension(450, 200));
  }

  public void setMessage(String text) {
    label.setText(text);
    if (label.isVisible()) repaint();
  }

  public void showCloseButton() {
    // The processor is registered before the button shows, so 5 works as soon as the button
    // appears; focus is requested after it becomes visible, because a hidden component cannot take
    // focus.
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(ckp);
    close.setVisible(true);
    repaint();
    close.requestFocusInWindow();
  }

  public void hideCloseButton() {
    close.setVisible(false);
    KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventPostProcessor(ckp);
  }

}
