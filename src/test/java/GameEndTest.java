/*
 * Drives one game through the emulator to the end-of-game overlays and checks what they show, save
 * and send. A dealt board with a single merge left ends in game over, which shows the high score
 * as NEW RECORD and saves it. The share buttons then request pages that carry the score, and
 * Reload starts a fresh board at score 0. Two dealt 1024s then merge into 2048 and bring the
 * congratulations overlay. Each waitFor, waitUntil and settle lets screen changes and card moves
 * finish before the painted output is read.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * With no move left the game-over overlay comes, a better score shows NEW RECORD and is
 * saved, the share buttons carry the score, Reload starts over at 0, and 2048 congratulates.
 */
public class GameEndTest
{
    @Test
    public void gameOverAndCongratulationsShowTheirOverlays() throws Exception
    {
        final Game game = Emulator.start();
        Emulator.waitFor(game, MenuScreen2.class);
        Emulator.tap(game, 120, 180);
        Emulator.waitFor(game, GameScreen.class);
        Emulator.settle(game);

        // one pair left to merge, and the 4 that comes then leaves no move
        Emulator.deal(game, new int[] {2, 2, 8, 16, 32, 64, 128, 256, 4, 8, 16, 32, 64, 128, 256, 512});
        assertTrue(Emulator.paint(game).hasImage("buttons/btnBack.png"));
        // A leftward swipe, and 2 + 2 is the board's only merge, so the score ends at 4.
        Emulator.swipe(game, 200, 150, 40, 150);
        Emulator.settle(game);
        Emulator.Drawn drawn = Emulator.paint(game);
        assertTrue(drawn.hasImage("images/txtGameOver.png"));
        assertTrue(drawn.strings.contains("NEW RECORD"));
        // Reading back through PlayerStore shows the record reached storage, not just the player
        // data in memory.
        assertEquals(4, ((PlayerData) PlayerStore.getInstance(PlayerStore.storeName).load()).getHighScore());

        Emulator.tap(game, 110, 190);
        // Emulator.messages collects the requests, so waitUntil polls it until the request
        // carrying score 4 arrives.
        Emulator.waitUntil("Facebook is asked for", () -> Emulator.messages.toString().contains("facebookScore.php?score=4&"));
        Emulator.tap(game, 160, 190);
        Emulator.waitUntil("Twitter is asked for", () -> Emulator.messages.toString().contains("twitterScore.php?score=4&"));

        Emulator.tap(game, 60, 190);
        Emulator.waitUntil("the overlay goes", () -> !Emulator.paint(game).hasImage("images/txtGameOver.png"));
        // A new card in the second cell shows the reset board has been dealt.
        Emulator.waitUntil("two new cards", () -> Emulator.board(game).valuesAfter[0][1] == 2);
        Emulator.settle(game);
        assertArrayEquals(new int[] {2, 2, 0, 0}, Emulator.board(game).valuesAfter[0]);
        assertEquals("0", Emulator.paint(game).strings.lastElement());

        // A shorter array fills only the first two cells; swiping left merges them into 2048.
        Emulator.deal(game, new int[] {1024, 1024});
        Emulator.swipe(game, 200, 150, 40, 150);
        Emulator.settle(game);
        drawn = Emulator.paint(game);
        assertTrue(drawn.hasImage("images/txtCongrats.png"));
        assertTrue(drawn.strings.contains("NEW RECORD"));
        // The last painted string is the score, now 2048.
        assertEquals("2048", drawn.strings.lastElement());
    }
}
