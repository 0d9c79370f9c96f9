package annotations

import cj.s_2
import jj.b_2
import ki.z0_2
import kotlin.jvm.internal.Ref
import ti.a0_2

class AnnotationPresenceVisitor(
    private val found: Ref.BooleanRef,
) : s_2.c_2 {
    override fun a() = Unit
    override fun b(classId: b_2, source: z0_2): s_2.a_2? {
        // The flag is only ever set to true, so a single match is enough.
        if (classId == a0_2.a.a()) {
            found.element = true
        }
        return null
    }
}
