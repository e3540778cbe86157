package reactive;

import com.norsalix.art.model.GameRecord;

import async.SourceSingle;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * A loader of one game record, run by io.reactivex.Single.create: the Single's emitter reaches the
 * loader wrapped as a SourceSingle.SourceEmitter.
 */
public interface RecordSource extends SingleOnSubscribe<GameRecord> {
    void subscribe(RecordEmitter emitter);

    @Override
    default void subscribe(SingleEmitter<GameRecord> emitter) {
        subscribe(new SourceSingle.SourceEmitter(emitter));
    }
}
