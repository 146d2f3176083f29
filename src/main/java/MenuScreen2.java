/*
 * Main menu with a title, a ribbon, the best score and six image buttons that slide in from
 * off-screen. getInstance builds the single instance once and calls onShow each time, and onShow
 * resets the animation through configure. update advances the transition each frame. A click
 * stores selectedObject and reverses the transition, and finishScreen routes on that selection to
 * another screen or to quitting. When keyboardType is 2, a back command replaces the on-screen
 * quit button and is routed through onClick.
 */
import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuScreen2 extends AbstractScreen implements ClickListener, CommandListener {

	// -------------------------------------------------------------------------
	// Singleton
	// -------------------------------------------------------------------------

	private static AbstractScreen instance;

	/**
	 * Each call reruns onShow, so returning to the menu replays its slide-in from offset 0.
	 */
	public static AbstractScreen getInstance(Game game) {
		if (instance == null) {
			instance = new MenuScreen2(game);
		}
		try {
			instance.onShow();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return instance;
	}

	// -------------------------------------------------------------------------
	// Private Fields
	// -------------------------------------------------------------------------

	private ImageCache images;
	private Font font;

	/**
	 * Six buttons in fixed slots; see the index order noted in initButtons.
	 */
	private TimedAction[] buttons;

	// -------------------------------------------------------------------------
	// Construct / Init
	// -------------------------------------------------------------------------

	private MenuScreen2(Game game) {
		super(game);

		try {
			AssetLoader assets = AssetLoader.getInstance();

			// Images come from ImageCache and the font from AssetLoader. initButtons below needs
			// both.
			this.images = ImageCache.getInstance();

			this.font = assets.getFont("famiguy14b");
		} catch (Exception e) {
			e.printStackTrace();
		}

		initButtons();
	}

	// -------------------------------------------------------------------------
	// Abstract Methods
	// -------------------------------------------------------------------------

	protected final void initButtons() {
		// Index order matters: 0 quit, 1 play, 2 about, 3 help, 4 Facebook, 5 Twitter. onClick,
		// finishScreen and commandAction compare against these slots.
		configure();

		Font f = this.font;

		// Setup Button graphics
		buttons = new TimedAction[6];
		Image btnOffQuit = images.getImage("buttons/btnQuit.png");
		Image btnOnQuit = images.getImage("buttons/btnQuit_hit.png");
		Image btnOffPlay = images.getImage("buttons/btnPlay.png");
		Image btnOnPlay = images.getImage("buttons/btnPlay_hit.png");
		Image btnOffAbout = images.getImage("buttons/btnMenuAbout.png");
		Image btnOnAbout = images.getImage("buttons/btnMenuAbout_hit.png");
		Image btnOffHelp = images.getImage("buttons/btnMenuHelp.png");
		Image btnOnHelp = images.getImage("buttons/btnMenuHelp_hit.png");
		Image btnOffFb = images.getImage("buttons/btnMenuFb.png");
		Image btnOnFb = images.getImage("buttons/btnMenuFb_hit.png");
		Image btnOffTwitter = images.getImage("buttons/btnMenuTwitter.png");
		Image btnOnTwitter = images.getImage("buttons/btnMenuTwitter_hit.png");

		// Measure
		int aboutW = btnOffHelp.getWidth();
		// The help image's size is used for all four bottom-row buttons.
		int aboutH = btnOffHelp.getHeight();

		int quitW = btnOffQuit.getWidth();
		int quitH = btnOffQuit.getHeight();

		int playW = btnOffPlay.getWidth();
		int playH = btnOffPlay.getHeight();

		// Place Button
		int startX = game.getWidth() - quitW - 4;
		int startY = 9;

		if (GameConfig.keyboardType == 1) {
			startY += 10;
		}

		buttons[0] = AbstractScreen.createButton("", btnOffQuit, btnOnQuit, btnOnQuit, startX, startY, quitW,
				quitH, f, this);

		// Play is centred horizontally, and keyboardType 1 moves it 40 px lower.
		startX = game.getWidth() / 2 - playW / 2;
		startY = 130;

		if (GameConfig.keyboardType == 1) {
			startY += 40;
		}

		buttons[1] = AbstractScreen.createButton("", btnOffPlay, btnOnPlay, btnOnPlay, startX, startY, playW,
				playH, f, this);

		// Four buttons and three gaps span 4*aboutW + 3*pad, so starting half that span left of
		// centre centres the row. With a width of 240, aboutW 50 and pad 10, startX is 120 - 100 -
		// 15 = 5, placing the buttons at 5, 65, 125 and 185.
		int pad = aboutW / 5;

		startX = game.getWidth() / 2 - aboutW * 2 - pad * 3 / 2;
		// The row is 135 px below play, at 265, or 320 when keyboardType is 1 after both shifts.
		startY += 135;

		if (GameConfig.keyboardType == 1) {
			startY += 15;
		}

		buttons[2] = AbstractScreen.createButton("", btnOffAbout, btnOnAbout, btnOnAbout, startX, startY,
				aboutW, aboutH, f, this);

		startX += aboutW + pad;

		buttons[3] = AbstractScreen.createButton("", btnOffHelp, btnOnHelp, btnOnHelp, startX, startY, aboutW,
				aboutH, f, this);

		startX += aboutW + pad;

		buttons[4] = AbstractScreen.createButton("", btnOffFb, btnOnFb, btnOnFb, startX, startY, aboutW,
				aboutH, f, this);

		startX += aboutW + pad;

		buttons[5] = AbstractScreen.createButton("", btnOffTwitter, btnOnTwitter, btnOnTwitter, startX,
				startY, aboutW, aboutH, f, this);

		// On keyboardType 2, commandAction routes the back command to onClick as the quit slot
		// instead.
		if (GameConfig.keyboardType == 2) {
			addCommands();
			// Disable "Quit" button
			buttons[0].enabled(false);
		}
	}

	protected final void onShow() throws IOException {
		// Resets offset to 0 so the menu slides in again each time it is shown.
		configure();

		if (GameConfig.keyboardType == 2) {
			// Registers this screen to receive the back command added in initButtons.
			game.setCommandListener(this);
		}
	}

	public final void update(int delta) {
		super.update(delta);

		// Drives the transition forward each frame; onClick calls it with -1 to run the exit.
		updateTransition(1);
		markTime();
	}

	public final void paint(Graphics g) {
		// Draw Background
		g.setColor(GameConfig.backgroundColor);
		g.fillRect(0, 0, game.getWidth(), game.getHeight());

		// Draw Title
		int y = 65;

		if (GameConfig.keyboardType == 1) {
			y += 40;
		}

		// Everything is drawn offset by maxOffset - offset, 270 px at offset 0, and reaches its rest
		// position when offset equals maxOffset.
		y -= maxOffset;
		y += offset;

		// The title is centred horizontally and rests at y 65, or 105 with keyboardType 1.
		int x = (game.getWidth() - images.getImage("images/title.png").getWidth()) / 2;

		images.draw(g, "images/title.png", x, y);

		// Draw Ribbon
		Image ribbon = images.getImage("images/ribbon.png");

		x = 0;
		// The ribbon starts 270 px left of the screen at offset 0 and slides to x 0.
		x -= maxOffset;
		x += offset;

		y = 9;

		if (GameConfig.keyboardType == 1) {
			y += 10;
		}

		g.drawImage(ribbon, x, y, 0);

		// Draw Top Score
		x = 18;
		// The best label at x 18 and the score at x 58 slide in with the ribbon, 7 px below its
		// top.
		x -= maxOffset;
		x += offset;

		y = 16;

		if (GameConfig.keyboardType == 1) {
			y += 10;
		}

		font.drawString(g, Strings.best, x, y);

		PlayerData player = (PlayerData) game.getPlayerData();

		x = 58;
		x -= maxOffset;
		x += offset;

		String str = String.valueOf(player.getHighScore());

		font.drawString(g, str, x, y);

		// Quit gets maxOffset - offset in a different argument position from the other buttons, so
		// the two groups enter along different axes.
		AbstractScreen.paintButtonRange(g, buttons, 0, 1, maxOffset - offset, 0);

		AbstractScreen.paintButtonRange(g, buttons, 1, 5, 0, maxOffset - offset);
	}

	public final void pointerPressed(int x, int y) {
		// Nothing to do
	}

	public final void pointerReleased(int x, int y) {
		// Buttons are polled on release only, so a press alone triggers nothing.
		pollButtons(buttons, x, y);
	}

	public final void onClick(Button button) {
		// The key sound plays for every click, even one ignored below.
		AudioManager.getInstance().play(GameConfig.keySoundPath);

		// Ignore clicks while a selection is pending
		if (selectedObject != null) {
			return;
		}

		// It is FB
		if (button == buttons[4]) {
			// The social buttons open an external link and return without setting selectedObject, so the
			// menu stays and accepts further clicks.
			try {
				this.game.platformRequest("http://fb.me/SampleGames");
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}

			return;
		} else if (button == buttons[5]) {
			// It is Twitter
			try {
				this.game.platformRequest("http://twitter.com/SampleGames");
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}

			return;
		}

		// Otherwise, process as usual
		selectedObject = button;

		// A negative direction runs the transition backwards so the menu slides out before
		// finishScreen acts.
		updateTransition(-1);
	}

	protected final void configure() {
		// maxOffset 270 is 18 steps of 15; stepTimer and stepInterval are both 0.03.
		offset = 0;
		step = 15;
		stepTimer = 0.03d;
		stepInterval = 0.03d;
		maxOffset = 270;
	}

	protected final void finishScreen() {
		// Ignore selection when animating out
		if (offset == maxOffset) {
			return;
		}

		// Slot 3 opens TitleScreen, slot 1 a new GameScreen and slot 2 MenuScreen. Slots 4 and 5
		// never arrive here because onClick returns before storing them.
		if (selectedObject == buttons[3]) {
			game.setScreen(TitleScreen.getInstance(game));
		} else if (selectedObject == buttons[1]) {
			game.setScreen(GameScreen.create(game));
		} else if (selectedObject == buttons[0]) {
			// Player data is saved before the application quits.
			PlayerStore.getInstance(PlayerStore.storeName).save(game.getPlayerData());

			game.quit();
		} else if (selectedObject == buttons[2]) {
			game.setScreen(MenuScreen.getInstance(game));
		}

		// Clear selection
		selectedObject = null;
	}

	public final void commandAction(Command cmd, Displayable d) {
		// Commands are matched by type only, so any command of the back type acts as quit, and
		// onClick still applies its pending-selection check.
		if (cmd.getCommandType() == AbstractScreen.backCommand.getCommandType()) {
			onClick(buttons[0]);
		}
	}
}
