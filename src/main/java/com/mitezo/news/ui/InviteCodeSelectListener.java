package com.mitezo.news.ui;

import com.mitezo.news.data.model.personal.InviteBean;
import com.mitezo.news.ui.widget.PopupMenu;

class InviteCodeSelectListener implements PopupMenu.OnItemSelectListener {
    final InviteMoreClickListener owner;

    InviteCodeSelectListener(InviteMoreClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelect(InviteBean.CompanyItem item) {
        // Fills the chosen company's code and puts the cursor at its end. A null invitation_code
        // would throw on length.
        owner.activity.companyCodeInput.setText(item.invitation_code);
        owner.activity.companyCodeInput.setSelection(item.invitation_code.length());
    }
}
