/*
 * A timer task that keeps a target sprite; its run body is empty.
 */
import java.util.TimerTask;

public final class LoadingTask extends TimerTask
{
  private Sprite target;
  private boolean started = false;

  public LoadingTask(Sprite target)
  {
    super();
    this.target = target;
  }

  public final void run()
  {
  }
}
