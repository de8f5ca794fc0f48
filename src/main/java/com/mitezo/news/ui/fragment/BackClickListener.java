/*
 * Forwards a tap on the map fragment's back button to its host activity's onBackPressed.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final BaseMapFragment fragment;

  BackClickListener(BaseMapFragment paramBaseMapFragment) {fragment = paramBaseMapFragment;}

  @Override
  public void onClick(View paramView) {this.fragment.getActivity().onBackPressed();}
}
