package com.zenvafen.tictalktutor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvafen.tictalktutor.R;

/**
 * Binding for R.layout.activity_withdraw_response, with two buttons, a status image and two status
 * texts. The root is kept private.
 */
public class ActivityWithdrawResponseBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 5 come from this table. Slot 0 is the root and needs no entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recharge_status_iv, 1);
        sViewsWithIds.put(R.id.recharge_status_tv, 2);
        sViewsWithIds.put(R.id.recharge_status_tip_tv, 3);
        sViewsWithIds.put(R.id.go_to_index_bt, 4);
        sViewsWithIds.put(R.id.check_balance_bt, 5);
    }
    /**
     * -1 has every bit set, so hasPendingBindings reports true from construction until
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    // views
    public final Button checkBalanceBt;
    public final Button goToIndexBt;
    private final LinearLayout responseRootLayout;
    public final ImageView rechargeStatusIv;
    public final TextView rechargeStatusTipTv;
    public final TextView rechargeStatusTv;

    public ActivityWithdrawResponseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots, 0 through 5. A new entry at slot 6 also needs this count raised to 7.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.checkBalanceBt = (Button) bindings[5];
        this.goToIndexBt = (Button) bindings[4];
        // The root's tag is cleared after mapping, so the view no longer carries the layout tag.
        this.responseRootLayout = (LinearLayout) bindings[0];
        this.responseRootLayout.setTag(null);
        this.rechargeStatusIv = (ImageView) bindings[1];
        this.rechargeStatusTipTv = (TextView) bindings[3];
        this.rechargeStatusTv = (TextView) bindings[2];
        // Follows all field assignments. invalidateAll then asks for the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1, the single bit this binding ever uses after construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the initial -1, means work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since no variable is handled.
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
            // The flag is consumed and zeroed in one locked step, so a concurrent invalidateAll is
            // not lost.
            mDirtyFlags = 0;
        }
    }

    /**
     * Inflates the layout in {@code R.layout.activity_withdraw_response}.
     *
     * @param inflater  The LayoutInflater used to inflate the View.
     *
     * @return The binding for the inflated layout.
     */
    public static ActivityWithdrawResponseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout in {@code R.layout.activity_withdraw_response}.
     *
     * @param inflater  The LayoutInflater used to inflate the View.
     * @param bindingComponent The DataBindingComponent for the binding.
     *
     * @return The binding for the inflated layout.
     */
    public static ActivityWithdrawResponseBinding inflate(LayoutInflater inflater,
                                                          DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false leaves the root's layout_ attributes unapplied.
        return bind(inflater.inflate(R.layout.activity_withdraw_response, null, false), bindingComponent);
    }

    /**
     * Inflates the layout in {@code R.layout.activity_withdraw_response}
     * and attaches it to a root {@link ViewGroup android.view.ViewGroup}.
     * The inflated View will be returned with newly generated data binding.
     *
     * @param inflater  The LayoutInflater used to inflate the View.
     * @param root      The root {@link ViewGroup android.view.ViewGroup} the
     *                  inflated View will be attached to. This value can be {@code null}.
     * @param attachToRoot true if the inflated View will be attached to
     *                     {@code root},  false otherwise.
     *
     * @return The binding for the inflated layout.
     */
    public static ActivityWithdrawResponseBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                          boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout in {@code R.layout.activity_withdraw_response}
     * and attaches it to a root {@link ViewGroup android.view.ViewGroup}.
     * The inflated View will be returned with newly generated data binding.
     *
     * @param inflater  The LayoutInflater used to inflate the View.
     * @param root      The root {@link ViewGroup android.view.ViewGroup} the
     *                  inflated View will be attached to. This value can be {@code null}.
     * @param attachToRoot true if the inflated View will be attached to
     *                     {@code root},  false otherwise.
     * @param bindingComponent The DataBindingComponent for the binding.
     *
     * @return The binding for the inflated layout.
     */
    public static ActivityWithdrawResponseBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                          boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_withdraw_response, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Binds the view and generates new binding.
     *
     * @param view  The View corresponded with the {@code R.layout.activity_withdraw_response}.
     *
     * @return The binding for the inflated layout.
     */
    public static ActivityWithdrawResponseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the view and generates new binding.
     *
     * @param view  The View corresponded with the {@code R.layout.activity_withdraw_response}.
     * @param bindingComponent The DataBindingComponent for the binding.
     *
     * @return The binding for the inflated layout.
     */
    public static ActivityWithdrawResponseBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal comes first, so a null tag fails the check instead of throwing a
        // NullPointerException. The message then prints "null".
        if (!"layout/activity_withdraw_response_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWithdrawResponseBinding(bindingComponent, view);
    }
}
