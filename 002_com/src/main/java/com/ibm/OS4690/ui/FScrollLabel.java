package com.ibm.OS4690.ui;

/**
 * FScrollLabel is used to display text that may require multiple lines, but not
 * multiple columns. Text scrolls horizontally (in case of long text). when the
 * end of the text is finally reached, the first letters are shown again. If the
 * text is not long enough, it is always displayed. The speed with which it is
 * scrolled depends on the nature of the text being displayed. It should not be
 * so fast as to cause headaches. There are no options for controlling the speed
 * of the scrolling. If the title truly needs to be so long so as to have to be
 * actually scrolled, then the number of columns must be set to some number
 * (whether 0 or a positive number)
 */
public interface FScrollLabel extends FLabel
{

  // same as FLabel
}
