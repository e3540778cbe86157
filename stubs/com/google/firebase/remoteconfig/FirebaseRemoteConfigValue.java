// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (Firebase Remote Config is not
// served): a config value as text with its source.
package com.google.firebase.remoteconfig;

import remoteconfig.handler.ParameterHandler;

/**
 * Unlike Firebase's FirebaseRemoteConfigValue, which is an interface, this is a final class, and
 * it has no asDouble or asByteArray.
 */
public final class FirebaseRemoteConfigValue {
    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    /** FirebaseRemoteConfig.VALUE_SOURCE_STATIC, _DEFAULT or _REMOTE. */
    public int getSource() {
        return source;
    }

    public String asString() {
        return source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC ? FirebaseRemoteConfig.DEFAULT_VALUE_FOR_STRING : value;
    }

    public long asLong() {
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return FirebaseRemoteConfig.DEFAULT_VALUE_FOR_LONG;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", value, "long"), e);
        }
    }

    public boolean asBoolean() {
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return FirebaseRemoteConfig.DEFAULT_VALUE_FOR_BOOLEAN;
        }
        String text = value.trim();
        if (ParameterHandler.TRUE_PATTERN.matcher(text).matches()) {
            return true;
        }
        if (ParameterHandler.FALSE_PATTERN.matcher(text).matches()) {
            return false;
        }
        throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", text, "boolean"));
    }
}
