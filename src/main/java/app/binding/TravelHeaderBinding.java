/*
 * Binds an existing travel header view tree with a ConstraintLayout root: three nested layouts, a
 * platform RecyclerView and three text views. It can only bind a view that has already been
 * inflated. bind checks seven child ids in turn; on the first miss it throws a
 * NullPointerException naming that id, and otherwise it passes all seven views and the cast root
 * to the constructor, which stores them in final fields. getRoot then returns the same root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sk.benepia.R;

import androidx.viewbinding.ViewBindings;

/** 여행 헤더 영역(제목, 이동 버튼, 여행 목록) 바인딩입니다. */
public final class TravelHeaderBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layoutHeaderArrow;

    @NonNull
    public final ConstraintLayout layoutTravelHeader;

    @NonNull
    public final ConstraintLayout layoutTravelHeaderTitle;

    /**
     * Declared as the platform RecyclerView, so the cast in bind accepts RecyclerView or any
     * subclass of it.
     */
    @NonNull
    public final RecyclerView rvTravel;

    @NonNull
    public final TextView tvMoveToTrip;

    @NonNull
    public final TextView tvTravel;

    @NonNull
    public final TextView tvTravelHeaderTitle;

    public TravelHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layoutHeaderArrow,
            @NonNull ConstraintLayout layoutTravelHeader,
            @NonNull ConstraintLayout layoutTravelHeaderTitle, @NonNull RecyclerView rvTravel,
            @NonNull TextView tvMoveToTrip, @NonNull TextView tvTravel,
            @NonNull TextView tvTravelHeaderTitle) {
        this.rootView = rootView;
        this.layoutHeaderArrow = layoutHeaderArrow;
        this.layoutTravelHeader = layoutTravelHeader;
        this.layoutTravelHeaderTitle = layoutTravelHeaderTitle;
        this.rvTravel = rvTravel;
        this.tvMoveToTrip = tvMoveToTrip;
        this.tvTravel = tvTravel;
        this.tvTravelHeaderTitle = tvTravelHeaderTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The caller must pass the root of the header layout; a root that is not a ConstraintLayout
     * makes the final cast throw ClassCastException after every lookup has succeeded.
     */
    @NonNull
    public static TravelHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup so that a break leaves it pointing at the view that
            // was not found.
            id = R.id.layoutHeaderArrow;
            ConstraintLayout layoutHeaderArrow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutHeaderArrow == null) {
                break missingId;
            }

            // layoutTravelHeader is a child found by id and is a different view from rootView,
            // because findChildViewById skips the view it starts from.
            id = R.id.layoutTravelHeader;
            ConstraintLayout layoutTravelHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutTravelHeader == null) {
                break missingId;
            }

            id = R.id.layoutTravelHeaderTitle;
            ConstraintLayout layoutTravelHeaderTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutTravelHeaderTitle == null) {
                break missingId;
            }

            // A view with this id that is not a RecyclerView throws ClassCastException here
            // instead of giving null.
            id = R.id.rvTravel;
            RecyclerView rvTravel = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvTravel == null) {
                break missingId;
            }

            id = R.id.tvMoveToTrip;
            TextView tvMoveToTrip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMoveToTrip == null) {
                break missingId;
            }

            id = R.id.tvTravel;
            TextView tvTravel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTravel == null) {
                break missingId;
            }

            id = R.id.tvTravelHeaderTitle;
            TextView tvTravelHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTravelHeaderTitle == null) {
                break missingId;
            }

            // Reached only when all seven lookups have found a view; the arguments must follow the
            // constructor's parameter order, because five of them share a type with another
            // argument.
            return new TravelHeaderBinding((ConstraintLayout) rootView, layoutHeaderArrow,
                    layoutTravelHeader, layoutTravelHeaderTitle, rvTravel, tvMoveToTrip, tvTravel,
                    tvTravelHeaderTitle);
        }
        // getResourceName turns the id left by the failed check into a name such as one ending in
        // id/tvMoveToTrip; an id with no resource entry throws Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
