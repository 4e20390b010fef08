/*
 * Boots the plug-in on a fresh stub server for each test and drives it as Bukkit would. run passes
 * /proxy arguments to the command's executor and collects the replies. login fires a
 * PlayerLoginEvent through the plugin manager and reads the result. The tests cover the written
 * config.yml, the help and permission pages, toggle, reload, unknown input, the address and port
 * check at login, and each subcommand's permission.
 */
package Proxy;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plug-in as the stand-in server does and drives its /proxy executor and login listener. */
class ProxyTest {

	/**
	 * Every reply begins with this prefix; UNKNOWN and NO_PERM are the complete one-line replies
	 * for bad input and for a missing permission.
	 */
	static final String PREFIX = "§8§l[§9§lProxy§8§l[§6§l+§8§l]]§r";
	static final String UNKNOWN = PREFIX + " §cThis Command doesn't exist!";
	static final String NO_PERM = PREFIX + " §cYou don't have enough permissions to use §r/§bproxy§c!";

	/**
	 * Records what the plug-in sends and grants a permission only on an exact string match, so
	 * "proxy.*" counts only where the plug-in checks for that wildcard itself.
	 */
	static class Sender implements Player {
		final Set<String> permissions;
		final List<String> messages = new ArrayList<>();

		Sender(String... permissions) {
			this.permissions = Set.of(permissions);
		}

		public void sendMessage(String message) {
			messages.add(message);
		}

		public boolean hasPermission(String name) {
			return permissions.contains(name);
		}
	}

	/**
	 * A new folder for each test, so every test starts from the defaults that enabling writes.
	 */
	@TempDir
	File plugins;
	Server server;
	JavaPlugin plugin;
	Sender admin = new Sender("proxy.*");

	@BeforeEach
	void load() throws Exception {
		server = new Server();
		plugin = server.load(plugins);
	}

	/**
	 * The stub server names the data folder after plugin.yml's name, and the plug-in saves its
	 * configuration there.
	 */
	Path config() {
		return plugins.toPath().resolve("Proxy/config.yml");
	}

	/**
	 * Clearing first leaves only this command's replies, and the copy keeps a later run from
	 * changing a list already returned.
	 */
	List<String> run(Sender sender, String... args) {
		sender.messages.clear();
		plugin.getCommand("proxy").execute(sender, "proxy", args);
		return List.copyOf(sender.messages);
	}

	/** Returns the kick message, or null when the player is let in. */
	String login(String address, String hostname) throws Exception {
		// The joining player holds no permissions; the hostname is what the client connected to,
		// as host:port.
		PlayerLoginEvent event = new PlayerLoginEvent(new Sender(), hostname, InetAddress.getByName(address));
		server.getPluginManager().callEvent(event);
		return event.getResult() == PlayerLoginEvent.Result.ALLOWED ? null : event.getKickMessage();
	}

	@Test
	void enableWritesDefaultsAndKeepsValuesInTheFile() throws Exception {
		String text = Files.readString(config());
		assertTrue(text.startsWith("# Dev. by ExampleAuthor\n"));
		for (String key : List.of("prefix:", "no_perm:", "kickmsg:", "activated: true", "ProxyIP: 127.0.0.1", "ProxyPorts:")) {
			assertTrue(text.contains(key), key);
		}
		// Edits one value, then a second server loads the same folder to show that enabling keeps
		// the value instead of rewriting the default.
		Files.writeString(config(), text.replace("ProxyIP: 127.0.0.1", "ProxyIP: 127.0.0.9"));
		PrintStream out = System.out;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		// The stub console sender prints to standard out, and trim drops println's line break.
		System.setOut(new PrintStream(console, true, UTF_8));
		try {
			new Server().load(plugins);
		} finally {
			System.setOut(out);
		}
		assertEquals("§r" + PREFIX + " §1Plugin §aloaded!", console.toString(UTF_8).trim());
		text = Files.readString(config());
		assertTrue(text.startsWith("# Dev. by ExampleAuthor\n") && text.contains("ProxyIP: 127.0.0.9") && text.contains("ProxyPorts:"));
	}

	@Test
	void helpShowsItsOnlyPage() {
		List<String> page = run(admin);
		assertEquals(7, page.size());
		assertTrue(page.get(0).contains("Help") && page.get(5).contains("toggle"));
		assertEquals(page, run(admin, "help"));
		assertEquals(page, run(admin, "help", "1"));
		// Help has only one page, so page 2 is refused, with the page number quoted.
		assertEquals(List.of(PREFIX + " §cSite §8§l'§e2§8§l' §cdoesn't exist!"), run(admin, "help", "2"));
	}

	@Test
	void permsListsEachPermission() {
		List<String> page = run(admin, "perms");
		assertEquals(page, run(admin, "perms", "1"));
		for (String name : List.of("help", "perms", "reload", "status", "toggle")) {
			assertTrue(String.join("\n", page).contains("§aproxy." + name + " §8§l| §aproxy.*"), name);
		}
		// Pages start at 1, so 0 is refused like a page past the end.
		assertEquals(List.of(PREFIX + " §cSite §8§l'§e0§8§l' §cdoesn't exist!"), run(admin, "perms", "0"));
	}

	@Test
	void toggleSwitchesAndSavesProxyMode() throws Exception {
		assertEquals(List.of(PREFIX + " §a§lActivated§8!"), run(admin, "status"));
		assertEquals(List.of(PREFIX + " §aProxy-Mode switched to  §c§lDeactivated"), run(admin, "toggle"));
		// Toggling saves the file immediately.
		assertTrue(Files.readString(config()).contains("activated: false"));
		assertEquals(List.of(PREFIX + " §c§lDeactivated§8!"), run(admin, "status"));
	}

	@Test
	void reloadReadsTheFileOnDisk() throws Exception {
		Files.writeString(config(), Files.readString(config()).replace("ProxyIP: 127.0.0.1", "ProxyIP: 127.0.0.9"));
		assertEquals(List.of(PREFIX + " §aPlugin reloaded!"), run(admin, "reload"));
		assertNull(login("127.0.0.9", "localhost:25565"));
		assertNotNull(login("127.0.0.1", "localhost:25565"));
	}

	@Test
	void unknownInputIsRefused() {
		assertEquals(List.of(UNKNOWN), run(admin, "foo"));
		assertEquals(List.of(UNKNOWN), run(admin, "status", "x"));
		assertEquals(List.of(UNKNOWN), run(admin, "help", "1", "2"));
	}

	@Test
	void loginPassesOnlyThroughTheProxyWhileProxyModeIsOn() throws Exception {
		assertNull(login("127.0.0.1", "play.example.net:25565"));
		String kick = login("127.0.0.2", "play.example.net:25565");
		assertTrue(kick.startsWith("§a§l----") && kick.contains("\n§c127.0.0.1\n"), kick);
		// The right address on another port gets the same kick, so the port in the hostname is
		// checked too.
		assertEquals(kick, login("127.0.0.1", "play.example.net:25566"));
		run(admin, "toggle");
		assertNull(login("127.0.0.2", "play.example.net:25565"));
	}

	@Test
	void eachSubcommandNeedsItsPermissionOrTheWildcard() {
		Sender nobody = new Sender();
		Sender statusOnly = new Sender("proxy.status");
		for (String[] args : new String[][] {{}, {"help"}, {"help", "1"}, {"perms"}, {"perms", "1"}, {"reload"}, {"status"}, {"toggle"}}) {
			assertEquals(List.of(NO_PERM), run(nobody, args));
			// For {"status"} the expected value is true, so a player with only proxy.status passes
			// there and is refused in every other case, including no arguments.
			assertEquals(args.length == 1 && args[0].equals("status"), !run(statusOnly, args).contains(NO_PERM), String.join(" ", args));
			assertFalse(run(admin, args).contains(NO_PERM));
		}
	}
}
