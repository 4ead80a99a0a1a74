/*
 * Drives the client through Main's typed lines and compares what each batch prints. The client,
 * the inventory and the item registry exist once per JVM, so tests share that state, and reset
 * restores a known setup before each test.
 */
package name.jalrerel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Plays the stand-in game client, which loads the mod once per JVM, and reads what it shows. */
class JalreRelClientTest {
  /**
   * Stays empty if Main was already loaded in this JVM, since load then returns at once.
   */
  private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();

  @BeforeAll
  static void load() throws Exception {
    PrintStream err = System.err;
    System.setErr(new PrintStream(LOG, true));
    Main.load();
    System.setErr(err);
  }

  @BeforeEach
  void reset() {
    // Sets the overworld, disables the mod with the bare command, sets delays of 2 and 0, and puts
    // the crosshair on block 1 64 2.
    play("level minecraft:overworld", "/jalrerel", "/founddelay 2", "/notfounddelay 0", "look 1 64 2");
  }

  private static String play(String... lines) {
    PrintStream out = System.out;
    ByteArrayOutputStream shown = new ByteArrayOutputStream();
    // run prints its own parse errors, so they appear in the returned text.
    System.setOut(new PrintStream(shown, true));
    for (String line : lines) {
      Main.run(line);
    }
    System.setOut(out);
    return shown.toString();
  }

  // The tick, counted from the screen's opening, on which it closes; -1 when it stays open.
  private static int closingTick(String open) {
    play(open);
    // One tick per play call, up to 9.
    for (int tick = 1; tick <= 9; tick++) {
      if (play("tick").contains("closed")) {
        return tick;
      }
    }
    return -1;
  }

  @Test
  void loadsFromModJson() {
    assertTrue(LOG.toString().contains("chest-auto-close - Hello Fabric world!"));
    assertEquals("[suggestions] jalrerel founddelay notfounddelay\n", play("suggest /"));
  }

  @Test
  void foundWhenStacksSumToTheCount() {
    // Stacks of 2 and 2 make 4, which is at least 3; with found delay 2 the close follows by tick
    // 6.
    assertEquals("[action bar] Chest auto close enabled: minecraft:diamond x3\n",
        play("/jalrerel minecraft:diamond 3", "open chest diamond 2 diamond 2", "tick 2"));
    assertEquals("[action bar] Chest auto close: found item.\n", play("tick"));
    assertEquals("[screen] closed, server told\n", play("tick 2", "tick"));
    assertTrue(play("render").contains("color 26 255 26 128"));
  }

  @Test
  void notFoundBelowTheCount() {
    play("/jalrerel diamond 5", "open chest diamond 4", "tick 3");
    assertTrue(play("render").contains("color 255 26 26 128"));
  }

  @Test
  void delaysSetTheClosingTick() {
    // Found with delay 0 closes on tick 3; a count of 1 is below 2, so not found with delay 1
    // closes on tick 5.
    play("/founddelay 0", "/notfounddelay 1", "/jalrerel diamond 2");
    assertEquals(3, closingTick("open chest diamond 2"));
    assertEquals(5, closingTick("open chest diamond 1"));
  }

  @Test
  void bareCommandDisables() {
    // No count means 1.
    play("/jalrerel diamond", "open chest diamond 1", "tick 3");
    assertEquals("[action bar] Chest auto close disabled.\n", play("/jalrerel"));
    assertEquals("", play("render"));
    assertEquals(-1, closingTick("open chest diamond 1"));
  }

  @Test
  void suggestsItemIds() {
    class_2378.method_10230(class_7923.field_41178, class_2960.method_12829("othermod:gem"), new class_1792());
    // Minecraft ids are offered by path alone and others in full, in registry order.
    assertEquals("[suggestions] diamond diamond_block diamond_sword\n[suggestions] othermod:gem\n"
        + "[suggestions] minecraft:diamond_sword\n",
        play("suggest /jalrerel dia", "suggest /jalrerel o", "suggest /jalrerel minecraft:diamond_s"));
  }

  @Test
  void rendersTheMarkRelativeToTheCamera() {
    String[] lines = play("/jalrerel diamond", "open chest diamond 1", "tick 3", "render 1 64 2").split("\n");
    // The output is the enabled line, the found line, then 24 vertices: block 1 64 2 grown by
    // 0.002, minus the camera at 1 64 2.
    assertEquals(26, lines.length);
    assertEquals("[vertex] -0.002 -0.002 -0.002 color 26 255 26 128 uv 0.0 0.0 light 15728880", lines[2]);
    assertEquals("[vertex] 1.002 1.002 1.002 color 26 255 26 128 uv 0.0 0.0 light 15728880", lines[8]);
  }

  @Test
  void refusedInputLeavesTheStateAsItWas() {
    // The split drops the enabled message; each following input is refused.
    assertEquals("[error] Invalid id: Diamond\n[action bar] Unknown item: minecraft:nosuchitem\n"
        + "[error] Number must be at least 1, found 0\n[error] Number must be at least 0, found -1\n",
        play("/jalrerel diamond", "/jalrerel Diamond", "/jalrerel nosuchitem", "/jalrerel diamond 0", "/founddelay -1")
            .split("x1\n")[1]);
    // Closing on tick 6 shows that diamond x1 and found delay 2 survived.
    assertEquals(6, closingTick("open chest diamond 1"));
  }

  @Test
  void onlyAChestsOwnSlotsAreCounted() {
    // This diamond stays in Main's inventory for later tests.
    play("give diamond 1", "/jalrerel diamond");
    for (String screen : new String[] {"inventory", "creative", "crafting"}) {
      assertEquals(-1, closingTick("open " + screen + " diamond 1"));
    }
    // With empty own slots the chest is not found and, with delay 0, closes within 3 ticks.
    assertEquals("[screen] closed, server told\n", play("open chest", "tick 3"));
  }

  @Test
  void levelChangeDropsMarksAndNoPlayerSendsErrorsToTheSource() {
    play("/jalrerel diamond", "open chest", "tick 3", "level minecraft:the_nether", "tick");
    assertEquals("", play("render"));
    // Without a player, the unknown-item message arrives as a source error.
    assertEquals("[error] Unknown item: minecraft:nosuchitem\n", play("level none", "/jalrerel nosuchitem"));
  }
}
