/*
 * Shows the bill list: getItemViewType passes each bill's own type through as the view type,
 * onCreateViewHolder inflates one generated binding per type, and onBindViewHolder chooses how to
 * fill a row by the binding's class. Title, invite and withdrawal rows get the BillData handed to
 * their layouts, while call-income rows are written view by view in bindAudio. mName, given once
 * at construction, appears on every row that uses the withdrawal layout.
 */
package com.zenvafen.tictalktutor.view.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.common.TimeUtils;
import com.zenvafen.tictalktutor.databinding.ItemBillListContentAudioBinding;
import com.zenvafen.tictalktutor.databinding.ItemBillListContentInviteBinding;
import com.zenvafen.tictalktutor.databinding.ItemBillListContentRechargeBinding;
import com.zenvafen.tictalktutor.databinding.ItemBillListHeaderBinding;
import com.zenvafen.tictalktutor.model.BillData;
import com.zenvafen.tictalktutor.model.Tutor;

import java.util.List;
import java.util.Locale;

/**
 * The bills: month title rows (type 0, inserted by sortDatas where the month changes) and one row
 * kind per bill kind: a voice call's income, an invitation reward, and money moved out of the
 * balance (withdrawal) which also shows the given name.
 */
public class BillListAdapter extends RecyclerView.Adapter<BillListAdapter.BillHolder> {

    /**
     * 0 matches the month titles sortDatas inserts and 3 the invitation rewards; types 1 and 2
     * come from BillData.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_INVITE = 3;

    private final List<BillData> mBills;
    private final String mName;

    public BillListAdapter(List<BillData> bills, String name) {
        mBills = bills;
        mName = name;
    }

    @Override
    public int getItemViewType(int position) {
        // The raw type is the view type, so RecyclerView reuses a row only for another bill of the
        // same type.
        return mBills.get(position).getType();
    }

    @Override
    public BillHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                return new BillHolder(ItemBillListHeaderBinding.inflate(inflater, parent, false));
            case BillData.TYPE_AUDIO:
                return new BillHolder(ItemBillListContentAudioBinding.inflate(inflater, parent, false));
            case TYPE_INVITE:
                return new BillHolder(ItemBillListContentInviteBinding.inflate(inflater, parent, false));
            // Every other type, TYPE_WITHDRAW (2) and any unknown one among them, gets the
            // withdrawal layout.
            default:
                return new BillHolder(ItemBillListContentRechargeBinding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BillHolder holder, int position) {
        BillData bill = mBills.get(position);
        ViewDataBinding binding = holder.binding;
        // Checking the binding's class matches each row to the layout its holder was inflated
        // with.
        if (binding instanceof ItemBillListHeaderBinding) {
            ((ItemBillListHeaderBinding) binding).setBillData(bill);
        } else if (binding instanceof ItemBillListContentAudioBinding) {
            bindAudio((ItemBillListContentAudioBinding) binding, bill);
        } else if (binding instanceof ItemBillListContentInviteBinding) {
            ((ItemBillListContentInviteBinding) binding).setBillData(bill);
        } else {
            ItemBillListContentRechargeBinding rechargeBinding = (ItemBillListContentRechargeBinding) binding;
            rechargeBinding.setBillData(bill);
            // TextUtils.isEmpty treats null and "" alike, and both hide the name view.
            if (TextUtils.isEmpty(mName)) {
                rechargeBinding.rechargeNameTv.setVisibility(View.GONE);
            } else {
                rechargeBinding.rechargeNameTv.setVisibility(View.VISIBLE);
                rechargeBinding.rechargeNameTv.setText(mName);
            }
        }
        // Runs the pending bindings now rather than on the next frame, so the row is measured with
        // this bill's values and not a recycled row's.
        binding.executePendingBindings();
    }

    /**
     * The audio row's binding takes no data, so the row is written through its views.
     */
    private void bindAudio(ItemBillListContentAudioBinding binding, BillData bill) {
        Context context = binding.getRoot().getContext();
        // created, in unix seconds, becomes the date with year, a space, then hour and minute. The
        // amount below, for example 1234 cents, shows as +12.34, and Locale.US keeps the decimal
        // point a dot.
        binding.callTimeTv.setText(TimeUtils.getDateAndYearByUnixtime(bill.getCreated()) + " "
                + TimeUtils.getHourAndMinByUnixtime(bill.getCreated()));
        // amount is in cents
        binding.amountInTv.setText(String.format(Locale.US, "+%.2f", bill.getAmount() / 100f));
        // The duration in seconds goes through TimeUtils.convertDurationToMinutes before filling
        // the lists_duration_min text.
        binding.duration.setText(context.getString(R.string.lists_duration_min,
                TimeUtils.convertDurationToMinutes(bill.getDuration())));
        // A bill without a student shows an empty name and passes a null avatar to
        // Tutor.loadUserImage.
        binding.tutorNameTv.setText(bill.getStudent() != null ? bill.getStudent().getNickname() : "");
        Tutor.loadUserImage(binding.tutorAvatar, bill.getStudent() != null ? bill.getStudent().getAvatar() : null);
    }

    @Override
    public int getItemCount() {
        return mBills.size();
    }

    /**
     * One holder type serves all rows and keeps the binding as its common base class.
     */
    static class BillHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BillHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
