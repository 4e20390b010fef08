package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for a Bukkit server: loads the plug-in that plugin.yml on the class path names, with
 * its data folder in plugins/, then runs console lines from standard input until it ends:
 * "proxy ..." as the console, "as NAME proxy ..." as a player who is no operator, and
 * "login NAME ADDRESS HOSTNAME" as a player logging in.
 */
public class Server {

	private record OnlinePlayer(String name) implements Player {
		public void sendMessage(String message) {
			System.out.println("[to " + name + "] " + message);
		}

		public boolean hasPermission(String permission) {
			return false;
		}
	}

	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Creates the class that plugin.yml names, gives it the folder pluginsFolder/NAME and enables it. */
	public JavaPlugin load(File pluginsFolder) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		pluginManager.enablePlugin(plugin);
		return plugin;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		JavaPlugin plugin = server.load(new File("plugins"));
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = input.readLine()) != null;) {
			if (line.isBlank()) {
				continue;
			}
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("login") && words.length == 4) {
				PlayerLoginEvent event = new PlayerLoginEvent(new OnlinePlayer(words[1]), words[3], InetAddress.getByName(words[2]));
				server.pluginManager.callEvent(event);
				System.out.println(words[1] + (event.getResult() == PlayerLoginEvent.Result.ALLOWED ? " was let in" : " was kicked: " + event.getKickMessage()));
				continue;
			}
			CommandSender sender = Bukkit.getConsoleSender();
			if (words[0].equals("as") && words.length > 2) {
				sender = new OnlinePlayer(words[1]);
				words = Arrays.copyOfRange(words, 2, words.length);
			}
			PluginCommand command = plugin.getCommand(words[0]);
			if (command == null) {
				System.out.println("Unknown command: " + line);
			} else {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
	}
}
