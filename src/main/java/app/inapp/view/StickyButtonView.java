/*
 * Builds the sticky banner with a thumbnail, title, body, action button and close image.
 * createView inflates the sticky-button layout and caches its views in fields. For a STICKY_BUTTON
 * message it applies the background colour, images and texts, styles the action button from the
 * positive button data, wires the positive and negative listeners, and can round the card, button
 * and thumbnail. It then passes the root and the general click listener to a RootViewUserListener
 * and returns a listener that detaches itself on the first global layout. getRootView is null
 * before createView.
 */
package app.inapp.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import support.StringHelper;

import res.Dimens;
import res.Ids;
import res.Layouts;

import io.zalvitra.message.inappmessage.ButtonType;
import io.zalvitra.message.inappmessage.MessageType;
import io.zalvitra.message.inappmessage.layout.ZalvitraImageView;
import io.zalvitra.message.inappmessage.layout.ZalvitraLinearLayout;
import io.zalvitra.message.inappmessage.model.InAppMessage;
import io.zalvitra.message.inappmessage.model.MessageButton;

import listener.RootViewUserListener;

import java.util.Map;

public class StickyButtonView extends BaseInAppView {
    public ZalvitraLinearLayout rootLayout;
    public LinearLayout containerLayout;
    public CardView cardContainer;
    public CardView cardButton;
    public ZalvitraImageView thumbnailImage;
    public TextView bodyText;
    public TextView titleText;
    public Button actionButton;
    public ImageView closeImage;
    public View.OnClickListener clickListener;

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new StickyButtonView.StickyButtonLayoutListener();

    public StickyButtonView(InAppMessage message, LayoutInflater inflater) {
        super(message, inflater);
    }

    @Override
    public ViewGroup getRootView() {
        return rootLayout;
    }

    @Override
    public ViewTreeObserver.OnGlobalLayoutListener createView(Map listenerMap, View.OnClickListener clickListener) {
        @SuppressLint("InflateParams") View layout = inflater.inflate(Layouts.sticky_button, null);

        rootLayout = layout.findViewById(Ids.layoutRoot);
        containerLayout = layout.findViewById(Ids.layoutContainer);
        cardContainer = layout.findViewById(Ids.cardContainer);
        cardButton = layout.findViewById(Ids.cardButton);
        thumbnailImage = layout.findViewById(Ids.imgThumbnail);
        actionButton = layout.findViewById(Ids.btnEventAction);
        titleText = layout.findViewById(Ids.txtStickyTitle);
        bodyText = layout.findViewById(Ids.txtStickyBody);
        closeImage = layout.findViewById(Ids.imgClose);

        // For another message type the views keep their inflated content and only the root
        // listener below is set; a null type throws NullPointerException.
        if (message.getMessageType().equals(MessageType.STICKY_BUTTON)) {
            DisplayMetrics metrics = layout.getResources().getDisplayMetrics();

            if (!StringHelper.isEmpty(message.getBackgroundColor())) {
                // Color.parseColor takes values such as "#FFFFFF" or "#80000000" and throws
                // IllegalArgumentException for a string it cannot parse.
                containerLayout.setBackgroundColor(Color.parseColor(message.getBackgroundColor()));
            }

            bindImage(thumbnailImage, message.getImgUrl());
            bindImage(closeImage, message.getCloseUrl());

            bindText(titleText, message.getTitle());
            bindText(bodyText, message.getBody());

            MessageButton messageButton = message.getPositiveButton();
            // With no positive button data, the action button keeps its inflated text, colour and
            // visibility and gets no listener.
            if (messageButton != null) {
                if (!StringHelper.isEmpty(messageButton.getText())) {
                    actionButton.setText(messageButton.getText());

                    // The listener is bound only when the button has text, so a button with empty
                    // text is neither shown nor hidden here; a missing POSITIVE entry hides it.
                    bindClickListener(actionButton, (View.OnClickListener)listenerMap.get(ButtonType.POSITIVE));
                }
                if (!StringHelper.isEmpty(messageButton.getTextColor())) {
                    actionButton.setTextColor(Color.parseColor(messageButton.getTextColor()));
                }

                if (!StringHelper.isEmpty(messageButton.getBackgroundColor())) {
                    cardButton.setCardBackgroundColor(Color.parseColor(messageButton.getBackgroundColor()));
                }

                // A style of 1 bolds the button, 2 italicises it and 3 does both, following the
                // Typeface constants; null or 0 leaves its typeface.
                if (messageButton.getTextStyle() != null && messageButton.getTextStyle() > 0) {
                    actionButton.setTypeface(actionButton.getTypeface(), messageButton.getTextStyle());
                }
            }

            // The close image is wired whatever the button data holds; a missing NEGATIVE entry
            // hides it.
            bindClickListener(closeImage, (View.OnClickListener)listenerMap.get(ButtonType.NEGATIVE));

            CardView container = cardContainer;
            CardView btnContainer = cardButton;
            ZalvitraImageView thumbImage = thumbnailImage;
            // Rounding reads three dimensions in pixels: round_10 for the card, round_4 for the
            // button card and round_5 for the thumbnail's corners. Any value other than 1 leaves
            // all three as inflated.
            if (message.getIsRound() == 1) {
                float radius = container.getResources().getDimension(Dimens.round_10);
                container.setRadius(radius);
                float btnRadius = btnContainer.getResources().getDimension(Dimens.round_4);
                btnContainer.setRadius(btnRadius);
                float imgRadius = btnContainer.getResources().getDimension(Dimens.round_5);
                thumbImage.setCornersRadiusPx(imgRadius);
            }
        }

        // Route user events on the root view to the click listener
        this.clickListener = clickListener;
        this.rootLayout.onRootViewUserListener = new RootViewUserListener(rootLayout, this.clickListener);

        return layoutListener;
    }

    public class StickyButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public StickyButtonLayoutListener() { }

        @Override
        public void onGlobalLayout() {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
