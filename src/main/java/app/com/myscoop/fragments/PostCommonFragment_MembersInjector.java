/*
 * Fills four service fields of a PostCommonFragment from providers: categoryService,
 * authenticationService, scoopService and exclusiveController. The constructor and create only
 * keep the providers. injectMembers later calls get on each one in a fixed order (category,
 * authentication, scoop, exclusive) and passes each result to a static setter that assigns the
 * field. The setters are public and static, so a field can be set without building the injector.
 */
package app.com.myscoop.fragments;

import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PostCommonFragment_MembersInjector implements MembersInjector<PostCommonFragment> {

    // Supplies the value stored in categoryService.
    private final Provider<CategoryServiceInterface> mCategoryServiceProvider;

    private final Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider;

    // Supplies the value stored in scoopService.
    private final Provider<ScoopServiceInterface> mScoopServiceInterfaceProvider;

    // Supplies the value stored in exclusiveController.
    private final Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider;

    public PostCommonFragment_MembersInjector(Provider<CategoryServiceInterface> mCategoryServiceProvider,
                                              Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
                                              Provider<ScoopServiceInterface> mScoopServiceInterfaceProvider,
                                              Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider) {
        this.mCategoryServiceProvider = mCategoryServiceProvider;
        this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
        this.mScoopServiceInterfaceProvider = mScoopServiceInterfaceProvider;
        this.exclusiveControllerInterfaceProvider = exclusiveControllerInterfaceProvider;
    }

    public static MembersInjector<PostCommonFragment> create(Provider<CategoryServiceInterface> mCategoryServiceProvider,
                                                             Provider<AuthenticationServiceInterface> mAuthenticationServiceProvider,
                                                             Provider<ScoopServiceInterface> mScoopServiceInterfaceProvider,
                                                             Provider<ExclusiveControllerInterface> exclusiveControllerInterfaceProvider) {
        // Keeps the providers only; no service is obtained until injectMembers runs.
        return new PostCommonFragment_MembersInjector(mCategoryServiceProvider, mAuthenticationServiceProvider, mScoopServiceInterfaceProvider, exclusiveControllerInterfaceProvider);
    }

    @Override
    public void injectMembers(PostCommonFragment instance) {
        // Providers are asked in this order on every call, so a provider with side effects sees
        // category first and exclusive last.
        injectMCategoryService(instance, mCategoryServiceProvider.get());
        injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
        injectMScoopServiceInterface(instance, mScoopServiceInterfaceProvider.get());
        injectExclusiveControllerInterface(instance, exclusiveControllerInterfaceProvider.get());
    }

    @InjectedFieldSignature("app.com.myscoop.fragments.PostCommonFragment.mCategoryService")
    public static void injectMCategoryService(PostCommonFragment instance, CategoryServiceInterface mCategoryService) {
        // Plain assignment; whatever the provider returned, including null, is stored.
        instance.categoryService = mCategoryService;
    }

    @InjectedFieldSignature("app.com.myscoop.fragments.PostCommonFragment.mAuthenticationService")
    public static void injectMAuthenticationService(PostCommonFragment instance,
                                                    AuthenticationServiceInterface mAuthenticationService) {
        instance.authenticationService = mAuthenticationService;
    }

    @InjectedFieldSignature("app.com.myscoop.fragments.PostCommonFragment.mScoopServiceInterface")
    public static void injectMScoopServiceInterface(PostCommonFragment instance,
                                                    ScoopServiceInterface mScoopServiceInterface) {
        // Assigns the parent's scoopService field.
        instance.scoopService = mScoopServiceInterface;
    }

    @InjectedFieldSignature("app.com.myscoop.fragments.PostCommonFragment.exclusiveControllerInterface")
    public static void injectExclusiveControllerInterface(PostCommonFragment instance,
                                                          ExclusiveControllerInterface exclusiveControllerInterface) {
        // Assigns exclusiveController, the last field set by injectMembers.
        instance.exclusiveController = exclusiveControllerInterface;
    }
}
