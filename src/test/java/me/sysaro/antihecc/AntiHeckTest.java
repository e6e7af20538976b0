/*
 * Runs the AntiHeck plug-in end to end through a ConsoleHost and checks what it prints. Each test
 * types console lines such as join, chat, sign, anvil, book, cmd and tab. It captures everything
 * written to System.out and asserts on the replies, kicks and rewritten text. The host is created
 * on the first type call and then reused, so a test may call type more than once and change files
 * in the temporary plugins folder between calls. Files the plug-in writes are read back from the
 * AntiHeck folder inside that temporary folder.
 */
package me.sysaro.antihecc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubserver.ConsoleHost;

/** Each test types lines into the console host, which loads the plug-in as a server does. */
class AntiHeckTest {

    /** The start of the reply to a sender who lacks a command's permission. */
    private static final String NO_PERMISSION = "\u00a78[\u00a7cAnti\u00a74Heck\u00a78]\u00a7c You do not have permissions";

    /**
     * JUnit gives each test a new empty folder, so the plug-in writes its files afresh every time
     * and no word added by one test leaks into another.
     */
    @TempDir
    File plugins;
    /**
     * Null until the first type call; JUnit makes a new test instance for each test, so each test
     * starts its own host and plug-in.
     */
    private ConsoleHost host;

    /** Starts the host on first use, types the lines and returns what the console printed. */
    private String type(String... lines) throws ReflectiveOperationException {
        // The real console is kept so the finally block can restore it even when a line throws;
        // otherwise all later output would land in this buffer.
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush with UTF-8 keeps the § colour codes intact when the buffer is decoded on
        // return.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            // The host is built inside the capture, so its start-up log counts as output of the
            // first call; type() with no lines only starts the host.
            if (host == null) {
                host = new ConsoleHost(plugins);
            }
            for (String line : lines) {
                host.run(line);
            }
        } finally {
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private Path dataFile(String name) {
        return plugins.toPath().resolve("AntiHeck").resolve(name);
    }

    @Test
    void startWritesTheFilesAndLogs() throws Exception {
        assertTrue(type().contains("Successfully started"));
        assertTrue(Files.exists(dataFile("lang.yml")) && Files.exists(dataFile("config.yml")));
        // The exact text fixes the default lists that the other tests rely on: heck is censored to
        // ****, frick is blocked.
        assertEquals("censored-words:\n- heck\nblocked-words:\n- frick\n", Files.readString(dataFile("words.yml")));
    }

    @Test
    void chatCensorsWord() throws Exception {
        assertTrue(type("join bob", "chat bob what the heck").contains("<bob> what the ****"));
    }

    @Test
    void chatBlocksWordAlsoSpeltWithSpaces() throws Exception {
        // Amy's spaced-out letters are still caught, so spaces between letters do not hide a
        // blocked word.
        String out = type("join bob", "join amy", "chat bob frick off", "chat amy f r i c k");
        assertTrue(out.contains("[to bob] Your message was blocked: \"frick\""));
        assertTrue(out.contains("[to amy] Your message was blocked: \"frick\""));
        // No "<name>" chat line appears, so both messages were cancelled rather than sent.
        assertFalse(out.contains("<"));
    }

    @Test
    void chatLowersCaps() throws Exception {
        // Bob's line has 15 capitals, over the limit of 5, so it is lowered to "Hello there
        // friend", keeping only its first capital; amy's line is lowered and censored too.
        String out = type("join bob", "join amy", "chat bob HELLO THERE FRIEND", "chat amy HELLO HECK WORLD");
        assertTrue(out.contains("<bob> Hello there friend"));
        assertTrue(out.contains("<amy> Hello **** world"), out);
        assertTrue(out.contains("[to bob] Please use no more than 5 capital letters."));
    }

    @Test
    void chatCancelsMessageInsideDelay() throws Exception {
        // The second message comes straight after the first, inside the delay, so only the first
        // is sent.
        String out = type("join bob", "chat bob hi", "chat bob hi again");
        assertTrue(out.contains("<bob> hi\n"));
        assertTrue(out.contains("[to bob] Please wait before you send another message.\n(cancelled)"));
    }

    @Test
    void chatCancelsCharacterRunOverLimit() throws Exception {
        // Bob's run of four o's passes but amy's five are cancelled, so a limit of 3 repeats still
        // lets a character appear four times in a row.
        String out = type("join bob", "join amy", "chat bob cooool", "chat amy coooool");
        assertTrue(out.contains("<bob> cooool"));
        assertTrue(out.contains("[to amy] Please repeat a character no more than 3 times.\n(cancelled)"));
    }

    @Test
    void staffAreToldTheWordInChatAndOnSigns() throws Exception {
        // Only staff has antiheck.notify; in a sign line, "|" separates the sign's lines.
        String out = type("join staff antiheck.notify", "join bob", "join amy",
                "chat bob what the heck", "chat amy frick", "sign amy oh heck|", "sign bob fr|ick");
        assertTrue(out.contains("[to staff] bob used the censored word \"heck\"."));
        assertTrue(out.contains("[to staff] amy used the blocked word \"frick\"."));
        assertTrue(out.contains("[to staff] amy wrote the censored word \"heck\" on a sign."));
        assertTrue(out.contains("[to staff] bob wrote the blocked word \"frick\" on a sign."));
        // The offender is not sent the notice meant for staff.
        assertFalse(out.contains("[to bob] bob"));
    }

    @Test
    void bypassPassesEveryCheck() throws Exception {
        // The name itself holds "heck", yet with antiheck.bypass it is not censored on join
        // either.
        String out = type("join heckadmin antiheck.bypass", "chat heckadmin FRICK HECK aaaaaaa", "chat heckadmin frick",
                "sign heckadmin frick", "anvil heckadmin frick", "book heckadmin frick");
        // Every line passes unchanged and in order; "frick|||" shows the four sign lines joined by
        // "|", with the last three empty.
        assertTrue(out.contains("heckadmin joined the game\n<heckadmin> FRICK HECK aaaaaaa\n<heckadmin> frick\n"
                + "sign: frick|||\nitem: frick\nbook: frick\n"));
    }

    @Test
    void signsAreBlockedAcrossLinesOrCensored() throws Exception {
        // "fr|ick" splits the word across two sign lines and is still blocked, while a censored
        // word on one line is only starred.
        String out = type("join bob", "sign bob fr|ick", "sign bob hello|heck there");
        assertTrue(out.contains("[to bob] Your sign was blocked: \"frick\" is not allowed.\n(cancelled)"));
        assertTrue(out.contains("sign: hello|**** there||"));
    }

    @Test
    void anvilRenamesAreCensoredOrCancelledAndEmptySlotsPass() throws Exception {
        String out = type("join bob", "anvil bob My Heck Sword", "anvil bob frick", "anvil bob");
        // The whole name comes out lower-case even though it has only 3 capitals.
        assertTrue(out.contains("item: my **** sword"));
        // "anvil bob" with no name clicks an empty slot; endsWith shows it gives just "empty
        // slot", with no warning and no cancel.
        assertTrue(out.endsWith("[to bob] You can not name an item \"frick\".\n(cancelled)\nempty slot\n"), out);
    }

    @Test
    void booksAreCancelledOrCensoredPerPage() throws Exception {
        // "|" separates pages; a censored page is starred, but a blocked word on any page cancels
        // the whole book.
        String out = type("join bob", "book bob one|heck two", "book bob fine|frick");
        assertTrue(out.contains("book: one|**** two"));
        assertTrue(out.contains("[to bob] Your book was not saved: \"frick\" is not allowed.\n(cancelled)"));
    }

    @Test
    void joinKicksBlockedNameAndCensorsCensoredOne() throws Exception {
        String out = type("join frickster", "join heckler");
        assertTrue(out.contains("[frickster kicked] Your name holds a blocked word.\nfrickster left the game"));
        // The censored part of the name is starred inside the word, leaving "ler".
        assertTrue(out.contains("****ler joined the game"));
    }

    @Test
    void bannerAndHelp() throws Exception {
        // "antiheck" alone prints the banner, and "help" lists the subcommands.
        String out = type("join bob", "cmd bob antiheck", "cmd bob antiheck help");
        assertTrue(out.contains("Heck v\u00a7e1.0"));
        assertTrue(out.contains("/antiheck censor <word> - "));
    }

    @Test
    void censorCommandTogglesWordWithPermission() throws Exception {
        // Only mod holds antiheck.addcensor; "Darn" is stored lower-cased as "- darn".
        String out = type("join mod antiheck.addcensor", "join bob", "cmd mod antiheck censor Darn");
        assertTrue(Files.readString(dataFile("words.yml")).contains("- darn"));
        // Censoring the same word again removes it; no word gives the prompt, and bob, who lacks
        // the permission, is refused.
        out += type("cmd mod antiheck censor darn", "cmd mod antiheck censor", "cmd bob antiheck censor darn");
        assertFalse(Files.readString(dataFile("words.yml")).contains("darn"));
        assertTrue(out.contains("Successfully removed"));
        assertTrue(out.contains("[to mod] \u00a78[\u00a7cAnti\u00a74Heck\u00a78]\u00a7c You need to specify a word to censor."));
        assertTrue(out.contains("[to bob] " + NO_PERMISSION));
    }

    @Test
    void blockCommandTogglesWordWithPermission() throws Exception {
        // The same toggle as censor, guarded by antiheck.addblock.
        String out = type("join mod antiheck.addblock", "join bob", "cmd mod antiheck block darn");
        assertTrue(Files.readString(dataFile("words.yml")).contains("- darn"));
        out += type("cmd mod antiheck block darn", "cmd mod antiheck block", "cmd bob antiheck block darn");
        assertFalse(Files.readString(dataFile("words.yml")).contains("darn"));
        assertTrue(out.contains("You need to specify a word to block."));
        assertTrue(out.contains("[to bob] " + NO_PERMISSION));
    }

    @Test
    void reloadAppliesWordChanges() throws Exception {
        // Bob's "darn" still passes after the console adds it, since word changes apply only after
        // a reload, which bob may not run.
        String out = type("join bob", "join amy", "cmd console antiheck censor darn", "chat bob darn",
                "cmd bob antiheck reload", "cmd console antiheck reload", "chat amy darn");
        assertTrue(out.contains("<bob> darn"));
        assertTrue(out.contains("[to bob] " + NO_PERMISSION));
        assertTrue(out.contains("Reload complete!"));
        assertTrue(out.contains("<amy> ****"));
    }

    @Test
    void reloadAppliesConfigAndEachCheckCanBeTurnedOff() throws Exception {
        // Starts the host first so config.yml exists before it is edited.
        type();
        Path config = dataFile("config.yml");
        // Turns every "check-...: true" key to false; the reload below applies the change.
        Files.writeString(config, Files.readString(config).replaceAll("(check-\\w+): true", "$1: false"));
        String out = type("cmd console antiheck reload", "join frickster", "sign frickster frick",
                "anvil frickster frick", "book frickster frick");
        // With the checks off, a blocked name joins and frick passes sign, anvil and book
        // unchanged.
        assertTrue(out.contains("frickster joined the game\nsign: frick|||\nitem: frick\nbook: frick\n"), out);
    }

    @Test
    void tabCompletesSubcommandsForTheFirstWordOnly() throws Exception {
        // "re" completes to reload, and an empty first word gives all four subcommands sorted;
        // after a subcommand only the online player bob is offered.
        String out = type("join bob", "tab console antiheck re", "tab bob antiheck ", "tab console antiheck censor ");
        assertTrue(out.contains("completions: [reload]\ncompletions: [block, censor, help, reload]\ncompletions: [bob]\n"), out);
    }
}
