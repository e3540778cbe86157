/*
 * Builds the main-looper HandlerContext once at load time and provides Looper.createHandler, which
 * prefers asynchronous handlers. The MainThreadHandler object only holds a volatile Choreographer
 * slot.
 */
package dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import java.lang.reflect.Constructor

internal object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null
}

/**
 * Any exception while creating the handler leaves mainContext null instead of failing
 * initialization.
 */
private val mainContext = runCatching {
    HandlerContext(Looper.getMainLooper().createHandler())
}.getOrNull()

// Creates an asynchronous Handler for this looper, falling back to a plain Handler
@VisibleForTesting
fun Looper.createHandler(): Handler {
    // On API 28 and above, the public Handler.createAsync factory is called reflectively.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, this) as Handler
    }
    val declaredConstructor: Constructor<Handler> = try {
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType
        )
    } catch (e: NoSuchMethodException) {
        // Without the three-argument constructor, a plain synchronous Handler is returned.
        return Handler(this)
    }
    // The arguments are the looper, no callback, and async set to true.
    return declaredConstructor.newInstance(this, null, true)
}
