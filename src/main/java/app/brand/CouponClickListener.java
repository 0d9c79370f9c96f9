/*
 * Stores one coupon row's handler, position, section, view model and coupon when it is created. On
 * each click it passes all five, plus the clicked view, to the static handleToggleClick of
 * CouponItemHandler. The constructor takes the position as n and the coupon as its last argument.
 */
package app.brand;

import android.view.View;

import com.sk.benepia.data.model.BrdExtCpnLst;

import binding.CouponSection;

public final class CouponClickListener implements View.OnClickListener {
    public final CouponListViewModel.CouponItemHandler handler;
    public final BrdExtCpnLst coupon;
    public final int position;
    public final CouponSection section;
    public final CouponListViewModel viewModel;

    public CouponClickListener(final CouponListViewModel.CouponItemHandler handler, final int n, final CouponSection couponSection, final CouponListViewModel couponListViewModel, final BrdExtCpnLst couponDetailCallback) {
        this.handler = handler;
        this.position = n;
        this.section = couponSection;
        this.viewModel = couponListViewModel;
        this.coupon = couponDetailCallback;
    }

    @Override
    public final void onClick(final View view) {
        CouponListViewModel.CouponItemHandler.handleToggleClick(this.handler, this.position, this.section, this.viewModel, this.coupon, view);
    }
}
