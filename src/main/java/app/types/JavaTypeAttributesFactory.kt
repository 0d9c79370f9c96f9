package app.types

import app.typesystem.TypeUsage
import app.descriptors.TypeParameter

fun TypeUsage.createAttributes(
    isForAnnotationParameter: Boolean = false,
    isRaw: Boolean = false,
    visitedTypeParameter: TypeParameter? = null
): JavaTypeAttributes {
    // Flexibility and default type keep their defaults. A given type parameter starts the visited
    // set; without one, it stays null.
    return JavaTypeAttributes(
        this,
        isRaw = isRaw,
        isForAnnotationParameter = isForAnnotationParameter,
        visitedTypeParameters = visitedTypeParameter?.let { setOf(it) }
    )
}
