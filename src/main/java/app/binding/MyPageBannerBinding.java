/*
 * Binds a banner block made of a CardView, a LinearLayout for page indicators and a
 * LoopingViewPager under a ConstraintLayout root. Callers pass an inflated tree to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.sk.benepia.R;

/**
 * bind checks cvViewPager, then myPageBannerIndicator, then viewPagerMyPageBanner. The first one
 * missing becomes the resource name in the thrown NullPointerException. All three must be found
 * before the holder is built, so no field is ever left null.
 */
public final class MyPageBannerBinding{@NonNull public final ConstraintLayout rootView;@NonNull public final CardView bannerCard;@NonNull public final LinearLayout indicatorLayout;@NonNull public final LoopingViewPager bannerPager;public MyPageBannerBinding(@NonNull ConstraintLayout rootView,@NonNull CardView bannerCard,@NonNull LinearLayout indicatorLayout,@NonNull LoopingViewPager bannerPager){this.rootView=rootView;this.bannerCard=bannerCard;this.indicatorLayout=indicatorLayout;this.bannerPager=bannerPager;}@NonNull public ConstraintLayout getRoot(){return rootView;}@NonNull public static MyPageBannerBinding bind(@NonNull View rootView){int id;missingId:{id=R.id.cvViewPager;CardView bannerCard=(CardView)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(bannerCard==null){break missingId;}id=R.id.myPageBannerIndicator;LinearLayout indicatorLayout=(LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(indicatorLayout==null){break missingId;}id=R.id.viewPagerMyPageBanner;LoopingViewPager bannerPager=(LoopingViewPager)androidx.viewbinding.ViewBindings.findChildViewById(rootView,id);if(bannerPager==null){break missingId;}return new MyPageBannerBinding((ConstraintLayout)rootView,bannerCard,indicatorLayout,bannerPager);}String missingId=rootView.getResources().getResourceName(id);throw new NullPointerException("Missing required view with ID: ".concat(missingId));}}
