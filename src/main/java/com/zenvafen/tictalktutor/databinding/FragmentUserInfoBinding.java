/*
 * Binds a Tutor to the fragment_user_info views, showing its name, avatar, rate, follower count,
 * duration, balance and audio price. setTutor registers the tutor in observer slot 0 and sets the
 * tutor bit; property changes then arrive through onFieldChange, which sets one bit per property
 * in mDirtyFlags. executeBindings takes and clears those bits under the lock, reads and formats
 * only the values whose masks match, then writes each view under the same mask. Every mask
 * includes the tutor bit 0x1 and the full-refresh bit 0x80, and all but the duration mask add one
 * property bit.
 */
package com.zenvafen.tictalktutor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenvafen.tictalktutor.BR;
import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.common.TimeUtils;
import com.zenvafen.tictalktutor.model.Tutor;

public class FragmentUserInfoBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists only the views that have ids but no bound value, slots 8 to 21. Slots 1 to 7 are the
     * bound views, which mapBindings locates without an entry here, and slot 0 is the root, giving
     * the 22 slots used in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.user_profile_layout, 8);
        sViewsWithIds.put(R.id.aty_teacher_detail_statistic_layout, 9);
        sViewsWithIds.put(R.id.aty_teacher_detail_statistic_num_layout, 10);
        sViewsWithIds.put(R.id.edit_user_profile_layout, 11);
        sViewsWithIds.put(R.id.account_balance_layout, 12);
        sViewsWithIds.put(R.id.account_balance_tv, 13);
        sViewsWithIds.put(R.id.call_price_layout, 14);
        sViewsWithIds.put(R.id.schdule_tv, 15);
        sViewsWithIds.put(R.id.available_appointment_time_layout, 16);
        sViewsWithIds.put(R.id.exercise_history_layout, 17);
        sViewsWithIds.put(R.id.getLuck, 18);
        sViewsWithIds.put(R.id.call_server_layout, 19);
        sViewsWithIds.put(R.id.about_us_layout, 20);
        sViewsWithIds.put(R.id.logout_layout, 21);
    }
    // views
    public final android.widget.LinearLayout aboutUsLayout;
    public final android.widget.RelativeLayout accountBalanceLayout;
    public final me.drakeet.labelview.LabelView accountBalanceNumTv;
    public final android.widget.TextView accountBalanceTv;
    public final android.widget.TextView atyTeacherDetailFansTv;
    public final android.widget.TextView atyTeacherDetailRateTv;
    public final android.widget.LinearLayout atyTeacherDetailStatisticLayout;
    public final android.widget.LinearLayout atyTeacherDetailStatisticNumLayout;
    public final me.drakeet.labelview.LabelView atyTeacherDetailTimeTv;
    public final android.widget.LinearLayout availableAppointmentTimeLayout;
    public final android.widget.RelativeLayout callPriceLayout;
    public final android.widget.LinearLayout callServerLayout;
    public final android.widget.LinearLayout editUserProfileLayout;
    public final android.widget.LinearLayout exerciseHistoryLayout;
    public final android.widget.LinearLayout getLuck;
    public final android.widget.LinearLayout logoutLayout;
    private final android.support.v4.widget.NestedScrollView mboundView0;
    public final me.drakeet.labelview.LabelView schduleTimeTv;
    public final android.widget.TextView schduleTv;
    public final com.zenvafen.tictalktutor.view.widgt.BezelImageView userAvatar;
    public final android.widget.TextView userName;
    public final RelativeLayout userProfileLayout;
    // variables
    private Tutor mTutor;

    public FragmentUserInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed field: slot 0, the Tutor that setTutor registers and onFieldChange
        // dispatches.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.aboutUsLayout = (android.widget.LinearLayout) bindings[20];
        this.accountBalanceLayout = (android.widget.RelativeLayout) bindings[12];
        this.accountBalanceNumTv = (me.drakeet.labelview.LabelView) bindings[6];
        // The views in slots 1 to 7 receive values in executeBindings. Their tags are cleared once
        // mapBindings has located them.
        this.accountBalanceNumTv.setTag(null);
        this.accountBalanceTv = (android.widget.TextView) bindings[13];
        this.atyTeacherDetailFansTv = (android.widget.TextView) bindings[5];
        this.atyTeacherDetailFansTv.setTag(null);
        this.atyTeacherDetailRateTv = (android.widget.TextView) bindings[4];
        this.atyTeacherDetailRateTv.setTag(null);
        this.atyTeacherDetailStatisticLayout = (android.widget.LinearLayout) bindings[9];
        this.atyTeacherDetailStatisticNumLayout = (android.widget.LinearLayout) bindings[10];
        this.atyTeacherDetailTimeTv = (me.drakeet.labelview.LabelView) bindings[3];
        this.atyTeacherDetailTimeTv.setTag(null);
        this.availableAppointmentTimeLayout = (android.widget.LinearLayout) bindings[16];
        this.callPriceLayout = (android.widget.RelativeLayout) bindings[14];
        this.callServerLayout = (android.widget.LinearLayout) bindings[19];
        this.editUserProfileLayout = (android.widget.LinearLayout) bindings[11];
        this.exerciseHistoryLayout = (android.widget.LinearLayout) bindings[17];
        this.getLuck = (android.widget.LinearLayout) bindings[18];
        this.logoutLayout = (android.widget.LinearLayout) bindings[21];
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.schduleTimeTv = (me.drakeet.labelview.LabelView) bindings[7];
        this.schduleTimeTv.setTag(null);
        this.schduleTv = (android.widget.TextView) bindings[15];
        this.userAvatar = (com.zenvafen.tictalktutor.view.widgt.BezelImageView) bindings[1];
        this.userAvatar.setTag(null);
        this.userName = (android.widget.TextView) bindings[2];
        this.userName.setTag(null);
        this.userProfileLayout = (RelativeLayout) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is flag 7 and is present in every mask in executeBindings, so a full
                // invalidation recomputes and rewrites all seven bound views.
                mDirtyFlags = 0x80L;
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
            // Lets generic callers set the tutor by id. Any other id returns false and changes
            // nothing.
            case BR.tutor :
                setTutor((Tutor) variable);
                return true;
        }
        return false;
    }

    public void setTutor(Tutor Tutor) {
        // Moves the change listener in slot 0 to this tutor, so its later property notifications
        // reach onChangeTutor.
        updateRegistration(0, Tutor);
        this.mTutor = Tutor;
        synchronized(this) {
            // 0x1 is part of every mask, so a new tutor refreshes all seven views, including the
            // duration, which has no bit of its own.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tutor);
        super.requestRebind();
    }
    public Tutor getTutor() {
        return mTutor;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registration, so the object is always the current tutor.
                return onChangeTutor((Tutor) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTutor(Tutor Tutor, int fieldId) {
        // Turns a property id into its dirty bit and returns true, so the change counts as
        // affecting this layout. For example, a BR.balance notification sets 0x20; only the 0xa1
        // mask tests that bit, so only the balance text is updated. BR._all sets the tutor bit and
        // refreshes everything.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.audioPrice: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.avatar: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.balance: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.followersAmount: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.name: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.rate: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        // Other property ids, duration among them, return false. A change to the duration alone
        // therefore leaves its text as it is until the tutor is set again, BR._all fires or
        // invalidateAll runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. Notifications that arrive during the
            // pass set new bits and are handled by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tutorDurationInHour = null;
        java.lang.String tutorBalanceInAccount = null;
        int tutorDuration = 0;
        java.lang.String tutorAudioPriceInDollars = null;
        com.zenvafen.tictalktutor.model.Tutor tutor = mTutor;
        java.lang.String tutorName = null;
        java.lang.String tutorAvatar = null;
        java.lang.String tutorFollowerAmount = null;
        java.lang.String tutorRate = null;
        int tutorAudioPrice = 0;
        int tutorBalance = 0;
        int tutorFollowersAmount = 0;
        float tutorRateValue = 0f;

        // 0xff covers flags 0 to 7. Each nested mask then limits the work to values whose property
        // changed, or to a change of tutor or a full refresh.
        if ((dirtyFlags & 0xffL) != 0) {

                if ((dirtyFlags & 0x81L) != 0) {
                        // With no tutor, the duration stays 0 and is still passed to
                        // TimeUtils.convertDurationToHHMM.
                        if (tutor != null) {
                            // read tutor.duration
                            tutorDuration = tutor.getDuration();
                        }


                        // read com.zenvafen.tictalktutor.common.TimeUtils.convertDurationToHHMM(tutor.duration)
                        tutorDurationInHour = TimeUtils.convertDurationToHHMM(tutorDuration);
                }
                // The price is divided by the double 100.0, so 1250 becomes "12.5" and 1200
                // becomes "12.0". A null tutor gives "0.0".
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (tutor != null) {
                            // read tutor.audioPrice
                            tutorAudioPrice = tutor.getAudioPrice();
                        }


                        // read String.valueOf((tutor.audioPrice) / 100.0)
                        tutorAudioPriceInDollars = String.valueOf((tutorAudioPrice) / 100.0);
                }
                if ((dirtyFlags & 0x85L) != 0) {



                        // A null tutor leaves tutorName null, and that null is passed to setText
                        // as it is.
                        if (tutor != null) {
                            // read tutor.name
                            tutorName = tutor.getName();
                        }
                }
                if ((dirtyFlags & 0x91L) != 0) {

                        // A null tutor leaves the count at 0, so the view shows "0".
                        if (tutor != null) {
                            // read tutor.followersAmount
                            tutorFollowersAmount = tutor.getFollowersAmount();
                        }


                        // read String.valueOf(tutor.followersAmount)
                        tutorFollowerAmount = String.valueOf(tutorFollowersAmount);
                }
                if ((dirtyFlags & 0x83L) != 0) {



                        if (tutor != null) {
                            // read tutor.avatar
                            tutorAvatar = tutor.getAvatar();
                        }
                }
                // Integer division truncates toward zero: 1299 gives "12", 99 gives "0" and -150
                // gives "-1".
                if ((dirtyFlags & 0xa1L) != 0) {

                        if (tutor != null) {
                            // read tutor.balance
                            tutorBalance = tutor.getBalance();
                        }


                        // read (tutor.balance) / 100
                        tutorBalance = (tutorBalance) / 100;
                        // read String.valueOf((tutor.balance) / 100)
                        tutorBalanceInAccount = String.valueOf(tutorBalance);
                }
                if ((dirtyFlags & 0x89L) != 0) {

                        // The float becomes text as is, so 4.5f gives "4.5" and 4f gives "4.0". A
                        // null tutor gives "0.0".
                        if (tutor != null) {
                            // read tutor.rate
                            tutorRateValue = tutor.getRate();
                        }


                        // read String.valueOf(tutor.rate)
                        tutorRate = String.valueOf(tutorRateValue);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xa1L) != 0) {

            // Each write uses the same mask as its computation above, so a view is set only when
            // its value was computed in this pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.accountBalanceNumTv, tutorBalanceInAccount);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.atyTeacherDetailFansTv, tutorFollowerAmount);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.atyTeacherDetailRateTv, tutorRate);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.atyTeacherDetailTimeTv, tutorDurationInHour);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.schduleTimeTv, tutorAudioPriceInDollars);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // The avatar string, which may be null, goes to Tutor.loadUserImage rather than to a
            // text setter.
            com.zenvafen.tictalktutor.model.Tutor.loadUserImage(this.userAvatar, tutorAvatar);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, tutorName);
        }
    }

    public static FragmentUserInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentUserInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_user_info, root,
                attachToRoot, bindingComponent);
    }

    public static FragmentUserInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentUserInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then goes through bind, so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.fragment_user_info, null, false), bindingComponent);
    }

    public static FragmentUserInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentUserInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root that was not inflated from fragment_user_info, such as one tagged with
        // another layout's name.
        if (!"layout/fragment_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserInfoBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tutor
        flag 1 (0x2L): tutor.avatar
        flag 2 (0x4L): tutor.name
        flag 3 (0x8L): tutor.rate
        flag 4 (0x10L): tutor.followersAmount
        flag 5 (0x20L): tutor.balance
        flag 6 (0x40L): tutor.audioPrice
        flag 7 (0x80L): null
    flag mapping end*/
}
