package callback;

import android.view.View;

/**
 * Click listener of a data-binding layout: passes the clicked view on with the id of its
 * source in the layout, so one binding can tell its clickable views apart.
 */
public final class BindingClickListener implements View.OnClickListener {

    public interface BindingClickCallback {
        void onClick(int sourceId, View view);
    }

    private final BindingClickCallback callback;
    private final int sourceId;

    public BindingClickListener(BindingClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }
}
