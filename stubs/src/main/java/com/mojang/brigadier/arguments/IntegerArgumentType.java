// Stand-in for Brigadier's integer argument type with a lower bound.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record IntegerArgumentType(int minimum) implements ArgumentType<Integer> {
  public static IntegerArgumentType integer(int min) {
    return new IntegerArgumentType(min);
  }

  public static int getInteger(CommandContext<?> context, String name) {
    return context.getArgument(name, Integer.class);
  }

  @Override
  public Integer parse(String word) throws CommandSyntaxException {
    // Nine digits at most, so 1000000000 is refused here, though Brigadier accepts it.
    if (!word.matches("-?\\d{1,9}")) {
      throw new CommandSyntaxException("Expected a whole number, found " + word);
    }
    int value = Integer.parseInt(word);
    if (value < minimum) {
      throw new CommandSyntaxException("Number must be at least " + minimum + ", found " + value);
    }
    return value;
  }
}
