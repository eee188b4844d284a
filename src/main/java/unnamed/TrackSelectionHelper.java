/*
 * Maps each track group to the renderer that best supports its formats, then lets a subclass pick
 * one TrackSelection per renderer. execute builds per-renderer arrays plus one extra row for
 * groups no renderer accepts, trims them and calls createTrackSelections. It then replaces
 * selections from tracksEnabled and overrides and builds a MappedTrackInfo and one ValueSlot per
 * renderer. These are returned together in a MatchKey.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.util.Arrays;
import java.util.Map;

public abstract class TrackSelectionHelper extends TaskRunner {
    /**
     * Per renderer index, the overrides are keyed by the TrackGroupArray that renderer received;
     * hasOverride and execute look them up by that array.
     */
    private final SparseArray<Map<TrackGroupArray, SelectionOverride>> overrides = new SparseArray<>();
    /**
     * A renderer index whose flag is set gets a null selection in execute, whatever the subclass
     * chose.
     */
    private final SparseBooleanArray tracksEnabled = new SparseBooleanArray();
    /**
     * Passed to configureTunneling as the session id; while it holds 0, that call returns without
     * touching the slots.
     */
    private int rendererCount = 0;
    private MappedTrackInfo mappedTrackInfo;

    /**
     * Result of one mapping pass: per renderer its track type, trimmed group array, per-track
     * format support and adaptive support, plus the groups no renderer took.
     */
    public static final class MappedTrackInfo {
        public final int rendererCount;
        private final TrackGroupArray[] trackGroups;
        private final int[][][] formatSupport;
        private final int[] rendererTrackTypes;
        private final int[] rendererMixedSupport;
        private final TrackGroupArray unassociatedTrackGroups;

        MappedTrackInfo(int[] rendererTrackTypes, TrackGroupArray[] trackGroups,
                        int[] rendererMixedSupport, int[][][] formatSupport, TrackGroupArray unassociatedTrackGroups) {
            this.rendererTrackTypes = rendererTrackTypes;
            this.trackGroups = trackGroups;
            this.formatSupport = formatSupport;
            this.rendererMixedSupport = rendererMixedSupport;
            this.unassociatedTrackGroups = unassociatedTrackGroups;
            rendererCount = trackGroups.length;
        }
    }

    /**
     * A fixed choice for one renderer: which group in its TrackGroupArray and which track indices
     * in that group, turned into a selection by factory.
     */
    public static final class SelectionOverride {
        public TrackSelection.Factory factory;
        public int groupIndex;
        public int[] tracks;

        /**
         * groupIndex indexes the array the renderer was given in execute, so an override must be
         * stored against that same array.
         */
        public TrackSelection createSelection(TrackGroupArray groups) {
            return factory.createTrackSelection(groups.get(groupIndex), tracks);
        }
    }

    /**
     * Returns the renderer with the highest masked support level for any track in the group. If no
     * level exceeds 0, it returns enabledRenderers.length, which execute treats as the
     * unassociated row. Only a strictly higher level replaces the best, so ties go to the earlier
     * renderer. For levels 3, 3 and 4 on renderers 0, 1 and 2, the result is 2, reached through
     * the early return.
     */
    private static int findBestRendererIndex(RendererSupport[] enabledRenderers, TrackGroup group)
            throws ExoPlaybackException {
        int bestRendererIndex = enabledRenderers.length;
        int bestRendererFormatSupportLevel = 0;
        for (int rendererIndex = 0; rendererIndex < enabledRenderers.length; rendererIndex++) {
            RendererSupport renderer = enabledRenderers[rendererIndex];
            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                // Only the low three bits of supportsFormat take part in the comparison.
                int trackFormatSupportLevel = renderer.supportsFormat(group.getFormat(trackIndex)) & 7;
                if (trackFormatSupportLevel > bestRendererFormatSupportLevel) {
                    bestRendererIndex = rendererIndex;
                    bestRendererFormatSupportLevel = trackFormatSupportLevel;
                    // A level of 4 ends the scan at once, so later renderers are not queried.
                    if (bestRendererFormatSupportLevel == 4) {
                        return bestRendererIndex;
                    }
                }
            }
        }
        return bestRendererIndex;
    }

    /**
     * Keeps the full, unmasked value for each track, so the flag bit tested in
     * isSelectionSupported is still present.
     */
    private static int[] getFormatSupport(RendererSupport renderer, TrackGroup group) throws ExoPlaybackException {
        int[] trackFormatSupport = new int[group.length];
        for (int i = 0; i < group.length; i++) {
            trackFormatSupport[i] = renderer.supportsFormat(group.getFormat(i));
        }
        return trackFormatSupport;
    }

    private static int[] getAdaptiveSupports(RendererSupport[] rendererCapabilities) throws ExoPlaybackException {
        int[] adaptiveSupport = new int[rendererCapabilities.length];
        for (int i = 0; i < rendererCapabilities.length; i++) {
            adaptiveSupport[i] = rendererCapabilities[i].getAdaptiveSupport();
        }
        return adaptiveSupport;
    }

    /**
     * Gives one shared ValueSlot carrying the session id to exactly one renderer of track type 1
     * (the audio index) and one of type 2 (the video index). Each of the two must have a selection
     * whose tracks all pass isSelectionSupported. If a second qualifying renderer of either type
     * appears, or either type has none, the slots are left as they were.
     */
    private static void configureTunneling(RendererSupport[] renderers, TrackGroupArray[] groups,
                                           int[][][] formatSupport, ValueSlot[] slots, TrackSelection[] selections, int tunnelingAudioSessionId) {
        // A session id of 0 means no tunneling, so the slots keep their defaults.
        if (tunnelingAudioSessionId == 0) {
            return;
        }
        // Look for one audio and one video renderer to enable tunneling on.
        boolean enableTunneling = true;
        int tunnelingAudioRendererIndex = -1;
        int tunnelingVideoRendererIndex = -1;
        for (int i = 0; i < renderers.length; i++) {
            int trackType = renderers[i].getTrackType();
            TrackSelection selection = selections[i];
            if ((trackType == 1 || trackType == 2)
                    && selection != null) {
                if (isSelectionSupported(formatSupport[i], groups[i], selection)) {
                    if (trackType == 1) {
                        // A second qualifying audio renderer makes the pairing ambiguous, so
                        // tunneling is dropped and the scan stops; video is handled the same way
                        // below.
                        if (tunnelingAudioRendererIndex != -1) {
                            enableTunneling = false;
                            break;
                        }
                        tunnelingAudioRendererIndex = i;
                    } else {
                        if (tunnelingVideoRendererIndex != -1) {
                            enableTunneling = false;
                            break;
                        }
                        tunnelingVideoRendererIndex = i;
                    }
                }
            }
        }
        // Tunneling also needs both an audio and a video index to have been found.
        enableTunneling &= tunnelingAudioRendererIndex != -1 && tunnelingVideoRendererIndex != -1;
        if (enableTunneling) {
            ValueSlot slot = new ValueSlot(tunnelingAudioSessionId);
            // Both renderers get the same ValueSlot instance, replacing the ENABLED default set in
            // execute.
            slots[tunnelingVideoRendererIndex] = slots[tunnelingAudioRendererIndex] = slot;
        }
    }

    /**
     * True only when every selected track has bit 0x20 set in its format support; a value of 0x24
     * passes and 0x04 fails. A null selection gives false.
     */
    private static boolean isSelectionSupported(int[][] formats, TrackGroupArray groups,
                                                TrackSelection selection) {
        if (selection == null) {
            return false;
        }
        // Finds the selection's group in the renderer's trimmed array; formats was trimmed the
        // same way in execute, so the indices line up.
        int trackGroupIndex = groups.indexOf(selection.getTrackGroup());
        for (int i = 0; i < selection.length(); i++) {
            if ((formats[trackGroupIndex][selection.getIndexInTrackGroup(i)] & 0x20)
                    != 32) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final MatchKey execute(RendererSupport[] rendererCapabilities,
                                  TrackGroupArray groups) throws ExoPlaybackException {
        // Structures into which data will be written during the selection. The extra item at the end
        // of each array is to store data associated with track groups that cannot be associated with
        // a renderer.
        int[] rendererTrackGroupCounts = new int[rendererCapabilities.length + 1];
        TrackGroup[][] rendererTrackGroups = new TrackGroup[rendererCapabilities.length + 1][];
        int[][][] rendererFormatSupports = new int[rendererCapabilities.length + 1][][];
        // Each row is sized for every group, since in the worst case all groups map to one
        // renderer; rows are trimmed to their real counts later.
        for (int i = 0; i < rendererTrackGroups.length; i++) {
            rendererTrackGroups[i] = new TrackGroup[groups.length];
            rendererFormatSupports[i] = new int[groups.length][];
        }

        // Determine the extent to which each renderer supports mixed mimeType adaptation.
        int[] mixedMimeTypeAdaptationSupport = getAdaptiveSupports(rendererCapabilities);

        for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
            TrackGroup group = groups.get(groupIndex);
            // Associate the group to a preferred renderer.
            int rendererIndex = findBestRendererIndex(rendererCapabilities, group);
            // Calculate how well the renderer can support tracks in the group.
            int[] trackFormatSupport = (rendererIndex == rendererCapabilities.length)
                    ? new int[group.length]
                    : getFormatSupport(rendererCapabilities[rendererIndex], group);
            // Add the group to the corresponding renderer's group array.
            int rendererTrackGroupCount = rendererTrackGroupCounts[rendererIndex];
            // Groups are appended in input order, so each renderer keeps their order from groups.
            // With two renderers, row 2 is the unassociated row and its format support arrays stay
            // all zero.
            rendererTrackGroups[rendererIndex][rendererTrackGroupCount] = group;
            rendererFormatSupports[rendererIndex][rendererTrackGroupCount] = trackFormatSupport;
            rendererTrackGroupCounts[rendererIndex]++;
        }

        TrackGroupArray[] rendererTrackGroupArrays = new TrackGroupArray[rendererCapabilities.length];
        int[] rendererTrackTypes = new int[rendererCapabilities.length];
        for (int i = 0; i < rendererCapabilities.length; i++) {
            int rendererTrackGroupCount = rendererTrackGroupCounts[i];
            // Arrays.copyOf drops the unused tail, so the subclass gets exactly the groups mapped
            // to renderer i.
            rendererTrackGroupArrays[i] = new TrackGroupArray(Arrays.copyOf(rendererTrackGroups[i],
                    rendererTrackGroupCount));
            rendererFormatSupports[i] = Arrays.copyOf(rendererFormatSupports[i], rendererTrackGroupCount);
            rendererTrackTypes[i] = rendererCapabilities[i].getTrackType();
        }
        // The last row holds the groups that no renderer supported above level 0.
        TrackGroupArray unassociatedTrackGroupArray = new TrackGroupArray(
                Arrays.copyOf(rendererTrackGroups[rendererCapabilities.length],
                        rendererTrackGroupCounts[rendererCapabilities.length]));

        // Let subclasses choose a track selection.
        TrackSelection[] trackSelections = createTrackSelections(rendererCapabilities,
                rendererTrackGroupArrays, rendererFormatSupports);

        // Apply per track type overrides.
        for (int i = 0; i < rendererCapabilities.length; i++) {
            TrackGroupArray trackGroup = rendererTrackGroupArrays[i];
            // A set tracksEnabled flag takes precedence over any override and leaves the renderer
            // with no selection.
            if (tracksEnabled.get(i)) {
                trackSelections[i] = null;
            } else if (hasOverride(i, trackGroup)) {
                // The map may hold null for this array, which also clears the selection.
                SelectionOverride override = overrides.get(i).get(trackGroup);
                trackSelections[i] = override == null ? null : override.createSelection(trackGroup);
            }
        }

        // Initialize the mapped track info.
        MappedTrackInfo mappedTrackInfo =
                new MappedTrackInfo(
                        rendererTrackTypes,
                        rendererTrackGroupArrays,
                        mixedMimeTypeAdaptationSupport,
                        rendererFormatSupports,
                        unassociatedTrackGroupArray);

        // Initialize the renderer configurations to the default configuration for all renderers with
        // selections, and null otherwise.
        ValueSlot[] valueSlots = new ValueSlot[rendererCapabilities.length];
        for (int i = 0; i < valueSlots.length; i++) {
            // Renderers without a selection get a null slot and the rest get ENABLED;
            // configureTunneling may then replace two of them.
            valueSlots[i] = trackSelections[i] != null ? ValueSlot.ENABLED : null;
        }
        // Configure audio and video renderers to use tunneling if appropriate.
        configureTunneling(
                rendererCapabilities,
                rendererTrackGroupArrays,
                rendererFormatSupports,
                valueSlots,
                trackSelections,
                rendererCount);
        return new MatchKey(groups, new TrackSelectionArray(trackSelections), mappedTrackInfo, valueSlots);
    }

    protected abstract TrackSelection[] createTrackSelections(RendererSupport[] mRendererCapabilities, TrackGroupArray[] rendererTrackGroupArrays, int[][][] rendererFormatSupports) throws ExoPlaybackException;

    /**
     * Uses Map.containsKey, so an override applies only to an array equal to the stored key at the
     * same renderer index.
     */
    public final boolean hasOverride(int rendererIndex, TrackGroupArray groups) {
        Map<TrackGroupArray, SelectionOverride> overrides = this.overrides.get(rendererIndex);
        return overrides != null && overrides.containsKey(groups);
    }

    @Override
    public final void onEvent(Object info) {
        // Takes the mapping as a plain Object and casts it; any other type throws
        // ClassCastException.
        mappedTrackInfo = (MappedTrackInfo) info;
    }
}
