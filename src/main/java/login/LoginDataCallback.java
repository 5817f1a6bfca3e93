/*
 * Turns the outcome of a login request into a value on the view model's loginData, posting an
 * empty LoginData on error or on a null result so observers never receive null.
 */
package login;

import com.telsaza.telsaza.loginflow.data.LoginData;

public final class LoginDataCallback implements LoginCallback {
    public final PhoneLoginViewModel viewModel;
    @Override
    public final void onSuccess(LoginData loginData) {
        viewModel.loginData.postValue(loginData == null ? new LoginData() : loginData);
    }

    @Override
    public final void onError(String message) {
        viewModel.loginData.postValue(new LoginData());
    }

    public LoginDataCallback(PhoneLoginViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
