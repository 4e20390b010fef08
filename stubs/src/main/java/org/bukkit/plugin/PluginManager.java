package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Bukkit API: enables plug-ins and hands events to their listeners. */
public class PluginManager {

	private record Handler(JavaPlugin plugin, Listener listener, Method method, EventPriority priority) {
	}

	private final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation != null && method.getParameterCount() == 1) {
				handlers.add(new Handler(plugin, listener, method, annotation.priority()));
			}
		}
	}

	/**
	 * A throwing handler ends the call with its exception wrapped, unlike Bukkit, which logs it
	 * and goes on.
	 */
	public void callEvent(Object event) throws ReflectiveOperationException {
		for (EventPriority priority : EventPriority.values()) {
			for (Handler handler : handlers) {
				if (handler.priority() == priority && handler.method().getParameterTypes()[0].isInstance(event)) {
					handler.method().invoke(handler.listener(), event);
				}
			}
		}
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugin.onEnable();
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.onDisable();
		handlers.removeIf(handler -> handler.plugin() == plugin);
	}
}
