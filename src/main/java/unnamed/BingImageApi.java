package unnamed;

import com.jalnezo.comm.widget.global.app.bean.BingTodayImgResp;

public interface BingImageApi {

   /**
    * Returns a call for the image archive. Each parameter maps to one query key.
    */
   @HttpGet("HPImageArchive.aspx")
   ApiCall<BingTodayImgResp> fetchTodayImage(
      @QueryParam(value = "format") String format,
      @QueryParam(value = "idx") int index,
      @QueryParam(value = "n") int count,
      @QueryParam(value = "mkt") String market
   );
}
