/*
 * Declares the paged timeline reads for the following feed, replies and reported scoops, each
 * returning a bolts Task of one page's list.
 */
package app.com.myscoop.services_new.timeline_controller;

import app.com.myscoop.models.Timelines;
import app.com.myscoop.models.TimelinesReply;

import bolts.Task;

import java.util.List;

public interface TimelineControllerInterface {

    Task<List<Timelines>> getTimelineFollowing(int page);

    Task<List<TimelinesReply>> getTimelineReplies(int page);

    Task<List<Timelines>> getReportsScoops(int page);
}
