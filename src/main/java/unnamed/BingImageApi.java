package unnamed;

import com.jalnezo.comm.widget.global.app.bean.BingTodayImgResp;

import retrofit2.Call;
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
}
