// Stand-in for the game's camera.
package net.minecraft;

public interface class_4184 {
  class_243 method_19326();
}
