// Stand-in for the game's crafting screen.
package net.minecraft;

public class class_479 extends class_465<class_1703> {
  public class_479(class_1703 menu) {
    super(menu);
  }
}
