/*
 * Pairs two MRAID event kinds with the string that getValue returns.
 */
package mraid;

public enum PlacementType {
    READY("ready"),
    SIZE_CHANGE("sizeChange");

    private final String value;

    PlacementType(String str) {
        this.value = str;
    }

    public String getValue() {
        return this.value;
    }
}
