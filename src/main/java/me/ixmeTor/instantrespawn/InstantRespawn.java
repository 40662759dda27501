/*
 * Plugin entry point that loads settings.yml into one SimpleConfig and hands that same object to
 * the command and the respawn listener, so a value written by setspawn or refreshed by reload is
 * the one both of them read. On enable it publishes itself through a static slot and to Common
 * before anything that calls back into it is registered. It then starts an asynchronous update
 * check whose console notice is gated by the "updater" key. On disable it cancels every task this
 * plugin scheduled and clears the static slot.
 */
package me.ixmeTor.instantrespawn;

import java.util.Arrays;

import me.ixmeTor.instantrespawn.commands.InstantCommand;
import me.ixmeTor.instantrespawn.commands.ReloadCommand;
import me.ixmeTor.instantrespawn.config.SimpleConfig;

import org.bukkit.command.Command;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class InstantRespawn extends JavaPlugin {

  private static InstantRespawn instance;
  private SimpleConfig cfg;

  private void registerCommands(Command... cmds) {
    Arrays.asList(cmds).forEach(cmd -> Common.registerCommand(cmd));
  }

  private void registerEvents(Listener... listeners) {
    final PluginManager pm = this.getServer().getPluginManager();

    for (final Listener l : listeners) {
      pm.registerEvents(l, this);
    }
  }

  /**
   * Shared switch read by Respawn.Tp and set to true by the setspawn subcommand; it starts false
   * on each enable, so respawns go to world spawn until setspawn is run.
   */
  public boolean isSetLocation = false;

  @Override
  public void onEnable() {
    // Set first because the listener's delayed tasks and the commands reach the plugin through
    // getInstance().
    instance = this;

    Common.setInstance(this);

    // Built before registration since both the command and the listener are handed this instance.
    cfg = new SimpleConfig("settings.yml");

    Common.log(
      "&r",
      "&aPlugin has been enabled!",
      "&aPlugin by Kestrel, v " + this.getDescription().getVersion(),
      "&r"
    );

    registerCommands(new InstantCommand(cfg), new ReloadCommand());

    registerEvents(new Respawn(cfg));

    // Runs off the main thread, and the callback checks the "updater" key only when an update is
    // reported, not at startup.
    new SpigotUpdater(68296) {

      @Override
      public void onUpdateAvailable() {
        if (cfg.getBoolean("updater")) {
          Common.log(
            "&aA new version of &f" + getDescription().getName() + " &ais available",
            "&aCurrent: &f" + getDescription().getVersion() + "&a, new: &f" + this.getLatestVersion(),
            "&ahttps://www.spigotmc.org/resources/68296/"
          );
        }
      }
    }.runTaskAsynchronously(this);
  }

  @Override
  public void onDisable() {
    Common.log("&cPlugin has been disabled!");

    // Drops any delayed respawn, food or command tasks the listener scheduled that have not run
    // yet.
    this.getServer().getScheduler().cancelTasks(this);

    instance = null;
  }

  public void reload() {
    cfg.reloadConfig();
  }

  public static InstantRespawn getInstance() {
    return instance;
  }

  public boolean isSetLocation() {
    return isSetLocation;
  }

  public void setSetLocation(boolean isSetLocation) {
    this.isSetLocation = isSetLocation;
  }

}
