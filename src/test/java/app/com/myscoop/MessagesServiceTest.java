package app.com.myscoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.com.myscoop.models.Posts;
import app.com.myscoop.models.RegisterInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.models.chat.ScoopOffer;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.messagesService.MessagesServiceInterface;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.services.posts.PostsPublicInfo;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import backend.Chat;

import bolts.Task;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Conversations, chat messages, chat details and offers. Messages themselves travel over XMPP;
 * Chat.record stands for the server keeping its copy of one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessagesServiceTest {
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private AuthControllerInterface authController;
    private AuthenticationServiceInterface authenticationService;
    private UserControllerInterface userController;
    private ScoopControllerInterface scoopController;
    private MessagesServiceInterface messagesService;

    @Before
    public void setUp() throws Exception {
        TestBackend.server();
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.initHawk(app);
        NetworkProviderInterface npi = TestBackend.networkProvider(app);
        SwitchAccountServiceInterface sasi = TestBackend.switchAccountService(app);
        authenticationService = TestBackend.authenticationService(app, npi, sasi);
        authController = TestBackend.authController(app, npi, sasi);
        userController = TestBackend.userController(app, npi, authenticationService);
        scoopController = TestBackend.scoopController(app, npi, authenticationService);
        messagesService = TestBackend.messagesService(app, npi, authenticationService);
    }

    /** A new user, who becomes the signed-in one. */
    private User register() {
        String username = "chat" + COUNTER.incrementAndGet();
        return ok(authController.register(new RegisterInfo("Name " + username, null, null,
                username + "@example.org", username, "secret", 10.5f, 106.7f, "device")));
    }

    private static <T> T ok(Task<T> task) {
        assertFalse(String.valueOf(task.getError()), task.isFaulted());
        return task.getResult();
    }

    private static void send(User from, User to, String stanza, String body) {
        Chat.record(TestBackend.server().store, from.getUsername() + "@localhost", to.getUsername() + "@localhost", stanza, body);
    }

    private static List<Long> ids(List<User> users) {
        List<Long> ids = new ArrayList<>();
        for (User user : users) {
            ids.add(user.getId());
        }
        return ids;
    }

    @Test
    public void conversationIsSeenOrDeletedAndNewMessagePeopleAreSuggested() {
        User friend = register();
        User me = register();
        ok(userController.followUser(friend.getId()));
        send(friend, me, "c1", "hello");
        assertTrue(ok(userController.hasNew()).isHasMessage());

        ok(messagesService.setSeenConversation(friend.getId()));
        assertFalse(ok(userController.hasNew()).isHasMessage());
        send(friend, me, "c2", "again");
        ok(messagesService.deleteConversation(friend.getId()));
        assertFalse(ok(userController.hasNew()).isHasMessage());

        assertEquals(List.of(friend.getId()), ids(ok(messagesService.getSuggestionChattingUsers(1))));
        assertEquals(List.of(friend.getId()), ids(ok(messagesService.searchChatUser(friend.getUsername(), 1))));
    }

    @Test
    public void deletingAReceivedMessageRemovesItFromMyUnread() {
        User friend = register();
        User me = register();
        send(friend, me, "d1", "to delete");
        assertTrue(ok(userController.hasNew()).isHasMessage());

        ok(messagesService.deleteMessages("d1"));

        assertFalse(ok(userController.hasNew()).isHasMessage());
    }

    @Test
    public void chatDetailsFollowShareAndBlock() {
        User friend = register();
        register();

        assertTrue(ok(userController.followUser(friend.getId())).isYes());
        assertTrue(ok(userController.getShareLink((int) friend.getId())).getData().endsWith("/profile/" + friend.getId()));
        ok(authenticationService.blockUser(String.valueOf(friend.getId())));

        assertTrue(ok(userController.getUser(friend.getId())).isBlocked());
        assertTrue(ok(messagesService.getSuggestionChattingUsers(1)).isEmpty());
    }

    @Test
    public void onlyTheAuthorAcceptsAnOfferForTheScoop() {
        User buyer = register();
        register();
        PostsPublicInfo info = new PostsPublicInfo(false, 0, "for sale", 0, 0, "", "", 0, 0, "", "", 0, 0,
                null, null, null, null, null, 0, "", 0, "", "", 0, "", "", "jpg", 0, "", 0, "", "", 0);
        info.setAlbum_name(new String[] {"photo.jpg"});
        Posts scoop = ok(scoopController.postPublicScoop(info));
        ScoopOffer offer = new ScoopOffer(new BigDecimal("12.5"), scoop.getId(), buyer.getId());

        assertTrue(ok(scoopController.acceptOfferScoop(offer)).isYes());
        authController.setCurrentUser(buyer);
        assertTrue(scoopController.acceptOfferScoop(offer).isFaulted());
        assertEquals(0, new BigDecimal("12.5").compareTo(ok(scoopController.isPurchased((int) scoop.getId())).getPrice()));
    }
}
