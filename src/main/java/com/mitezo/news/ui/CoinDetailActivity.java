/*
 * Static screen that shows the coin-details layout under its title and loads no data.
 */
package com.mitezo.news.ui;

import android.os.Bundle;

import com.mitezo.news.R;

public class CoinDetailActivity
  extends BaseActivity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_coin_details);
    setTitleMiddleText("金币明细");
    setTitleLeftIcon(-1);
  }
}
