package annotations

import cj.s_2
import jj.b_2
import kotlin.jvm.internal.Ref
import ti.b0_2

object AnnotationNames {
    val annotationClassIds: Set<b_2> = run {
        val names = listOf(
            b0_2.a,
            b0_2.k,
            b0_2.l,
            b0_2.d,
            b0_2.f,
            b0_2.i
        )

        // The LinkedHashSet keeps the listed order and drops any duplicate ids.
        names
            .mapTo(LinkedHashSet<b_2>()) { name -> b_2.m(name) }
    }

    val repeatableAnnotationClassId = b_2.m(b0_2.j)

    fun hasTargetAnnotation(klass: s_2): Boolean {
        // A mutable flag that the visitor sets; it stays false when no match is visited.
        val hasAnnotation = Ref.BooleanRef()
        klass.d(AnnotationPresenceVisitor(hasAnnotation), null)
        return hasAnnotation.element
    }
}
