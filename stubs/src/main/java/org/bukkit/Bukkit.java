// Stand-in for Spigot's Bukkit.
package org.bukkit;

import org.bukkit.command.CommandSender;

public class Bukkit {
  static Server server;

  public static Server getServer() { return server; }
  public static CommandSender getConsoleSender() { return server.console; }
  public static boolean dispatchCommand(CommandSender sender, String line) { return server.commandMap.dispatch(sender, line); }
}
