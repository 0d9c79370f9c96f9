/*
 * Gson adapter for Deferred values: serializing writes the result of a deferred that completed
 * successfully, and deserializing wraps the parsed value in a deferred that is already complete.
 */
package com.sk.benepia.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class DeferredTypeAdapter<T> : JsonSerializer<Deferred<T>>, JsonDeserializer<Deferred<T>> {

    override fun serialize(value: Deferred<T>?, type: Type?, context: JsonSerializationContext?): JsonElement {
        // getCompleted throws on a pending or failed deferred, so both checks run first and those
        // cases become JSON null.
        return if (value?.isCompleted == true && value.getCompletionExceptionOrNull() == null) context!!.serialize(value.getCompleted())
        else JsonNull.INSTANCE
    }

    override fun deserialize(deferred: JsonElement?, type: Type?, context: JsonDeserializationContext?): Deferred<T> {
        // For Deferred<User>, actualTypeArguments[0] is User; a raw Deferred type makes this cast
        // throw ClassCastException.
        val deferredType = type as ParameterizedType
        val value: T = context!!.deserialize(deferred, deferredType.actualTypeArguments[0])
        return CompletableDeferred(value)
    }
}
