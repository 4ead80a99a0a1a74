// Stand-in for the game client: the state the mod reads each tick.
package net.minecraft;

public class class_310 {
  private static final class_310 INSTANCE = new class_310();
  public class_1937 field_1687;
  public Object field_1765;
  public class_746 field_1724;
  public Object field_1755;

  public static class_310 method_1551() {
    return INSTANCE;
  }

  public void method_1507(Object screen) {
    field_1755 = screen;
  }
}
