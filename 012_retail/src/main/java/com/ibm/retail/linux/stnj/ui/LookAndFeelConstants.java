/*
 * Shared colours, fonts and classpath image paths for the setup UI. Classes read them as
 * LookAndFeelConstants.NAME; ErrorPanel and FinishDialog use ERROR_FONT, and FinishDialog also
 * uses the body background and button border colours.
 */
package com.ibm.retail.linux.stnj.ui;

import java.awt.Color;
import java.awt.Font;

/**
 * Image paths are relative to the classpath root, the same form ErrorPanel passes to
 * ClassLoader.getSystemResource for its icon.
 */
public interface LookAndFeelConstants {
    //paths
    public static final String IBM_LOGO_PATH =
        "com/ibm/retail/linux/stnj/images/ibm-logo.gif";
    /**
     * Each ON/OFF image pair gives two states of one indicator, such as the keyboard, line display
     * or server.
     */
    public static final String RSS_MOSAIC_PATH =
        "com/ibm/retail/linux/stnj/images/mosaic.gif";
    public static final String POS_KEYBOARD_ON =
        "com/ibm/retail/linux/stnj/images/poskeyboardon.gif";
    public static final String POS_KEYBOARD_OFF =
        "com/ibm/retail/linux/stnj/images/poskeyboardoff.gif";
    public static final String POS_LINEDISPLAY_ON =
        "com/ibm/retail/linux/stnj/images/linedisplayon.gif";
    public static final String POS_LINEDISPLAY_OFF =
        "com/ibm/retail/linux/stnj/images/linedisplayoff.gif";
    public static final String SERVER_ON =
        "com/ibm/retail/linux/stnj/images/serveron.gif";
    public static final String SERVER_OFF =
        "com/ibm/retail/linux/stnj/images/serveroff.gif";
    //color
    public static final Color BACKGROUND_COLOR = new Color(134, 134, 134);
    /**
     * A light blue-grey fill given as RGB 200, 215, 227.
     */
    public static final Color SELECTION_COLOR = new Color(200, 215, 227);
    public static final Color BODY_TEXT_COLOR = Color.BLACK;
    /**
     * Dark navy given as RGB 41, 61, 107, the same value as BANNER_TEXT_COLOR.
     */
    public static final Color SELECTION_TEXT_COLOR = new Color(41, 61, 107);
    public static final Color SELECTION_BORDER_COLOR = Color.BLACK;
    public static final Color BANNER_BACKGROUND_COLOR = Color.BLACK;
    public static final Color BANNER_TEXT_COLOR = new Color(41, 61, 107);
    public static final Color BANNER_TITLE_COLOR = Color.WHITE;
    /**
     * White, used by FinishDialog's content pane; ErrorPanel copies its own background from the
     * component instead.
     */
    public static final Color BODY_BACKGROUND_COLOR = Color.WHITE;
    public static final Color BUTTON_BACKGROUND_COLOR = Color.WHITE;
    public static final Color BUTTON_TEXT_COLOR = Color.BLACK;
    public static final Color BUTTON_BORDER_COLOR = Color.BLACK;
    //font
    public static final Font BANNER_TITLE_FONT = new Font("SanSerif", Font.BOLD, 24);
    public static final Font BANNER_FONT = new Font("SanSerif", Font.BOLD, 16);
    public static final Font BODY_FONT = new Font("SanSerif", Font.BOLD, 12);
    public static final Font SELECTION_FONT = new Font("SanSerif", Font.BOLD, 16);
    /**
     * At 20 points it is the largest body-level font here; ErrorPanel's text panes and
     * FinishDialog's message label both use it.
     */
    public static final Font ERROR_FONT = new Font("SanSerif", Font.BOLD, 20);
    /**
     * Slightly smaller than ERROR_FONT and larger than the 16-point banner and selection fonts.
     */
    public static final Font BUTTON_FONT = new Font("SanSerif", Font.BOLD, 18);
}
