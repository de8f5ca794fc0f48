/*
 * Table that maps each WaveView.ShapeType ordinal to a case number: 1 for CIRCLE, 2 for SQUARE,
 * and 0 for any other constant.
 */
package com.mitezo.news.ui.view;

class WaveShapeSwitchMap {
  static final int[] $SwitchMap$com$mitezo$news$ui$view$WaveView$WaveShape = new int[WaveView.ShapeType.values().length];

  static {
    // A NoSuchFieldError for a missing constant is swallowed so the remaining entries still fill.
    try {
      $SwitchMap$com$mitezo$news$ui$view$WaveView$WaveShape[WaveView.ShapeType.CIRCLE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$mitezo$news$ui$view$WaveView$WaveShape[WaveView.ShapeType.SQUARE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
  }
}
