/*
 * Connects the fragment_appointment_list layout to typed view fields, so callers can reach its
 * buttons, cards, texts and RecyclerView without looking them up. Every static factory ends in the
 * tag-checked bind or in DataBindingUtil.inflate, and either path reaches the constructor. The
 * constructor pulls each view out of a 16-slot array filled by mapBindings and casts it to its
 * field type. The layout has no variables or observed fields, so the dirty flag only records that
 * a rebind was requested, and executeBindings just clears it.
 */
package com.zenvafen.tictalktutor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenvafen.tictalktutor.R;

public class FragmentAppointmentListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 is the root, so the
     * ids start at 1, and the highest slot, 15, gives the array size of 16 used in the
     * constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.on_of_click, 1);
        sViewsWithIds.put(R.id.online_bt, 2);
        sViewsWithIds.put(R.id.ofline_bt, 3);
        sViewsWithIds.put(R.id.latest_appointment_layout, 4);
        sViewsWithIds.put(R.id.latest_title, 5);
        sViewsWithIds.put(R.id.latest_date, 6);
        sViewsWithIds.put(R.id.latest_time_tv, 7);
        sViewsWithIds.put(R.id.latest_stu_name, 8);
        sViewsWithIds.put(R.id.latest_stu_avatar, 9);
        sViewsWithIds.put(R.id.no_appointment_layout, 10);
        sViewsWithIds.put(R.id.no_appointment_title, 11);
        sViewsWithIds.put(R.id.no_appointment_subtitle, 12);
        sViewsWithIds.put(R.id.no_appointment_setting, 13);
        sViewsWithIds.put(R.id.appointment_rv, 14);
        sViewsWithIds.put(R.id.no_appointment_hint_layout, 15);
    }
    // views
    public final android.support.v7.widget.RecyclerView appointmentRv;
    public final android.support.v7.widget.CardView latestAppointmentLayout;
    public final android.widget.TextView latestDate;
    public final com.zenvafen.tictalktutor.view.widgt.BezelImageView latestStuAvatar;
    public final android.widget.TextView latestStuName;
    public final me.drakeet.labelview.LabelView latestTimeTv;
    public final android.widget.TextView latestTitle;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.LinearLayout noAppointmentHintLayout;
    public final android.support.v7.widget.CardView noAppointmentLayout;
    public final android.widget.TextView noAppointmentSetting;
    public final android.widget.TextView noAppointmentSubtitle;
    public final android.widget.TextView noAppointmentTitle;
    public final android.widget.Button oflineBt;
    public final RelativeLayout onOfClick;
    public final android.widget.Button onlineBt;

    public FragmentAppointmentListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument, 0, is the number of observed fields, which matches the empty switch
        // in onFieldChange.
        super(bindingComponent, root, 0);
        // Fills each slot from the view tree under root. A cast below fails if a view's type in
        // the layout differs from its field type.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.appointmentRv = (android.support.v7.widget.RecyclerView) bindings[14];
        this.latestAppointmentLayout = (android.support.v7.widget.CardView) bindings[4];
        this.latestDate = (android.widget.TextView) bindings[6];
        this.latestStuAvatar = (com.zenvafen.tictalktutor.view.widgt.BezelImageView) bindings[9];
        this.latestStuName = (android.widget.TextView) bindings[8];
        this.latestTimeTv = (me.drakeet.labelview.LabelView) bindings[7];
        this.latestTitle = (android.widget.TextView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, before setRootTag stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.noAppointmentHintLayout = (android.widget.LinearLayout) bindings[15];
        this.noAppointmentLayout = (android.support.v7.widget.CardView) bindings[10];
        this.noAppointmentSetting = (android.widget.TextView) bindings[13];
        this.noAppointmentSubtitle = (android.widget.TextView) bindings[12];
        this.noAppointmentTitle = (android.widget.TextView) bindings[11];
        this.oflineBt = (android.widget.Button) bindings[3];
        this.onOfClick = (RelativeLayout) bindings[1];
        this.onlineBt = (android.widget.Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag this layout uses. Any nonzero value makes
                // hasPendingBindings return true until executeBindings runs.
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
        switch(variableId) {
        }
        // The layout declares no variables, so every id is rejected with false.
        return false;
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
            // Takes and clears the flag under the lock, so an invalidateAll that arrives later
            // sets a fresh flag instead of being lost. There are no values to apply afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static FragmentAppointmentListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAppointmentListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_appointment_list,
                root, attachToRoot, bindingComponent);
    }

    public static FragmentAppointmentListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAppointmentListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // applies on this path too.
        return bind(inflater.inflate(R.layout.fragment_appointment_list, null, false), bindingComponent);
    }

    public static FragmentAppointmentListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAppointmentListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses a root from any other layout; for example, a view tagged
        // "layout/fragment_user_info_0" throws here.
        if (!"layout/fragment_appointment_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAppointmentListBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
