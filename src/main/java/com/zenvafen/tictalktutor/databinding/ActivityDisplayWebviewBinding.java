/*
 * Gives typed access to the single WebView of the activity_display_webview layout through the
 * data-binding runtime. Each static factory ends in the constructor, which maps a two-slot array
 * and casts slot 1 into displayWebview. The remaining methods only keep a dirty flag, since the
 * layout binds no data.
 */
package com.zenvafen.tictalktutor.databinding;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.zenvafen.tictalktutor.R;

public class ActivityDisplayWebviewBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The WebView is the only id listed, so it takes slot 1 and the root keeps slot 0.
        sViewsWithIds.put(R.id.display_webview, 1);
    }
    // views
    public final android.webkit.WebView displayWebview;

    private long mDirtyFlags = -1L;
    public ActivityDisplayWebviewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.displayWebview = (android.webkit.WebView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is set to null once bind has matched it against the layout name.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Sets the flag to 0x1 before requesting the rebind, so hasPendingBindings already reports
        // true while the rebind waits.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field ids are ever registered, so nothing matches and the change is reported as
        // not handled.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing here is the only way the flag returns to 0, which ends the pending state.
            mDirtyFlags = 0;
        }
    }

    private final android.widget.LinearLayout mboundView0;
    public static ActivityDisplayWebviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDisplayWebviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Unlike the inflater-only overloads, this one can attach the result to a given parent
        // when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.activity_display_webview, root, attachToRoot, bindingComponent);
    }
    public static ActivityDisplayWebviewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDisplayWebviewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_display_webview, null, false), bindingComponent);
    }
    public static ActivityDisplayWebviewBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDisplayWebviewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including none, aborts with a RuntimeException whose message shows the
        // tag found.
        if (!"layout/activity_display_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDisplayWebviewBinding(bindingComponent, view);
    }
}
