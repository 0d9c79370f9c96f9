/*
 * Binds the my_galmenex_menu layout. inflate builds the tree, optionally attaches it to a parent
 * and passes the root to bind, which resolves 40 child views by resource id and hands them, with
 * the root, to the constructor. The lookups form a single chain in ascending order of id name,
 * each guarded by a null check, and a shared id variable lets the one failure exit report which
 * element was absent. The fields are plain final references, so the binding does no work after
 * construction and callers read views from it directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

import com.sk.benepia.R;
import com.sk.benepia.ui.recyclerview.BenepiaRecyclerView;

/**
 * Holds the 40 required child views of my_galmenex_menu plus its root. bind either fills every
 * field or throws, so no field is ever null.
 */
public final class MyGalmeNexMenuBinding {
    /**
     * The inflated root. bind casts it to ConstraintLayout only after every child is found, and
     * getRoot returns this same reference.
     */
    public final ConstraintLayout rootView;

    public final ImageView couponArrow;

    /**
     * From id scrollMyMenu; it must be a NestedScrollView or a subclass.
     */
    public final NestedScrollView scrollView;

    /**
     * From layoutCustomerCenter as a LinearLayout. customerCenterRecycler is looked up under its
     * own id from rootView, so the binding never checks that the recycler sits inside this layout.
     */
    public final LinearLayout customerCenterLayout;

    /**
     * From recyclerCustomerCenter and cast to BenepiaRecyclerView; any other class under that id
     * throws ClassCastException while binding.
     */
    public final BenepiaRecyclerView customerCenterRecycler;

    /**
     * From tvMyGalmeNexMenuCoupon. galmeNexCouponTitle comes from tvMyGalmeNexMenuCaupon, an id
     * one letter apart, so mixing up the two ids swaps which TextView each field holds.
     */
    public final TextView galmeNexCouponCount;

    /**
     * From tvMyGalmeNexMenuCouponCaption. Each caption id is its base id plus Caption, and bind
     * looks it up right after that base id.
     */
    public final TextView galmeNexCouponCountCaption;

    public final LinearLayout galmeNexCouponMenu;

    /**
     * From layoutMyGalmeNexCouponParent as a RelativeLayout; the LinearLayout in
     * galmeNexCouponMenu comes from layoutMyGalmeNexCouponMenu instead.
     */
    public final RelativeLayout galmeNexCouponParent;

    public final TextView galmeNexCouponTitle;

    public final TextView galmeNexCouponTitleCaption;

    public final TextView galmeNexDesc;

    /**
     * From tvMyGalmeNexMenuHomeMenuCaption. Unlike the coupon, membership, point, stamp and price
     * captions, it has no title TextView paired with it in this binding, and neither does
     * galmeNexWidgetCaption.
     */
    public final TextView galmeNexHomeMenuCaption;

    /**
     * From layoutMyGalmeNexMemberShipMenu, written with a capital S. Resource names are
     * case-sensitive, so the id must be spelled exactly that way.
     */
    public final LinearLayout galmeNexMembershipMenu;

    public final TextView galmeNexMembershipTitle;

    public final TextView galmeNexMembershipCaption;

    /**
     * From tvMyGalmeNexMenuName; galmeNexDesc comes from tvMyGalmeNexMenuDesc, and neither of them
     * has a caption lookup.
     */
    public final TextView galmeNexName;

    /**
     * From tvMyGalmeNexMenuOrdPrice, and paired with galmeNexOrdPriceCaption from
     * tvMyGalmeNexMenuOrdPriceCaption.
     */
    public final TextView galmeNexOrdPrice;

    public final TextView galmeNexOrdPriceCaption;

    /**
     * A RelativeLayout, whereas galmeNexPoint and galmeNexPointCaption are TextViews looked up 27
     * and 28 steps later in the chain.
     */
    public final RelativeLayout galmeNexPointLayout;

    public final TextView galmeNexPoint;

    public final TextView galmeNexPointCaption;

    public final LinearLayout galmeNexStampMenu;

    public final RelativeLayout galmeNexStampParent;

    public final TextView galmeNexStamp;

    public final TextView galmeNexStampCaption;

    public final LinearLayout galmeNexTopMenu;

    public final TextView galmeNexWidgetCaption;

    /**
     * From layoutMyGalmeNexWidgetMenu as a LinearLayout. This is a separate view from
     * widgetSettingLayout, which comes from layoutWidgetSetting as a RelativeLayout.
     */
    public final LinearLayout galmeNexWidgetMenu;

    /**
     * From tveCouponArrow, the last id looked up, so it is checked only after the other 39 views
     * are found.
     */
    public final ImageView eCouponArrow;

    /**
     * From iveCouponIcon; it must be an ImageView or a subclass.
     */
    public final ImageView eCouponIcon;

    /**
     * From layoutGoBack as a LinearLayout, the same id and cast that QuavaLorBinding uses for its
     * own goBackLayout.
     */
    public final LinearLayout goBackLayout;

    /**
     * From ivList. searchImage comes from imgSearch, which has a different prefix, and both are
     * ImageViews.
     */
    public final ImageView listImage;

    public final ImageView membershipArrow;

    public final RelativeLayout myECouponLayout;

    public final RelativeLayout shopPaymentLayout;

    /**
     * From tvShopPaymentArrow. bind checks it apart from shopPaymentLayout, so both ids must exist
     * in the layout whatever their visibility.
     */
    public final ImageView shopPaymentArrow;

    public final ImageView searchImage;

    public final ImageView stampArrow;

    public final RelativeLayout widgetSettingLayout;

    /**
     * From btnToggle, the first id looked up, so a layout missing it reports btnToggle no matter
     * what else is absent.
     */
    public final Button toggleButton;

    /**
     * Parameters follow bind's lookup order, which is ascending by id name, not the field order.
     * Sixteen are TextViews, eight ImageViews, seven LinearLayouts and six RelativeLayouts, so
     * swapping two arguments of the same type still compiles but binds each field to the other's
     * view. A new view needs the same position in this list and in bind's constructor call.
     */
    public MyGalmeNexMenuBinding(ConstraintLayout rootView, Button toggleButton,
            ImageView searchImage, ImageView listImage, ImageView eCouponIcon,
            LinearLayout customerCenterLayout, RelativeLayout galmeNexPointLayout,
            LinearLayout goBackLayout, LinearLayout galmeNexCouponMenu,
            RelativeLayout galmeNexCouponParent, LinearLayout galmeNexMembershipMenu,
            LinearLayout galmeNexStampMenu, RelativeLayout galmeNexStampParent,
            LinearLayout galmeNexTopMenu, LinearLayout galmeNexWidgetMenu,
            RelativeLayout myECouponLayout, RelativeLayout shopPaymentLayout,
            RelativeLayout widgetSettingLayout, BenepiaRecyclerView customerCenterRecycler,
            NestedScrollView scrollView, ImageView couponArrow, ImageView membershipArrow,
            TextView galmeNexCouponTitle, TextView galmeNexCouponTitleCaption,
            TextView galmeNexCouponCount, TextView galmeNexCouponCountCaption,
            TextView galmeNexDesc, TextView galmeNexHomeMenuCaption,
            TextView galmeNexMembershipTitle, TextView galmeNexMembershipCaption,
            TextView galmeNexName, TextView galmeNexOrdPrice,
            TextView galmeNexOrdPriceCaption, TextView galmeNexPoint,
            TextView galmeNexPointCaption, TextView galmeNexStamp,
            TextView galmeNexStampCaption, TextView galmeNexWidgetCaption,
            ImageView shopPaymentArrow, ImageView stampArrow, ImageView eCouponArrow) {
        // Stores each argument as given, with no null checks here, so the non-null guarantee holds
        // for instances built through bind.
        this.rootView = rootView;
        this.couponArrow = couponArrow;
        this.scrollView = scrollView;
        this.customerCenterLayout = customerCenterLayout;
        this.customerCenterRecycler = customerCenterRecycler;
        this.galmeNexCouponCount = galmeNexCouponCount;
        this.galmeNexCouponCountCaption = galmeNexCouponCountCaption;
        this.galmeNexCouponMenu = galmeNexCouponMenu;
        this.galmeNexCouponParent = galmeNexCouponParent;
        this.galmeNexCouponTitle = galmeNexCouponTitle;
        this.galmeNexCouponTitleCaption = galmeNexCouponTitleCaption;
        this.galmeNexDesc = galmeNexDesc;
        this.galmeNexHomeMenuCaption = galmeNexHomeMenuCaption;
        this.galmeNexMembershipMenu = galmeNexMembershipMenu;
        this.galmeNexMembershipTitle = galmeNexMembershipTitle;
        this.galmeNexMembershipCaption = galmeNexMembershipCaption;
        this.galmeNexName = galmeNexName;
        this.galmeNexOrdPrice = galmeNexOrdPrice;
        this.galmeNexOrdPriceCaption = galmeNexOrdPriceCaption;
        this.galmeNexPointLayout = galmeNexPointLayout;
        this.galmeNexPoint = galmeNexPoint;
        this.galmeNexPointCaption = galmeNexPointCaption;
        this.galmeNexStampMenu = galmeNexStampMenu;
        this.galmeNexStampParent = galmeNexStampParent;
        this.galmeNexStamp = galmeNexStamp;
        this.galmeNexStampCaption = galmeNexStampCaption;
        this.galmeNexTopMenu = galmeNexTopMenu;
        this.galmeNexWidgetCaption = galmeNexWidgetCaption;
        this.galmeNexWidgetMenu = galmeNexWidgetMenu;
        this.eCouponArrow = eCouponArrow;
        this.eCouponIcon = eCouponIcon;
        this.goBackLayout = goBackLayout;
        this.listImage = listImage;
        this.membershipArrow = membershipArrow;
        this.myECouponLayout = myECouponLayout;
        this.shopPaymentLayout = shopPaymentLayout;
        this.shopPaymentArrow = shopPaymentArrow;
        this.searchImage = searchImage;
        this.stampArrow = stampArrow;
        this.widgetSettingLayout = widgetSettingLayout;
        this.toggleButton = toggleButton;
    }

    /**
     * Returns rootView, which bind's cast has already typed as ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root's parent-dependent layout attributes are ignored and nothing is
     * attached.
     */
    public static MyGalmeNexMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MyGalmeNexMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so parent only supplies LayoutParams, and addView does the
        // attaching. bind runs after it, so a missing child throws once the root is already inside
        // parent.
        View root = inflater.inflate(R.layout.my_galmenex_menu, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the new root itself, so its searches cover only the inflated tree, never
        // parent's other children.
        return bind(root);
    }

    // Looks up every required child view; the first one missing is reported by its resource name.
    public static MyGalmeNexMenuBinding bind(View rootView) {
        // Holds the id of the current lookup. Each step overwrites it before searching, so when a
        // search returns null and control falls out of the nested ifs, it still names that view.
        int id;
        // Ids are tried in ascending ASCII order of their names, and the first null stops the
        // chain, so only the earliest missing id is reported. For example, if both layoutGoBack
        // (7th) and tvStampArrow (39th) are absent, the message names layoutGoBack.
        id = R.id.btnToggle;
        // findChildViewById returns a plain View. If an element with this id exists but is not a
        // Button, the cast throws ClassCastException rather than the missing-view exception, and
        // every later cast works the same way.
        Button toggleButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (toggleButton != null) {
            id = R.id.imgSearch;
            ImageView searchImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (searchImage != null) {
                id = R.id.ivList;
                ImageView listImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (listImage != null) {
                    id = R.id.iveCouponIcon;
                    ImageView eCouponIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (eCouponIcon != null) {
                        id = R.id.layoutCustomerCenter;
                        LinearLayout customerCenterLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (customerCenterLayout != null) {
                            // This id feeds galmeNexPointLayout, not galmeNexPoint; the latter
                            // comes from tvMyGalmeNexMenuPoint further down.
                            id = R.id.layoutGalmeNexMenuPointLnk;
                            RelativeLayout galmeNexPointLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (galmeNexPointLayout != null) {
                                id = R.id.layoutGoBack;
                                LinearLayout goBackLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (goBackLayout != null) {
                                    // Coupon and stamp each have a Menu id cast to LinearLayout
                                    // and a Parent id cast to RelativeLayout; the membership, top
                                    // and widget menus have only the Menu id.
                                    id = R.id.layoutMyGalmeNexCouponMenu;
                                    LinearLayout galmeNexCouponMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (galmeNexCouponMenu != null) {
                                        id = R.id.layoutMyGalmeNexCouponParent;
                                        RelativeLayout galmeNexCouponParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (galmeNexCouponParent != null) {
                                            id = R.id.layoutMyGalmeNexMemberShipMenu;
                                            LinearLayout galmeNexMembershipMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (galmeNexMembershipMenu != null) {
                                                id = R.id.layoutMyGalmeNexStampMenu;
                                                LinearLayout galmeNexStampMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (galmeNexStampMenu != null) {
                                                    id = R.id.layoutMyGalmeNexStampParent;
                                                    RelativeLayout galmeNexStampParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (galmeNexStampParent != null) {
                                                        id = R.id.layoutMyGalmeNexTopMenu;
                                                        LinearLayout galmeNexTopMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (galmeNexTopMenu != null) {
                                                            id = R.id.layoutMyGalmeNexWidgetMenu;
                                                            LinearLayout galmeNexWidgetMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (galmeNexWidgetMenu != null) {
                                                                // Lowercase e sorts after all uppercase letters in
                                                                // ASCII, which is why layoutMyeCoupon comes after
                                                                // every layoutMyGalmeNex id.
                                                                id = R.id.layoutMyeCoupon;
                                                                RelativeLayout myECouponLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (myECouponLayout != null) {
                                                                    // layoutShopPayment (16th) and tvShopPaymentArrow
                                                                    // (38th) are separate lookups 22 steps apart, so
                                                                    // removing either id from the layout breaks binding
                                                                    // on its own.
                                                                    id = R.id.layoutShopPayment;
                                                                    RelativeLayout shopPaymentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (shopPaymentLayout != null) {
                                                                        // layoutWidgetSetting is the last layout id; the
                                                                        // recycler, scroll and tv ids follow because r, s
                                                                        // and t sort after l.
                                                                        id = R.id.layoutWidgetSetting;
                                                                        RelativeLayout widgetSettingLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (widgetSettingLayout != null) {
                                                                            id = R.id.recyclerCustomerCenter;
                                                                            BenepiaRecyclerView customerCenterRecycler = (BenepiaRecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (customerCenterRecycler != null) {
                                                                                // scrollMyMenu must be a NestedScrollView. Every
                                                                                // other child is still searched from rootView,
                                                                                // whether or not it sits inside this scroll view.
                                                                                id = R.id.scrollMyMenu;
                                                                                NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (scrollView != null) {
                                                                                    // All five tv-prefixed Arrow ids (coupon,
                                                                                    // membership, shop payment, stamp, e-coupon) are
                                                                                    // cast to ImageView, so each must be an image
                                                                                    // element in the layout.
                                                                                    id = R.id.tvCouponArrow;
                                                                                    ImageView couponArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (couponArrow != null) {
                                                                                        // tvMembershipArrow sorts before the tvMyGalmeNex
                                                                                        // ids because e precedes y.
                                                                                        id = R.id.tvMembershipArrow;
                                                                                        ImageView membershipArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (membershipArrow != null) {
                                                                                            // Caupon, the title, comes before Coupon, the count,
                                                                                            // because a sorts before o; each Caption id comes
                                                                                            // right after its base id.
                                                                                            id = R.id.tvMyGalmeNexMenuCaupon;
                                                                                            TextView galmeNexCouponTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (galmeNexCouponTitle != null) {
                                                                                                id = R.id.tvMyGalmeNexMenuCauponCaption;
                                                                                                TextView galmeNexCouponTitleCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (galmeNexCouponTitleCaption != null) {
                                                                                                    id = R.id.tvMyGalmeNexMenuCoupon;
                                                                                                    TextView galmeNexCouponCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (galmeNexCouponCount != null) {
                                                                                                        id = R.id.tvMyGalmeNexMenuCouponCaption;
                                                                                                        TextView galmeNexCouponCountCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (galmeNexCouponCountCaption != null) {
                                                                                                            id = R.id.tvMyGalmeNexMenuDesc;
                                                                                                            TextView galmeNexDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (galmeNexDesc != null) {
                                                                                                                id = R.id.tvMyGalmeNexMenuHomeMenuCaption;
                                                                                                                TextView galmeNexHomeMenuCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (galmeNexHomeMenuCaption != null) {
                                                                                                                    id = R.id.tvMyGalmeNexMenuMembership;
                                                                                                                    TextView galmeNexMembershipTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (galmeNexMembershipTitle != null) {
                                                                                                                        id = R.id.tvMyGalmeNexMenuMembershipCaption;
                                                                                                                        TextView galmeNexMembershipCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (galmeNexMembershipCaption != null) {
                                                                                                                            id = R.id.tvMyGalmeNexMenuName;
                                                                                                                            TextView galmeNexName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (galmeNexName != null) {
                                                                                                                                id = R.id.tvMyGalmeNexMenuOrdPrice;
                                                                                                                                TextView galmeNexOrdPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (galmeNexOrdPrice != null) {
                                                                                                                                    id = R.id.tvMyGalmeNexMenuOrdPriceCaption;
                                                                                                                                    TextView galmeNexOrdPriceCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (galmeNexOrdPriceCaption != null) {
                                                                                                                                        id = R.id.tvMyGalmeNexMenuPoint;
                                                                                                                                        TextView galmeNexPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (galmeNexPoint != null) {
                                                                                                                                            id = R.id.tvMyGalmeNexMenuPointCaption;
                                                                                                                                            TextView galmeNexPointCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (galmeNexPointCaption != null) {
                                                                                                                                                // galmeNexStamp, its caption and
                                                                                                                                                // galmeNexWidgetCaption are the last TextViews; the
                                                                                                                                                // three lookups after them are ImageView arrows.
                                                                                                                                                id = R.id.tvMyGalmeNexMenuStamp;
                                                                                                                                                TextView galmeNexStamp = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (galmeNexStamp != null) {
                                                                                                                                                    id = R.id.tvMyGalmeNexMenuStampCaption;
                                                                                                                                                    TextView galmeNexStampCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (galmeNexStampCaption != null) {
                                                                                                                                                        id = R.id.tvMyGalmeNexMenuWidgetCaption;
                                                                                                                                                        TextView galmeNexWidgetCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (galmeNexWidgetCaption != null) {
                                                                                                                                                            // tvShopPaymentArrow and tvStampArrow sort after all
                                                                                                                                                            // tvMyGalmeNex ids because S follows M.
                                                                                                                                                            id = R.id.tvShopPaymentArrow;
                                                                                                                                                            ImageView shopPaymentArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (shopPaymentArrow != null) {
                                                                                                                                                                id = R.id.tvStampArrow;
                                                                                                                                                                ImageView stampArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (stampArrow != null) {
                                                                                                                                                                    // This is the last lookup, so reaching the
                                                                                                                                                                    // constructor call below means all 40 searches
                                                                                                                                                                    // returned non-null.
                                                                                                                                                                    id = R.id.tveCouponArrow;
                                                                                                                                                                    ImageView eCouponArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (eCouponArrow != null) {
                                                                                                                                                                        // rootView is cast only now. A root that is not a
                                                                                                                                                                        // ConstraintLayout throws ClassCastException here,
                                                                                                                                                                        // while a root missing a child never reaches this
                                                                                                                                                                        // cast. Arguments go in the constructor's parameter
                                                                                                                                                                        // order, one per lookup above.
                                                                                                                                                                        return new MyGalmeNexMenuBinding((ConstraintLayout) rootView, toggleButton, searchImage, listImage, eCouponIcon, customerCenterLayout, galmeNexPointLayout, goBackLayout, galmeNexCouponMenu, galmeNexCouponParent, galmeNexMembershipMenu, galmeNexStampMenu, galmeNexStampParent, galmeNexTopMenu, galmeNexWidgetMenu, myECouponLayout, shopPaymentLayout, widgetSettingLayout, customerCenterRecycler, scrollView, couponArrow, membershipArrow, galmeNexCouponTitle, galmeNexCouponTitleCaption, galmeNexCouponCount, galmeNexCouponCountCaption, galmeNexDesc, galmeNexHomeMenuCaption, galmeNexMembershipTitle, galmeNexMembershipCaption, galmeNexName, galmeNexOrdPrice, galmeNexOrdPriceCaption, galmeNexPoint, galmeNexPointCaption, galmeNexStamp, galmeNexStampCaption, galmeNexWidgetCaption, shopPaymentArrow, stampArrow, eCouponArrow);
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some search returned null. getResourceName turns id into
        // package:type/entry text, so when btnToggle is absent the message ends in id/btnToggle.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked and neither inflate overload catches it, so it reaches
        // whoever inflated or bound the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
