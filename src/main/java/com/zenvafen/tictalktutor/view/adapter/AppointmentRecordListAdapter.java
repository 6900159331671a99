/*
 * Shows appointments grouped by day in a RecyclerView. getItemViewType splits rows into titles and
 * appointments, onCreateViewHolder inflates the date-title or appointment layout, and
 * onBindViewHolder fills it from mDatas. Title rows hold no date of their own and borrow the
 * schedule of the next row. The list is kept by reference, so whoever owns it changes it and
 * notifies the adapter on the main thread.
 */
package com.zenvafen.tictalktutor.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.tictalktutor.R;
import com.zenvafen.tictalktutor.common.TimeUtils;
import com.zenvafen.tictalktutor.model.AppointmentData;
import com.zenvafen.tictalktutor.model.Tutor;

import java.util.List;

/**
 * The appointment list: day title rows (type 1, inserted by transformAppointmentData before the
 * first appointment of each day) and appointment rows showing the student and the time.
 */
public class AppointmentRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds: TYPE_TITLE matches the type transformAppointmentData sets on inserted day titles,
     * and TYPE_CONTENT is local and covers every other type.
     */
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CONTENT = 2;

    private final List<AppointmentData> mDatas;
    private final Context mContext;

    public AppointmentRecordListAdapter(List<AppointmentData> datas, Context context) {
        mDatas = datas;
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // the first appointment keeps the type it came with, so only titles are told apart
        return mDatas.get(position).getType() == TYPE_TITLE ? TYPE_TITLE : TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_TITLE) {
            return new TitleHolder(inflater.inflate(R.layout.item_list_date_title, parent, false));
        }
        return new AppointmentHolder(inflater.inflate(R.layout.item_appointment_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            // a title carries no time: it shows the day of the appointment that follows it
            String date = "";
            // A title in the last position has no next row and shows an empty text. For example,
            // in [title, a 10:00 appointment on one day, title, a 09:00 appointment on the next],
            // position 0 shows the first day and position 2 the second.
            if (position + 1 < mDatas.size()) {
                date = TimeUtils.getDateByUnixtime(mDatas.get(position + 1).getSchedule());
            }
            ((TitleHolder) holder).titleTv.setText(date);
        } else {
            AppointmentHolder appointmentHolder = (AppointmentHolder) holder;
            AppointmentData data = mDatas.get(position);
            appointmentHolder.nameTv.setText(data.getStudent().getNickname());
            // The time is formatted from schedule minus TimeUtils.getTimeZoneOffset(), while the
            // title row formats the schedule unchanged.
            appointmentHolder.timeTv.setText(
                    TimeUtils.getHourAndMinByUnixtime(data.getSchedule() - TimeUtils.getTimeZoneOffset()));
            // Tutor.loadUserImage puts the student's avatar URL into the ImageView.
            Tutor.loadUserImage(appointmentHolder.avatar, data.getStudent().getAvatar());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Holder for the item_list_date_title layout. It caches its one TextView so binding skips
     * findViewById.
     */
    static class TitleHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;

        TitleHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.list_date_title_tv);
        }
    }

    static class AppointmentHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView nameTv;
        final TextView timeTv;

        AppointmentHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.appointment_stu_avatar);
            nameTv = (TextView) itemView.findViewById(R.id.appointment_stu_name);
            timeTv = (TextView) itemView.findViewById(R.id.appointment_time_tv);
        }
    }
}
