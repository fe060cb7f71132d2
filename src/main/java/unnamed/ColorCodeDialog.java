/*
 * Builds an alert dialog around an inflated text-input layout and forwards its three button clicks
 * and its dismissal to a ColorCodeDialogListener. Each call passes the dialog and the EditText, so
 * the listener can read the entered code. The constructor prepares the content view on the
 * builder's params, and showDialog must then be called to create and show the dialog. The listener
 * field must be set before any button is pressed or the dialog is dismissed, because the handlers
 * call it without a null check.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.R;

public class ColorCodeDialog extends CompatAlertDialog.Builder {

    public CompatAlertDialog dialog;
    public ColorCodeDialogListener listener;
    public EditText colorEditText;

    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;


    public ColorCodeDialog(Context context) {
        super(context);

        //获取dialog布局文件
        View view = View.inflate(context, R.layout.dialog_edit_text_layout, null);
        //获取布局中的EditText
        colorEditText = view.findViewById(R.id.color_code_et);

        //给dialog设置布局
        params.mViewSpacingSpecified = true;
        // The view is placed on the builder params so that create() puts it in the dialog; it must
        // be set before showDialog calls create().
        params.mView = view;
    }

    /**
     * 创建并显示dialog
     */
    public void showDialog() {

        //创建dialog
        dialog = create();

        //显示dialog
        dialog.show();

        //取得弹出式对话框的三个可以点击的按钮//
        neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        // The buttons are read only after show(), so the handlers below attach to the buttons of
        // the dialog that is actually displayed.
        positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

        //为三个Button按钮定义点击响应事件
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositiveClick(dialog, colorEditText);
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNegativeClick(dialog, colorEditText);
            }
        });

        neutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNeutralClick(dialog, colorEditText);
            }
        });


        //监听dialog消失事件，当dialog消失时通知调用者
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                listener.onDismiss(dialogInterface);
            }
        });
    }


    //定义dialog的监听接口
    public interface ColorCodeDialogListener {
        void onPositiveClick(CompatAlertDialog dialog, EditText editText);

        void onNegativeClick(CompatAlertDialog dialog, EditText editText);

        void onNeutralClick(CompatAlertDialog dialog, EditText editText);

        void onDismiss(DialogInterface dialogInterface);
    }

}
