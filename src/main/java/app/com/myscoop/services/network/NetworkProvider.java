/*
 * Runs Retrofit calls synchronously and turns each outcome into either a result or an
 * ApplicationException. Each execute method first calls performNetworkCheck and then runs the
 * call. A thrown exception goes to handleCallException, which maps it to an error code and always
 * throws. A non-2xx response goes to handleFailedResponse, which reads the error body and passes
 * its text to onHandleFailedResponse for parsing with the shared Gson instance. The three execute
 * methods differ only in what they return from a successful response.
 */
package app.com.myscoop.services.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import app.com.myscoop.R;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.ErrorCodes;
import app.com.myscoop.services.common.RestResponseError;
import app.com.myscoop.services.common.RestResponseMessage;
import app.com.myscoop.services.common.RestResponseMessage2;
import app.com.myscoop.services.common.ServiceResultError;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class NetworkProvider implements NetworkProviderInterface {

    /**
     * Used to reach the connectivity service and the localized "not available" message; when it is
     * null, isNetworkAvailable reports true, so performNetworkCheck never throws.
     */
    protected Context context;
    /**
     * Gson is thread-safe, so one static instance parses error bodies for every provider and
     * subclass.
     */
    protected static final Gson gson = new Gson();

    public NetworkProvider(Context context) {
        this.context = context;
    }

    /**
     * Always throws, so execution never continues past a call to it. IOException maps to
     * HTTP_IO_ERROR and JsonSyntaxException to HTTP_JSON_SYNTAX_ERROR; anything else stays
     * GENERAL_ERROR. For example, an IOException with message "timeout" yields HTTP_IO_ERROR with
     * "[IOException][Call]:\ntimeout".
     */
    protected void handleCallException(Exception ex, Call call) throws ApplicationException {
        int errorCode = ErrorCodes.GENERAL_ERROR;
        String extraMessage = "[GenericException][Call]";
        if (ex instanceof IOException) {
            errorCode = ErrorCodes.HTTP_IO_ERROR;
            extraMessage = "[IOException][Call]";
        } else if (ex instanceof JsonSyntaxException) {
            errorCode = ErrorCodes.HTTP_JSON_SYNTAX_ERROR;
            extraMessage = "[JsonSyntaxException][Call]";
        }
        throw ApplicationException.from(errorCode, String.format("%s:\n%s", extraMessage, ex.getMessage()));
    }

    /**
     * Returns rather than throws, so callers write throw handleFailedResponse(...). Any failure
     * while reading or parsing the error body becomes GENERAL_ERROR carrying the raw content read
     * so far, which is empty if reading itself failed.
     */
    protected ApplicationException handleFailedResponse(Response response, Call call) {
        ApplicationException applicationException;
        if(response.errorBody() == null) {
            applicationException = ApplicationException.from(ErrorCodes.GENERAL_ERROR, "Response Error Body is empty");
        } else {
            String content = "";
            try {
                // string() consumes the body, which can be read only once, so the text is what
                // gets passed on.
                content = response.errorBody().string();
                applicationException = onHandleFailedResponse(content, call);
            } catch (Exception ex) {
                applicationException = ApplicationException.from(ErrorCodes.GENERAL_ERROR, content, ex);
            }
        }
        return applicationException;
    }

    /**
     * Tries three error shapes in turn. First the body is parsed as a RestResponseMessage, and a
     * non-empty errors list is copied item by item into ServiceResultError entries. If that list
     * is missing or empty, the body itself is parsed as a single RestResponseError. Any exception
     * on that path falls to the catch, which parses a RestResponseMessage2 whose errors field
     * holds one RestResponseError. One such exception is a JsonSyntaxException when errors is an
     * object rather than an array.
     */
    protected ApplicationException onHandleFailedResponse(String content, Call call) {
        ApplicationException applicationException;
        try {
            Type responseType = new TypeToken<RestResponseMessage>() {}.getType();
            RestResponseMessage restResponseMessage = (app.com.myscoop.services.common.RestResponseMessage) gson.fromJson(content, responseType);

            List<RestResponseError> restResponseErrors = restResponseMessage != null ? restResponseMessage.getErrors(): null;
            if(restResponseErrors == null || restResponseErrors.size() == 0) {
                responseType = new TypeToken<RestResponseError>() {}.getType();
                RestResponseError parsedError = (RestResponseError)gson.fromJson(content, responseType);
                if(parsedError == null) {
                    // With no error object either, the raw body text becomes the exception
                    // message.
                    applicationException = ApplicationException.from(content);
                }
                else {
                    List<ServiceResultError> resultErrors = new ArrayList<>();
                    resultErrors.add(new ServiceResultError(parsedError.getErrorCode(), parsedError.getErrorTitle(), parsedError.getErrorMessage()));
                    applicationException = ApplicationException.from(resultErrors);
                }
            }
            else {
                List<ServiceResultError> resultErrors = new ArrayList<ServiceResultError>();
                for(RestResponseError restResponseError : restResponseErrors) {
                    resultErrors.add(new ServiceResultError(restResponseError.getErrorCode(), restResponseError.getErrorTitle(), restResponseError.getErrorMessage()));
                }
                applicationException = ApplicationException.from(resultErrors);
            }
            // The envelope's code replaces whatever code the ApplicationException.from overloads
            // set.
            applicationException.setErrorCode(restResponseMessage.getCode());

        }catch (Exception ex) {
            Type responseType = new TypeToken<RestResponseMessage2>() {}.getType();
            RestResponseMessage2 restResponseMessage = (app.com.myscoop.services.common.RestResponseMessage2) gson.fromJson(content, responseType);

            RestResponseError restResponseError = restResponseMessage != null ? restResponseMessage.getErrors(): null;
            if(restResponseError == null) {
                applicationException = ApplicationException.from(content);
            }
            else {
                List<ServiceResultError> resultErrors = new ArrayList<ServiceResultError>();
                resultErrors.add(new ServiceResultError(restResponseError.getErrorCode(), restResponseError.getErrorTitle(), restResponseError.getErrorMessage()));
                applicationException = ApplicationException.from(resultErrors);
            }
            // In this branch the envelope also supplies the message, replacing the one built
            // above.
            applicationException.setErrorCode(restResponseMessage.getCode());
            applicationException.setMessage(restResponseMessage.getMessage());
        }
        return applicationException;
    }


    /**
     *
     * @param <TResult> type inside data of the result
     * @param serviceCall
     * @return result
     * @throws ApplicationException
     */
    @Override
    public <TResult> TResult executeDefaultResultCall(Call<RestResponseMessage<TResult>> serviceCall) throws ApplicationException {
        // Runs before the call, so an offline device fails fast with NETWORK_NOT_AVAILABLE_ERROR
        // instead of an IOException.
        this.performNetworkCheck();

        Response<RestResponseMessage<TResult>> response = null;
        try {
            // execute() blocks the calling thread until the response arrives, so this must not run
            // on the Android main thread.
            response = serviceCall.execute();
        } catch (Exception ex) {
            handleCallException(ex, serviceCall);
        }

        // response is non-null here because handleCallException never returns normally.
        if(!response.isSuccessful()) {
            throw handleFailedResponse(response, serviceCall);
        } else {
            // Unwraps the data field of the RestResponseMessage envelope, so callers get only the
            // payload.
            return response.body().getData();
        }
    }

    /**
     *
     * @param serviceCall
     * @return response body
     * @throws ApplicationException
     */
    @Override
    public ResponseBody executeResponseBodyCall(Call<ResponseBody> serviceCall) throws ApplicationException {
        this.performNetworkCheck();
        Response<ResponseBody> response = null;
        try {
            response = serviceCall.execute();
        } catch (Exception ex) {
            handleCallException(ex, serviceCall);
        }

        if(!response.isSuccessful()) {
            throw handleFailedResponse(response, serviceCall);
        } else {
            // The caller receives the raw OkHttp body and owns it: it must be read or closed to
            // release the connection.
            return response.body();
        }
    }

    /**
     *
     * @param <TResult> Type body of result
     * @param serviceCall
     * @return result
     * @throws ApplicationException
     */
    @Override
    public <TResult> TResult executeResultCall(Call<TResult> serviceCall) throws ApplicationException {
        this.performNetworkCheck();
        Response<TResult> response = null;
        try {
            response = serviceCall.execute();
        } catch (Exception ex) {
            // Unlike the other two execute methods, this one also prints the stack trace before
            // mapping the exception.
            ex.printStackTrace();
            handleCallException(ex, serviceCall);
        }

        if(!response.isSuccessful()) {
            throw handleFailedResponse(response, serviceCall);
        } else {
            return response.body();
        }
    }

    /**
     * context.getString is reached only when isNetworkAvailable returned false, which requires a
     * non-null context.
     */
    protected void performNetworkCheck() throws ApplicationException {
        if(!this.isNetworkAvailable()) {
            throw ApplicationException.from(ErrorCodes.NETWORK_NOT_AVAILABLE_ERROR, context.getString(R.string.network_is_not_available));
        }
    }
    /**
     * @return true if Network is available, otherwise false.
     */
    @Override
    public boolean isNetworkAvailable() {
        // Order of decisions: a null context counts as available, a missing ConnectivityManager as
        // unavailable, and any exception thrown while checking as available.
        try{
            if(context == null)
                return true;

            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            if(connMgr == null)
                return false;

            // Before API 23 getActiveNetwork does not exist, so the older NetworkInfo state is
            // used, and "connecting" also counts as available.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                return networkInfo != null && networkInfo.isConnectedOrConnecting();
            } else {
                Network network = connMgr.getActiveNetwork();
                NetworkCapabilities networkCapabilities = network != null ? connMgr.getNetworkCapabilities(network): null;

                // Only cellular and Wi-Fi transports count: an active network that has only
                // another transport, such as Ethernet, returns false.
                if(networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return true;
                    }
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return true;
                    }
                }
                return false;
            }
        }catch (Exception ignored){
            // if the state cannot be checked, assume the network is available
        }

        return true;
    }
}
