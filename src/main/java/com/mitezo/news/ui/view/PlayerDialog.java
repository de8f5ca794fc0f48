/*
 * An empty CommonDialog subclass whose constructor passes a null context and theme 0.
 */
package com.mitezo.news.ui.view;

public class PlayerDialog extends CommonDialog {

    protected PlayerDialog() {
        super(null, 0);
    }

}
