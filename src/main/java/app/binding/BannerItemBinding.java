/*
 * Wraps an inflated banner item layout whose root is a LinearLayout, and exposes that same root
 * twice, as rootView and as bannerLayout. inflate builds the view detached, adds it to the parent
 * only when asked, and then hands it to bind, which checks the root for null and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sk.benepia.R;

public final class BannerItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  public BannerItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bannerLayout) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mp_item_banner, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout layout = (LinearLayout) rootView;

    // Both fields get the same object; a root that is not a LinearLayout fails with a
    // ClassCastException at the cast above.
    return new BannerItemBinding((LinearLayout) rootView, layout);
  }
}
