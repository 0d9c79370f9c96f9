/*
 * Static setters that each store one dependency into a matching field of a WebViewPopup. The
 * component calls them during injection. Each one writes its argument without checking it, so a
 * null argument leaves that field null. Each call replaces whatever the field held before.
 */
package app.fragment;

import com.sk.benepia.ui.footer.BenepiaMainFooterPayment;
import com.sk.benepia.ui.popup.PopupStack;
import com.sk.benepia.ui.popup.WebViewPopup;

import ui.menu.benefitfriend.BenefitFriendMenu;

import app.brand.BrandDetailScreen;

import giftcontact.GiftContactScreen;

import app.galmenex.GalmeNexMenuPopup;

import app.solritro.MapPoiController;

import walk.WalkHelper;

import app.model.ue.BottomMenuPresenter;

import app.webbridge.BenepiaChromeClient;

import app.webbridge.BenepiaWebViewClient;

public abstract class WebViewPopupMembersInjector {
    public static void injectDelegate(WebViewPopup popup, BenefitFriendMenu repository) {
        popup.benefitFriendMenu = repository;
    }

    public static void injectHandler(WebViewPopup popup, BottomMenuPresenter handler) {
        popup.bottomMenuPresenter = handler;
    }

    public static void injectFooter(WebViewPopup popup, BenepiaMainFooterPayment footerFactory) {
        popup.mainFooterPayment = footerFactory;
    }

    public static void injectListener(WebViewPopup popup, BenepiaChromeClient repository) {
        popup.chromeClient = repository;
    }

    public static void injectCallback(WebViewPopup popup, BenepiaWebViewClient work) {
        popup.webViewClient = work;
    }

    public static void injectLoader(WebViewPopup popup, BrandDetailScreen loader) {
        popup.brandDetailScreen = loader;
    }

    public static void injectFactory(WebViewPopup popup, GiftContactScreen factory) {
        popup.giftContactScreen = factory;
    }

    /**
     * Three injectFactory overloads exist, and Java picks one by the static argument type. Here a
     * GalmeNexMenuPopup goes to galmeNexMenuPopup.
     */
    public static void injectFactory(WebViewPopup popup, GalmeNexMenuPopup factory) {
        popup.galmeNexMenuPopup = factory;
    }

    public static void injectFactory(WebViewPopup popup, MapPoiController factory) {
        popup.mapPoiController = factory;
    }

    public static void injectTracker(WebViewPopup popup, WalkHelper tracker) {
        popup.walkModel = tracker;
    }

    public static void injectDialog(WebViewPopup popup, PopupStack dialog) {
        popup.popupStack = dialog;
    }
}
