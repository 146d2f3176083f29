import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Singleton title screen with a single back button that leads to the menu.
 */
public final class TitleScreen extends AbstractScreen implements ClickListener, CommandListener {
  private static AbstractScreen instance;
    
  private ImageCache imageCache;
  private Font titleFont;
  private Font bodyFont;
  private TimedAction[] buttons;

  /**
   * Both set to -1 means no press is being tracked.
   */
  private int pressX;
  private int pressY;

  private int state;
  private boolean active;

  private TitleScreen(Game game) {
    super(game);

    this.pressX = -1;
    this.pressY = -1;

    this.imageCache = ImageCache.getInstance();

    AssetLoader assetLoader = AssetLoader.getInstance();
    this.titleFont = assetLoader.getFont("famiguy14b");
    this.bodyFont = assetLoader.getFont("famiguy14g");

    buildButtons();
  }

  /**
   * The screen is built once, but onShow runs on every call, so each fetch restarts the layout
   * and state.
   */
  public static AbstractScreen getInstance(Game game) {
    if (instance == null) instance = new TitleScreen(game);
    try {
        instance.onShow();
    } catch (IOException e) {
        e.printStackTrace();
    } // onShow
    return instance;
  } // getInstance

  protected final void onShow() {
    configure();

    this.state = 1;
    this.active = false;

    // Only on platform 2 does this screen take menu commands.
    if (GameConfig.keyboardType == 2) {
      this.game.setCommandListener(this);
    }
  } // onShow

  protected final void buildButtons() {
    // The layout must be set before the button is placed, since the button is drawn with the
    // transition offsets.
    configure();

    Font smallFont = AssetLoader.getInstance().getFont("manteka12w");
    this.buttons = new TimedAction[1];

    // Create the back button that returns to the menu
    Image btnBack = this.imageCache.getImage("buttons/btnBack.png");
    Image btnBack_hit = this.imageCache.getImage("buttons/btnBack_hit.png");

    int width = btnBack.getWidth();
    int height = btnBack.getHeight();

    // Right-aligned with a 4 pixel margin, at the same height as the ribbon.
    this.buttons[0] = AbstractScreen.createButton(
      "",
      btnBack,
      btnBack_hit,
      btnBack_hit,
      this.game.getWidth() - width - 4,
      9 + (GameConfig.keyboardType == 1 ? 10 : 0),
      width,
      height,
      smallFont,
      this);

    // On platform 2 the back action comes from a command
    // instead of the touch button
    if (GameConfig.keyboardType == 2) {
      this.addCommands();
      // The button object still exists so commandAction can pass it to onClick.
      this.buttons[0].enabled(false);
    }
  } // buildButtons

  public final void update(int delta) {
    super.update(delta);

    // Every frame moves the slide transition on.
    this.updateTransition(1);
    this.markTime();
  } // update

  public final void paint(Graphics g) {
    g.setColor(GameConfig.backgroundColor);
    g.fillRect(0, 0, this.game.getWidth(), this.game.getHeight());

    // The title logo is offset by the transition
    int transitionY = 65 - this.maxOffset + this.offset;
    if (GameConfig.keyboardType == 1) transitionY += 40;
    // With maxOffset 270, pos 0 puts the logo at y -205 and pos 270 puts it at y 65 (105 on
    // platform 1).
    int logoY = transitionY;
    int logoX = (this.game.getWidth() - this.imageCache.getImage("images/title.png").getWidth()) / 2;

    // Draw the game title logo
    this.imageCache.draw(g, "images/title.png", logoX, logoY);

    // Draw the ribbon (it slides left/right when transitioning)
    Image ribbon = this.imageCache.getImage("images/ribbon.png");
    // Slides from x -270 to 0 as pos goes from 0 to 270.
    int ribbonX = (0 - this.maxOffset + this.offset);
    int ribbonY = 9 + (GameConfig.keyboardType == 1 ? 10 : 0);
    g.drawImage(ribbon, ribbonX, ribbonY, 0);
    // Draw the label on the ribbon
    int textX = (18 - this.maxOffset + this.offset);
    int textY = 16 + (GameConfig.keyboardType == 1 ? 10 : 0);
    this.titleFont.drawString(g, Strings.help, textX, textY);

    // Horizontal offset of the text and buttons during the transition
    int slideX = this.maxOffset - this.offset;

    int transitionYOffset = 0;
    if (GameConfig.keyboardType == 1) transitionYOffset += 40;

    // Draw everything specific to the current game state
    switch (this.state) {
      case 1:
        // Draw the text
        this.bodyFont.drawText(g, Strings.instructions, slideX, transitionYOffset + 140, this.game.getWidth(), 20, 1);
        break;
    }

    // slideX goes from 270 down to 0, so text and buttons enter from the right.
    this.paintButtonsAt(g, slideX, 0, this.buttons);
  } // paint

  public final void pointerPressed(int x, int y) {
    // Only the first press position is kept until a release clears it.
    if (this.pressX == -1) this.pressX = x;
    if (this.pressY == -1) this.pressY = y;
  } // pointerPressed

  public final void pointerReleased(int x, int y) {
    if (this.pressX == -1) {
      this.pollButtons(this.buttons, x, y);
    } else {
      this.pressX = -1;
      this.pressY = -1;
    }
  } // pointerReleased

  public final void onClick(Button action) {
    // The click sound plays even when the click is then ignored.
    AudioManager.getInstance().play(GameConfig.keySoundPath);

    // Further clicks are ignored until finishScreen clears the selection.
    if (this.selectedObject != null) return;
    else this.selectedObject = action;

    this.updateTransition(-1);
  } // onClick

  protected final void configure() {
    this.offset = 0;
    this.step = 15;

    this.stepTimer = 0.03;
    this.stepInterval = 0.03;

    this.maxOffset = 270;
  } // configure

  protected final void finishScreen() {
    // Navigation happens only when the transition has not ended fully in.
    if (this.offset == this.maxOffset) return;

    if (this.selectedObject == this.buttons[0]) {
      this.game.setScreen(MenuScreen2.getInstance(this.game));
    }

    this.selectedObject = null;
  } // finishScreen

  public final void commandAction(Command c, Displayable d) {
    // Matches on command type, so any command of the back type acts as the back button.
    if (c.getCommandType() == AbstractScreen.backCommand.getCommandType()) {
      onClick(this.buttons[0]);
    }
  } // commandAction
}
