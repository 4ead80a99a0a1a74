// Stand-in for the game's menu (screen handler): its id and its slots.
package net.minecraft;

import java.util.List;

public class class_1703 {
  public final int field_7763;
  public final List<class_1735> field_7761;

  public class_1703(int id, List<class_1735> slots) {
    field_7763 = id;
    field_7761 = slots;
  }
}
