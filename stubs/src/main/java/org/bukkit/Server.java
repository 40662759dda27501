// Stand-in Spigot server: runs plugin.yml's main and console lines from standard input.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
  CommandMap commandMap = new CommandMap();
  PluginManager pluginManager = new PluginManager();
  BukkitScheduler scheduler = new BukkitScheduler();
  Map<String, World> worlds = new HashMap<>();
  CommandSender console = new CommandSender() {
    public void sendMessage(String message) { System.out.println(message); }
    public boolean hasPermission(String name) { return true; }
  };

  public PluginManager getPluginManager() { return pluginManager; }
  public BukkitScheduler getScheduler() { return scheduler; }
  public World getWorld(String name) { return worlds.get(name); }

  public static void main(String[] args) throws Exception {
    Server server = Bukkit.server = new Server();
    // Reads only main from plugin.yml; Spigot also registers the commands and permissions declared
    // there.
    String main = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml")).getMain();
    JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
    plugin.onEnable();
    Map<String, Player> players = new HashMap<>();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
      String[] w = line.split(" ");
      switch (w[0]) {
        case "join" -> {
          World world = server.worlds.computeIfAbsent(w[2], World::new);
          Location at = new Location(world, Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]));
          players.put(w[1], new Player(w[1], at, Set.of(Arrays.copyOfRange(w, 6, w.length))));
          server.pluginManager.callEvent(new PlayerJoinEvent(players.get(w[1])));
        }
        case "die" -> {
          PlayerDeathEvent event = new PlayerDeathEvent(players.get(w[1]));
          server.pluginManager.callEvent(event);
          System.out.println(w[1] + " " + event);
        }
        case "wait" -> server.scheduler.tick(Long.parseLong(w[1]));
        default -> {
          if (line.startsWith("/")) Bukkit.dispatchCommand(server.console, line.substring(1));
          else players.get(w[0]).performCommand(line.substring(w[0].length() + 2));
        }
      }
    }
    // Disables without cancelling the plugin's tasks, while Spigot cancels them.
    plugin.onDisable();
  }
}
