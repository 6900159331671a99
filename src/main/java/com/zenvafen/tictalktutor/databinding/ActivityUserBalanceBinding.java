package com.zenvafen.tictalktutor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvafen.tictalktutor.R;

import me.drakeet.labelview.LabelView;

/**
 * Holds direct references to the views of R.layout.activity_user_balance. No variables are
 * accepted, so each rebind only clears the dirty flag.
 */
public class ActivityUserBalanceBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array returned by mapBindings. Slots 0 and 1 have no
     * entry because those views are reached without an id. A new view needs its own unique slot
     * and a larger count in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.balance_appbar_layout, 2);
        sViewsWithIds.put(R.id.balance_num_tv, 3);
        sViewsWithIds.put(R.id.charge_bt_layout, 4);
        sViewsWithIds.put(R.id.bill_list, 5);
    }
    /**
     * Starts with all bits set, so hasPendingBindings is already true before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    public final AppBarLayout balanceAppbarLayout;
    public final LabelView balanceNumTv;
    public final RecyclerView billList;
    public final LinearLayout chargeBtLayout;
    private final CoordinatorLayout balanceRootLayout;
    private final CollapsingToolbarLayout balanceToolbarLayout;

    public ActivityUserBalanceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 6 covers slots 0 through 5. A slot number at or above it would fall outside
        // the array.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.balanceAppbarLayout = (AppBarLayout) bindings[2];
        this.balanceNumTv = (LabelView) bindings[3];
        this.billList = (RecyclerView) bindings[5];
        this.chargeBtLayout = (LinearLayout) bindings[4];
        // Slot 0 is the root. Its tag is cleared once it has been mapped, so the layout tag does
        // not stay on the view.
        this.balanceRootLayout = (CoordinatorLayout) bindings[0];
        this.balanceRootLayout.setTag(null);
        // Slot 1 has no id entry and is reached the same way as the root, so its tag is cleared
        // too.
        this.balanceToolbarLayout = (CollapsingToolbarLayout) bindings[1];
        this.balanceToolbarLayout.setTag(null);
        // Runs only after every slot has been read. invalidateAll then schedules the first binding
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the lock. requestRebind runs after the lock is released, so
        // scheduling does not hold it.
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
            // The read and the reset happen in one locked block, so a concurrent invalidateAll
            // cannot be lost between them. Setting the flag to zero here is what makes
            // hasPendingBindings return false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Inflates the layout in {@code R.layout.activity_user_balance}.
     *
     * @param inflater  The LayoutInflater used to inflate the View.
     *
     * @return The binding for the inflated layout.
     */
    public static ActivityUserBalanceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout in {@code R.layout.activity_user_balance}.
     *
     * @param inflater  The LayoutInflater used to inflate the View.
     * @param bindingComponent The DataBindingComponent for the binding.
     *
     * @return The binding for the inflated layout.
     */
    public static ActivityUserBalanceBinding inflate(LayoutInflater inflater,
                                                     DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false means the root element's layout_ attributes are
        // not applied until the caller adds the view to a parent.
        return bind(inflater.inflate(R.layout.activity_user_balance, null, false), bindingComponent);
    }

    /**
     * Inflates the layout in {@code R.layout.activity_user_balance}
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
    public static ActivityUserBalanceBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                     boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout in {@code R.layout.activity_user_balance}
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
    public static ActivityUserBalanceBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                     boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_user_balance, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Binds the view and generates new binding.
     *
     * @param view  The View corresponded with the {@code R.layout.activity_user_balance}.
     *
     * @return The binding for the inflated layout.
     */
    public static ActivityUserBalanceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the view and generates new binding.
     *
     * @param view  The View corresponded with the {@code R.layout.activity_user_balance}.
     * @param bindingComponent The DataBindingComponent for the binding.
     *
     * @return The binding for the inflated layout.
     */
    public static ActivityUserBalanceBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view without this exact tag is rejected before a slot is cast, including a view
        // whose tag is null. A view from another layout therefore fails here rather than with a
        // ClassCastException.
        if (!"layout/activity_user_balance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserBalanceBinding(bindingComponent, view);
    }
}
