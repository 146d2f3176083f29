/**
 * Holds a fixed limit of 1000 and a value starting at zero for subclasses.
 */
public class Counter
{
	public final int	limit	= 1000;
	protected int		value	= 0;

	public Counter()
	{
		super();
	}
}
