/*
 * Keeps one lazily created store and rebuilds each record as player data read from the stream.
 */
import java.io.DataInputStream;

public final class PlayerStore extends RecordStore {
  private static PlayerStore instance;
  public static String storeName = "2048_PLAYER";

  public static PlayerStore getInstance(String storeName) {
    // Only the first call's name is used; later names are ignored.
    if (instance == null) {
      instance = new PlayerStore(storeName);
    } // if
    return instance;
  } // getInstance

  private PlayerStore(String storeName) {
    super(storeName);
  } // PlayerStore()

  protected final Persistable readData(DataInputStream dis) {
    PlayerData playerData = new PlayerData("Robin");
    playerData.readState(dis);
    return playerData;
  } // readData
}
