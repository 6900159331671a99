/*
 * Binds one row of the followers list to a Student. After inflate or bind, the constructor maps
 * the avatar and three TextViews. setStudent or setVariable(BR.student, ...) then sets a dirty bit
 * and schedules executeBindings. That pass writes the name, the slogan and a formatted practice
 * count. fansAvatar is exposed for the adapter and is never written here. The dirty bits are kept
 * under the object's lock: 0x1 marks a new student and 0x2 a full invalidation.
 */
package com.zenvafen.tictalktutor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvafen.tictalktutor.BR;
import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.model.Student;

/**
 * A row of the followers list: the student's avatar (loaded by the adapter), name, slogan and
 * how many times they practised.
 */
public class ItemFansListBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry gives a view id its slot in the bindings array. The root takes slot 0 without an
     * entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fans_avatar, 1);
        sViewsWithIds.put(R.id.fans_name_tv, 2);
        sViewsWithIds.put(R.id.fans_slogan_tv, 3);
        sViewsWithIds.put(R.id.fans_practice_times_tv, 4);
    }
    // views
    public final com.zenvafen.tictalktutor.view.widgt.BezelImageView fansAvatar;
    public final android.widget.TextView fansNameTv;
    public final android.widget.TextView fansPracticeTimesTv;
    public final android.widget.TextView fansSloganTv;
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private Student mStudent;

    public ItemFansListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observable fields, so changes inside the same Student object appear only after
        // setStudent or invalidateAll.
        super(bindingComponent, root, 0);
        // 5 is the root slot plus the 4 views with ids, slots 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout marker that bind() checks, so bind(view) on this root cannot pass that
        // check again.
        this.mboundView0.setTag(null);
        this.fansAvatar = (com.zenvafen.tictalktutor.view.widgt.BezelImageView) bindings[1];
        this.fansNameTv = (android.widget.TextView) bindings[2];
        this.fansSloganTv = (android.widget.TextView) bindings[3];
        this.fansPracticeTimesTv = (android.widget.TextView) bindings[4];
        // Stores this binding on the root so DataBindingUtil.getBinding can return it for a
        // recycled row.
        setRootTag(root);
        // Bit 0x2 replaces the all-ones start, and it passes the 0x3 check, so a student set
        // before the first pass is drawn.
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
            // student is the only variable here. Other ids return false so the caller knows this
            // layout lacks them.
            case BR.student :
                setStudent((Student) variable);
                return true;
        }
        return false;
    }

    public void setStudent(Student student) {
        // Only the flag bits are under the lock. This field is written outside it.
        this.mStudent = student;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both reasons stay until the next pass.
            mDirtyFlags |= 0x1L;
        }
        // The texts change on the scheduled pass. An adapter that needs them at once calls
        // executePendingBindings.
        super.requestRebind();
    }

    public Student getStudent() {
        return mStudent;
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
            // Clearing the flags under the lock lets a student set during the pass trigger another
            // rebind instead of being dropped.
            mDirtyFlags = 0;
        }
        Student student = mStudent;

        // Either bit passes the 0x3 mask. A null student skips all three writes, so the row keeps
        // its earlier texts.
        if ((dirtyFlags & 0x3L) != 0 && student != null) {
            fansNameTv.setText(student.getNickname());
            fansSloganTv.setText(student.getSlogan());
            // The practice count is formatted into the lists_practice_times string from the root
            // view's context, so the resources and locale of that context are used.
            fansPracticeTimesTv.setText(getRoot().getContext().getString(R.string.lists_practice_times,
                    student.getPracticeTimes()));
        }
    }

    public static ItemFansListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFansListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // With a parent, the root's layout_ attributes are resolved against it, and attachToRoot
        // decides whether the row is added.
        return DataBindingUtil.inflate(inflater, R.layout.item_fans_list,
                root, attachToRoot, bindingComponent);
    }

    public static ItemFansListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFansListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent drops the root's layout_ attributes. bind() then checks the tag.
        return bind(inflater.inflate(R.layout.item_fans_list, null, false), bindingComponent);
    }

    public static ItemFansListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFansListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from item_fans_list carries this tag.
        if (!"layout/item_fans_list_0".equals(view.getTag())) {
            // Also thrown for a root that is already bound, because its tag was cleared.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFansListBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
