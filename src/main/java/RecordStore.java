import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStoreException;

/**
 * Keeps one Persistable as the one record of a MIDP record store.
 */
public abstract class RecordStore {
  private final String storeName;

  protected RecordStore(String storeName) {
    this.storeName = storeName;
  } // RecordStore()

  /**
   * Writes the state of data as the store's one record.
   */
  public final void save(Persistable data) {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    data.writeState(new DataOutputStream(bytes));
    byte[] record = bytes.toByteArray();
    try {
      javax.microedition.rms.RecordStore store = javax.microedition.rms.RecordStore.openRecordStore(storeName, true);
      if (store.getNumRecords() == 0) {
        store.addRecord(record, 0, record.length);
      } else {
        store.setRecord(1, record, 0, record.length);
      } // if
      store.closeRecordStore();
    } catch (RecordStoreException e) {
      e.printStackTrace();
    } // try
  } // save

  /**
   * Reads the store's one record, or returns null when there is none.
   */
  public final Persistable load() {
    try {
      javax.microedition.rms.RecordStore store = javax.microedition.rms.RecordStore.openRecordStore(storeName, true);
      byte[] record = store.getNumRecords() == 0 ? null : store.getRecord(1);
      store.closeRecordStore();
      if (record != null) {
        return readData(new DataInputStream(new ByteArrayInputStream(record)));
      } // if
    } catch (RecordStoreException e) {
      e.printStackTrace();
    } // try
    return null;
  } // load

  protected abstract Persistable readData(DataInputStream dis);
} // RecordStore
