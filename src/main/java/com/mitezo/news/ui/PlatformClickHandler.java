package com.mitezo.news.ui;

import com.mitezo.news.ui.protocol.OnPlatformClickListener;

/**
 * Implements the interface with no members, so it depends on every method having a default.
 */
class PlatformClickHandler implements OnPlatformClickListener {

}
