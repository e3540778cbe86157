package db;

/**
 * A row kept by RecordStore; id is null until the record is first saved.
 */
public abstract class Record {
    public Long id;

    public long save() {
        return RecordStore.save(this);
    }

    public boolean delete() {
        return RecordStore.delete(this);
    }
}
