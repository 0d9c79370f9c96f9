package locale

/**
 * Source of the current locale list and of locales parsed from language tags.
 */
interface LocaleFactory {
    fun getLocaleList(): LocaleWrapperList

    fun localeFor(languageTag: String): PlatformLocale
}
