/*
 * Gives the tag picker screen typed fields for the clear button (slot 1) and the selected and
 * unselected containers (slots 2 and 3), filled once in the constructor from the inflated tree.
 * Instances come from the static inflate and bind methods. The layout binds no variables, so the
 * dirty flag only records whether the scheduled pass has run, and that pass changes no view.
 */
package com.zenvafen.tictalktutor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvafen.tictalktutor.R;

/**
 * Binding for activity_select_tag: the selected and unselected tag containers and the button
 * that moves every selected tag back.
 */
public class ActivitySelectTagBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids, and values are their slots in the array mapBindings returns.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.clear_bt, 1);
        sViewsWithIds.put(R.id.tag_selected_layout, 2);
        sViewsWithIds.put(R.id.tag_unselect_layout, 3);
    }
    // views
    public final android.widget.TextView clearBt;
    public final android.widget.LinearLayout tagSelectedLayout;
    public final android.widget.LinearLayout tagUnselectLayout;
    private final android.widget.LinearLayout mboundView0;

    public ActivitySelectTagBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Registers 0 observable fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // 4 is the root slot plus the 3 views with ids, slots 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker that bind() checks, so bind(view) on this root cannot pass that
        // check again.
        this.mboundView0.setTag(null);
        // clear_bt is cast as a TextView and both containers as LinearLayout. A different view
        // type in activity_select_tag throws ClassCastException here.
        this.clearBt = (android.widget.TextView) bindings[1];
        this.tagSelectedLayout = (android.widget.LinearLayout) bindings[2];
        this.tagUnselectLayout = (android.widget.LinearLayout) bindings[3];
        // Attaches this binding to the root so DataBindingUtil.getBinding can return it for that
        // view.
        setRootTag(root);
        // Sets the dirty flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is this layout's only flag bit, and it means a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or the latest invalidateAll until executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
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
            // Copying and zeroing inside one lock means a concurrent invalidateAll lands either
            // before the copy or after the reset, never in between.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // nothing in this layout is driven by data
    }

    public static ActivitySelectTagBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySelectTagBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_select_tag,
                root, attachToRoot, bindingComponent);
    }

    public static ActivitySelectTagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySelectTagBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent leaves the inflated root detached and its layout_ attributes unapplied,
        // and bind then requires the root's layout tag.
        return bind(inflater.inflate(R.layout.activity_select_tag, null, false), bindingComponent);
    }

    public static ActivitySelectTagBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySelectTagBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_select_tag carries this tag.
        if (!"layout/activity_select_tag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectTagBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
