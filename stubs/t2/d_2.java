// Stand-in for t2.d_2, the renamed datatransport Priority (not published under this name).
package t2;

public enum d_2 {
    DEFAULT, VERY_LOW, HIGHEST
}
