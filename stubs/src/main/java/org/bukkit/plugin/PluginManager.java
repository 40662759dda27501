// Stand-in for Spigot's PluginManager: calls event handlers, LOWEST priority first.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
  private record Handler(EventPriority priority, Listener listener, Method method) {}

  private List<Handler> handlers = new ArrayList<>();

  public void registerEvents(Listener listener, JavaPlugin plugin) {
    for (Method method : listener.getClass().getMethods()) {
      EventHandler handler = method.getAnnotation(EventHandler.class);
      if (handler != null) handlers.add(new Handler(handler.priority(), listener, method));
    }
    handlers.sort(Comparator.comparing(Handler::priority));
  }

  public void callEvent(Object event) {
    try {
      for (Handler handler : handlers) {
        if (handler.method().getParameterTypes()[0].isInstance(event)) handler.method().invoke(handler.listener(), event);
      }
    } catch (ReflectiveOperationException e) {
      // A handler's exception propagates and stops dispatch; Spigot logs it and calls the rest.
      throw new IllegalStateException(e);
    }
  }
}
