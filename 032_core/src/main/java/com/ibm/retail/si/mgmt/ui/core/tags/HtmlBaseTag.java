package com.ibm.retail.si.mgmt.ui.core.tags;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * Base class for HTML presentation tags (presentations tags such as <CODE>&lt;html:text&gt;</CODE>, etc).
 * Provides the
 * basic attributes generally used in all presentation tags.
 *
 */
public class HtmlBaseTag extends TagSupport {
   /**
    *
    * Style information for this element
    * 
    */
   protected String style = null;

   /**
    *
    * Style Sheet class for this element
    *
    */
   protected String styleClass = null;

   /**
    * Writes only the style and class attributes that are set, so no empty attributes are rendered.
    */
   protected void addStandardAttributes(StringBuffer sb) {
      if (style != null)
         TagUtils.appendAttribute(sb, "style", style);
      if (styleClass != null)
         TagUtils.appendAttribute(sb, "class", styleClass);
   }

   public String getStyle() {
      return style;
   }

   public String getStyleClass() {
      return styleClass;
   }

   public void setStyle(String style) {
      this.style = style;
   }

   public void setStyleClass(String styleClass) {
      this.styleClass = styleClass;
   }
}
