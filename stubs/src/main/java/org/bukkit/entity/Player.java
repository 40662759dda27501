// Stand-in for Spigot's Player: prints what the player receives.
package org.bukkit.entity;

import java.util.Set;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerRespawnEvent;

public class Player implements CommandSender {
  private String name;
  private Set<String> permissions;
  private Location location;

  public Player(String name, Location location, Set<String> permissions) {
    this.name = name; this.location = location; this.permissions = permissions;
  }

  private void print(String text) { System.out.println("[" + name + "] " + text); }
  public String getName() { return name; }
  public boolean hasPermission(String permission) { return permissions.contains(permission); }
  public void sendMessage(String message) { print(message); }
  /**
   * Ignores the three timings, which Spigot applies.
   */
  public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) { print("title: " + title + " / " + subtitle); }
  public void setFoodLevel(int value) { print("food " + value); }
  public Location getLocation() { return location; }
  public World getWorld() { return location.getWorld(); }
  public boolean performCommand(String command) { return Bukkit.dispatchCommand(this, command); }
  public Spigot spigot() { return new Spigot(); }

  public class Spigot {
    public void respawn() {
      // Respawns whether or not the player is dead, while Spigot respawns only a dead player.
      PlayerRespawnEvent event = new PlayerRespawnEvent(Player.this, getWorld().getSpawnLocation());
      Bukkit.getServer().getPluginManager().callEvent(event);
      location = event.getRespawnLocation();
      print("respawned at " + location);
    }

    public void sendMessage(ChatMessageType position, BaseComponent... components) { print(position + ": " + BaseComponent.toPlainText(components)); }
  }
}
