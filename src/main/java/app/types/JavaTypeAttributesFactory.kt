/*
 * Builds JavaTypeAttributes from the receiving TypeUsage, with INFLEXIBLE flexibility and no
 * default type. A given visited parameter becomes a one-element set; otherwise the set stays null.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeUsage

fun TypeUsage.createAttributes(
    isForAnnotationParameter: Boolean = false,
    isRaw: Boolean = false,
    visitedTypeParameter: TypeParameterDescriptor? = null
): JavaTypeAttributes {
    return JavaTypeAttributes(
        this,
        isRaw = isRaw,
        isForAnnotationParameter = isForAnnotationParameter,
        visitedTypeParameters = visitedTypeParameter?.let { setOf(it) }
    )
}
