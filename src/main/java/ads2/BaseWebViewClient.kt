/*
 * Abstract WebViewClient base that adds one public, mutable pageLoaded flag starting false.
 */
package ads2

import android.webkit.WebViewClient

abstract class BaseWebViewClient : WebViewClient() {
    var pageLoaded: Boolean = false
}
