package com.zenvafen.tictalktutor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.view.widgt.VoiceView;

/**
 * Binding for R.layout.activity_voice_introduce. The root is held as the public field click, and
 * the six other views come from the id table.
 */
public class ActivityVoiceIntroduceBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 6 are mapped here, and slot 0, the root, has no entry. A duplicate slot would
     * leave one field pointing at the wrong view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.center_view, 1);
        sViewsWithIds.put(R.id.voiceView, 2);
        sViewsWithIds.put(R.id.record_play, 3);
        sViewsWithIds.put(R.id.tv_record_play, 4);
        sViewsWithIds.put(R.id.time, 5);
        sViewsWithIds.put(R.id.record_again, 6);
    }
    /**
     * Nonzero from construction, so hasPendingBindings is true before the first rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    public final RelativeLayout centerView;
    public final RelativeLayout click;
    public final Button recordAgain;
    public final ImageView recordPlay;
    public final TextView time;
    public final TextView tvRecordPlay;
    public final VoiceView voiceView;

    public ActivityVoiceIntroduceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 7 is the top slot, 6, plus one. Raise it together with any new table entry.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.centerView = (RelativeLayout) bindings[1];
        // Slot 0 is always the root passed to this constructor. Its tag is cleared after mapping.
        this.click = (RelativeLayout) bindings[0];
        this.click.setTag(null);
        this.recordAgain = (Button) bindings[6];
        this.recordPlay = (ImageView) bindings[3];
        this.time = (TextView) bindings[5];
        this.tvRecordPlay = (TextView) bindings[4];
        this.voiceView = (VoiceView) bindings[2];
        // Links the binding to the root only after every field is assigned. invalidateAll then
        // requests the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set again, replacing the initial all-ones value.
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
        // No variable ids are handled, so this returns false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is taken and cleared together under the lock, so hasPendingBindings turns
            // false only once the value has been consumed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Inflates the layout in {@code R.layout.activity_voice_introduce}.
     *
     * @param inflater  The LayoutInflater used to inflate the View.
     *
     * @return The binding for the inflated layout.
     */
    public static ActivityVoiceIntroduceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout in {@code R.layout.activity_voice_introduce}.
     *
     * @param inflater  The LayoutInflater used to inflate the View.
     * @param bindingComponent The DataBindingComponent for the binding.
     *
     * @return The binding for the inflated layout.
     */
    public static ActivityVoiceIntroduceBinding inflate(LayoutInflater inflater,
                                                        DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout_ attributes are ignored until the view is added
        // to one.
        return bind(inflater.inflate(R.layout.activity_voice_introduce, null, false), bindingComponent);
    }

    /**
     * Inflates the layout in {@code R.layout.activity_voice_introduce}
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
    public static ActivityVoiceIntroduceBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout in {@code R.layout.activity_voice_introduce}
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
    public static ActivityVoiceIntroduceBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                        boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_voice_introduce, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Binds the view and generates new binding.
     *
     * @param view  The View corresponded with the {@code R.layout.activity_voice_introduce}.
     *
     * @return The binding for the inflated layout.
     */
    public static ActivityVoiceIntroduceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the view and generates new binding.
     *
     * @param view  The View corresponded with the {@code R.layout.activity_voice_introduce}.
     * @param bindingComponent The DataBindingComponent for the binding.
     *
     * @return The binding for the inflated layout.
     */
    public static ActivityVoiceIntroduceBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or foreign tag throws here, before the constructor casts any slot to its view
        // type.
        if (!"layout/activity_voice_introduce_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVoiceIntroduceBinding(bindingComponent, view);
    }
}
