/*
 * Exercises the messages service against the test backend. Two fresh users sign up, and a message
 * from one to the other is recorded on the server through Chat.record. The tests then check the
 * unread flag from the user controller's hasNew as a conversation is marked seen or deleted, or as
 * a single message is removed. A third test has the second user post a scoop and checks who may
 * accept an offer on it. The tests treat the user signed up last as the one acting, and setUp
 * rebuilds the controllers for each test.
 */
package app.com.myscoop;

import static app.com.myscoop.AppLauncher.authController;
import static app.com.myscoop.AppLauncher.ok;
import static app.com.myscoop.AppLauncher.service;
import static app.com.myscoop.AppLauncher.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.com.myscoop.infrastructures.ApplicationModule_NewUserControllerFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProScoopControllerInterfaceFactory;
import app.com.myscoop.infrastructures.ApplicationModule_ProvideMessagesServiceFactory;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.models.chat.ScoopOffer;
import app.com.myscoop.services.messagesService.MessagesServiceInterface;
import app.com.myscoop.services.posts.PostsPublicInfo;
import app.com.myscoop.services_new.auth_controller.AuthControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import backend.Chat;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Conversations, chat messages and offers. Messages themselves travel over XMPP;
 * Chat.record stands for the server keeping its copy of one.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesServiceTest {
    private AuthControllerInterface authController;
    private UserControllerInterface userController;
    private ScoopControllerInterface scoopController;
    private MessagesServiceInterface messagesService;

    @BeforeClass
    public static void startBackend() {
        // Called only for its effect: the shared test server is obtained before any controller
        // built in setUp calls it.
        TestBackend.server();
    }

    @Before
    public void setUp() {
        // Each test gets its controllers through service, using the generated module factories'
        // create methods.
        authController = authController();
        userController = service(ApplicationModule_NewUserControllerFactory::create);
        scoopController = service(ApplicationModule_ProScoopControllerInterfaceFactory::create);
        messagesService = service(ApplicationModule_ProvideMessagesServiceFactory::create);
    }

    private static void send(User from, User to, String stanza, String body) {
        // Both ends are addressed as username plus "@localhost". The stanza is the message id that
        // deleteMessages later takes, for example "d1".
        Chat.record(TestBackend.server().store, from.getUsername() + "@localhost", to.getUsername() + "@localhost", stanza, body);
    }

    /**
     * Keeps list order, because the results are compared with assertEquals against List.of(...),
     * which is order sensitive.
     */
    private static List<Long> ids(List<User> users) {
        List<Long> ids = new ArrayList<>();
        for (User user : users) {
            ids.add(user.getId());
        }
        return ids;
    }

    @Test
    public void conversationIsSeenOrDeletedAndNewMessagePeopleAreSuggested() {
        User friend = signUp("chat");
        User me = signUp("chat");
        ok(userController.followUser(friend.getId()));
        send(friend, me, "c1", "hello");
        assertTrue(ok(userController.hasNew()).isHasMessage());

        // The second message, c2, arrives after the conversation was marked seen. The false after
        // deleteConversation therefore shows that deleting also clears unread, not only marking
        // seen.
        ok(messagesService.setSeenConversation(friend.getId()));
        assertFalse(ok(userController.hasNew()).isHasMessage());
        send(friend, me, "c2", "again");
        ok(messagesService.deleteConversation(friend.getId()));
        assertFalse(ok(userController.hasNew()).isHasMessage());

        // On page 1, both the chat suggestions and a search by the friend's username return
        // exactly one user: the friend.
        assertEquals(List.of(friend.getId()), ids(ok(messagesService.getSuggestionChattingUsers(1))));
        assertEquals(List.of(friend.getId()), ids(ok(messagesService.searchChatUser(friend.getUsername(), 1))));
    }

    @Test
    public void deletingAReceivedMessageRemovesItFromMyUnread() {
        User friend = signUp("chat");
        User me = signUp("chat");
        send(friend, me, "d1", "to delete");
        assertTrue(ok(userController.hasNew()).isHasMessage());

        // Deletion goes by the stanza id, the same "d1" passed to send, not by user or
        // conversation.
        ok(messagesService.deleteMessages("d1"));

        assertFalse(ok(userController.hasNew()).isHasMessage());
    }

    @Test
    public void onlyTheAuthorAcceptsAnOfferForTheScoop() {
        User buyer = signUp("chat");
        signUp("chat");
        // Most arguments are zero, empty or null. Only the caption "for sale", the "jpg" type and
        // the album name set below carry values here.
        PostsPublicInfo info = new PostsPublicInfo(false, 0, "for sale", 0, 0, "", "", 0, 0, "", "", 0, 0,
                null, null, null, null, null, 0, "", 0, "", "", 0, "", "", "jpg", 0, "", 0, "", "", 0);
        info.setAlbum_name(new String[] {"photo.jpg"});
        Posts scoop = ok(scoopController.postPublicScoop(info));
        ScoopOffer offer = new ScoopOffer(new BigDecimal("12.5"), scoop.getId(), buyer.getId());

        // The scoop's author is the user signed up last, so their accept succeeds. After switching
        // to the buyer, the same call faults.
        assertTrue(ok(scoopController.acceptOfferScoop(offer)).isYes());
        authController.setCurrentUser(buyer);
        assertTrue(scoopController.acceptOfferScoop(offer).isFaulted());
        // compareTo is used because BigDecimal.equals also compares scale. A returned 12.50 would
        // fail equals against 12.5, yet compareTo gives 0.
        assertEquals(0, new BigDecimal("12.5").compareTo(ok(scoopController.isPurchased((int) scoop.getId())).getPrice()));
    }
}
