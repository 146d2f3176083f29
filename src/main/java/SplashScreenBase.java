/*
 * Counts progress up by 5 on each update call and calls onComplete once it passes 200; subclasses
 * override onComplete and paint.
 */
import javax.microedition.lcdui.Graphics;

public class SplashScreenBase extends AbstractScreen
{
    protected ImageCache images = ImageCache.getInstance();
    private int progress;

    public SplashScreenBase()
    {
        this(null);
    }
            
    public SplashScreenBase(Game game)
    {
        super(game);
        images.get("splash.png");
    }

    protected final void onShow()
    {
        progress = 0;
    }

    public final void update(int dt)
    {
        // Checked before the increment: starting at 0, progress is 205 after the 41st call, so the
        // 42nd call triggers onComplete, as does every call after it, since nothing here resets
        // progress.
        if (progress > 200)
        {
            onComplete();
        }
        progress += 5;
    }

    protected void onComplete()
    {

    }

    public void paint(Graphics g)
    {
        g.setColor(0x000000);
        g.fillRect(0, 0, game.getWidth(), game.getHeight() );
        images.draw(g, "splash.png", 20, 94);
    }
}
