/*
 * Holds a fixed set of JVM annotation class ids and a repeatable-annotation id. It checks a
 * compiled class's annotations by passing them through AnnotationPresenceVisitor, which sets a
 * shared boolean box that is read once loading returns.
 */
package annotations

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId

object AnnotationNames {
    val annotationClassIds: Set<ClassId> = run {
        val names = listOf(
            JvmAnnotationNames.METADATA_FQ_NAME,
            JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION,
            JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
            JvmAnnotationNames.TARGET_ANNOTATION,
            JvmAnnotationNames.RETENTION_ANNOTATION,
            JvmAnnotationNames.DOCUMENTED_ANNOTATION
        )

        // LinkedHashSet keeps the listed order, so iteration starts with the metadata id and ends
        // with the documented id.
        names
            .mapTo(LinkedHashSet<ClassId>()) { name -> ClassId.topLevel(name) }
    }

    val repeatableAnnotationClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    fun hasTargetAnnotation(klass: KotlinJvmBinaryClass): Boolean {
        val hasAnnotation = Ref.BooleanRef()
        klass.loadClassAnnotations(AnnotationPresenceVisitor(hasAnnotation), null)
        // Stays false unless the visitor saw the repeatable container meta-annotation.
        return hasAnnotation.element
    }
}
