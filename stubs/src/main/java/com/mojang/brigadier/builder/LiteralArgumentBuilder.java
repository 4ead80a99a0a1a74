// Stand-in for Brigadier's literal node builder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
  private final String literal;

  public LiteralArgumentBuilder(String literal) {
    this.literal = literal;
  }

  @Override
  public void parse(String word, Map<String, Object> arguments) throws CommandSyntaxException {
    if (!literal.equals(word)) {
      throw new CommandSyntaxException("Unknown command or argument: " + word);
    }
  }

  @Override
  public void listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
    if (literal.startsWith(builder.getRemaining())) {
      builder.suggest(literal);
    }
  }
}
