/*
 * Tag picker for one label. onCreated reads the label id, preselected ids and a single-selection
 * flag from the intent, then splits TagManager's tags for that label into selected and unselected
 * lists. Each render clears and rebuilds both view groups from the sorted lists; tapping moves a
 * tag between lists and re-renders, and clear moves every selected tag back. Save returns the
 * selected ids with the label id as an OK result, and it stays open with a toast when nothing is
 * selected.
 */
package com.zenvafen.tictalktutor.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.databinding.ActivitySelectTagBinding;
import com.zenvafen.tictalktutor.model.Tag;
import com.zenvafen.tictalktutor.model.TagManager;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SelectTagActivity extends SecondActivity {
    private ActivitySelectTagBinding mBinding;
    private LinkedList<Tag> selectedTagList;
    private LinkedList<Tag> unSelectedTagList;
    /**
     * Defaults to TagManager.LABLE_ID_ACCENT and is echoed back under the same key in the result.
     */
    private int lableId;
    /**
     * When true, at most one tag can be moved into the selected list.
     */
    private boolean isSingleSelection;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_tag;
    }

    @Override
    protected void onCreated() {
        lableId = getIntent().getIntExtra("lableId", TagManager.LABLE_ID_ACCENT);
        int[] TagIdList = getIntent().getIntArrayExtra("selectedIdList");
        isSingleSelection = getIntent().getBooleanExtra("isSingleSelection",false);
        // initView renders the lists built here, so this must run before it.
        initTextList(lableId, TagIdList);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        updateUnSelectedTagView();

        mBinding.clearBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelectedTag();
            }
        });
    }

    @Override
    public void setContentDataView(int layoutResID) {
        mBinding = DataBindingUtil.setContentView(this, layoutResID);
    }

    @Override
    public void showSnackbarMessage(String msg) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_comment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:
                // With no selection, no result is set and the screen stays open.
                if (selectedTagList.size() == 0) {
                    Toast.makeText(this,getString( R.string.pls_select_all_sort_tag_at_least_one), Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent intentData = new Intent();
                // Ids follow the sorted order of selectedTagList, e.g. selected tags 4 and 9 give
                // {4, 9}.
                int[] intArray = new int[selectedTagList.size()];
                for (int i = 0; i < selectedTagList.size(); i++) {
                    intArray[i] = selectedTagList.get(i).getId();
                }
                // The result key is "selectIds", while the incoming preselection uses
                // "selectedIdList".
                intentData.putExtra("selectIds", intArray);
                intentData.putExtra("lableId", lableId);

                setResult(RESULT_OK, intentData);
                finish();
                break;
            default:
        }
        return true;
    }

    @Override
    public Context getContext() {
        return this;
    }


    private void initTextList(int lableId, int[] TagIdList) {
        unSelectedTagList = new LinkedList<>();
        selectedTagList = new LinkedList<Tag>();
        // A null list from TagManager leaves both lists empty.
        List<Tag> tagList = new TagManager().getAllTagList(lableId);
        if (tagList != null) {
            for (int i = 0; i < tagList.size(); i++) {
                // A tag counts as selected if any incoming id matches it; duplicates do not repeat
                // it, e.g. tags 1, 2, 3 with ids {2, 2} give selected [2] and unselected [1, 3].
                boolean isAdd = false;
                if (TagIdList != null) {
                    for (int j = 0; j < TagIdList.length; j++) {
                        if (TagIdList[j] == tagList.get(i).getId()) {
                            isAdd = true;
                        }
                    }
                }
                if (!isAdd) {
                    unSelectedTagList.add(tagList.get(i));
                } else {
                    selectedTagList.add(tagList.get(i));
                }
            }

        }
    }


    private void updateUnSelectedTagView() {
        mBinding.tagSelectedLayout.removeAllViews();
        mBinding.tagUnselectLayout.removeAllViews();
        // Sorting comes before the views are built, so each captured pos matches the list order
        // the click handlers index into.
        Collections.sort(unSelectedTagList);
        Collections.sort(selectedTagList);
        if (unSelectedTagList == null || selectedTagList == null) {
            return;
        }

        for (int i = 0; i < unSelectedTagList.size(); i++) {
            // pos stays valid because every change rebuilds all views through this method.
            final int pos = i;
            TextView tv = getNewLableView(unSelectedTagList.get(i), mBinding.tagUnselectLayout);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(v, pos, false);
                }
            });
            mBinding.tagUnselectLayout.addView(tv);
        }
        for (int i = 0; i < selectedTagList.size(); i++) {
            final int pos = i;
            TextView tv = getNewLableView(selectedTagList.get(i), mBinding.tagSelectedLayout);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(v, pos, true);
                }
            });
            mBinding.tagSelectedLayout.addView(tv);
        }

    }

    private TextView getNewLableView(Tag tag, ViewGroup parent) {
        TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tutor_tag, parent, false);

        tv.setText(getString(tag.getTagResId()));
        return tv;
    }

    /**
     * Moving a selected tag back is always allowed; adding one is refused in single-selection mode
     * once one is selected, e.g. a second tap leaves both lists unchanged.
     */
    final void onTagClick(View v, int position, boolean isSelectedView) {
        if (isSelectedView) {
            String name = getString(selectedTagList.get(position).getTagResId());
            unSelectedTagList.add(selectedTagList.get(position));
            selectedTagList.remove(position);
        } else {
            if (isSingleSelection && selectedTagList.size() == 1) {
                return;
            }
            String name = getString(unSelectedTagList.get(position).getTagResId());

            selectedTagList.add(unSelectedTagList.get(position));
            unSelectedTagList.remove(position);

        }
        updateUnSelectedTagView();
    }

    final void clearSelectedTag() {
        // Sends every selected tag back; the next render re-sorts them among the unselected ones.
        unSelectedTagList.addAll(selectedTagList);
        selectedTagList.clear();
        updateUnSelectedTagView();
    }
}
