// Stand-in for the game's registry: ids in order of registration.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_2378<T> {
  private final Map<class_2960, class_6880.class_6883<T>> entries = new LinkedHashMap<>();

  public static <V> V method_10230(class_2378<V> registry, class_2960 id, V value) {
    // Overwrites duplicates and never freezes; the game's registry throws on both.
    registry.entries.put(id, new class_6880.class_6883<>(value));
    return value;
  }

  public Set<class_2960> method_10235() {
    return entries.keySet();
  }

  public Optional<class_6880.class_6883<T>> method_10223(class_2960 id) {
    return Optional.ofNullable(entries.get(id));
  }
}
