/*
 * Builds the plain sticky banner of body text plus a close image. createView inflates the
 * sticky-default layout and caches its views. For a STICKY_DEFAULT message it applies the
 * background colour, close image and body text, makes the body text the positive click target and
 * the close image the negative one, and can round the card. It then passes the root and the
 * general click listener to a RootViewUserListener and returns a layout listener that removes
 * itself after one layout pass.
 */
package app.inapp.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import support.StringHelper;

import res.Ids;
import res.Layouts;

import io.zalvitra.message.inappmessage.ButtonType;
import io.zalvitra.message.inappmessage.MessageType;
import io.zalvitra.message.inappmessage.layout.ZalvitraLinearLayout;
import io.zalvitra.message.inappmessage.model.InAppMessage;

import listener.RootViewUserListener;

import java.util.Map;

public class StickyDefaultView extends BaseInAppView {
    public ZalvitraLinearLayout rootLayout;
    public LinearLayout containerLayout;
    public CardView cardContainer;
    public TextView bodyText;
    public ImageView closeImage;
    public View.OnClickListener clickListener;

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new StickyDefaultView.StickyDefaultLayoutListener();
    /**
     * Set only while building a STICKY_DEFAULT message; it stays null for other types and before
     * createView.
     */
    public DisplayMetrics displayMetrics = null;

    public StickyDefaultView(InAppMessage message, LayoutInflater inflater) {
        super(message, inflater);
    }

    @Override
    public ViewGroup getRootView() {
        return rootLayout;
    }

    @Override
    public ViewTreeObserver.OnGlobalLayoutListener createView(Map listenerMap, View.OnClickListener clickListener) {
        @SuppressLint("InflateParams") View layout = inflater.inflate(Layouts.sticky_default, null);

        rootLayout = layout.findViewById(Ids.layoutRoot);
        containerLayout = layout.findViewById(Ids.layoutContainer);
        cardContainer = layout.findViewById(Ids.cardContainer);
        bodyText = layout.findViewById(Ids.txtStickyBody);
        closeImage = layout.findViewById(Ids.imgClose);

        if (message.getMessageType().equals(MessageType.STICKY_DEFAULT)) {
            displayMetrics = layout.getResources().getDisplayMetrics();

            if (!StringHelper.isEmpty(message.getBackgroundColor())) {
                containerLayout.setBackgroundColor(Color.parseColor(message.getBackgroundColor()));
            }

            bindImage(closeImage, message.getCloseUrl());

            bindText(bodyText, message.getBody());

            // Tapping the body fires the POSITIVE listener; with no such entry the body text is
            // set to GONE, content included.
            bindClickListener(bodyText, (View.OnClickListener)listenerMap.get(ButtonType.POSITIVE));
            bindClickListener(closeImage, (View.OnClickListener)listenerMap.get(ButtonType.NEGATIVE));

            CardView container = cardContainer;
            if (message.getIsRound() == 1) {
                // Converts 10 dp to pixels with the screen density, for example 10 × 2.0 = 20 px
                // on a density-2.0 screen; values other than 1 keep the inflated radius.
                float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics);
                container.setRadius(radius);
            }
        }

        // Route user events on the root view to the click listener
        this.clickListener = clickListener;
        this.rootLayout.onRootViewUserListener = new RootViewUserListener(rootLayout, this.clickListener);

        return layoutListener;
    }


    public class StickyDefaultLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public StickyDefaultLayoutListener() { }

        @Override
        public void onGlobalLayout() {
            // Needs rootLayout to be set, so it can only run after createView; it removes itself,
            // so it fires once per registration.
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
