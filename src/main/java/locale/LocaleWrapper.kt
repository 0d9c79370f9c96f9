/*
 * Wraps a PlatformLocale and compares wrappers by language tag alone. Two wrappers over different
 * platform objects with the same tag are therefore equal and hash alike.
 */
package locale

class LocaleWrapper(
    val platformLocale: PlatformLocale,
) {

    /**
     * Resolves the tag through whichever factory LocaleProvider supplies at call time.
     */
    constructor(languageTag: String) : this(
        LocaleProvider.factory().localeFor(languageTag),
    )

    val languageTag: String
        get() = platformLocale.languageTag()

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleWrapper) return false
        if (this === other) return true
        return languageTag == other.languageTag
    }

    override fun hashCode(): Int = languageTag.hashCode()

    override fun toString(): String = languageTag

    companion object {
        /**
         * The first entry of the factory's list, read again on every access.
         */
        val current: LocaleWrapper
            get() = LocaleProvider.factory().getLocaleList().get(0)
    }
}
