// Stand-in for Spigot's scheduler; an asynchronous task runs on another thread and is awaited.
package org.bukkit.scheduler;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
  private record Task(JavaPlugin owner, Runnable task, long due) {}

  private List<Task> pending = new ArrayList<>();
  private long now;

  public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { pending.add(new Task(plugin, task, now + delay)); }
  /**
   * Blocks until the task finishes, while Spigot returns at once.
   */
  public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) { CompletableFuture.runAsync(task).join(); }
  public void cancelTasks(JavaPlugin plugin) { pending.removeIf(task -> task.owner() == plugin); }

  public void tick(long ticks) {
    for (long i = 0; i < ticks; i++) {
      now++;
      for (Task task : List.copyOf(pending)) {
        if (task.due() <= now && pending.remove(task)) task.task().run();
      }
    }
  }
}
