/*
 * Wraps one ImageView as a binding: bind() casts the given view and stores that same object as
 * both rootView and ivCircleFirst.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class CirclePinBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView ivCircleFirst;

  public CirclePinBinding(@NonNull ImageView rootView, @NonNull ImageView ivCircleFirst) {
    this.rootView = rootView;
    this.ivCircleFirst = ivCircleFirst;
  }

  @NonNull
  public static CirclePinBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not an ImageView throws ClassCastException here.
    ImageView ivCircleFirst = (ImageView) rootView;

    return new CirclePinBinding((ImageView) rootView, ivCircleFirst);
  }
}
