package reactive;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * A loader run by io.reactivex.Single.create: the Single's emitter reaches it wrapped as a
 * SourceEmitter, and what it emits with onNext is the Single's one result.
 */
public interface SubscribeSource<T> extends SingleOnSubscribe<T> {
    void subscribe(SourceEmitter<T> emitter) throws Exception;

    @Override
    default void subscribe(SingleEmitter<T> emitter) throws Exception {
        subscribe(new SourceEmitter<>(emitter));
    }
}
