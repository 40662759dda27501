// Stand-in for Spigot's ChatColor.
package org.bukkit;

public class ChatColor {
  /**
   * Keeps the code's letter case; Spigot lowercases it.
   */
  public static String translateAlternateColorCodes(char alt, String text) { return text.replaceAll(alt + "([0-9a-fk-orxA-FK-ORX])", "\u00a7$1"); }
}
