/*
 * Swing view of one session. Two green-on-black text fields at the top mirror the two display
 * rows. A scrolling list below logs posted strings, commands and receipt data in arrival order.
 */
package com.ibm.tss.simulator;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class DefaultSessionFrame extends SessionFrame
{
	protected JTextField prompt1;
	protected JTextField prompt2;
	protected JPanel displayPanel;
	protected JScrollPane scrollPane;
	protected JList list;
	protected DefaultListModel listModel;
	/**
	 * @param app
	 * @param title
	 */
	public DefaultSessionFrame(POSApplication app,String title)
	{
		super(app, title, true, true, true);

		setSize(200,200);

		displayPanel = new JPanel();
		displayPanel.setLayout(new GridLayout(2,1));
		
		prompt1 = new JTextField();
		prompt1.setBackground(Color.BLACK);
		prompt1.setForeground(Color.GREEN);
		
		prompt2 = new JTextField();
		prompt2.setBackground(Color.BLACK);
		prompt2.setForeground(Color.GREEN);
		
		displayPanel.add(prompt1);
		displayPanel.add(prompt2);
		
		listModel = new DefaultListModel();
		list = new JList(listModel);
		scrollPane = new JScrollPane(list);
		
		getContentPane().add(displayPanel,"North");
		getContentPane().add(scrollPane,"Center");
		
	}


	/**
	 * Row 0 goes to the first field; any other row, negative ones included, goes to the second.
	 */
	public void displayLine(String msg, int row)
	{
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
	 * Both state setters are empty, so state names are not shown in this view.
	 */
	public void setState(String state)
	{
	}

	public void setSubState(String state)
	{
	}
	
	/**
	 * @param s
	 */
	public void postString(String s)
	{
		// Each call appends one entry, so postString("42") adds STRING[42] and postCommand(80)
		// adds CMD[80].
		listModel.addElement("STRING["+s+"]");
	}

	/**
	 * @param cmd
	 */
	public void postCommand(int cmd)
	{
		listModel.addElement("CMD["+cmd+"]");
	}

	/**
	 * @param data
	 */
	public void receiptData(String data)
	{
		// Receipt data is added as given, without a prefix.
		listModel.addElement(data);
	}


}
