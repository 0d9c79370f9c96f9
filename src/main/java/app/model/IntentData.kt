package app.model

import android.content.Intent

/** An intent to start, or the package to open, handed to the view model. */
data class IntentData(
    val intent: Intent?,
    val packageName: String?,
) {
    class Builder {
        private var intent: Intent? = null
        private var packageName: String? = null

        fun setIntent(intent: Intent?) = apply { this.intent = intent }
        fun intent(intent: Intent?) = setIntent(intent)
        fun setPackageName(packageName: String?) = apply { this.packageName = packageName }
        fun packageId(packageName: String?) = setPackageName(packageName)
        fun build() = IntentData(intent, packageName)
    }
}
