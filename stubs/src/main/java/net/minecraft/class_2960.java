// Stand-in for the game's identifier, namespace:path.
package net.minecraft;

public record class_2960(String namespace, String path) {
  public static class_2960 method_12829(String id) {
    int colon = id.indexOf(':');
    // ":gem" gives null here; the game reads it as minecraft:gem.
    String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
    String path = id.substring(colon + 1);
    if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
      return null;
    }
    return new class_2960(namespace, path);
  }

  public String method_12836() {
    return namespace;
  }

  public String method_12832() {
    return path;
  }

  @Override
  public String toString() {
    return namespace + ":" + path;
  }
}
