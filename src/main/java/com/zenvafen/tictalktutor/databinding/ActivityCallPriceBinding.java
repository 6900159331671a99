/*
 * Gives typed access to two EditText price fields, a tip TextView, two RelativeLayout rows and a
 * Toolbar of the activity_call_price layout via the data-binding runtime. Whichever static inflate
 * or bind method a caller uses, the view ends up in the constructor. The constructor maps the view
 * tree into an array, keeps the fields typed and clears the plain tags on the root and the
 * toolbar. No variables or observed fields exist, so the remaining methods only keep the dirty
 * flag that invalidateAll sets and executeBindings clears.
 */
package com.zenvafen.tictalktutor.databinding;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.zenvafen.tictalktutor.R;

public class ActivityCallPriceBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 6 follow the order listed here. Slot 0 is the root, so mapBindings needs an
        // array of 7.
        sViewsWithIds.put(R.id.trial_call_layout, 1);
        sViewsWithIds.put(R.id.set_trial_call_price_et, 2);
        sViewsWithIds.put(R.id.call_layout, 3);
        sViewsWithIds.put(R.id.set_call_price_et, 4);
        sViewsWithIds.put(R.id.set_call_price_tip, 5);
        sViewsWithIds.put(R.id.toolbar_actionbar, 6);
    }
    // views
    public final android.widget.RelativeLayout callLayout;
    public final android.widget.EditText setCallPriceEt;
    public final android.widget.TextView setCallPriceTip;
    public final android.widget.EditText setTrialCallPriceEt;
    public final android.support.v7.widget.Toolbar toolbarActionbar;
    public final android.widget.RelativeLayout trialCallLayout;

    private long mDirtyFlags = -1L;
    public ActivityCallPriceBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.callLayout = (android.widget.RelativeLayout) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's plain tag happens after bind has already checked it against the
        // layout name.
        this.mboundView0.setTag(null);
        this.setCallPriceEt = (android.widget.EditText) bindings[4];
        this.setCallPriceTip = (android.widget.TextView) bindings[5];
        // Slot 2 holds set_trial_call_price_et, so the trial price field comes from bindings[2]
        // while the regular price field comes from bindings[4].
        this.setTrialCallPriceEt = (android.widget.EditText) bindings[2];
        this.toolbarActionbar = (android.support.v7.widget.Toolbar) bindings[6];
        // The toolbar's plain tag is cleared as well, so it comes out of construction with no tag,
        // like the root.
        this.toolbarActionbar.setTag(null);
        this.trialCallLayout = (android.widget.RelativeLayout) bindings[1];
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
            // Reports true from construction until executeBindings has run, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable ids exist for this layout, so false is returned whatever id or value is
        // passed.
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
            // Taking and clearing the flags under one lock means a concurrent invalidateAll either
            // lands before the copy or leaves a fresh 0x1 behind it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private final android.widget.RelativeLayout mboundView0;
    public static ActivityCallPriceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCallPriceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_call_price, root, attachToRoot, bindingComponent);
    }
    public static ActivityCallPriceBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCallPriceBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating without a parent and then calling bind reuses the tag check that bind applies
        // to any view.
        return bind(inflater.inflate(R.layout.activity_call_price, null, false), bindingComponent);
    }
    public static ActivityCallPriceBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCallPriceBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_call_price_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCallPriceBinding(bindingComponent, view);
    }
}
