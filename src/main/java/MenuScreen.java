import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * About screen that slides in, shows credit lines and has a single back button leading to
 * MenuScreen2.
 */
public final class MenuScreen extends AbstractScreen implements ClickListener,
        CommandListener
{
    private static AbstractScreen instance = null;

    private ImageCache images;
    private Font titleFont, textFont;
    private TimedAction[] buttons;

	// State values
	private int state; 
	private static final int STATEABOUT = 1;

    // Pointer position of the first press, -1 while none is pending
	private int pressX = -1;

	private int pressY = -1;

    private boolean pressed;

    /**
     * One shared instance is kept. Every call runs onShow again, resetting the slide layout and
     * the pressed flag.
     */
    public static AbstractScreen getInstance(Game game)
    {
        if (instance == null)
        {
            instance = new MenuScreen(game);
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

    private MenuScreen(Game game)
    {
        super(game);
        images = ImageCache.getInstance();

        AssetLoader fonts = AssetLoader.getInstance();

        this.titleFont = fonts.getFont("famiguy14b");
        this.textFont = fonts.getFont("famiguy14g");

        this.initButtons();
    }

    protected final void onShow()
    {
        this.configure();

        state = STATEABOUT;

        // Reset all press control value
        pressed = false;

        // On one-key-back devices the back command is handled by commandAction
        if (GameConfig.keyboardType == 2)
        {
            game.setCommandListener(this);
        }
    }

    protected final void initButtons()
    {
        this.configure();

        Font textFont = AssetLoader.getInstance().getFont("manteka12w");

        this.buttons = new TimedAction[1];

        Image normalImage, pressedImage, disabledImage;
        int buttonW, buttonH;
        final ClickListener listener;

        normalImage = images.get("buttons/btnBack.png");
        pressedImage = images.get("buttons/btnBack_hit.png");
        disabledImage = pressedImage;
        buttonW = normalImage.getWidth();
        buttonH = normalImage.getHeight();
        listener = this;

        // We add platform specific touch area adjustment
        int btnX = game.getWidth() - buttonW - 4;
		int btnY = 9;
		// Devices without a keyboard shift the button down 10 pixels, matching the ribbon and
		// title offsets in paint.
		if (GameConfig.keyboardType == 1)
		{
			btnY += 10;
		}

		// btnX leaves a 4-pixel right margin: a 40-wide button on a 240-wide screen sits at x =
		// 196.
		buttons[0] = AbstractScreen
				.createButton("", normalImage, pressedImage, disabledImage, btnX, btnY,
						buttonW, buttonH, textFont, listener);

        // On one-key-back devices the soft back command replaces the on-screen button.
        if (GameConfig.keyboardType == 2)
        {
            super.addCommands();
            buttons[0].enabled(false);
        }
    }

    public final void update(int delta)
    {
    	// Check the abstract screen shared update method
		super.update(delta);

		super.updateTransition(1);

		super.markTime();
    }

    public final void paint(Graphics g)
    {
        // Clear the screen 
        g.setColor(GameConfig.backgroundColor);
        g.fillRect(0, 0, game.getWidth(), game.getHeight());

        // Draw layout and apply offset
        int startY = 65 - super.maxOffset + super.offset;
		if (GameConfig.keyboardType == 1)
		{
			startY += 40;
		}
		
		Image imgTitle = images.get("images/title.png");
		final int xTitle = (game.getWidth() - imgTitle.getWidth()) / 2;
			
		images.draw(g, "images/title.png", xTitle, startY);

		g.drawImage(images.get("images/ribbon.png"), (0) - super.maxOffset
				+ super.offset, 9 + ((GameConfig.keyboardType == 1) ? 10 : 0), 0);

		titleFont.drawString(g, Strings.about, (18) - super.maxOffset + super.offset, 16
				+ ((GameConfig.keyboardType == 1) ? 10 : 0));

		// Once offset reaches maxOffset, plotX is 0 and the ribbon sits at its base position.
		int plotX = super.maxOffset - super.offset;
		int plotY = 0; // don't need to plot this to visible area

		int yOffset = (GameConfig.keyboardType == 1) ? 40 : 0;
		
		switch (state)
		{
			case STATEABOUT:
			{
				// Credit lines are 20 pixels apart, with 40 before each new group. The first line
				// sits at 130 plus the keyboard offset.
				int lineY = yOffset + 130;
				int width = game.getWidth();

				textFont.drawCentered(g, GameConfig.version, plotX, lineY, width, 0);
				lineY += 20;
				textFont.drawCentered(g, Strings.developedBy, plotX, lineY, width, 0);
				lineY += 20;
				textFont.drawCentered(g, "BLUEFERN GAMES 2014", plotX, lineY, width, 0);
				lineY += 40;
				textFont.drawCentered(g, Strings.basedOn, plotX, lineY, width, 0);
				lineY += 20;
				textFont.drawCentered(g, "2048 - LUCA BIANCHI", plotX, lineY, width, 0);
				lineY += 20;
				textFont.drawCentered(g, "1024 - VEEWO STUDIO", plotX, lineY, width, 0);
				lineY += 40;
				textFont.drawCentered(g, Strings.similar, plotX, lineY, width, 0);
				lineY += 20;
				textFont.drawCentered(g, "THREES - DANA K", plotX, lineY, width, 0);
			}
			break;
		}

		// Draw buttons and apply camera offset
		super.paintButtonsAt(g, plotX, plotY, buttons);
    }

    // Remember where the pointer was first pressed
	public final void pointerPressed(int x, int y)
	{
		// Save the first X and Y
		if (pressX == -1)
		{
			// Only the first press is kept until a release resets both coordinates to -1.
			pressX = x;
		}

		if (pressY == -1)
		{
			pressY = y;
		}
		
	}

	// Override this to catch the key release event
	public final void pointerReleased(int x, int y)
	{
		// A release that follows a recorded press only clears it. Only a release with no recorded
		// press reaches the buttons.
		if (pressX != -1)
		{
			pressX = -1;
			pressY = -1;
		}
		else
		{
			super.pollButtons(buttons, x, y);
		}
	}

	public final void onClick(Button z)
	{
		// The key sound plays before the pending check, so even ignored clicks are heard.
		AudioManager.getInstance().play(GameConfig.keySoundPath);

		// Ignore further clicks while one is pending
		if (super.selectedObject != null)
		{
			return;
		}

		super.selectedObject = z;

		super.updateTransition(-1);
	}

	// Reset the slide-in layout of this screen
	protected final void configure()
	{
		super.offset = 0;
		super.step = 15;

		super.stepTimer = 0.03;
		super.stepInterval = 0.03;

		super.maxOffset = 270;
	}

	// Switch to the screen of the pending button and clear it
	protected final void finishScreen()
	{
		// Does nothing while offset equals maxOffset. Otherwise it switches screen only when the
		// pending button is the back button.
		if (super.offset == super.maxOffset)
		{
			return;
		}

		if (super.selectedObject == buttons[0])
		{
			game.setScreen(MenuScreen2.getInstance(game));
		}

		super.selectedObject = null;
	}

	// Implement the CommandListener
	public final void commandAction(Command c, Displayable arg1)
	{
		// Matching is by command type, so any back-type command triggers the back button.
		if (c.getCommandType() == AbstractScreen.backCommand.getCommandType())
		{
			onClick(buttons[0]);
		}
	}

}
