/*
 * Wraps a full-width PopupWindow holding a DatePicker with OK and cancel buttons. Either button
 * dismisses the popup before calling the listener: OK passes the picked date, cancel calls
 * CanceTime. Without a listener, a button press only closes it.
 */
package com.common.myapplibrary.time;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.quadevan.carwash.R;

import java.util.Locale;

/**
 * 在某个控件下方弹出的日期选择框，确定时回传 yyyy-MM-dd
 */
public class PopDateTimeHelper implements View.OnClickListener {

    private PopupWindow pop;
    private DatePicker datePicker;
    private OnClickOkListener onClickOkListener;

    public PopDateTimeHelper(Context context) {
        // Inflated with a null parent because the popup supplies its own window.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_date_time, null);
        datePicker = (DatePicker) view.findViewById(R.id.dp_pop_date);
        view.findViewById(R.id.btn_pop_date_ok).setOnClickListener(this);
        view.findViewById(R.id.btn_pop_date_cancel).setOnClickListener(this);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(false);
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void show(View anchor) {
        // Calling show while the popup is visible does nothing.
        if (!pop.isShowing()) {
            pop.showAsDropDown(anchor);
        }
    }

    public void CloseDialog() {
        // Does nothing when the popup is already hidden.
        if (pop.isShowing()) {
            pop.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissed first for either button, even when no listener is set.
        pop.dismiss();
        if (onClickOkListener == null) {
            return;
        }
        if (v.getId() == R.id.btn_pop_date_ok) {
            // 月份从 0 开始
            onClickOkListener.onClickOk(String.format(Locale.US, "%04d-%02d-%02d",
                    datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
        } else {
            onClickOkListener.CanceTime();
        }
    }

    public interface OnClickOkListener {
        void onClickOk(String date);

        void CanceTime();
    }
}
