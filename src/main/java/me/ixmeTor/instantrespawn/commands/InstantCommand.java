/*
 * Player command registered as instantrespawn with the aliases ir and respawn, holding the same
 * SimpleConfig the listener reads. Help output depends on the admin permission. The setspawn
 * subcommand writes the caller's world name and block coordinates into the config, saves it, and
 * turns on the plugin's isSetLocation flag so Respawn.Tp starts sending respawns there.
 */
package me.ixmeTor.instantrespawn.commands;

import java.util.Arrays;

import me.ixmeTor.instantrespawn.Common;
import me.ixmeTor.instantrespawn.InstantRespawn;
import me.ixmeTor.instantrespawn.config.SimpleConfig;

import org.bukkit.entity.Player;

public class InstantCommand extends PlayerCommand {

  private final SimpleConfig cfg;

  public InstantCommand(SimpleConfig cfg) {
    super("instantrespawn");
    this.setAliases(Arrays.asList("ir", "respawn"));

    this.cfg = cfg;
  }

  @Override
  protected void run(Player player, String[] args) {
    // With no arguments or help, admins get the command list and everyone else gets a version
    // banner. Both branches return, so args[0] is never read on empty input.
    if (args.length == 0 || "help".equalsIgnoreCase(args[0])) {
      if (!player.hasPermission("instantrespawn.admin")) {
        Common.tell(
          player,
          "&8&m-------------------------------&r",
          "&cServer running InstantRespawn v" +
          InstantRespawn.getInstance().getDescription().getVersion(),
          "&fPlugin by &cKestrel",
          "&8&m-------------------------------&r"
        );

        return;
      }

      if (player.hasPermission("instantrespawn.admin")) {
        Common.tell(
          player,
          "&8&m-------------------------------&r",
          "&cInstantRespawn v" +
          InstantRespawn.getInstance().getDescription().getVersion(),
          "&fCommands:",
          " &8> &c/ir help &7 - Shows this message",
          " &8> &c/ir setspawn &7- Set respawn location.",
          "&8&m-------------------------------&r"
        );

        return;
      }
    }

    // Subcommands are case-insensitive. Anything else does nothing.
    final String arg = args[0].toLowerCase();

    if ("setspawn".equals(arg)) {
      // Either the admin or the setspawn permission is enough.
      if (
        !player.hasPermission("instantrespawn.admin") &&
        !player.hasPermission("instantrespawn.setspawn")
      ) {
        this.returnTell("&cYou don't have permissions perfom this command!");
      } else {
        // Block coordinates floor the position: standing at x 10.7, y 64.0, z -3.2 stores 10, 64
        // and -4.
        cfg.set("spawn.world", player.getLocation().getWorld().getName());
        cfg.set("spawn.x", player.getLocation().getBlockX());
        cfg.set("spawn.y", player.getLocation().getBlockY());
        cfg.set("spawn.z", player.getLocation().getBlockZ());

        cfg.saveConfig();

        // The flag is kept only in memory, so the saved coordinates are used by Respawn.Tp only
        // while it is true in this run.
        InstantRespawn.getInstance().isSetLocation = true;
        this.returnTell("&cSpawn Location for InstantRespawn has been set!");
      }
    }
  }
}
