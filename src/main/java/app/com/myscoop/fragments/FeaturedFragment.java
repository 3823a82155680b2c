/*
 * Featured-content fragment built on SingleFragment. Once its views are bound, it asks the
 * application's component to inject its authentication service.
 */
package app.com.myscoop.fragments;

import android.view.View;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_featured)
public class FeaturedFragment extends SingleFragment implements View.OnClickListener {


    /**
     * Filled only by the component's inject call in injectDependencies, not by view binding.
     */
    @Inject
    AuthenticationServiceInterface mAuthenticationService;

    /**
     * Holds the running CoreApplication, which provides the component used for injection.
     */
    @App
    CoreApplication application;

    /**
     * Injection runs only after views are bound, so mAuthenticationService is null before then.
     */
    @AfterViews
    void injectDependencies() {
        application.getApplicationComponent().inject(this);
    }

    @Override
    void showOfflineState() {

    }

    @Override
    void loadData() {

    }

    @Override
    public void onClick(View view) {

    }
}
