/*
 * ButterKnife binding for EditInfoActivity. The constructor looks up four required views into the
 * activity's fields and gives each of five clickable rows its own listener object, keeping every
 * row so unbind can detach it. unbind clears those fields and listeners and then nulls target. A
 * second unbind call throws IllegalStateException, so unbind must run only once per binding. A
 * required view missing from the layout makes the lookup throw.
 */
package com.mitezo.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;
import com.mitezo.news.ui.widget.CircleImageView;

public class EditInfoActivity_ViewBinding<T extends EditInfoActivity>
    implements Unbinder
{

    @UiThread
    public EditInfoActivity_ViewBinding(T t, View view)
    {
        target = t;
        t.tvUserName = Utils.findRequiredViewAsType(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        t.ivUserImg = Utils.findRequiredViewAsType(view, R.id.iv_user_img, "field 'ivUserImg'", CircleImageView.class);
        t.tvGender = Utils.findRequiredViewAsType(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
        t.tvPhone = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        // The description string only feeds the exception message when the id is absent from the
        // layout.
        View view1 = Utils.findRequiredView(view, R.id.name_row, "method 'onViewClick'");
        nameRow = view1;
        // Each listener object receives this binding and the target activity.
        view1.setOnClickListener(new EditInfoNameClickListener(this, t));
        view1 = Utils.findRequiredView(view, R.id.photo_row, "method 'onViewClick'");
        photoRow = view1;
        view1.setOnClickListener(new EditInfoPhotoClickListener(this, t));
        view1 = Utils.findRequiredView(view, R.id.gender_row, "method 'onViewClick'");
        genderRow = view1;
        view1.setOnClickListener(new EditInfoGenderClickListener(this, t));
        view1 = Utils.findRequiredView(view, R.id.phone_row, "method 'onViewClick'");
        phoneRow = view1;
        view1.setOnClickListener(new EditInfoPhoneClickListener(this, t));
        view1 = Utils.findRequiredView(view, R.id.back_btn, "method 'onViewClick'");
        backButton = view1;
        view1.setOnClickListener(new EditInfoBackClickListener(this, t));
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // A null target marks the binding as already cleared.
        Object obj = target;
        if (obj == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            ((EditInfoActivity) (obj)).tvUserName = null;
            ((EditInfoActivity) (obj)).ivUserImg = null;
            ((EditInfoActivity) (obj)).tvGender = null;
            ((EditInfoActivity) (obj)).tvPhone = null;
            // The listeners are detached before the references are dropped, so the views stop
            // holding listener objects that refer to the activity.
            nameRow.setOnClickListener(null);
            nameRow = null;
            photoRow.setOnClickListener(null);
            photoRow = null;
            genderRow.setOnClickListener(null);
            genderRow = null;
            phoneRow.setOnClickListener(null);
            phoneRow = null;
            backButton.setOnClickListener(null);
            backButton = null;
            target = null;
            return;
        }
    }

    protected T target;
    private View backButton;
    private View genderRow;
    private View nameRow;
    private View phoneRow;
    private View photoRow;

}
