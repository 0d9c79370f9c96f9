package app.types

import app.typesystem.DefaultType
import app.typesystem.TypeAttributes
import app.typesystem.TypeUsage
import app.descriptors.TypeParameter

data class JavaTypeAttributes(
    override val howThisTypeIsUsed: TypeUsage,
    val flexibility: Flexibility = Flexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    override val visitedTypeParameters: Set<TypeParameter>? = null,
    override val defaultType: DefaultType? = null
) : TypeAttributes(howThisTypeIsUsed, visitedTypeParameters, defaultType) {
    fun withRaw(isRaw: Boolean) = copy(isRaw = isRaw)

    fun withDefaultType(defaultType: DefaultType?) = copy(defaultType = defaultType)

    fun withFlexibility(flexibility: Flexibility) = copy(flexibility = flexibility)

    /**
     * Returns a copy with the parameter added. A null set becomes a one-element set, and the
     * receiver is left unchanged.
     */
    override fun withTypeParameterVisited(typeParameter: TypeParameter) =
        copy(visitedTypeParameters = visitedTypeParameters?.let { it + typeParameter } ?: setOf(typeParameter))

    // Visited type parameters take no part in equality
    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) return false
        return other.defaultType == defaultType && other.howThisTypeIsUsed == howThisTypeIsUsed &&
            other.flexibility == flexibility && other.isRaw == isRaw &&
            other.isForAnnotationParameter == isForAnnotationParameter
    }

    /**
     * Hashes the same five fields that equals compares and leaves out visitedTypeParameters, so
     * equal values hash alike. Each step turns r into 32r + h.
     */
    override fun hashCode(): Int {
        var result = defaultType?.hashCode() ?: 0
        result += result * 31 + howThisTypeIsUsed.hashCode()
        result += result * 31 + flexibility.hashCode()
        result += result * 31 + if (isRaw) 1 else 0
        result += result * 31 + if (isForAnnotationParameter) 1 else 0
        return result
    }
}
