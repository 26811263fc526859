import com.ibm.retail.AEF.io.DeviceAccessorManager;
import com.ibm.retail.AEF.io.SystemsManagementInterface;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * AEFIO device configuration tool: shows the device domains, the devices of
 * each category and their properties as the DeviceAccessorManager holds them,
 * and saves the configuration when closed ("Save and exit") or on request.
 * Start: java AefioCfg
 */
public class AefioCfg extends JFrame
{
	/** Saves the configuration and leaves; AefioCfgWindowListener runs it when the window closes. */
	final Action exitAction = new AbstractAction("Save and exit")
	{
		public void actionPerformed(ActionEvent e)
		{
			save();
			dispose();
		}
	};

	final Action saveAction = new AbstractAction("Save")
	{
		public void actionPerformed(ActionEvent e)
		{
			save();
		}
	};

	final Action reloadAction = new AbstractAction("Reload")
	{
		public void actionPerformed(ActionEvent e)
		{
			tree.setModel(new JTree(buildTree()).getModel());
		}
	};

	public AefioCfg(SystemsManagementInterface config)
	{
		super("AEFIO configuration");
		this.config = config;
		tree = new JTree(buildTree());
		JPanel buttons = new JPanel();
		buttons.add(new JButton(reloadAction));
		buttons.add(new JButton(saveAction));
		buttons.add(new JButton(exitAction));
		getContentPane().add(new JScrollPane(tree), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new AefioCfgWindowListener(this));
		setSize(500, 600);
	}

	/**
	 * The tree: domains; device categories with their devices, each device
	 * with its type and properties (name = value (type)).
	 */
	DefaultMutableTreeNode buildTree()
	{
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("AEFIO");
		DefaultMutableTreeNode domains = new DefaultMutableTreeNode("Domains");
		root.add(domains);
		String[] names = config.getDomains();
		for (int i = 0; names != null && i < names.length; i++)
			domains.add(new DefaultMutableTreeNode(names[i]));
		DefaultMutableTreeNode devices = new DefaultMutableTreeNode("Devices");
		root.add(devices);
		String[] categories = config.getDeviceCategories();
		for (int c = 0; categories != null && c < categories.length; c++)
		{
			DefaultMutableTreeNode category = new DefaultMutableTreeNode(categories[c]);
			devices.add(category);
			String[] names2 = config.getDevices(categories[c]);
			for (int d = 0; names2 != null && d < names2.length; d++)
				category.add(deviceNode(names2[d]));
		}
		return root;
	}

	private DefaultMutableTreeNode deviceNode(String device)
	{
		DefaultMutableTreeNode node;
		try
		{
			node = new DefaultMutableTreeNode(device + " [" + config.getDeviceType(device, null) + "]");
			String[] properties = config.getProperties(device, null);
			for (int p = 0; properties != null && p < properties.length; p++)
				node.add(new DefaultMutableTreeNode(properties[p] + " = "
					+ config.getPropertyValue(device, null, properties[p])
					+ " (" + config.getPropertyType(device, null, properties[p]) + ")"));
		}
		catch (IllegalArgumentException iax)
		{
			node = new DefaultMutableTreeNode(device + " (" + iax.getMessage() + ")");
		}
		return node;
	}

	void save()
	{
		try
		{
			config.save();
		}
		catch (Exception x)
		{
			JOptionPane.showMessageDialog(this, "Cannot save the configuration: " + x,
				getTitle(), JOptionPane.ERROR_MESSAGE);
		}
	}

	public static void main(String[] args) throws Exception
	{
		new AefioCfg(new DeviceAccessorManager()).setVisible(true);
	}

	private final SystemsManagementInterface config;
	private final JTree tree;
}
