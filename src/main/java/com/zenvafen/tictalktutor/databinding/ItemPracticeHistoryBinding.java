/*
 * Maps one row of the call logs to typed view fields and binds no data. After inflate or bind, the
 * constructor takes the avatar and four TextViews from the tree, and the adapter writes them
 * directly. The only state besides the views is a dirty-flag word under the object's lock.
 * executeBindings only clears that word, so it never overwrites what the adapter has put in the
 * views.
 */
package com.zenvafen.tictalktutor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvafen.tictalktutor.R;

/**
 * A call row of the call logs. No variable names a call log, so the adapter writes the row
 * through the view fields.
 */
public class ItemPracticeHistoryBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each of the five view ids its slot in the bindings array. The root takes slot 0
     * without an entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.student_avatar, 1);
        sViewsWithIds.put(R.id.student_name_tv, 2);
        sViewsWithIds.put(R.id.call_time_tv, 3);
        sViewsWithIds.put(R.id.call_duration_tv, 4);
        sViewsWithIds.put(R.id.call_amount_tv, 5);
    }
    // views
    public final android.widget.TextView callAmountTv;
    public final android.widget.TextView callDurationTv;
    public final android.widget.TextView callTimeTv;
    public final com.zenvafen.tictalktutor.view.widgt.BezelImageView studentAvatar;
    public final android.widget.TextView studentNameTv;
    private final android.widget.RelativeLayout mboundView0;

    public ItemPracticeHistoryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are watched, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // 6 is the root slot plus the 5 views with ids, slots 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout marker that bind() checks, so bind(view) on this root cannot pass that
        // check again.
        this.mboundView0.setTag(null);
        this.studentAvatar = (com.zenvafen.tictalktutor.view.widgt.BezelImageView) bindings[1];
        this.studentNameTv = (android.widget.TextView) bindings[2];
        this.callTimeTv = (android.widget.TextView) bindings[3];
        this.callDurationTv = (android.widget.TextView) bindings[4];
        this.callAmountTv = (android.widget.TextView) bindings[5];
        // Lets DataBindingUtil.getBinding(root) return this object for a recycled row, so the
        // adapter can reach the same view fields.
        setRootTag(root);
        // Sets the single bit 0x1 in place of the all-ones start and schedules a pass that only
        // clears it.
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
            // True from construction until the first pass, even though that pass changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id returns false.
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
            // Read and cleared under the lock, so an invalidateAll racing with this pass is kept
            // for its own rebind.
            mDirtyFlags = 0;
        }
        // nothing in this layout is driven by data
    }

    public static ItemPracticeHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPracticeHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // With a parent, the root's layout_ attributes are resolved against it, and attachToRoot
        // decides whether the row is added.
        return DataBindingUtil.inflate(inflater, R.layout.item_practice_history,
                root, attachToRoot, bindingComponent);
    }

    public static ItemPracticeHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPracticeHistoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent drops the root's layout_ attributes. bind() then checks the tag.
        return bind(inflater.inflate(R.layout.item_practice_history, null, false), bindingComponent);
    }

    public static ItemPracticeHistoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPracticeHistoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from item_practice_history carries this tag.
        if (!"layout/item_practice_history_0".equals(view.getTag())) {
            // The message shows the tag found, for example null for a root that already has a
            // binding.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPracticeHistoryBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
