/*
 * A function object that returns a new JsonConverterFactory on each call.
 */
package com.norsalix.art.request

import converter.JsonConverterFactory
import retrofit2.Converter

object ConverterProvider : () -> Converter.Factory {
    override fun invoke(): Converter.Factory = JsonConverterFactory()
}
