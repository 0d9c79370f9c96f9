package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    /** Every view binding in app.binding that has inflate(): its layout inflates and binds. */
    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar,
        )
        val inflater = LayoutInflater.from(context)
        val dir = File(javaClass.classLoader!!.getResource("app/binding/BarcodesBinding.class")!!.toURI()).parentFile
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") || it.endsWith("Binding2.class") }
            .map { Class.forName("app.binding." + it.removeSuffix(".class")) }
            // data bindings go through DataBinderMapperImpl, tested on their own
            .filterNot { androidx.databinding.ViewDataBinding::class.java.isAssignableFrom(it) }
            .mapNotNull { cls ->
                cls.methods.firstOrNull {
                    it.name == "inflate" && it.parameterTypes.contentEquals(
                        arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType),
                    )
                }?.let { cls to it }
            }
        assertTrue(bindings.isNotEmpty())
        val failures = bindings.mapNotNull { (cls, inflate) ->
            try {
                val parent = FrameLayout(context)
                val binding = inflate.invoke(null, inflater, parent, true)
                val root = (cls.methods.firstOrNull { it.name == "getRoot" }?.invoke(binding)
                    ?: cls.getField("root").get(binding)) as View
                if (root.parent !== parent) "${cls.simpleName}: root not attached" else null
            } catch (e: Exception) {
                "${cls.simpleName}: ${(e.cause ?: e)}"
            }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
