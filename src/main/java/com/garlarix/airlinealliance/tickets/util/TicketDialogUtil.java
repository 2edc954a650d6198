/*
 * Builds and shows the ticket screens' centred modal messages: the no-flight notice, a titled
 * notice, the authorisation sheet and a "知道了" notice. Each method inflates its own layout, gets a
 * Dialog from DialogShow.showDialog, fills text views, attaches one click listener that dismisses
 * that same dialog, and calls show(). Nothing is kept between calls, so every call creates a new
 * dialog.
 */
package com.garlarix.airlinealliance.tickets.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.tickets.widget.DialogShow;

/**
 * @description: 机票 无航班提示语   和保险信息
 */
public class TicketDialogUtil {
    
    // 无航班提示
    public static void showNoFlight(Activity activity, String departcity, String arrivecity) {

        // Declared final so the anonymous click listener below can capture it and dismiss the
        // dialog it belongs to.
        final Dialog dialog;
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popView = layoutInflater.inflate(R.layout.dialog_ticket_noflight_layout, null);
        dialog = DialogShow.showDialog(activity, popView,
                Gravity.CENTER);
        dialog.show();

        final TextView noflighttV = (TextView) popView
                .findViewById(R.id.ticket_dialog_noflight);
        // Both city names are put into the sentence as given; a null name appears as the text
        // "null".
        noflighttV.setText("很抱歉，没有查询到" + departcity +
                "到" + arrivecity + "符合条件的航班！");
        Button btn = (Button) popView.findViewById(R.id.dialog_noflight_btn);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示带标题的提示对话框
     *
     * @param activity
     * @param text
     */
    public static void showApplyDialog(Activity activity, String text) {

        final Dialog dialog;
        LayoutInflater layoutInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Uses the same layout as the no-flight notice; the difference is that the title view is
        // made visible and the whole message comes from the caller.
        final View popView = layoutInflater.inflate(
                R.layout.dialog_ticket_noflight_layout, null);
        dialog = DialogShow.showDialog(activity, popView, Gravity.CENTER);
        dialog.show();
        TextView titletv = (TextView) popView
                .findViewById(R.id.ticket_dialog_noflight_titletv);
        final TextView noflighttV = (TextView) popView
                .findViewById(R.id.ticket_dialog_noflight);
        // The title view is hidden by default in this layout, so it is made visible here.
        titletv.setVisibility(View.VISIBLE);
        noflighttV.setText(text);
        Button btn = (Button) popView.findViewById(R.id.dialog_noflight_btn);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示授权书
     *
     * @param context
     */
    public static void showShouquan(final Activity context) {
        final Dialog dialog;
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popView = layoutInflater.inflate(
                R.layout.dialog_ticket_companyinfo, null);
        dialog = DialogShow.showDialog(context, popView, Gravity.CENTER);
        // The only way to close this dialog that the code sets up here is the close image's
        // listener.
        final ImageView caImageView = (ImageView) popView
                .findViewById(R.id.ptb_sr_popwindow_close_iv);
        caImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // show() runs after the listener is attached, whereas the two methods above show first and
        // then fill in the views.
        dialog.show();
    }

    /**
     * 显示提示信息，点击"知道了"关闭
     *
     * @param context
     * @param notice
     */
    public static void showKonwDialog(final Activity context, String notice) {
        final Dialog dialog;
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popView = layoutInflater.inflate(
                R.layout.dialog_ticket_returninsure_layout, null);
        dialog = DialogShow.showDialog(context, popView, Gravity.CENTER);

        TextView titletv = (TextView) popView.findViewById(R.id.tuiding);
        // The heading in this shared layout is hidden, so only the caller's notice and the close
        // text are shown.
        titletv.setVisibility(View.GONE);
        TextView noticetv = (TextView) popView.findViewById(R.id.ticket_returninsure_tv);
        noticetv.setText(notice);
        // setTextSize with one float argument uses scaled pixels, so 20 follows the user's
        // font-size setting.
        noticetv.setTextSize(20);
        TextView cancletv = (TextView) popView
                .findViewById(R.id.ticket_returndialog_know_tv);
        cancletv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
