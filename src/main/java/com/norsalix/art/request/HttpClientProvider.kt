/*
 * Builds the OkHttpClient for API requests, with a header interceptor, a 15-second connect
 * timeout, redirect following and a disk response cache. The cache sits in a "request-cache"
 * folder under the first base directory that works, and that folder is created when it is missing.
 * The Context is taken from the first non-null of three holders; if all three are null, `!!`
 * throws a NullPointerException.
 */
package com.norsalix.art.request

import android.content.Context
import android.os.Environment
import androidx.core.content.ContextCompat
import app.network2.HeaderInterceptor
import com.norsalix.art.NumberPuzzleApplication
import app.context.AppContext
import okhttp3.Cache
import okhttp3.OkHttpClient
import kotlin.runtime.AppContextHolder
import java.io.File
import java.util.concurrent.TimeUnit

object HttpClientProvider : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        val context: Context = (AppContextHolder.contextRef?.get() as Context?)
            ?: AppContext.getContext()
            ?: NumberPuzzleApplication.appContext!!
        //cache dir
        val httpCacheDir: File = let {
            // Base directories are tried in order: a fixed path under external storage, then the
            // first external cache directory, then the app's internal cache directory.
            val cacheBaseDir = run {
                try {
                    val path = "${Environment.getExternalStorageDirectory()}/Android/data/com.board.free.number.match.puzzle.game/cache"
                    val fd = File(path)
                    if (fd.exists() && fd.isDirectory) {
                        return@run fd
                    }
                    // If mkdirs fails or throws, the next candidate is tried.
                    if (fd.mkdirs()) {
                        return@run fd
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val cacheDirs = ContextCompat.getExternalCacheDirs(context)
                    if (cacheDirs != null && cacheDirs.isNotEmpty()) {
                        val fdex: File? = cacheDirs[0]
                        if (fdex != null) {
                            if (!fdex.exists() || !fdex.isDirectory) {
                                fdex.mkdirs()
                            }
                            // This is returned even if mkdirs failed, so a missing external
                            // directory can still be chosen.
                            return@run fdex
                        }
                    }
                } catch (e: Throwable) {
                    // falls back to the internal cache dir below
                }
                context.cacheDir
            }
            File(cacheBaseDir, "request-cache")
        }

        // The folder under the chosen base may not exist yet; it must be in place before the Cache
        // uses it.
        if (!httpCacheDir.exists() || !httpCacheDir.isDirectory) {
            httpCacheDir.mkdirs()
        }

        return OkHttpClient.Builder().apply {
            val interceptorContext: Context = (AppContextHolder.contextRef?.get() as Context?)
                ?: AppContext.getContext()
                ?: NumberPuzzleApplication.appContext!!
            // Every request passes through HeaderInterceptor, which is built with the same context
            // fallback as above.
            interceptors().add(HeaderInterceptor(interceptorContext))
            connectTimeout(15, TimeUnit.SECONDS)
            // The cache is capped at RequestManager.CACHE_SIZE_BYTES, which is 52,428,800 bytes.
            cache(Cache(httpCacheDir, RequestManager.CACHE_SIZE_BYTES))

            followRedirects(true)
        }.build()
    }
}
