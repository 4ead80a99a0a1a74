// Stand-in for the game's creative inventory screen.
package net.minecraft;

public class class_481 extends class_465<class_1703> {
  public class_481(class_1703 menu) {
    super(menu);
  }
}
