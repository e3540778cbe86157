package dispatch

import android.os.Build
import kotlinx.coroutines.CoroutineExceptionHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class ExceptionPreHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    // Holds `this` until the reflective lookup has run, then the cached result (possibly null)
    @Volatile
    private var _preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Only API 26 and 27 forward to the pre-handler; other versions do nothing here.
        if (Build.VERSION.SDK_INT in 26..27) {
            val current = _preHandler
            val preHandler = if (current !== this) current as Method? else run {
                val method = runCatching {
                    // Looked up once; a missing, non-public or non-static method caches null and
                    // is never invoked.
                    val m = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                    if (Modifier.isPublic(m.modifiers) && Modifier.isStatic(m.modifiers)) m else null
                }.getOrNull()
                _preHandler = method
                method
            }

            (preHandler?.invoke(null) as? Thread.UncaughtExceptionHandler)
                ?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
