/*
 * Forwards each progress change from the font seekbar to the event bus as a PageSettingEvent
 * carrying the raw progress value, so any subscriber can react to the new font setting.
 */
package com.mitezo.news.ui.view;

import com.mitezo.news.event.PageSettingEvent;
import com.mitezo.news.manager.EventBusHelper;

class PageFontSeekbarListener implements SettingFontSeekbar.ProgressChangeListener {
  final NewPageSettingDialog dialog;

  PageFontSeekbarListener(NewPageSettingDialog newPageSettingDialog) {
    dialog = newPageSettingDialog;
  }

  @Override // com.mitezo.news.ui.view.SettingFontSeekbar.ProgressChangeListener
  public void onProgressChanged(SettingFontSeekbar view, int progress) {
    EventBusHelper.post(new PageSettingEvent(progress));
  }
}
