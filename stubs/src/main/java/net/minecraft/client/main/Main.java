// Stands in for the game and its loader: loads the mod from fabric.mod.json and plays the game's part from typed lines.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.*;
import org.joml.Matrix4f;

public final class Main {
  private static final String USAGE = "usage: /<command> | suggest /<command> | look x y z | give item count"
      + " | open chest|inventory|creative|crafting [item count]... | tick [n] | level id|none | render [x y z]";
  private static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();
  private static final FabricClientCommandSource SOURCE = message -> System.out.println("[error] " + message.getString());
  private static final class_1661 INVENTORY = new class_1661();
  private static final class_4588 VERTEX_PRINTER = new class_4588() {
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
      System.out.print("[vertex] " + x + " " + y + " " + z);
      return this;
    }

    public class_4588 method_1336(int red, int green, int blue, int alpha) {
      System.out.print(" color " + red + " " + green + " " + blue + " " + alpha);
      return this;
    }

    public class_4588 method_22913(float u, float v) {
      System.out.print(" uv " + u + " " + v);
      return this;
    }

    public class_4588 method_60803(int light) {
      System.out.println(" light " + light);
      return this;
    }
  };
  private static boolean loaded;
  private static int nextMenuId = 1;

  /**
   * Reads typed lines from standard input; the game's Main instead parses launch options and
   * starts the client window.
   */
  public static void main(String[] args) throws Exception {
    // Maven's -q would otherwise quiet the mod's log in the JVM that exec:java shares.
    System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
    load();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line = in.readLine(); line != null; line = in.readLine()) {
      run(line);
    }
  }

  /** Boots the game once per JVM: vanilla items, the mod's entrypoints, its commands, then a world. */
  public static synchronized void load() throws Exception {
    if (loaded) {
      return;
    }
    loaded = true;
    // Only these seven items are registered, whereas the game's item registry holds every vanilla
    // item.
    for (String item : "air stone diamond diamond_block diamond_sword iron_ingot gold_ingot".split(" ")) {
      class_2378.method_10230(class_7923.field_41178, class_2960.method_12829(item), new class_1792());
    }
    JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")))
        .getAsJsonObject().getAsJsonObject("entrypoints");
    // Each entry is read as a plain class name; Fabric Loader also takes objects naming an
    // adapter, and Class::member references.
    for (JsonElement name : entrypoints.getAsJsonArray("main")) {
      ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
    }
    for (JsonElement name : entrypoints.getAsJsonArray("client")) {
      ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
    }
    ClientCommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, new class_7157());
    run("level minecraft:overworld");
  }

  public static void run(String line) {
    class_310 client = class_310.method_1551();
    String[] words = line.split(" ");
    try {
      switch (line.startsWith("/") ? "/" : words[0]) {
        case "/" -> DISPATCHER.execute(line.substring(1), SOURCE);
        case "suggest" -> System.out.println("[suggestions] "
            + String.join(" ", DISPATCHER.getCompletionSuggestions(line.substring(8).replaceFirst("^/", ""), SOURCE)));
        case "look" -> client.field_1765 = new class_3965(new class_2338(
            Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
        case "give" -> INVENTORY.stacks.set(INVENTORY.stacks.indexOf(class_1799.field_8037), stack(words[1], words[2]));
        case "open" -> open(client, words);
        case "tick" -> {
          // Only the tick listeners run; unlike a game tick, nothing else in the client advances.
          for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
          }
        }
        case "level" -> {
          if (words[1].equals("none")) {
            client.field_1687 = null;
            client.field_1724 = null;
          } else {
            client.field_1687 = new class_1937(new class_5321<>(class_2232.method_9441().parse(words[1])));
            client.field_1724 = client.field_1724 == null ? new class_746() : client.field_1724;
          }
        }
        case "render" -> {
          class_243 camera = words.length < 4 ? new class_243(0, 0, 0) : new class_243(
              Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
          WorldRenderEvents.AFTER_ENTITIES.invoker()
              .afterEntities(new WorldRenderContext(new class_4587(), layer -> VERTEX_PRINTER, () -> camera));
        }
        default -> System.out.println(USAGE);
      }
    } catch (CommandSyntaxException e) {
      SOURCE.sendError(class_2561.method_43470(e.getMessage()));
    } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
      System.out.println(e + "; " + USAGE);
    }
  }

  // Every kind of screen gets the given stacks as its own slots (a chest has 27), then the player's 36.
  private static void open(class_310 client, String[] words) throws CommandSyntaxException {
    List<class_1799> stacks = new ArrayList<>();
    for (int i = 2; i < words.length; i += 2) {
      stacks.add(stack(words[i], words[i + 1]));
    }
    while (words[1].equals("chest") && stacks.size() < 27) {
      stacks.add(class_1799.field_8037);
    }
    List<class_1735> slots = new ArrayList<>();
    // Own slots point at the stack list, not at an inventory object as the game's slots do.
    stacks.forEach(stack -> slots.add(new class_1735(stacks, stack)));
    INVENTORY.stacks.forEach(stack -> slots.add(new class_1735(INVENTORY, stack)));
    class_1703 menu = new class_1703(nextMenuId++, slots);
    client.method_1507(switch (words[1]) {
      case "chest" -> new class_465<>(menu);
      case "inventory" -> new class_490(menu);
      case "creative" -> new class_481(menu);
      case "crafting" -> new class_479(menu);
      default -> throw new IllegalArgumentException("Unknown screen: " + words[1]);
    });
  }

  private static class_1799 stack(String item, String count) throws CommandSyntaxException {
    return new class_1799(class_7923.field_41178.method_10223(class_2232.method_9441().parse(item))
        .orElseThrow(() -> new IllegalArgumentException("Unknown item: " + item)).comp_349(), Integer.parseInt(count));
  }
}
