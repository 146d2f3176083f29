/*
 * Checks that the best score outlives a restart. The test plays in a file-backed record store
 * under a temporary home and merges two 1024 cards into 2048. It then runs this class's main in a
 * new JVM with the same home, which prints what the menu draws.
 */
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The best score is kept in the record store and shown on the menu after the MIDlet is
 * started again.
 */
public class BestScoreTest
{
    /** The restarted MIDlet: prints what its menu draws. */
    public static void main(final String[] args) throws Exception
    {
        final Game game = Emulator.start(320, "file");
        Emulator.waitFor(game, MenuScreen2.class);
        System.out.println("MENU " + Emulator.paint(game).strings);
        System.exit(0);
    }

    @Test
    public void bestScoreIsShownAfterARestart() throws Exception
    {
        // A fresh home gives the file store no earlier record, and the child JVM gets the same
        // home so it reads what this run saves.
        final File home = Files.createTempDirectory("home").toFile();
        System.setProperty("user.home", home.getPath());
        GameConfig.random = Emulator.FIRST_CELL;
        final Game game = Emulator.start(320, "file");
        Emulator.waitFor(game, MenuScreen2.class);
        Emulator.tap(game, 120, 180);
        Emulator.waitFor(game, GameScreen.class);
        Emulator.settle(game);
        // With FIRST_CELL both cards land side by side at the left of the top row.
        Emulator.deal(game, new int[] {1024, 1024});
        // A leftward swipe merges them, scoring 2048.
        Emulator.swipe(game, 200, 150, 40, 150);
        Emulator.settle(game);

        final Process restart = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "-Duser.home=" + home.getPath(),
                "-Djava.awt.headless=true", "BestScoreTest").redirectErrorStream(true).start();
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        final InputStream in = restart.getInputStream();
        // Reading all output before waitFor keeps the child from stalling on a full pipe.
        for (int b = in.read(); b >= 0; b = in.read())
            output.write(b);
        restart.waitFor();
        assertTrue(output.toString(), output.toString().contains("MENU [BEST, 2048,"));
    }
}
