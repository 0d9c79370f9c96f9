/*
 * Tests the generated layout bindings under a Material Components theme with Robolectric. One test
 * finds binding classes by listing the class files next to BarcodesBinding and calls each class's
 * static inflate through reflection; it then inflates every layout id in the data-binding mapper.
 * All failures are gathered into one list, so a single run names them all. The other test binds a
 * payment footer item and checks its text and its click.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.util.ValueCallback2
import com.sk.benepia.BR
import com.sk.benepia.DataBinderMapperImpl
import com.sk.benepia.R
import com.sk.benepia.data.model.BrggBottomList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    /**
     * Material Components widgets throw when inflated without a Material theme, so the application
     * context is wrapped in one.
     */
    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar,
    )
    private val inflater = LayoutInflater.from(context)

    /**
     * Every binding in app.binding with a static inflate (view and data bindings): its layout
     * inflates and binds; then every data-binding layout the mapper knows gets its binding.
     */
    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        // The package directory is found from a known compiled class, so this works only when
        // classes sit as files on disk and not inside a jar.
        val dir = File(javaClass.classLoader!!.getResource("app/binding/BarcodesBinding.class")!!.toURI()).parentFile
        val withParent = arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        // Classes named ending in Binding or Binding2 are taken, and mapNotNull drops any class
        // with neither inflate form.
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") || it.endsWith("Binding2.class") }
            .map { Class.forName("app.binding." + it.removeSuffix(".class")) }
            .mapNotNull { cls ->
                // main_header and the payment footer bindings inflate without a parent only
                (cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.contentEquals(withParent) }
                    ?: cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java)) })
                    ?.let { cls to it }
            }
        // Fails if the directory yields no classes, which would otherwise let the test pass with
        // nothing checked.
        assertTrue(bindings.isNotEmpty())
        val failures = bindings.mapNotNull { (cls, inflate) ->
            try {
                val parent = FrameLayout(context)
                // The three-argument form attaches to a new FrameLayout, while the one-argument
                // form has no parent to attach to.
                val binding = if (inflate.parameterCount == 3) inflate.invoke(null, inflater, parent, true)
                else inflate.invoke(null, inflater)
                // View bindings expose getRoot(); for a class without it, the public root field is
                // read instead.
                val root = (cls.methods.firstOrNull { it.name == "getRoot" }?.invoke(binding)
                    ?: cls.getField("root").get(binding)) as View
                // Only the attaching form is checked for its root ending up in the given parent.
                if (inflate.parameterCount == 3 && root.parent !== parent) "${cls.simpleName}: root not attached" else null
            } catch (e: Exception) {
                "${cls.simpleName}: ${(e.cause ?: e)}"
            }
        } + (0 until DataBinderMapperImpl.layoutIdLookup.size()).mapNotNull { i ->
            val layoutId = DataBinderMapperImpl.layoutIdLookup.keyAt(i)
            // Each mapper layout id is turned into its resource entry name, so failures read as
            // layout names.
            val name = context.resources.getResourceEntryName(layoutId)
            try {
                val parent = FrameLayout(context)
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, parent, true, null)
                // With attachToParent true, the binding's root must be the parent's first child.
                if (binding.root !== parent.getChildAt(0)) "$name: root not attached" else null
            } catch (e: Exception) {
                "$name: $e"
            }
        }
        // Comparing with an empty list prints every failure message at once when any inflation
        // fails.
        assertEquals(emptyList<String>(), failures)
    }

    /** A payment footer item as PaymentItemAdapter binds it: the brand's rate shows, a tap hands the brand on. */
    @Test
    fun footerPaymentItemBindsItsBrandThroughTheMapper() {
        // Inflated through the default component and not attached, as an adapter item is.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.item_footer_payment, FrameLayout(context), false, DataBindingUtil.getDefaultComponent(),
        )
        // The mapper must give item_footer_payment a BrandBottomBinding.
        assertTrue(binding is BrandBottomBinding)
        val brand = BrggBottomList(brdNm = "brand", dscRate = "15")
        var tapped: Any? = null
        // setVariable returns true only when the layout declares that variable, so these asserts
        // catch a renamed or dropped variable.
        assertTrue(binding.setVariable(BR.bottomList, brand))
        assertTrue(binding.setVariable(BR.clickHandler, ValueCallback2 { tapped = it }))
        // Bindings apply lazily, so pending ones are executed before the views are read.
        binding.executePendingBindings()

        // A dscRate of "15" shows as "15%", with the percent sign added by the layout.
        assertEquals("15%", (binding as BrandBottomBinding).titleText.text.toString())
        binding.root.performClick()
        // The click handler receives the very BrggBottomList object that was bound.
        assertSame(brand, tapped)
    }
}
