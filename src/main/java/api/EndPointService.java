package api;

import com.google.gson.JsonElement;
import com.telsaza.telsaza.loginflow.data.LoginData;
import com.telsaza.telsaza.loginflow.data.MobileNumber;
import com.telsaza.telsaza.loginflow.data.UpdateProfileV2;
import com.telsaza.telsaza.loginflow.data.VerifyOTP;
import com.telsaza.telsaza.models.TopicBody;
import com.telsaza.telsaza.models.UserAppModel;
import com.telsaza.telsaza.models.UserProfile;
import com.telsaza.telsaza.models.UserProfileModel;
import com.telsaza.telsaza.quiz.QuizScorePojo;
import com.telsaza.telsaza.quiz.QuizTopLevelModel;
import com.telsaza.telsaza.utils.ServerHit;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The typed endpoints of the app's server, relative to ApiUrls.BASE_URL. ServerHit's client adds
 * the Authorization header ("ApiKey username:key") and the JSON content type to every call.
 */
public interface EndPointService {

    /** A category tree (JSON array) or a post (JSON object); url is ApiUrls.CATEGORY_URL. */
    @GET
    Call<JsonElement> getCategory(@Url String url, @Query(value = "category_id", encoded = true) String category,
                                  @Query("format") String format);

    /** The topic groups of an app, each topic with the user's subscribed flag. */
    @GET("v1/topic-groups/")
    Call<ResponseBody> getAppConfig(@Query("app") String appCode);

    /** Stores the user's topic subscriptions. */
    @POST("v1/topic-subscriptions/")
    Call<JsonElement> submitTopic(@Body TopicBody body);

    /** A page of quizzes (meta + objects), each with the user's saved answers. */
    @GET("v1/quiz/")
    Call<QuizTopLevelModel> getQuizList(@Query("username") String username, @Query("api_key") String apiKey,
                                        @Query("offset") int offset, @Query("format") String format);

    /** One quiz with the user's saved answers. */
    @GET("v1/quiz/{id}/")
    Call<QuizTopLevelModel.QuizPojo> getQuizResult(@Path("id") String quizId, @Query("username") String username,
                                                   @Query("api_key") String apiKey, @Query("format") String format);

    /** Stores the user's answers of a quiz and returns the quiz with them. */
    @POST("v1/quiz-score/")
    Call<QuizTopLevelModel.QuizPojo> submitQuizScore(@Body QuizScorePojo quizScorePojo);

    /** Sends a one-time login code to the mobile number. */
    @POST("v1/send-otp/")
    Call<ResponseBody> sendOtp(@Body MobileNumber mobileNumber);

    /** Checks the code; a right code answers with the user's credentials. */
    @POST("v1/verify-otp/")
    Call<LoginData> verifyOtp(@Body VerifyOTP verifyOTP);

    /** Tells the server which app the user uses. */
    @POST("v1/user-app/")
    Call<ResponseBody> postUserApp(@Body UserAppModel userAppModel);

    /** Registers the device's push token for the user. */
    @POST("v1/fcm-device/")
    Call<ResponseBody> registerFcmToken(@Body ServerHit.FCMPojo fcmPojo);

    /** The personal details asked after the first login. */
    @POST("v1/profile-details/")
    Call<Object> updateProfile(@Body UpdateProfileV2 updateProfile);

    /** The e-mail and mobile number edited on the profile screen. */
    @PUT("v1/profile/")
    Call<ResponseBody> updateProfile(@Body UserProfileModel userProfileModel);

    /** The signed-in user's profile. */
    @GET("v1/profile/")
    Call<UserProfile> fetchProfile();

}
