/*
 * Wraps the activity_share view tree in a binding object that holds its root. inflate() builds the
 * tree, or bind() checks an existing one, and then the constructor maps the root, tags it and
 * marks it dirty. Besides the root view, the only state is a dirty-flag word kept under the
 * object's lock. executeBindings only clears that word, because the layout declares no variables.
 */
package com.zenvafen.tictalktutor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvafen.tictalktutor.R;

/**
 * Binding for activity_share. Only the root is bound; nothing in it is driven by data.
 */
public class ActivityShareBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Left empty and paired with a null sIncludes, so mapBindings gives a slot to the root alone
     * and the array size of 1 is enough.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityShareBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are watched, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // only the root, slot 0, is bound
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker that bind() checks, so bind(view) on this root cannot pass that
        // check again.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can find it later.
        setRootTag(root);
        // Replaces the all-ones starting flags with the single bit 0x1 and schedules the first
        // executeBindings pass.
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
            // True from construction until a pass of executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is reported as unknown.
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
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared under the lock, so an invalidateAll that races with
            // this pass sets the bit again and gets its own rebind.
            mDirtyFlags = 0;
        }
        // nothing in this layout is driven by data
    }

    public static ActivityShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // When a parent is given, the parent resolves the root's layout_ attributes, and
        // attachToRoot decides whether the root is also added to it.
        return DataBindingUtil.inflate(inflater, R.layout.activity_share,
                root, attachToRoot, bindingComponent);
    }

    public static ActivityShareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityShareBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent the root's layout_ attributes are dropped, and bind() then checks the
        // tag.
        return bind(inflater.inflate(R.layout.activity_share, null, false), bindingComponent);
    }

    public static ActivityShareBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityShareBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_share carries this tag.
        if (!"layout/activity_share_0".equals(view.getTag())) {
            // The message shows the tag that was found, for example null on a root that already
            // has a binding.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShareBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
