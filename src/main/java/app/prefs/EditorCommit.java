/*
 * Wraps a SharedPreferences editor as a Runnable whose run() performs the editor's synchronous
 * commit().
 */
package app.prefs;

import android.content.SharedPreferences;

public final class EditorCommit implements Runnable {
    public final SharedPreferences.Editor editor;

    public EditorCommit(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.editor.commit();
    }
}
