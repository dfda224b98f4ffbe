package android.databinding;

import android.view.View;

/**
 * The app's mapper that data binding 1.3.1's DataBindingUtil creates with {@code new
 * DataBinderMapper()} and reads {@link #TARGET_MIN_SDK} from. The class cannot be abstract for that
 * reason: an instance of this base class hands every call to one DataBinderMapperImpl, which
 * overrides all four methods with the app's layout, tag and BR tables.
 */
public class DataBinderMapper {
    /** The app's minSdkVersion; ViewDataBinding keys its use of view tag ids on it. */
    public static final int TARGET_MIN_SDK = 19;

    private DataBinderMapper impl;

    private DataBinderMapper impl() {
        // Created on first use: DataBinderMapperImpl is itself a DataBinderMapper, so building it
        // in the constructor would recurse.
        if (impl == null) {
            impl = new DataBinderMapperImpl();
        }
        return impl;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return impl().getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return impl().getDataBinder(bindingComponent, view, layoutId);
    }

    public int getLayoutId(String tag) {
        return impl().getLayoutId(tag);
    }

    public String convertBrIdToString(int id) {
        return impl().convertBrIdToString(id);
    }
}
