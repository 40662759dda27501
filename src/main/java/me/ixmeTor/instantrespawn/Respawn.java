/*
 * Handles death, respawn and join for the plugin using the shared SimpleConfig for every text,
 * toggle and coordinate. On a death, KeepItem (HIGH) runs before onDie (HIGHEST), because Bukkit
 * calls lower priorities first. onDie forces a respawn 7 ticks later, sends the configured notices
 * and refills hunger 15 ticks after the death. The forced respawn fires PlayerRespawnEvent, where
 * Tp picks the location and executeCommands runs the configured commands 7 ticks later. On join,
 * players with an admin or update permission are told about a pending update.
 */
package me.ixmeTor.instantrespawn;

import me.ixmeTor.instantrespawn.config.SimpleConfig;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Respawn implements Listener {

  public Respawn(SimpleConfig cfg) {
    this.cfg = cfg;
  }

  private final SimpleConfig cfg;

  public static int startCountDownId = 0;

  @EventHandler(priority = EventPriority.HIGHEST)
  public final void onDie(PlayerDeathEvent e) {
    final Player player = e.getEntity();

    // Forces the respawn through the Spigot API, which in turn fires the PlayerRespawnEvent
    // handled by Tp and executeCommands below.
    new BukkitRunnable() {

      @Override
      public void run() {
        player.spigot().respawn();
      }
    }.runTaskLater(InstantRespawn.getInstance(), 7);

    if (cfg.getBoolean("enabled.message")) {
      Common.tell(player, cfg.getString("message"));
    }
    if (cfg.getBoolean("enabled.title")) {
      Common.sendTitle(player, cfg.getString("title"), cfg.getString("subtitle"));
    }
    if (cfg.getBoolean("enabled.actionbar")) {
      Common.sendBar(player, cfg.getString("actionbar"));
    }

    // Logged at death time, before the scheduled respawn has actually happened.
    Common.log("&aPlayer,&f " + e.getEntity().getName() + " &ahas been respawned.");

    // 15 ticks after death is 8 ticks after the forced respawn; 20 is a full hunger bar.
    new BukkitRunnable() {

      @Override
      public void run() {
        player.setFoodLevel(20);
      }
    }.runTaskLater(InstantRespawn.getInstance(), 15);
  }

  @EventHandler
  public final void Tp(PlayerRespawnEvent e) {
    if (InstantRespawn.getInstance().isSetLocation) {
      final World w = Bukkit
        .getServer()
        .getWorld(cfg.getString("spawn.world"));
      // setspawn stores whole block coordinates, so these read back as, for example, 10.0, 64.0,
      // -4.0, which is the corner of that block.
      final double x = cfg.getDouble("spawn.x");
      final double y = cfg.getDouble("spawn.y");
      final double z = cfg.getDouble("spawn.z");

      e.setRespawnLocation(new Location(w, x, y, z));
    } else {
      // Without a set location the player goes to the spawn point of the world they died in.
      e.setRespawnLocation(e.getPlayer().getWorld().getSpawnLocation());
    }
  }

  @EventHandler
  public final void executeCommands(PlayerRespawnEvent e) {
    // The commands run 7 ticks after the respawn event rather than inside it, console list first,
    // then player list.
    new BukkitRunnable() {

      @Override
      public void run() {

        for (String command : cfg.getStringList("as-console")) {
          Bukkit.dispatchCommand(
            Bukkit.getConsoleSender(),
            command.replace("{player}", e.getPlayer().getName())
          );
        }

        for (String command : cfg.getStringList("as-player")) {
          e
            .getPlayer()
            .performCommand(command.replace("{player}", e.getPlayer().getName()));
        }
      }
    }.runTaskLater(InstantRespawn.getInstance(), 7);
  }

  @EventHandler(priority = EventPriority.HIGH)
  public final void KeepItem(PlayerDeathEvent e) {
    final Player player = e.getEntity();

    boolean keep = player.hasPermission("instantrespawn.keepinv");
    boolean xp = player.hasPermission("instantrespawn.keepxp");

    e.setKeepInventory(keep);
    e.setKeepLevel(xp);
    // With keepInventory on, items still left in the drop list would also fall to the ground,
    // giving the player a copy.
    if (keep) {
      e.getDrops().clear();
    }
    if (xp) {
      // Likewise stops kept levels from also dropping as experience orbs.
      e.setDroppedExp(0);
    }

    Common.log(
      "&aPlayer, &f" +
      e.getEntity().getName() +
      " &ahas been respawned and his items were &8(&fKept? Items:&a " +
      keep +
      "&f, XP:&a " +
      xp +
      "&8)"
    );

    // The four toggles are independent, and each message needs its permission state to match, so a
    // player gets at most one item message and one XP message.
    if (cfg.getBoolean("enabled.keepnoperm")) {
      if (!keep) {
        Common.tell(player, cfg.getString("keepnoperm"));
      }
    }

    if (cfg.getBoolean("enabled.keep")) {
      if (keep) {
        Common.tell(player, cfg.getString("onkeep"));
      }
    }

    if (cfg.getBoolean("enabled.xpnoperm")) {
      if (!xp) {
        Common.tell(player, cfg.getString("xpkeepnoperm"));
      }
    }

    if (cfg.getBoolean("enabled.xpkeep")) {
      if (xp) {
        Common.tell(player, cfg.getString("xpkeep"));
      }
    }
  }

  @EventHandler
  public final void UpdateNotify(PlayerJoinEvent e) {
    // Only players with either permission are told, and only when the updater key is on.
    if (cfg.getBoolean("updater")) {
      final Player pl = e.getPlayer();

      if (
        pl.hasPermission("instantrespawn.admin") ||
        pl.hasPermission("instantrespawn.update")
      ) {
        if (SpigotUpdater.isUpdateAvailable()) {
          Common.tell(pl, SpigotUpdater.getUpdateMessage());
        }
      }
    }
  }
}
