package locale

import android.os.Build

object LocaleProvider {
    // android.os.LocaleList exists from API 24; older devices only have the default locale.
    private val factory: LocaleFactory by lazy {
        if (Build.VERSION.SDK_INT >= 24) CachedLocaleFactory() else DefaultLocaleFactory()
    }

    fun factory(): LocaleFactory = factory
}
