/*
 * Keeps a process-wide list of live BaseActivity instances so they can all be closed together.
 * Activities are added with push and taken out with remove. finishAll finishes every entry that is
 * not already finishing. getInstance lazily creates the shared stack that callers use.
 */
package com.mitezo.news.manager;

import android.app.Activity;

import com.mitezo.news.ui.BaseActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Activity堆栈管理器
 *
 */
public class ActivityStack {

    private static ActivityStack instance = null;
    /**
     * Copy-on-write list: finishAll iterates a snapshot, so a remove call made while the loop is
     * finishing activities does not disturb the iteration.
     */
    private List<BaseActivity> activities;

    public ActivityStack() {
        activities = new CopyOnWriteArrayList<BaseActivity>();
    }

    /**
     * 获得Singleton对象
     *
     * @return 对象
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 入栈Activity
     *
     * @param activity Activity
     */
    public void push(BaseActivity activity) {
        activities.add(activity);
    }

    /**
     * 结束所有未结束的Activity
     */
    public void finishAll() {
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 移除Activity
     *
     * @param activity Activity
     */
    public void remove(BaseActivity activity) {
        activities.remove(activity);
    }
}
