// Stand-in for the player's inventory of 36 stacks.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 {
  public final List<class_1799> stacks = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));
}
