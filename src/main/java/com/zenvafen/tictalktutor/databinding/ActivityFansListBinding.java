/*
 * Maps the inflated followers screen once into typed fields, with the root LinearLayout at slot 0
 * and the list at slot 1, and offers inflate and bind factories to get an instance. The layout
 * binds no variables, so the dirty flags only ever carry the single invalidate-all bit and each
 * binding pass just clears it.
 */
package com.zenvafen.tictalktutor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvafen.tictalktutor.R;

/**
 * Binding for activity_fans_list: the paged followers list.
 */
public class ActivityFansListBinding extends android.databinding.ViewDataBinding {

    /**
     * There are no <include> layouts, so mapBindings has none to bind.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Tells mapBindings which array slot each view with an id goes to.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fans_linear_rv, 1);
    }
    // views
    public final com.zenvafen.tictalktutor.view.widgt.PullLoadMoreRecyclerView fansLinearRv;
    private final android.widget.LinearLayout mboundView0;

    public ActivityFansListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are tracked, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0);
        // 2 is the root slot plus the 1 views with ids, slots 1 to 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker that bind() checks, so bind(view) on this root cannot pass that
        // check again.
        this.mboundView0.setTag(null);
        // The cast must match the view type in activity_fans_list, or construction fails with
        // ClassCastException.
        this.fansLinearRv = (com.zenvafen.tictalktutor.view.widgt.PullLoadMoreRecyclerView) bindings[1];
        // Attaches this binding to the root so DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag bit this layout has, and it stands for a full rebind.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now.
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
    public boolean setVariable(int variableId, Object variable) {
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
            // Reading and zeroing under the lock means an invalidateAll racing with this pass is
            // either seen now or left for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // nothing in this layout is driven by data
    }

    public static ActivityFansListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFansListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_fans_list,
                root, attachToRoot, bindingComponent);
    }

    public static ActivityFansListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFansListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent the result is unattached, and the root's layout_ attributes have no
        // parent to resolve against.
        return bind(inflater.inflate(R.layout.activity_fans_list, null, false), bindingComponent);
    }

    public static ActivityFansListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFansListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_fans_list carries this tag.
        if (!"layout/activity_fans_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFansListBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
