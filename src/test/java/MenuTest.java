/*
 * Taps the menu's Facebook and Twitter buttons and waits for their page requests in
 * Emulator.messages, with the menu screen staying the same object. It then sets a high score of 64
 * in memory and taps Quit. Once the MIDlet has ended, the store holds 64, so quitting saved the
 * player data.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * The main menu's Facebook, Twitter and Quit buttons. Play, About and Help are followed in
 * the tests of their screens.
 */
public class MenuTest
{
    @Test
    public void socialButtonsOpenTheirPagesAndQuitSavesAndEnds() throws Exception
    {
        final Game game = Emulator.start();
        final AbstractScreen menu = Emulator.waitFor(game, MenuScreen2.class);

        Emulator.tap(game, 150, 290);
        Emulator.waitUntil("Facebook is asked for", () -> Emulator.messages.toString().contains("http://fb.me/SampleGames"));
        Emulator.tap(game, 210, 290);
        Emulator.waitUntil("Twitter is asked for", () -> Emulator.messages.toString().contains("http://twitter.com/SampleGames"));
        assertSame(menu, Emulator.screen(game));

        ((PlayerData) game.getPlayerData()).setHighScore(64);
        Emulator.tap(game, 210, 20);
        Emulator.waitUntil("the MIDlet ends", () -> Emulator.destroyed(game));
        assertEquals(64, ((PlayerData) PlayerStore.getInstance(PlayerStore.storeName).load()).getHighScore());
    }
}
