import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Full-touch devices with no keyboard: on a 240 x 400 screen the layouts move down, so the
 * buttons answer where they are drawn.
 */
public class FullTouchTest
{
    @Test
    public void layoutsMoveDown() throws Exception
    {
        System.setProperty("com.nokia.keyboard.type", "None");
        final Game game = Emulator.start(400, "memory");
        Emulator.waitFor(game, MenuScreen2.class);
        assertEquals(Integer.valueOf(26), Emulator.paint(game).stringYs.elementAt(0));

        Emulator.tap(game, 30, 345);
        Emulator.waitFor(game, MenuScreen.class);
        Emulator.tap(game, 210, 55);
        Emulator.waitFor(game, MenuScreen2.class);
        Emulator.tap(game, 90, 345);
        Emulator.waitFor(game, TitleScreen.class);
        Emulator.tap(game, 210, 55);
        Emulator.waitFor(game, MenuScreen2.class);
        Emulator.tap(game, 120, 260);
        Emulator.waitFor(game, GameScreen.class);
        Emulator.tap(game, 210, 55);
        Emulator.waitFor(game, MenuScreen2.class);
    }
}
