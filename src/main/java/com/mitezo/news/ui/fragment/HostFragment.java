/*
 * Hosts one ServicesFragment in the ll_fragment container of its layout. The child fragment
 * manager adds it the first time initViews runs on this instance.
 */
package com.mitezo.news.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitezo.news.R;

public class HostFragment extends BaseFragment {

    private ServicesFragment feedFragment;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.host_activity, container, false);
    }

    @Override
    public void initViews() {
        // The null check stops a second initViews call on the same instance from creating another
        // ServicesFragment; replace swaps out whatever already fills the container.
        if (feedFragment == null) {
            // 创建并提交Fragment
            feedFragment = new ServicesFragment();
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.ll_fragment, feedFragment)
                    .commit();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
