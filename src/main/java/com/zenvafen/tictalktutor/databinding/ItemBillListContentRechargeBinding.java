/*
 * Fills one outgoing-money row of the bill list from a BillData. A factory call builds or checks
 * the view tree, and the constructor maps the root and four TextViews. A bill given through
 * setBillData or setVariable then sets a dirty bit and schedules executeBindings. That pass writes
 * only the time and the amount, while rechargeTitle and rechargeNameTv are left to the adapter
 * through their public fields. The dirty bits, guarded by the object's lock, are 0x1 for a new
 * bill and 0x2 for a full invalidation.
 */
package com.zenvafen.tictalktutor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvafen.tictalktutor.BR;
import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.common.TimeUtils;
import com.zenvafen.tictalktutor.model.BillData;

/**
 * A bill row for money moved out of the balance: when, to whom (set by the adapter) and how much.
 */
public class ItemBillListContentRechargeBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry gives a view id its slot in the bindings array. The root takes slot 0 without an
     * entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recharge_title, 1);
        sViewsWithIds.put(R.id.recharge_name_tv, 2);
        sViewsWithIds.put(R.id.recharge_time_tv, 3);
        sViewsWithIds.put(R.id.amount_out_tv, 4);
    }
    // views
    public final android.widget.TextView amountOutTv;
    public final android.widget.TextView rechargeNameTv;
    public final android.widget.TextView rechargeTimeTv;
    public final android.widget.TextView rechargeTitle;
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private BillData mBillData;

    public ItemBillListContentRechargeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable fields, so edits made inside a BillData object are not noticed until
        // setBillData or invalidateAll runs again.
        super(bindingComponent, root, 0);
        // 5 is the root slot plus the 4 views with ids, slots 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout marker that bind() checks, so bind(view) on this root cannot pass that
        // check again.
        this.mboundView0.setTag(null);
        this.rechargeTitle = (android.widget.TextView) bindings[1];
        this.rechargeNameTv = (android.widget.TextView) bindings[2];
        this.rechargeTimeTv = (android.widget.TextView) bindings[3];
        this.amountOutTv = (android.widget.TextView) bindings[4];
        // Stores this binding on the root so DataBindingUtil.getBinding can return it for a
        // recycled row.
        setRootTag(root);
        // Bit 0x2 replaces the all-ones start. It still passes the 0x3 check, so a bill set before
        // the first pass is drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until a pass clears the flags, including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only billData is handled here. Other ids return false to tell the caller the
            // variable is not in this layout.
            case BR.billData :
                setBillData((BillData) variable);
                return true;
        }
        return false;
    }

    public void setBillData(BillData billData) {
        // The lock covers the flags only, not this field.
        this.mBillData = billData;
        synchronized(this) {
            // OR keeps any pending 0x2 from invalidateAll, so the next pass sees both reasons.
            mDirtyFlags |= 0x1L;
        }
        // The rows update on the scheduled pass, not here. executePendingBindings forces it when
        // the text is needed at once.
        super.requestRebind();
    }

    public BillData getBillData() {
        return mBillData;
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
            // Taking and clearing the flags together under the lock lets a bill set during the
            // pass trigger another rebind.
            mDirtyFlags = 0;
        }
        BillData billData = mBillData;

        // Either bit passes the 0x3 mask. With a null bill neither text is written, so the row
        // keeps its earlier texts. Math.abs makes the sign come from the format alone: a stored
        // -1250 and a stored 1250 both show as -12.50.
        if ((dirtyFlags & 0x3L) != 0 && billData != null) {
            // The date with the year and the hour with the minute are both taken from the same
            // created value and joined by one space.
            rechargeTimeTv.setText(TimeUtils.getDateAndYearByUnixtime(billData.getCreated()) + " "
                    + TimeUtils.getHourAndMinByUnixtime(billData.getCreated()));
            // amount is in cents
            amountOutTv.setText(String.format(java.util.Locale.US, "-%.2f", Math.abs(billData.getAmount()) / 100f));
        }
    }

    public static ItemBillListContentRechargeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBillListContentRechargeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // With a parent, the root's layout_ attributes are resolved against it. attachToRoot
        // decides whether the row is also added to it.
        return DataBindingUtil.inflate(inflater, R.layout.item_bill_list_content_recharge,
                root, attachToRoot, bindingComponent);
    }

    public static ItemBillListContentRechargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBillListContentRechargeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent drops the root's layout_ attributes, then bind() checks the tag before the
        // binding is built.
        return bind(inflater.inflate(R.layout.item_bill_list_content_recharge, null, false), bindingComponent);
    }

    public static ItemBillListContentRechargeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBillListContentRechargeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from item_bill_list_content_recharge carries this tag.
        if (!"layout/item_bill_list_content_recharge_0".equals(view.getTag())) {
            // Also reached for a root that already has a binding, since the constructor cleared
            // its tag.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBillListContentRechargeBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
