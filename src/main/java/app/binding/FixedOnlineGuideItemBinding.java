/*
 * Inflates or binds a guide card whose root is a LinearLayout, holding one image, the root itself,
 * a title layout and one content text view. inflate always inflates without attaching and then
 * adds the view to the parent only when asked, so bind always receives the card's own root. bind
 * looks up three children and throws with the resource name of the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sk.benepia.R;

import androidx.viewbinding.ViewBindings;

/** 고정 온라인 이용 안내 카드 바인딩입니다. */
public final class FixedOnlineGuideItemBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivFixedOnlineUserGuide;

    /**
     * Refers to the same object as rootView, because bind passes the root in both positions.
     */
    @NonNull
    public final LinearLayout layoutFixedOnlineUserGuide;

    @NonNull
    public final LinearLayout layoutFixedOnlineUserGuideTitle;

    @NonNull
    public final TextView tvFixedOnlineUserGuideContent;

    public FixedOnlineGuideItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivFixedOnlineUserGuide,
            @NonNull LinearLayout layoutFixedOnlineUserGuide,
            @NonNull LinearLayout layoutFixedOnlineUserGuideTitle,
            @NonNull TextView tvFixedOnlineUserGuideContent) {
        this.rootView = rootView;
        this.ivFixedOnlineUserGuide = ivFixedOnlineUserGuide;
        this.layoutFixedOnlineUserGuide = layoutFixedOnlineUserGuide;
        this.layoutFixedOnlineUserGuideTitle = layoutFixedOnlineUserGuideTitle;
        this.tvFixedOnlineUserGuideContent = tvFixedOnlineUserGuideContent;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FixedOnlineGuideItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater means it returns the inflated card itself; with true it
        // would return the parent, and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.brand_detail_item_fixed_online_guide, parent, false);
        if (attachToParent) {
            // The card is added only after inflation, so a false attachToParent leaves the caller
            // to add or place the returned root.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FixedOnlineGuideItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivFixedOnlineUserGuide;
            ImageView ivFixedOnlineUserGuide = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFixedOnlineUserGuide == null) {
                break missingId;
            }

            // Uses the root itself instead of a lookup, because findChildViewById never matches
            // the view it starts from; a root that is not a LinearLayout throws ClassCastException
            // here.
            LinearLayout layoutFixedOnlineUserGuide = (LinearLayout) rootView;

            id = R.id.layoutFixedOnlineUserGuideTitle;
            LinearLayout layoutFixedOnlineUserGuideTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutFixedOnlineUserGuideTitle == null) {
                break missingId;
            }

            id = R.id.tvFixedOnlineUserGuideContent;
            TextView tvFixedOnlineUserGuideContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFixedOnlineUserGuideContent == null) {
                break missingId;
            }

            return new FixedOnlineGuideItemBinding((LinearLayout) rootView, ivFixedOnlineUserGuide,
                    layoutFixedOnlineUserGuide, layoutFixedOnlineUserGuideTitle,
                    tvFixedOnlineUserGuideContent);
        }
        // id still holds the lookup that failed, so the message names the first missing view, for
        // example id/tvFixedOnlineUserGuideContent if only that one is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
