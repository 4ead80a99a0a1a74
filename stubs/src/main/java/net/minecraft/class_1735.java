// Stand-in for the game's menu slot: the inventory it shows and its stack.
package net.minecraft;

public class class_1735 {
  public final Object field_7871;
  private final class_1799 stack;

  public class_1735(Object inventory, class_1799 stack) {
    field_7871 = inventory;
    this.stack = stack;
  }

  public class_1799 method_7677() {
    return stack;
  }
}
