package com.ibm.sureview.guiComponent;

import static org.junit.Assert.*;

import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.sa.factory.SAI18NFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

/**
 * The grid rules the screens are laid out by: cells share the space evenly with gaps only between
 * them, a component spans the cells of its constraint, and isOccupied finds the covered cells;
 * and the entry panel and notebook the screens hold: which control or tabs they show.
 */
public class GraphPaperLayoutTest {

    @Test
    public void componentsGetTheBoundsOfTheirCells() {
        GraphPaperLayout layout = new GraphPaperLayout(new Dimension(4, 3), 2, 2);
        JPanel panel = new JPanel(layout);
        JLabel wide = new JLabel("a");
        JLabel tall = new JLabel("b");
        panel.add(wide, new Rectangle(0, 0, 2, 1));
        panel.add(tall, new Rectangle(3, 1, 1, 2));
        panel.setSize(402, 302);
        layout.layoutContainer(panel);

        // 4 columns of 99 pixels and 3 gaps of 2 fill 402, so two columns with their gap are 200
        // wide; the rows share 302 as 99, 99 and 100.
        assertEquals(new Rectangle(0, 0, 200, 99), wide.getBounds());
        assertEquals(303, tall.getX());
        assertEquals(402, tall.getX() + tall.getWidth());
        assertEquals(302, tall.getY() + tall.getHeight());

        assertTrue(layout.isOccupied(0, 1));
        assertTrue(layout.isOccupied(2, 3));
        assertFalse(layout.isOccupied(1, 2));

        panel.remove(tall);
        assertFalse(layout.isOccupied(2, 3));
    }

    @Test
    public void stoppingTheOnlyControlBlanksTheEntryPanel() {
        EntryPanelStack entry = new EntryPanelStack();
        entry.setLayout(new BorderLayout());
        JLabel keys = new JLabel("keys");
        JLabel palette = new JLabel("palette");
        entry.startInput(keys, BorderLayout.CENTER);
        assertNull(entry.stopInput());
        assertNull(entry.getCurrentControl());
        assertEquals(0, entry.getComponentCount());

        entry.startInput(keys, BorderLayout.CENTER);
        entry.startInput(palette, BorderLayout.CENTER);
        assertSame(keys, entry.stopInput());
        assertNull(entry.stopInput());
        assertEquals(0, entry.getComponentCount());
    }

    private static ConfigurablePageImpl page(String id, final String title) {
        Hashtable attributes = new Hashtable();
        attributes.put("rows", "1");
        attributes.put("columns", "1");
        return new ConfigurablePageImpl(id, attributes) {
            public String getTabText() { return title; }
            public Color getTabForegroundColor() { return null; }
            public Color getTabBackgroundColor() { return null; }
            public Font getTabFont() { return null; }
        };
    }

    @Test
    public void aNotebookPageHiddenTwiceKeepsTheOtherTabsAndShowsAgain() {
        new FactoryTable() {{
            if (instance == null) {
                instance = this;
                put(I18N_FACTORY, new SAI18NFactory());
            }
        }};
        ConfigurableActionsNotebookImpl notebook =
            new ConfigurableActionsNotebookImpl("book", new Hashtable());
        notebook.addPage(page("a", "A"));
        ConfigurablePageImpl b = page("b", "B");
        notebook.addPage(b);
        notebook.addPage(page("c", "C"));

        notebook.setPageVisible("b", false);
        assertFalse(b.isComponentVisible());
        notebook.setPageVisible("b", false);
        assertEquals(2, notebook.getTabCount());
        assertEquals("C", notebook.getTitleAt(1));
        // the command of c still names the second tab
        notebook.setEnabledAt("c", false);
        assertTrue(notebook.isEnabledAt(0));
        assertFalse(notebook.isEnabledAt(1));
        notebook.setEnabledAt("c", true);
        // a hidden and shown again while b is hidden: the command of b names no tab
        notebook.setPageVisible("a", false);
        notebook.setPageVisible("a", true);
        notebook.setEnabledAt("b", false);
        assertTrue(notebook.isEnabledAt(1));

        notebook.setPageVisible("b", true);
        assertTrue(b.isComponentVisible());
        assertEquals(3, notebook.getTabCount());
        assertEquals("B", notebook.getTitleAt(1));
        assertEquals("C", notebook.getTitleAt(2));
    }
}
