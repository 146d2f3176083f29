public final class TimedAction extends Sprite2
{
  // Delay in milliseconds before the click listener is invoked
  public static int	threshold = 500;
  private int		elapsed;

  public final void update(int delta)
  {
    // Return if this control not enabled
    if (!enabled)
    {
      return;
    }

    // Return if this is not pressed 
    if (!pressed)
    {
      return;
    }

    // Return once the count down has finished
    if (!visible)
    {
      return;
    }

    // Each tick adds the milliseconds it is given
    elapsed += delta;
    // With the default threshold of 500, the first qualifying update fires the click and clears the
    // press. Later presses fire on the next update, until setVisible(true) zeroes elapsed.
    if (elapsed >= threshold)
    {
      pressed = false;
      if (listener != null)
      {
        listener.onClick(this);
      }

    }
  }

  public final void setVisible(boolean val)
  {
    if (!enabled)
    {
      return;
    }

    super.setVisible(val);
    if(val)
    {
      elapsed = 0;
    }
  }
}
