package locale

/**
 * The user's locales in preference order.
 */
class LocaleWrapperList(
    val localeList: List<LocaleWrapper>,
) {
    fun get(index: Int): LocaleWrapper = localeList[index]
}
