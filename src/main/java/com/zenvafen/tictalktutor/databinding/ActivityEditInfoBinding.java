/*
 * Gives typed access to 26 views of the activity_edit_info layout, among them a nickname EditText,
 * a gender RadioGroup with two radio buttons, a confirm Button and a Toolbar, plus the root
 * CoordinatorLayout. Every static factory leads to the constructor, which has mapBindings fill a
 * 27-slot array from sViewsWithIds and casts each slot into a public field. No layout variables or
 * observed fields exist, so after construction the binding only tracks a dirty flag. invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it under the instance lock.
 */
package com.zenvafen.tictalktutor.databinding;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.zenvafen.tictalktutor.R;

public class ActivityEditInfoBinding extends android.databinding.ViewDataBinding {
    /**
     * Null because no included sub-layouts are bound here, so every field comes from a view in
     * this layout.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers follow this list, so header_bar is slot 1 and toolbar_actionbar is slot 26,
        // the highest index the array must hold.
        sViewsWithIds.put(R.id.header_bar, 1);
        sViewsWithIds.put(R.id.upload_background_bt, 2);
        sViewsWithIds.put(R.id.upload_avatar_bt, 3);
        sViewsWithIds.put(R.id.info_layout, 4);
        sViewsWithIds.put(R.id.nickname_layout, 5);
        sViewsWithIds.put(R.id.nickname_et, 6);
        sViewsWithIds.put(R.id.gender_title, 7);
        sViewsWithIds.put(R.id.gender_radio_group, 8);
        sViewsWithIds.put(R.id.male_bt, 9);
        sViewsWithIds.put(R.id.female_bt, 10);
        sViewsWithIds.put(R.id.country_layout, 11);
        sViewsWithIds.put(R.id.country_flag, 12);
        sViewsWithIds.put(R.id.info_layout2, 13);
        sViewsWithIds.put(R.id.text_introduce_layout, 14);
        sViewsWithIds.put(R.id.text_introduce, 15);
        sViewsWithIds.put(R.id.audio_call_layout, 16);
        sViewsWithIds.put(R.id.audio_play_bt, 17);
        sViewsWithIds.put(R.id.tag_layout, 18);
        sViewsWithIds.put(R.id.tag_first_language_layout, 19);
        sViewsWithIds.put(R.id.first_language_tag, 20);
        sViewsWithIds.put(R.id.tag_accent_layout, 21);
        sViewsWithIds.put(R.id.accent_tag, 22);
        sViewsWithIds.put(R.id.tag_adept_layout, 23);
        sViewsWithIds.put(R.id.tag_other_language_layout, 24);
        sViewsWithIds.put(R.id.confirm_bt, 25);
        sViewsWithIds.put(R.id.toolbar_actionbar, 26);
    }
    // views
    public final android.widget.TextView accentTag;
    public final android.widget.TextView audioCallLayout;
    public final android.widget.ImageButton audioPlayBt;
    public final android.widget.Button confirmBt;
    public final android.widget.ImageView countryFlag;
    public final android.widget.TextView countryLayout;
    public final android.support.v7.widget.AppCompatRadioButton femaleBt;
    public final android.widget.TextView firstLanguageTag;
    public final android.widget.RadioGroup genderRadioGroup;
    public final android.widget.TextView genderTitle;
    public final android.widget.RelativeLayout headerBar;
    public final android.widget.RelativeLayout infoLayout;
    public final android.widget.RelativeLayout infoLayout2;
    public final android.support.v7.widget.AppCompatRadioButton maleBt;
    /**
     * The root is exposed as a public field rather than kept private, so callers can use the
     * CoordinatorLayout directly.
     */
    public final android.support.design.widget.CoordinatorLayout myCoordinatorLayout;
    public final android.widget.EditText nicknameEt;
    public final android.support.design.widget.TextInputLayout nicknameLayout;
    public final android.widget.RelativeLayout tagAccentLayout;
    public final android.widget.RelativeLayout tagAdeptLayout;
    public final android.widget.RelativeLayout tagFirstLanguageLayout;
    public final android.widget.LinearLayout tagLayout;
    public final android.widget.RelativeLayout tagOtherLanguageLayout;
    public final android.widget.EditText textIntroduce;
    public final android.support.design.widget.TextInputLayout textIntroduceLayout;
    public final android.support.v7.widget.Toolbar toolbarActionbar;
    public final com.zenvafen.tictalktutor.view.widgt.BezelImageView uploadAvatarBt;
    public final android.widget.ImageButton uploadBackgroundBt;

    /**
     * All bits set at start keep the binding dirty until the first executeBindings, and the
     * constructor's invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;
    public ActivityEditInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 27 slots are the 26 mapped ids plus the root in slot 0, so adding an id with slot 27
        // would need this size raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.accentTag = (android.widget.TextView) bindings[22];
        // Slot 16 is cast to TextView, so the view with id audio_call_layout must be a TextView in
        // the layout.
        this.audioCallLayout = (android.widget.TextView) bindings[16];
        this.audioPlayBt = (android.widget.ImageButton) bindings[17];
        this.confirmBt = (android.widget.Button) bindings[25];
        this.countryFlag = (android.widget.ImageView) bindings[12];
        this.countryLayout = (android.widget.TextView) bindings[11];
        this.femaleBt = (android.support.v7.widget.AppCompatRadioButton) bindings[10];
        this.firstLanguageTag = (android.widget.TextView) bindings[20];
        this.genderRadioGroup = (android.widget.RadioGroup) bindings[8];
        this.genderTitle = (android.widget.TextView) bindings[7];
        this.headerBar = (android.widget.RelativeLayout) bindings[1];
        this.infoLayout = (android.widget.RelativeLayout) bindings[4];
        this.infoLayout2 = (android.widget.RelativeLayout) bindings[13];
        this.maleBt = (android.support.v7.widget.AppCompatRadioButton) bindings[9];
        this.myCoordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the plain tag on the root, which bind compared with the layout name before
        // construction began.
        this.myCoordinatorLayout.setTag(null);
        this.nicknameEt = (android.widget.EditText) bindings[6];
        this.nicknameLayout = (android.support.design.widget.TextInputLayout) bindings[5];
        this.tagAccentLayout = (android.widget.RelativeLayout) bindings[21];
        this.tagAdeptLayout = (android.widget.RelativeLayout) bindings[23];
        this.tagFirstLanguageLayout = (android.widget.RelativeLayout) bindings[19];
        this.tagLayout = (android.widget.LinearLayout) bindings[18];
        this.tagOtherLanguageLayout = (android.widget.RelativeLayout) bindings[24];
        this.textIntroduce = (android.widget.EditText) bindings[15];
        this.textIntroduceLayout = (android.support.design.widget.TextInputLayout) bindings[14];
        this.toolbarActionbar = (android.support.v7.widget.Toolbar) bindings[26];
        // The avatar slot is cast to the app's BezelImageView type, so the layout must declare
        // that class for upload_avatar_bt.
        this.uploadAvatarBt = (com.zenvafen.tictalktutor.view.widgt.BezelImageView) bindings[3];
        this.uploadBackgroundBt = (android.widget.ImageButton) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Using the instance lock keeps this write ordered with the reads in
            // hasPendingBindings and executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a rebind is still owed. For example it reads 0x1 right after
            // construction and 0 after executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every id is refused because the layout declares no variables, so the result is always
        // false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was told 0 observed fields, so no local field id can arrive and the
        // switch has no cases.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and zeroes the flags together, and the copy is the point where pending
            // work is taken. Nothing is written to the views afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityEditInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and defers to the four-argument overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEditInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The layout id is passed explicitly here. The other overloads route through
        // DataBindingUtil.getDefaultComponent() for the component.
        return DataBindingUtil.inflate(inflater, R.layout.activity_edit_info, root, attachToRoot, bindingComponent);
    }
    public static ActivityEditInfoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEditInfoBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and no attach, LayoutInflater does not turn the root's own layout_
        // attributes into layout params, and the result then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_edit_info, null, false), bindingComponent);
    }
    public static ActivityEditInfoBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEditInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is absent or names another layout is refused here before any field is
        // cast.
        if (!"layout/activity_edit_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditInfoBinding(bindingComponent, view);
    }
}
