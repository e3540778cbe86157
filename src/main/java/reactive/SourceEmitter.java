package reactive;

import io.reactivex.SingleEmitter;

/**
 * Passes what a SubscribeSource produces, its value or its error, to the Single that runs it; once
 * one is passed, the Single ignores the rest.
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
