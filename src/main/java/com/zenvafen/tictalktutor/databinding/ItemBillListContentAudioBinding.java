/*
 * Exposes the item_bill_list_content_audio row as typed fields: the avatar, the title, the name,
 * the call time, the amounts in and out, and the duration. The static factories all reach the
 * constructor, which casts each view from the 8-slot array that mapBindings fills. The layout has
 * no bound values, so the dirty flag only tracks that a rebind was requested, and executeBindings
 * just clears it.
 */
package com.zenvafen.tictalktutor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvafen.tictalktutor.BR;
import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.model.BillData;

public class ItemBillListContentAudioBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 7 to the views with ids. With the root at slot 0, the array holds 8
     * entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tutor_avatar, 1);
        sViewsWithIds.put(R.id.audio_call_title, 2);
        sViewsWithIds.put(R.id.tutor_name_tv, 3);
        sViewsWithIds.put(R.id.call_time_tv, 4);
        sViewsWithIds.put(R.id.amount_out_tv, 5);
        sViewsWithIds.put(R.id.amount_in_tv, 6);
        sViewsWithIds.put(R.id.duration, 7);
    }
    // views
    public final me.drakeet.labelview.LabelView amountInTv;
    public final me.drakeet.labelview.LabelView amountOutTv;
    public final android.widget.TextView audioCallTitle;
    public final android.widget.TextView callTimeTv;
    public final me.drakeet.labelview.LabelView duration;
    /**
     * Root RelativeLayout at slot 0; it has no public field.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final com.zenvafen.tictalktutor.view.widgt.BezelImageView tutorAvatar;
    public final android.widget.TextView tutorNameTv;

    public ItemBillListContentAudioBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.amountInTv = (me.drakeet.labelview.LabelView) bindings[6];
        this.amountOutTv = (me.drakeet.labelview.LabelView) bindings[5];
        this.audioCallTitle = (android.widget.TextView) bindings[2];
        this.callTimeTv = (android.widget.TextView) bindings[4];
        this.duration = (me.drakeet.labelview.LabelView) bindings[7];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, before setRootTag stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.tutorAvatar = (com.zenvafen.tictalktutor.view.widgt.BezelImageView) bindings[1];
        this.tutorNameTv = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // clears it. The constructor's call also replaces the all-ones start value.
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
            // the bill data variable is accepted but not used by the layout
            case BR.billData :
                return true;
        }
        return false;
    }

    public void setBillData(BillData BillData) {
    }
    public BillData getBillData() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Nothing is applied to the views; the pass only resets the pending state under the
            // lock.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static ItemBillListContentAudioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBillListContentAudioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_bill_list_content_audio,
                root, attachToRoot, bindingComponent);
    }

    public static ItemBillListContentAudioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBillListContentAudioBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then has bind check the tag.
        return bind(inflater.inflate(R.layout.item_bill_list_content_audio, null, false), bindingComponent);
    }

    public static ItemBillListContentAudioBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBillListContentAudioBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root that carries another layout's tag throws here instead of failing later on a view
        // cast.
        if (!"layout/item_bill_list_content_audio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBillListContentAudioBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
