import javax.microedition.media.MediaException;

/**
 *
 * A thread used to start the player
 */
final class PlayerStartThread extends Thread
{
    private final AudioManager audioManager;

    PlayerStartThread(final AudioManager audioManager)
    {
        this.audioManager = audioManager;
    }

    /**
     * Starts the manager's player on this thread. A null player does nothing, and every exception
     * is swallowed.
     */
    public final void run() {
        try
        {
            if (audioManager.player != null) {
                audioManager.player.start();
            }
        } catch (MediaException ex) {
            // playback failures are ignored
        } catch (Exception ex) {
            // playback failures are ignored
        }
    }
}
