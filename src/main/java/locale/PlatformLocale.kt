package locale

/**
 * A platform locale, seen only through its BCP 47 language tag.
 */
interface PlatformLocale {
    fun languageTag(): String
}
