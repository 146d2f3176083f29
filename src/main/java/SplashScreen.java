/*
 * Singleton splash screen that fills the display white, centres splash.png, and switches to
 * another loading screen when the base class's timed progress completes.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class SplashScreen extends SplashScreenBase
{
	private static AbstractScreen	instance	= null;

	/**
	 * Each call runs onShow on the shared instance, so reusing it restarts the splash timing.
	 */
	public static AbstractScreen getInstance(Game game)
	{
		if (instance == null)
		{
			instance = new SplashScreen(game);
		}

		try
		{
			instance.onShow();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return instance;
	}

	private SplashScreen(Game game)
	{
		super(game);
	}

	public final void paint(Graphics g)
	{
		int w = game.getWidth();
		int h = game.getHeight();

		g.setColor(0xffffff);
		g.fillRect(0, 0, w, h);

		// For a 240-wide screen and a 200-wide image, x is 120 - 100 = 20.
		int imgWidth = images.get("splash.png").getWidth();
		int imgHeight = images.get("splash.png").getHeight();

		images.draw(g, "splash.png", (w / 2) - (imgWidth / 2), (h / 2)
		        - (imgHeight / 2));
	}

	protected final void onComplete()
	{
		game.setScreen(LoadingScreen2.getInstance(game));
	}
}
