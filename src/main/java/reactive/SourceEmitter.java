package reactive;

import io.reactivex.SingleEmitter;

/**
 * Passes what a SubscribeSource emits on to the emitter of the Single that runs it: onNext is its
 * result, onError its failure.
 */
public final class SourceEmitter<T> {
    private final SingleEmitter<T> emitter;

    public SourceEmitter(SingleEmitter<T> emitter) {
        this.emitter = emitter;
    }

    public void onNext(T value) {
        emitter.onSuccess(value);
    }

    public void onError(Throwable error) {
        emitter.onError(error);
    }
}
