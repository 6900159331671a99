/*
 * Gives typed access to the views of the activity_about_us layout and connects them to the
 * data-binding runtime. Every static inflate or bind path ends in the constructor, which asks
 * mapBindings to walk the root and fill an array, then casts each slot into a field. The layout
 * declares no variables and no observed fields, so the only state is mDirtyFlags. invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it, all under the instance lock.
 */
package com.zenvafen.tictalktutor.databinding;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.zenvafen.tictalktutor.R;

public class ActivityAboutUsBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the mapped array. For example use_rule_layout gets slot 2,
     * so bindings[2] becomes useRuleLayout.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.version_name, 1);
        sViewsWithIds.put(R.id.use_rule_layout, 2);
        sViewsWithIds.put(R.id.officail_web_layout, 3);
    }
    // views
    public final android.widget.LinearLayout officailWebLayout;
    public final android.widget.LinearLayout useRuleLayout;
    public final android.widget.TextView versionName;

    /**
     * All bits start set, so the instance already counts as dirty before the constructor narrows
     * the value to 0x1 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ActivityAboutUsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 covers the three mapped ids plus slot 0, which holds the root view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.officailWebLayout = (android.widget.LinearLayout) bindings[3];
        this.useRuleLayout = (android.widget.LinearLayout) bindings[2];
        this.versionName = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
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
        // The layout has no variables, so every id is refused and the caller gets false.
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
            // Copying and zeroing in one locked step is what turns hasPendingBindings false, and
            // there are no expressions to apply afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private final android.widget.LinearLayout mboundView0;
    public static ActivityAboutUsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAboutUsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_about_us, root, attachToRoot, bindingComponent);
    }
    public static ActivityAboutUsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAboutUsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_about_us, null, false), bindingComponent);
    }
    public static ActivityAboutUsBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAboutUsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is null or names another layout fails here, since equals on the literal
        // is false for both.
        if (!"layout/activity_about_us_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAboutUsBinding(bindingComponent, view);
    }
}
