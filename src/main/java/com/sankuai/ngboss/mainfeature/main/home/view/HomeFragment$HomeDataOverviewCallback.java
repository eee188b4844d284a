/*
 * Answers the data card manager's request for the overview guide by asking the shared guide
 * manager singleton to show the home-data-overview guide in the home container.
 */
package com.sankuai.ngboss.mainfeature.main.home.view;

import com.sankuai.ng.rms.guide.kmp.RmsGuideContainerID;
import com.sankuai.ng.rms.guide.kmp.RmsGuideID;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager;

import unnamed.RmsGuideManager;

public final class HomeFragment$HomeDataOverviewCallback implements DataCardManager.OverviewGuideListener {
    HomeFragment$HomeDataOverviewCallback() {
    }

    @Override
    public void onShowOverviewGuide() {
        // The third argument is passed as null, and nothing from the card is forwarded to the
        // guide.
        RmsGuideManager.INSTANCE.showGuide(RmsGuideID.HOME_DATA_OVERVIEW, RmsGuideContainerID.HOME, null);
    }
}
