package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.global.app.bean.BingTodayImgResp;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BingImageApi {

   /**
    * Returns a call for the image archive. Each parameter maps to one query key.
    */
   @GET("HPImageArchive.aspx")
   Call<BingTodayImgResp> fetchTodayImage(
      @Query(value = "format") String format,
      @Query(value = "idx") int index,
      @Query(value = "n") int count,
      @Query(value = "mkt") String market
   );

   /**
    * A client of the archive at the setting "bing.url" (a system property), else at the string
    * resource bing_url (this machine); it is sent no sign-in token.
    */
   static BingImageApi get() {
      return new Retrofit.Builder()
            .baseUrl(System.getProperty("bing.url", BaseApp.instance.getString(R.string.bing_url)))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(BingImageApi.class);
   }
}
