package app.model.ue

import app.image.ImageLoader

/**
 * Swaps the my-page footer icon when the view model posts the my-page selected flag: the selected
 * image while the panel is open, the normal one otherwise.
 */
class MyPageIconListener(
    private val holder: BottomMenuPresenter.FooterAdapter.FooterViewHolder,
    private val imageLoader: ImageLoader
) {
    fun onSelectedChanged(selected: Boolean) {
        val url = if (selected) holder.selectedImageUrl else holder.imageUrl
        imageLoader.load(url, holder.binding.imgMainFooter)
    }
}
