package converter

import com.bluelinelabs.logansquare.LoganSquare
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Reads and writes the backend's models as JSON through their LoganSquare mappers.
 */
class JsonConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        val model = type as? Class<*> ?: return null
        return Converter<ResponseBody, Any> { body -> body.use { LoganSquare.parse(it.byteStream(), model) } }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        if (type !is Class<*>) {
            return null
        }
        return Converter<Any, RequestBody> { value ->
            LoganSquare.serialize(value).toRequestBody("application/json; charset=utf-8".toMediaType())
        }
    }
}
