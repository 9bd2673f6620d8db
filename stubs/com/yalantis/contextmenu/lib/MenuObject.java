// Stand-in for Yalantis Context-Menu's MenuObject: one row of the menu, a title and an icon resource.
package com.yalantis.contextmenu.lib;

import java.io.Serializable;

public class MenuObject implements Serializable {
  private final String title;
  private int resource;

  public MenuObject(String title) {
    this.title = title;
  }

  public void setResource(int resource) {
    this.resource = resource;
  }

  String getTitle() {
    return title;
  }

  int getResource() {
    return resource;
  }
}
