package reactive;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * A loader that produces one value, run by io.reactivex.Single.create (app.rx.single.SingleSource):
 * the Single's emitter reaches the loader as a SourceEmitter.
 */
public interface SubscribeSource<T> extends SingleOnSubscribe<T> {
    void subscribe(SourceEmitter<T> emitter) throws Exception;

    @Override
    default void subscribe(SingleEmitter<T> emitter) throws Exception {
        subscribe(new SourceEmitter<>(emitter));
    }
}
