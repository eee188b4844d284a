/*
 * Measures this process's CPU usage as a percentage. Each getDouble call reads the first line of
 * /proc/stat and of /proc/self/stat and compares the counters with those kept from the previous
 * call. The first successful call therefore returns 0, and later calls return the process's share
 * of the system ticks elapsed since the last sample. A result of -1 means the input was short or
 * the total did not advance.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

class CpuUsageReader implements ThrowingDoubleSupplier {
  /**
   * A zero previousTotal means no sample has been taken yet. previousIdle holds the process's
   * summed tick counters from the last sample.
   */
  private long previousTotal = 0L;
  private long previousIdle = 0L;

  private long calculateUsage(String cpuLine, String processLine) {
    //cpu  2115372 241513 863828 38131236 17871 13161 37996 788 0 0
    String[] separated = cpuLine.split(" ");
    int length = separated.length;
    // The line begins "cpu" and then two spaces, so a single-space split leaves an empty token at
    // index 1 and the counters start at index 2. Fewer than 9 tokens means the seven counters are
    // not all there.
    if (length < 9) {
      return -1;
    }
    //cpu，user,nice,system,idle,iowait,irq,softirq
    long total = Long.parseLong(separated[2])
      + Long.parseLong(separated[3])
      + Long.parseLong(separated[4])
      + Long.parseLong(separated[5])
      + Long.parseLong(separated[6])
      + Long.parseLong(separated[7])
      + Long.parseLong(separated[8]);

    //18532 (test) S 18200 2053 1133 0 -1 4202496 8362 0 0 0 10655 3543 0 0 20 0 10 0 199048200 827371520 72073 4294967295 3051008 3052584 3203797440 3203796208 3052640 0 278536 0 1024 0 1073775864 0 0 0 17 0 0 0 7 0 0 3052768 3054360 16789504 3204465723 3204465943 3204465943 3204469605 0
    separated = processLine.split(" ");
    length = separated.length;
    if (length < 17) {
      return -1;
    }
    long activeTime = Long.parseLong(separated[13])
      + Long.parseLong(separated[14])
      + Long.parseLong(separated[15])
      + Long.parseLong(separated[16]);

    long cpuUsage = 0;
    if (previousTotal != 0L) {
      long diffTotal = total - previousTotal;

      // Example: total rises from 1000 to 1200 and process ticks from 50 to 80, giving (80 - 50) *
      // 100 / 200 = 15. A delta of zero or less returns -1 instead of dividing by zero.
      if (diffTotal > 0)
        cpuUsage = (activeTime - previousIdle) * 100L / diffTotal;
      else
        cpuUsage = -1;
    }
    // Both counters are stored even when -1 is returned, so the next call measures from this
    // sample.
    previousTotal = total;
    previousIdle = activeTime;
    return cpuUsage;
  }

  @Override
  public double getDouble() throws Throwable {

    BufferedReader cpuReader = null;
    BufferedReader pidReader = null;
    try {
      cpuReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
      String cpuLine = cpuReader.readLine();
      // An empty /proc/stat returns before the process file is opened.
      if (cpuLine == null) {
        return -1;
      }
      pidReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/self/stat")), 1000);
      String processLine = pidReader.readLine();

      return calculateUsage(cpuLine, processLine);
    } finally {
      // pidReader is still null here if the early return was taken.
      StreamUtils3.closeQuietly(cpuReader);
      StreamUtils3.closeQuietly(pidReader);
    }
  }
}
