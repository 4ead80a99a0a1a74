// Stand-in for Brigadier's command tree builder; here each builder is also the tree node it builds.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
  private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
  private final String name;
  private final ArgumentType<?> type;
  private Command<S> command;
  SuggestionProvider<S> suggestionsProvider;

  ArgumentBuilder(String name, ArgumentType<?> type) {
    this.name = name;
    this.type = type;
  }

  public T then(ArgumentBuilder<S, ?> child) {
    children.add(child);
    return (T) this;
  }

  public T executes(Command<S> command) {
    this.command = command;
    return (T) this;
  }

  public Command<S> getCommand() {
    return command;
  }

  /** Gives the child that takes the typed word, adding any parsed value; a literal takes only its own name. */
  public ArgumentBuilder<S, ?> child(String word, Map<String, Object> arguments) throws CommandSyntaxException {
    CommandSyntaxException refusal = new CommandSyntaxException("Unknown command or argument: " + word);
    for (ArgumentBuilder<S, ?> child : children) {
      try {
        if (child.type != null) {
          arguments.put(child.name, child.type.parse(word));
          return child;
        } else if (child.name.equals(word)) {
          return child;
        }
      } catch (CommandSyntaxException e) {
        refusal = e;
      }
    }
    throw refusal;
  }

  /** Literal children that start with the unfinished word are offered, and each argument child's suggestions. */
  public void listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
    for (ArgumentBuilder<S, ?> child : children) {
      if (child.type == null && child.name.startsWith(builder.getRemaining())) {
        builder.suggest(child.name);
      } else if (child.suggestionsProvider != null) {
        child.suggestionsProvider.getSuggestions(context, builder);
      }
    }
  }
}
