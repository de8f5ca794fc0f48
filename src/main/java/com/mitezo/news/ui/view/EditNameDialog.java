package com.mitezo.news.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.mitezo.news.R;
import com.mitezo.news.util.DensityUtil;

/**
 * 修改昵称的弹框：输入时把内容交给listener检查，点确定时把去掉首尾空格的昵称交给listener。
 */
public class EditNameDialog extends CommonDialog {

    private final EditText nameInput;

    private OnNameConfirmListener listener;

    private EditNameDialog(Context context, int theme) {
        super(context, theme);
        nameInput = new EditText(context);
        nameInput.setSingleLine(true);
        nameInput.setHint("请输入昵称");
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onEditableConfirmed(s);
                }
            }
        });
        setTitle("修改昵称");
        setContent(nameInput, DensityUtil.dpToPx(16));
        setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = nameInput.getText().toString().trim();
                // 昵称为空时不提交
                if (listener != null && !TextUtils.isEmpty(name)) {
                    listener.onNameConfirmed(name);
                }
            }
        });
        setNegativeButton("取消", null);
    }

    public static EditNameDialog create(Context context) {
        return new EditNameDialog(context, R.style.CommonDialogTheme);
    }

    public void setListener(OnNameConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnNameConfirmListener {
        /**
         * 点确定时的昵称
         */
        void onNameConfirmed(String name);

        /**
         * 输入中的昵称
         */
        void onEditableConfirmed(Editable str);
    }
}
