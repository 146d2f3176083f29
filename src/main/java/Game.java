import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The one Canvas: its thread updates and repaints the current screen, and it hands the screen its
 * pointer drags and releases. Updates and pointer events take turns on the game.
 */
public final class Game extends Canvas implements Runnable
{
    /** Milliseconds between frames */
    private static final int FRAME_DELAY = 30;

    private final MIDlet midlet;
    private AbstractScreen screen;
    private Persistable playerData;
    private boolean running = true;

    public Game(final MIDlet midlet)
    {
        this.midlet = midlet;
        setFullScreenMode(true);
    }

    public final MIDlet getMidlet()
    {
        return midlet;
    }

    public final void setScreen(final AbstractScreen screen)
    {
        this.screen = screen;
    }

    /**
     * The player data the PlayerStore holds, or a new PlayerData when the store is empty.
     */
    public final Persistable getPlayerData()
    {
        if (playerData == null)
        {
            playerData = PlayerStore.getInstance(PlayerStore.storeName).load();
            if (playerData == null)
                playerData = new PlayerData(PlayerStore.storeName);
        }
        return playerData;
    }

    public final boolean platformRequest(final String url) throws ConnectionNotFoundException
    {
        return midlet.platformRequest(url);
    }

    public final void quit()
    {
        running = false;
        midlet.notifyDestroyed();
    }

    public final void run()
    {
        while (running)
        {
            synchronized (this)
            {
                screen.update(FRAME_DELAY);
            }
            repaint();
            serviceRepaints();
            try
            {
                Thread.sleep(FRAME_DELAY);
            }
            catch (InterruptedException e)
            {
                running = false;
            }
        }
    }

    protected final void paint(final Graphics g)
    {
        screen.paint(g);
    }

    /**
     * Screens record a press only to measure a swipe, so a drag counts as the press and a plain
     * press is not handed on: a release with no recorded press is a tap.
     */
    protected final synchronized void pointerDragged(final int x, final int y)
    {
        screen.pointerPressed(x, y);
    }

    protected final synchronized void pointerReleased(final int x, final int y)
    {
        screen.pointerReleased(x, y);
    }
}
