/*
 * Lists the four MRAID expand states, each paired with the lowercase string that getValue returns.
 */
package mraid;

public enum ExpandState {
    DEFAULT("default"),
    LOADING("loading"),
    EXPANDED("expanded"),
    RESIZED("resized");
    
    private final String value;

    ExpandState(String str) {
        this.value = str;
    }

    public String getValue() {
        return this.value;
    }
}
