// Stand-in for Yalantis Context-Menu's MenuParams: the rows, the row height (action bar size) and whether a touch
// outside closes the menu.
package com.yalantis.contextmenu.lib;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenuParams implements Serializable {
  private int actionBarSize;
  private List<MenuObject> menuObjects = new ArrayList<>();
  private boolean closableOutside;

  public void setActionBarSize(int actionBarSize) {
    this.actionBarSize = actionBarSize;
  }

  public void setMenuObjects(List<MenuObject> menuObjects) {
    this.menuObjects = new ArrayList<>(menuObjects);
  }

  public void setClosableOutside(boolean closableOutside) {
    this.closableOutside = closableOutside;
  }

  int getActionBarSize() {
    return actionBarSize;
  }

  List<MenuObject> getMenuObjects() {
    return menuObjects;
  }

  boolean isClosableOutside() {
    return closableOutside;
  }
}
