/*
 * Wraps the inflated main screen in a binding that exposes its pager (slot 1) and tab bar (slot 2)
 * as fields, filled once by the constructor through mapBindings. The static inflate and bind
 * methods build it. Because the layout has no variables, the dirty-flag methods only track whether
 * the one scheduled pass has run yet.
 */
package com.zenvafen.tictalktutor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvafen.tictalktutor.R;

/**
 * Binding for activity_main: the page pager above the tab bar that MainActivity keeps in step.
 */
public class ActivityMainBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids, and values are the slots mapBindings stores each view in.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
    }
    // views
    public final android.support.v4.view.ViewPager pager;
    public final com.flyco.tablayout.CommonTabLayout tabLayout;
    private final android.widget.LinearLayout mboundView0;

    public ActivityMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 is the root slot plus the 2 views with ids, slots 1 to 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker that bind() checks, so bind(view) on this root cannot pass that
        // check again.
        this.mboundView0.setTag(null);
        // The casts must match the view classes in activity_main at slots 1 and 2, otherwise
        // construction throws ClassCastException.
        this.pager = (android.support.v4.view.ViewPager) bindings[1];
        this.tabLayout = (com.flyco.tablayout.CommonTabLayout) bindings[2];
        // Attaches this binding to the root view so it can be fetched back from the view later.
        setRootTag(root);
        // Sets the flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the one flag bit, and it stands for a full rebind.
            mDirtyFlags = 0x1L;
        }
        // Posts the pass for later instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings clears the flag set by the constructor or by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside one lock keeps an invalidateAll from slipping
            // between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // nothing in this layout is driven by data
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_main,
                root, attachToRoot, bindingComponent);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent leaves the root detached with its layout_ attributes unresolved, and bind
        // then verifies the tag.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    public static ActivityMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_main carries this tag.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
