/**
 * Point whose constructors and reset just call Point's; the no-argument form starts at (0, 0).
 */
public final class DefaultPoint extends Point
{
    public DefaultPoint()
    {
        super();
        super.reset();
    }

    public DefaultPoint(final int x, final int y, final int id)
    {
        super(x, y);
    }

    public final void reset()
    {
        super.reset();
    }
}
