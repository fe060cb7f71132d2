package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.global.app.bean.LoginInfo;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Makes the clients of the server's endpoint interfaces. */
public class ShortcutResolver {

    /**
     * The app's server: the system property "server.url" when set, else the string resource
     * server_url (this machine).
     */
    public static String serverUrl() {
        return System.getProperty("server.url", BaseApp.instance.getString(R.string.server_url));
    }

    /** The endpoints of h3 on the app's server. */
    public static h3 api() {
        return create(h3.class, serverUrl());
    }

    /** A client of the endpoint interface at baseUrl; the signed-in user's token goes along. */
    public static <T> T create(Class<T> api, String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            LoginInfo loginInfo = LoginInfo.get();
            if (loginInfo != null && loginInfo.getToken() != null) {
                request = request.newBuilder().header("token", loginInfo.getToken()).build();
            }
            return chain.proceed(request);
        }).build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(api);
    }
}
