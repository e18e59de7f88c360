// Written by hand in place of what the data binding compiler generates: DataBindingUtil loads
// androidx.databinding.DataBinderMapperImpl. The item layouts are plain, so their binding holds
// only the root view.
package androidx.databinding

import android.view.View
import com.t.asce_app.R

/**
 * Only the two item layouts get a binding; every other layout id gives null, and so does the
 * multi-view overload below.
 */
class DataBinderMapperImpl : DataBinderMapper() {

    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        if (layoutId == R.layout.item_message || layoutId == R.layout.item_pdf) RootBinding(component, view) else null

    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? =
        null

    /**
     * No tag maps to a layout, so a lookup by tag always yields 0.
     */
    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(localId: Int): String? = null
}

/**
 * The 0 is the count of observed fields: nothing is observed, so changes are never reported and
 * there are no bindings to run.
 */
private class RootBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}
