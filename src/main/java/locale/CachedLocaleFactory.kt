/*
 * Builds the wrapped locale list from the platform's default LocaleList and caches it. The cached
 * result is returned as long as LocaleList.getDefault() keeps returning the same instance. The
 * lock guards both cache fields, so they are checked and replaced together.
 */
package locale

import java.util.Locale
import sync.LockFactory

class CachedLocaleFactory : LocaleFactory {
    private val lock = LockFactory.create()

    private var cachedPlatformList: android.os.LocaleList? = null
    private var cachedLocaleList: LocaleWrapperList? = null

    override fun getLocaleList(): LocaleWrapperList {
        val current = android.os.LocaleList.getDefault()

        synchronized(lock) {
            // Rebuild only when the platform hands out a different list instance.
            val cached = cachedLocaleList
            if (cached != null && current === cachedPlatformList) {
                return cached
            }

            // The platform order is kept, so index 0 holds the most preferred locale.
            val list = ArrayList<LocaleWrapper>(current.size())
            for (i in 0..<current.size()) {
                val platformLocale = JavaPlatformLocale(current[i])
                list.add(LocaleWrapper(platformLocale))
            }

            val result = LocaleWrapperList(list)
            cachedPlatformList = current
            cachedLocaleList = result
            return result
        }
    }

    override fun localeFor(languageTag: String): PlatformLocale =
        JavaPlatformLocale(Locale.forLanguageTag(languageTag))
}
