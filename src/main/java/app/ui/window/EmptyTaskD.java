/*
 * A task tied to a MailResourceReportView whose run does nothing when called.
 */
package app.ui.window;

class EmptyTaskD implements Runnable {
    final MailResourceReportView outer;

    EmptyTaskD(MailResourceReportView mailreportwindow) {
        this.outer = mailreportwindow;
    }

    @Override // java.lang.Runnable
    public void run() {
    }
}
