/*
 * Builds a new BrandDetailScreen from the two given contexts, passed in order.
 */
package app.brand;

import android.content.Context;

import di.DiModule;

public abstract class CouponListFactory implements DiModule {

	public static BrandDetailScreen create(Context parent, Context context) {
		return new BrandDetailScreen(parent, context);
	}
}
