/*
 * Lists the callbacks timers send to listeners: progress, pause, resume, completion, boost changes
 * and refresh.
 */
package app.building.events;

public interface TimerListener
{

    void onProgress(long elapsed, long totalTime);

    void onPause();

    void onResume();

    void onComplete2();

    void onBoostChanged();

    void onRefresh();
}
