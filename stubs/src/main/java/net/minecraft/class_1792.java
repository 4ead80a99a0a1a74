// Stand-in for the game's item; items are compared by reference.
package net.minecraft;

public class class_1792 {
}
