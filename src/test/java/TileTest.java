import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A card bound left and up steps that way, and once there rests on its target with its new value.
 */
public class TileTest
{
    @Test
    public void aCardStepsTowardItsTargetAndRestsThere()
    {
        final Tile tile = new Tile(0, 0, 1, 0, 0, "images/2048 Button2.png", false);
        tile.setSpeed(20f);
        tile.setPosition(174, 234);
        tile.setTarget(24, 94);
        tile.setInterval(0);
        tile.setValue(8, true);
        tile.start();

        int steps = 0;
        for (float x = tile.posX, y = tile.posY; tile.lastTime != 0; x = tile.posX, y = tile.posY)
        {
            tile.update();
            steps++;
            assertTrue(tile.lastTime == 0 || (tile.posX == x - 20 && tile.posY < y && tile.posY > 94));
        }
        assertEquals(8, steps);
        assertEquals(24, tile.x);
        assertEquals(94, tile.y);
        assertEquals("8", tile.label);
        assertTrue(tile.visible);
    }
}
