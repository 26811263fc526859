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
 * each domain and their properties as the DeviceAccessorManager holds them,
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
			// save() reports a failure in a dialog and returns, so the window is disposed even
			// when saving failed.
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
			// A throwaway JTree only supplies the new model; the tree shown in the scroll pane
			// stays the same component.
			tree.setModel(new JTree(buildTree()).getModel());
		}
	};

	public AefioCfg(SystemsManagementInterface config)
	{
		super("AEFIO configuration");
		// Must come before buildTree below, which reads config.
		this.config = config;
		tree = new JTree(buildTree());
		JPanel buttons = new JPanel();
		buttons.add(new JButton(reloadAction));
		buttons.add(new JButton(saveAction));
		buttons.add(new JButton(exitAction));
		getContentPane().add(new JScrollPane(tree), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Closing is left to AefioCfgWindowListener, which runs exitAction, so the configuration
		// is saved before the window goes.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new AefioCfgWindowListener(this));
		setSize(500, 600);
	}

	/**
	 * The tree: the device domains, each with its devices (name [category, type]),
	 * each device with its properties (name = value (type)).
	 */
	DefaultMutableTreeNode buildTree()
	{
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("AEFIO");
		String[] domains = config.getDomains();
		// A null array of domains or devices gives an empty tree or domain.
		for (int i = 0; domains != null && i < domains.length; i++)
		{
			DefaultMutableTreeNode domain = new DefaultMutableTreeNode(domains[i]);
			root.add(domain);
			String[] devices = config.getDevices(domains[i]);
			for (int d = 0; devices != null && d < devices.length; d++)
				domain.add(deviceNode(domains[i], devices[d]));
		}
		return root;
	}

	private DefaultMutableTreeNode deviceNode(String domain, String device)
	{
		DefaultMutableTreeNode node;
		try
		{
			node = new DefaultMutableTreeNode(device + " [" + config.getDeviceCategory(domain, device)
				+ ", " + config.getDeviceType(domain, device) + "]");
			String[] properties = config.getProperties(domain, device);
			for (int p = 0; properties != null && p < properties.length; p++)
				node.add(new DefaultMutableTreeNode(properties[p] + " = "
					+ config.getPropertyValue(domain, device, properties[p])
					+ " (" + config.getPropertyType(domain, device, properties[p]) + ")"));
		}
		catch (IllegalArgumentException iax)
		{
			// A device the configuration rejects shows its message in place of its properties
			// instead of breaking the whole tree.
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
