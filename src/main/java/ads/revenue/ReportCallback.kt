/*
 * Receives the outcome of queued report calls, accepting both success and failure without acting
 * on either.
 */
package ads.revenue

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ReportCallback : Callback<Void?> {
    override fun onFailure(call: Call<Void?>, t: Throwable) {
    }

    override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
    }
}
