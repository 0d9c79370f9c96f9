/*
 * Creates a new SecureAuthStore bound to the given context on each call.
 */
package di

import android.content.Context
import app.util.SecureAuthStore

object HelperModule {

    fun provideHelper(
        context: Context,
    ): SecureAuthStore {
        return SecureAuthStore(context)
    }
}
