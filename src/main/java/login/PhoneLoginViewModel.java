/*
 * Keeps the phone-login state that outlives the screens: the chosen country code, the typed number
 * and flag index, the list of selectable countries, and two LiveData values that screens observe.
 * requestOtp starts the send request and later publishes its outcome to otpSent, while loginData
 * is filled from outside by a login callback.
 */
package login;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.loginflow.FlagItem;
import com.telsaza.telsaza.loginflow.data.LoginData;
import com.telsaza.telsaza.loginflow.data.MobileNumber;
import com.telsaza.telsaza.utils.ServerHit;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;

import callbacks.OtpRequestListener;
import common.OtpResponseCallback;

public final class PhoneLoginViewModel extends ViewModel {
    public AtomicBoolean isSendingOtp = new AtomicBoolean(false);
    /**
     * Starts at -1, which points at no entry in flags until a flag is chosen.
     */
    public int selectedFlagIndex = -1;
    public String mobileNumber = new String();
    /**
     * Defaults to the code of the first entry in flags.
     */
    public String countryCode = "+91";
    /**
     * The code alone does not identify a country: "+1" appears for both United States and Canada,
     * so the flag index is what tells them apart.
     */
    public final ArrayList<FlagItem> flags = CollectionsKt.arrayListOf(new FlagItem[]{new FlagItem("+91", "India", R.drawable.flag_of_india), new FlagItem("+1", "United States", R.drawable.flag_of_the_united_states), new FlagItem("+44", "United Kingdom", R.drawable.flag_of_the_united_kingdom), new FlagItem("+1", "Canada", R.drawable.flag_of_canada__pantone_), new FlagItem("+971", "United Arab Emirates", R.drawable.flag_of_the_united_arab_emirates), new FlagItem("+966", "Saudi Arabia", R.drawable.flag_of_saudi_arabia), new FlagItem("+974", "Qatar", R.drawable.flag_of_qatar), new FlagItem("+968", "Oman", R.drawable.flag_of_oman), new FlagItem("+965", "Kuwait", R.drawable.flag_of_kuwait), new FlagItem("+973", "Bahrain", R.drawable.flag_of_bahrain), new FlagItem("+65", "Singapore", R.drawable.flag_of_singapore), new FlagItem("+61", "Australia", R.drawable.flag_of_australia__converted_), new FlagItem("+64", "New Zealand", R.drawable.flag_of_new_zealand), new FlagItem("+353", "Ireland", R.drawable.republic_of_ireland_flag), new FlagItem("+62", "Indonesia", R.drawable.flag_of_indonesia), new FlagItem("+66", "Thailand", R.drawable.flag_of_thailand), new FlagItem("+27", "South Africa", R.drawable.flag_of_south_africa), new FlagItem("+63", "Philippines", R.drawable.flag_of_the_philippines), new FlagItem("+234", "Nigeria", R.drawable.flag_of_nigeria)});
    /**
     * Starts false so the first observer sees a definite value; loginData has no initial value,
     * and its observers get nothing until a value is posted.
     */
    public final MutableLiveData<Boolean> otpSent = new MutableLiveData<>(false);
    public final MutableLiveData<LoginData> loginData = new MutableLiveData<>();

    public final void requestOtp(String mobileNumber, String countryCode) {
        // No separator is added, so "+44" and "7700900123" give "+447700900123"; the arguments are
        // used, not the fields.
        String fullNumber = countryCode + mobileNumber;
        ServerHit serverHit = ServerHit.helper.getInstance();
        MobileNumber requestBody = new MobileNumber(fullNumber);
        OtpRequestListener callback = new OtpRequestListener() {
            @Override
            public final void onError(String message) {
                PhoneLoginViewModel.this.otpSent.postValue(Boolean.FALSE);
            }

            @Override
            public final void onSuccess() {
                PhoneLoginViewModel.this.otpSent.postValue(Boolean.TRUE);
            }
        };
        serverHit.endpoints.sendOtp(requestBody).enqueue(new OtpResponseCallback(callback));
    }
}
