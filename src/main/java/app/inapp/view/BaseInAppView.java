/*
 * Shared base for in-app message views. A subclass inflates its layout in createView, keeps the
 * views in fields, and uses the bind helpers here to copy the message's images, text, colours and
 * click listeners onto them. getRootView then exposes the inflated root. The message and inflater
 * are fixed at construction and read by subclasses during createView.
 */
package app.inapp.view;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import support.StringHelper;

import io.zalvitra.message.inappmessage.model.InAppMessage;
import io.zalvitra.message.inappmessage.model.MessageText;

import java.util.Map;

abstract public class BaseInAppView {
    public final InAppMessage message;
    public final LayoutInflater inflater;

    public BaseInAppView(InAppMessage message, LayoutInflater inflater) {
        this.message = message;
        this.inflater = inflater;
    }

    public abstract ViewGroup getRootView();

    public abstract ViewTreeObserver.OnGlobalLayoutListener createView(Map listenerMap, View.OnClickListener clickListener);


    /**
     * A null listener hides the view with GONE, so it takes no layout space; otherwise the view is
     * made visible and the listener attached, which means a missing map entry removes that button.
     */
    public void bindClickListener(View view, View.OnClickListener listener) {
        if (listener == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(listener);
        }
    }

    public void bindImage(ImageView imageView, String url) {
        if (!StringHelper.isEmpty(url)) {
            Glide.with(imageView.getContext()).load(url).into(imageView);
        }
    }

    public void bindText(TextView textView, MessageText messageText) {
        if (!StringHelper.isEmpty(messageText.getText())) {
            textView.setText(messageText.getText());
        }
        if (!StringHelper.isEmpty(messageText.getTextColor())) {
            textView.setTextColor(Color.parseColor(messageText.getTextColor()));
        }

        if (messageText.getTextStyle() != null && messageText.getTextStyle() > 0) {
            textView.setTypeface(textView.getTypeface(), messageText.getTextStyle());
        }

        if (messageText.getGravity() != null && messageText.getGravity() > 0) {
            // The horizontal gravity is ORed with CENTER_VERTICAL, so Gravity.LEFT (3) becomes 3 |
            // 16 = 19; a null or 0 gravity leaves the layout's own gravity.
            textView.setGravity(messageText.getGravity() | Gravity.CENTER_VERTICAL);
        }
    }

}
