/*
 * Drives a displayed upload percentage that runs ahead of the real progress and then follows it.
 * One Timer runs one of three TimerTasks at a time: a fast phase climbs to a random threshold, a
 * slow phase waits for the real percent, and a real phase trails the value passed to
 * onLoadingPercentListener. Call onAddProgressUploading first: it resets the state and replaces
 * the listener list, so listeners added before it are lost. Each tick reports the displayed value
 * to every listener on the Timer's background thread. completeProgress or onStopProgressUploading
 * ends the run.
 */
package app.com.myscoop.manager;

import android.util.Log;

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class ProgressUploadingManager{
    /**
     * The fast phase stops at a random value in this range: nextInt(30) + 20 gives 20 to 49.
     */
    private static final int MIN_FEELING_PERCENT_UPLOADING = 20;
    private static final int MAX_FEELING_PERCENT_UPLOADING = 50;

    private int theFeelingPercentUploading;

    private Timer timer;
    /**
     * Displayed percent. The tasks keep it at 99 or below until completeProgress sets it to 100.
     */
    private int totalGoToGeelingPercent = 0;
    /**
     * Last real percent received through onLoadingPercentListener.
     */
    private int mCurrentPercent = 0;
    private Random random;
    private boolean isProgressUploadingWorking = false;

    /**
     * Each cancel method also cancels and drops the shared Timer, because a cancelled Timer cannot
     * schedule again. The next phase then creates a new Timer.
     */
    protected void cancelCheatProgressTask(){
        if(cheatProgressTask != null){
            cheatProgressTask.cancel();
            cheatProgressTask = null;
        }

        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    protected void cancelCheatSlowProgressTask(){
        if(cheatSlowProgressTask != null){
            cheatSlowProgressTask.cancel();
            cheatSlowProgressTask = null;
        }

        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    protected void cancelRealProcessTask(){
        if(realProcessTask != null){
            realProcessTask.cancel();
            realProcessTask = null;
        }

        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    private CheatProgressTask cheatProgressTask;
    class CheatProgressTask extends TimerTask{

        @Override
        public void run() {
            // Each tick adds 0 or 1. At the 20 ms period that averages about one percent every 40
            // ms.
            int step = random.nextInt(2);
            totalGoToGeelingPercent = totalGoToGeelingPercent + step;

            // Leaves the fast phase once the display or the real percent passes the threshold.
            // Example: with threshold 30 and real 45, the real phase starts; if the display
            // reaches 31 while real is 10, the slow phase starts, ticking every 2000 ms.
            if(totalGoToGeelingPercent > theFeelingPercentUploading ||
                    mCurrentPercent > theFeelingPercentUploading){
                synchronized (ProgressUploadingManager.this) {
                    // A late tick from a task that was replaced or stopped returns here, without
                    // switching phases or notifying listeners.
                    if(!isProgressUploadingWorking || cheatProgressTask != this) return;
                    cancelCheatProgressTask();

                    if(mCurrentPercent > theFeelingPercentUploading){
                        onUpdateRealPercent();
                    }else{
                        onUpdateCheatSlowPercent(2000);
                    }
                }
            }

            // Caps the display at 99 so that only completeProgress ever shows 100.
            if(totalGoToGeelingPercent >= 100){
                totalGoToGeelingPercent = 99;
            }

            if(onUpdateUIPercentListenerList != null) {
                for(OnUpdateUIPercentListener listener : onUpdateUIPercentListenerList)
                    listener.onUpdateUIPercentUpload(totalGoToGeelingPercent);
            }
        }
    }

    private CheatSlowProgressTask cheatSlowProgressTask;
    class CheatSlowProgressTask extends TimerTask{

        @Override
        public void run() {

            int step = random.nextInt(2);
            totalGoToGeelingPercent = totalGoToGeelingPercent + step;

            // When the real percent overtakes the display, the display jumps to the real value and
            // the real phase takes over.
            if(mCurrentPercent > totalGoToGeelingPercent) {
                synchronized (ProgressUploadingManager.this) {
                    if(!isProgressUploadingWorking || cheatSlowProgressTask != this) return;
                    totalGoToGeelingPercent = mCurrentPercent;
                    cancelCheatSlowProgressTask();
                    onUpdateRealPercent();
                }
            }

            if(totalGoToGeelingPercent >= 100){
                totalGoToGeelingPercent = 99;
            }

            if(onUpdateUIPercentListenerList != null) {
                for(OnUpdateUIPercentListener listener : onUpdateUIPercentListenerList)
                    listener.onUpdateUIPercentUpload(totalGoToGeelingPercent);
            }
        }
    }

    private RealProcessTask realProcessTask;
    class RealProcessTask extends TimerTask{
        @Override
        public void run() {

            // Steps by 0 or 1 but undoes the step if it would pass the real percent, so the
            // display trails the real value. Example: display 60, real 60, step 1 gives 61, which
            // is above 60, so the display goes back to 60.
            int step = random.nextInt(2);
            totalGoToGeelingPercent = totalGoToGeelingPercent + step;
            if(totalGoToGeelingPercent >= 100){
                totalGoToGeelingPercent = 99;
            }

            if(totalGoToGeelingPercent > mCurrentPercent) totalGoToGeelingPercent = totalGoToGeelingPercent - step;

            if(onUpdateUIPercentListenerList != null)
                for(OnUpdateUIPercentListener listener : onUpdateUIPercentListenerList)
                    listener.onUpdateUIPercentUpload(totalGoToGeelingPercent);
        }
    }

    private void onUpdateCheatPercent(){

        cheatProgressTask = new CheatProgressTask();

        if(timer == null)
            timer = new Timer();
        // Starts at once and repeats every 20 ms.
        timer.schedule(cheatProgressTask, 0, 20);
    }

    private void onUpdateCheatSlowPercent(long period){

        try {
            cheatSlowProgressTask = new CheatSlowProgressTask();

            if (timer == null)
                timer = new Timer();

            timer.schedule(cheatSlowProgressTask, 0, period);

        }catch(Exception ex){
        }
    }

    private void onUpdateRealPercent(){

        try {
            realProcessTask = new RealProcessTask();

            if (timer == null)
                timer = new Timer();

            timer.schedule(realProcessTask, 0, 20);
        }catch(Exception ex){
        }
    }

    private List<OnUpdateUIPercentListener> onUpdateUIPercentListenerList;
    /**
     * Creates the list if needed. CopyOnWriteArrayList lets the timer thread iterate while
     * listeners are added. Adding the same listener twice makes it receive each update twice.
     */
    public void setOnUpdateUIPercentListener(OnUpdateUIPercentListener onUpdateUIPercentListener){
        if(onUpdateUIPercentListenerList == null){
            onUpdateUIPercentListenerList = new CopyOnWriteArrayList<>();
        }

        onUpdateUIPercentListenerList.add(onUpdateUIPercentListener);
    }

    /**
     * Receives the displayed upload percent on each timer tick.
     */
    public interface OnUpdateUIPercentListener{
        void onUpdateUIPercentUpload(int perCent);
    }

    public int getTotalGoToGeelingPercent(){
        return totalGoToGeelingPercent;
    }

    public boolean isProgressUploadingWorking() {
        return isProgressUploadingWorking;
    }

    /**
     * Resets the display to 0, draws a new threshold, creates a fresh listener list and starts the
     * fast phase. Any exception is caught and ignored.
     */
    public synchronized void onAddProgressUploading() {
        try {

            random = new Random();
            onUpdateUIPercentListenerList = new CopyOnWriteArrayList<>();
            totalGoToGeelingPercent = 0;
            theFeelingPercentUploading = random.nextInt((MAX_FEELING_PERCENT_UPLOADING - MIN_FEELING_PERCENT_UPLOADING)) + MIN_FEELING_PERCENT_UPLOADING;
            isProgressUploadingWorking = true;
            onUpdateCheatPercent();
        }catch(Exception ex){
        }
    }

    /**
     * Cancelling the real task also cancels the timer, which stops whichever task is running. Both
     * counters then return to 0 and all listeners are removed.
     */
    public synchronized void onStopProgressUploading() {
        isProgressUploadingWorking = false;

        /*
        * Stop it
         */
        cancelRealProcessTask();
        mCurrentPercent = 0;
        totalGoToGeelingPercent = 0;
        onUpdateUIPercentListenerList.clear();
    }

    /**
     * Pins the display at 90 and restarts the slow phase with a 4000 ms period. The slow phase
     * hands over to the real phase once the real percent passes the display.
     */
    public synchronized void slowDownFromNinetyPercent() {
        if(!isProgressUploadingWorking) return;
        totalGoToGeelingPercent = 90;
        cancelCheatSlowProgressTask();

        onUpdateCheatSlowPercent(4000);
    }

    /**
     * Cancels the slow phase and the timer, then reports 100 to every listener from the calling
     * thread.
     */
    public void completeProgress() {
        cancelCheatSlowProgressTask();
        mCurrentPercent = 100;
        totalGoToGeelingPercent = 100;

        if(onUpdateUIPercentListenerList != null)
            for(int i=0;i<onUpdateUIPercentListenerList.size();i++)
                onUpdateUIPercentListenerList.get(i).onUpdateUIPercentUpload(100);

    }

    /**
     * Stores the real percent only when it is positive and has changed; 0 and negative values are
     * ignored.
     */
    public void onLoadingPercentListener(int percent) {

        if(mCurrentPercent != percent && percent > 0){
            mCurrentPercent = percent;
        }

        Log.d("testtesttest","onLoadingPercentListener-percent:" + percent);
    }
}
