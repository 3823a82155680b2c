/*
 * Contract for running Retrofit calls synchronously: each execute method returns the successful
 * result or throws ApplicationException, and isNetworkAvailable exposes the connectivity check on
 * its own.
 */
package app.com.myscoop.services.network;

import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.RestResponseMessage;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface NetworkProviderInterface  {

    <TResult> TResult executeDefaultResultCall(Call<RestResponseMessage<TResult>> serviceCall) throws ApplicationException;

    ResponseBody executeResponseBodyCall(Call<ResponseBody> serviceCall) throws ApplicationException;

    <TResult> TResult executeResultCall(Call<TResult> serviceCall) throws ApplicationException;

    boolean isNetworkAvailable();
}
