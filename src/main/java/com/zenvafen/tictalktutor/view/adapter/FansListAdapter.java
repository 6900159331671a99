/*
 * Shows one RecyclerView row per Student: onCreateViewHolder inflates an item_fans_list binding
 * into a FansHolder, and onBindViewHolder puts the student at that position on the binding and
 * loads its avatar.
 */
package com.zenvafen.tictalktutor.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.databinding.ItemFansListBinding;
import com.zenvafen.tictalktutor.model.Student;
import com.zenvafen.tictalktutor.model.Tutor;

import java.util.List;

/**
 * The followers list: one item_fans_list row per student.
 */
public class FansListAdapter extends RecyclerView.Adapter<FansListAdapter.FansHolder> {

    /**
     * Both the row count and each row's data are read from this list, so a change to it shows only
     * after the adapter is notified.
     */
    private final List<Student> mStudents;
    private final Context mContext;

    public FansListAdapter(List<Student> students, Context context) {
        mStudents = students;
        mContext = context;
    }

    @Override
    public FansHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent gives the row its layout params; false leaves attaching to the
        // RecyclerView.
        return new FansHolder(ItemFansListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(FansHolder holder, int position) {
        Student student = mStudents.get(position);
        holder.binding.setStudent(student);
        // the row is drawn now, not on the next frame, so a recycled row never shows old data
        holder.binding.executePendingBindings();
        Tutor.loadUserImage(holder.binding.fansAvatar, student.getAvatar());
    }

    @Override
    public int getItemCount() {
        return mStudents.size();
    }

    static class FansHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so each rebind reuses the row's inflated views instead of finding them again.
         */
        final ItemFansListBinding binding;

        FansHolder(ItemFansListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
