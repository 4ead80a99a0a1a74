// Stand-in for the game's identifier argument type: one namespace:path word.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class class_2232 implements ArgumentType<class_2960> {
  public static class_2232 method_9441() {
    return new class_2232();
  }

  public static class_2960 method_9443(CommandContext<?> context, String name) {
    return context.getArgument(name, class_2960.class);
  }

  /**
   * Reads one whole word instead of a StringReader as in Brigadier.
   */
  @Override
  public class_2960 parse(String word) throws CommandSyntaxException {
    class_2960 id = class_2960.method_12829(word);
    if (id == null) {
      throw new CommandSyntaxException("Invalid id: " + word);
    }
    return id;
  }
}
