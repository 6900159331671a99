package com.zenvafen.tictalktutor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvafen.tictalktutor.R;

/**
 * Binding for R.layout.activity_withdraw. It gives the withdraw form's input fields, titles,
 * dividers and confirm button as final fields, while the root stays private.
 */
public class ActivityWithdrawBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 12 are assigned here, and slot 0 is reserved for the root. Each slot must appear
     * once and stay below the count given to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.alipay_icon, 1);
        sViewsWithIds.put(R.id.divide_line, 2);
        sViewsWithIds.put(R.id.withdraw_money_title, 3);
        sViewsWithIds.put(R.id.withdraw_money_et, 4);
        sViewsWithIds.put(R.id.divide_line_one, 5);
        sViewsWithIds.put(R.id.withdraw_name_title, 6);
        sViewsWithIds.put(R.id.withdraw_name_et, 7);
        sViewsWithIds.put(R.id.divide_line_two, 8);
        sViewsWithIds.put(R.id.withdraw_account_title, 9);
        sViewsWithIds.put(R.id.withdraw_account_et, 10);
        sViewsWithIds.put(R.id.divide_line_three, 11);
        sViewsWithIds.put(R.id.confirm_withdraw_button, 12);
    }
    /**
     * All bits are set at first, so the binding reports pending work until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    public final ImageView alipayIcon;
    public final Button confirmWithdrawButton;
    public final TextView divideLine;
    public final TextView divideLineOne;
    public final TextView divideLineThree;
    public final TextView divideLineTwo;
    private final LinearLayout withdrawRootLayout;
    public final EditText withdrawAccountEt;
    public final TextView withdrawAccountTitle;
    public final EditText withdrawMoneyEt;
    public final TextView withdrawMoneyTitle;
    public final EditText withdrawNameEt;
    public final TextView withdrawNameTitle;

    public ActivityWithdrawBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // With slots 0 to 12 in use, the array length is 13. A slot of 13 or more would be out of
        // bounds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // Each cast must match the view type in the layout, or construction fails with a
        // ClassCastException.
        this.alipayIcon = (ImageView) bindings[1];
        this.confirmWithdrawButton = (Button) bindings[12];
        this.divideLine = (TextView) bindings[2];
        this.divideLineOne = (TextView) bindings[5];
        this.divideLineThree = (TextView) bindings[11];
        this.divideLineTwo = (TextView) bindings[8];
        // The root is read from slot 0, and its tag is cleared once it has been mapped.
        this.withdrawRootLayout = (LinearLayout) bindings[0];
        this.withdrawRootLayout.setTag(null);
        this.withdrawAccountEt = (EditText) bindings[10];
        this.withdrawAccountTitle = (TextView) bindings[9];
        this.withdrawMoneyEt = (EditText) bindings[4];
        this.withdrawMoneyTitle = (TextView) bindings[3];
        this.withdrawNameEt = (EditText) bindings[7];
        this.withdrawNameTitle = (TextView) bindings[6];
        // Called after all fields are assigned, so the first rebind from invalidateAll sees a
        // complete binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every reader and writer of mDirtyFlags locks on this, so the long value is never seen
        // half-written.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Outside the lock, so scheduling never runs while the lock is held.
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
        // No variable ids are handled, so this always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and reset happen under one lock. An invalidateAll racing with this call
            // either lands before the read or sets the flag again afterward.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Inflates the layout in {@code R.layout.activity_withdraw}.
     *
     * @param inflater  The LayoutInflater used to inflate the View.
     *
     * @return The binding for the inflated layout.
     */
    public static ActivityWithdrawBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout in {@code R.layout.activity_withdraw}.
     *
     * @param inflater  The LayoutInflater used to inflate the View.
     * @param bindingComponent The DataBindingComponent for the binding.
     *
     * @return The binding for the inflated layout.
     */
    public static ActivityWithdrawBinding inflate(LayoutInflater inflater,
                                                  DataBindingComponent bindingComponent) {
        // Inflated without a parent or attachment. The root's layout_ attributes take effect only
        // when the caller adds it to a parent.
        return bind(inflater.inflate(R.layout.activity_withdraw, null, false), bindingComponent);
    }

    /**
     * Inflates the layout in {@code R.layout.activity_withdraw}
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
    public static ActivityWithdrawBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout in {@code R.layout.activity_withdraw}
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
    public static ActivityWithdrawBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                  boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_withdraw, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Binds the view and generates new binding.
     *
     * @param view  The View corresponded with the {@code R.layout.activity_withdraw}.
     *
     * @return The binding for the inflated layout.
     */
    public static ActivityWithdrawBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the view and generates new binding.
     *
     * @param view  The View corresponded with the {@code R.layout.activity_withdraw}.
     * @param bindingComponent The DataBindingComponent for the binding.
     *
     * @return The binding for the inflated layout.
     */
    public static ActivityWithdrawBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this exact string, null included, before the
        // constructor touches the slots.
        if (!"layout/activity_withdraw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWithdrawBinding(bindingComponent, view);
    }
}
