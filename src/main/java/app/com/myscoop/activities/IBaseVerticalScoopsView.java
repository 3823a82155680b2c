package app.com.myscoop.activities;

import bolts.Task;

/**
 * Contract for screens listing scoops vertically, fed by finished bolts tasks, either replacing or
 * appending rows.
 */
public interface IBaseVerticalScoopsView {
    /**
     * Shows the result of a finished request.
     *
     * @param task           the finished task
     * @param isNeedToAppend whether to append to the end of the list
     */
    void onShowResult(Task task, boolean isNeedToAppend);

    /**
     * Called to set up the scroll and refresh listeners after the view is created.
     */
    void onAddScrollAndRefreshListener();

    /**
     * Called to set up the recycler view, including its adapter.
     */
    void onInitRecyclerView();
}
