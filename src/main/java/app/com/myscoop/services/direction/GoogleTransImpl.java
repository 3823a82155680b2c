/*
 * Wraps the translation endpoints for language detection and text translation in already-completed
 * Bolts tasks. Both methods follow one pattern: build the Retrofit call from
 * RetrofitGoogleTransInterface, execute it through the inherited networkProvider, and return
 * either the parsed body or the caught exception. No user token is read; the API key travels as a
 * query parameter.
 */
package app.com.myscoop.services.direction;

import app.com.myscoop.models.google_direction.DetectionData;
import app.com.myscoop.models.google_direction.TranslateData;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.network.NetworkProviderInterface;

import bolts.Task;

import retrofit2.Call;

public class GoogleTransImpl extends BaseAuthenticationRequiredService implements GoogleTransInterface {
    private RetrofitGoogleTransInterface retrofitGoogleTransInterface;

    public GoogleTransImpl(NetworkProviderInterface networkProviderInterface, AuthenticationSecurityInterface authenticationSecurityInterface,
                           RetrofitGoogleTransInterface retrofitGoogleTransInterface) {
        super(networkProviderInterface, authenticationSecurityInterface);
        this.retrofitGoogleTransInterface = retrofitGoogleTransInterface;
    }

    @Override
    public Task<DetectionData> detectLanguage(String apiKey, String source) {
        try {
            Call<DetectionData> call = retrofitGoogleTransInterface.detectLanguage(apiKey, source);

            DetectionData result = null;

            // An execution failure becomes a faulted task without logging. Only failures while
            // building the call reach the outer catch and are printed.
            try {
                result = networkProvider.executeResultCall(call);
            } catch (Exception e1) {
                return Task.forError(e1);
            }

            return Task.forResult(result);
        } catch (Exception ex) {
            ex.printStackTrace();
            return Task.forError(ex);
        }
    }

    @Override
    public Task<TranslateData> translate(String apiKey, String source, String from, String to, String format) {
        try {
            Call<TranslateData> call = retrofitGoogleTransInterface.translate(apiKey, source, from, to, format);

            TranslateData result = null;

            try {
                result = networkProvider.executeResultCall(call);
            } catch (Exception e1) {
                return Task.forError(e1);
            }

            return Task.forResult(result);
        } catch (Exception ex) {
            ex.printStackTrace();
            return Task.forError(ex);
        }
    }


}
