/*
 * Inflates the remote-views layout for the VIP-needed tip and sets its tip text from the formatted
 * usage time, passed through host.get.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

public class VipTipRemoteViews extends RemoteViewsBase {
    public VipTipHolder vipTip;

    public VipTipRemoteViews(RemoteViewsHost host) {
        super(host, R.layout.comm_remoteviews_need_vip_tip);
        vipTip = new VipTipHolder(this);

        vipTip.tip.setText(host.get(DisplayUtils.format(UsageStatsUtils.getUsageTime())));
    }
}
