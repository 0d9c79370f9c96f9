/*
 * Holds the attributes that kotlin-reflect's internals use when mapping or erasing a Java type,
 * adding flexibility, rawness and an annotation-parameter flag to the base erasure attributes.
 * Each with-method returns a modified copy through the data class copy and leaves the receiver
 * unchanged.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.types.ErasureTypeAttributes
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeUsage

// kotlin-reflect has no Kotlin metadata: the base values are read through ErasureTypeAttributes' getters.
data class JavaTypeAttributes(
    private val howThisTypeIsUsed: TypeUsage,
    val flexibility: JavaTypeFlexibility = JavaTypeFlexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    private val visitedTypeParameters: Set<TypeParameterDescriptor>? = null,
    private val defaultType: SimpleType? = null
) : ErasureTypeAttributes(howThisTypeIsUsed, visitedTypeParameters, defaultType) {
    fun withRaw(isRaw: Boolean) = copy(isRaw = isRaw)

    fun withDefaultType(defaultType: SimpleType?) = copy(defaultType = defaultType)

    fun withFlexibility(flexibility: JavaTypeFlexibility) = copy(flexibility = flexibility)

    /**
     * Appends the parameter to the existing set, or starts a one-element set when none exists yet.
     */
    override fun withNewVisitedTypeParameter(typeParameter: TypeParameterDescriptor) =
        copy(visitedTypeParameters = visitedTypeParameters?.let { it + typeParameter } ?: setOf(typeParameter))

    // Visited type parameters take no part in equality
    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) return false
        // The default type, usage, flexibility and both flags must all match.
        return other.defaultType == defaultType && other.howThisTypeIsUsed == howThisTypeIsUsed &&
            other.flexibility == flexibility && other.isRaw == isRaw &&
            other.isForAnnotationParameter == isForAnnotationParameter
    }

    /**
     * Hashes the same five fields that equals compares, so equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = defaultType?.hashCode() ?: 0
        // Each step adds result * 31 to result before adding the next value, which amounts to
        // result * 32 + value; a null default type starts the sum at 0.
        result += result * 31 + howThisTypeIsUsed.hashCode()
        result += result * 31 + flexibility.hashCode()
        result += result * 31 + if (isRaw) 1 else 0
        result += result * 31 + if (isForAnnotationParameter) 1 else 0
        return result
    }
}
