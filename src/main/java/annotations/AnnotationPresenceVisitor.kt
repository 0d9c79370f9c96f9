/*
 * Scans class-level annotations and records, in a caller-owned boolean box, whether the repeatable
 * container meta-annotation is among them. The box is only ever set to true and never reset here.
 */
package annotations

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId

class AnnotationPresenceVisitor(
    private val found: Ref.BooleanRef,
) : KotlinJvmBinaryClass.AnnotationVisitor {
    override fun visitEnd() = Unit
    override fun visitAnnotation(classId: ClassId, source: SourceElement): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
        if (classId == JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION()) {
            found.element = true
        }
        // Returning null skips the annotation's arguments, since only its class id matters.
        return null
    }
}
