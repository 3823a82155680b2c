/*
 * Adds mention and hashtag suggestions to a caption field. initAutoCompleteTextView sets up the
 * field and both adapters and must run before any search. searchSuggestionMentionAndHashtag takes
 * the word that ends at the cursor and, if it contains "@" or "#", starts a people or hashtag
 * search on a background thread. Results come back through a Bolts continuation and are copied on
 * the UI thread into the list behind the matching adapter, which is swapped onto the field if
 * needed.
 */
package app.com.myscoop.activities;

import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.MultiAutoCompleteTextView;

import app.com.myscoop.adapters.HashtagAdapter;
import app.com.myscoop.adapters.MentionAdapter;
import app.com.myscoop.adapters.SpaceTokenizer;
import app.com.myscoop.models.Topic;
import app.com.myscoop.models.User;
import app.com.myscoop.services_new.search_controller.SearchControllerInterface;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity
public class BaseSuggestionActivity extends BaseActivity {

    private String searchStr;
    private HashtagAdapter hashtagAdapter;
    private MentionAdapter mentionAdapter;
    /**
     * Each search asks for page 1 with up to 10 results; neither value changes anywhere in this
     * class.
     */
    private int page = 1;
    private int resultSize = 10;
    private boolean isUpdateInRecentSearch = false;
    private int searchType = 0;
    private List<User> suggestionUsers = new ArrayList<>();
    private List<Topic> suggestionHashtag = new ArrayList<>();

    @Inject
    SearchControllerInterface searchControllerInterface;

    public String getLastWordToSearch(EditText edtText) {
        String lastWordToSearch = "";
        String currentString = edtText.getText().toString();
        int start = edtText.getSelectionStart();
        currentString = currentString.substring(0, start);
        if (currentString.length() <= 0) {
            currentString = edtText.getText().toString();
        }

        if (currentString.length() > 0) {
            int spaceIndex = currentString.lastIndexOf(" ");
            int newLineIndex = currentString.lastIndexOf("\n");
            int lastIndex = spaceIndex;
            // Whichever separator occurs later wins: in "a\nb c" the space at 3 beats the newline
            // at 1, giving "c".
            if (spaceIndex < newLineIndex) {
                lastIndex = newLineIndex;
            }
            if (lastIndex >= 0) {
                lastWordToSearch = currentString.substring(lastIndex + 1);
            } else {
                lastWordToSearch = currentString;
            }
        }

        return lastWordToSearch;
    }

    public void initAutoCompleteTextView(MultiAutoCompleteTextView edtText) {
        // Suggestions may appear after one typed character. The hashtag adapter starts attached,
        // and the mention adapter is swapped in when the first people results arrive.
        edtText.setThreshold(1);
        mentionAdapter = new MentionAdapter(this, app.com.myscoop.R.id.edtCaption, suggestionUsers);
        hashtagAdapter = new HashtagAdapter(this, app.com.myscoop.R.id.edtCaption, suggestionHashtag);
        edtText.setTokenizer(new SpaceTokenizer());
        edtText.setAdapter(hashtagAdapter);
    }

    public void searchSuggestionMentionAndHashtag(final MultiAutoCompleteTextView autoCompleteTextView) {
        String currentWord = getLastWordToSearch(autoCompleteTextView);
        if (currentWord != null && !currentWord.isEmpty()) {
            // "@" is checked first, so a word containing both signs triggers a people search.
            // Every "@" is removed, not just a leading one: "@@jo" becomes "jo", and a lone "@"
            // becomes empty and starts no search.
            if (currentWord.contains("@")) {
                searchStr = currentWord;
                searchStr = searchStr.replaceAll("@", "");
                if (!searchStr.isEmpty()) {
                    searchUser(searchStr, autoCompleteTextView);
                }
            } else if (currentWord.contains("#")) {
                searchStr = currentWord;
                searchStr = searchStr.replaceAll("#", "");
                if (!searchStr.isEmpty()) {
                    searchHashtag(searchStr, autoCompleteTextView);
                }
            }
        }
    }

    @Background
    public void searchHashtag(String text, final MultiAutoCompleteTextView edtText) {

        searchControllerInterface.searchHashTag(page, resultSize, text, isUpdateInRecentSearch).continueWith(new Continuation<List<Topic>, Object>() {
            @Override
            public Object then(Task<List<Topic>> task) throws Exception {
                // In Bolts a completed task may also be faulted or cancelled. In that case
                // getResult is null and updateHashTagResult ignores it, so a failed search leaves
                // the previous suggestions in place.
                if (task.isCompleted()) {
                    List<Topic> result = task.getResult();
                    updateHashTagResult(result, edtText);
                }
                return null;
            }
        });
    }

    @Background
    public void searchUser(String text, final MultiAutoCompleteTextView edtText) {
        // Every people search passes searchType 0 and isUpdateInRecentSearch false.
        searchControllerInterface.searchPeople(page, resultSize, text, isUpdateInRecentSearch, searchType).continueWith(new Continuation<List<User>, Object>() {
            @Override
            public Object then(Task<List<User>> task) throws Exception {
                if (task.isCompleted()) {
                    List<User> result = task.getResult();
                    updateMentionResult(result, edtText);
                }

                return null;
            }
        });

    }

    @UiThread
    public void updateMentionResult(List<User> result, MultiAutoCompleteTextView edtText) {
        // Null or empty results keep the previous suggestions on screen. The list is cleared and
        // refilled in place because it is the same list object that was given to mentionAdapter in
        // initAutoCompleteTextView.
        if (result != null && result.size() > 0) {
            suggestionUsers.clear();
            suggestionUsers.addAll(result);
            ListAdapter adapter = edtText.getAdapter();
            if (adapter != mentionAdapter) {
                edtText.setAdapter(mentionAdapter);
            }
            // mentionAdapter is null only when initAutoCompleteTextView has not run.
            if (mentionAdapter != null) {
                mentionAdapter.notifyDataSetChanged();
            }
        }
    }

    @UiThread
    public void updateHashTagResult(List<Topic> result, MultiAutoCompleteTextView edtText) {
        if (result != null && result.size() > 0) {
            suggestionHashtag.clear();
            suggestionHashtag.addAll(result);
            ListAdapter adapter = edtText.getAdapter();
            // Switches the field back to hashtag suggestions if the mention adapter was showing.
            if (adapter != hashtagAdapter) {
                edtText.setAdapter(hashtagAdapter);
            }
            if (hashtagAdapter != null) {
                hashtagAdapter.notifyDataSetChanged();
            }
        }
    }

}
