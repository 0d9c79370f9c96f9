package app.util

/** Compares dotted version names part by part as numbers ("1.10.0" is newer than "1.9"). */
object VersionComparator {
    @JvmStatic
    fun isVersionAtLeast(current: String?, required: String?): Boolean {
        if (required.isNullOrBlank()) return true
        val a = parts(current)
        val b = parts(required)
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x > y
        }
        return true
    }

    // Non-digits inside a part are ignored ("2-beta" reads as 2).
    private fun parts(version: String?): List<Int> =
        version.orEmpty().split('.').map { p -> p.filter { it.isDigit() }.toIntOrNull() ?: 0 }
}
