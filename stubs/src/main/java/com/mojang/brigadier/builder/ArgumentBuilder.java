// Stand-in for Brigadier's command tree builder; here each builder is also the tree node it builds.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
  private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
  private Command<S> command;

  public T then(ArgumentBuilder<S, ?> child) {
    children.add(child);
    return (T) this;
  }

  public T executes(Command<S> command) {
    this.command = command;
    return (T) this;
  }

  public List<ArgumentBuilder<S, ?>> getChildren() {
    return children;
  }

  public Command<S> getCommand() {
    return command;
  }

  /** Takes one typed word at this node, adding any parsed value, or throws when the node does not take it. */
  public abstract void parse(String word, Map<String, Object> arguments) throws CommandSyntaxException;

  public abstract void listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException;
}
