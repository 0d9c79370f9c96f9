/*
 * Lists the home states as a sealed set, so a when over them is exhaustive; Loaded nullably holds
 * one banner.
 */
package home

sealed interface HomeState {
    object Loading : HomeState

    /** Signed out, or nothing could be loaded. */
    object Empty : HomeState

    data class Loaded(
        val brands: List<BrandItem>,
        val banner: BannerItem?,
        val quickList: List<QuickItem>,
        val galmeNexUrl: String,
        val settingUrl: String,
    ) : HomeState

    /**
     * Carries only the setting URL, with no brands, banner or quick list.
     */
    data class NoBrand(val settingUrl: String) : HomeState
}
