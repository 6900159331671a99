/*
 * Shows call logs grouped by day. getItemViewType splits rows into titles and calls using the
 * presenter's type constants, onCreateViewHolder inflates the date title or the
 * item_practice_history binding, and onBindViewHolder fills them from mCallLogs. A title borrows
 * its date from the call that follows it. The list is kept by reference, so its owner changes it
 * and notifies the adapter.
 */
package com.zenvafen.tictalktutor.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.common.TimeUtils;
import com.zenvafen.tictalktutor.databinding.ItemPracticeHistoryBinding;
import com.zenvafen.tictalktutor.model.CallLog;
import com.zenvafen.tictalktutor.model.Tutor;

import java.util.List;
import java.util.Locale;

import static com.zenvafen.tictalktutor.presenter.CallLogsPresenterImpl.TYPE_CONTENT_NORMAL;
import static com.zenvafen.tictalktutor.presenter.CallLogsPresenterImpl.TYPE_TITLE;

/**
 * The call logs: day title rows (TYPE_TITLE, inserted by initCallLog before the first call of
 * each day) and call rows on item_practice_history.
 */
public class CallLogsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<CallLog> mCallLogs;
    private final Context mContext;

    public CallLogsListAdapter(List<CallLog> callLogs, Context context) {
        mCallLogs = callLogs;
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // the first call of a page keeps the type it came with, so only titles are told apart
        return mCallLogs.get(position).getType() == TYPE_TITLE ? TYPE_TITLE : TYPE_CONTENT_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_TITLE) {
            return new TitleHolder(inflater.inflate(R.layout.item_list_date_title, parent, false));
        }
        return new CallLogHolder(ItemPracticeHistoryBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            // a title carries no time: it shows the day of the call that follows it
            String date = "";
            // A title last in the list has nothing after it and shows an empty text; otherwise it
            // shows the day of the next call's created time.
            if (position + 1 < mCallLogs.size()) {
                date = TimeUtils.getDateByUnixtime(mCallLogs.get(position + 1).getCreated());
            }
            ((TitleHolder) holder).titleTv.setText(date);
        } else {
            // The views are set directly rather than through binding variables. For example, an
            // amount of 250 cents shows as +2.50.
            ItemPracticeHistoryBinding binding = ((CallLogHolder) holder).binding;
            CallLog callLog = mCallLogs.get(position);
            binding.studentNameTv.setText(callLog.getStudent().getNickname());
            // Unlike the appointment list, the time formats created without subtracting a time
            // zone offset.
            binding.callTimeTv.setText(TimeUtils.getHourAndMinByUnixtime(callLog.getCreated()));
            // The duration in seconds goes through TimeUtils.convertDurationToMinutes before
            // filling the lists_duration_min text.
            binding.callDurationTv.setText(mContext.getString(R.string.lists_duration_min,
                    TimeUtils.convertDurationToMinutes(callLog.getDuration())));
            // amount is in cents
            binding.callAmountTv.setText(String.format(Locale.US, "+%.2f", callLog.getAmount() / 100f));
            Tutor.loadUserImage(binding.studentAvatar, callLog.getStudent().getAvatar());
        }
    }

    @Override
    public int getItemCount() {
        return mCallLogs.size();
    }

    /**
     * The same kind of title holder as in the appointment list, on item_list_date_title.
     */
    static class TitleHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;

        TitleHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.list_date_title_tv);
        }
    }

    /**
     * Keeps the generated binding so binding a row reaches its views without findViewById.
     */
    static class CallLogHolder extends RecyclerView.ViewHolder {
        final ItemPracticeHistoryBinding binding;

        CallLogHolder(ItemPracticeHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
