/*
 * Binds a month title row of the bill list to a BillData and shows a month derived from the bill's
 * created time. The caller inflates or binds the row, then sets the bill through setBillData or
 * setVariable. That sets a dirty bit under the object's lock and schedules executeBindings, which
 * writes monthTv. Bit 0x1 marks a new bill and bit 0x2 a full invalidation, and either one causes
 * the write.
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
 * A month title row of the bill list. It shows the month of the bill it is given, so the
 * adapter passes the first bill under the title.
 */
public class ItemBillListHeaderBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives month_tv slot 1 in the bindings array. The root takes slot 0 without an entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.month_tv, 1);
    }
    // views
    public final android.widget.TextView monthTv;
    private final android.widget.LinearLayout mboundView0;
    // variables
    private BillData mBillData;

    public ItemBillListHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observable fields are watched, so a changed created time inside the same bill is not
        // shown until setBillData or invalidateAll runs.
        super(bindingComponent, root, 0);
        // 2 is the root slot plus the 1 views with ids, slots 1 to 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker that bind() checks, so bind(view) on this root cannot pass that
        // check again.
        this.mboundView0.setTag(null);
        this.monthTv = (android.widget.TextView) bindings[1];
        // Lets DataBindingUtil.getBinding(root) find this binding when a recycled title row is
        // reused.
        setRootTag(root);
        // Sets bit 0x2 in place of the all-ones start. This still passes the 0x3 check, so a bill
        // set before the first pass is shown.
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
        // The lock guards only the flag bits, not this field.
        this.mBillData = billData;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so the next pass still sees it.
            mDirtyFlags |= 0x1L;
        }
        // The title changes when the scheduled pass runs. executePendingBindings makes it happen
        // at once.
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
            // Reading and clearing the flags under the lock lets a bill set during this pass mark
            // the row dirty again.
            mDirtyFlags = 0;
        }
        BillData billData = mBillData;

        // Either bit passes the 0x3 mask. A null bill leaves monthTv with whatever month it showed
        // before, which matters for recycled rows.
        if ((dirtyFlags & 0x3L) != 0 && billData != null) {
            // The month comes only from the bill's created time. Two bills created in the same
            // month give the same title.
            monthTv.setText(TimeUtils.getMonthResIdByUnixtime(billData.getCreated()));
        }
    }

    public static ItemBillListHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBillListHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // With a parent, the root's layout_ attributes are resolved against it, and attachToRoot
        // decides whether the row is added.
        return DataBindingUtil.inflate(inflater, R.layout.item_bill_list_header,
                root, attachToRoot, bindingComponent);
    }

    public static ItemBillListHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBillListHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent drops the root's layout_ attributes. bind() then checks the
        // tag.
        return bind(inflater.inflate(R.layout.item_bill_list_header, null, false), bindingComponent);
    }

    public static ItemBillListHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBillListHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from item_bill_list_header carries this tag.
        if (!"layout/item_bill_list_header_0".equals(view.getTag())) {
            // Also thrown for a root that is already bound, because its tag was cleared.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBillListHeaderBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
