/*
 * Supplies a fresh set of media extractors on each call, eleven built in plus a FLAC extension
 * extractor when that class exists. The FLAC constructor is looked up by reflection once, when the
 * class loads. A missing class or no-arg constructor leaves it null and shrinks the array.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.extractor.ts.c;

import java.lang.reflect.Constructor;

/**
 * An {@link ItemProvider2} implementation that returns an array of
 * extractors built with default flags.
 */
public final class c52 implements ItemProvider2 {

  private static final Constructor<? extends g24> FLAC_EXTENSION_EXTRACTOR_CONSTRUCTOR;
  static {
    Constructor<? extends g24> flacExtensionExtractorConstructor = null;
    try {
      Class<?> flacExtractorClass =
              Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor");
      flacExtensionExtractorConstructor =
              flacExtractorClass.asSubclass(g24.class).getConstructor();
    } catch (ClassNotFoundException | NoSuchMethodException e) {
      // FLAC extension not available.
    }
    // Stays null when the FLAC extension class or its no-arg constructor is absent.
    FLAC_EXTENSION_EXTRACTOR_CONSTRUCTOR = flacExtensionExtractorConstructor;
  }

  /**
   * The flag fields default to 0 and tsMode to 1; nothing in this class changes them after
   * construction.
   */
  private int tsFlags;
  private int fragmentedMp4Flags;
  private int matroskaFlags;
  private int mp3Flags;
  private int tsMode = 1;

  @Override
  public synchronized g24[] getItems() {
    // Sized 12 when the FLAC constructor exists, else 11, so index 11 is filled only in the larger
    // case.
    g24[] extractors =
        new g24[FLAC_EXTENSION_EXTRACTOR_CONSTRUCTOR == null ? 11 : 12];
    extractors[0] = new MatroskaExtractor(matroskaFlags);
    extractors[1] = new FragmentedMp4Extractor(fragmentedMp4Flags);
    extractors[2] = new com.google.android.exoplayer2.extractor.mp4.f();
    extractors[3] = new Mp3Extractor(mp3Flags);
    extractors[4] = new c();
    extractors[5] = new com.google.android.exoplayer2.extractor.ts.a();
    extractors[6] = new TsExtractor(tsMode, tsFlags);
    extractors[7] = new dh4();
    extractors[8] = new via();
    extractors[9] = new com.google.android.exoplayer2.extractor.ts.o();
    extractors[10] = new w1g();
    if (FLAC_EXTENSION_EXTRACTOR_CONSTRUCTOR != null) {
      try {
        extractors[11] = FLAC_EXTENSION_EXTRACTOR_CONSTRUCTOR.newInstance();
      } catch (Exception e) {
        // The constructor was found at class load, so a failure here is wrapped as unexpected
        // rather than skipped.
        throw new IllegalStateException("Unexpected error creating FLAC extractor", e);
      }
    }
    return extractors;
  }
}
