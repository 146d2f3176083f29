/*
 * A timer task that keeps a counter reference; its run body is empty.
 */
import java.util.TimerTask;

public final class CounterTask extends TimerTask
{
	private boolean started = false;
	private Counter	counter;

	public CounterTask(Counter counter)
	{
		super();
		this.counter = counter;
	}

	public final void run()
	{
	}
}
