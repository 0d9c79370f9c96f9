/*
 * Builds the image-only popup. createView inflates the popup layout and caches its root, card,
 * content image and close image in fields. For a POPUP_IMAGE message it also loads both images,
 * wires the positive listener to the content image and the negative one to the close image, and
 * can round the card. It then gives the root and the general click listener to a
 * RootViewUserListener and returns a layout listener that removes itself after the first layout
 * pass. getRootView returns null until createView has run.
 */
package app.inapp.view;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import io.zalvitra.message.inappmessage.ButtonType;
import io.zalvitra.message.inappmessage.MessageType;
import io.zalvitra.message.inappmessage.layout.ZalvitraLinearLayout;
import io.zalvitra.message.inappmessage.model.InAppMessage;

import listener.RootViewUserListener;

import res.Dimens;
import res.Ids;
import res.Layouts;

import java.util.Map;

public class PopupImageView extends BaseInAppView {
    public ZalvitraLinearLayout rootLayout;
    public CardView cardContainer;
    public ImageView popupImage;
    public ImageView closeImage;
    public View.OnClickListener clickListener;

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new PopupLayoutListener();

    public PopupImageView(InAppMessage message, LayoutInflater inflater) {
        super(message, inflater);
    }

    @Override
    public ViewGroup getRootView() {
        return rootLayout;
    }

    @Override
    public ViewTreeObserver.OnGlobalLayoutListener createView(Map listenerMap, View.OnClickListener clickListener) {
        // Inflated with no parent, so the inflater does not apply the XML root's layout
        // parameters.
        @SuppressLint("InflateParams") View layout = inflater.inflate(Layouts.popup_image, null);

        rootLayout = layout.findViewById(Ids.layoutRoot);
        cardContainer = layout.findViewById(Ids.cardContainer);
        popupImage = layout.findViewById(Ids.imgPopupContents);
        closeImage = layout.findViewById(Ids.imgClose);

        // Only a POPUP_IMAGE message binds content; for any other type the views keep their
        // inflated state. getMessageType() must not be null.
        if (message.getMessageType().equals(MessageType.POPUP_IMAGE)) {
            DisplayMetrics metrics = layout.getResources().getDisplayMetrics();

            bindImage(popupImage, message.getImgUrl());
            bindImage(closeImage, message.getCloseUrl());

            // Map entries are cast to View.OnClickListener: a missing key yields null and hides
            // that image, and a value of another type throws ClassCastException.
            bindClickListener(popupImage, (View.OnClickListener)listenerMap.get(ButtonType.POSITIVE));
            bindClickListener(closeImage, (View.OnClickListener)listenerMap.get(ButtonType.NEGATIVE));

            CardView container = cardContainer;
            // Only the value 1 rounds the card, using the round_10 dimension in pixels; any other
            // value keeps the layout's own radius.
            if (message.getIsRound() == 1) {
                float radius = container.getResources().getDimension(Dimens.round_10);
                container.setRadius(radius);
            }
        }

        // Route user events on the root view to the click listener
        this.clickListener = clickListener;
        this.rootLayout.onRootViewUserListener = new RootViewUserListener(rootLayout, this.clickListener);

        return layoutListener;
    }

    public class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public PopupLayoutListener() { }

        @Override
        public void onGlobalLayout() {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
