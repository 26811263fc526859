/*
 * Renders each row of the cash count tender list as a toggle button holding the tender name beside
 * a right-aligned text field holding its total, both read from the CashCountAction the list passes
 * in. One panel is reused for every row: getListCellRendererComponent rewrites its text, colors
 * and border and returns itself. Totals are hidden through setHideTotals.
 */
package com.ibm.sureview.guiComponent;

import com.ibm.sureview.action.CashCountAction;
import com.ibm.sureview.resource.SVProperties;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * <p>Title: CashCountCellRenderer</p>
 * <p>Description: Custom cell renderer for the Cash Count screen</p>
 * 
 */
public class CashCountCellRenderer extends JPanel implements ListCellRenderer
{
    private static final String copyrightNotice = "Licensed Materials - Property of Example Corp. Restricted Materials of Example Corp. 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1997, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Colors and font come from SVProperties once, when the class loads, and are shared by every
     * renderer instance.
     */
    protected static Color textForegroundColor = SVProperties.getCashReceiptTextForegroundColor();
    protected static Color textBackgroundColor = SVProperties.getCashReceiptTextBackgroundColor();
    protected static String fontName = SVProperties.getCashReceiptFontName();
    protected static int fontStyle = SVProperties.getCashReceiptFontStyle();
    protected static int fontSize = SVProperties.getCashReceiptFontSize();
    protected static Border noFocusBorder;

    public CashCountCellRenderer()
    {
        // The static border is rebuilt by each constructor, so every instance shares whichever
        // border was made last.
        noFocusBorder = new EmptyBorder(1, 1, 1, 1);
        setOpaque(true);
        Font f = new Font(fontName, fontStyle, fontSize);
        setFont(f);

        // One row of two equal columns with 4-pixel gaps: the label fills the left half and the
        // total fills the right.
        setLayout(new GridLayout(1, 2, 4, 4));
        label = new JToggleButton();
        field = new JTextField();
        field.setHorizontalAlignment(JTextField.RIGHT);

        add(label);
        add(field);
    }

    public Component getListCellRendererComponent(
        JList list,
        Object value,
        int index,
        boolean isSelected,
        boolean cellHasFocus)
    {
        // Because of this cast, the list model may hold only CashCountAction objects; anything
        // else throws ClassCastException.
        CashCountAction action = (CashCountAction) value;
        String tenderType = action.getName();
        String tenderCount = action.getTotal();

        // Tell the component what to display
        label.setText(tenderType);
        field.setText(tenderCount);

        // Hide field if totals are hidden
        if (hideTotals)
        {
            // Nothing here makes the field visible again, so once hidden the totals stay hidden
            // for this instance; the pane installs a fresh renderer to show them.
            field.setVisible(false);
        }

        if (isSelected)
        {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
            field.setBackground(list.getSelectionBackground());
            field.setForeground(list.getSelectionForeground());
            // The toggle button's pressed look mirrors the list selection.
            label.setSelected(true);
            field.setText(tenderCount);

        }
        else
        {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
            field.setBackground(list.getBackground());
            field.setForeground(list.getForeground());
            label.setSelected(false);
            field.setText(tenderCount);
        }

        setEnabled(list.isEnabled());
        setBorder(
            cellHasFocus ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);

        Dimension size = getPreferredSize();
        // Only the height is forced to 30; the width stays the panel's own preferred width.
        size.height = 30;
        setPreferredSize(size);

        return this;
    }
    
    public void setHideTotals(boolean flag)
    {
      hideTotals = flag;
    }
    

    protected int minCellHeight = 0;
    protected boolean hideTotals = false;
    protected JToggleButton label;
    protected JTextField field;
}
