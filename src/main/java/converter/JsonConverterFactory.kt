package converter

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.norsalix.art.request.ResultData
import com.norsalix.art.request.`ResultData$$JsonObjectMapper`
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Reads the backend's JSON bodies with the models' LoganSquare mappers; a ResultData<T> envelope
 * reads its content with T's mapper. Other types are left to the next factory.
 */
class JsonConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val mapper = mapperFor(type) ?: return null
        return Converter<ResponseBody, Any?> { body -> body.use { mapper.parse(it.byteStream()) } }
    }

    private fun mapperFor(type: Type): JsonMapper<*>? = when {
        type is Class<*> && LoganSquare.supports(type) -> LoganSquare.mapperFor(type)
        type is ParameterizedType && type.rawType == ResultData::class.java ->
            mapperFor(type.actualTypeArguments[0])?.let { `ResultData$$JsonObjectMapper`(it) }
        else -> null
    }
}
