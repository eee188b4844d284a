/*
 * Adapts a fragment and an area selection to ConnectionController2: close applies the week
 * selection for that pair through TimeMultiPeriodSettingsFragment.applyWeekSelectionFor, while
 * polling level and running state go to SlaHelper keyed on this instance.
 */
package unnamed;

public final class DelegatingTask implements ConnectionController2 {
    public final TimeMultiPeriodSettingsFragment fragment;
    public final AreaSelection areaSelection;

    public DelegatingTask(TimeMultiPeriodSettingsFragment timeMultiPeriodSettingsFragment, AreaSelection areaSelection) {
        this.fragment = timeMultiPeriodSettingsFragment;
        this.areaSelection = areaSelection;
    }

    @Override
    public final void close() {
        TimeMultiPeriodSettingsFragment.applyWeekSelectionFor(this.fragment, this.areaSelection);
    }

    @Override
    public void setPollingInterval(int level) {
        SlaHelper.setSlaLevel(this, level);
    }

    @Override
    public boolean isRunning() {
        return SlaHelper.isSlaActive(this);
    }
}
