// Stand-in for Spigot's World.
package org.bukkit;

public record World(String getName) {
  /**
   * Always 0, 64, 0 here; Spigot returns the world's own spawn.
   */
  public Location getSpawnLocation() { return new Location(this, 0, 64, 0); }
}
