/*
 * Starts the game and follows the splash, loading and menu screens through their painted images
 * and strings. By the time the menu shows, an AdManager has been built with the zone id setting.
 * The menu opens with BEST and a score of 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Splash, loading with the ads stand-in started, then the main menu with the best score.
 */
public class StartTest
{
    @Test
    public void startLeadsThroughLoadingToTheMenu() throws Exception
    {
        final Game game = Emulator.start();
        assertTrue(Emulator.paint(game).hasImage("splash.png"));

        Emulator.waitFor(game, LoadingScreen2.class);
        assertTrue(Emulator.paint(game).strings.contains("NOW LOADING"));

        Emulator.waitFor(game, MenuScreen2.class);
        assertEquals("YOUR_ZONE_ID", AdManager.settings.get("zoneId"));
        final Emulator.Drawn menu = Emulator.paint(game);
        assertEquals("BEST", menu.strings.elementAt(0));
        assertEquals("0", menu.strings.elementAt(1));
        assertTrue(menu.hasImage("buttons/btnPlay.png"));
    }
}
