package app.auth

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-in method the settings choose, and settings kept under the types their readers use. */
@RunWith(RobolectricTestRunner::class)
class AuthStoreTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    // the store is one per process, so a test starts from an empty one
    @Before
    fun emptyStore() = runBlocking<Unit> { AuthStore.getDataStore2(ctx).edit { it.clear() } }

    private fun setting(name: String, on: Boolean) = runBlocking<Unit> {
        AuthStore.getDataStore2(ctx).edit { it[booleanPreferencesKey(name)] = on }
    }

    @Test
    fun loginTypeTakesPinOverPatternOverFingerprint() = runBlocking {
        assertEquals("idPass", AuthStore.getLoginType(ctx))
        setting("fingerprint_use_setting", true)
        assertEquals("fingerPrint", AuthStore.getLoginType(ctx))
        setting("pattern_use_setting", true)
        assertEquals("pattern", AuthStore.getLoginType(ctx))
        setting("pincode_use_setting", true)
        assertEquals("pinCode", AuthStore.getLoginType(ctx))
        setting("pincode_use_setting", false)
        assertEquals("pattern", AuthStore.getLoginType(ctx))
    }

    @Test
    fun settingsKeepTheTypesTheirReadersUse() = runBlocking {
        // the web bridge resets the fail count that the sign-in dialogs read as an Int
        AuthStore.put(ctx, "auth_fail_count", 0)
        AuthStore.put(ctx, "autoLoginYn", "Y")
        assertEquals(0, AuthStore.getDataStore2(ctx).data.first()[intPreferencesKey("auth_fail_count")])
        assertEquals("Y", AuthStore.getStringPref(ctx, "autoLoginYn", ""))

        assertFalse(AuthStore.getBooleanPref(ctx, "marketing_popup_check", false))
        setting("marketing_popup_check", true)
        assertTrue(AuthStore.getBooleanPref(ctx, "marketing_popup_check", false))
    }
}
