package network

import app.push.PuzzleUtil
import com.norsalix.art.model.ReportEvent
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import java.lang.reflect.Type

/**
 * Holds the debug report service: the address a developer enters in the developer screen
 * ("prefEventReport") gets a copy of every analytics event while AnalyticsReporter.debugEnabled is
 * set.
 */
object NetworkHolders {
    @JvmField
    val lock = Any()

    @JvmField
    val reportServiceLazy: Lazy<ReportService> = lazy {
        Retrofit.Builder()
            .baseUrl(PuzzleUtil.getDefaultPrefs().getString("prefEventReport", null) ?: "")
            .addConverterFactory(ReportEventConverterFactory)
            .build()
            .create(ReportService::class.java)
    }

    interface ReportService {
        @POST("event")
        fun sendEvent(@Body event: ReportEvent): Call<Void?>
    }

    /**
     * Writes a ReportEvent as its JSON object {"n": name, "d": data}.
     */
    private object ReportEventConverterFactory : Converter.Factory() {
        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody>? {
            if (type != ReportEvent::class.java) {
                return null
            }
            return Converter<ReportEvent, RequestBody> { event ->
                JSONObject().put("n", event.name).put("d", event.data).toString()
                    .toRequestBody("application/json; charset=utf-8".toMediaType())
            }
        }
    }
}
