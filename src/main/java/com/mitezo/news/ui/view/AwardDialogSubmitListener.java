/*
 * Validates and submits the award amount, then closes the dialog. A chosen preset is sent as it
 * is. Otherwise the typed text must be only digits, at most nine characters and no more than 50,
 * or a toast is shown and the dialog stays open.
 */
package com.mitezo.news.ui.view;

import android.view.View;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class AwardDialogSubmitListener implements View.OnClickListener {

    final AwardDialog dialog;

    AwardDialogSubmitListener(AwardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Zero means no preset is chosen, so the typed amount is checked and used instead.
        if (dialog.selectedAmount == 0) {
            String amount = dialog.amountInput.getText().toString();
            if (amount == null || amount.equals("")) {
                Toast.makeText(dialog.activity, "请输入一个小于50的整数", Toast.LENGTH_SHORT).show();
            } else {
                //正则表达式判断是否是整数
                Pattern pattern = Pattern.compile("[0-9]*");
                Matcher isNum = pattern.matcher(amount);
                // too many digits would overflow Integer.parseInt
                if(!isNum.matches() || amount.length() > 9 || Integer.parseInt(amount) > 50){
                    Toast.makeText(dialog.activity, "请输入一个小于50的整数", Toast.LENGTH_SHORT).show();
                } else {
                    //提交数据
                    dialog.submitAmount(amount);
                    dialog.dismiss();
                }
            }
        } else {
            //提交数据
            dialog.submitAmount("" + dialog.selectedAmount);
            //上一次选中项恢复
            dialog.updateAmount(dialog.selectedAmount);
            // Both amounts are reset after sending, the same way the reset handler clears them.
            dialog.selectedAmount = 0;
            dialog.previousAmount = 0;
            dialog.dismiss();
        }
    }
}
