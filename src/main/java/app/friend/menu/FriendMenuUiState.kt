/*
 * Holds the immutable state of the friend menu screen: search mode and query, friend counts,
 * loading flags and a scroll-to-top trigger value.
 */
package app.friend.menu

data class FriendMenuUiState(
    val isSearchMode: Boolean = false,
    val searchQuery: String = "",
    val nowFriendCount: Int = 0,
    val maxFriendCount: Int = 3,
    val totalCount: Int = 0,
    val isContactsLoaded: Boolean = false,
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val scrollToTopTrigger: Int = 0
) {
    /**
     * Never negative: a max of 3 with 5 current friends gives 0.
     */
    val remainingFriendCount: Int
        get() = (maxFriendCount - nowFriendCount).coerceAtLeast(0)
}
