import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base screen: frame timing, a horizontal slide transition, and a button list shared by all
 * screens.
 */
public abstract class AbstractScreen {
    
    protected Game game;
    
    /**
     * Shared by every screen. Each createButton adds to it, and one process-wide timer polls it
     * every 500 ms.
     */
    private static ButtonTicker buttonList;
    private static Timer timer;
    /**
     * Static, so only the first screen that calls addCommands adds it to the game.
     */
    protected static Command backCommand;
    
    /** Horizontal slide-in offset of the screen and its step per tick */
    protected int offset;
    protected int step;
    /** Seconds left until the next slide step and the interval between steps */
    protected double stepTimer;
    protected double stepInterval;
    protected int maxOffset;
    private long lastTime;
    protected long elapsedTime;
    protected Button selectedObject;

    static {
        buttonList = new ButtonTicker(true, 100);
    }
    
    protected AbstractScreen(Game game) {
        this.game = game;
        
        /** Spawn new TimerTask for the ButtonTicker object */
        if (AbstractScreen.timer == null) {
            AbstractScreen.timer = new Timer();
            AbstractScreen.timer.scheduleAtFixedRate(AbstractScreen.buttonList, 0, 500);
        }
        
        // -1 makes the first update report an elapsedTime of 0.
        lastTime = -1;
    }
    
    protected abstract void onShow() throws IOException;
    
    protected void init() {}
    
    /**
     * elapsedTime is in milliseconds since the last markTime, so subclasses must call markTime
     * once per frame.
     */
    public void update(final int delta) {
        if (lastTime == -1)
        {
            elapsedTime = 0;
            return;
        }
        
        elapsedTime = System.currentTimeMillis() - lastTime;
    }

    protected final void markTime() {
        lastTime = System.currentTimeMillis();
    }
    
    public abstract void paint(Graphics g);
    
    public void pointerPressed(final int x, final int y) {}
    
    public void pointerReleased(final int x, final int y) {}

    protected final void addCommands() {
        if (backCommand == null)
        {
            backCommand = new Command("BACK", Command.BACK, 1);
            game.addCommand(backCommand);
        }
    }
    
    /**
     * The selected image is always the highlight image. Every button is also registered in the
     * shared list.
     */
    public static TimedAction createButton(final String caption, final Image normal, final Image highlight, 
            final Image clicked, final int x, final int y, final int width, final int height, 
            final Font font, final ClickListener listener) {
        final TimedAction button = new TimedAction();
        button.normalImage(normal);
        button.pressedImage(highlight);
        button.selectedImage(highlight);
        button.disabledImage(clicked);
        button.posX = x;
        button.posY = y;
        button.width = width;
        button.height = height;
        button.setText(caption);
        button.setFont(font);
        button.listener(listener);
        
        AbstractScreen.buttonList.add(button);
        
        return button;
    }

    /**
     * Paints all TimedActions on the specified graphics context.
     * @param uButtons The array of TimedActions that will be painted
     * @param start start index
     * @param count number of objects to paint after start
     * @param x the X position of the objects origin
     * @param y the Y position of the objects origin
     */
    protected static void paintButtonRange(final Graphics g, final TimedAction[] uButtons, final int start,
            final int count, final int x, final int y)
    {
        if (uButtons == null)
            return;
        
        // There is no bounds check, so start + count must not exceed the array length.
        // paintButtons and paintButtonsAt read the length first, so they need a non-null array.
        for (int i = start; i < start + count; i++) {
            uButtons[i].paint(g, x, y);
        }
    }

    /**
     * Paints all TimedActions on the specified graphics context.
     * @param x The X position of the objects origin
     * @param y The Y position of the objects origin
     * @param uButtons The array of TimedActions that will be painted
     */
    protected final void paintButtonsAt(final Graphics g, final int x, final int y,
            final TimedAction[] uButtons)
    {
        paintButtonRange(g, uButtons, 0, uButtons.length, x, y);
    }

    /**
     * Paints all TimedActions on the specified graphics context.
     * @param uButtons The array of TimedActions that will be painted
     */
    protected final void paintButtons(final Graphics g, final TimedAction[] uButtons)
    {
        paintButtonRange(g, uButtons, 0, uButtons.length, 0, 0);
    }

    /**
     * Paints all Sprite3 objects on the specified graphics context.
     * @param uObjects The array of Sprite3 objects that will be painted
     * @param x the X position of the objects origin
     * @param y the Y position of the objects origin
     */
    protected static void paintSprites(final Graphics g, final Sprite3[] uObjects, final int x,
            final int y)
    {
        for (final Sprite3 o : uObjects) {
            o.draw(g, x, y);
        }
    }

    /**
     * Update the state of all Sprite3 objects.
     * @param uObjects The array of Sprite3 objects that will be updated
     */
    protected static void updateSprites(final Sprite3[] uObjects) {
        for (final Sprite3 o : uObjects) {
            o.update();
        }
    }

    /**
     * Timed Action list polling using pointer coordinates.
     * This method should be called on pointer released.
     * @param uButtons
     * @param uX
     * @param uY
     * @return true if any button was hit
     */
    protected final boolean pollButtons(final TimedAction[] uButtons, final int uX,
            final int uY)
    {
        boolean ret = false;

        // Every button is tested without stopping at the first hit, so overlapping buttons are all
        // pressed.
        for (final TimedAction button : uButtons) {
            if (pollButton(button, uX, uY))
                ret = true;
        }

        return ret;
    }

    /**
     * Marks a single Timed Action as pressed when the point lies inside it.
     * @param uButton
     * @param uX
     * @param uY
     * @return true if the button was hit
     */
    protected static boolean pollButton(final TimedAction uButton, final int uX,
            final int uY)
    {
        // Half-open rectangle in screen coordinates: the left and top edges hit, the right and
        // bottom edges do not.
        final boolean hit = uX >= uButton.posX &&
                    uX < uButton.posX + uButton.width &&
                    uY >= uButton.posY &&
                    uY < uButton.posY + uButton.height;
        
        if (hit) {
            uButton.setPressed(true);
            return true;
        }

        return false;
    }
    
    protected void configure() {
        offset = 0;
        step = 8;

        stepTimer = 0.03d;
        stepInterval = 0.03d;
        maxOffset = 471;
    }
    
    /**
     * Moves at most one step per call, once the countdown in seconds runs out. direction
     * multiplies step in place, so one call with -1 reverses every later call with 1 until
     * configure restores step. finishScreen runs once when maxOffset is first reached, and again
     * after configure when offset drops below 0.
     */
    protected final void updateTransition(final int direction) {
        stepTimer -= elapsedTime / 1000.0;
        step *= direction;
        if (stepTimer <= 0)
        {
            stepTimer = stepInterval;
            final int last = offset;
            offset += step;
            if (offset >= maxOffset)
                offset = maxOffset;
            
            if (last < maxOffset && offset >= maxOffset)
            {
                finishScreen();
            }
            if (offset < 0)
            {
                configure();
                finishScreen();
            }
        }
    }
    
    protected void finishScreen() {
    }
}
