// Stand-in for the game's player inventory screen.
package net.minecraft;

public class class_490 extends class_465<class_1703> {
  public class_490(class_1703 menu) {
    super(menu);
  }
}
