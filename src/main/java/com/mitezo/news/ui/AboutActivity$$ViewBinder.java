package com.mitezo.news.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AboutActivity$$ViewBinder<T extends AboutActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Each lookup is required, so a missing view makes binding fail instead of leaving a null
    // field.
    target.mContentView = ((View)finder.findRequiredView(source, 2131492974, "field 'mContentView'"));
    target.mAppImage = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131492975, "field 'mAppImage'"), 2131492975, "field 'mAppImage'"));
    target.mPublishTxt = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131492977, "field 'mPublishTxt'"), 2131492977, "field 'mPublishTxt'"));
    target.mNameTxt = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131492976, "field 'mNameTxt'"), 2131492976, "field 'mNameTxt'"));
  }

  @Override
  public void unbind(T target)
  {
    // Clears every bound view so the target holds no views after unbind.
    target.mContentView = null;
    target.mAppImage = null;
    target.mPublishTxt = null;
    target.mNameTxt = null;
  }
}
