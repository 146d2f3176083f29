/*
 * A loading screen that requests its background, logo and fonts when built, then on each show
 * builds a progress bar, starts a timer that runs a LoadingTask every 30 ms, and starts a thread
 * that requests the game's images through loadAssets. The thread sets loaded and cancels the timer
 * when it ends; update polls loaded and calls onReady once it is set. paint reads the shared panel
 * and font while the loading thread advances the bar.
 */
import java.util.Timer;

import javax.microedition.lcdui.Graphics;

public class LoadingScreen extends AbstractScreen implements Runnable
{
    protected Sprite panel;

    protected Font font;

    private LoadingTask task;
    protected ImageCache images = ImageCache.getInstance();
    private Timer timer;
    /**
     * Written by the loading thread and read by update on the game thread; volatile makes that
     * write visible without locking.
     */
    private volatile boolean loaded;

    public LoadingScreen()
    {
        this(null);
    }

    public LoadingScreen(Game game)
    {
        super(game);
        // Requested in the constructor so paint can draw them before the loading thread starts.
        loadImages();
        loadFonts();
    }

    protected void loadImages()
    {
        images.get("bg.jpg");
        images.get("logo.png");
    }

    protected AssetLoader loader = AssetLoader.getInstance();

    protected void loadFonts()
    {
        loader = AssetLoader.getInstance();
        loader.getFont("fontarcena16w");
        loader.getFont("fontarchristy42w");
        font = loader.getFont("fontarcena16w");
    }

    /**
     * Loads the assets on the loading thread.
     */
    public void run()
    {
        try
        {
            loadAssets(10.0F);
            // Set only after every image was requested; if loading throws, loaded stays false and
            // onReady is never reached.
            loaded = true;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // Runs after both success and failure, so the 30 ms ticks stop whenever the loading thread
        // ends.
        timer.cancel();

    }

    /**
     * Override this to handle when loading assets completed
     */
    protected void onReady()
    {

    }

    /**
     * Create the progress bar.
     */
    protected void createProgressBar()
    {
        // The bar sits at x 30, y 220, 180 by 20, the same box paint centres the loading text in.
        panel = new ProgressBar(30, 220, 180, 20, 0xffcc00);
    }

    /**
     * Create loading task and start loading on a new thread
     */
    protected void onShow()
    {
        createProgressBar();
        // Cleared before the thread starts, so showing the screen again does not reach onReady
        // from the previous load.
        loaded = false;
        // A fresh Timer on each show is needed because run cancels the previous one, and a
        // cancelled java.util.Timer refuses new tasks.
        timer = new Timer();
        // Must follow createProgressBar, since the task keeps the panel reference it is given
        // here.
        task = new LoadingTask(this.panel);
        // The timer fires every 30 ms from the start, alongside the loading thread, until it ends.
        timer.scheduleAtFixedRate(task, 0L, 30L);
        
        // Started last, so panel, timer and task exist before run uses them; run calls
        // timer.cancel.
        new Thread(this).start();
    }

    public void update(int dt)
    {
        // Once set, loaded stays true, so onReady runs on every update call, not just the first;
        // overrides must tolerate repeats.
        if (loaded)
        {
            onReady();
        }
    }

    public void paint(Graphics g)
    {
        // Background, logo and caption come first so the progress bar paints on top.
        images.draw(g, "bg.jpg", 0, 0);
        images.draw(g, "logo.png", 3, 56);
        font.drawCentered(g, "now loading", 30, 220, 180, 20);
        panel.paint(g);
    }

    /** Loading assets */
    protected void loadAssets(float bar) throws InterruptedException
    {
		// Ten update(10.0F) calls are spread through this method, nine followed by a 200 ms pause
		// and one at the end, giving about 1.8 s of pauses in all.
		this.panel.update(10.0F);
		this.pauseBriefly();
		images.get("panelTop.png");
		images.get("panelBottom.png");
		images.get("aboutBg.png");

		this.panel.update(10.0F);
		this.pauseBriefly();
		images.get("bomb.png");
       	images.get("dynamite.png");
        
        this.panel.update(10.0F);
		this.pauseBriefly();
		for (int i = 1; i <= 4; i++)
			images.get("star" + i + ".png");
		
		for (int i = 1; i <= 5; i++)
			images.get("smoke" + i + ".png");

		for (int i = 1; i <= 6; i++)
			images.get("explosion" + i + ".png");

		this.panel.update(10.0F);
		this.pauseBriefly();
		// Four images per index, forty in all for indexes 1 to 10.
		for (int i = 1; i <= 10; i++){
			images.get("ghost" + i + ".png");
			images.get("ghostCorrect" + i + ".png");
			images.get("ghostWrong" + i + ".png");
			
			images.get("ghostName" + i + ".png");
		}
		
		this.panel.update(10.0F);
		this.pauseBriefly();
		images.get("icoLife.png");
		images.get("icoTime.png");
		images.get("icoScore.png");
		images.get("icoPause.png");
		images.get("icoPausePressed.png");
		
		this.panel.update(10.0F);
		this.pauseBriefly();
		// Buttons
		images.get("button/aboutButton.png");
		images.get("button/closeButton.png");
		images.get("button/cupButton.png");
		images.get("button/helpButton.png");
		images.get("button/learnButton.png");
		images.get("button/soundOnButton.png");
		images.get("button/soundOffButton.png");
		images.get("button/selectButton.png");
		images.get("button/backButton.png");
		images.get("button/downButton.png");
		images.get("button/moreGamesButton.png");
		images.get("button/uploadScoreButton.png");
		images.get("button/pageButton.png");
		images.get("button/chooseButton.png");
		images.get("button/fullVersionButton.png");
		images.get("button/reloadButton.png");
		
		for (int i = 1; i <= 4; i++)
			images.get("button/button" + i + ".png");
		
		this.panel.update(10.0F);
		this.pauseBriefly();
		images.get("book.png");
		images.get("finger.png");
		images.get("ovi.png");
		
		this.panel.update(10.0F);
		this.pauseBriefly();
		images.get("bgTileTanah.png");
		images.get("bgTileKembang.png");
		images.get("bgTileJeruk.png");

		images.get("tombstoneTanah.png");
		images.get("tombstoneKembang.png");
		images.get("tombstoneJeruk.png");
		
		this.panel.update(10.0F);
		this.pauseBriefly();
		for (int i = 1; i <= 3; i++){
			images.get("mission/missionName" + i + ".png");
			
			images.get("medalName" + i + ".png");
			images.get("medal" + i + ".png");
			images.get("medalLocked" + i + ".png");
		}
		images.get("locked.png");
		
		this.panel.update(10.0F);
    }

    /**
     * Sleeps the calling thread, which is the loading thread when reached through run, so update
     * and paint keep running meanwhile.
     */
    protected static void pauseBriefly() throws InterruptedException
    {
        Thread.sleep(200);
    }
}
