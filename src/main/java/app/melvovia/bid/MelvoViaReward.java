package app.melvovia.bid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A reward a rewarded bid offers: its type and amount. Equal type and amount make equal rewards.
 */
public final class MelvoViaReward {
    @NonNull
    public final String type;
    public final int amount;

    public MelvoViaReward(@NonNull String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return other instanceof MelvoViaReward && ((MelvoViaReward) other).amount == amount
                && ((MelvoViaReward) other).type.equals(type);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + amount;
    }

    @NonNull
    @Override
    public String toString() {
        return amount + " " + type;
    }
}
