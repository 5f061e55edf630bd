// Stand-in for the androidx.databinding runtime (not served by any registry): maps a layout id
// and its inflated root view to the binding class that wraps it.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** Other mappers whose layouts this one also resolves. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
