package unnamed;

import com.example.raccoon.dialogwidget.R;

import java.util.HashMap;
import java.util.Map;

public class PayQrcodeViewHolder implements RemoteViewsHolder {
    /**
     * Keyed by view id and filled in the constructor.
     */
    public final Map<Integer, ? super RemoteElement> views = new HashMap<>();
    public final RemoteViewsBase remoteViews;
    public LayoutElement parentLayout;
    public ImageElement payBgImg;
    public BoxElement boxQrcode;
    public BoxElement boxScan;

    public PayQrcodeViewHolder(RemoteViewsBase remoteViewsBase) {
        this.remoteViews = remoteViewsBase;
        this.parentLayout = new LayoutElement(remoteViewsBase, R.id.parent_layout);
        // Each helper call is given the previous element and its id to put into views. This call
        // puts parent_layout, and the next one puts pay_bg_img.
        this.payBgImg = VipChecker.putThenCreateImage((HashMap) this.views, R.id.parent_layout, this.parentLayout, remoteViewsBase, R.id.pay_bg_img);
        this.boxQrcode = VipChecker.putThenCreateBox((HashMap) this.views, R.id.pay_bg_img, this.payBgImg, remoteViewsBase, R.id.box_qrcode);
        ((HashMap) this.views).put(R.id.box_qrcode, this.boxQrcode);
        // box_scan is created directly. Like box_qrcode, it is put into the map explicitly.
        this.boxScan = new BoxElement(remoteViewsBase, R.id.box_scan);
        ((HashMap) this.views).put(R.id.box_scan, this.boxScan);
    }

    @Override
    public RemoteViewsBase getRemoteViews() {
        return this.remoteViews;
    }
}
