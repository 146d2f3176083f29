import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Loads each image once from the resources and keeps it under its path.
 */
public final class ImageCache
{
    private static ImageCache instance;

    private final Hashtable images = new Hashtable();

    public static ImageCache getInstance()
    {
        if (instance == null)
        {
            instance = new ImageCache();
        }
        return instance;
    }

    /**
     * Returns null for an image that is not there.
     */
    public final Image get(final String path)
    {
        Image image = (Image) images.get(path);
        if (image == null)
        {
            try
            {
                image = Image.createImage("/" + path);
                images.put(path, image);
            }
            catch (IOException e)
            {
                // not there
            }
        }
        return image;
    }

    public final Image getImage(final String path)
    {
        return get(path);
    }

    /**
     * Draws the image with its top-left corner at x, y.
     */
    public final void draw(final Graphics g, final String path, final int x, final int y)
    {
        final Image image = get(path);
        if (image != null)
        {
            g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Draws the image centred across the clip width from x, its top at y.
     */
    public final void drawImageCentered(final Graphics g, final String path, final int x, final int y)
    {
        final Image image = get(path);
        if (image != null)
        {
            g.drawImage(image, x + (g.getClipWidth() - image.getWidth()) / 2, y, Graphics.TOP | Graphics.LEFT);
        }
    }
}
