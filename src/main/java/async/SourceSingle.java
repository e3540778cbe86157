package async;

import com.norsalix.art.model.GameRecord;

import io.reactivex.SingleEmitter;
import reactive.RecordEmitter;

/**
 * The Single side of a reactive.RecordSource.
 */
public final class SourceSingle {
    private SourceSingle() {
    }

    /**
     * Passes the record a RecordSource emits on to the emitter of the Single that runs it.
     */
    public static final class SourceEmitter implements RecordEmitter {
        private final SingleEmitter<GameRecord> emitter;

        public SourceEmitter(SingleEmitter<GameRecord> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onSuccess(GameRecord record) {
            emitter.onSuccess(record);
        }
    }
}
