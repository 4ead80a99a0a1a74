// Stand-in for the game's registry key, equal by value.
package net.minecraft;

public record class_5321<T>(class_2960 value) {
}
