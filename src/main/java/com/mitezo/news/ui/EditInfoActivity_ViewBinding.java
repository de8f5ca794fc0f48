package com.mitezo.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.ui.widget.CircleImageView;

/**
 * Binds the four info views and wires five clickable rows to the activity's click handler; unbind
 * reverses all of it.
 */
public class EditInfoActivity_ViewBinding<T extends EditInfoActivity>
    implements Unbinder
{

    @UiThread
    public EditInfoActivity_ViewBinding(T t, View view)
    {
        target = t;
        t.tvUserName = (TextView)Utils.findRequiredViewAsType(view, 2131297427, "field 'tvUserName'", TextView.class);
        t.ivUserImg = (CircleImageView)Utils.findRequiredViewAsType(view, 2131296725, "field 'ivUserImg'", CircleImageView.class);
        t.tvGender = (TextView)Utils.findRequiredViewAsType(view, 2131297331, "field 'tvGender'", TextView.class);
        t.tvPhone = (TextView)Utils.findRequiredViewAsType(view, 2131297370, "field 'tvPhone'", TextView.class);
        // Each row's view is kept in a field so unbind can remove its click listener later.
        View view1 = Utils.findRequiredView(view, 2131296506, "method 'onViewClick'");
        nameRow = view1;
        view1.setOnClickListener(new EditInfoNameClickListener(this, t));
        view1 = Utils.findRequiredView(view, 2131296508, "method 'onViewClick'");
        photoRow = view1;
        view1.setOnClickListener(new EditInfoPhotoClickListener(this, t));
        view1 = Utils.findRequiredView(view, 2131296505, "method 'onViewClick'");
        genderRow = view1;
        view1.setOnClickListener(new EditInfoGenderClickListener(this, t));
        view1 = Utils.findRequiredView(view, 2131296507, "method 'onViewClick'");
        phoneRow = view1;
        view1.setOnClickListener(new EditInfoPhoneClickListener(this, t));
        view1 = Utils.findRequiredView(view, 2131297290, "method 'onViewClick'");
        backButton = view1;
        view1.setOnClickListener(new EditInfoBackClickListener(this, t));
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Unbinding twice throws, because target is cleared at the end of the first call.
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
            // Listeners are removed before the row references are dropped so the views no longer
            // call into the activity.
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
