/*
 * Runnable that holds a share title, text, link and image URL taken from a
 * CusWebViewActivity.JsBridge and, whenever run() is called, opens the share dialog of that
 * bridge's activity with them.
 */
package com.mitezo.news.ui;

class DelayedDialogTask implements Runnable{

    final CusWebViewActivity.JsBridge owner;
    final String title;
    final String content;
    final String url;
    final String imageUrl;

    DelayedDialogTask(
            CusWebViewActivity.JsBridge owner,
            String title,
            String content,
            String url,
            String imageUrl
    ){
        this.owner=owner;
        this.title=title;
        this.content=content;
        this.url=url;
        this.imageUrl=imageUrl;
    }

    @Override
    public void run() {
        owner.activity.showShareDialog(title,content,url,imageUrl);
        // After the first call, a still-null shareDialog field leads to one more showShareDialog
        // call with the same values; a non-null one has show() called on the existing dialog.
        if(owner.activity.shareDialog==null)
            owner.activity.showShareDialog(title,content,url,imageUrl);
        else
            owner.activity.shareDialog.show();
    }
}
