/*
 * Offers only the JVM default locale, as a one-entry list, and builds single locales from language
 * tags.
 */
package locale

import java.util.Locale

class DefaultLocaleFactory : LocaleFactory {
    override fun getLocaleList(): LocaleWrapperList {
        val pl = JavaPlatformLocale(Locale.getDefault())
        val list = listOf(LocaleWrapper(pl))
        return LocaleWrapperList(list)
    }

    override fun localeFor(languageTag: String): PlatformLocale =
        JavaPlatformLocale(Locale.forLanguageTag(languageTag))
}
