// Stand-in for the game's block position, equal by coordinates.
package net.minecraft;

public record class_2338(int x, int y, int z) {
  public class_2338 method_10062() {
    return new class_2338(x, y, z);
  }
}
