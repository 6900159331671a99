package com.zenvafen.tictalktutor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.view.widgt.BezelImageView;
import com.zenvafen.tictalktutor.view.widgt.rippleImageView.RipplerImageView;

/**
 * Binding for R.layout.activity_voice_call. It exposes the call screen's buttons, their containers
 * and text views as final fields. Nothing is bound from data, since setVariable takes no id.
 */
public class ActivityVoiceCallBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Every view except the root has an id here, so slots 1 to 13 come from this table and slot 0
     * is the root. Slot numbers must stay unique and below the count passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.user_avatar_layout, 1);
        sViewsWithIds.put(R.id.user_avatar, 2);
        sViewsWithIds.put(R.id.user_name, 3);
        sViewsWithIds.put(R.id.connection_status, 4);
        sViewsWithIds.put(R.id.duration, 5);
        sViewsWithIds.put(R.id.mute_layout, 6);
        sViewsWithIds.put(R.id.mute_button, 7);
        sViewsWithIds.put(R.id.hang_up_layout, 8);
        sViewsWithIds.put(R.id.hang_up_button, 9);
        sViewsWithIds.put(R.id.accept_layout, 10);
        sViewsWithIds.put(R.id.accept_button, 11);
        sViewsWithIds.put(R.id.speaker_layout, 12);
        sViewsWithIds.put(R.id.speaker_button, 13);
    }
    /**
     * -1 sets all 64 bits, so a pending binding is reported from the moment the object exists.
     * invalidateAll later narrows this to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    public final ImageButton acceptButton;
    public final LinearLayout acceptLayout;
    public final TextView connectionStatus;
    public final TextView duration;
    public final ImageButton hangUpButton;
    public final LinearLayout hangUpLayout;
    public final ImageButton muteButton;
    public final LinearLayout muteLayout;
    public final RelativeLayout rootView;
    public final ImageButton speakerButton;
    public final LinearLayout speakerLayout;
    public final BezelImageView userAvatar;
    public final RipplerImageView userAvatarLayout;
    public final TextView userName;

    public ActivityVoiceCallBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 14 is the highest slot, 13, plus one. A fourteenth id needs both a new table entry and
        // this count raised to 15.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.acceptButton = (ImageButton) bindings[11];
        this.acceptLayout = (LinearLayout) bindings[10];
        this.connectionStatus = (TextView) bindings[4];
        this.duration = (TextView) bindings[5];
        this.hangUpButton = (ImageButton) bindings[9];
        this.hangUpLayout = (LinearLayout) bindings[8];
        this.muteButton = (ImageButton) bindings[7];
        this.muteLayout = (LinearLayout) bindings[6];
        // The root is the only view mapped without an id entry. Its tag is cleared once it has
        // been read.
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.speakerButton = (ImageButton) bindings[13];
        this.speakerLayout = (LinearLayout) bindings[12];
        this.userAvatar = (BezelImageView) bindings[2];
        this.userAvatarLayout = (RipplerImageView) bindings[1];
        this.userName = (TextView) bindings[3];
        // Placed after all fields are set, so the root refers to a fully built binding when the
        // first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, since only the flag write needs it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so callers always get false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change notification never marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and the reset share one lock, so an invalidateAll arriving in between
            // cannot be wiped out unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Inflates the layout in {@code R.layout.activity_voice_call}.
     *
     * @param inflater  The LayoutInflater used to inflate the View.
     *
     * @return The binding for the inflated layout.
     */
    public static ActivityVoiceCallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout in {@code R.layout.activity_voice_call}.
     *
     * @param inflater  The LayoutInflater used to inflate the View.
     * @param bindingComponent The DataBindingComponent for the binding.
     *
     * @return The binding for the inflated layout.
     */
    public static ActivityVoiceCallBinding inflate(LayoutInflater inflater,
                                                   DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached. The root's layout_ parameters stay unapplied
        // until the caller places the view.
        return bind(inflater.inflate(R.layout.activity_voice_call, null, false), bindingComponent);
    }

    /**
     * Inflates the layout in {@code R.layout.activity_voice_call}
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
    public static ActivityVoiceCallBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                   boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout in {@code R.layout.activity_voice_call}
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
    public static ActivityVoiceCallBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                   boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_voice_call, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Binds the view and generates new binding.
     *
     * @param view  The View corresponded with the {@code R.layout.activity_voice_call}.
     *
     * @return The binding for the inflated layout.
     */
    public static ActivityVoiceCallBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the view and generates new binding.
     *
     * @param view  The View corresponded with the {@code R.layout.activity_voice_call}.
     * @param bindingComponent The DataBindingComponent for the binding.
     *
     * @return The binding for the inflated layout.
     */
    public static ActivityVoiceCallBinding bind(View view, DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a null tag fails the check instead of throwing a
        // NullPointerException. The message then shows "null".
        if (!"layout/activity_voice_call_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVoiceCallBinding(bindingComponent, view);
    }
}
