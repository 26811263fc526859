/*
 * Shared font settings for the TOF configuration screens: ready-made Font objects, plus font names
 * and point sizes from which message and help fonts can be built in small and large variants. The
 * Font objects are created once, when the interface is initialized, and every class that uses or
 * implements it shares the same instances.
 */
package com.ibm.OS4690.TOF;

import java.awt.Font;

public interface TOFConfigFontConst
  {
                                     /********************************/
                                     /* Select font elements.        */
                                     /********************************/
   public static final Font BIG_TREE_FONT = new Font("Dialog",Font.PLAIN,12);

   /**
    * Small and large sizes come in pairs; help titles, for example, use 10 points small or 16
    * large, and help text uses 8 or 12.
    */
   public static final String MESSAGE_DIALOG_FONT_NAME = "Dialog";
   public static final int MESSAGE_DIALOG_SMALL_FONT_SIZE = 8;
   public static final int MESSAGE_DIALOG_LARGE_FONT_SIZE = 12;
   public static final int HELPTITLE_SMALL_FONT_SIZE = 10;
   public static final int HELPTEXT_SMALL_FONT_SIZE = 8;
   public static final int HELPTITLE_LARGE_FONT_SIZE = 16;
   public static final int HELPTEXT_LARGE_FONT_SIZE = 12;
   public static final String HELPTITLE_FONT_NAME = "SansSerif";
   public static final String HELPTEXT_FONT_NAME = "Dialog";

   public static final Font BUTTON_FONT = new Font("Serif", Font.PLAIN,8);
   public static final Font NORMAL_FONT = new Font("Serif", Font.PLAIN,8);
   public static final Font STATUS_BAR_FONT = new Font("Serif", Font.PLAIN,8);
   public static final Font BANNER_FONT = new Font("Serif", Font.BOLD,16);
   public static final Font SUBHEAD_FONT = new Font("Serif", Font.BOLD,8);
   /**
    * Serif, Dialog, SansSerif and Monospaced are Java logical font names, which Java maps to
    * installed platform fonts.
    */
   public static final Font TEXT_ENTRY_FONT = new Font("Monospaced", Font.PLAIN,8);

   public static final Font TREE_FONT = new Font("Dialog",Font.PLAIN,10);

  }
