/*
 * Loading screen that fills the shared asset loader with the game's fonts and images while a
 * progress bar advances, then sets the menu strings and switches to the menu screen. It overrides
 * the base hooks createProgressBar, loadFonts, loadImages, loadAssets and onReady. loadFonts
 * assigns loader, which loadImages and loadAssets read. getInstance builds one shared instance and
 * calls onShow on every request. paint draws the bar and, once a font exists, a label over the
 * same rectangle.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class LoadingScreen2 extends LoadingScreen {

	// -------------------------------------------------------------------------
	// Singleton
	// -------------------------------------------------------------------------

	private static AbstractScreen instance;
	

	/**
	 * Creates the instance on first use only, but onShow runs on every call, so a reused instance
	 * is prepared again before it is returned. The IOException catch is required because the
	 * field's static type is AbstractScreen, whose onShow declares that exception.
	 */
	public static AbstractScreen getInstance(Game game) {
		if (instance == null) {
			instance = new LoadingScreen2(game);
		}
		try {
			instance.onShow();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return instance;
	}
	
    // -------------------------------------------------------------------------
    // Construct / Init
    // -------------------------------------------------------------------------

    private LoadingScreen2(Game game) {
        super(game);
        
        // Sets GameConfig.keyboardType, which later layout code such as MenuScreen2 reads to shift
        // positions.
        GameConfig.detectKeyboardType();
    }

    // -------------------------------------------------------------------------
    // Abstract Methods
    // -------------------------------------------------------------------------
    
    protected final void initUi() {
    	GameConfig.detectKeyboardType();    	
    }
    
    protected final void onShow() {
        super.onShow();
    }

    protected final void createProgressBar() {
        // The bar covers x 30 to 210 and y 250 to 270, and paint centres the label in a 180 by 20
        // box 3 px lower.
        this.panel = new ProgressBar(30, 250, 180, 20, GameConfig.backgroundColor);
    }

    protected final void loadImages() {
    	// Only the title image is loaded here; loadAssets loads it again along with every other
    	// image.
    	this.loader.loadImage("images/title.png");
    }

    protected final void loadFonts() {
        // Assigns the shared loader that loadImages and loadAssets later read through this.loader.
        loader = AssetLoader.getInstance();

        // Load common fonts for animation
        loader.getFont("famiguy14b");
        loader.getFont("famiguy14g");

        // font stays null until this assignment, which is why paint checks it before drawing the
        // label.
        font = loader.getFont("famiguy14b");
    }
    
    protected final void loadAssets(float total) throws InterruptedException {
    	// These static values are reset before any asset is loaded.
    	TimedAction.threshold = 10;
		Sprite2.totalCount = 0;
		
		// Each stage loads a group of images, then calls update(10f) on the bar and pauses, eleven
		// times in all. Stages without loads only pace the bar. pauseBriefly may throw
		// InterruptedException, which this method passes on.
		this.panel.update(10f);
		
		pauseBriefly();
		
		this.loader.loadImage("images/title.png");
		loader.loadImage("images/ribbon.png");
		loader.loadImage("images/icoActive.png");
		loader.loadImage("images/icoInactive.png");
		loader.loadImage("images/bgTileTrans.png");
		this.panel.update(10f);
		pauseBriefly();
		
		loader.loadImage("images/2048board only.png");
		loader.loadImage("images/2048 Button Empty.png");
		loader.loadImage("images/2048 Button.png");
		loader.loadImage("images/2048 Button2.png");
		loader.loadImage("images/2048 Button3.png");
		loader.loadImage("images/2048 Button4.png");
		loader.loadImage("images/2048 Button5.png");
		loader.loadImage("images/2048 Button6.png");
		this.panel.update(10f);
		pauseBriefly();
		
		loader.loadImage("images/txtCongrats.png");
		loader.loadImage("images/txtGameOver.png");
		this.panel.update(10f);
		pauseBriefly();

		this.panel.update(10f);
		pauseBriefly();
		
		// Menu Buttons
		loader.loadImage("buttons/btnMenuAbout.png");
		loader.loadImage("buttons/btnMenuFb.png");
		loader.loadImage("buttons/btnMenuHelp.png");
		loader.loadImage("buttons/btnMenuTwitter.png");
		loader.loadImage("buttons/btnPlay.png");
		loader.loadImage("buttons/btnReload.png");
		loader.loadImage("buttons/btnShareFb.png");
		loader.loadImage("buttons/btnShareTwitter.png");
		loader.loadImage("buttons/btnQuit.png");
		loader.loadImage("buttons/btnBack.png");
		this.panel.update(10f);
		pauseBriefly();
		
		loader.loadImage("buttons/btnMenuAbout_hit.png");
		loader.loadImage("buttons/btnMenuFb_hit.png");
		loader.loadImage("buttons/btnMenuHelp_hit.png");
		loader.loadImage("buttons/btnMenuTwitter_hit.png");
		loader.loadImage("buttons/btnPlay_hit.png");
		loader.loadImage("buttons/btnReload_hit.png");
		loader.loadImage("buttons/btnShareFb_hit.png");
		loader.loadImage("buttons/btnShareTwitter_hit.png");
		loader.loadImage("buttons/btnQuit_hit.png");
		loader.loadImage("buttons/btnBack_hit.png");
		this.panel.update(10f);
		pauseBriefly();
		
		this.panel.update(10f);
		pauseBriefly();
		
		this.panel.update(10f);
		pauseBriefly();
		
		this.panel.update(10f);
		pauseBriefly();
		
		this.panel.update(10f);
		pauseBriefly();
    }

    protected final void onReady() {
        // Game strings
        Strings.best = "BEST";
        Strings.about = "ABOUT";
        Strings.developedBy = "DEVELOPED AND PUBLISHED BY";
        Strings.basedOn = "BASED ON";
        Strings.similar = "CONCEPTUALLY SIMILAR TO";
        Strings.help = "HELP";
        Strings.instructions = "USE SWIPE TO MOVE THE CARDS.\n\nWHEN TWO CARDS WITH SAME NUMBER COLLIDE, THEY MERGE INTO ONE CARD!\n\nREACH THE BIGGEST NUMBER YOU CAN ACHIEVED!";
        Strings.newRecord = "NEW RECORD";
        
        // Show the menu screen
        final PlayerData player = (PlayerData) game.getPlayerData();

        // Ads start only when GameConfig.active is set and the player has no new record.
        if (GameConfig.active && !player.isNewRecord()) {
            GameConfig.startAds(this.game.getMidlet());
        }

        // MenuScreen2.getInstance also runs the menu's onShow, which resets its slide-in offset to
        // 0.
        this.game.setScreen(MenuScreen2.getInstance(game));
    }

	// -------------------------------------------------------------------------
	// Input + Paint
	// -------------------------------------------------------------------------

	public final void paint(Graphics g) {
		// Clear the bg
		g.setColor(GameConfig.backgroundColor);
		// Clears the whole screen to the background colour before the bar is drawn over it.
		g.fillRect(0, 0, game.getWidth(), game.getHeight());

		// Draw panels
		this.panel.paint(g);

		// Draw the label
		if (this.font != null) {
			// The label uses the bar's x and width, so it is centred on the bar.
			this.font.drawCentered(g, "NOW LOADING", 30, 253, 180, 20);
		}
	}
	
	public final void update(int delta) {
		super.update(delta);
	}

}
