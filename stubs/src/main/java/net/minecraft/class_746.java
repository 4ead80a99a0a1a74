// Stand-in for the game's client player, which shows messages by printing them.
package net.minecraft;

public class class_746 {
  public void method_7353(class_2561 message, boolean actionBar) {
    System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString());
  }

  public void method_7346() {
    System.out.println("[screen] closed, server told");
    class_310.method_1551().method_1507(null);
  }
}
