import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays WAV resources; the PlayerStartThread starts the player.
 */
public final class AudioManager
{
    private static AudioManager instance;

    /** The player that the PlayerStartThread starts */
    Player player;

    public static AudioManager getInstance()
    {
        if (instance == null)
        {
            instance = new AudioManager();
        }
        return instance;
    }

    /**
     * Playback failures are ignored, as the PlayerStartThread ignores them.
     */
    public final void play(final String path)
    {
        try
        {
            player = Manager.createPlayer(getClass().getResourceAsStream(path), "audio/x-wav");
            player.realize();
            new PlayerStartThread(this).start();
        }
        catch (Exception ex)
        {
            // playback failures are ignored
        }
    }
}
