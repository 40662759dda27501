// Stand-in for Spigot's BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
  /**
   * Returns nothing; Spigot returns the BukkitTask.
   */
  public void runTaskLater(JavaPlugin plugin, long delay) { Bukkit.getServer().getScheduler().runTaskLater(plugin, this, delay); }
  public void runTaskAsynchronously(JavaPlugin plugin) { Bukkit.getServer().getScheduler().runTaskAsynchronously(plugin, this); }
}
