// Stand-in for the game's container screen.
package net.minecraft;

public class class_465<T extends class_1703> {
  private final T menu;

  public class_465(T menu) {
    this.menu = menu;
  }

  public T method_17577() {
    return menu;
  }
}
