/*
 * Reports the current process's CPU usage by running top once for its pid and reading one column
 * of its row, divided by the core count. The core count is set once, at construction, from the
 * numbered cpu entries under /sys/devices/system/cpu. getCpuUsage puts a two-second cache in front
 * of the reading, using lastSampleTime and cachedRate, and turns a negative reading into 0.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStreamReader;

public class CpuUsageProvider implements CpuUsageSource {

    /**
     * Zero until the first sample, so the first getCpuUsage call always runs top.
     */
    private long lastSampleTime;
    private float cachedRate;
    /**
     * The constructor replaces this default, and countCpuCores never returns 0, so the divisor in
     * readProcessCpuRate is never zero.
     */
    private int cpuCount = 1;

    CpuUsageProvider() {
        cpuCount = countCpuCores();
    }

    /**
     * 读取当前进程的瞬时 CPU 使用率。
     *
     * @return 当前进程 CPU 使用率
     */
    private float readProcessCpuRate() {
        BufferedReader reader = null;
        int pid = android.os.Process.myPid();
        Process process = null;
        try {
            // Runs top once for this process. The row used is the first line whose first column
            // is the pid.
            process = Runtime.getRuntime().exec("top -n 1 -p " + pid);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            String target = String.valueOf(pid);
            while ((line = reader.readLine()) != null) {
                if (line.trim().matches(target + "\\s.*")) {
                    break;
                }
            }

            // No row began with the pid, so -1 tells getCpuUsage the read failed.
            if (line == null) {
                return -1.0f;
            }

            String subLine = line.substring(line.indexOf(String.valueOf(pid))).trim();
            subLine = subLine.replaceAll("\\s+", " ");
            String[] splits = subLine.split(" ");

            // Rows with fewer than 12 fields also give -1, and this check keeps index 8 in range.
            if (splits.length < 12) {
                return -1.0f;
            }
            // Takes the ninth field; for example 150.0 on four cores gives 37.5.
            float rate = (float) (Double.parseDouble(splits[8]) / cpuCount);
            return rate;
        } catch (IOException e) {
            Log.e("MtliveQosCpuUsageProvid", "getProcessCpuUsage: ", e);
        } finally {
            // Runs on every exit, including the early -1 returns, so the reader is closed and the
            // top process is destroyed each time.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("MtliveQosCpuUsageProvid", "getCpuProcessRate: ", e);
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        // Reached only after an IOException, which gives 0 rather than -1.
        return 0.0f;
    }

    @Override
    public float getCpuUsage() {
        // 2 秒内缓存复用，避免频繁执行 top 命令
        if (System.currentTimeMillis() - lastSampleTime < 2000) {
            return cachedRate;
        }
        float cpu = readProcessCpuRate();
        if (cpu < 0.0f) {
            // 读取失败时返回 0
            cpu = 0.0f;
        }
        cachedRate = cpu;
        // The timestamp is taken after sampling, so the two-second window starts when top
        // finishes.
        lastSampleTime = System.currentTimeMillis();
        return cpu;
    }

    /**
     * 粗略统计设备 CPU 核心数。
     *
     * @return CPU 核心数
     */
    private int countCpuCores() {
        int count = new File("/sys/devices/system/cpu/").listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                String path = pathname.getName();
                if (path.startsWith("cpu")) {
                    // Checks the characters after the "cpu" prefix: "cpu3" passes and "cpufreq"
                    // fails, and a bare "cpu" passes because the loop never runs.
                    for (int i = 3; i < path.length(); i++) {
                        if (path.charAt(i) < '0' || path.charAt(i) > '9') {
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            }
        }).length;
        return count == 0 ? 1 : count;
    }

    @Override
    public float getBaseline() {
        return 0;
    }
}
