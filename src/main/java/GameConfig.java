import java.util.Hashtable;
import java.util.Random;

import javax.microedition.midlet.MIDlet;

/*
 * Global game settings.
 */
public final class GameConfig
{
    public static String version = "1.0.0.0";

    private static String zoneId = "YOUR_ZONE_ID";

    /*
     * Returns floor(log2(x)) for positive x; the second argument is not used.
     */
    public static int floorLog2(int x, int w)
    {
        // Example: x = 12 doubles result up to 16 with bitshift 4; 16 != 12, so 3 is returned. For
        // x = 8 the exact match keeps 3.
        int result = 1, bitshift = 0;
        while (result < x)
        {
            result = result << 1;
            bitshift++;
        }
        if (result != x)
        {
            bitshift -= 1;
        }
        return bitshift;
    }

    public static boolean active = true;

    /** Starts the ad manager for the configured zone. */
    public static void startAds(MIDlet midlet)
    {
        Hashtable pairs = new Hashtable();
        pairs.put("zoneId", zoneId);
        pairs.put("showAt", "mid");
        AdManager ad = new AdManager(midlet, pairs);
    }

    /** Saves the player data in the player store. */
    public static void submitResult(Persistable data)
    {
        PlayerStore.getInstance(PlayerStore.storeName).save(data);
    }

    public static String keySoundPath = "/sounds/KeyboardKeyPressed.wav";

    public static int backgroundColor = 0xf1f3e5;

    public static int soundDelay = 24676;

    public static Random random = new Random();

    // Keyboard type: 0 = full keyboard, 1 = no keyboard, 2 = one key back
    public static int keyboardType = 0;

    public GameConfig()
    {
    }

    // Detecting device keyboard type
    public static void detectKeyboardType()
    {
        // A missing property and any unrecognised value both fall back to 0, the full keyboard.
        // The value is lower-cased first, so matching ignores case.
        String property = System.getProperty("com.nokia.keyboard.type");

        if (property != null)
        {
            property = property.toLowerCase();
            if (property.equals("none"))
            {
                keyboardType = 1;
            }
            else if (property.equals("onekeyback"))
            {
                keyboardType = 2;
            }
            else
            {
                keyboardType = 0;
            }
        }
        else
        {
            keyboardType = 0;
        }
    }
}
