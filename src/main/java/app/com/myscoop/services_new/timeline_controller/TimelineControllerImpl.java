/*
 * Fetches paged timeline lists (the following feed, replies and reported scoops) for the signed-in
 * user, each as a completed bolts Task. Every method first checks isAuthenticated and, if that
 * fails, returns a faulted Task with NOT_AUTHENTICATED_ERROR without touching the network.
 * Otherwise it reads the current user's token, builds the Retrofit call and blocks in the network
 * provider until the list arrives. Only ApplicationException is turned into a faulted Task, so
 * other runtime exceptions reach the caller.
 */
package app.com.myscoop.services_new.timeline_controller;

import app.com.myscoop.models.Timelines;
import app.com.myscoop.models.TimelinesReply;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.common.ErrorCodes;
import app.com.myscoop.services.network.NetworkProviderInterface;

import bolts.Task;

import java.util.List;

import retrofit2.Call;

public class TimelineControllerImpl extends BaseAuthenticationRequiredService implements TimelineControllerInterface {
  /**
   * Retrofit proxy supplied by the constructor, while the network provider and authentication
   * service go to the base class.
   */
  private TimelineControllerRetrofitInterface timelineControllerRetrofitInterface;

  public TimelineControllerImpl(final NetworkProviderInterface networkProviderService,
                                final AuthenticationSecurityInterface authenticationSecurityService,TimelineControllerRetrofitInterface timelineControllerRetrofitInterface) {
    super(networkProviderService, authenticationSecurityService);
    this.timelineControllerRetrofitInterface=timelineControllerRetrofitInterface;
  }

  /**
   * Marked final so subclasses cannot override the following feed, while the other two methods
   * remain overridable.
   */
  @Override
  public final Task<List<Timelines>> getTimelineFollowing(final int page) {
    // Checking before the try returns the not-authenticated error without reading a token or
    // building a call.
    if (!isAuthenticated()) {
      return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
    }
    try {

      String access_token = authenticationSecurityService.getCurrentUser().getAccessToken();
      Call<List<Timelines>> call = timelineControllerRetrofitInterface.getTimelineFollowing(access_token,page);
      List<Timelines> list = networkProvider.executeResultCall(call);
      return Task.forResult(list);

    } catch (ApplicationException ex) {
      return Task.forError(ex);
    }
  }
  @Override
  public Task<List<TimelinesReply>> getTimelineReplies(int page) {
    if (!isAuthenticated()) {
      return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
    }
    try {

      String access_token = authenticationSecurityService.getCurrentUser().getAccessToken();
      Call<List<TimelinesReply>> call = timelineControllerRetrofitInterface.getTimelineReplies(access_token,page);
      List<TimelinesReply> list = networkProvider.executeResultCall(call);
      return Task.forResult(list);

    } catch (ApplicationException ex) {
      return Task.forError(ex);
    }
  }

  @Override
  public Task<List<Timelines>> getReportsScoops(int page) {
    // Same guard and flow as the two methods above, against the timeline/reports endpoint.
    if (!isAuthenticated()) {
      return Task.forError(ApplicationException.from(ErrorCodes.NOT_AUTHENTICATED_ERROR, "ERROR MESSAGE OF CODE 1000"));
    }
    try {
      String access_token = authenticationSecurityService.getCurrentUser().getAccessToken();
      Call<List<Timelines>> call = timelineControllerRetrofitInterface.getReportsScoops(access_token,page);
      List<Timelines> list = networkProvider.executeResultCall(call);
      return Task.forResult(list);

    } catch (ApplicationException ex) {
      return Task.forError(ex);
    }
  }
}
