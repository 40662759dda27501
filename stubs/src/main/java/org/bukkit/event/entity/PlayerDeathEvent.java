// Stand-in for Spigot's PlayerDeathEvent; it drops "items" and 7 XP.
package org.bukkit.event.entity;

import java.util.*;
import org.bukkit.entity.Player;

public class PlayerDeathEvent {
  private Player player;
  private boolean keepInventory, keepLevel;
  /**
   * Fixed drops and 7 XP, not the player's real items and experience.
   */
  private List<Object> drops = new ArrayList<>(List.of("items"));
  private int droppedExp = 7;

  public PlayerDeathEvent(Player player) { this.player = player; }
  public Player getEntity() { return player; }
  public List<Object> getDrops() { return drops; }
  public void setDroppedExp(int exp) { droppedExp = exp; }
  public void setKeepInventory(boolean keepInventory) { this.keepInventory = keepInventory; }
  public void setKeepLevel(boolean keepLevel) { this.keepLevel = keepLevel; }
  public String toString() { return "keeps inventory: " + keepInventory + ", level: " + keepLevel + ", drops " + drops + ", " + droppedExp + " XP"; }
}
