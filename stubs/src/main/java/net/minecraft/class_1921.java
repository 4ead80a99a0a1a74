// Stand-in for the game's render layer; binding a texture that is not on the classpath fails.
package net.minecraft;

public class class_1921 {
  public static class_1921 method_23030(class_2960 texture) {
    String path = "assets/" + texture.method_12836() + "/" + texture.method_12832();
    if (class_1921.class.getClassLoader().getResource(path) == null) {
      throw new IllegalStateException("Missing texture " + texture + " (" + path + ")");
    }
    return new class_1921();
  }
}
