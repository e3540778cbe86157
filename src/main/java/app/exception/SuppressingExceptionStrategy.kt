/*
 * Attaches one throwable to another as suppressed, reading the SDK level by reflection. Below API
 * 19, where addSuppressed is unavailable, it uses the base class's a.
 */
package app.exception

import vd.a_2

open class SuppressingExceptionStrategy : a_2() {

    private object SdkVersion {
        private val rawSdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }

        /**
         * A failed lookup or a non-positive level gives null, which takes the addSuppressed path.
         */
        val sdkInt: Int? = rawSdkInt?.takeIf { it > 0 }
    }

    final override fun a(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkVersion.sdkInt
        when {
            // Below API 19 fall back to the base implementation
            (sdkInt != null && sdkInt < 19) -> super.a(cause, exception)
            else -> cause.addSuppressed(exception)
        }
    }
}
