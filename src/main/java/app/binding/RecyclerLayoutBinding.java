/*
 * Abstract data-binding base that holds twelve views: a divider, two recycler views of the
 * project's own list type, three ImageViews, four ConstraintLayouts and two TextViews. It finds
 * nothing itself. A subclass passes in the resolved views and the local field count, which goes
 * straight to ViewDataBinding with the binding component and root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sk.benepia.ui.recyclerview.BenepiaRecyclerView;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so any view class may back the divider.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final BenepiaRecyclerView recyclerView;
    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final ConstraintLayout layoutLeft;
    @NonNull
    public final ImageView imageCenter;
    @NonNull
    public final ConstraintLayout layoutCenter;
    @NonNull
    public final ImageView imageRight;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final ConstraintLayout layoutRight;
    @NonNull
    public final ConstraintLayout layoutTop;
    @NonNull
    public final TextView textCaption;
    @NonNull
    public final BenepiaRecyclerView recyclerSecond;

    public RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View divider
            , BenepiaRecyclerView recyclerView
            , ImageView imageLeft
            , ConstraintLayout layoutLeft
            , ImageView imageCenter
            , ConstraintLayout layoutCenter
            , ImageView imageRight
            , TextView textTitle
            , ConstraintLayout layoutRight
            , ConstraintLayout layoutTop
            , TextView textCaption
            , BenepiaRecyclerView recyclerSecond) {
        // The superclass must be constructed first, as Java requires, before any field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.imageLeft = imageLeft;
        this.layoutLeft = layoutLeft;
        this.imageCenter = imageCenter;
        this.layoutCenter = layoutCenter;
        this.imageRight = imageRight;
        this.textTitle = textTitle;
        this.layoutRight = layoutRight;
        this.layoutTop = layoutTop;
        this.textCaption = textCaption;
        this.recyclerSecond = recyclerSecond;
    }
}
