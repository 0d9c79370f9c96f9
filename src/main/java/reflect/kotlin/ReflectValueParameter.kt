package reflect.kotlin

import names.QualifiedName
import names.SimpleName
import structure.ValueParameter
import java.lang.annotation.Annotation

class ReflectValueParameter(
    override val type: ReflectType,
    private val reflectAnnotations: Array<Annotation>,
    private val name: String?,
    private val isVararg: Boolean
) : ReflectElement(), ValueParameter {

    /**
     * The annotation list is rebuilt from the array on each access.
     */
    override val annotations: List<ReflectAnnotation>
        get() = reflectAnnotations.toReflectAnnotations()

    override fun isVararg(): Boolean = isVararg

    override fun getName(): SimpleName? = name?.let { SimpleName.of(it) }

    override fun findAnnotation(fqName: QualifiedName): ReflectAnnotation =
        reflectAnnotations.findReflectAnnotation(fqName)

    /**
     * This always returns false for parameters read by reflection.
     */
    override fun isDeprecatedInDoc(): Boolean = false

    override fun toString(): String = buildString {
        append(ReflectValueParameter::class.java.name).append(": ")
        if (isVararg) {
            append("vararg ")
        }
        // A parameter without a name is printed as "null".
        append(getName())
        append(": ").append(type)
    }
}
