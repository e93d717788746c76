package kotlin.model;

import androidx.transition.v;

import io.reactivex.Single;

import retrofit2.http.POST;

public interface b {
    @POST("more_apps/get_more_info.php")
    Single<kotlin.model.moreinfo.a> a(@retrofit2.http.Body v requestBody);

    @POST("android_apps/computer_tutorial_programming/get_update_menu.php")
    Single<kotlin.model.updatemenu.b> b(@retrofit2.http.Body v requestBody);

    @POST("more_apps_intl/get_moreapp.php")
    Single<kotlin.model.moreapp.a> c(@retrofit2.http.Body v requestBody);

    @POST("android_apps/computer_tutorial_programming/get_ad_unit.php")
    Single<kotlin.model.adunit.a> d(@retrofit2.http.Body v requestBody);
}
