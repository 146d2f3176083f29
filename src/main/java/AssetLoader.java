import java.util.Hashtable;

/**
 * Keeps one Font per name, and puts images into the ImageCache before they are drawn.
 */
public final class AssetLoader
{
    private static AssetLoader instance;

    private final Hashtable fonts = new Hashtable();

    public static AssetLoader getInstance()
    {
        if (instance == null)
        {
            instance = new AssetLoader();
        }
        return instance;
    }

    public final Font getFont(final String name)
    {
        Font font = (Font) fonts.get(name);
        if (font == null)
        {
            font = new Font();
            fonts.put(name, font);
        }
        return font;
    }

    public final void loadImage(final String path)
    {
        ImageCache.getInstance().get(path);
    }
}
