/*
 * Drives the stub server end to end: each test feeds scripted "<sender> <command> [args]" lines
 * through standard input, lets Server.main enable the plug-in, dispatch every line and disable it
 * at end of input, and then checks the captured standard output. Speed changes show up as "*
 * Name's walk/fly speed is now X" lines and chat as "[Name] message" lines, so the assertions can
 * tell applied changes from refusals.
 */
package de.De24.SpeedChanger;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

/**
 * Runs the stand-in server as the README starts it, with the plug-in that plugin.yml names.
 */
class SPChangerTest
{
    /**
     * Op gets op status; Walker and Flyer get one permission node each; Guest gets no node at all.
     */
    private static final String[] PLAYERS = { "Op:op", "Walker:speedchanger.wspeed", "Flyer:speedchanger.fspeed", "Guest" };

    /**
     * Server.main reads until end of input, so joining the lines gives one finished script per
     * call. The streams are restored in finally, so a throwing run cannot leave later tests
     * writing into this buffer.
     */
    private static String run(String... lines) throws Exception
    {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8)));
        // The logger handler calls System.out at publish time, so the enable and disable log lines
        // are captured here too.
        System.setOut(new PrintStream(buffer, true, UTF_8));
        try
        {
            Server.main(PLAYERS);
        }
        finally
        {
            System.setIn(in);
            System.setOut(out);
        }
        return buffer.toString(UTF_8);
    }

    /** Asserts that the command was refused: no speed changed, the message given, then the usage. */
    private static void assertRefused(String line, String message) throws Exception
    {
        String out = run(line);
        // The output ends in a newline, so split drops the empty tail and the last element is the
        // disable log line. That puts the message third from the end and the usage second from the
        // end.
        String[] lines = out.split("\n");
        assertFalse(out.contains(" speed is now "), out);
        assertTrue(lines[lines.length - 3].endsWith(message), out);
        // The regex " /?" splits on a space with an optional slash, so "Op /wspeed 1.01" and
        // "console wspeed 0.5" both give "wspeed" at index 1.
        assertTrue(lines[lines.length - 2].contains("Usage: /" + line.split(" /?")[1] + " "), out);
    }

    @Test
    void enableAndDisableAreLogged() throws Exception
    {
        // With empty input no command runs, so the only output is the two log lines.
        String out = run();
        assertEquals("[INFO] SpeedChanger Version 1.0 By Vexel has been enabled!\n[INFO] SpeedChanger By Vexel has been disabled!\n", out);
    }

    @Test
    void helpGoesToPlayersAndTheConsole() throws Exception
    {
        // Guest holds no node yet still gets help, and the console gets the same help printed raw.
        String out = run("Guest /speedchanger", "console speedchanger");
        // Ten lines per receiver: the player's lines carry the "[Guest] " prefix, while the
        // console's lines start with the colour code.
        assertEquals(10, out.lines().filter(line -> line.startsWith("[Guest] ")).count());
        assertEquals(10, out.lines().filter(line -> line.startsWith("\u00a7")).count());
        assertTrue(out.contains("[Guest] \u00a7a----------\u00a7lPlugin by Vexel\u00a7r\u00a7a---------\n"), out);
        // No usage line means onCommand returned true for both senders.
        assertFalse(out.contains("Usage"), out);
    }

    @Test
    void walkSpeedIsResetSetAndSetForAnother() throws Exception
    {
        // "guest" resolves because the server keys players by lower-cased name, and the output
        // shows the stored "Guest". A bare /wspeed resets the speed to 0.2.
        String out = run("Walker /wspeed", "Walker /wspeed 0.5", "Walker /wspeed guest -0.3");
        assertTrue(out.contains("* Walker's walk speed is now 0.2\n[Walker] \u00a76[SpeedChanger] \u00a7aSet WalkSpeed back to default!\n"), out);
        assertTrue(out.contains("* Walker's walk speed is now 0.5\n[Walker] \u00a76[SpeedChanger] \u00a7aYour walkspeed has been changed to 0.5\n"), out);
        assertTrue(out.contains("* Guest's walk speed is now -0.3\n[Guest] \u00a76[SpeedChanger] \u00a7aYour walkspeed has been changed to -0.3\n"
            + "[Walker] \u00a76[SpeedChanger] \u00a7aGuest's walkspeed has been changed to -0.3\n"), out);
        assertFalse(out.contains("Usage"), out);
    }

    @Test
    void flySpeedIsResetSetAndSetForAnother() throws Exception
    {
        // The integer arguments print as 1.0 and -1.0 because the speed is passed on as a float. A
        // bare /fspeed resets the speed to 0.1.
        String out = run("Flyer /fspeed", "Flyer /fspeed 1", "Flyer /fspeed Guest -1");
        assertTrue(out.contains("* Flyer's fly speed is now 0.1\n[Flyer] \u00a76[SpeedChanger] \u00a7aSet FlySpeed back to default!\n"), out);
        assertTrue(out.contains("* Flyer's fly speed is now 1.0\n[Flyer] \u00a76[SpeedChanger] \u00a7aYour flyspeed has been changed to 1.0\n"), out);
        assertTrue(out.contains("* Guest's fly speed is now -1.0\n[Guest] \u00a76[SpeedChanger] \u00a7aYour flyspeed has been changed to -1.0\n"
            + "[Flyer] \u00a76[SpeedChanger] \u00a7aGuest's flyspeed has been changed to -1.0\n"), out);
        assertFalse(out.contains("Usage"), out);
    }

    @Test
    void eachSpeedNeedsItsOwnNodeOrOp() throws Exception
    {
        // Op holds neither node, so both commands succeed through op status alone.
        assertTrue(run("Op /wspeed 0.3", "Op /fspeed 0.3").contains("* Op's fly speed is now 0.3"));
        assertRefused("Walker /fspeed 0.3", "Need the permission: \u00a7f- speedchanger.fspeed");
        assertRefused("Flyer /wspeed", "Need the permission: \u00a7f- speedchanger.wspeed");
    }

    @Test
    void refusalsChangeNoSpeedAndShowTheUsage() throws Exception
    {
        for (String speed : new String[] { "wspeed", "fspeed" })
        {
            // 1.01 and -1.01 fall just outside the inclusive range from -1.0 to 1.0. The player
            // stub would throw on these values, so the expected refusal means nothing reached it.
            assertRefused("Op /" + speed + " 1.01", "Argument too high! (only up to 1.0)");
            assertRefused("Op /" + speed + " -1.01", "Argument too less! (only up to -1.0)");
            assertRefused("Op /" + speed + " Guest 2", "Argument too high! (only up to 1.0)");
            assertRefused("Op /" + speed + " Guest -2", "Argument too less! (only up to -1.0)");
            assertRefused("Op /" + speed + " fast", "For help use /speedchanger");
            assertRefused("Op /" + speed + " Guest fast", "For help use /speedchanger");
            // The name is valid, but no player is online under it.
            assertRefused("Op /" + speed + " Nobody 0.5", "Player not found!");
            assertRefused("Op /" + speed + " Guest 0.5 0.5", "Too many arguments!");
            // The console is refused before any argument is parsed. Its message and usage print
            // without a name prefix.
            assertRefused("console " + speed + " 0.5", "Not for the Console!");
        }
    }
}
