/*
 * Gives typed access to the tab strip and pager of the activity_appointment_list layout through
 * the data-binding runtime. The static factories either inflate the layout or take an
 * already-inflated view, and all of them reach the constructor. The constructor fills a three-slot
 * array with mapBindings and casts slot 1 to the TabLayout and slot 2 to the ViewPager. Nothing is
 * bound from data, so the methods after the constructor only track whether a rebind is pending.
 */
package com.zenvafen.tictalktutor.databinding;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.zenvafen.tictalktutor.R;

public class ActivityAppointmentListBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views whose ids are not listed here get no field, while the root still takes slot 0
        // without an entry.
        sViewsWithIds.put(R.id.tab, 1);
        sViewsWithIds.put(R.id.pager, 2);
    }
    // views
    public final android.support.v4.view.ViewPager pager;
    public final android.support.design.widget.TabLayout tab;

    private long mDirtyFlags = -1L;
    public ActivityAppointmentListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The final 0 tells the base class that no observable fields are tracked, matching the
        // empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pager = (android.support.v4.view.ViewPager) bindings[2];
        // Each cast must match the view type declared for that id in the layout, or construction
        // fails with a ClassCastException.
        this.tab = (android.support.design.widget.TabLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the runtime to schedule executeBindings, which is the only place the dirty flag
        // goes back to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private final android.widget.LinearLayout mboundView0;
    public static ActivityAppointmentListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAppointmentListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_appointment_list, root, attachToRoot, bindingComponent);
    }
    public static ActivityAppointmentListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAppointmentListBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, then passed through bind so the
        // same tag check applies as for a view inflated elsewhere.
        return bind(inflater.inflate(R.layout.activity_appointment_list, null, false), bindingComponent);
    }
    public static ActivityAppointmentListBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAppointmentListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_appointment_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAppointmentListBinding(bindingComponent, view);
    }
}
