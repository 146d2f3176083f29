import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

/**
 * The board's rules: slides, one merge per card a move, the score, tile ids before and after a
 * change, and the end states.
 */
public class BoardTest
{
    private final PlayerData player = new PlayerData("test");
    private final Board board = new Board(player);

    /** Spawns a card on that cell, by making the random pick it among the empty cells. */
    private void put(final int col, final int row, final int value)
    {
        int index = 0;
        for (int cell = 0; cell < row * Board.columns + col; cell++)
            if (board.valuesAfter[cell / Board.columns][cell % Board.columns] == 0)
                index++;
        final int pick = index;
        GameConfig.random = new Random()
        {
            public int nextInt(final int bound)
            {
                return pick;
            }
        };
        board.spawnTile(value);
    }

    private void rows(final int[][] values)
    {
        for (int row = 0; row < values.length; row++)
            for (int col = 0; col < values[row].length; col++)
                if (values[row][col] != 0)
                    put(col, row, values[row][col]);
        board.commitMove();
        board.changed = false;
    }

    @Test
    public void cardsSlideAndMergeOnceAMove()
    {
        rows(new int[][] {{2, 2, 2, 2}, {4, 4, 8, 0}, {2, 0, 2, 4}, {0, 0, 0, 2}});

        assertTrue(board.moveLeft());
        assertArrayEquals(new int[][] {{4, 4, 0, 0}, {8, 8, 0, 0}, {4, 4, 0, 0}, {2, 0, 0, 0}}, board.valuesAfter);
        assertEquals(20, player.score);

        assertTrue(board.moveRight());
        assertArrayEquals(new int[][] {{0, 0, 0, 8}, {0, 0, 0, 16}, {0, 0, 0, 8}, {0, 0, 0, 2}}, board.valuesAfter);
        assertEquals(52, player.score);
        board.commitMove();
        board.changed = false;

        assertFalse(board.moveUp());
        assertFalse(board.moveDown());
        assertFalse(board.changed);
        assertTrue(board.moveLeft());
        assertArrayEquals(new int[] {2, 0, 0, 0}, board.valuesAfter[3]);

        board.reset();
        assertArrayEquals(new int[4][4], board.valuesAfter);
        assertEquals(0, player.score);
    }

    @Test
    public void tileIdsFollowTheirCards()
    {
        rows(new int[][] {{0, 2}, {0, 0}, {0, 2}});
        assertTrue(board.moveDown());
        // tile 2 slides to the bottom, and tile 1 merges into it and is gone after the change
        assertEquals(3, board.getTo(2).y);
        assertEquals(0, board.getFrom(1).y);
        assertEquals(1, board.getTo(1).x);
        assertEquals(3, board.getTo(1).y);
        assertFalse(board.occupiedAfter[0]);
        assertEquals(4, board.valuesAfter[3][1]);
        // a new card takes an id free before and after
        board.spawnNextTile();
        assertTrue(board.occupiedAfter[2]);
        assertFalse(board.occupiedBefore[2] || board.occupiedAfter[0]);

        board.reset();
        rows(new int[][] {{2, 2, 8, 16}, {32, 64, 128, 256}, {4, 8, 16, 32}, {64, 128, 256, 512}});
        assertTrue(board.moveLeft());
        // on a full board the new card can only take the merged-away id
        put(3, 0, 4);
        assertTrue(board.occupiedBefore[1] && board.occupiedAfter[1]);
        assertEquals(1, board.getFrom(2).x);
        assertEquals(3, board.getTo(2).x);
        assertEquals(0, board.getTo(2).y);
        assertEquals(4, board.valuesAfter[0][3]);
        board.commitMove();
        assertArrayEquals(board.valuesAfter, board.valuesBefore);
    }

    @Test
    public void fullStuckAndWonBoards()
    {
        rows(new int[][] {{2, 4, 8, 16}, {32, 64, 128, 256}, {4, 8, 16, 32}, {64, 128, 256, 512}});
        assertTrue(board.isFull());
        assertFalse(board.canMerge());
        assertFalse(board.hasWon());

        board.reset();
        rows(new int[][] {{2, 4}, {8, 4}, {0, 0, 0, 2048}});
        assertFalse(board.isFull());
        assertTrue(board.canMerge());
        assertTrue(board.hasWon());
    }
}
