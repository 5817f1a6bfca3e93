package login;

import com.telsaza.telsaza.loginflow.data.LoginData;

import callbacks.LoginDataListener;

public final class LoginDataCallback implements LoginDataListener {
    public final PhoneLoginViewModel viewModel;
    @Override
    public final void onDataLoaded(LoginData loginData) {
        // A null result and an error both become an empty LoginData, so observers cannot tell them
        // apart.
        viewModel.loginData.i(loginData == null ? new LoginData() : loginData);
    }

    @Override
    public final void onLoginError(String str) {
        viewModel.loginData.i(new LoginData());
    }

    public LoginDataCallback(PhoneLoginViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
