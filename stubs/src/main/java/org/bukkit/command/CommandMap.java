// Stand-in for Spigot's command map.
package org.bukkit.command;

import java.util.*;

public class CommandMap {
  private Map<String, Command> known = new HashMap<>();

  public void register(String fallbackPrefix, Command command) {
    // Ignores the prefix; Spigot also adds "prefix:name".
    known.put(command.getName(), command);
    command.getAliases().forEach(alias -> known.put(alias, command));
  }

  public boolean dispatch(CommandSender sender, String line) {
    String[] words = line.split(" ");
    Command command = known.get(words[0].toLowerCase());
    if (command != null) return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    sender.sendMessage("Unknown command: " + line);
    return false;
  }
}
