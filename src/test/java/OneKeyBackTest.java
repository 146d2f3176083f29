import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * One-key-back devices: the BACK command goes back from the about, help and game screens
 * and quits from the menu; the on-screen back buttons of about and help and the menu's quit button
 * don't fire, and the game hides its back button.
 */
public class OneKeyBackTest
{
    @Test
    public void backCommandReplacesTheBackButtons() throws Exception
    {
        System.setProperty("com.nokia.keyboard.type", "OneKeyBack");
        final Game game = Emulator.start();
        Emulator.waitFor(game, MenuScreen2.class);

        backButtonIsOffButBackGoesBack(game, 30, MenuScreen.class);
        backButtonIsOffButBackGoesBack(game, 90, TitleScreen.class);

        Emulator.tap(game, 120, 180);
        Emulator.waitFor(game, GameScreen.class);
        assertFalse(Emulator.paint(game).hasImage("buttons/btnBack.png"));
        Emulator.back(game);
        Emulator.waitFor(game, MenuScreen2.class);

        Emulator.tap(game, 210, 20);
        Thread.sleep(1200);
        assertFalse(Emulator.destroyed(game));
        Emulator.back(game);
        Emulator.waitUntil("the MIDlet ends", () -> Emulator.destroyed(game));
    }

    /** Opens the screen of that bottom-row menu button and leaves it with BACK. */
    private static void backButtonIsOffButBackGoesBack(final Game game, final int x, final Class screenClass)
            throws InterruptedException
    {
        Emulator.tap(game, x, 290);
        Emulator.waitFor(game, screenClass);
        Emulator.tap(game, 210, 20);
        Thread.sleep(1200);
        assertTrue(screenClass.isInstance(Emulator.screen(game)));
        Emulator.back(game);
        Emulator.waitFor(game, MenuScreen2.class);
    }
}
