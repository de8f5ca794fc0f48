package com.mitezo.news.ui;

import com.mitezo.news.ui.fragment.NearbyPeopleFragment;
import com.mitezo.news.ui.view.NearbyDialog;

class NearbyClickListener implements NearbyDialog.NearbyDialogListener {
    final NearbyActivity activity;
    final NearbyPeopleFragment fragment;

    NearbyClickListener(NearbyActivity activity, NearbyPeopleFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onFilterSelected(int sex) {
        // 1 filters for "f", 2 for "m", and 3 uses an empty filter. 4 calls the activity's
        // clearLocation. Each of these dismisses the dialog, and any other value leaves the
        // dialog open.
        switch (sex) {
            case 1:
                fragment.requestNearby(true, "f");
                activity.nearbyPeopleDialog.dismiss();
                break;
            case 2:
                fragment.requestNearby(true, "m");
                activity.nearbyPeopleDialog.dismiss();
                break;
            case 3:
                fragment.requestNearby(true, "");
                activity.nearbyPeopleDialog.dismiss();
                break;
            case 4:
                activity.clearLocation();
                activity.nearbyPeopleDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
