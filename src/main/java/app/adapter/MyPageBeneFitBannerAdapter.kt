/*
 * Converts a single MyPageBeneFitBanner to and from JSON with the injected Moshi. When parsing
 * yields null, fromJson returns a default-constructed MyPageBeneFitBanner instead.
 */
package app.adapter

import com.sk.benepia.data.model.MyPageBeneFitBanner
import com.squareup.moshi.Moshi

class MyPageBeneFitBannerAdapter(private val moshi: Moshi) {
    fun toJson(banner: MyPageBeneFitBanner?): String {
        return moshi.adapter(MyPageBeneFitBanner::class.java).toJson(banner)
    }

    fun fromJson(myPageBeneFitBannerString: String): MyPageBeneFitBanner {
        return moshi.adapter(MyPageBeneFitBanner::class.java).fromJson(myPageBeneFitBannerString)
            ?: MyPageBeneFitBanner()
    }
}
