package unnamed;

import com.sankuai.ngboss.mainfeature.setting.vm.screen.ScreenSettingFragment;

/**
 * Listener of the interval picker on the second-screen settings page: when the picker closes, the
 * chosen interval is applied to the page.
 */
public final class IntervalSelectListener implements ConnectionController2 {

    private final ScreenSettingFragment fragment;
    private final CommandCallback commandCallback;

    public IntervalSelectListener(ScreenSettingFragment fragment, CommandCallback commandCallback) {
        this.fragment = fragment;
        this.commandCallback = commandCallback;
    }

    /**
     * Applies the selected interval option to the page's view model.
     */
    @Override
    public void close() {
        ScreenSettingFragment.applyIntervalSelection(fragment, commandCallback);
    }
}
