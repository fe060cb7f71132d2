/*
 * A status view for the logged-out state. It shows a fixed emoji and the "need login" message, and
 * a tap on the status layout sends an intent flagged "logout".
 */
package unnamed;

import android.content.Intent;

import com.example.raccoon.dialogwidget.R;

public class LogoutStatusView extends StatusView{
    public LogoutStatusView(RemoteViewsHost remoteViewsHost, int layoutId, int viewId) {
        super(remoteViewsHost, layoutId, viewId);
    }

    @Override
    public void showStatus(int imgSrc) {
        setImageViewResource(R.id.status_img, R.drawable.img_week_3_emoji);
        // imgSrc is passed to setText along with the message; the image itself was set on the line
        // above from a fixed resource.
        setText(context.context.getString(R.string.fun_need_login), imgSrc);
        setOnClickIntent(R.id.comm_status_layout, new Intent().putExtra("flag","logout"));
    }
}
