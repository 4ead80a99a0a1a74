// Stand-in for Brigadier's dispatcher: walks the typed words through the command tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
  private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

  public void register(LiteralArgumentBuilder<S> command) {
    root.then(command);
  }

  public int execute(String input, S source) throws CommandSyntaxException {
    Map<String, Object> arguments = new HashMap<>();
    Command<S> command = walk(input, arguments).getCommand();
    if (command == null) {
      throw new CommandSyntaxException("Incomplete command: " + input);
    }
    return command.run(new CommandContext<>(source, arguments));
  }

  // The words before the last space are walked; the last node's children suggest for the unfinished one.
  public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
    int lastSpace = input.lastIndexOf(' ');
    Map<String, Object> arguments = new HashMap<>();
    ArgumentBuilder<S, ?> node = lastSpace < 0 ? root : walk(input.substring(0, lastSpace), arguments);
    SuggestionsBuilder builder = new SuggestionsBuilder(input.substring(lastSpace + 1));
    node.listSuggestions(new CommandContext<>(source, arguments), builder);
    // Returns the list at once; Brigadier's getCompletionSuggestions takes parse results and
    // returns a future.
    return builder.buildFuture().join().list();
  }

  private ArgumentBuilder<S, ?> walk(String input, Map<String, Object> arguments) throws CommandSyntaxException {
    ArgumentBuilder<S, ?> node = root;
    for (String word : input.split(" ")) {
      node = node.child(word, arguments);
    }
    return node;
  }
}
