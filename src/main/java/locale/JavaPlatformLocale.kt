/*
 * Adapts a java.util.Locale to PlatformLocale through its BCP 47 tag.
 */
package locale

import java.util.Locale

class JavaPlatformLocale(
    val javaLocale: Locale,
) : PlatformLocale {
    override fun languageTag(): String = javaLocale.toLanguageTag()
}
