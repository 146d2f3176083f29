/*
 * A timer task that, while running, calls update(500) on each registered button in the order they
 * were added; add fills a fixed 100-slot array and refuses null or any button past capacity.
 */
import java.util.TimerTask;

public final class ButtonTicker extends TimerTask
{
  private boolean	running	= true;
  private Button[]	items	= new Button[100];
  private int		count	= 0,
  					capacity = items.length;

  public ButtonTicker(boolean start, int capacity)
  {
    super();
  }

  public final void run()
  {
    if (running)
    {
      int c = items.length;
      // Stop at the first empty slot
      for (int i = 0; i < c && items[i] != null; i++)
      {
    	  items[i].update(500);
      }
    }
  }

  public final boolean add(Button z)
  {
    if ((count >= capacity) || z == null)
    {
      return false;
    }  

    // Slots fill from index zero with no gaps, which run relies on to stop at the first null.
    items[count++] = z;
    return true;
  }
}
