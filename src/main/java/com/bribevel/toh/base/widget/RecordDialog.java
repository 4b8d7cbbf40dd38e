/*
 * Two-step voice recording dialog driven by one button. The first press calls the record listener
 * and, if one is set, arms recordClicked. The second press calls the after-record listener, then
 * disarms, restores the buttons and dismisses. Cancelling, by button or through cancel(), calls
 * the cancel listener, resets the state and dismisses. Touches outside the dialog do not cancel
 * it.
 */
package com.bribevel.toh.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.bribevel.toh.R;

public class RecordDialog extends Dialog {
    private TextView tvTip;
    private Button btnCancel;
    private Button btnFinish;
    private View.OnClickListener cancelClickListener;
    private GridView gvVoiceDot;
    private View.OnClickListener recordClickListener;
    private View.OnClickListener afterRecordClickListener;
    /**
     * True between the record step and the after-record step. It is reset when the after-record
     * step completes or the dialog is cancelled.
     */
    private Boolean recordClicked = false;

    public RecordDialog(Context context) {
        super(context, R.style.dialog_voice);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_voice);
        tvTip = (TextView) findViewById(R.id.tvTip);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnFinish = (Button) findViewById(R.id.btnFinish);
        gvVoiceDot = (GridView) findViewById(R.id.gvVoiceDot);

        // These are the labels for the idle state; showCancel restores the same button text.
        btnFinish.setText("录音");
        tvTip.setText("说点什么吧");
        btnCancel.setOnClickListener(new CancelClick());
        btnFinish.setOnClickListener(new FinishOnClick());
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void hide() {
        super.hide();
    }

    public RecordDialog setOnCancelListener(
            View.OnClickListener canOnClickListener) {
        this.cancelClickListener = canOnClickListener;
        return this;
    }

    private void cancelClick(View v) {
        if (cancelClickListener != null) {
            cancelClickListener.onClick(v);
        }
        recordClicked = false;
        showCancel();
        dismiss();
    }

    private void finishClick(View v) {
        // If recordClicked is set but no after-record listener exists, the press does nothing
        // beyond hideCancel and the dialog stays open.
        if (recordClicked) {
            if (afterRecordClickListener != null) {
                afterRecordClickListener.onClick(v);
                recordClicked = false;
                showCancel();
                dismiss();
            }
        } else {
            // Without a record listener the dialog never leaves the first step, although
            // hideCancel still hides the cancel button.
            if (recordClickListener != null) {
                recordClickListener.onClick(v);
                recordClicked = true;
            }
        }
    }

    private class CancelClick implements View.OnClickListener {

        @Override
        public void onClick(View paramView) {
            cancelClick(paramView);
        }
    }

    public RecordDialog setRecordOnClickListener(View.OnClickListener onClickListener) {
        recordClickListener = onClickListener;
        return this;
    }

    public RecordDialog setAfterRecordOnClickLIstener(View.OnClickListener onClickListener) {
        afterRecordClickListener = onClickListener;
        return this;
    }

    @Override
    public void cancel() {
        // cancel is routed through cancelClick so the cancel listener runs and the state is reset,
        // with the cancel button passed as the clicked view.
        cancelClick(btnCancel);
        super.cancel();
    }

    private class FinishOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // This runs before finishClick on every press, so the cancel button is hidden as soon
            // as recording starts; showCancel undoes it when a step completes or the dialog is
            // cancelled.
            hideCancel();
            finishClick(v);
        }

    }

    private void hideCancel() {
        btnCancel.setVisibility(View.GONE);
        btnFinish.setText("完成");
    }

    private void showCancel() {
        btnCancel.setVisibility(View.VISIBLE);
        btnFinish.setText("录音");
    }

}
