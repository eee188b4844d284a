/*
 * Measures this process's CPU usage as a percentage of all cores. The first path runs top for the
 * own process id and parses its CPU column. Once that throws or yields a negative value, a flag
 * sends every later call to a fallback. The fallback compares elapsed process CPU time with uptime
 * between calls, keeping the previous sample in two fields, so its readings depend on call
 * spacing.
 */
package unnamed;

import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

 class CpuUsageSupplier implements ThrowingDoubleSupplier {
     private boolean useFallback = false;
     private long lastUptime = 0;
     private long lastCpuTime = 0;

     public CpuUsageSupplier() {
     }

     @Override
     public double getDouble() throws Throwable {
         //如果使用top命令方式失败，使用备选方案
         if (useFallback) {
             return measureFallback();
         }
         double cpuUsage;
         try {
             cpuUsage = readTopCpu();
         } catch (Exception e) {
             cpuUsage = -1;
         }
         // The failing call itself still returns -1; only the calls after it use the fallback.
         if (cpuUsage < 0) {
             useFallback = true;
         }
         return cpuUsage;
     }

     //总CPU时间| getElapsedCpuTime() * 100 | %
     //---------|------------------------|---
     //总CPU数  |   uptime * cpuCount    | %
     private double measureFallback() {
         final long uptime = SystemClock.uptimeMillis();
         final long cpuTime = android.os.Process.getElapsedCpuTime();

         double result = 0;
         // With no earlier sample, the first fallback reading is 0. Example: a 1000 ms uptime
         // delta on 4 CPUs gives 4000 ms of capacity, and a 200 ms CPU delta then yields
         // 100*200/4000 = 5.0.
         if (lastUptime > 0) {
             final long totalCPUTime = (uptime - lastUptime) * PerformanceLevelHelper.getCpuCount();
             final long cpuTimeDelta = cpuTime - lastCpuTime;
             result = 100F * cpuTimeDelta / totalCPUTime;
         }

         lastUptime = uptime;
         lastCpuTime = cpuTime;

         return result;
     }

     private double readTopCpu() throws IOException {
         BufferedReader reader = null;
         Process process = null;
         try {
             process = Runtime.getRuntime().exec(
                     "top -n 1 -p " + android.os.Process.myPid());
             String line;
             reader = new BufferedReader(new InputStreamReader(process
                     .getInputStream()));
             while ((line = reader.readLine()) != null
                     && !line.contains(android.os.Process.myPid() + "")) {
             }
             if (line == null) {
                 return -1;
             }
             String pidUsage = line
                     .substring(line.indexOf(String.valueOf(android.os.Process.myPid())));

             // Splitting starts at the pid, so field 0 is the pid and field 8 is read as the CPU
             // percentage; for example 40.0 on 4 CPUs returns 10.0.
             String[] usageStrs = pidUsage.trim().split("\\s+");
             if (usageStrs.length < 12) {
                 return -1;
             }

             final double cpuUsage = Double.parseDouble(usageStrs[8]);
             return cpuUsage / PerformanceLevelHelper.getCpuCount();
         } finally {
             StreamUtils.closeQuietly(reader);
             if (process != null) {
                 process.destroy();
             }
         }
     }
 }
