import java.lang.reflect.Field;
import java.util.Random;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Starts GameMidlet in MicroEmulator's Headless host and drives the Game it
 * shows: taps, swipes, the BACK command, the current screen and what a paint draws.
 */
final class Emulator
{
    /** Makes every spawn take the first empty cell, row by row, and every new card a 4 */
    static final Random FIRST_CELL = new Random()
    {
        public int nextInt(final int bound)
        {
            return 0;
        }
    };

    /** What the host was asked to show, among it the URLs the MIDlet asked the phone to open */
    static final Vector messages = new Vector();

    static
    {
        Message.addListener((level, title, text, throwable) -> messages.addElement(text));
    }

    /** Starts the MIDlet on a 240 x height device and returns the Game once it is shown. */
    static Game start(final int height, final String rms) throws Exception
    {
        Headless.main(new String[] {"--resizableDevice", "240", String.valueOf(height), "--rms", rms,
                "--appclassloader", "system", "GameMidlet"});
        waitUntil("the Game is shown", () -> MIDletBridge.getCurrentMIDlet() != null
                && Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() instanceof Game);
        return (Game) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    static Game start() throws Exception
    {
        return start(320, "memory");
    }

    static void waitUntil(final String what, final BooleanSupplier condition) throws InterruptedException
    {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++)
            Thread.sleep(50);
        if (!condition.getAsBoolean())
            throw new AssertionError("waited in vain until " + what);
    }

    static Object field(final Object object, final String name)
    {
        try
        {
            Class type = object.getClass();
            while (type.getSuperclass() != null && !hasField(type, name))
                type = type.getSuperclass();
            final Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
    }

    private static boolean hasField(final Class type, final String name)
    {
        for (final Field field : type.getDeclaredFields())
            if (field.getName().equals(name))
                return true;
        return false;
    }

    static AbstractScreen screen(final Game game)
    {
        return (AbstractScreen) field(game, "screen");
    }

    /** Waits until the game shows a screen of that class and has slid it in. */
    static AbstractScreen waitFor(final Game game, final Class screenClass) throws InterruptedException
    {
        waitUntil(screenClass.getName() + " is shown", () -> screenClass.isInstance(screen(game))
                && screen(game).offset == screen(game).maxOffset);
        return screen(game);
    }

    /** A release with no press: a tap on the screen's buttons */
    static void tap(final Game game, final int x, final int y)
    {
        game.pointerReleased(x, y);
    }

    static void swipe(final Game game, final int x, final int y, final int toX, final int toY)
    {
        game.pointerDragged(x, y);
        game.pointerReleased(toX, toY);
    }

    /** Gives the BACK command to the Game's command listener. */
    static void back(final Game game)
    {
        ((CommandListener) field(game, "listener")).commandAction(AbstractScreen.backCommand, game);
    }

    /** Whether the MIDlet has told the host it is destroyed */
    static boolean destroyed(final Game game)
    {
        return ((Boolean) field(game.getMidlet(), "destroyed")).booleanValue();
    }

    static Board board(final Game game)
    {
        return (Board) field(screen(game), "board");
    }

    /** Waits until the game screen has animated every change of its board. */
    static void settle(final Game game) throws InterruptedException
    {
        waitUntil("the cards rest", () -> {
            synchronized (game)
            {
                return !board(game).changed && !((Boolean) field(screen(game), "waiting")).booleanValue();
            }
        });
    }

    /** Empties the board and deals the cards row by row, with FIRST_CELL as the random. */
    static void deal(final Game game, final int[] values) throws InterruptedException
    {
        GameConfig.random = FIRST_CELL;
        synchronized (game)
        {
            board(game).reset();
            for (int i = 0; i < values.length; i++)
                board(game).spawnTile(values[i]);
        }
        settle(game);
    }

    /** Paints the game and returns what was drawn */
    static Drawn paint(final Game game)
    {
        final Drawn drawn = new Drawn();
        game.paint(drawn);
        return drawn;
    }

    /** A Graphics that keeps the strings and images drawn on it */
    static final class Drawn extends Graphics
    {
        final Vector strings = new Vector();
        final Vector stringYs = new Vector();
        final Vector images = new Vector();
        private int color;

        public void drawString(final String s, final int x, final int y, final int anchor)
        {
            strings.addElement(s);
            stringYs.addElement(Integer.valueOf(y));
        }

        public void drawImage(final Image image, final int x, final int y, final int anchor)
        {
            images.addElement(image);
        }

        boolean hasImage(final String path)
        {
            return images.contains(ImageCache.getInstance().get(path));
        }

        public void setColor(final int color)
        {
            this.color = color;
        }

        public int getColor()
        {
            return color;
        }

        public int getClipWidth()
        {
            return 240;
        }

        public void setFont(final javax.microedition.lcdui.Font font)
        {
        }

        public void fillRect(final int x, final int y, final int width, final int height)
        {
        }

        public void drawRect(final int x, final int y, final int width, final int height)
        {
        }
    }
}
