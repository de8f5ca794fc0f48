/*
 * Records the chosen gender on the registration activity as a one-letter code whenever a radio
 * button in the group is checked.
 */
package com.mitezo.news.ui;

import android.widget.RadioGroup;

import com.mitezo.news.R;

class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {

    final RegisterActivity activity;

    GenderCheckListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, including -1 when the group is cleared, leaves gender as it was.
        switch (checkedId) {
            case R.id.male_button:
                activity.gender = "m";
                break;
            case R.id.female_button:
                activity.gender = "f";
                break;
        }
    }
}
