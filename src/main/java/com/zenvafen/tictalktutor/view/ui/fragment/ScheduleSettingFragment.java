package com.zenvafen.tictalktutor.view.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.common.TimeUtils;
import com.zenvafen.tictalktutor.model.Schedule;
import com.zenvafen.tictalktutor.view.ui.activity.ScheduleSettingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of ScheduleSettingActivity: its 48 half-hour slots in a grid, each showing its local
 * time and whether the tutor takes it. A tap toggles the slot and reports it through the
 * ChangeScheduleListener, so saving sends the changed grid.
 */
public class ScheduleSettingFragment extends BaseFragment {

    private static final int SPAN_COUNT = 4;

    /**
     * The activity's own list for this day, so a toggle here changes the entry it saves.
     */
    private List<Schedule> schedules = new ArrayList<>();
    private ScheduleSettingActivity.ChangeScheduleListener changeScheduleListener;
    private ScheduleAdapter adapter;

    public void setSchedules(List<Schedule> schedules) {
        this.schedules = schedules;
        // Before onCreateView there is no adapter yet; it reads the list when created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setChangeScheduleListener(ScheduleSettingActivity.ChangeScheduleListener listener) {
        this.changeScheduleListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_schedule_setting, container, false);
        adapter = new ScheduleAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    class ScheduleAdapter extends RecyclerView.Adapter<ScheduleHolder> {

        @Override
        public ScheduleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_time, parent, false);
            return new ScheduleHolder(v);
        }

        @Override
        public void onBindViewHolder(final ScheduleHolder holder, int position) {
            Schedule schedule = schedules.get(position);
            // The slot time is seconds of the week in UTC; the zone offset turns it into the
            // local time of day that getScheduleTime started from. A week is added so a negative
            // offset never makes the sum negative (Saturday evening west of UTC).
            holder.timeTv.setText(TimeUtils.convertScheduleTimeToUTC(schedule.getSchedule()
                    + TimeUtils.getTimeZoneOffset() + 7 * TimeUtils.TIME_DAY));
            if (schedule.isOccupied()) {
                holder.statusTv.setText(R.string.screens_slot_taken);
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                holder.timeTv.setTextColor(Color.WHITE);
                holder.statusTv.setTextColor(Color.WHITE);
            } else {
                holder.statusTv.setText(R.string.screens_slot_free);
                holder.itemView.setBackgroundColor(Color.parseColor("#EEEEEE"));
                holder.timeTv.setTextColor(Color.BLACK);
                holder.statusTv.setTextColor(Color.GRAY);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Schedule clicked = schedules.get(position);
                    boolean isBusy = !clicked.isOccupied();
                    clicked.setOccupied(isBusy);
                    if (changeScheduleListener != null) {
                        changeScheduleListener.makeSchedule(clicked, isBusy);
                    }
                    notifyItemChanged(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return schedules.size();
        }
    }

    static class ScheduleHolder extends RecyclerView.ViewHolder {
        TextView timeTv;
        TextView statusTv;

        ScheduleHolder(View itemView) {
            super(itemView);
            timeTv = (TextView) itemView.findViewById(R.id.schedule_time_tv);
            statusTv = (TextView) itemView.findViewById(R.id.schedule_status_tv);
        }
    }
}
