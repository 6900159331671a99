/*
 * Holds typed references to the login screen's six views with ids, mapped once in the constructor
 * from the inflated tree. The static inflate and bind methods are how callers obtain an instance.
 * With no variables to bind, setVariable refuses every id and onFieldChange has no case to take.
 */
package com.zenvafen.tictalktutor.databinding;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.zenvafen.tictalktutor.R;

/**
 * Gives typed access to the views of activity_login: the toolbar, the country code spinner, the
 * phone number and SMS code fields, and the "send code" and "log in" buttons.
 */
public class ActivityLoginBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 6 follow the order listed here. Slot 0 is the root, so mapBindings needs an
        // array of 7.
        sViewsWithIds.put(R.id.toolbar_actionbar, 1);
        sViewsWithIds.put(R.id.login_country_code_sp, 2);
        sViewsWithIds.put(R.id.login_phone_et, 3);
        sViewsWithIds.put(R.id.login_code_et, 4);
        sViewsWithIds.put(R.id.login_send_code_bt, 5);
        sViewsWithIds.put(R.id.login_bt, 6);
    }
    // views
    public final android.widget.Button loginBt;
    public final android.widget.EditText loginCodeEt;
    public final android.widget.Spinner loginCountryCodeSp;
    public final android.widget.EditText loginPhoneEt;
    public final android.widget.Button loginSendCodeBt;
    public final android.support.v7.widget.Toolbar toolbarActionbar;

    /**
     * Starts with all bits set. Field initializers run before the constructor body, so the
     * constructor's invalidateAll then leaves just 0x1.
     */
    private long mDirtyFlags = -1L;
    public ActivityLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Each cast must agree with the view type at that slot in activity_login, or a
        // ClassCastException is thrown while constructing.
        this.loginBt = (android.widget.Button) bindings[6];
        this.loginCodeEt = (android.widget.EditText) bindings[4];
        this.loginCountryCodeSp = (android.widget.Spinner) bindings[2];
        this.loginPhoneEt = (android.widget.EditText) bindings[3];
        this.loginSendCodeBt = (android.widget.Button) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbarActionbar = (android.support.v7.widget.Toolbar) bindings[1];
        // Records this binding on the root so DataBindingUtil.getBinding can return it for the
        // view.
        setRootTag(root);
        // Sets the flags and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the sole flag, meaning rebind everything.
            mDirtyFlags = 0x1L;
        }
        // The pass is scheduled, not run here, so hasPendingBindings stays true until it happens.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction or any invalidateAll until executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Stays false for every id, BR ones included, since there is nothing to store.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation (the 0 passed to super), so no field id reaches a
        // case.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock keeps a concurrent invalidateAll from being
            // lost: it lands either before the read or after the reset.
            dirtyFlags = mDirtyFlags;
            // The layout has no variables, so a binding pass only resets the flags.
            mDirtyFlags = 0;
        }
    }

    private final android.widget.LinearLayout mboundView0;
    public static ActivityLoginBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    public static ActivityLoginBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the inflated root is left detached and its layout_ attributes are not
        // resolved against a parent before bind checks its tag.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    public static ActivityLoginBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must match exactly. A view from another layout, or one already bound, makes this
        // throw with the tag it found.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
