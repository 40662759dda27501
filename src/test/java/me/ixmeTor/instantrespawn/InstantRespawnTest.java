/*
 * End-to-end tests that start the server in-process, drive it with scripted console lines and
 * check the plugin's printed output in order. run turns each step into one input line, or runs it
 * as a settings edit at the moment the server reads that far. It captures standard output until
 * the input ends. Each test first deletes the settings, so the bundled defaults are copied again.
 * It also points the update URL at a local path the test expects to fail.
 */
package me.ixmeTor.instantrespawn;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.*;

class InstantRespawnTest {

  static final Path SETTINGS = Path.of("target/server/plugins/InstantRespawn/settings.yml");

  @BeforeEach
  void clean() throws IOException {
    Files.deleteIfExists(SETTINGS);
    System.setProperty("instantrespawn.update-url", "file:target/none/");
  }

  /**
   * Returns everything printed while Server.main runs on the steps; with no steps the server
   * enables the plugin and stops at once.
   */
  static String run(final Object... steps) throws Exception {
    final Iterator<Object> it = List.of(steps).iterator();
    // Elements are pulled only as the server reads, so a Runnable step edits the settings after
    // every earlier line has been handled, and gives an empty stream instead of a line.
    System.setIn(new SequenceInputStream(new Enumeration<>() {
      public boolean hasMoreElements() { return it.hasNext(); }

      public InputStream nextElement() {
        final Object step = it.next();
        if (step instanceof Runnable edit) edit.run();
        return new ByteArrayInputStream((step instanceof String ? step + "\n" : "").getBytes());
      }
    }));
    final PrintStream console = System.out;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out, true));
    Server.main(null);
    System.setOut(console);
    return out.toString();
  }

  static Runnable edit(final String from, final String to) {
    return () -> assertDoesNotThrow(() -> Files.writeString(SETTINGS, Files.readString(SETTINGS).replace(from, to)));
  }

  /**
   * Each part is searched from the index where the previous part began, so parts must occur in
   * this order, though two equal parts in a row can match the same occurrence.
   */
  static void assertOrder(final String out, final String... parts) {
    int at = 0;
    for (final String part : parts) {
      assertTrue((at = out.indexOf(part, at)) >= 0, part + " not in order in\n" + out);
    }
  }

  @Test
  void startRegistersCommandsAndStopDropsTasks() throws Exception {
    assertOrder(run("/respawn", "/irrl", "join Al w 0 0 0", "die Al", "stop"),
      "be a player", "Reloaded!");
    assertTrue(Files.exists(SETTINGS));
    // Ticks the stopped server's scheduler; any task still pending would run here.
    Bukkit.getServer().getScheduler().tick(20);
  }

  @Test
  void deathRespawnsAtWorldSpawnWithEnabledMessages() throws Exception {
    // The /tN console lines echo as unknown commands and mark elapsed ticks: the respawn must land
    // between ticks 6 and 7 after death, and the food reset after tick 14.
    assertOrder(run("join Bo w 5 70 5", "die Bo", "wait 6", "/t6", "wait 1", "/t7", "wait 7", "/t14", "wait 1"),
      "You died.", "[Bo] title:", "Respawned", "[Bo] ACTION_BAR: Respawned",
      "t6", "[Bo] respawned at w 0.0 64.0 0.0", "t7", "t14", "[Bo] food 20");

    // With titles switched off in the saved settings, the next run must show no title.
    edit("  title: true", "  title: false").run();
    assertFalse(run("join Bo w 5 70 5", "die Bo").contains("title:"));
  }

  @Test
  void setSpawnSavesBlockCoordinatesForNextRespawn() throws Exception {
    // Only No lacks both the admin and the setspawn permission and gets the denial; Se's
    // upper-case argument must still match.
    assertOrder(run("join No w 1 1 1", "join Ad w 1 1 1 instantrespawn.admin", "join Se w2 10.5 70 -3.2 instantrespawn.setspawn",
        "No /ir setspawn", "Ad /ir setspawn", "Se /ir SETSPAWN", "die Ad", "wait 7"),
      "have permissions perfom", "Spawn Location", "Spawn Location", "[Ad] respawned at w2 10.0 70.0 -4.0");
    // Coordinates are stored as floored block numbers: 10.5 becomes 10 and -3.2 becomes -4, which
    // the respawn above reads back as 10.0 70.0 -4.0.
    assertTrue(Files.readString(SETTINGS).contains("spawn: {world: w2, x: 10, y: 70, z: -4}"));
  }

  @Test
  void commandsRunAfterRespawn() throws Exception {
    // A run without steps only writes the default settings file, which the edit below needs.
    run();
    // The test server knows neither say nor me, so each filled-in command shows as unknown:
    // console ones plain, player ones under the player's name.
    edit("[]\nas-player: []", "['say {player} up']\nas-player: ['me {player}']").run();
    assertOrder(run("join Cy w 0 0 0", "die Cy", "wait 13", "/t13", "wait 1"),
      "t13", "Unknown command: say Cy up", "[Cy] Unknown command: me Cy");
  }

  @Test
  void keepFlagsAndMessagesFollowPermissions() throws Exception {
    // The death event starts with drops [items] and 7 XP, so the printed event shows what each
    // permission kept: keepinv empties drops, keepxp zeroes the dropped XP.
    assertOrder(run("join In w 0 0 0 instantrespawn.keepinv", "join Xp w 0 0 0 instantrespawn.keepxp", "die In", "die Xp"),
      "Items kept.", "XP lost.", "In keeps inventory: true, level: false, drops [], 7 XP",
      "Items lost.", "XP kept.", "Xp keeps inventory: false, level: true, drops [items], 0 XP");
  }

  @Test
  void updateCheckTellsConsoleAndPermittedPlayers() throws Exception {
    // Redirects the update check to a local path that this test expects to report a different
    // version.
    System.setProperty("instantrespawn.update-url", "file:stubs/updates/");
    final String out = run("join Ad w 0 0 0 instantrespawn.admin", "join Up w 0 0 0 instantrespawn.update", "join Pl w 0 0 0");
    assertOrder(out, "new: ", "[Ad]", "available: ", "[Up]");
    // A player with neither admin nor update permission is told nothing.
    assertFalse(out.contains("[Pl]"));

    // clean restores the failing URL; since every check clears the stored message first, the admin
    // must now hear nothing on join.
    clean();
    assertFalse(run("join Ad w 0 0 0 instantrespawn.admin").contains("[Ad]"));
  }

  @Test
  void instantCommandWithoutArgumentsDependsOnSender() throws Exception {
    // Without arguments the admin gets the command list, while Pl gets a different reply.
    assertOrder(run("join Ad w 0 0 0 instantrespawn.admin", "join Pl w 0 0 0", "Ad /ir", "Pl /ir"),
      "Commands:", "[Pl]", "Server running");
  }

  @Test
  void reloadAppliesSettingsChangedOnDisk() throws Exception {
    // The edit changes the file before either reload; Pl's reload is refused, so Pl still sees the
    // old death message, and only Ad's reload brings in the new one.
    assertOrder(run("join Ad w 0 0 0 instantrespawn.admin", "join Pl w 0 0 0", edit("You died.", "Oops."),
        "Pl /irreload", "die Pl", "Ad /irreload", "die Ad"),
      "permissions to reload", "You died.", "Reloaded!", "Oops.");
  }
}
