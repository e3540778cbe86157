package reactive;

import com.norsalix.art.model.GameRecord;

/**
 * Receives the one game record a RecordSource produces.
 */
public interface RecordEmitter {
    void onSuccess(GameRecord record);
}
