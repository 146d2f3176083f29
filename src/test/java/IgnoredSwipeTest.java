import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.Test;

/**
 * A swipe the game ignores, while the cards move or on the end overlay, leaves no
 * press behind, so the next swipe moves the way it was made and the next tap reaches its button.
 */
public class IgnoredSwipeTest
{
    @Test
    public void anIgnoredSwipeIsNotMeasuredIntoTheNextTouch() throws Exception
    {
        GameConfig.random = Emulator.FIRST_CELL;
        final Game game = Emulator.start();
        Emulator.waitFor(game, MenuScreen2.class);
        Emulator.tap(game, 120, 180);
        Emulator.waitFor(game, GameScreen.class);
        Emulator.settle(game);

        // the swipe left from x 100 is ignored; the next one, from 230 to 150, still moves left
        final BooleanSupplier moving = () -> ((Boolean) Emulator.field(Emulator.screen(game), "waiting")).booleanValue();
        Emulator.swipe(game, 40, 150, 200, 150);
        Emulator.waitUntil("the cards move", moving);
        synchronized (game)
        {
            assertTrue(moving.getAsBoolean());
            Emulator.swipe(game, 100, 150, 40, 150);
        }
        Emulator.settle(game);
        Emulator.swipe(game, 230, 150, 150, 150);
        Emulator.settle(game);
        assertArrayEquals(new int[] {8, 4, 0, 0}, Emulator.board(game).valuesAfter[0]);

        // a swipe on the game-over overlay, then Reload: the tap on back goes to the menu
        Emulator.deal(game, new int[] {2, 2, 8, 16, 32, 64, 128, 256, 4, 8, 16, 32, 64, 128, 256, 512});
        Emulator.swipe(game, 200, 150, 40, 150);
        Emulator.settle(game);
        Emulator.swipe(game, 200, 150, 40, 150);
        Emulator.tap(game, 60, 190);
        Emulator.waitUntil("two new cards", () -> Emulator.board(game).valuesAfter[0][1] == 2);
        Emulator.settle(game);
        Emulator.tap(game, 210, 20);
        Emulator.waitFor(game, MenuScreen2.class);
    }
}
