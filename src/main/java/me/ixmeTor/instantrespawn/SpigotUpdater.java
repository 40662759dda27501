/*
 * Background task that fetches a plugin resource's newest version as plain text and compares it
 * with the running plugin's version. Any difference, not only a higher number, sets a shared
 * static update message and calls onUpdateAvailable, which subclasses supply. Other classes read
 * that message through the static getters.
 */
package me.ixmeTor.instantrespawn;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.bukkit.scheduler.BukkitRunnable;

public abstract class SpigotUpdater extends BukkitRunnable {

  private static String updateMessage;

  private final String url;
  private String latestVersion;

  public SpigotUpdater(final int resourceId) {
    // The instantrespawn.update-url system property can replace the base URL; the id is appended,
    // so id 123 gives "...resource=123".
    url = System.getProperty("instantrespawn.update-url", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId;
  }

  public abstract void onUpdateAvailable();

  @Override
  public void run() {
    // Cleared first, so a failed check or a matching version leaves isUpdateAvailable false.
    updateMessage = null;

    try (InputStream in = new URL(url).openStream()) {
      // Bytes decode with the platform charset, and trim drops a trailing newline that would break
      // the equality test.
      latestVersion = new String(in.readAllBytes()).trim();
    } catch (final IOException ex) {
      Common.log("&cCould not check for updates: " + ex);
      return;
    }

    // InstantRespawn.getInstance must be set before this task runs.
    if (!latestVersion.equals(InstantRespawn.getInstance().getDescription().getVersion())) {
      updateMessage = "&aA new version of InstantRespawn is available: &f" + latestVersion;

      onUpdateAvailable();
    }
  }

  public String getLatestVersion() {
    return latestVersion;
  }

  public static boolean isUpdateAvailable() {
    return updateMessage != null;
  }

  public static String getUpdateMessage() {
    return updateMessage;
  }
}
