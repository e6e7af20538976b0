/*
 * Stand-in for the game server: a console host that loads the plug-in as a server does, then turns
 * each typed line into the event or command a server would deliver, and prints what players see.
 */
package stubserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Runs the plug-in without a game server. The constructor registers this host with Bukkit, builds
 * the main class that plugin.yml on the class path names, and enables it. Then main passes each
 * non-blank line from standard input to run until it reads "stop" or input ends, and then it
 * disables the plug-in. Each line becomes an event or a command, and the host prints what came of
 * it or "(cancelled)".
 */
public final class ConsoleHost implements Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final JavaPlugin plugin;
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println("[to console] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    /** Loads the plug-in that plugin.yml names, with its data folder in pluginsFolder, and enables it. */
    public ConsoleHost(File pluginsFolder) throws ReflectiveOperationException {
        Bukkit.setServer(this);
        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        pluginManager.enablePlugin(plugin);
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public Collection<Player> getOnlinePlayers() {
        // A real server returns a read-only view of its online players, but this returns a new
        // list on each call.
        List<Player> online = new ArrayList<>(players.values());
        online.removeIf(player -> !player.isOnline());
        return online;
    }

    /** Runs one line: "join", "chat", "sign", "anvil", "book", "cmd" or "tab", a sender, then the rest. */
    public void run(String line) {
        String[] words = line.split(" ", 3);
        String rest = words.length > 2 ? words[2] : null;
        try {
            if (words[0].equals("join")) {
                Player joined = new Player(words[1], rest == null ? List.of() : Arrays.asList(rest.split(" ")));
                players.put(joined.getName(), joined);
                fire(new PlayerJoinEvent(joined), () -> joined.getDisplayName() + (joined.isOnline() ? " joined the game" : " left the game"));
                return;
            }
            Player player = players.get(words[1]);
            CommandSender sender = words[1].equals("console") ? console : player;
            if (sender == null || player != null && !player.isOnline()) {
                System.out.println(words[1] + " is not online");
                return;
            }
            switch (words[0]) {
                case "chat" -> {
                    // A real server fires this chat event off the main thread, but here it is
                    // fired on the console thread, as every other event is.
                    AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, rest);
                    fire(chat, () -> "<" + player.getDisplayName() + "> " + chat.getMessage());
                }
                case "sign" -> {
                    SignChangeEvent sign = new SignChangeEvent(player, Arrays.copyOf((rest + "|||").split("\\|", -1), 4));
                    fire(sign, () -> "sign: " + String.join("|", sign.getLines()));
                }
                case "anvil" -> {
                    ItemStack item = rest == null ? null : new ItemStack();
                    if (item != null) {
                        item.setItemMeta(new ItemMeta());
                        item.getItemMeta().setDisplayName(rest);
                    }
                    fire(new InventoryClickEvent(new Inventory(InventoryType.ANVIL), player, item), () -> item == null ? "empty slot" : "item: " + item.getItemMeta().getDisplayName());
                }
                case "book" -> {
                    PlayerEditBookEvent book = new PlayerEditBookEvent(player, new BookMeta(Arrays.asList(rest.split("\\|", -1))));
                    fire(book, () -> "book: " + String.join("|", book.getNewBookMeta().getPages()));
                }
                case "cmd", "tab" -> {
                    // Like a server, a command line drops trailing spaces, and tab completion keeps them
                    String[] args = rest.split(" ", words[0].equals("tab") ? -1 : 0);
                    PluginCommand command = plugin.getCommand(args[0]);
                    String[] commandArgs = Arrays.copyOfRange(args, 1, args.length);
                    if (command == null) {
                        System.out.println("Unknown command: " + args[0]);
                    } else if (words[0].equals("cmd")) {
                        command.execute(sender, args[0], commandArgs);
                    } else {
                        System.out.println("completions: " + command.tabComplete(sender, args[0], commandArgs));
                    }
                }
                default -> System.out.println("Unknown line: " + line);
            }
        } catch (RuntimeException e) {
            System.out.println("Error running \"" + line + "\": " + e);
        }
    }

    /** Delivers the event to the plug-in, then prints what came of it, or that it was cancelled. */
    private void fire(Event event, Supplier<String> result) {
        pluginManager.callEvent(event);
        System.out.println(event instanceof Cancellable && ((Cancellable) event).isCancelled() ? "(cancelled)" : result.get());
    }

    public void stop() {
        pluginManager.disablePlugin(plugin);
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        ConsoleHost host = new ConsoleHost(new File("plugins"));
        System.out.println("Type join, chat, sign, anvil, book, cmd, tab or stop (see README.md)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            if (!line.isBlank()) {
                host.run(line);
            }
        }
        host.stop();
    }
}
