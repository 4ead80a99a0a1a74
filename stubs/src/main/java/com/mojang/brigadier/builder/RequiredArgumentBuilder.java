// Stand-in for Brigadier's argument node builder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Map;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
  private final String name;
  private final ArgumentType<T> type;
  private SuggestionProvider<S> suggestionsProvider;

  public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
    this.name = name;
    this.type = type;
  }

  public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
    suggestionsProvider = provider;
    return this;
  }

  @Override
  public void parse(String word, Map<String, Object> arguments) throws CommandSyntaxException {
    arguments.put(name, type.parse(word));
  }

  @Override
  public void listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException {
    if (suggestionsProvider != null) {
      suggestionsProvider.getSuggestions(context, builder);
    }
  }
}
