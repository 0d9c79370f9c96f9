/*
 * Abstract data-binding holder for a payment footer layout, with nine final view fields filled
 * through the constructor. The constructor also passes the binding component, root view and local
 * field count on to ViewDataBinding. A subclass supplies the concrete views. The static inflate
 * methods inflate the footer layout with no parent and unattached, and return inflateInternal's
 * result cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sk.benepia.ui.recyclerview.BenepiaRecyclerView;

public abstract class MainPaymentOnFooterBinding extends ViewDataBinding {

    @NonNull
    public final View dividerLine;
    @NonNull
    public final BenepiaRecyclerView expandRecyclerMainPayment;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView paymentTitleIcon;
    @NonNull
    public final ImageView paymentDropDownMenu;
    @NonNull
    public final ConstraintLayout paymentDropDownMenuLayout;
    @NonNull
    public final ImageView paymentLogo;
    @NonNull
    public final ConstraintLayout paymentTitleContainer;
    @NonNull
    public final ConstraintLayout paymentTitleExpandContainer;

    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observable local fields it
     * tracks. The view arguments are stored as given, so a subclass must pass non-null views.
     */
    public MainPaymentOnFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      View dividerLine, BenepiaRecyclerView expandRecyclerMainPayment, ConstraintLayout rootLayout, ImageView paymentTitleIcon, ImageView paymentDropDownMenu, ConstraintLayout paymentDropDownMenuLayout, ImageView paymentLogo, ConstraintLayout paymentTitleContainer, ConstraintLayout paymentTitleExpandContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerLine = dividerLine;
        this.expandRecyclerMainPayment = expandRecyclerMainPayment;
        this.rootLayout = rootLayout;
        this.paymentTitleIcon = paymentTitleIcon;
        this.paymentDropDownMenu = paymentDropDownMenu;
        this.paymentDropDownMenuLayout = paymentDropDownMenuLayout;
        this.paymentLogo = paymentLogo;
        this.paymentTitleContainer = paymentTitleContainer;
        this.paymentTitleExpandContainer = paymentTitleExpandContainer;
    }

    @NonNull
    public static MainPaymentOnFooterBinding inflate(@NonNull LayoutInflater inflater
    ) {
        // the default component is looked up, but inflation goes on without one
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return MainPaymentOnFooterBinding.inflate(inflater, null);
    }


    @NonNull
    public static MainPaymentOnFooterBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component
    ) {
        // inflateInternal inflates the footer layout with no parent and without attaching. The
        // cast needs the binding created for that layout to extend this class, or a
        // ClassCastException follows.
        return (MainPaymentOnFooterBinding) inflateInternal(inflater, com.sk.benepia.R.layout.main_payment_on_footer_v2, null, false, component);
    }

}
