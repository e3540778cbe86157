// Stand-in for t4.j_2$a, the completer of the renamed settable future t4.j_2 (not published under
// this name): it completes the future it belongs to.
package t4;

public final class j_2$a {
    public final j_2 this$0;

    public j_2$a(j_2 future) {
        this.this$0 = future;
    }
}
