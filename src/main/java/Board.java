/**
 * The 4 x 4 board of cards. Every card is a tile with an id from 1 to 16. A spawn or a move
 * changes the after state and sets changed; commitMove makes the after state the before state.
 * Cells are Points: x is the column and y the row.
 */
public final class Board
{
    public static final int rows = 4, columns = 4, cellCount = 16;

    public boolean changed;
    /** Whether tile id - 1 exists before and after the pending change */
    public final boolean[] occupiedBefore = new boolean[cellCount];
    public final boolean[] occupiedAfter = new boolean[cellCount];
    /** Card values by [row][column], 0 for an empty cell */
    public final int[][] valuesBefore = new int[rows][columns];
    public final int[][] valuesAfter = new int[rows][columns];

    /** Cell of tile id - 1 before and after the pending change */
    private final Point[] from = new Point[cellCount];
    private final Point[] to = new Point[cellCount];
    /** Id of the tile on each cell after the pending change, 0 for none */
    private final int[][] ids = new int[rows][columns];
    private final PlayerData playerData;

    public Board(final PlayerData playerData)
    {
        this.playerData = playerData;
        for (int i = 0; i < cellCount; i++)
        {
            from[i] = new Point();
            to[i] = new Point();
        }
    }

    public final Point getFrom(final int id)
    {
        return from[id - 1];
    }

    public final Point getTo(final int id)
    {
        return to[id - 1];
    }

    /**
     * Puts a card on a random empty cell, under an id that is free after the change and, where
     * there is one, before it too.
     */
    public final void spawnTile(final int value)
    {
        int empty = 0;
        for (int row = 0; row < rows; row++)
            for (int col = 0; col < columns; col++)
                if (ids[row][col] == 0)
                    empty++;
        if (empty == 0)
            return;

        int n = GameConfig.random.nextInt(empty);
        int cell = 0;
        while (ids[cell / columns][cell % columns] != 0 || n-- > 0)
            cell++;

        int id = 0;
        for (int i = 1; i <= cellCount; i++)
        {
            if (occupiedAfter[i - 1])
                continue;
            id = i;
            if (!occupiedBefore[i - 1])
                break;
        }

        place(id, cell % columns, cell / columns, value);
        occupiedAfter[id - 1] = true;
        changed = true;
    }

    /**
     * A 2, or now and then a 4.
     */
    public final void spawnNextTile()
    {
        spawnTile(GameConfig.random.nextInt(10) == 0 ? 4 : 2);
    }

    public final boolean moveLeft()
    {
        return move(-1, 0);
    }

    public final boolean moveRight()
    {
        return move(1, 0);
    }

    public final boolean moveUp()
    {
        return move(0, -1);
    }

    public final boolean moveDown()
    {
        return move(0, 1);
    }

    /**
     * Slides every card as far as it goes toward dx, dy. Two equal cards that meet merge into one
     * of their sum, and a card merges once a move. The merged-away tile goes to the cell it merges
     * into and does not exist after the change. Returns whether anything moved.
     */
    private boolean move(final int dx, final int dy)
    {
        boolean moved = false;
        for (int line = 0; line < 4; line++)
        {
            // k counts the cells of the line from the edge the cards move toward
            int land = 0;
            boolean canMerge = false;
            for (int k = 0; k < 4; k++)
            {
                final int col = along(line, k, dx), row = along(line, k, dy);
                final int id = ids[row][col];
                if (id == 0)
                    continue;

                final int value = valuesAfter[row][col];
                ids[row][col] = 0;
                valuesAfter[row][col] = 0;

                final int lastCol = along(line, land - 1, dx), lastRow = along(line, land - 1, dy);
                if (canMerge && valuesAfter[lastRow][lastCol] == value)
                {
                    valuesAfter[lastRow][lastCol] = value * 2;
                    playerData.score += value * 2;
                    occupiedAfter[id - 1] = false;
                    to[id - 1].x = lastCol;
                    to[id - 1].y = lastRow;
                    canMerge = false;
                    moved = true;
                }
                else
                {
                    place(id, along(line, land, dx), along(line, land, dy), value);
                    canMerge = true;
                    moved |= land != k;
                    land++;
                }
            }
        }
        if (moved)
            changed = true;
        return moved;
    }

    /** Column (or row) of the k-th cell of a line, counted from the edge toward d */
    private static int along(final int line, final int k, final int d)
    {
        return d == 0 ? line : (d < 0 ? k : 3 - k);
    }

    private void place(final int id, final int col, final int row, final int value)
    {
        ids[row][col] = id;
        valuesAfter[row][col] = value;
        to[id - 1].x = col;
        to[id - 1].y = row;
    }

    public final void commitMove()
    {
        for (int i = 0; i < cellCount; i++)
        {
            occupiedBefore[i] = occupiedAfter[i];
            from[i].x = to[i].x;
            from[i].y = to[i].y;
        }
        for (int row = 0; row < rows; row++)
            System.arraycopy(valuesAfter[row], 0, valuesBefore[row], 0, columns);
    }

    public final boolean isFull()
    {
        for (int row = 0; row < rows; row++)
            for (int col = 0; col < columns; col++)
                if (ids[row][col] == 0)
                    return false;
        return true;
    }

    /**
     * Whether two equal cards are neighbours.
     */
    public final boolean canMerge()
    {
        for (int row = 0; row < rows; row++)
            for (int col = 0; col < columns; col++)
            {
                final int value = valuesAfter[row][col];
                if (value != 0 && ((col + 1 < columns && valuesAfter[row][col + 1] == value)
                        || (row + 1 < rows && valuesAfter[row + 1][col] == value)))
                    return true;
            }
        return false;
    }

    public final boolean hasWon()
    {
        for (int row = 0; row < rows; row++)
            for (int col = 0; col < columns; col++)
                if (valuesAfter[row][col] == 2048)
                    return true;
        return false;
    }

    /**
     * Empties the board and zeroes the score.
     */
    public final void reset()
    {
        for (int i = 0; i < cellCount; i++)
        {
            occupiedBefore[i] = false;
            occupiedAfter[i] = false;
        }
        for (int row = 0; row < rows; row++)
            for (int col = 0; col < columns; col++)
            {
                ids[row][col] = 0;
                valuesAfter[row][col] = 0;
                valuesBefore[row][col] = 0;
            }
        changed = false;
        playerData.score = 0;
    }
}
