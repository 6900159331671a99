/*
 * Fills one invitation-reward row of the bill list from a BillData. The caller inflates or binds
 * the row, then passes the bill through setBillData or setVariable(BR.billData, ...). The rebind
 * that follows runs executeBindings, which writes the time and amount texts. inviteTitle is
 * exposed for the adapter and is never written here. Two dirty bits, kept under the object's lock,
 * link the setters to executeBindings: 0x1 marks a new bill and 0x2 marks a full invalidation.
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
 * A bill row for an invitation reward: when it was paid and the amount earned.
 */
public class ItemBillListContentInviteBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. A view whose id is not listed here gets
     * no field.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.invite_title, 1);
        sViewsWithIds.put(R.id.invite_time_tv, 2);
        sViewsWithIds.put(R.id.amount_in_tv, 3);
    }
    // views
    public final android.widget.TextView amountInTv;
    public final android.widget.TextView inviteTimeTv;
    public final android.widget.TextView inviteTitle;
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private BillData mBillData;

    public ItemBillListContentInviteBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observable fields, so a change made inside a BillData shows only after setBillData or
        // invalidateAll is called again.
        super(bindingComponent, root, 0);
        // 4 is the root slot plus the 3 views with ids, slots 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout marker that bind() checks, so bind(view) on this root cannot pass that
        // check again.
        this.mboundView0.setTag(null);
        this.inviteTitle = (android.widget.TextView) bindings[1];
        this.inviteTimeTv = (android.widget.TextView) bindings[2];
        this.amountInTv = (android.widget.TextView) bindings[3];
        // Lets DataBindingUtil.getBinding(root) return this object, for example when a recycled
        // row is reused.
        setRootTag(root);
        // Sets bit 0x2 in place of the all-ones start. executeBindings gives it the same effect as
        // a new bill, so a bill set before the first pass is drawn.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // billData is the only variable. Any other id returns false so the caller knows this
            // layout lacks it.
            case BR.billData :
                setBillData((BillData) variable);
                return true;
        }
        return false;
    }

    public void setBillData(BillData billData) {
        // Only the flag bits are guarded by the lock. The field itself is written outside it.
        this.mBillData = billData;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both reasons stay until the next pass.
            mDirtyFlags |= 0x1L;
        }
        // The text changes only when the scheduled pass runs. An adapter that needs it at once
        // calls executePendingBindings after this.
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
            // Clearing the flags under the lock means a setBillData arriving during the pass marks
            // the row dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        BillData billData = mBillData;

        // Either bit passes the 0x3 mask. A null bill skips both writes, so the views keep the
        // texts they held before. Example: an amount of 1250 shows as +12.50, and Locale.US keeps
        // the dot separator on every device.
        if ((dirtyFlags & 0x3L) != 0 && billData != null) {
            // Both halves come from the same created value: the date with the year, a space, then
            // the hour and minute.
            inviteTimeTv.setText(TimeUtils.getDateAndYearByUnixtime(billData.getCreated()) + " "
                    + TimeUtils.getHourAndMinByUnixtime(billData.getCreated()));
            // amount is in cents
            amountInTv.setText(String.format(java.util.Locale.US, "+%.2f", billData.getAmount() / 100f));
        }
    }

    public static ItemBillListContentInviteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBillListContentInviteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // With a parent, the root's layout_ attributes are resolved against it. attachToRoot
        // decides whether the row is also added.
        return DataBindingUtil.inflate(inflater, R.layout.item_bill_list_content_invite,
                root, attachToRoot, bindingComponent);
    }

    public static ItemBillListContentInviteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBillListContentInviteBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes are dropped, then checks the
        // tag through bind().
        return bind(inflater.inflate(R.layout.item_bill_list_content_invite, null, false), bindingComponent);
    }

    public static ItemBillListContentInviteBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBillListContentInviteBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from item_bill_list_content_invite carries this tag.
        if (!"layout/item_bill_list_content_invite_0".equals(view.getTag())) {
            // Also thrown for a root that is already bound, because its tag was cleared.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBillListContentInviteBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
