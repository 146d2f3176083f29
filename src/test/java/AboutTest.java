import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * About shows the version and the credit lines, and its back button returns to the menu.
 */
public class AboutTest
{
    @Test
    public void aboutShowsCreditsAndGoesBack() throws Exception
    {
        final Game game = Emulator.start();
        Emulator.waitFor(game, MenuScreen2.class);
        Emulator.tap(game, 30, 290);
        Emulator.waitFor(game, MenuScreen.class);

        final String drawn = Emulator.paint(game).strings.toString();
        assertEquals("[ABOUT, 1.0.0.0, DEVELOPED AND PUBLISHED BY, BLUEFERN GAMES 2014, BASED ON, 2048 - LUCA BIANCHI,"
                + " 1024 - VEEWO STUDIO, CONCEPTUALLY SIMILAR TO, THREES - DANA K, ]", drawn);

        Emulator.tap(game, 210, 20);
        Emulator.waitFor(game, MenuScreen2.class);
    }
}
