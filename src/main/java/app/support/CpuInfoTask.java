/*
 * Runnable posted to the UI thread that runs the CPU logging and prints any exception.
 */
package app.support;

final class CpuInfoTask implements Runnable {

    @Override
    public void run() {
        try {
            CpuInfo.logCpuAbiInfo();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
