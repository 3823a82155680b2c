/*
 * Sets a TopicsFragment's search controller field from a provider. injectMembers asks the provider
 * for a value on every call and passes it to the static setter, which writes the field directly.
 * TopicsFragment.searchTags makes no request while this field is null.
 */
package app.com.myscoop.fragments;

import app.com.myscoop.services_new.search_controller.SearchControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TopicsFragment_MembersInjector implements MembersInjector<TopicsFragment> {
  private final Provider<SearchControllerInterface> searchControllerInterfaceProvider;

  public TopicsFragment_MembersInjector(
      Provider<SearchControllerInterface> searchControllerInterfaceProvider) {
    this.searchControllerInterfaceProvider = searchControllerInterfaceProvider;
  }

  public static MembersInjector<TopicsFragment> create(
      Provider<SearchControllerInterface> searchControllerInterfaceProvider) {
    return new TopicsFragment_MembersInjector(searchControllerInterfaceProvider);
  }

  @Override
  public void injectMembers(TopicsFragment instance) {
    injectSearchControllerInterface(instance, searchControllerInterfaceProvider.get());
  }

  @InjectedFieldSignature("app.com.myscoop.fragments.TopicsFragment.searchControllerInterface")
  public static void injectSearchControllerInterface(
      TopicsFragment instance, SearchControllerInterface searchControllerInterface) {
    instance.searchControllerInterface = searchControllerInterface;
  }
}
