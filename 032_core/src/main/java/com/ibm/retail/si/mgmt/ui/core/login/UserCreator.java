/*
 * A Swing frame for maintaining the user repository, using a card layout to swap between a list of
 * stored usernames and a form for one user's details. The list panel's New, Edit and Delete
 * actions read and change the UserRepository singleton and switch to the form. The form's Save
 * action checks that both password entries agree, builds a User whose password and role are stored
 * as digests, adds it to the repository and the list, then returns to the list card. The
 * repository is saved when the window is closed, after which the process exits.
 */
package com.ibm.retail.si.mgmt.ui.core.login;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Logger;

/**
 * Class that provides a GUI interface for creation of users.
 */
public class UserCreator extends JFrame {

	protected static final Logger log = 
			Logger.getLogger( "UserCreator" );
	
	/**
	 * Constraint names under which the two panels are registered with the card layout; showCard
	 * must be passed one of these.
	 */
	private final static String LIST = "LIST";
	private final static String INFO = "INFO";
	
	private CardLayout card;
	
	public UserCreator() {
		super( "si.mgmt.ui User Creator" );
		init();
	}
	
	protected ListPanel userPanel;
	
	protected InfoPanel infoPanel;
	
	/**
	 * Builds the frame once, from the constructor: it makes sure the repository file exists, wires
	 * the close handler, then adds both cards and packs, so the list card, added first, is the one
	 * shown initially.
	 */
	private void init() {
		log.addAppender( new ConsoleAppender() );
		try {
			// Creates an empty file only when none exists; an IOException is logged as a warning
			// and setup carries on.
			File file = new File( "c:/java/src/mgmt/browser/build/unpacked-layout/WEB-INF/siusers.ser" );
			if( ! file.exists() ) {
				file.createNewFile();
			}
		} catch( IOException e) {
			log.warn( "Error openning siusers.ser", e );
		}
		JPanel content = (JPanel) getContentPane();
		content.setBorder( 
			BorderFactory.createEmptyBorder ( 10, 10, 10, 10 ) );
		// Closing the window is the only place in this class that saves the repository, so users
		// added or deleted here reach storage only when the window is closed.
		addWindowListener( new WindowAdapter() {
			public void windowClosing( WindowEvent e ) {
				UserRepository.getInstance().save();
				log.debug( "Exiting..." );
				System.exit( 0 );
			}
		});
		this.card = new CardLayout();
		content.setLayout( card );
		this.userPanel = new ListPanel( this );
		this.infoPanel = new InfoPanel( this );
		content.add( userPanel, LIST );
		content.add( infoPanel, INFO );
		pack();
	}
	
	/**
	 * Logs the card name at debug level, then switches the visible card on the content pane.
	 */
	protected void showCard( String name ) {
		log.debug( new StringBuffer( "Showing card " )
			.append( name ).toString() );
		card.show( getContentPane(), name );
	}
	
	/**
	 * Listing the current users.
	 */
	static class ListPanel extends JPanel {

		private JList users;
		private DefaultListModel model;
		
		private final UserCreator userCreator;
		
		/**
		 * Fills the list model from the repository's usernames at construction; later changes are
		 * mirrored into the model by addUser and the delete action.
		 */
		public ListPanel( UserCreator userCreator ) {
			super( new BorderLayout() );
			this.userCreator = userCreator;
			model = new DefaultListModel();
			users = new JList( model );
			Iterator iter = 
					UserRepository.getInstance().getUsers();
			while( iter.hasNext() ) {
				User user = (User) iter.next();
				addUser( user.getUsername() );
			}
			add( new JLabel( "Users" ), BorderLayout.NORTH );
			add( new JScrollPane( users ) );
			JPanel panel = new JPanel();
			panel.setLayout( new BoxLayout( panel, BoxLayout.Y_AXIS ) );
			panel.setBorder( BorderFactory
				.createEmptyBorder( 0, 5, 0, 0 ) );
			
			// One fixed size is applied as preferred, minimum and maximum size, so the vertical
			// BoxLayout gives every button the same 90 by 25 pixels instead of stretching them.
			Dimension bsize = new Dimension( 90, 25 );
			
			AbstractAction[] actions = new AbstractAction[3];
			actions[0] = new NewAction( this );
			actions[1] = new EditAction( this );
			actions[2] = new DeleteAction( this );
			for( int i = 0; i < actions.length ; i++ ) {
				JButton button = new JButton( actions[i] );
				button.setPreferredSize( bsize );
				button.setMinimumSize( bsize );
				button.setSize( bsize );
				button.setMaximumSize( bsize );
				panel.add( button );
				panel.add( Box.createVerticalStrut( 3 ) );
			}
			add( panel, BorderLayout.EAST );
		}
		
		public void addUser( String username ) {
			model.addElement( username );
		}
		
		/**
		 * Resolves the selection by looking the displayed username up in the repository again;
		 * returns null when nothing is selected.
		 */
		public User getSelectedUser() {
			if( users.getSelectedIndex() > -1 ) {
				String username = 
					users.getSelectedValue().toString();
				return UserRepository.getInstance()
					.getUser( username );
			}
			return null;
		}
		
		static class NewAction extends AbstractAction {
			private final ListPanel listPanel;
			public NewAction( ListPanel listPanel ) {
				super( "New..." );
				this.listPanel = listPanel;
				putValue( MNEMONIC_KEY, new Integer( 'N' ) );
				putValue( SHORT_DESCRIPTION, 
					"Add a new user." );
			}
			/**
			 * Shows the form as it was left; after a Save or Cancel its text fields are empty.
			 */
			public void actionPerformed( ActionEvent e ) {
				listPanel.userCreator.showCard( INFO );
			}
		}
		
		static class EditAction extends AbstractAction {
			private final ListPanel listPanel;
			public EditAction( ListPanel listPanel ) {
				super( "Edit..." );
				this.listPanel = listPanel;
				putValue( MNEMONIC_KEY, new Integer( 'E' ) );
				putValue( SHORT_DESCRIPTION, 
					"Edit an existing user." );
			}
			/**
			 * Does nothing without a selection; otherwise preloads the form from the stored user
			 * before showing it.
			 */
			public void actionPerformed( ActionEvent e ) {
				User user = listPanel.getSelectedUser();
				if( user == null ) {
					return;
				}
				listPanel.userCreator.infoPanel
					.populate( user );
				listPanel.userCreator.showCard( INFO );
			}
		}
		
		static class DeleteAction extends AbstractAction {
			private final ListPanel listPanel;
			public DeleteAction( ListPanel listPanel ) {
				super( "Delete" );
				this.listPanel = listPanel;
				putValue( MNEMONIC_KEY, new Integer( 'N' ) );
				putValue( SHORT_DESCRIPTION, 
					"Delete the selected user." );
			}
			/**
			 * Removes the user from the repository and its username from the list model; without a
			 * selection nothing happens, and no confirmation is asked.
			 */
			public void actionPerformed( ActionEvent e ) {
				User user = listPanel.getSelectedUser();
				if( user != null ) {
					UserRepository.getInstance().removeUser( user );
					listPanel.model.removeElement( user.getUsername() );
				}
			}
		}
		
	}
	
	/**
	 * Capturing the info to create a user.
	 */
	static class InfoPanel extends JPanel {

		final UserCreator userCreator;
		
		protected final String[] labels;
		
		/**
		 * Holds the five inputs in the same order as labels: four text fields at indexes 0 to 3
		 * and the role combo box at index 4. getText, setText and the getters rely on these
		 * positions.
		 */
		protected List components;

		/**
		 * One bit per text field index 0 to 3, set while that field is non-empty; Save is enabled
		 * only when all four are set.
		 */
		private BitSet bits;
		private SaveAction save;
		private CancelAction cancel;

		public InfoPanel( UserCreator userCreator ) {
			super();
			this.userCreator = userCreator;
			labels = new String[] { "Username", "Password", "Confirm Password", "Name", "Role" };
			setLayout( new BorderLayout() );
			this.components = new ArrayList();
			init();
		}
		
		/**
		 * Passwords cannot be recovered from the stored digest, so both password fields are
		 * blanked. The role is also stored only as a digest, so each combo item is digested and
		 * compared with it. The matching item is selected; with no match the selection stays as it
		 * was.
		 */
		protected void populate( User user ) {
			setText( 0, user.getUsername() );
			setText( 1, "" );
			setText( 2, "" );
			setText( 3, user.getName() );
			byte[] role = user.getRole();
			JComboBox box = (JComboBox) components.get( 4 );
			for( int i = 0; i < box.getItemCount(); i++ ) {
				String name = box.getItemAt( i ).toString();
				if( EncryptUtil.match( name, role ) ) {
					setSelection( name );
				}
			}
		}
		
		/**
		 * The caret listener is added only to the first four components. The combo box is added
		 * after that loop because it is not a text field and would fail the cast.
		 */
		private void init() {
			components.add( new JTextField() );
			components.add( new JPasswordField() );
			components.add( new JPasswordField() );
			components.add( new JTextField() );
			
			for( int i = 0; i < components.size(); i++ ) {
				((JTextField) components.get( i ))
					.addCaretListener( new InfoCaretListener() );
			}
			
			JComboBox roleCombo = new JComboBox(
					new String[] { "Administrator", "Store Manager", "User" } );
			roleCombo.setSelectedIndex( 0 );
			components.add( roleCombo );
			// Sized for the four tracked text fields.
			bits = new BitSet( 4 );
			JPanel panel = new JPanel( new InfoPanelLayout() );
			for( int i = 0; i < components.size(); i++ ) {
				addPair( panel, 
					labels[i], (JComponent) components.get( i ) );
			}
			add( panel );
			save = new SaveAction( this );
			cancel = new CancelAction ( this );
			JPanel actionPanel = new JPanel( 
				new FlowLayout( FlowLayout.RIGHT, 5, 3 ) );
			actionPanel.add( new JButton( save ) );
			actionPanel.add( new JButton( cancel ) );
			add( actionPanel, BorderLayout.SOUTH );
		}

		private void addPair( JPanel panel, String text, JComponent comp ) {
			JLabel label = new JLabel( text );
			label.setLabelFor( comp );
			panel.add( label );
			panel.add( comp );
		}
		
		/**
		 * JPasswordField is a subclass of JTextField, so all four text fields are blanked; the
		 * role combo keeps its selection.
		 */
		public void clearFields() {
			for( int i = 0; i < components.size(); i++ ) {
				Object o = components.get( i );
				if( o instanceof JTextField ) {
					((JTextField) o).setText( "" );
				}
			}
		}

		private String getText( int index ) {
			Object o = components.get( index );
			// The password check must come before the JTextField check because JPasswordField is a
			// subclass of JTextField; in the other order the password field would be read through
			// getText.
			if( o instanceof JPasswordField ) {
				return new String( ((JPasswordField) o).getPassword() );
			} else if( o instanceof JTextField ) {
				return ((JTextField) o).getText();
			} else {
				return ((JComboBox) o).getSelectedItem().toString();
			}
		}

		/**
		 * Any component that is not a text field, here only the combo at index 4, is handled by
		 * selecting the item equal to text.
		 */
		private void setText( int index, String text ) {
			Object o = components.get( index );
			if( o instanceof JTextField ) {
				((JTextField) o).setText( text );
			} else {
				setSelection( text );
			}
		}

		private void setSelection( String text ) {
			JComboBox box = (JComboBox) components.get( 4 );
			box.setSelectedItem( text );
		}
		
		public String getUsername() { return getText( 0 ); }
		
		public String getPassword() { return getText( 1 ); }
		
		public String getPassword2() { return getText( 2 ); }
		
		public String getName() { return getText( 3 ); }
		
		public String getRole() { return getText( 4 ); }
		
		/**
		 * Runs on every caret change of a text field. Example: with Username, Password and Name
		 * filled, typing into Confirm Password sets bit 2. The loop then finds bits 0 to 3 all set
		 * and enables Save. Emptying any one field clears its bit and disables Save.
		 */
		protected void testUserDefiend( Object obj ) {
			int index = components.indexOf( obj );
			String text = getText( index );
			if( text.length() > 0 ) {
				bits.set( index );
				for( int i = 0; i < 4; i++ ) {
					if( ! bits.get( i ) ) {
						save.setEnabled( false );
						return;
					}
				}
				save.setEnabled( true );
			} else {
				bits.clear( index );
				save.setEnabled( false );
			}
		}

		class InfoCaretListener implements CaretListener {
			public void caretUpdate( CaretEvent e ) {
				testUserDefiend( e.getSource() );
			}
		}
		
		protected void setComponentsEnabled( boolean enabled ) {
			int size = components.size();
			for( int i = 0; i < size; i++ ) {
				((JComponent) components.get( i )).setEnabled( enabled );
			}
		}

		static class SaveAction extends AbstractAction {
			final InfoPanel infoPanel;
			public SaveAction( InfoPanel infoPanel ) {
				super( "Save" );
				this.infoPanel = infoPanel;
				putValue( MNEMONIC_KEY, new Integer( 'S' ) );
				putValue( SHORT_DESCRIPTION, 
					"Save the defined user." );
				setEnabled( false );
			}
			/**
			 * Mismatched passwords stop the save with a message and leave the form unchanged.
			 * Otherwise the inputs are disabled and the user is built and stored on a new thread.
			 * The card switch, re-enabling and clearing are then queued back on the event thread.
			 */
			public void actionPerformed( ActionEvent ev ) {
				if( ! infoPanel.getPassword().equals( infoPanel.getPassword2() ) ) {
					JOptionPane.showMessageDialog( infoPanel, "Passwords do not match." );
					return;
				}
				this.infoPanel.setComponentsEnabled( false );
				new Thread( new Runnable() {
					public void run() {
						try {
							User user = new User();
							user.setName( infoPanel.getName() );
							user.setPassword( infoPanel.getPassword() );
							user.setRole( infoPanel.getRole() );
							user.setUsername( infoPanel.getUsername() );
							UserRepository.getInstance().addUser( user );
							infoPanel.userCreator.userPanel.addUser( user.getUsername() );
				
							SwingUtilities.invokeLater( new Runnable() {
								public void run() {
									infoPanel.userCreator.showCard( LIST );
									infoPanel.setComponentsEnabled( true );
									infoPanel.clearFields();
								}
							});
						} catch( NoSuchAlgorithmException e ) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		}
		
		static class CancelAction extends AbstractAction {
			private final InfoPanel infoPanel;
			public CancelAction( InfoPanel infoPanel ) {
				super( "Cancel" );
				this.infoPanel = infoPanel;
				putValue( MNEMONIC_KEY, new Integer( 'C' ) );
				putValue( SHORT_DESCRIPTION, 
					"Do not save defined user." );
			}
			/**
			 * Discards the entered values and returns to the list without touching the repository.
			 */
			public void actionPerformed( ActionEvent e ) {
				this.infoPanel.clearFields();
				this.infoPanel.userCreator.showCard( LIST );
			}
		}
		
		/**
		 * Custom layout w/ equal component sizes.
		 */
		class InfoPanelLayout implements LayoutManager {

			/**
			 * Largest preferred width and height among the children. preferredLayoutSize computes
			 * them and layoutContainer reuses them, so the preferred size must be asked for before
			 * layout; pack in the frame's init does this.
			 */
			private int maxWidth;
			private int maxHeight;
			
			public InfoPanelLayout() {
			}

			/* (non-Javadoc)
			 * @see java.awt.LayoutManager#addLayoutComponent(java.lang.String, java.awt.Component)
			 */
			public void addLayoutComponent( String name, Component comp ) {
			}

			/* (non-Javadoc)
			 * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
			 */
			public void layoutContainer( Container parent ) {
				// Lays children out two per row, label then field, with every cell the same
				// maximum size.
				int xpadding = 5;
				int ypadding = 3;
				int x = 0;
				int y = 0;
				int kids = parent.getComponentCount();
				for( int i = 0; i < kids; i++ ) {
					Component comp = parent.getComponent( i );
					comp.setSize( maxWidth, maxHeight );
					comp.setLocation( x, y );
					// Even-indexed children go in the left column and odd ones in the right,
					// offset by the width plus 5 pixels. Example with maxWidth 100 and maxHeight
					// 20: child 0 lands at (0,0), child 1 at (105,0) and child 2 at (0,23).
					if( x == 0 ) {
						x += xpadding + maxWidth;
					} else {
						x = 0;
					}
					// The row advances only after each right-hand child.
					if( (i % 2) == 1 ) {
						y += maxHeight + ypadding;
					}
				}
			}

			/* (non-Javadoc)
			 * @see java.awt.LayoutManager#minimumLayoutSize(java.awt.Container)
			 */
			public Dimension minimumLayoutSize( Container parent ) {
				return preferredLayoutSize( parent );
			}

			/* (non-Javadoc)
			 * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
			 */
			public Dimension preferredLayoutSize( Container parent ) {
				maxWidth = 0;
				maxHeight = 0;
				int kids = parent.getComponentCount();
				// Three pixels per child rather than per row; with the 10 children here (5 label
				// and field pairs) this gives 30 pixels.
				int padding = kids * 3;
				for( int i = 0; i < kids; i++ ) {
					Component comp = parent.getComponent( i );
					Dimension size = comp.getPreferredSize();
					maxWidth = Math.max( maxWidth, size.width );
					maxHeight = Math.max( maxHeight, size.height );
				}
				// Example with those 10 children, maxWidth 100 and maxHeight 20: the width is
				// 2*100+5 = 205 and the height is 20*5+30 = 130, while layoutContainer places rows
				// over 5*20+4*3 = 112 pixels.
				return new Dimension( (maxWidth * 2) + 5, (maxHeight * (kids / 2)) + padding );
			}

			/* (non-Javadoc)
			 * @see java.awt.LayoutManager#removeLayoutComponent(java.awt.Component)
			 */
			public void removeLayoutComponent( Component comp ) {
			}

		}

	}
	
	/**
	 * Entry point: builds the frame, which loads the user list from the repository, and shows it.
	 */
	public static void main( String[] args ) {
		new UserCreator().show();
	}

}
