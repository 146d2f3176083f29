/**
 * Mutable integer x, y pair; the no-argument constructor and reset set both to 0.
 */
public class Point
{
    public int x;
    public int y;

    public Point()
    {
        reset();
    }

    public Point(final int x, final int y)
    {
        this.x = x;
        this.y = y;
    }

    public void reset()
    {
        x = 0;
        y = 0;
    }
}
