// Stand-in for Kongzue DialogV3's TextInfo (com.kongzue.dialog_v3 is not served): the text style of dialog buttons.
package com.kongzue.dialog.util;

public class TextInfo {
  private int fontColor = -1;

  public TextInfo setFontColor(int fontColor) {
    this.fontColor = fontColor;
    return this;
  }

  public int getFontColor() {
    return fontColor;
  }
}
