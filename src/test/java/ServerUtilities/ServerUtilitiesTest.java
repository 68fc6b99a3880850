/*
 * Runs the built plugin end to end. run() starts a Server on the temporary folder with its output
 * captured, feeds it the given console lines, then strips colour codes, the start lines and the
 * stop line. A line is "join NAME [op] PERMISSIONS", "NAME /command", "NAME text" for chat,
 * "list", or "/command" from the console, and a player's messages come back prefixed with [NAME].
 * Tests that preset the filter write plugins/ServerUtilities/config.yml first, which is read over
 * the jar's config.yml.
 */
package ServerUtilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the stand-in server on the built plug-in in a folder of its own and types console lines. */
class ServerUtilitiesTest {

    /**
     * These are the lines printed while the plugin loads and is enabled; run() requires the output
     * to begin with them once colour codes are stripped.
     */
    private static final String START = "Loading ServerUtilities 1.0\n# ServerUtilities by ExampleDev\nPlugin ENABLED !\n";

    /**
     * JUnit gives each test a new folder, so a config saved in one test is not seen in another,
     * while two run() calls in one test share it.
     */
    @TempDir
    Path dir;

    /** The server's output after its start lines, colour codes left out. */
    private String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The test class loader supplies plugin.yml, the main class and config.yml; the input has
        // no "stop" line, so the server stops at the end of the stream.
        new Server(dir.toFile(), new PrintStream(out, true, StandardCharsets.UTF_8)).run(getClass().getClassLoader(),
                new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
        // Each translated colour code is the section sign plus one character, so both are dropped.
        String text = out.toString(StandardCharsets.UTF_8).replaceAll("\u00a7.", "");
        assertTrue(text.startsWith(START), text);
        return text.substring(START.length()).replace("Server stopped\n", "");
    }

    @Test
    void startPrintsTheBanner() throws Exception {
        assertEquals("", run());
    }

    @Test
    void flyTogglesOwnFlightWithOneMessage() throws Exception {
        assertEquals("""
                Bob joined the game
                [Bob] Your flight is now enabled.
                Bob: SURVIVAL, flight allowed
                [Bob] Your flight is now disabled.
                Bob: SURVIVAL, flight not allowed
                """, run("join Bob ServerUtilities.Fly", "Bob /fly", "list", "Bob /fly", "list"));
    }

    @Test
    void flyOtherTogglesTheNamedPlayer() throws Exception {
        // "bob" finds Bob because the player lookup ignores case; the unknown name changes
        // nothing, and Cy's own flight stays off.
        assertTrue(run("join Cy ServerUtilities.Fly ServerUtilities.Fly.Other", "join Bob", "Cy /fly x bob", "Cy /fly x Nobody", "list")
                .endsWith("[Cy] Flight of Bob is now enabled.\n[Cy] Player Nobody is not online.\nCy: SURVIVAL, flight not allowed\nBob: SURVIVAL, flight allowed\n"));
    }

    @Test
    void gmSetsOwnModeByNumberAndByName() throws Exception {
        // "1" maps to creative and "sPeCtAtOr" to spectator despite its case; /gm with no argument
        // sends the player a "Usage:" line.
        String out = run("join Steve ServerUtilities.GameMode", "Steve /gm 1", "list", "Steve /gm sPeCtAtOr", "list", "Steve /gm");
        assertTrue(out.contains("[Steve] Your game mode is now creative.\nSteve: CREATIVE"), out);
        assertTrue(out.endsWith("[Steve] Your game mode is now spectator.\nSteve: SPECTATOR, flight not allowed\n"
                + "[Steve] Usage: /gm <0-3|mode> [player]\n"), out);
    }

    @Test
    void gmSetsTheNamedPlayersModeOrReportsAnUnknownName() throws Exception {
        // Steve lists no permission names because an op passes every permission check; "alex"
        // still finds Alex.
        assertTrue(run("join Steve op", "join Alex", "Steve /gm 2 alex", "Steve /gm 0 Nobody", "list").endsWith("""
                [Steve] Game mode of Alex is now adventure.
                [Steve] Player Nobody is not online.
                Steve: SURVIVAL, flight not allowed
                Alex: ADVENTURE, flight not allowed
                """));
    }

    @Test
    void chatFilterCancelsBannedWordsAndLetsOnlyNonOperatorBypassersThrough() throws Exception {
        Files.createDirectories(dir.resolve("plugins/ServerUtilities"));
        // The file is written before the server starts, so its list replaces the jar's default.
        // "food" passes although it contains foo, and Op is blocked even though Op holds the
        // bypass permission.
        Files.writeString(dir.resolve("plugins/ServerUtilities/config.yml"), "Words:\n  Banned-Words: [foo]\n");
        assertTrue(run("join Ann", "join Byp SU.Words.Bypass", "join Op op SU.Words.Bypass", "Ann a foo", "Ann a food",
                "Byp a foo", "Op a foo").endsWith("""
                [Ann] \u00bb That word is not allowed here.
                <Ann> a food
                <Byp> a foo
                [Op] \u00bb That word is not allowed here.
                """));
    }

    @Test
    void addedWordsAreFilteredAndKeptAcrossARestart() throws Exception {
        // The unprefixed line runs /addword from the console, so its reply has no [name]; the
        // second run below reuses the folder, so the words must have been saved.
        String out = run("join Ann ServerUtilities.Words.Add", "Ann /addword foo", "/addword bar", "Ann /addword");
        assertTrue(out.endsWith("[Ann] foo is now banned.\nbar is now banned.\n[Ann] Usage: /addword <word>\n"), out);
        assertTrue(run("join Bob", "Bob foo", "Bob bar", "Bob baz").endsWith("""
                [Bob] \u00bb That word is not allowed here.
                [Bob] \u00bb That word is not allowed here.
                <Bob> baz
                """));
    }

    @Test
    void removedWordIsLetThroughAcrossARestart() throws Exception {
        Files.createDirectories(dir.resolve("plugins/ServerUtilities"));
        Files.writeString(dir.resolve("plugins/ServerUtilities/config.yml"), "Words:\n  Banned-Words: [foo, bar]\n");
        // baz was never in the list, so it is reported rather than removed; after the restart foo
        // still passes and bar is still blocked.
        assertTrue(run("join Ann ServerUtilities.Words.Remove", "Ann /removeword foo", "Ann /removeword baz", "Ann /removeword",
                "Ann foo").endsWith("""
                [Ann] foo is no longer banned.
                [Ann] baz is not a banned word.
                [Ann] Usage: /removeword <word>
                <Ann> foo
                """));
        assertTrue(run("join Ann", "Ann foo", "Ann bar").endsWith("<Ann> foo\n[Ann] \u00bb That word is not allowed here.\n"));
    }

    @Test
    void serverUtilitiesListsThePluginAndItsCommands() throws Exception {
        String info = """
                ServerUtilities version 1.0 by ExampleDev
                /serverutilities - Shows the plug-in's version, author and commands.
                /fly - Toggles your flight, or another player's.
                /gm - Sets your game mode, or another player's.
                /addword - Adds a word to the chat filter.
                /removeword - Removes a word from the chat filter.
                """;
        // (?m)^ matches at the start of each line but not after the final newline, so each of the
        // six lines gets "[Steve] " and no prefix dangles at the end.
        assertEquals(info + "Steve joined the game\n" + info.replaceAll("(?m)^", "[Steve] "),
                run("/serverutilities", "join Steve", "Steve /serverutilities"));
    }

    @Test
    void flyAndGmFromTheConsoleSendTheConsoleMessageAndUsage() throws Exception {
        // The console passes every permission check, so the first line of each pair comes from the
        // command refusing a non-player, and the second is that command's usage.
        assertEquals("""
                Only a player can use this command.
                /fly [x <player>]
                Only a player can use this command.
                /gm <0-3|mode> [player]
                """, run("/fly", "/gm 1"));
    }

    @Test
    void commandsWithoutTheirPermissionSendTheirPermissionMessage() throws Exception {
        assertEquals("""
                Dee joined the game
                [Dee] You have no permission to fly.
                [Dee] You have no permission to change game modes.
                [Dee] You have no permission to add words.
                [Dee] You have no permission to remove words.
                """, run("join Dee", "Dee /fly", "Dee /gm 1", "Dee /addword foo", "Dee /removeword foo"));
    }
}
