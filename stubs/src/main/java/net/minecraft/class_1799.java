// Stand-in for the game's item stack.
package net.minecraft;

public record class_1799(class_1792 item, int count) {
  public static final class_1799 field_8037 = new class_1799(null, 0);

  /**
   * Unlike the game, a stack of air counts as non-empty here.
   */
  public boolean method_7960() {
    return item == null || count <= 0;
  }

  public class_1792 method_7909() {
    return item;
  }

  public int method_7947() {
    return count;
  }
}
