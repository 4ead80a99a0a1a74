// Stand-in for the game's registry entry and its reference form.
package net.minecraft;

public interface class_6880<T> {
  T comp_349();

  record class_6883<T>(T comp_349) implements class_6880<T> {
  }
}
