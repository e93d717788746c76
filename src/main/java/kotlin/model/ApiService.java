/*
 * Declares the web-service calls, each a POST whose JSON body is an ApiRequest carrying the app's
 * package name. The paths are relative to ApiClient's base URL. Each call returns a Single that
 * emits the parsed answer or an error.
 */
package kotlin.model;

import androidx.transition.ApiRequest;

import io.reactivex.Single;
import kotlin.model.adunit.AdUnitResponse;
import kotlin.model.moreapp.MoreAppsResponse;
import kotlin.model.moreinfo.MoreInfoResponse;
import kotlin.model.updatemenu.UpdateMenuResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    @POST("more_apps/get_more_info.php")
    Single<MoreInfoResponse> getMoreInfo(@Body ApiRequest requestBody);

    @POST("android_apps/computer_tutorial_programming/get_update_menu.php")
    Single<UpdateMenuResponse> getUpdateMenu(@Body ApiRequest requestBody);

    /**
     * This path sits under a different folder than the app-specific calls above and below it.
     */
    @POST("more_apps_intl/get_moreapp.php")
    Single<MoreAppsResponse> getMoreApps(@Body ApiRequest requestBody);

    @POST("android_apps/computer_tutorial_programming/get_ad_unit.php")
    Single<AdUnitResponse> getAdUnits(@Body ApiRequest requestBody);
}
