package com.ibm.sureview.guiComponent;

import com.ibm.sureview.factory.FactoryTable;

import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.Icon;

/** <code>PagingButton</code>
 * Implements a button to be used with page scrolling.
 * The button has an icon, text, or both.  The image is
 * specified by the id (image-key) or filename (image).
 * The text is specified with the "text" element and a text id.
 * This text id is fetched from a ResourceBundle.
 */
public class PagingButton extends TouchButton {

	private static final String copyrightNotice = 
		"Licensed Materials - Property of IBM " +
		"Restricted Materials of IBM " +
		"5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 2002, 2003  " +
		"All Rights Reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp.";

   /**
    * Creates a new button with the preconfigured image if any.
    * @param id is the button identifier
    * @param attribs is a Hashtable of startup attributes
    */
   public PagingButton( String id, Hashtable attribs ) {
      // id is set before initialize so that configuration handling can use it.
      this.id = id;
		setVisible(true);		
      
      initialize(attribs);
   } //end constructor Button 

    public void startElement( ElementEvent e ) {
		// An image from "image-key" or "image" is looked up when the element starts, but is
		// applied only in endElement.
		if ( e.getElementType().equals( "image-key" ) ) {
			String imageStr = e.getElementValue();
			image = IconManager.getIcon(imageStr);
			if(image == null) {
			   System.err.println("No image found.  Key=" + imageStr +
			   		" Component="+e.getAttributes().get("id"));
			}
		} else if ( e.getElementType().equals( "image" ) ) {
			String imageStr = e.getElementValue();
			image = IconManager.getIconFromName(imageStr);
			if(image == null) {
	            System.err.println("No image found.  File=" + imageStr +
		   		" Component="+e.getAttributes().get("id"));
			}
		} else if ( e.getElementType().equals( "text" ) ) {
			// Only the text source is kept here; the string is resolved from the bundle when the
			// button's element ends.
			textImpl =
				FactoryTable.getGUIComponentFactory().makeConfigurableTextImpl(
					(String) e.getAttributes().get("id"),e.getAttributes() );
		} else {
			super.startElement( e );
		}
    }
    public void endElement( ElementEvent e ) {
    	// Text and icon are applied once, when the button's own element closes, so the last image
    	// element read wins.
    	if(e.getElementType().equals(getElementType())) {
    		if(textImpl != null) {
    			text = textImpl.getString(getButtonTextBundle());
    			setText(text);
			} // *endif*
    		if(image != null)
    			setIcon(image);
    	}
    	super.endElement( e );
    }
    
       
   public ResourceBundle getButtonTextBundle() {
	   // The bundle is created on first use and then reused.
	   if(buttonText==null) {
		   buttonText = FactoryTable.getI18NFactory().makeButtonLabelBundle();
	   } // *endif*
	   return buttonText;
   }
   public boolean hasText() {
	   return(text != null);
   }
   public boolean hasImage() {
	   return(image != null);
   }
   protected Icon image = null;
   protected String text = null;
   public ConfigurableTextImpl textImpl = null;
  
   public ResourceBundle buttonText = null;
}
