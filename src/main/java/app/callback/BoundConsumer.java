package app.callback;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.fi.Consumer;

/**
 * Hands a bound text (an ad's expand URL) to the consumer it is given. The owner and kind say where
 * the binding was made.
 */
public final class BoundConsumer implements Consumer {
    public final Object owner;
    @NonNull
    public final String text;
    public final int kind;

    public BoundConsumer(Object owner, @NonNull String text, int kind) {
        this.owner = owner;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void accept(Object consumer) {
        ((Consumer) consumer).accept(text);
    }
}
