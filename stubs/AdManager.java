import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad network's AdManager, which is not rebuilt here: it keeps the MIDlet and the
 * settings it is started with, and shows no ads.
 */
public final class AdManager
{
    /** The settings of the last AdManager started */
    static Hashtable settings;

    private final MIDlet midlet;

    public AdManager(final MIDlet midlet, final Hashtable settings)
    {
        this.midlet = midlet;
        AdManager.settings = settings;
    }
}
