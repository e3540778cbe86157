// Stand-in for a3.a_2, the renamed datatransport Logging (not published under this name): the log
// tag of a class.
package a3;

public final class a_2 {
    public static String c(String name) {
        String tag = "TRuntime." + name;
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }
}
