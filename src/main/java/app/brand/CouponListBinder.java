/*
 * Static setters that assign an image loader and a popup stack to fields of a BrandDetailScreen.
 */
package app.brand;

import com.sk.benepia.ui.popup.PopupStack;

import app.image.ImageLoader;

public abstract class CouponListBinder {

	public static void setFilter(BrandDetailScreen viewModel, ImageLoader filterBinding) {
		viewModel.imageLoader = filterBinding;
	}

	public static void setPopupListener(BrandDetailScreen viewModel, PopupStack popupStack) {
		viewModel.webViewPopupStack = popupStack;
	}
}
