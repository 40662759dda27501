/*
 * Static helpers that send '&'-coded text to the console, to any sender, or to a player's title or
 * action bar. registerCommand adds a command to the server's command map at runtime. It reads the
 * plugin name from the stored instance for the fallback prefix, so setInstance must run first. The
 * text helpers don't need the instance.
 */
package me.ixmeTor.instantrespawn;

import java.lang.reflect.Field;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Common {

  private static InstantRespawn instance;

  public static void setInstance(final InstantRespawn plugin) {
    instance = plugin;
  }

  public static void log(final String... messages) {
    tell(Bukkit.getConsoleSender(), messages);
  }

  public static void tell(final CommandSender sender, final String... messages) {
    for (final String message : messages) {
      sender.sendMessage(colorize(message));
    }
  }

  public static void sendTitle(final Player player, final String title, final String subtitle) {
    // Title timings are in ticks: 10 to fade in, 70 to stay, 20 to fade out.
    player.sendTitle(colorize(title), colorize(subtitle), 10, 70, 20);
  }

  public static void sendBar(final Player player, final String text) {
    // The action bar takes components, so the colorized text is split from its section-sign codes
    // into components first.
    player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(colorize(text)));
  }

  public static void registerCommand(final Command command) {
    try {
      // getDeclaredField sees only fields declared on the server's own runtime class, not
      // inherited ones, and setAccessible lets a private field be read.
      final Field field = Bukkit.getServer().getClass().getDeclaredField("commandMap");
      field.setAccessible(true);

      ((CommandMap) field.get(Bukkit.getServer())).register(instance.getDescription().getName(), command);
    } catch (final ReflectiveOperationException ex) {
      // Any reflective failure, such as a server class without that field, becomes an unchecked
      // exception for the caller.
      throw new IllegalStateException(ex);
    }
  }

  /**
   * Turns each '&' followed by a colour or format code into a section sign, e.g. "&cHi" becomes
   * "§cHi"; an '&' before any other character stays as it is.
   */
  private static String colorize(final String message) {
    return ChatColor.translateAlternateColorCodes('&', message);
  }
}
