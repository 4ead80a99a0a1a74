/*
 * Client-side tool that closes container screens automatically once it has counted a chosen item
 * in them, and marks the block the player was last aiming at. Commands set the target item, the
 * count and two close delays; the end-of-tick handler waits out CHECK_DELAY_TICKS for each newly
 * opened menu, counts matching stacks in the slots that do not belong to the player, stores a
 * green or red highlight, and either closes the screen at once or schedules a countdown.
 * Highlights are kept per level and drawn each frame after entities as translucent boxes. Command
 * handlers, the tick handler and the render handler share all state through static fields, and
 * menu ids make sure each opened screen is checked only once.
 */
package name.jalrerel;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2232;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_465;
import net.minecraft.class_479;
import net.minecraft.class_481;
import net.minecraft.class_490;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class JalreRelClient implements ClientModInitializer {
  /**
   * enable sets these three and disable resets them; targetItem is non-null whenever enabled is
   * true.
   */
  private static boolean enabled = false;
  private static class_1792 targetItem = null;
  private static int targetCount = 1;

  /**
   * Id of the menu that was already counted, so a screen that stays open is not checked again; -1
   * means none. It is reset whenever no eligible screen is open, so reopening a container with the
   * same id is checked afresh.
   */
  private static int lastCheckedMenuId = -1;
  /**
   * Menu waiting out CHECK_DELAY_TICKS, and how many ticks it has waited so far.
   */
  private static int pendingMenuId = -1;
  private static int pendingTicks = 0;
  /**
   * Menu that is scheduled to close, and how many ticks are left before it closes.
   */
  private static int pendingCloseMenuId = -1;
  private static int pendingCloseTicks = 0;
  private static int foundDelayTicks = 2;
  private static int notFoundDelayTicks = 0;
  /**
   * Updated on every tick, even while disabled, so the highlight lands on the block that was under
   * the crosshair when the screen opened.
   */
  private static class_2338 lastTargetedPos = null;
  private static class_5321<class_1937> currentLevelKey = null;

  /**
   * Counting happens on the third tick a screen is seen: the first tick sets pendingTicks from 0
   * to 1, the second from 1 to 2, and the third passes the check.
   */
  private static final int CHECK_DELAY_TICKS = 2;
  /**
   * Keyed by level and position, so highlighting the same block again overwrites its colour.
   * Entries are removed only on a level change, when there is no level, or on disable.
   */
  private static final Map<HighlightKey, Highlight> highlights = new HashMap<>();
  private static final class_2960 OUTLINE_TEXTURE = class_2960.method_12829("chest-auto-close:textures/outline_white.png");
  /**
   * Example: typing "dia" offers minecraft ids by bare path, such as "diamond", and other
   * namespaces as full ids; once a ':' is typed, every id is matched in its full form. Matching is
   * a prefix test against the lowercased input, over the same registry that enable looks up.
   */
  private static final SuggestionProvider<FabricClientCommandSource> ITEM_SUGGESTIONS = (context, builder) -> {
    String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
    boolean hasNamespace = remaining.indexOf(':') >= 0;
    for (class_2960 id : class_7923.field_41178.method_10235()) {
      String suggestion;
      if (hasNamespace) {
        suggestion = id.toString();
      } else if ("minecraft".equals(id.method_12836())) {
        suggestion = id.method_12832();
      } else {
        suggestion = id.toString();
      }
      if (suggestion.startsWith(remaining)) {
        builder.suggest(suggestion);
      }
    }
    return builder.buildFuture();
  };

  @Override
  public void onInitializeClient() {
    // Bare /jalrerel disables. Giving an item, with an optional count of at least 1,
    // enables. founddelay and notfounddelay take tick counts of 0 or more.
    ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
      dispatcher.register(
          ClientCommandManager.literal("jalrerel")
              .executes(context -> {
                disable(context.getSource(), "Chest auto close disabled.");
                return 1;
              })
              .then(
                  ClientCommandManager.argument("item", class_2232.method_9441())
                      .suggests(ITEM_SUGGESTIONS)
                      .executes(context -> {
                        String itemId = class_2232.method_9443(context, "item").toString();
                        // Without a count argument the target count defaults to 1.
                        enable(context.getSource(), itemId, 1);
                        return 1;
                      })
                      .then(
                          ClientCommandManager.argument("count", IntegerArgumentType.integer(1))
                              .executes(context -> {
                                String itemId = class_2232.method_9443(context, "item").toString();
                                int count = IntegerArgumentType.getInteger(context, "count");
                                enable(context.getSource(), itemId, count);
                                return 1;
                              })
                      )
              )
      );

      dispatcher.register(
          ClientCommandManager.literal("founddelay")
              .then(ClientCommandManager.argument("ticks", IntegerArgumentType.integer(0))
                  .executes(context -> {
                    // The delays survive enable and disable, and they apply only to closes
                    // scheduled afterwards; a countdown already running keeps its ticks.
                    foundDelayTicks = IntegerArgumentType.getInteger(context, "ticks");
                    sendActionBar(class_2561.method_43470("Found delay set to " + foundDelayTicks + " ticks."));
                    return 1;
                  }))
      );

      dispatcher.register(
          ClientCommandManager.literal("notfounddelay")
              .then(ClientCommandManager.argument("ticks", IntegerArgumentType.integer(0))
                  .executes(context -> {
                    notFoundDelayTicks = IntegerArgumentType.getInteger(context, "ticks");
                    sendActionBar(class_2561.method_43470("Not-found delay set to " + notFoundDelayTicks + " ticks."));
                    return 1;
                  }))
      );
    });

    ClientTickEvents.END_CLIENT_TICK.register(JalreRelClient::onClientTick);
    WorldRenderEvents.AFTER_ENTITIES.register(JalreRelClient::onWorldRenderAfterEntities);
  }

  private static void onClientTick(class_310 client) {
    if (client.field_1687 != null) {
      class_5321<class_1937> levelKey = client.field_1687.method_27983();
      // A change of level drops every highlight, because their positions belong to the old level.
      if (currentLevelKey == null || !currentLevelKey.equals(levelKey)) {
        currentLevelKey = levelKey;
        highlights.clear();
      }
    } else if (!highlights.isEmpty()) {
      highlights.clear();
    }

    // Only block hits update the position; aiming at nothing or at an entity keeps the previous
    // one.
    if (client.field_1765 instanceof class_3965 blockHit) {
      lastTargetedPos = blockHit.method_17777();
    }

    if (!enabled || client.field_1724 == null) {
      return;
    }

    // Any screen that is not a class_465, or is one of the three excluded types, resets all
    // tracking and pending closes.
    if (!(client.field_1755 instanceof class_465<?> screen)
        || screen instanceof class_490
        || screen instanceof class_481
        || screen instanceof class_479) {
      lastCheckedMenuId = -1;
      pendingMenuId = -1;
      pendingTicks = 0;
      pendingCloseMenuId = -1;
      pendingCloseTicks = 0;
      return;
    }

    class_1703 menu = screen.method_17577();
    int menuId = menu.field_7763;
    // A different menu has replaced the one scheduled to close, so its countdown is dropped.
    if (pendingCloseMenuId != -1 && pendingCloseMenuId != menuId) {
      pendingCloseMenuId = -1;
      pendingCloseTicks = 0;
    }
    // Example with a delay of 2: the ticks go 2 to 1, then 1 to 0, and the close happens on the
    // third tick after scheduling. A delay of N therefore closes N+1 ticks later.
    if (pendingCloseMenuId == menuId) {
      if (pendingCloseTicks > 0) {
        pendingCloseTicks--;
        return;
      }
      pendingCloseMenuId = -1;
      client.field_1724.method_7346();
      return;
    }
    // An already checked menu stays open until the player closes it or another menu replaces it.
    if (menuId == lastCheckedMenuId) {
      return;
    }

    if (pendingMenuId != menuId) {
      pendingMenuId = menuId;
      pendingTicks = 0;
    }

    if (pendingTicks < CHECK_DELAY_TICKS) {
      pendingTicks++;
      return;
    }

    // The menu is marked as checked before counting, so it is not recounted even when the result
    // is ignored below.
    pendingMenuId = -1;
    pendingTicks = 0;
    lastCheckedMenuId = menuId;

    ItemCheckResult result = countItemsInContainer(menu, targetItem);
    // A menu with no slots outside the player's inventory is neither highlighted nor closed.
    if (result.containerSlots == 0) {
      return;
    }
    // Example: with a target count of 5, stacks of 3 and 2 give a total of 5, which counts as
    // found (green); a total of 4 is red.
    if (result.totalCount >= targetCount) {
      setHighlight(lastTargetedPos, 0.1F, 1.0F, 0.1F);
      sendActionBar(class_2561.method_43470("Chest auto close: found item."));
      scheduleClose(menuId, foundDelayTicks);
    } else {
      setHighlight(lastTargetedPos, 1.0F, 0.1F, 0.1F);
      scheduleClose(menuId, notFoundDelayTicks);
    }
  }

  /**
   * Items are compared by identity (==), so every stack of that item counts whatever its other
   * data; the total is the sum of stack sizes.
   */
  private static ItemCheckResult countItemsInContainer(class_1703 menu, class_1792 item) {
    int total = 0;
    int containerSlots = 0;
    for (class_1735 slot : menu.field_7761) {
      // Skip the player's own inventory slots; only the container is counted.
      if (slot.field_7871 instanceof class_1661) {
        continue;
      }
      containerSlots++;
      class_1799 stack = slot.method_7677();
      if (!stack.method_7960() && stack.method_7909() == item) {
        total += stack.method_7947();
      }
    }
    return new ItemCheckResult(total, containerSlots);
  }

  private static void enable(FabricClientCommandSource source, String rawItemId, int count) {
    String normalizedId = rawItemId;
    // A bare id like "diamond" becomes "minecraft:diamond" before parsing.
    if (!rawItemId.contains(":")) {
      normalizedId = "minecraft:" + rawItemId;
    }

    class_2960 id = class_2960.method_12829(normalizedId);
    // A null from method_12829 means the string could not be parsed as an id.
    if (id == null) {
      sendError(source, class_2561.method_43470("Invalid item id: " + rawItemId));
      return;
    }

    Optional<class_6880.class_6883<class_1792>> ref = class_7923.field_41178.method_10223(id);
    if (ref.isEmpty()) {
      sendError(source, class_2561.method_43470("Unknown item: " + rawItemId));
      return;
    }

    targetItem = ref.get().comp_349();
    targetCount = Math.max(1, count);
    enabled = true;
    // Clearing the tracking makes the screen that is open right now get rechecked against the new
    // target.
    lastCheckedMenuId = -1;
    pendingMenuId = -1;
    pendingTicks = 0;
    pendingCloseMenuId = -1;
    pendingCloseTicks = 0;
    sendActionBar(class_2561.method_43470("Chest auto close enabled: " + id + " x" + targetCount));
  }

  private static void disable(FabricClientCommandSource source, String message) {
    enabled = false;
    targetItem = null;
    targetCount = 1;
    lastCheckedMenuId = -1;
    pendingMenuId = -1;
    pendingTicks = 0;
    pendingCloseMenuId = -1;
    pendingCloseTicks = 0;
    // disable clears the highlights but leaves both delays unchanged.
    highlights.clear();
    sendActionBar(class_2561.method_43470(message));
  }

  private static void scheduleClose(int menuId, int delayTicks) {
    // A delay of zero closes the screen at once. The commands reject negative delays, and the
    // caller has already checked field_1724 for null.
    if (delayTicks <= 0) {
      pendingCloseMenuId = -1;
      pendingCloseTicks = 0;
      class_310.method_1551().field_1724.method_7346();
      return;
    }
    pendingCloseMenuId = menuId;
    pendingCloseTicks = delayTicks;
  }

  @Environment(EnvType.CLIENT)
  private record ItemCheckResult(int totalCount, int containerSlots) {
  }

  private static void sendActionBar(class_2561 message) {
    class_310 client = class_310.method_1551();
    // With no player the message is dropped.
    if (client.field_1724 != null) {
      client.field_1724.method_7353(message, true);
    }
  }

  /**
   * Falls back to the command source's error output only when there is no player.
   */
  private static void sendError(FabricClientCommandSource source, class_2561 message) {
    class_310 client = class_310.method_1551();
    if (client.field_1724 != null) {
      client.field_1724.method_7353(message, true);
    } else {
      source.sendError(message);
    }
  }

  private static void setHighlight(class_2338 pos, float red, float green, float blue) {
    // No aimed-at block or no known level means nothing is stored.
    if (pos == null || currentLevelKey == null) {
      return;
    }
    // The key holds pos.method_10062() rather than the position object that was passed in.
    HighlightKey key = new HighlightKey(currentLevelKey, pos.method_10062());
    highlights.put(key, new Highlight(red, green, blue));
  }

  private static void onWorldRenderAfterEntities(WorldRenderContext context) {
    // Nothing is drawn without a matrix stack, consumers or any highlights.
    if (context.matrixStack() == null) {
      return;
    }
    if (context.consumers() == null) {
      return;
    }
    if (highlights.isEmpty()) {
      return;
    }
    if (OUTLINE_TEXTURE == null) {
      return;
    }

    class_243 cameraPos = context.camera().method_19326();
    class_4588 consumer = context.consumers().getBuffer(class_1921.method_23030(OUTLINE_TEXTURE));

    for (Map.Entry<HighlightKey, Highlight> entry : highlights.entrySet()) {
      // Entries from another level are skipped.
      if (!entry.getKey().level().equals(currentLevelKey)) {
        continue;
      }
      class_2338 pos = entry.getKey().pos();
      Highlight color = entry.getValue();
      // The block box is grown by 0.002 on every side so that it sits just off the block faces,
      // then shifted by the negative camera position into camera-relative coordinates.
      class_238 box = new class_238(pos)
          .method_1014(0.002D)
          .method_989(-cameraPos.field_1352, -cameraPos.field_1351, -cameraPos.field_1350);
      // An alpha of 0.5 becomes 128 after toColorByte.
      renderOutlineBox(context.matrixStack(), consumer, box, color, 0.5F);
    }
  }

  @Environment(EnvType.CLIENT)
  private record HighlightKey(class_5321<class_1937> level, class_2338 pos) {
  }

  @Environment(EnvType.CLIENT)
  private record Highlight(float red, float green, float blue) {
  }

  /**
   * Draws six quads, one on each plane of the box: the two z bounds, then the two x bounds, then
   * the two y bounds. Opposite faces list their corners in reverse order.
   */
  private static void renderOutlineBox(class_4587 poseStack, class_4588 consumer, class_238 box, Highlight color, float alpha) {
    int r = toColorByte(color.red());
    int g = toColorByte(color.green());
    int b = toColorByte(color.blue());
    int a = toColorByte(alpha);
    Matrix4f matrix = poseStack.method_23760().method_23761();

    addQuad(consumer, matrix, box.field_1323, box.field_1322, box.field_1321, box.field_1320, box.field_1322, box.field_1321,
        box.field_1320, box.field_1325, box.field_1321, box.field_1323, box.field_1325, box.field_1321, r, g, b, a);
    addQuad(consumer, matrix, box.field_1323, box.field_1322, box.field_1324, box.field_1323, box.field_1325, box.field_1324,
        box.field_1320, box.field_1325, box.field_1324, box.field_1320, box.field_1322, box.field_1324, r, g, b, a);
    addQuad(consumer, matrix, box.field_1323, box.field_1322, box.field_1321, box.field_1323, box.field_1325, box.field_1321,
        box.field_1323, box.field_1325, box.field_1324, box.field_1323, box.field_1322, box.field_1324, r, g, b, a);
    addQuad(consumer, matrix, box.field_1320, box.field_1322, box.field_1321, box.field_1320, box.field_1322, box.field_1324,
        box.field_1320, box.field_1325, box.field_1324, box.field_1320, box.field_1325, box.field_1321, r, g, b, a);
    addQuad(consumer, matrix, box.field_1323, box.field_1322, box.field_1321, box.field_1323, box.field_1322, box.field_1324,
        box.field_1320, box.field_1322, box.field_1324, box.field_1320, box.field_1322, box.field_1321, r, g, b, a);
    addQuad(consumer, matrix, box.field_1323, box.field_1325, box.field_1321, box.field_1320, box.field_1325, box.field_1321,
        box.field_1320, box.field_1325, box.field_1324, box.field_1323, box.field_1325, box.field_1324, r, g, b, a);
  }

  private static void addQuad(class_4588 consumer, Matrix4f matrix,
                              double x1, double y1, double z1,
                              double x2, double y2, double z2,
                              double x3, double y3, double z3,
                              double x4, double y4, double z4,
                              int r, int g, int b, int a) {
    addVertex(consumer, matrix, x1, y1, z1, r, g, b, a);
    addVertex(consumer, matrix, x2, y2, z2, r, g, b, a);
    addVertex(consumer, matrix, x3, y3, z3, r, g, b, a);
    addVertex(consumer, matrix, x4, y4, z4, r, g, b, a);
  }

  private static void addVertex(class_4588 consumer, Matrix4f matrix, double x, double y, double z, int r, int g, int b, int a) {
    // Each vertex is transformed by the pose matrix and uses texture coordinate 0,0, so the whole
    // quad samples one texel of OUTLINE_TEXTURE, tinted by the colour.
    consumer.method_22918(matrix, (float) x, (float) y, (float) z)
        .method_1336(r, g, b, a)
        .method_22913(0.0F, 0.0F)
        .method_60803(15728880);
  }

  private static int toColorByte(float value) {
    // Example: 0.1 gives round(25.5) = 26. Results are clamped to the range 0 to 255.
    return Math.max(0, Math.min(255, Math.round(value * 255.0F)));
  }
}
