/*
 * Lets an admin player save their current position as the plugin's spawn point, writing its world
 * name and block coordinates under the spawn keys of the config given to the constructor, then
 * saving the file.
 */
package me.ixmeTor.instantrespawn.commands;

import me.ixmeTor.instantrespawn.Common;
import me.ixmeTor.instantrespawn.config.SimpleConfig;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnCommand implements CommandExecutor {
    private SimpleConfig cfg;

    public SpawnCommand(SimpleConfig cfg) {
        this.cfg = cfg;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The spawn is taken from the sender's own location, so console and other non-player
        // senders are refused.
        if (!(sender instanceof Player)) {
            Common.tell(sender, "&c&l(!) &cYou have to be a player to execute this command.");
            return false;
        }

        final Player pl = (Player) sender;

        if (!pl.hasPermission("instantrespawn.admin")) {
            Common.tell(sender, "&c&l(!) &cYou don't have permissions to set spawn!");
            return false;
        }

        if (cfg == null) Common.log("&cConfig Error! (28, SpawnCommand) &fPlease report it to me :)");

        cfg.set("spawn.world", pl.getLocation().getWorld().getName());
        // Block coordinates are whole numbers rounded down, so an x of -3.7 is stored as -4 and
        // 12.9 as 12.
        cfg.set("spawn.x", pl.getLocation().getBlockX());
        cfg.set("spawn.y", pl.getLocation().getBlockY());
        cfg.set("spawn.z", pl.getLocation().getBlockZ());
        // Saving comes after all four values are set, so the file gets the complete spawn entry at
        // once.
        cfg.saveConfig();

        Common.tell(pl, "&c&l(!) &cSpawn point for InstantRespawn has been set!");

        return true;
    }
}
