import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Starts the game: builds the Game once, shows it full screen with the splash screen and starts
 * its loop.
 */
public final class GameMidlet extends MIDlet
{
    private Game game;

    protected final void startApp()
    {
        if (game == null)
        {
            game = new Game(this);
            game.setScreen(SplashScreen.getInstance(game));
            Display.getDisplay(this).setCurrent(game);
            new Thread(game).start();
        }
    }

    protected final void pauseApp()
    {
    }

    protected final void destroyApp(final boolean unconditional)
    {
    }
}
