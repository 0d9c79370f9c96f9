package app.network;

import android.view.View;

import com.sk.benepia.data.model.SnackBarData;

import image.ImageLoader;

/**
 * Holds what one snack bar needs: text, anchor view, image loader, data and listener. All fields
 * are final, and none is checked for null.
 */
public final class SnackBarRequest {
  public final String text;
  public final View view;
  public final ImageLoader imageLoader;
  public final SnackBarData data;
  public final SnackBarListener listener;

  public SnackBarRequest(String text, View view, ImageLoader imageLoader, SnackBarData data,
      SnackBarListener listener) {
    this.text = text;
    this.view = view;
    this.imageLoader = imageLoader;
    this.data = data;
    this.listener = listener;
  }

  public final SnackBarListener getListener() {
    return listener;
  }

  public final SnackBarData getData() {
    return data;
  }

  public final ImageLoader getImageLoader() {
    return imageLoader;
  }

  public final View getView() {
    return view;
  }

  public final String getText() {
    return text;
  }
}
