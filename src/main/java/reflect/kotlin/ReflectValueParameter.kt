/*
 * Adapts one reflected method parameter to the JavaValueParameter interface. It holds a reflected
 * type, the raw JVM annotations, an optional name and a vararg flag, and answers every interface
 * query from those four values. Annotation lookups go through ReflectJavaAnnotationOwnerKt on each
 * call, so no result is cached.
 */
package reflect.kotlin

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotationOwnerKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaType
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaValueParameter
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

class ReflectValueParameter(
    private val type: ReflectJavaType,
    private val reflectAnnotations: Array<Annotation>,
    private val name: String?,
    private val isVararg: Boolean
) : ReflectJavaElement(), JavaValueParameter {

    // kotlin-reflect ships without Kotlin metadata: its getters are Java methods, not properties.
    override fun getType(): ReflectJavaType = type

    override fun getAnnotations(): List<ReflectJavaAnnotation> =
        ReflectJavaAnnotationOwnerKt.getAnnotations(reflectAnnotations)

    override fun isVararg(): Boolean = isVararg

    /**
     * A null name stays null; otherwise guessByFirstCharacter treats a name starting with '<' as
     * special and any other as an identifier.
     */
    override fun getName(): Name? = name?.let { Name.guessByFirstCharacter(it) }

    override fun findAnnotation(fqName: FqName): ReflectJavaAnnotation? =
        ReflectJavaAnnotationOwnerKt.findAnnotation(reflectAnnotations, fqName)

    /**
     * Fixed to false, since a reflected parameter carries no Javadoc to read.
     */
    override fun isDeprecatedInJavaDoc(): Boolean = false

    override fun toString(): String = buildString {
        append(ReflectValueParameter::class.java.name).append(": ")
        if (isVararg) {
            append("vararg ")
        }
        // getName() can be null here, which buildString appends as "null", e.g.
        // "reflect.kotlin.ReflectValueParameter: vararg null: <type>".
        append(getName())
        append(": ").append(type)
    }
}
