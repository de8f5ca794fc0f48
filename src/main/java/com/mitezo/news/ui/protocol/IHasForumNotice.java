package com.mitezo.news.ui.protocol;

import com.mitezo.news.data.model.forum.ForumNotice;

/**
 * 论坛接口返回的结果中带有的通知
 */
public interface IHasForumNotice {

    ForumNotice getForumNotice();
}
