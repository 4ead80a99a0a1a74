// Stand-in for Brigadier's argument type; here it parses one space-free word.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
  T parse(String word) throws CommandSyntaxException;
}
