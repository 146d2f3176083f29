import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * Two cards appear, swipes slide and merge them and bring a new card, the score on the
 * ribbon grows by the merged values, a swipe that changes nothing brings none, and back returns to
 * the menu, from where Play works again.
 */
public class PlayTest
{
    @Test
    public void swipesMergeScoreAndBackReturnsToTheMenu() throws Exception
    {
        GameConfig.random = Emulator.FIRST_CELL;
        final Game game = Emulator.start();
        Emulator.waitFor(game, MenuScreen2.class);
        Emulator.tap(game, 120, 180);
        Emulator.waitFor(game, GameScreen.class);
        Emulator.settle(game);
        final Board board = Emulator.board(game);
        assertArrayEquals(new int[] {2, 2, 0, 0}, board.valuesAfter[0]);

        Emulator.swipe(game, 200, 150, 180, 150);
        Emulator.settle(game);
        assertArrayEquals(new int[] {4, 4, 0, 0}, board.valuesAfter[0]);
        assertEquals("4", Emulator.paint(game).strings.lastElement());

        Emulator.swipe(game, 200, 150, 100, 160);
        Emulator.settle(game);
        assertArrayEquals(new int[] {8, 4, 0, 0}, board.valuesAfter[0]);
        assertEquals("12", Emulator.paint(game).strings.lastElement());

        Emulator.swipe(game, 150, 200, 140, 100);
        Emulator.settle(game);
        assertArrayEquals(new int[] {8, 4, 0, 0}, board.valuesAfter[0]);
        assertArrayEquals(new int[] {0, 0, 0, 0}, board.valuesAfter[1]);

        Emulator.swipe(game, 100, 100, 120, 300);
        Emulator.settle(game);
        assertArrayEquals(new int[] {4, 0, 0, 0}, board.valuesAfter[0]);
        assertArrayEquals(new int[] {8, 4, 0, 0}, board.valuesAfter[3]);

        Emulator.tap(game, 210, 20);
        final AbstractScreen menu = Emulator.waitFor(game, MenuScreen2.class);
        Emulator.tap(game, 120, 180);
        Emulator.waitFor(game, GameScreen.class);
        Emulator.settle(game);
        assertEquals("0", Emulator.paint(game).strings.lastElement());
        Emulator.tap(game, 210, 20);
        assertSame(menu, Emulator.waitFor(game, MenuScreen2.class));
    }
}
