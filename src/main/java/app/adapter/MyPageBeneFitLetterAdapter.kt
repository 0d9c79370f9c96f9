/*
 * Converts a single MyPageBeneFitLetter to and from JSON with the injected Moshi. When parsing
 * yields null, fromJson returns a default-constructed MyPageBeneFitLetter instead.
 */
package app.adapter

import com.sk.benepia.data.model.MyPageBeneFitLetter
import com.squareup.moshi.Moshi

class MyPageBeneFitLetterAdapter(private val moshi: Moshi) {
    fun toJson(letter: MyPageBeneFitLetter?): String {
        return moshi.adapter(MyPageBeneFitLetter::class.java).toJson(letter)
    }

    fun fromJson(myPageBeneFitLetterString: String): MyPageBeneFitLetter {
        return moshi.adapter(MyPageBeneFitLetter::class.java).fromJson(myPageBeneFitLetterString)
            ?: MyPageBeneFitLetter()
    }
}
