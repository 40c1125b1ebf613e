/*
 * Builds an AlertDialog with a title, a message and two buttons, and reports which button was
 * tapped through an optional listener. onCreateDialog reads the title, message and listener fields
 * when it builds the dialog, so the setters have to be called before the fragment is shown.
 * Changing them later does not update a dialog that is already open.
 */
package com.quadevan.carwash.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 提示对话框：标题、提示语，确定和取消交给 DialogOnclickListener 处理
 */
public class HintDialogFragment extends DialogFragment {

    private String title;
    private String messages;
    private DialogOnclickListener dialogOnclickListener;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public void setDialogOnclickListener(DialogOnclickListener dialogOnclickListener) {
        this.dialogOnclickListener = dialogOnclickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(messages)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, either button simply closes the dialog, because
                        // AlertDialog buttons dismiss it on their own.
                        if (dialogOnclickListener != null) {
                            dialogOnclickListener.confirm();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialogOnclickListener != null) {
                            dialogOnclickListener.cancel();
                        }
                    }
                })
                .create();
    }

    /**
     * Implemented by the caller: confirm follows the positive button and cancel follows the
     * negative one, and neither receives any arguments.
     */
    public interface DialogOnclickListener {
        void confirm();

        void cancel();
    }
}
