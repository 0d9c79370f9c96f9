/*
 * Turns an inflated view plus its layout resource id into the matching typed binding class, and
 * maps binding tags and BR ids back to names. Both directions rest on layoutIdLookup:
 * getDataBinder reads a local index from it and switches on that index, while getLayoutId pairs
 * the same index with InnerLayoutNames.NAMES. The static tables must be filled before any lookup,
 * which class initialization ensures. collectDependencies hands over one base-adapter mapper
 * alongside this one.
 */
package com.sk.benepia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BrandBottomBinding;
import app.binding.ContactSelectItemBinding;
import app.binding.CouponDiscountBinding;
import app.binding.ECouponUsageFullBinding;
import app.binding.GiftCardPaymentBinding;
import app.binding.GiftContactHeaderBindingImpl;
import app.binding.MainHeaderBinding2;
import app.binding.MainPaymentOnFooterV2Binding;
import app.binding.PaymentLogoBinding;
import app.binding.PaymentLogoBinding2;
import app.binding.PaymentMainBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the internal binding index used below
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(11);

    static {
        // Each local index here must equal the case number that builds its binding and the NAMES
        // slot holding the same layout name, or lookups in one direction go wrong.
        layoutIdLookup.put(R.layout.item_branddetail_discount, 1);
        layoutIdLookup.put(R.layout.item_branddetail_shop_payment_info, 2);
        layoutIdLookup.put(R.layout.item_footer_payment, 3);
        layoutIdLookup.put(R.layout.item_footer_payment_add, 4);
        layoutIdLookup.put(R.layout.item_footer_payment_edit, 5);
        layoutIdLookup.put(R.layout.item_gift_contact, 6);
        layoutIdLookup.put(R.layout.item_gift_contact_header, 7);
        layoutIdLookup.put(R.layout.item_usage_ecoupon_full, 8);
        layoutIdLookup.put(R.layout.main_header, 9);
        layoutIdLookup.put(R.layout.main_payment_on_footer, 10);
        layoutIdLookup.put(R.layout.main_payment_on_footer_v2, 11);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 because exactly one dependency mapper is added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown key, so the check below treats 0 as a layout
        // not handled here and falls through to return null.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root view's tag names the layout variant; a null tag throws before any binding
            // is built, even for a known layout id.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The tag must equal "layout/<name>_0" exactly. A known layout with any other
                    // tag throws IllegalArgumentException instead of returning null, so callers
                    // cannot tell a bad tag from an unknown layout by a null result.
                    if("layout/item_branddetail_discount_0".equals(tag)) {
                        return new CouponDiscountBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_branddetail_discount is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/item_branddetail_shop_payment_info_0".equals(tag)) {
                        return new GiftCardPaymentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_branddetail_shop_payment_info is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/item_footer_payment_0".equals(tag)) {
                        return new BrandBottomBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_footer_payment is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/item_footer_payment_add_0".equals(tag)) {
                        return new PaymentLogoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_footer_payment_add is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/item_footer_payment_edit_0".equals(tag)) {
                        return new PaymentLogoBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_footer_payment_edit is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/item_gift_contact_0".equals(tag)) {
                        return new ContactSelectItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_gift_contact is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/item_gift_contact_header_0".equals(tag)) {
                        return new GiftContactHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_gift_contact_header is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/item_usage_ecoupon_full_0".equals(tag)) {
                        return new ECouponUsageFullBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_usage_ecoupon_full is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/main_header_0".equals(tag)) {
                        return new MainHeaderBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_header is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/main_payment_on_footer_0".equals(tag)) {
                        return new MainPaymentOnFooterV2Binding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_payment_on_footer is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/main_payment_on_footer_v2_0".equals(tag)) {
                        return new PaymentMainBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_payment_on_footer_v2 is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids missing from layoutIdLookup.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Tags are "layout/<name>_0"; the layout name decides.
        if (tag == null || !tag.startsWith("layout/")) {
            // Null tags and tags without the "layout/" prefix both yield 0, meaning no layout.
            return 0;
        }
        // Cuts the prefix and the text from the last underscore onward. For
        // "layout/main_header_0", the prefix length is 7 and the last underscore comes before "0",
        // so name becomes "main_header".
        String name = tag.substring("layout/".length(), tag.lastIndexOf('_'));
        // Linear scan over the 11 entries, comparing each entry's name through its local index.
        // For "main_header", the value 9 gives NAMES[9] == "main_header", so R.layout.main_header
        // is returned.
        for (int i = 0; i < layoutIdLookup.size(); i++) {
            int layoutId = layoutIdLookup.keyAt(i);
            if (name.equals(InnerLayoutNames.NAMES[layoutIdLookup.valueAt(i)])) {
                return layoutId;
            }
        }
        // A well-formed tag whose name is not registered also gives 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id not put into sKeys.
        return InnerBrLookup.sKeys.get(localId);
    }

    // Names by the local index of layoutIdLookup.
    private static class InnerLayoutNames {
        /**
         * Slot 0 is null so that local indices, which start at 1, index the array directly. Index
         * 0 is never read, because no stored value is 0.
         */
        static final String[] NAMES = {null, "item_branddetail_discount",
                "item_branddetail_shop_payment_info", "item_footer_payment", "item_footer_payment_add",
                "item_footer_payment_edit", "item_gift_contact", "item_gift_contact_header",
                "item_usage_ecoupon_full", "main_header", "main_payment_on_footer",
                "main_payment_on_footer_v2"};
    }

    private static class InnerBrLookup {
        /**
         * Maps each BR field id to its field name.
         */
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(5);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.discountItem, "discountItem");
            sKeys.put(BR.bottomList, "bottomList");
            sKeys.put(BR.clickHandler, "clickHandler");
            sKeys.put(BR.position, "position");
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before layoutIdLookup is consulted.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. A missing tag throws just as in the
            // single-view getDataBinder.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
