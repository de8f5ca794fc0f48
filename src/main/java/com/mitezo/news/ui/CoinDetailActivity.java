package com.mitezo.news.ui;

import android.os.Bundle;

/**
 * Static screen that shows only a title and a layout.
 */
public class CoinDetailActivity
  extends BaseActivity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2131427385);
    setTitleMiddleText("金币明细");
    // Passes -1 as the left icon.
    setTitleLeftIcon(-1);
  }
}
